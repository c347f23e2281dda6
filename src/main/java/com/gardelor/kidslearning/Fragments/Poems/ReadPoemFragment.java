/*
 * Inflates the fragment_read_poem layout as a screen with no logic of its own; attachToRoot is
 * false, so the view joins container only when the fragment manager adds it.
 */
package com.gardelor.kidslearning.Fragments.Poems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gardelor.kidslearning.R;

public class ReadPoemFragment extends Fragment {

    public ReadPoemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_read_poem, container, false);
    }
}

package com.gardelor.kidslearning.Utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardelor.kidslearning.Defaults;

/**
 * Inflates a screen's layout and shows MainActivity's back button with the given label.
 */
public class ScreenInflater {

    public static View inflate(String label, LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        Defaults.getInstance().showBackButton();
        Defaults.getInstance().setBackButtonText(label);
        return inflater.inflate(layoutId, container, attachToRoot);
    }
}

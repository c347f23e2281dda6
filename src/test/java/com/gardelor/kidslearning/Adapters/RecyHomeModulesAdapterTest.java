/*
 * Binds two home tiles through RecyHomeModulesAdapter in a real RecyclerView under Robolectric,
 * then checks that the second tile shows its drawable and that tapping it hands the listener a
 * pair of values.
 */
package com.gardelor.kidslearning.Adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyHomeModulesAdapterTest {

    @Test
    public void bindsTilesIntoTheLayoutAndReportsATapWithItsPosition() {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the application context an AppCompat theme before any item view is inflated from
        // it.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ArrayList<VModel_HomeModules> tiles = new ArrayList<>();
        tiles.add(new VModel_HomeModules("Alphabets", "", R.drawable.a, 0, 0, 0));
        // The second tile is the one checked; a tap on it must report the pair {1, 1}, the
        // listener's type and the adapter position.
        tiles.add(new VModel_HomeModules("Numbers", "", R.drawable.b, 0, 0, 1));
        List<int[]> events = new ArrayList<>();
        RecyHomeModulesAdapter adapter = new RecyHomeModulesAdapter(context, tiles,
                (type, position) -> events.add(new int[]{type, position}));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // An exact 480 by 800 measure and layout make the LinearLayoutManager create and bind the
        // visible holders; without layout, findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);

        ImageView image = holder.itemView.findViewById(R.id.lay_itm_home_modules_imv_main_img);
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        assertEquals(R.drawable.b, Shadows.shadowOf(image.getDrawable()).getCreatedFromResId());
        holder.itemView.performClick();
        assertEquals(1, events.size());
        assertArrayEquals(new int[]{1, 1}, events.get(0));
    }
}

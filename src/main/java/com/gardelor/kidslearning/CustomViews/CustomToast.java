package com.gardelor.kidslearning.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;

public class CustomToast {
    /**
     * The context must be an Activity, or the cast throws and no toast is shown. Any duration
     * other than Toast.LENGTH_LONG gives LENGTH_SHORT.
     */
    public static void showToastMessage(Context context, String message, int duration) {
        try {
            View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.toast_custom, ((Activity)context).findViewById(R.id.toast_container));
            ((TextView)view.findViewById(R.id.toast_txv_message)).setText(message);
            Toast toast = new Toast(context);
            // The y offset comes from the shared defaults.
            toast.setGravity(Gravity.CENTER, 0, Defaults.getInstance().marginToast);
            toast.setDuration(duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

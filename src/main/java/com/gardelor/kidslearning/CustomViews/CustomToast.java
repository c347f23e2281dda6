package com.gardelor.kidslearning.CustomViews;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;

public class CustomToast {
    /**
     * The context must be an Activity, or the cast throws and no toast is shown. An n of 1 gives
     * Toast.LENGTH_LONG; any other value gives LENGTH_SHORT.
     */
    public static void showToastMessage(Context context, String message, int n) {
        try {
            View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.toast_custom, (ViewGroup)((Activity)context).findViewById(R.id.toast_container));
            ((TextView)view.findViewById(R.id.toast_txv_message)).setText(message);
            Toast toast = new Toast(context);
            // 17 is Gravity.CENTER; the y offset comes from the shared defaults.
            toast.setGravity(17, 0, Defaults.getInstance().marginToast);
            toast.setDuration(n == 1 ? 1 : 0);
            toast.setView(view);
            toast.show();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

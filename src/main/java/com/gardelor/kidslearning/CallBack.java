/*
 * Groups the listener interfaces that dialogs, adapters and screens implement to report results
 * and events back to their callers.
 */
package com.gardelor.kidslearning;

import android.view.View;

public interface CallBack {
    interface SignUpResult{
        /**
         * Codes passed to onDialogResult to tell success from failure.
         */
        int RESULT_SUCCESS = 1;
        int RESULT_FAILURE = 2;
        void onDialogResult(int requestCode);
    }

    interface SignInResult{
        void onDialogResult(int requestCode);
    }

    interface ListItemClick {
        int EVENT_A = 1;
        int EVENT_B = 2;
        int EVENT_C = 3;
        void onAdapterEventFired(int eventType, int position);
    }

    interface DialogCallback{
        void onDialogDismiss();
    }

    interface PuzzleListener{
        void onPuzzleUpdated(View view);
    }

    interface ProductPurchaseListener{
        void onPurchaseSuccess();
    }

    interface ToolbarState{

        void setBackButtonVisibility(int visibility);

        void enableTouch(boolean enable);

        void setBackButtonText(String text);
    }
}

/*
 * Shows the settings screen: a menu of five rows, where tapping a row either opens its content
 * panel or performs an action. Only the my-info and privacy rows have panels. Privacy loads the
 * privacy policy URL into a WebView, help opens an email app, and the account heading, my-info row
 * and logout button are hidden. On creation the privacy panel is selected and an in-app review is
 * requested. The edit icon opens the age picker, and logout clears the user and goes home.
 */
package com.gardelor.kidslearning.Fragments.Account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.gardelor.kidslearning.CustomViews.CustomToast;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {


    //region Variables
    public RelativeLayout[] rlMenu = new RelativeLayout[5];
    /**
     * Positions in both rlMenu and llMenuContent, which are sized 5 to match.
     */
    public int NUM_MENU_MYINFO = 0, NUM_MENU_SUBSCRIPTION = 1, NUM_MENU_FAQs = 2, NUM_MENU_PRIVACY = 3, NUM_MENU_HELP = 4;
    /**
     * Only the MYINFO and PRIVACY slots are filled, so the other three stay null, and resetMenu
     * skips them.
     */
    public LinearLayout[] llMenuContent = new LinearLayout[5];

    public WebViewClient mClient;
    public WebView mWebView;
    public ProgressBar loader;
    //endregion


    //region Fragment Events
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);

        Defaults.getInstance().showBackButton();

        init();
        bindViews(root);

        // updateMenuSelection switches on a view id, not an index, so the privacy row's id is
        // passed to open that panel first.
        updateMenuSelection(rlMenu[NUM_MENU_PRIVACY].getId());
        // Requests the review only while the fragment is attached to an activity.
        if (getActivity() != null && isAdded()) {
            Defaults.getInstance().requestInAppReview(requireActivity());
        }

        return root;
    }

    private void init() {

    }
    //endregion

    //region Bind Views
    private void bindViews(View view) {

        //Menu
        rlMenu[NUM_MENU_MYINFO] = view.findViewById(R.id.frg_settings_rl_menu_myinfo);
        rlMenu[NUM_MENU_SUBSCRIPTION] = view.findViewById(R.id.frg_settings_rl_menu_subscription);
        rlMenu[NUM_MENU_FAQs] = view.findViewById(R.id.frg_settings_rl_menu_faqs);
        rlMenu[NUM_MENU_PRIVACY] = view.findViewById(R.id.frg_settings_rl_menu_privacy);
        rlMenu[NUM_MENU_HELP] = view.findViewById(R.id.frg_settings_rl_menu_help);


        // Each row gets the theme's selectableItemBackground and sends its own view id to
        // updateMenuSelection when clicked.
        for (View v : rlMenu) {
            v.setClickable(true);
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            v.setBackgroundResource(outValue.resourceId);
            v.setOnClickListener(v1 -> updateMenuSelection(v1.getId()));
        }

        //Menu content views
        llMenuContent[NUM_MENU_MYINFO] = view.findViewById(R.id.frg_settings_ll_my_info);
        // These are the only two rows with content panels.
        llMenuContent[NUM_MENU_PRIVACY] = view.findViewById(R.id.frg_settings_ll_webview);

        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        view.findViewById(R.id.imv_edit).setOnClickListener(this);

        //WebView
        mWebView = view.findViewById(R.id.frg_settings_webview);
        loader = view.findViewById(R.id.frg_settings_webview_loader);

        //My info binding
        TextView txvName = view.findViewById(R.id.frg_settings_txv_username);
        txvName.setText(Defaults.getInstance().userInstance.getName());

        TextView txvEmail = view.findViewById(R.id.frg_settings_txv_email);
        txvEmail.setText(Defaults.getInstance().userInstance.getEmail());

        TextView txvAge = view.findViewById(R.id.frg_settings_txv_age);
        // An age of 0 means no age is set, and this is shown as a red warning.
        if (Defaults.getInstance().userInstance.getAge() == 0) {
            txvAge.setText("Age not set");
            txvAge.setTextColor(getResources().getColor(R.color.thm_red));
        } else {
            // For example, an age of 6 shows "6 years old".
            txvAge.setText(Defaults.getInstance().userInstance.getAge() + " years old");
            txvAge.setTextColor(getResources().getColor(R.color.txt_clr_dark_blue));
        }

        ImageView imvAvatar = view.findViewById(R.id.imv_avatar);
        imvAvatar.setImageResource(Defaults.getInstance().userInstance.getAvatarResource());

        //Hiding the account section
        view.findViewById(R.id.frg_settings_txv_myaccount_heading).setVisibility(View.GONE);
        rlMenu[NUM_MENU_MYINFO].setVisibility(View.GONE);
        view.findViewById(R.id.btn_logout).setVisibility(View.GONE);

    }
    //endregion

    //region Event Handlers
    @Override
    public void onClick(View v) {

        NavController navController;
        // Handles the edit icon and the logout button. Both are registered in bindViews, although
        // the logout button is hidden.
        switch (v.getId()) {

            case R.id.imv_edit:
                navController = NavHostFragment.findNavController(this);
                navController.navigate(R.id.action_settingsFragment_to_setAgeFragment, null);
                break;
            case R.id.btn_logout:
                Defaults.getInstance().logout();
                navController = NavHostFragment.findNavController(this);
                navController.navigate(R.id.action_settingsFragment_to_homeFragment, null);
                break;

        }
    }
    //endregion

    public void sendEmail(String subject, String body) {

        // Builds a mailto URI with the support address as a to parameter, inserting subject and
        // body as given. The help row passes empty strings for both.
        String uriText =
                "mailto:?subject=" + subject +
                        "&body=" + body + "&to=" + "support@company.example";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriText));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            CustomToast.showToastMessage(requireActivity(), "No App Available", Toast.LENGTH_SHORT);
        }
    }

    private void initWebView(String url) {
        // Turns on JavaScript, pop-up windows and DOM storage for the loaded page, and fits the
        // page to the view width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // Clears the cache, cookies, form data, history and SSL choices before each load, so the
        // page opens without earlier state.
        mWebView.clearCache(true);
        CookieManager.getInstance().removeAllCookies(null);
        // Writes the cookie removal to storage.
        CookieManager.getInstance().flush();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.clearSslPreferences();

        mClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                //Hide the loader
                if (loader != null)
                    loader.setVisibility(View.GONE);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner shows while a page is loading and is hidden again in onPageFinished.
                loader.setVisibility(View.VISIBLE);
            }
        };

        // A fresh client is attached on every call, so each privacy tap sets everything up again.
        mWebView.setWebViewClient(mClient);

        mWebView.loadUrl(url);
    }

    /**
     * Restores the default selectable background on all five rows and hides every panel that
     * exists, so exactly one row can then be marked selected.
     */
    private void resetMenu() {
        TypedValue outValue = null;
        for (RelativeLayout rl : rlMenu) {
            outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            rl.setBackgroundResource(outValue.resourceId);
        }

        for (LinearLayout v : llMenuContent)
            if (v != null)
                v.setVisibility(View.GONE);

    }

    private void updateMenuSelection(int pSelectedScreen) {

        // The subscription and FAQs row ids match no case, so tapping those rows does nothing.
        switch (pSelectedScreen) {

            case R.id.frg_settings_rl_menu_myinfo:
                // Acts only when the panel is hidden, so tapping the row that is already open does
                // not reset or re-animate it.
                if (llMenuContent[NUM_MENU_MYINFO].getVisibility() == View.GONE) {
                    resetMenu();
                    // Marks the chosen row with the dark rounded shape after resetMenu has cleared
                    // the others.
                    rlMenu[NUM_MENU_MYINFO].setBackground(getResources().getDrawable(R.drawable.shp_rect_rounded_alphabets_dark));
                    llMenuContent[NUM_MENU_MYINFO].setVisibility(View.VISIBLE);
                    llMenuContent[NUM_MENU_MYINFO].startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
                }
                break;

            case R.id.frg_settings_rl_menu_privacy:
                if (llMenuContent[NUM_MENU_PRIVACY].getVisibility() == View.GONE) {
                    resetMenu();
                    rlMenu[NUM_MENU_PRIVACY].setBackground(getResources().getDrawable(R.drawable.shp_rect_rounded_alphabets_dark));
                    llMenuContent[NUM_MENU_PRIVACY].setVisibility(View.VISIBLE);
                    llMenuContent[NUM_MENU_PRIVACY].startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_bounce));
                }
                // This runs outside the visibility check, so the policy page reloads on every
                // privacy tap, even when the panel is already open.
                initWebView(getResources().getString(R.string.privacy_policy_url));
                break;

            case R.id.frg_settings_rl_menu_help:
                // Help does not change the selected panel; it only opens an email app.
                sendEmail("", "");
                break;
        }

    }
}

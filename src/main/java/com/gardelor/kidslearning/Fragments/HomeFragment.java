/*
 * Builds the home screen: a fixed list of learning modules in a five-column staggered grid, a
 * toolbar with settings, profile, logout and a music toggle, sign-in and sign-up buttons that open
 * dialogs, a remove-ads panel and a banner ad. onCreateView needs a set order: init sets the
 * NavController and module list, bindViews looks up views and wires listeners, then loadBannerAd
 * and loadUI use those fields. A module tap maps the item's index to a navigation action. The
 * sign-in and sign-up dialogs report 1 or 2, and success or logout reruns loadUI. A delayed task
 * uses counters in shared preferences to decide when to show a more-apps panel.
 */
package com.gardelor.kidslearning.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gardelor.kidslearning.Adapters.RecyHomeModulesAdapter;
import com.gardelor.kidslearning.CallBack;
import com.gardelor.kidslearning.Constants;
import com.gardelor.kidslearning.CustomViews.CustomToast;
import com.gardelor.kidslearning.Defaults;
import com.gardelor.kidslearning.Dialogs.SignInDialog;
import com.gardelor.kidslearning.Dialogs.SignUpDialog;
import com.gardelor.kidslearning.Dialogs.DelegatingClickListener;
import com.gardelor.kidslearning.MainActivity;
import com.gardelor.kidslearning.R;
import com.gardelor.kidslearning.Utils.SharedPrefsHelper;
import com.gardelor.kidslearning.ViewModels.VModel_HomeModules;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements View.OnClickListener{
    /**
     * Built by init in grid order; the adapter reports a tapped position, and that item's
     * getIndex, not its position, selects the module route.
     */
    public ArrayList<VModel_HomeModules> lstModules;
    public RecyHomeModulesAdapter homeModulesAdapter;
    public NavController navController;
    public RelativeLayout btnSigIn,btnSignUp;
    public LinearLayout llSignInContainer,llNavBarContainer;
    public ImageView imvSettings,imvProfile,imvAvatar;
    public AppCompatButton btnLogout;
    public ScrollView llModulesContainer;
    public RecyclerView rcvHomeModules;
    public TextView txvUserName;
    public LinearLayout llSignedInContainer,llRemoveAdsContainer;
    public RelativeLayout rlBtnSubscribe;
    public LinearLayout llAdContainerView;
    public CheckBox cbToggleMusic;
    private SharedPrefsHelper sharedPrefsHelper;
    /**
     * Together with MAX_DIALOG_COUNT, this governs the delayed more-apps panel in onCreateView;
     * see the trace there.
     */
    private static final int SHOW_DIALOG_EVERY = 3;
    private static final int MAX_DIALOG_COUNT = 3;
    public HomeFragment() { }



    @Override
    public void onClick(View view) {
        // Logout and the music toggle get their own listeners in bindViews and never reach this
        // switch; the profile icon and the avatar fall through to the same profile destination.
        switch (view.getId()){
            case R.id.btn_signin:
                showSignInDialog();
                break;
            case R.id.btn_register:
                showSignUpDialog();
                break;
            case R.id.lay_toolbar_imv_settings:
                navController.navigate(R.id.action_homeFragment_to_settingsFragment,null);
                Defaults.getInstance().logFirebaseEvent("settings_button_tapped",null);
                break;
            case R.id.btn_subscribe_home:
                ((MainActivity)requireActivity()).showAdWall();
                break;
            case R.id.lay_toolbar_imv_profile:
            case R.id.frg_home_imv_user_avatar:
                navController.navigate(R.id.action_homeFragment_to_profileFragment,null);
        }
    }


    /**
     * Needs the inflated view and assigns every view field that loadUI and loadBannerAd read, so
     * it must run before them.
     */
    private void bindViews(View view) {

        llRemoveAdsContainer = view.findViewById(R.id.frg_home_ll_remove_ads_container);
        rlBtnSubscribe = view.findViewById(R.id.btn_subscribe_home);
        rlBtnSubscribe.setOnClickListener(this);
        llAdContainerView = view.findViewById(R.id.ll_add_container);
        rcvHomeModules = view.findViewById(R.id.frg_home_rcv_modules);
        btnSigIn = view.findViewById(R.id.btn_signin);
        btnSigIn.setOnClickListener(this);
        btnSignUp = view.findViewById(R.id.btn_register);
        btnSignUp.setOnClickListener(this);
        llSignInContainer = view.findViewById(R.id.frg_home_ll_signin_container);
        llSignedInContainer = view.findViewById(R.id.frg_home_ll_signed_in_container);
        txvUserName = view.findViewById(R.id.frg_home_txv_username);
        // INITALIZE THE VIEWS
        llNavBarContainer = view.findViewById(R.id.right_view);
        llModulesContainer = view.findViewById(R.id.left_view);
        // MANAGE THE TOP TOOL BAR VIEWS
        imvSettings = view.findViewById(R.id.lay_toolbar_imv_settings);
        imvSettings.setOnClickListener(this);
        imvProfile = view.findViewById(R.id.lay_toolbar_imv_profile);
        imvProfile.setOnClickListener(this);
        imvAvatar = view.findViewById(R.id.frg_home_imv_user_avatar);
        imvAvatar.setOnClickListener(this);
        btnLogout = view.findViewById(R.id.lay_toolbar_imv_logout);
        // Route 1 sends the click to HomeFragment.onLogoutClicked, as any non-zero route does.
        btnLogout.setOnClickListener(new DelegatingClickListener(this,1));
        cbToggleMusic = view.findViewById(R.id.lay_toolbar_toggle_music);
        // The box is set from the stored flag before the listener is attached, so this initial
        // setChecked does not call updateBgmPlayBackAllowed.
        cbToggleMusic.setChecked(Defaults.getInstance().isBgmPlaybackAllowed);
        cbToggleMusic.setOnCheckedChangeListener((buttonView,state) -> {
            Defaults.getInstance().updateBgmPlayBackAllowed(state);
        });


        // The remove-ads panel is hidden once isProductPurchased is true and shown otherwise.
        llRemoveAdsContainer.setVisibility(Defaults.getInstance().isProductPurchased ? View.GONE : View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Defaults.getInstance().hideBackButton();
        View view =  inflater.inflate(R.layout.fragment_home, container, false);
        // Created before the delayed task below, which reads and updates its counters.
        sharedPrefsHelper= new SharedPrefsHelper(getActivity());
        // INITIALIZE MODULES AND OBJECTS
        init();
        // LOAD ADS
        if(!Defaults.isAdLoaded)
            Defaults.getInstance().loadInterstitialGoogleAd();
        else{
            Log.d("admobtestingsio","onCreateView: already loaded");
        }
        // INITIALIZE THE VIEWS
        bindViews(view);
        // Runs after bindViews because it adds to llAdContainerView; loadUI comes after both since
        // it uses bound views and the list from init.
        loadBannerAd();
        // MANAGE THE LOADING OF DATA ON THE UI
        loadUI();
        //show more apps dialog
        new Handler().postDelayed(new Runnable() {
            // Runs 2000 ms later on the looper of the thread that created the Handler.
            @Override
            public void run() {
                // Left or closed within the delay: there is no activity to show the panel on.
                if (!isAdded()) {
                    return;
                }
                // Trace with stored open counts 0, 1, 2, 3, 4, 5 on successive opens: 0 shows the
                // panel directly; 1 becomes 2, no panel; 2 becomes 3, shown since 3 % 3 is 0; 3
                // and 4 become 4 and 5, no panel; 5 becomes 6, shown. The pre-increment changes
                // only the local copy; the stored count is advanced afterwards.
                int openCount = sharedPrefsHelper.getOpenCount();
                // Once the dialog count reaches MAX_DIALOG_COUNT, nothing is shown and the open
                // count is no longer advanced either.
                if (sharedPrefsHelper.getDialogCount()<MAX_DIALOG_COUNT){
                    if (openCount==0){
                        ((MainActivity)requireActivity()).showMoreAppsAd();
                        sharedPrefsHelper.incrementDialogCount();
                    }else{
                        if (++openCount%SHOW_DIALOG_EVERY==0){
                            ((MainActivity)requireActivity()).showMoreAppsAd();
                            sharedPrefsHelper.incrementDialogCount();
                        }
                    }
                    sharedPrefsHelper.incrementOpenCount();
                }

            }
        },2000);
        return view;
    }




    /**
     * Resets the screen to one fixed state regardless of sign-in: both account containers
     * invisible, nav bar visible, and the avatar, logout and profile icons gone, with touch
     * re-enabled. It builds a new adapter over lstModules on every call (on create, on sign-in or
     * sign-up success, and on logout), replacing the previous one.
     */
    private void loadUI() {
        llSignedInContainer.setVisibility(View.INVISIBLE);
        llSignInContainer.setVisibility(View.INVISIBLE);
        llNavBarContainer.setVisibility(View.VISIBLE);
        llModulesContainer.setPadding(0,0,0,0);
        imvAvatar.setVisibility(View.GONE);
        btnLogout.setVisibility(View.GONE);
        imvProfile.setVisibility(View.GONE);
        // ENABLE INPUT
        Defaults.getInstance().enableTouch(true);
        // INITIALIZE RECYCLERVIEW ADAPTER
        homeModulesAdapter = new RecyHomeModulesAdapter(getActivity(), lstModules, new CallBack.ListItemClick() {
            @Override
            public void onAdapterEventFired(int index, int data) {
                // Only event type 1 is handled, and data is the tapped position in lstModules.
                // Position and index differ from position 6 on: position 6 is Vehicles with index
                // 7, which selects the vehicles action.
                if (index == 1) {
                    int actionId = Constants.VOID_NAV_ID;
                    switch (lstModules.get(data).getIndex()) {
                        case 0:
                            // ALPHABETS
                            Defaults.getInstance().logFirebaseEvent("module_alphabets_tapped",null);
                            Defaults.getInstance().strokeManager = null;
                            actionId = R.id.action_homeFragment_to_moduleAlphabetsFragment;
                            break;
                        case 1:
                            // NUMBERS
                            Defaults.getInstance().logFirebaseEvent("module_numbers_tapped",null);
                            Defaults.getInstance().strokeManager = null;
                            actionId = R.id.action_homeFragment_to_moduleNumbersFragment;
                            break;
                        case 2:
                            // SHAPES
                            Defaults.getInstance().logFirebaseEvent("module_shapes_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleShapesFragment;
                            break;
                        case 3:
                            // COLORS
                            Defaults.getInstance().logFirebaseEvent("module_colors_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleColorsFragment;
                            break;
                        case 4:
                            // ANIMALS
                            Defaults.getInstance().logFirebaseEvent("module_animals_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleAnimalsFragment;
                            break;
                        case 5:
                            // FRUITS & VEGETABLES
                            Defaults.getInstance().logFirebaseEvent("module_fruits_and_vegetables_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleFruitsVegiesFragment;
                            break;
                        case 6:
                            // POEMS
                            Defaults.getInstance().logFirebaseEvent("module_poems_tapped",null);
                            actionId = R.id.action_homeFragment_to_modulePoemsFragment;
                            break;
                        case 7:
                            // VEHICLES
                            Defaults.getInstance().logFirebaseEvent("module_vehicles_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleVehiclesFragment;
                            break;
                        case 8:
                            //EMOTIONS
                            Defaults.getInstance().logFirebaseEvent("module_emotions_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleEmotionsFragment;
                            break;
                        case 9:
                            //BODY PARTS
                            Defaults.getInstance().logFirebaseEvent("module_body_parts_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleBodyPartsFragment;
                            break;
                        case 10:
                            //DAYS
                            Defaults.getInstance().logFirebaseEvent("module_days_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleDaysFragment;
                            break;
                        case 11:
                            //MONTHS
                            Defaults.getInstance().logFirebaseEvent("module_months_tapped",null);
                            actionId = R.id.action_homeFragment_to_moduleMonthsFragment;
                            break;
                    }

                    // VOID_NAV_ID means the index matched no case, so nothing is navigated.
                    if (actionId != Constants.VOID_NAV_ID) {
                        // NavController.navigate throws when the action is not valid from the
                        // current destination, for instance on a second tap after the first has
                        // already navigated; the exception is printed and the tap has no effect.
                        try {
                            navController.navigate(actionId, null);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });

        rcvHomeModules.setAdapter(homeModulesAdapter);
        // Five columns laid out vertically, with nested scrolling turned off for the list.
        rcvHomeModules.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        rcvHomeModules.setNestedScrollingEnabled(false);
    }

    /**
     * Must run before loadUI, which builds its adapter over this list. List order is grid order,
     * and the last constructor argument is the index the tap handler switches on.
     */
    private void init() {
        navController = NavHostFragment.findNavController(this);
        // INITIALIZE THE HOME MODULES
        lstModules = new ArrayList<>();
        lstModules.add(new VModel_HomeModules(
                "Alphabets",
                "A to Z",
                R.drawable.img_home_alphabets,
                R.drawable.img_alphabets_accent_arc,
                R.drawable.shp_rect_rounded_alphabets,
                0));
        lstModules.add(new VModel_HomeModules(
                "Numbers",
                "1 to 100",
                R.drawable.img_home_numbers,
                R.drawable.img_numbers_accent_arc,
                R.drawable.shp_rect_rounded_numbers,
                1));
        lstModules.add(new VModel_HomeModules("Shapes", "Arrange the shapes",
                R.drawable.img_home_shapes, R.drawable.img_shapes_accent_arc, R.drawable.shp_rect_rounded_shapes, 2));
        lstModules.add(new VModel_HomeModules(
                "Colors",
                "Match same colors",
                R.drawable.img_home_colors,
                R.drawable.img_colors_accent_arc,
                R.drawable.shp_rect_rounded_colors,
                3));
        lstModules.add(new VModel_HomeModules("Animals", "Puzzle game", R.drawable.img_home_animals,
                R.drawable.img_animals_accent_arc, R.drawable.shp_rect_rounded_animals, 4));
        lstModules.add(new VModel_HomeModules("Vegetables & Fruits", "Match the correct", R.drawable.img_home_fruit_and_veg,
                R.drawable.img_fruit_and_veg_accent_arc, R.drawable.shp_rect_rounded_fruit_and_veg, 5));
        lstModules.add(new VModel_HomeModules("Vehicles", "Puzzle game", R.drawable.img_home_vehicles,
                R.drawable.img_vehicles_accent_arc, R.drawable.shp_rect_rounded_vehicles, 7));


        lstModules.add(new VModel_HomeModules(
                "Emotions",
                "",
                R.drawable.img_home_emotions,
                R.drawable.img_vehicles_accent_arc,
                0,
                8));
        lstModules.add(new VModel_HomeModules(
                "Body Parts",
                "",
                R.drawable.img_module_bodyparts,
                0,
                0,
                9));
        lstModules.add(new VModel_HomeModules(
                "Days",
                "",
                R.drawable.img_module_days,
                0,
                0,
                10));
        lstModules.add(new VModel_HomeModules(
                "Months",
                "",
                R.drawable.img_module_months,
                0,
                0,
                11));
    }

    public void showSignInDialog() {
        Defaults.getInstance().logFirebaseEvent("btn_login_tapped",null);
        // The dialog reports 1 or 2 through this callback, which forwards to onSignInResult.
        SignInDialog signInDialog = new SignInDialog(requireActivity(), new CallBack.SignInResult() {
            @Override
            public void onDialogResult(int result) {
                onSignInResult(result);
            }
        });
        signInDialog.show();
    }

    /**
     * 1 rebuilds the screen through loadUI, 2 shows a toast, and any other value is ignored.
     */
    private void onSignInResult(int result) {
        switch (result) {
            case 1:
                loadUI();
                break;
            case 2:
                CustomToast.showToastMessage(requireActivity(),"Could not sign in. Try again later",Toast.LENGTH_SHORT);
                break;
        }
    }

    public void showSignUpDialog() {
        Defaults.getInstance().logFirebaseEvent("btn_register_tapped",null);
        SignUpDialog signUpDialog = new SignUpDialog(requireActivity(), new CallBack.SignUpResult() {
            @Override
            public void onDialogResult(int result) {
                onSignUpResult(result);
            }
        });
        signUpDialog.show();
    }

    /**
     * Lets code holding a fragment reference reach that instance's private handler.
     */
    public static void onSignInResult(HomeFragment fragment, int result) {
        fragment.onSignInResult(result);
    }

    /**
     * Same handling as sign-in: 1 reloads, 2 shows the same message, and other values are ignored.
     */
    private void onSignUpResult(int result) {
        switch (result) {
            case 1:
                loadUI();
                break;
            case 2:
                CustomToast.showToastMessage(requireActivity(),"Could not sign in. Try again later",Toast.LENGTH_SHORT);
                break;
        }
    }

    public static void onSignUpResult(HomeFragment fragment, int result) {
        fragment.onSignUpResult(result);
    }

    /**
     * Called from DelegatingClickListener for the logout button; the view is passed on but not
     * used.
     */
    public static void onLogoutClicked(HomeFragment fragment, View view) {
        fragment.logoutAndReload(view);
    }

    /**
     * Logs out through Defaults first, then resets the screen with loadUI.
     */
    private void logoutAndReload(View view) {
        Defaults.getInstance().logout();
        loadUI();
    }


    /**
     * Does nothing unless the fragment is attached. Each call creates a new AdView and appends it
     * to llAdContainerView, which is made visible only in onAdLoaded.
     */
    public void loadBannerAd() {
        if (getActivity() != null && isAdded()) {
            AdView adView = new AdView(requireActivity());
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdSize(AdSize.BANNER);
            llAdContainerView.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    /*** Ad Banner Admob Loaded ***/
                    Defaults.getInstance().logFirebaseEvent("banner_admob_loaded",null);

                    // The caption is added, and the container made visible, only after an ad has
                    // actually loaded. A refresh loads again: the caption is added once, and only
                    // while attached.
                    if (isAdded() && llAdContainerView.getChildCount() == 1) {
                        TextView banner_txv=new TextView(requireActivity());
                        banner_txv.setText(requireContext().getResources().getString(R.string.home_ad_banner_msg));
                        // getDimension returns pixels while setTextSize(float) takes sp, hence the
                        // pxToSp conversion.
                        banner_txv.setTextSize(Defaults.getInstance().pxToSp(requireContext(),getResources().getDimension(R.dimen.fontsize_mini)));
                        banner_txv.setGravity(Gravity.CENTER_HORIZONTAL);
                        llAdContainerView.addView(banner_txv);
                    }
                    // Set on every load, refreshes included.
                    llAdContainerView.setVisibility(View.VISIBLE);

                    /*** Ad Banner Admob Opened ***/
                    Defaults.getInstance().logFirebaseEvent("banner_admob_opened",null);
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            // The request is sent after the listener is set, so the first load reaches onAdLoaded.
            adView.loadAd(adRequest);

            /*** Ad Banner Admob Requested ***/
            Defaults.getInstance().logFirebaseEvent("banner_admob_requested",null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies when the fragment is shown again by a show/hide transaction, where onCreateView
        // does not run again, so the back button is hidden as on creation.
        if (!hidden){
            Defaults.getInstance().hideBackButton();
        }
    }
}

/*
 * Runs the app's home screen: it binds the ad wall, the more-apps promo and the
 * purchase-confirmation views, and drives a subscription purchase through GoogleBillingHelper.
 * init creates the helper before any view is bound. Product details arrive in
 * onProductDetailsResponse, and showAdWall reads them to show a price and a subscribe button.
 * initiateProductPurchase starts the billing flow, and onPurchasesUpdated hands each purchase to
 * the helper with a callback that reveals the purchased view. Sound goes through the static
 * players in Defaults, which the lifecycle methods reset or restart, and a screenshot can be saved
 * to public storage and shared after a storage permission check.
 */
package com.gardelor.kidslearning;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gardelor.kidslearning.CustomViews.CustomToast;
import com.gardelor.kidslearning.Dialogs.ProcessingPaymentDialog;
import com.gardelor.kidslearning.Utils.GoogleBillingHelper;
import com.gardelor.kidslearning.Utils.LocaleHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import z6.m_2;

public class MainActivity extends AppCompatActivity implements CallBack.ToolbarState, View.OnClickListener, ProductDetailsResponseListener,BillingClientStateListener, PurchasesUpdatedListener
{
    public RelativeLayout rlContinue,rlContinueAdFree,btn_continueadwall_view_more_apps,rlAdWallView,rlSubscribe;
    public TextView txvBackBtn,txvSubscriptionPrice;
    public RelativeLayout rlProductPurchasedView;
    public ConstraintLayout constraintLayout2;

    public ImageView imageView,imageView2,imageView3,cross_btn_more_apps;

    public ConstraintLayout adwall_view_more_apps;

    public View disableClickView;
    public LinearLayout llRemoveAdDialog;

    /**
     * Stays false until the first product details response arrives, and showAdWall returns at once
     * while it is false.
     */
    public boolean shouldShowAdWall = false;

    public GoogleBillingHelper googleBillingHelper;
    /**
     * Holds the last list delivered by onProductDetailsResponse, stored as given, so it may be
     * null or empty; only its first product and that product's first offer are ever read.
     */
    public List<ProductDetails> mProductDetailsList;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
        bindViews();

        // Registers this activity as the ToolbarState callback, so code that reaches it through
        // Defaults can change the back button text and visibility and toggle touch through the
        // overrides below.
        Defaults.getInstance().initToolbarStateCallBack(MainActivity.this);
       // Must run after init and bindViews, because a purchase started here uses
       // googleBillingHelper and rlAdWallView.
       initializeSubscriptionProcess();

        // Fetches the Firebase Cloud Messaging token asynchronously; the listener only logs it, or
        // logs a warning with the exception when the task fails.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>()
        {
            @Override
            public void onComplete(Task<String> task)
            {
                if (!task.isSuccessful()) {
                    Log.w("LOG_KLA", "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                Log.d("LOG_KLA", "Your FCM token is : "+token);
            }
        });
        // Requested last, once the views and the billing helper already exist.
        Defaults.getInstance().showForceUpdateDialog(this);
    }

    public void init()
    {
        // Takes this activity, which implements the billing listener interfaces below;
        // onBillingSetupFinished can run before this assignment completes, which is why that
        // method posts its work.
        googleBillingHelper = new GoogleBillingHelper(this);
    }

    private void initializeSubscriptionProcess()
    {
            // With a null or empty list the product is marked unavailable and nothing is bought.
            // With details, the first product is bought at once using its first offer, and only
            // pricing phase 0 of that offer is read, even if the offer has several phases.
            if (mProductDetailsList!=null && mProductDetailsList.size()>0)
            {
                Defaults.getInstance().isProductAvailable = true;
                // first pricing phase of the first subscription offer
                ProductDetails.PricingPhase pricingPhase = mProductDetailsList.get(0).subscriptionOfferDetails.get(0).pricingPhases.pricingPhaseList.get(0);
                // Throws NullPointerException, before any billing flow starts, when the first
                // pricing phase has no formatted price.
                Objects.requireNonNull(pricingPhase.formattedPrice);
                initiateProductPurchase(mProductDetailsList.get(0),true);
            }else {
                Defaults.getInstance().isProductAvailable= false;
            }
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling runs first. Then a clip still playing on the shared effects
        // player is stopped and its completion listener cleared, so the old listener is not run
        // for that clip.
        super.onBackPressed();
        if (Defaults.mediaPlayer.isPlaying())
        {
            Defaults.mediaPlayer.stop();
            Defaults.mediaPlayer.setOnCompletionListener(null);
        }
    }


    @Override
    public void setBackButtonText(String btnText)
    {
        txvBackBtn.setText(btnText);
    }

    @Override
    public void setBackButtonVisibility(int visibility)
    {
        txvBackBtn.setVisibility(visibility);
    }

    private void bindViews()
    {
        rlContinue = findViewById(R.id.btn_continue);
        btn_continueadwall_view_more_apps = findViewById(R.id.btn_continueadwall_view_more_apps);
        constraintLayout2 = findViewById(R.id.constraintLayout2);
        imageView =  findViewById(R.id.imageView);
        imageView2 = findViewById(R.id.imageView2);
        imageView3= findViewById(R.id.imageView3);
        cross_btn_more_apps= findViewById(R.id.cross_btn_more_apps);
        adwall_view_more_apps= findViewById(R.id.adwall_view_more_apps);
        rlContinue.setOnClickListener(this);
        cross_btn_more_apps.setOnClickListener(this);
        adwall_view_more_apps.setOnClickListener(this);
        btn_continueadwall_view_more_apps.setOnClickListener(this);
        constraintLayout2.setOnClickListener(this);
        imageView.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);

        rlContinueAdFree = findViewById(R.id.btn_continue_adfree);
        rlContinueAdFree.setOnClickListener(this);

        rlProductPurchasedView = findViewById(R.id.product_purchased_view);

        txvBackBtn = findViewById(R.id.backBtn);
        txvBackBtn.setOnClickListener(this);

        rlSubscribe = findViewById(R.id.btn_subscribe);
        rlAdWallView = findViewById(R.id.adwall_view);

        txvSubscriptionPrice = findViewById(R.id.txv_subscription_price);

        disableClickView = findViewById(R.id.disableClickView);

        llRemoveAdDialog = findViewById(R.id.ll__remove_ad_dialog);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Sizes the remove-ads dialog to two thirds of the screen width, centred, with
        // wrap-content height. The multiplication comes before the integer division, so a 1080 px
        // wide screen gives 1080*2 = 2160, then 2160/3 = 720 px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels*2/3,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        llRemoveAdDialog.setLayoutParams(layoutParams);

    }

    @Override
    public void onStop()
    {
        // Resets both shared players so neither keeps playing while the activity is not visible;
        // onResume restarts the background music.
        Defaults.mediaPlayer.reset();
        Defaults.bgmMediaPlayer.reset();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Resets both players again; reset is valid in any player state and leaves the player
        // idle.
        Defaults.mediaPlayer.reset();
        Defaults.bgmMediaPlayer.reset();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Starts the background music through Defaults each time the activity returns to the
        // foreground, pairing with the resets in onPause and onStop.
        Defaults.getInstance().playBackgroundMedia();
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Resets only the effects player on pause; background music keeps its state until onStop.
        Defaults.mediaPlayer.reset();
        Log.d("LOG_KLA", "onPause: ");
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Defaults first adjusts the base context for display scale, then LocaleHelper wraps it
        // with an English locale, so resources resolve in English whatever the device language.
        super.attachBaseContext(LocaleHelper.wrap(Defaults.getInstance().
                regulateDisplayScale(base),
                new Locale("EN")));
    }

    @Override
    public void onClick(View view)
    {
        // Every view that bindViews gave this listener is routed here by id. The two continue
        // buttons hide their overlay and log a Firebase event. The promo images and the more-apps
        // button open a Play Store web link through ACTION_VIEW, and a toast is shown when no
        // activity can handle it.
        switch (view.getId())
        {
            case R.id.btn_continue:
                rlAdWallView.setVisibility(View.GONE);
                Defaults.getInstance().logFirebaseEvent("continue_with_ads_button_tapped",null);
                break;
            case R.id.btn_continue_adfree:
                // Hides the purchase-confirmation view that dismissPaymentDialogAndShowPurchased
                // makes visible.
                rlProductPurchasedView.setVisibility(View.GONE);
                Defaults.getInstance().logFirebaseEvent("remove_ads_button_tapped",null);
                break;
            case R.id.btn_continueadwall_view_more_apps:
                try{
                    Uri uri = Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en_IN");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(getApplicationContext(), "Google Play Store is not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cross_btn_more_apps:
                adwall_view_more_apps.setVisibility(View.GONE);
                break;
            case R.id.imageView:
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.kidsjigsawpuzzle&hl=en");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (ActivityNotFoundException anfe)
                {
                    Toast.makeText(getApplicationContext(), "Google Play Store is not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageView2:
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.abckids&hl=en");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (ActivityNotFoundException anfe)
                {
                    Toast.makeText(getApplicationContext(), "Google Play Store is not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageView3:
                try {

                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.numbers123&hl=en");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                catch (ActivityNotFoundException anfe)
                {
                    Toast.makeText(getApplicationContext(), "Google Play Store is not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.backBtn:
                // Reuses the activity's back handling, so tapping this button also stops the
                // effects player.
                onBackPressed();
                break;

        }
    }

    public void showMoreAppsAd(){
        // Shows the more-apps overlay; its cross button hides it again through onClick.
        adwall_view_more_apps.setVisibility(View.VISIBLE);
    }


    @Override
    public void enableTouch(boolean enable)
    {
        // disableClickView is shown when touch is to be disabled and hidden when it is enabled.
        if (enable)
        {
            disableClickView.setVisibility(View.GONE);
        }else {
            disableClickView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList)
    {
        // The billing result is not inspected, so any response, even a failed one with a null
        // list, enables the ad wall. showAdWall then handles a null or empty list by hiding the
        // subscribe button.
        shouldShowAdWall=true;
        mProductDetailsList= productDetailsList;
    }

    public void showAdWall()
    {
        // Three gates are checked in order: a product response must have arrived, nothing may be
        // purchased yet, and this must be the first home load. The home-load flag is cleared
        // before anything is shown, so the wall appears at most once until something sets the flag
        // again.
        if (!shouldShowAdWall)
            return;

        if (Defaults.getInstance().isProductPurchased)
            return;

        if (Defaults.getInstance().isFirstTimeHomeLoaded)
        {
            Defaults.getInstance().isFirstTimeHomeLoaded = false;
            List<ProductDetails> productDetailsList = mProductDetailsList;
            if (productDetailsList!=null && productDetailsList.size()>0)
            {
                Defaults.getInstance().isProductAvailable = true;
                ProductDetails.PricingPhase pricingPhase = mProductDetailsList.get(0).subscriptionOfferDetails.get(0).pricingPhases.pricingPhaseList.get(0);
                final String productPrice = pricingPhase.formattedPrice;
                Objects.requireNonNull(productPrice);
                rlSubscribe.setVisibility(View.VISIBLE);
                // The billing library already formats the price with its currency, so
                // formattedPrice goes into the adwall_home_adfree format string as is.
                txvSubscriptionPrice.setText(String.format(getResources().getString(R.string.adwall_home_adfree),productPrice));
                // The handler buys the product whose price is shown, from the list captured above,
                // even if a newer response (perhaps an empty one) has arrived since.
                rlSubscribe.setOnClickListener(v -> initiateProductPurchase(productDetailsList.get(0),true));
            }else {
                Defaults.getInstance().isProductAvailable= false;
                rlSubscribe.setVisibility(View.GONE);
            }

            rlAdWallView.setVisibility(View.VISIBLE);
            // Starts the zoom animation on the dialog box inside the wall only once the wall
            // itself is visible.
            llRemoveAdDialog.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_zoom_fast));
        }
    }

    private void initiateProductPurchase(ProductDetails productDetails, boolean isFirstOffer)
    {
        // Hides the ad wall before the flow launches, so it is not left behind the billing screen.
        rlAdWallView.setVisibility(View.GONE);
        m_2 productDetailsParamsList;
        // With isFirstOffer false only the product is set; with true, the token of its first
        // subscription offer is added as well.
        if(!isFirstOffer){
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
            paramsBuilder.setProductDetails(productDetails);
            BillingFlowParams.ProductDetailsParams productDetailsParams = paramsBuilder.build();
            productDetailsParamsList = new m_2<>(productDetailsParams);
        }else{
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
            paramsBuilder.setProductDetails(productDetails);
            // offer token of the first subscription offer
            paramsBuilder.offerToken = productDetails.subscriptionOfferDetails.get(0).offerToken;
            BillingFlowParams.ProductDetailsParams productDetailsParams = paramsBuilder.build();
            productDetailsParamsList = new m_2<>(productDetailsParams);
        }

        googleBillingHelper.launchBillingFlow(this,productDetailsParamsList);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult)
    {
        // Purchase status is queried as soon as setup finishes, whatever billingResult holds. With no
        // billing service the result arrives inside new GoogleBillingHelper(this), before init has
        // stored the helper, so the query is posted to run after that.
        new Handler(Looper.getMainLooper()).post(() -> googleBillingHelper.checkInAppPurchaseStatus(MainActivity.this,MainActivity.this));
    }

    /**
     * Does nothing on disconnect, so no reconnection is attempted here.
     */
    @Override
    public void onBillingServiceDisconnected()
    {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases)
    {
        // Only when responseCode is 0 and the list is non-null. One dialog is shown for the whole
        // batch, and handlePurchase runs once per purchase.
        if (billingResult.responseCode == 0 &&  purchases!=null)
        {
            // Creates a fresh dialog for each successful update and shows it before any purchase
            // is handled.
            ProcessingPaymentDialog dialog = new ProcessingPaymentDialog(this);
            dialog.show();
            for (Purchase purchase:purchases)
            {
                // In a batch of several purchases, every callback receives this same dialog.
                googleBillingHelper.handlePurchase(purchase,() -> dismissPaymentDialogAndShowPurchased(dialog));
            }
        }
    }

    /**
     * Static entry point that forwards to the private dismiss method, for code that holds both the
     * activity and the dialog.
     */
    public static void onPaymentDialogDone(MainActivity activity, ProcessingPaymentDialog dialog)
    {
        activity.dismissPaymentDialogAndShowPurchased(dialog);
    }

    private void dismissPaymentDialogAndShowPurchased(ProcessingPaymentDialog dialog)
    {
        // The dismiss is skipped once the dialog is gone, so a repeated call, such as one from a
        // second purchase in the same batch, only makes the view visible again.
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
        rlProductPurchasedView.setVisibility(View.VISIBLE);
    }

    public void takeScreenshot() {
        // Returns at once without both storage permissions. The request made during that check
        // later calls takeScreenshot again from onRequestPermissionsResult, once every permission
        // is granted.
        if (!isGrantedPermWriteExternalStorage()) {
            return;
        }

        Date now = new Date();
        DateFormat.format("yyyy-MM-dd-hh:mm:ss", now);

        // Any exception from the capture, the save or the share lands in the catch below, and its
        // message is shown as a toast.
        try {
            // file name built from the current date
            String mPath = now + "screenshot.png";

            // create bitmap screen capture
            View rootView = getWindow().getDecorView().getRootView();
            // Draws the decor root view into its drawing cache and copies it with
            // Bitmap.createBitmap, so the cache can be switched off straight after without losing
            // the image.
            rootView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            rootView.setDrawingCacheEnabled(false);

            String fileName = mPath.replaceAll("", "");
            // Turns the colons from the time part into dots, because the string is used as a file
            // name.
            fileName = fileName.replaceAll(":", ".");
            File imageFile = saveBitmap(bitmap, fileName);
            // A missing file here means the write failed and saveBitmap deleted the partial file.
            if (imageFile.exists()) {
                shareImage(imageFile);
            } else {
                CustomToast.showToastMessage(MainActivity.this, "Something went wrong.", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            CustomToast.showToastMessage(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
    }

    /**
     * Writes to the public Pictures directory. Returns null when bitmap is null. A write error
     * is printed and its partial file deleted, so the returned file may not exist, which the
     * caller checks.
     */
    private File saveBitmap(Bitmap bitmap, String fileName) {
        File imageFile = null;
        if (bitmap != null) {
            final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            imageFile = new File(path +File.separator+ fileName);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 has no effect. The whole image is
                // encoded in memory before the file is opened.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                // try-with-resources closes the stream even when the write throws; the outer catch
                // then deletes the partial file.
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    out.write(bytes.toByteArray());
                    out.flush();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // The result of delete is not checked; the caller tests exists() instead.
                imageFile.delete();
            }
        }
        return imageFile;
    }


    /**
     * Method to share image
     *
     * @param imageFile File to be shared.
     */
    private void shareImage(File imageFile) {
        // Exposes the file as a content URI through a FileProvider whose authority is the package
        // name plus .provider; that authority must match the provider declared for the app.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
                imageFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

        try {
            Intent chooser = Intent.createChooser(shareIntent, "Share Screenshot");
            // Resolves each activity that can handle the chooser and grants it read and write
            // permission on the URI before the chooser starts.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);

            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(chooser);
        } catch (ActivityNotFoundException ex) {
            CustomToast.showToastMessage(MainActivity.this, "No App Available", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. Otherwise both read
     * and write must be granted; if not, both are requested and false is returned,
     * with the answer arriving in onRequestPermissionsResult.
     */
    private boolean isGrantedPermWriteExternalStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE},
                        Constants.REQ_CODE_WRITE_EXTERNAL_STORAGE);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Constants.REQ_CODE_WRITE_EXTERNAL_STORAGE:
                // An empty result array, which Android delivers when the request is cancelled,
                // counts as denied. Success needs every entry granted: with write granted and read
                // denied, the count is 1 of 2 and the denial toast is shown.
                if (grantResults.length > 0) {
                    int grantedCount = 0;
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            grantedCount++;
                        }
                    }
                    if (grantedCount == grantResults.length) {
                        // Retries the capture that the permission request interrupted.
                        takeScreenshot();
                    } else {
                        CustomToast.showToastMessage(MainActivity.this, "Permission Denied", Toast.LENGTH_SHORT);
                    }
                } else {
                    CustomToast.showToastMessage(MainActivity.this, "Permission Denied", Toast.LENGTH_SHORT);
                }
                break;
            default:
                // Sends any other request code to the superclass, so fragments and other handlers
                // still receive their own results.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

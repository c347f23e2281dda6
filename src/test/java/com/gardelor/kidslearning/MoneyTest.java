/*
 * Covers MainActivity's paid and promotional flows under Robolectric. These are the subscribe
 * button's ad wall, a purchase delivered as the store's PURCHASES_UPDATED broadcast, and the
 * interstitial wall gated by remote config thresholds. They also include the more-apps panel
 * across repeated openings of Home and sharing a screenshot from tracing. Each test starts the app
 * afresh in startApp. Tests that set remote config values leave restoreRemoteConfig to empty them
 * afterwards. Dialogs are found through ShadowDialog.getLatestDialog and launched activities
 * through the activity's shadow.
 */
package com.gardelor.kidslearning;

import static com.gardelor.kidslearning.AppFlow.idle;
import static com.gardelor.kidslearning.AppFlow.shown;
import static com.gardelor.kidslearning.AppFlow.tap;
import static com.gardelor.kidslearning.AppFlow.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.gardelor.kidslearning.Dialogs.AdWallDialog;
import com.gardelor.kidslearning.Dialogs.ProcessingPaymentDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Remove ads, the interstitial wall, the more-apps panel and sharing a screenshot. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    /** The remote-config stand-in outlives a test under Robolectric: the values set here are taken back. */
    @After
    public void restoreRemoteConfig() {
        // An empty default map leaves no remote key set, which is the state the other tests start
        // from.
        Defaults.getInstance().mFirebaseRemoteConfig.setDefaultsAsync(new HashMap<>());
    }

    @Test
    public void subscribeOnHomeShowsTheAdWallWithoutPriceAndContinueClosesIt() {
        tap(activity, R.id.btn_subscribe_home);

        assertTrue(shown(activity, R.id.adwall_view));
        // The store offered no product, so there is no price to subscribe at.
        assertFalse(shown(activity, R.id.btn_subscribe));

        tap(activity, R.id.btn_continue);

        assertFalse(shown(activity, R.id.adwall_view));
    }

    @Test
    public void purchaseFromTheStoreIsAcknowledgedAndShowsThePurchasedView() {
        // The store's broadcast of a new, not yet acknowledged purchase.
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        // The purchase-data list and the signature list pair up by index, with one entry each.
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(Arrays.asList(
                "{\"productId\":\"com.baybeebrains.klapremium\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"token-1\"}")));
        update.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("signature-1")));
        activity.sendBroadcast(update);
        // idle(0) runs only the main-looper work that is already due, which is where the broadcast
        // is handled.
        idle(0);

        Dialog processing = ShadowDialog.getLatestDialog();
        assertTrue(processing instanceof ProcessingPaymentDialog);
        // The processing dialog was created for the purchase and dismissed again by the time it
        // was handled.
        assertFalse(processing.isShowing());
        assertTrue(Defaults.getInstance().isProductPurchased);
        assertTrue(shown(activity, R.id.product_purchased_view));

        tap(activity, R.id.btn_continue_adfree);

        assertFalse(shown(activity, R.id.product_purchased_view));
    }

    @Test
    public void interstitialWallShowsOnceRemoteConfigThresholdIsReached() {
        // Opens Home tile 0 and its submodule 0, whose next button plays the next letter's sound.
        tapItem(activity, R.id.frg_home_rcv_modules, 0);
        tapItem(activity, R.id.frg_shapes_rcv_colors_submodules, 0);
        // The success count is read before the first tap, so the threshold can be set relative to
        // it.
        int successes = Defaults.getInstance().globalSuccessCount;

        // No remote values: no wall, the letter's sound plays at once.
        tap(activity, R.id.imv_next);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdWallDialog);
        // With no wall in the way, the next letter's sound is already set on the media player.
        assertEquals(R.raw.alpha_phonic_b, shadowOf(Defaults.mediaPlayer).getSourceResId());

        Map<String, Object> config = new HashMap<>();
        config.put("shouldShowAds", true);
        // The threshold is two above the count read before the first tap, and the wall appears on
        // the second tap of next. The other thresholds are set to 100, so only the success count
        // can trigger it.
        config.put("showAdAfterSuccess", successes + 2);
        config.put("showAdAfterFailure", 100);
        config.put("showAdAfterSound", 100);
        config.put("showAdAfterJigsaw", 100);
        // The values are set mid-test and take effect on the next tap, with no restart.
        Defaults.getInstance().mFirebaseRemoteConfig.setDefaultsAsync(config);
        tap(activity, R.id.imv_next);

        Dialog wall = ShadowDialog.getLatestDialog();
        assertTrue(wall instanceof AdWallDialog);
        assertTrue(wall.isShowing());
        // Showing the wall resets the success count to zero.
        assertEquals(0, Defaults.getInstance().globalSuccessCount);
        // The wall closes by itself within 3.5 s.
        idle(3500);
        assertFalse(wall.isShowing());
    }

    @Test
    public void moreAppsPanelShowsAtTheFirstThirdAndSixthOpenOfHome() {
        List<Integer> shownAt = new ArrayList<>();
        // Every opening after the first goes to settings and back to Home, then waits 2 s for the
        // panel. Over nine openings the panel must appear exactly at 1, 3 and 6.
        for (int open = 1; open <= 9; open++) {
            if (open > 1) {
                tap(activity, R.id.lay_toolbar_imv_settings);
                idle(500);
                tap(activity, R.id.backBtn);
            }
            idle(2000);
            if (shown(activity, R.id.adwall_view_more_apps)) {
                shownAt.add(open);
                // The panel is closed each time so the next opening starts without it.
                tap(activity, R.id.cross_btn_more_apps);
                assertFalse(shown(activity, R.id.adwall_view_more_apps));
            }
        }
        assertEquals(Arrays.asList(1, 3, 6), shownAt);
    }

    @Test
    public void shareOnTracingSavesTheScreenUnderPicturesAndOpensTheChooser() {
        // As on a device, the public folders lie in external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        tapItem(activity, R.id.frg_home_rcv_modules, 0);
        idle(900);
        tapItem(activity, R.id.frg_shapes_rcv_colors_submodules, 1);
        idle(900);

        tap(activity, R.id.frg_alphabets_rl_btn_share);
        // The child allows storage at the prompt. As on a device, managing all files can't be
        // granted there: only the system settings grant it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers are index-aligned with the requested permissions. Granted ones are also granted
        // on the application, so permission checks agree with the result that is delivered.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            boolean prompt = !asked.requestedPermissions[i].equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            answers[i] = prompt ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (prompt) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions[i]);
        }
        // The result is delivered by hand, as if the child had answered the system prompt.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);

        File[] saved = pictures.listFiles();
        // Exactly one non-empty image must have been written into Pictures.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The chooser wraps an ACTION_SEND whose stream is a content URI under the app's provider
        // authority. The URI ends with the saved file's name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.gardelor.kidslearning.provider", uri.getAuthority());
        assertEquals(saved[0].getName(), uri.getLastPathSegment());
    }
}

/*
 * Holds app-wide state and helpers in one instance that initInstance creates from the application
 * context. The constructor sets up Firebase, fills in defaults, and loads the saved user and sound
 * settings from a single SharedPreferences file. It then starts a remote config fetch and Mobile
 * Ads setup, both without waiting. Game screens feed right, wrong, sound and jigsaw events into
 * counters; shouldShowInterstitialAd checks them against remote config thresholds, and
 * showInterstitialGoogleAd shows a wall dialog, then the ad that loadInterstitialGoogleAd stored.
 * The class also plays sound effects and looping music, cuts an image into jigsaw pieces, starts
 * in-app review, and drives the toolbar through a callback the host activity sets.
 */
package com.gardelor.kidslearning;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.firebase.remoteconfig.ConfigSettingsCall;

import com.gardelor.kidslearning.Dialogs.AdWallDialog;
import com.gardelor.kidslearning.Dialogs.ForceUpdateDialog;
import com.gardelor.kidslearning.ImagePuzzleUtils.PuzzlePiece;
import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;
import com.gardelor.kidslearning.Models.Model_User;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.common.PlayCoreLogger;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewInfoRequest;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerImpl;
import com.google.android.play.core.review.ReviewResultReceiver;
import com.google.android.play.core.review.ReviewService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.google.android.play.core.tasks.CompletableTask;
import com.google.android.play.core.tasks.TaskCompletionSource;

import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Rotation;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

import com.google.firebase.auth.FirebaseUser;

public class Defaults {

    /**
     * Set once by initInstance; getInstance returns null until then.
     */
    private static Defaults ourInstance;
    /**
     * Gates playMedia. It is persisted under ALLOW_PLAYBACK and reloaded by loadAppSettings, where
     * it defaults to true.
     */
    public boolean isPlaybackAllowed;
    /**
     * Gates the looping music started by playBackgroundMedia. It is persisted under
     * ALLOW_BACKGROUND_SCORE_PLAYBACK.
     */
    public boolean isBgmPlaybackAllowed;
    /**
     * Raw sound ids that notifyCorrectSelection picks from at random; initializeDefaults replaces
     * this array.
     */
    public int[] lstSuccessSounds = new int[3];
    /**
     * Animation ids that getRandomAnimation picks from; initializeDefaults replaces this array.
     */
    public int[] lstRandomAnimations = new int[3];
    /**
     * 10 dp in pixels for the current screen, computed in initializeDefaults.
     */
    public int marginToast;
    /**
     * Static and may be null if the system returns no vibrator service; both vibrate paths check
     * for null first.
     */
    public static Vibrator vibrator;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One preferences file, named after the package plus "_preferences", holds both the user
     * fields and the sound settings.
     */
    private final SharedPreferences sharedPref;
    /**
     * One shared editor for every write; each writer calls commit, which saves synchronously
     * before returning.
     */
    private final SharedPreferences.Editor editor;
    /**
     * Each playMedia call releases this player and replaces it, so only one effect sounds at a
     * time.
     */
    public static MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Each playBackgroundMedia call releases this player and replaces it; the volume methods act
     * on whichever instance is current.
     */
    public static MediaPlayer bgmMediaPlayer = new MediaPlayer();
    public FirebaseAuth mAuth;
    public StrokeManager strokeManager;
    public boolean isFirstTimeHomeLoaded;
    public Model_User userInstance;
    private final Context mContext;
    /**
     * Set only through initToolbarStateCallBack; enableTouch and the back button methods
     * dereference it without a null check.
     */
    public CallBack.ToolbarState toolbarStateCallBack;
    /**
     * Ad unit ids tried in turn; updateAdIndex moves through them before each load.
     */
    public ArrayList<String> lstAdIds;
    /**
     * Starts at -1, so the first updateAdIndex call makes it 0.
     */
    public int adIndex;
    public static boolean isAdLoaded = false;
    /**
     * The four counters below are zeroed at session start and each time the ad wall is shown.
     */
    public int globalFailureCount;
    public int globalSuccessCount;
    public int globalSoundPlayCount;
    public int globalJigsawCount;
    /**
     * Static, so it is shared across activities; it holds the last ad loaded and becomes null
     * after a failed load.
     */
    public static InterstitialAd mInterstitialAd;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public FirebaseUser mUser;
    /**
     * Becomes true only inside the MobileAds initialization callback; until then no ad is loaded
     * or shown.
     */
    public boolean isGoogleAdsInitialized;
    public boolean isInterstitialGoogleAdLoaded;
    public boolean isProductAvailable;
    /**
     * When true, shouldShowInterstitialAd always returns false.
     */
    public boolean isProductPurchased;

    /**
     * Clears the flag first, so loads are refused while initialization is running. The callback
     * logs each mediation adapter's status and then sets the flag.
     */
    public void initGoogleAds() {
        isGoogleAdsInitialized = false;
        MobileAds.initialize(mContext, initializationStatus -> {
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                Log.d("LOG_KLA Mediation", String.format(
                        "Adapter name: %s, Description: %s, Latency: %d",
                        adapterClass, status.getDescription(), status.getLatency()));
            }

            isGoogleAdsInitialized = true;
        });
    }

    public void initFirebaseRemoteConfig() {
        // Takes the default Remote Config instance from the Firebase component registry of the
        // default app.
        mFirebaseRemoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // With a 30 s minimum interval, the repeated fetchAndActivate calls in the ad methods only
        // reach the server about every 30 s; fetches inside that window use cached values.
        configSettings.minimumFetchIntervalInSeconds = 30;
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(configSettings);
        FirebaseRemoteConfig config = mFirebaseRemoteConfig;
        // Applies the settings on the config's own executor; the returned task is not awaited.
        Tasks.call(config.executor, new ConfigSettingsCall(config, settings, 1));
        // Not awaited. Until a fetch activates, getBoolean reads false and getDouble reads 0 for
        // keys without defaults, so "shouldShowAds" stays false and no ad shows.
        mFirebaseRemoteConfig.fetchAndActivate();
    }

    /**
     * Rebuilds the session in order: takes the current Firebase user, which is null when signed
     * out, then starts a fresh user model and fills it from preferences. It then reloads the sound
     * flags and zeroes the counters. deleteUserData reuses this after clearing storage.
     */
    public void initUserSession() {
        mUser = mAuth.currentUser;
        userInstance = new Model_User();
        loadUserData();
        loadAppSettings();
        resetGlobalCounts();
    }

    public void updateGlobalFailureCount() {
        globalFailureCount++;
    }

    public void updateGlobalSuccessCount() {
        globalSuccessCount++;
    }

    public void updateGlobalSoundPlayCount() {
        globalSoundPlayCount++;
    }

    public void updateGlobalJigsawCount() {
        globalJigsawCount++;
    }

    /**
     * Every check needs ads initialized, no purchase and the remote "shouldShowAds" flag. After
     * that, any single counter at or above its remote threshold is enough. For example, with
     * showAdAfterFailure at 3, a third wrong answer makes 3 <= 3 true. A threshold read as 0 is
     * met even by a count of 0.
     */
    public boolean shouldShowInterstitialAd() {
        boolean shouldShowAd = mFirebaseRemoteConfig.getBoolean("shouldShowAds");
        double showAdCountARFS = mFirebaseRemoteConfig.getDouble("showAdAfterSuccess");
        double showAdCountAFC = mFirebaseRemoteConfig.getDouble("showAdAfterFailure");
        double showAdCountASPC = mFirebaseRemoteConfig.getDouble("showAdAfterSound");
        double showAdCountAJC = mFirebaseRemoteConfig.getDouble("showAdAfterJigsaw");
        // Both sides share the same gate, so the jigsaw count is just a fourth threshold beside
        // the other three.
        return ((isGoogleAdsInitialized && !isProductPurchased && shouldShowAd) && (showAdCountAFC <= globalFailureCount || showAdCountARFS <= globalSuccessCount || showAdCountASPC <= globalSoundPlayCount)) || ((isGoogleAdsInitialized && !isProductPurchased && shouldShowAd) && (showAdCountAJC <= globalJigsawCount));
    }

    public void loadInterstitialGoogleAd() {

        // Does nothing until the Mobile Ads callback has set isGoogleAdsInitialized.
        if(isGoogleAdsInitialized)
        {
            mFirebaseRemoteConfig.fetchAndActivate();
            // Cleared before the request, so the flag from an earlier load does not outlive this
            // one.
            isInterstitialGoogleAdLoaded = false;
            // Moves to the next id before use, so each load tries a different ad unit in rotation.
            updateAdIndex();
            AdRequest adRequest = new AdRequest.Builder().build();
            Bundle params = new Bundle();
            // The device details are captured now, for the failure event logged in the callback.
            int androidVersion = android.os.Build.VERSION.SDK_INT;
            String osVersion = Build.VERSION.CODENAME;
            String deviceInfo =
                    android.os.Build.BRAND + " "
                            + android.os.Build.MANUFACTURER + " "
                            + android.os.Build.MODEL + " "
                            + android.os.Build.PRODUCT;
            params.putInt("Ad Requested", adIndex);
            Defaults.getInstance().logFirebaseEvent("interstitial_admob_requested", params);
            // The load is asynchronous; the result arrives in one of the two callbacks below.
            InterstitialAd.load(mContext, lstAdIds.get(adIndex), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    isAdLoaded = true;
                    isInterstitialGoogleAdLoaded = true;
                    // Kept in the static field that showInterstitialGoogleAd reads when the ad
                    // wall is dismissed.
                    mInterstitialAd = interstitialAd;

                    Bundle params = new Bundle();
                    params.putInt("Ad Requested", adIndex);
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_loaded", params);
                    // Logs which mediation adapter served the ad.
                    Log.d("LOG_KLA Mediation", mInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isAdLoaded = false;
                    isInterstitialGoogleAdLoaded = false;
                    Bundle params = new Bundle();
                    params.putInt("Ad Requested", adIndex);
                    params.putInt("ErrorCode", loadAdError.getCode());
                    params.putString("Error", loadAdError.getMessage());
                    params.putString("App Version", "(-1)");
                    params.putInt("SDK Version", androidVersion);
                    params.putString("OS Version", osVersion);
                    params.putString("DeviceInfo", deviceInfo);
                    // Clearing the stored ad makes the ad wall's dismiss listener skip showing
                    // anything.
                    mInterstitialAd = null;
                    Log.d("LOG_KLA", "onAdFailedToLoad: " + params.toString());
                    Defaults.getInstance().logFirebaseEvent("interstitial_admob_failed_to_load", params);
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        }
    }

    /**
     * Returns true whenever the thresholds are met, even if no ad is loaded; the caller gets no
     * callbacks in that case. The counters reset at once, so the next ad needs the thresholds
     * reached again from zero.
     */
    public boolean showInterstitialGoogleAd(final Activity activity, final FullScreenContentCallback callbacks) {
        mFirebaseRemoteConfig.fetchAndActivate();
        if (shouldShowInterstitialAd()) {
            final Dialog dialog = new AdWallDialog(activity);
            resetGlobalCounts();
            // The ad is shown only after the wall dialog closes, whether the timeout or the user
            // closes it, and only if a loaded ad exists at that moment.
            dialog.setOnDismissListener(dismissed -> {
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(callbacks);
                    mInterstitialAd.show(activity);
                }
            });
            dialog.show();
            // A Handler with no arguments binds to the calling thread's looper, so this must run
            // on a looper thread such as the UI thread.
            new Handler().postDelayed(dialog::dismiss, Constants.AD_WALL_TIME_OUT);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads both flags from remote config. A null context or a false "shouldShowForceUpdate"
     * returns false without showing anything.
     */
    public boolean showForceUpdateDialog(Context context) {
        boolean shouldShowForceUpdate = mFirebaseRemoteConfig.getBoolean("shouldShowForceUpdate");
        boolean isForceUpdateCancelable = mFirebaseRemoteConfig.getBoolean("isForceUpdateCancelable");
        if (context != null && shouldShowForceUpdate) {
            new ForceUpdateDialog(context, isForceUpdateCancelable).show();
            return true;
        }
        return false;
    }

    /**
     * Logs show failures with the same device fields that the load failure event uses.
     */
    public void logAdFailedToShowError(AdError adError) {
        Bundle params = new Bundle();
        int errorCode = adError.getCode();
        int androidVersion = android.os.Build.VERSION.SDK_INT;
        String osVersion = Build.VERSION.CODENAME;
        String deviceInfo =
                android.os.Build.BRAND + " "
                        + android.os.Build.MANUFACTURER + " "
                        + android.os.Build.MODEL + " "
                        + android.os.Build.PRODUCT;
        params.putInt("ErrorCode", errorCode);
        params.putString("Error", adError.getMessage());
        params.putString("App Version", "(-1)");
        params.putInt("SDK Version", androidVersion);
        params.putString("OS Version", osVersion);
        params.putString("DeviceInfo", deviceInfo);
        Log.d("LOG_KLA", "onAdFailedToShow: " + params.toString());
        logFirebaseEvent("interstitial_admob_failed_to_open", params);
    }

    /**
     * Wraps around the list. With ten ids, index 9 is set to -1 and then incremented to 0;
     * starting from -1, the first call gives 0.
     */
    public void updateAdIndex() {
        if (adIndex == lstAdIds.size() - 1) {
            adIndex = -1;
        }
        adIndex++;
        Log.d("LOG_KLA", "updateAdIndex: " + adIndex);
    }


    public static Defaults getInstance() {
        return ourInstance;
    }

    /**
     * Only the first call creates the instance; later calls, even with another context, are
     * ignored.
     */
    public static void initInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new Defaults(context.getApplicationContext());
        }
    }

    /**
     * The order matters. Firebase is initialized before the Auth and Analytics instances are
     * fetched, and initializeDefaults runs before initUserSession, so the saved sound flags
     * override the default true values.
     */
    public Defaults(Context context) {
        mContext = context.getApplicationContext();
        sharedPref = context.getSharedPreferences(context.getApplicationInfo().packageName + "_preferences", Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        FirebaseApp.initializeApp(context.getApplicationContext());
        mAuth = FirebaseAuth.getInstance();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        initializeDefaults();
        initUserSession();
        initFirebaseRemoteConfig();
        initGoogleAds();
    }

    public void initStrokeManager(Context context, OnSuccessListener onSuccessListener,
                                  OnFailureListener onFailureListener) {
        // A second call returns at once, so its listeners never fire; the first call's download
        // task is the only one.
        if (strokeManager != null) {
            return;
        }
        strokeManager = new StrokeManager();
        strokeManager.setClearCurrentInkAfterRecognition(true);
        strokeManager.setTriggerRecognitionAfterInput(true);
        strokeManager.refreshDownloadedModelsStatus();
        strokeManager.reset();
        // Recognition uses the "en-US" model; the listeners are attached to its download task.
        strokeManager.setActiveModel("en-US");
        strokeManager
                .download()
                .addOnFailureListener(onFailureListener)
                .addOnSuccessListener(onSuccessListener)
                .addOnCompleteListener(task -> Log.d("LOG_KLA", "initStrokeManager: Complete"));
    }

    public void initializeDefaults() {
        // For example, at a display density of 2.0, 10 dp becomes 20 px.
        marginToast = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, mContext.getResources().getDisplayMetrics());
        isPlaybackAllowed = true;
        isBgmPlaybackAllowed = true;
        isFirstTimeHomeLoaded = true;
        isProductAvailable = false;
        isProductPurchased = false;
        // Four sounds, each picked with equal chance.
        lstSuccessSounds = new int[]{R.raw.success_sound_1, R.raw.success_sound_2, R.raw.success_sound_3, R.raw.success_sound_4};
        // The two animations each appear twice, so each is picked half the time.
        lstRandomAnimations = new int[]{R.anim.anim_click_roll, R.anim.anim_click_decreasing_bounce, R.anim.anim_click_roll,
                R.anim.anim_click_decreasing_bounce};
        // -1 so that the first updateAdIndex yields index 0.
        adIndex = -1;
        lstAdIds = new ArrayList<>();
        // Ten entries, rotated by updateAdIndex.
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
        lstAdIds.add("ca-app-pub-0000000000000000/0000000000");
    }

    /**
     * Plays confetti only when a view is given; the sound and the success count happen either way.
     */
    public void notifyCorrectSelection(KonfettiView konfettiView) {
        Drawable star =
                mContext.getResources().getDrawable(R.drawable.shp_rect_rounded_purple);
        long duration = TimeUnit.MILLISECONDS.toMillis(100);
        // Emits up to 100 pieces over 100 ms.
        EmitterConfig emitter = new Emitter(duration, TimeUnit.MILLISECONDS).max(100);
        if (konfettiView != null) {
            List<Integer> colors = Arrays.asList(0xFCE18A, 0xFF726D, 0xF4306D, 0xB48DEF

            );
            List<Shape> shapes = Arrays.asList(Shape.Square.INSTANCE, Shape.Circle.INSTANCE, new Shape.DrawableShape(star, true));
            // spread 360, speed 0 to 30, from the middle a third of the way down
            Party party = new Party(0, 360, 0f, 30.0f, 0.9f,
                    Arrays.asList(Size.Companion.getSMALL(), Size.Companion.getMEDIUM(), Size.Companion.getLARGE()),
                    colors, shapes, 2000L, true, new Position.Relative(0.5, 0.3), 0, new Rotation(), emitter);
            konfettiView.start(party);
        }
        Random rand = new Random();
        // Draws an index in 0 to length - 1, which is 0..3 for the four sounds.
        playMedia(lstSuccessSounds[rand.nextInt(lstSuccessSounds.length)]);
        updateGlobalSuccessCount();
    }

    /**
     * A wrong answer vibrates for 500 ms, shakes the given view if there is one, and counts toward
     * the failure threshold.
     */
    public void notifyIncorrectSelection(View view) {

        if (vibrator != null) {
            vibrator.vibrate(500);
        }

        if (view != null) {
            final Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);
            view.startAnimation(shake);
        }
        updateGlobalFailureCount();
    }

    public void vibrate(long milliSeconds) {
        if (vibrator != null) {
            vibrator.vibrate(milliSeconds);
        }
    }

    /**
     * Uses the physical horizontal dpi, not the logical density bucket. For example, an xdpi of
     * 320 gives 20 dp × 2 = 40 px.
     */
    public int dpToPx(Context context, int dp) {
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        float px = dp * (xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public float pxToSp(Context context, float px) {
        // For example, 30 px at a scaledDensity of 3.0 gives 10 sp.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public void playBackgroundMedia() {

        // Besides the music flag, the check includes the effect player. The previous music player
        // is released before the new one is created, so two tracks never overlap.
        if (mediaPlayer != null && mContext != null && isBgmPlaybackAllowed) {
            bgmMediaPlayer.release();
            bgmMediaPlayer = MediaPlayer.create(mContext, R.raw.audio_bg_music);
            bgmMediaPlayer.setLooping(true);
            // The base music volume of 0.07; increaseBgmVolume raises it to 0.15 and
            // resetBgmVolume returns it here.
            bgmMediaPlayer.setVolume(0.07f, 0.07f);
            try {
                bgmMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no effect unless music is allowed and currently playing.
     */
    public void increaseBgmVolume() {
        if (isBgmPlaybackAllowed && bgmMediaPlayer.isPlaying()) {
            bgmMediaPlayer.setVolume(0.15f, 0.15f);
        }
    }

    public void resetBgmVolume() {
        if (isBgmPlaybackAllowed && bgmMediaPlayer.isPlaying()) {
            bgmMediaPlayer.setVolume(0.07f, 0.07f);
        }
    }

    /**
     * A resource id of 0 is ignored, as is any call while playback is disabled. The release stops
     * the previous sound before the new one is created.
     */
    public void playMedia(int id) {

        if (mediaPlayer != null && mContext != null && isPlaybackAllowed && id != 0) {
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(mContext, id);
            try {
                mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turning playback off also stops any effect in progress. The setting is saved synchronously.
     */
    public void updatePlayBackAllowed(boolean state) {
        isPlaybackAllowed = state;
        if (!isPlaybackAllowed && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        editor.putBoolean(Constants.SavedSettingsKeys.ALLOW_PLAYBACK, isPlaybackAllowed);
        editor.commit();
    }

    /**
     * Updates the in-memory user and the saved value together, so loadUserData later returns the
     * same age.
     */
    public void updateUserAge(int age) {
        userInstance.setAge(age);
        editor.putInt(Constants.SavedUserKeys.AGE, age);
        editor.commit();
    }

    public void updateUserAvatar(int newAvatarId) {
        userInstance.setAvatarResource(newAvatarId);
        editor.putInt(Constants.SavedUserKeys.AVATAR, newAvatarId);
        editor.commit();
    }

    /**
     * Logs the toggle, starts or stops the music, then saves the choice synchronously.
     */
    public void updateBgmPlayBackAllowed(boolean state) {
        isBgmPlaybackAllowed = state;
        if (isBgmPlaybackAllowed) {
            Defaults.getInstance().logFirebaseEvent("audio_button_tapped_on", null);
            playBackgroundMedia();
        } else {
            if (bgmMediaPlayer.isPlaying()) {
                bgmMediaPlayer.stop();
            }
            Defaults.getInstance().logFirebaseEvent("audio_button_tapped_off", null);
        }
        editor.putBoolean(Constants.SavedSettingsKeys.ALLOW_BACKGROUND_SCORE_PLAYBACK, isBgmPlaybackAllowed);
        editor.commit();
    }

    /**
     * Both flags default to true when nothing has been saved.
     */
    public void loadAppSettings() {
        isPlaybackAllowed = sharedPref.getBoolean(Constants.SavedSettingsKeys.ALLOW_PLAYBACK, true);
        isBgmPlaybackAllowed = sharedPref.getBoolean(Constants.SavedSettingsKeys.ALLOW_BACKGROUND_SCORE_PLAYBACK, true);
    }

    /**
     * deleteUserData calls this after clearing the file, so the sound choices survive a logout.
     */
    public void saveAppSettings() {
        editor.putBoolean(Constants.SavedSettingsKeys.ALLOW_PLAYBACK, isPlaybackAllowed);
        editor.putBoolean(Constants.SavedSettingsKeys.ALLOW_BACKGROUND_SCORE_PLAYBACK, isBgmPlaybackAllowed);
        editor.commit();
    }

    /**
     * Forces the font scale to 1 by making scaledDensity equal density. For example, with a
     * fontScale of 1.3 and a density of 2.0, scaledDensity becomes 2.0 instead of 2.6, so sp sizes
     * match dp.
     */
    public void regulateFontScale(Configuration configuration, Context context) {
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Returns the same context object; it only writes to the DisplayMetrics and Configuration
     * objects that the context's resources return.
     */
    public Context regulateDisplayScale(Context context) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();
        String manufacturer = android.os.Build.MANUFACTURER;
        // The density ratio is densityDpi / 160. For example, 440 dpi gives 2.75.
        float density = metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
        // For the two manufacturers named in Constants.DeviceManufacturer, the ratio snaps to a
        // bucket. Up to 1.6 gives HIGH (240), below 2.5 gives XHIGH (320), and below 3.5 gives
        // XXHIGH (480). Up to 4.5 gives XXXHIGH (640), and anything higher gives 800.
        if (manufacturer.equalsIgnoreCase(Constants.DeviceManufacturer.Samsung)
                || manufacturer.equalsIgnoreCase(Constants.DeviceManufacturer.Huawei)) {
            if (density <= 1.6) {
                config.densityDpi = DisplayMetrics.DENSITY_HIGH;
            } else if (density < 2.5) {
                config.densityDpi = DisplayMetrics.DENSITY_XHIGH;
            } else if (density < 3.5) {
                config.densityDpi = DisplayMetrics.DENSITY_XXHIGH;
                // A ratio strictly between 2.9 and 3.0 goes to XXXHIGH instead of XXHIGH; for
                // example, 470 dpi gives 2.9375.
                if (density > 2.9 && density < 3.0) {
                    config.densityDpi = DisplayMetrics.DENSITY_XXXHIGH;
                }
            } else if (density <= 4.5) {
                config.densityDpi = DisplayMetrics.DENSITY_XXXHIGH;
            } else {
                config.densityDpi = 800;
            }
        } else if (sdk >= Build.VERSION_CODES.N && metrics.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            metrics.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        }

        return context;
    }

    /**
     * Preconditions: the view must hold a BitmapDrawable and be laid out, and the row and column
     * counts must be positive. Each piece after the first row or column reaches a third of a cell
     * up or left into its neighbour, which gives room for that edge's tab.
     */
    public ArrayList<PuzzlePiece> splitImage(Context context, ImageView img, int density, int piecesRows, int piecesColumns, int puzzleColorId) {

        ArrayList<PuzzlePiece> pieces = new ArrayList<>(piecesRows * piecesColumns);
        // The picture itself, not the view's snapshot: it is scaled and cropped below as the view
        // shows it.
        Bitmap bitmap = ((BitmapDrawable) img.getDrawable()).getBitmap();
        // Sets the density on the source bitmap; the outline canvas below gets the same value.
        bitmap.setDensity(density);

        // Returns {left, top, width, height} of the image as the view displays it.
        int[] pos = getBitmapPositionInsideImageView(img);
        int startX = pos[0];
        int startY = pos[1];
        int bitmapWidth = pos[2];
        int bitmapHeight = pos[3];
        // Removes the overflow on both sides. For example, an image displayed 1200 px wide in a
        // 1000 px view has left -100, so the crop is 1000 px wide starting at x = 100.
        bitmapWidth = bitmapWidth - Math.abs(startX) * 2;
        bitmapHeight = bitmapHeight - Math.abs(startY) * 2;
        // Scales to the displayed size first, so that the crop offsets are in display pixels.
        bitmap = Bitmap.createScaledBitmap(bitmap, pos[2], pos[3], true);
        bitmap = Bitmap.createBitmap(bitmap, Math.abs((startX)), Math.abs((startY)), bitmapWidth, bitmapHeight);

        // Integer division: 1000 px over 3 columns gives cells of 333 px, and the last pixel is
        // left out.
        int pieceWidth = bitmap.getWidth() / piecesColumns;
        int pieceHeight = bitmap.getHeight() / piecesRows;

        int yCoord = 0;
        for (int row = 0; row < piecesRows; row++) {
            int xCoord = 0;
            for (int col = 0; col < piecesColumns; col++) {
                // With a cell of 333, the overlap is 111, so a piece in column 1 starts at x = 333
                // - 111 = 222 and is 444 px wide.
                int matchedWidth = 0;
                int matchedHeight = 0;
                if (col > 0) {
                    matchedWidth = pieceWidth / 3;
                }
                if (row > 0) {
                    matchedHeight = pieceHeight / 3;
                }
                int pieceX = xCoord - matchedWidth;
                int pieceY = yCoord - matchedHeight;
                Bitmap pieceBitmap = Bitmap.createBitmap(bitmap, pieceX, pieceY, pieceWidth + matchedWidth, pieceHeight + matchedHeight);
                PuzzlePiece piece = new PuzzlePiece(context);
                piece.setImageBitmap(pieceBitmap);
                // Positions are offset by the view's left and top, so the pieces line up with the
                // image in the parent's coordinates.
                piece.xCoord = pieceX + img.getLeft();
                piece.yCoord = pieceY + img.getTop();
                piece.pieceWidth = pieceWidth + matchedWidth;
                piece.pieceHeight = pieceHeight + matchedHeight;

                Bitmap pieceBitmapOutline = Bitmap.createBitmap(pieceWidth + matchedWidth, pieceHeight + matchedHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pieceBitmapOutline);
                canvas.setDensity(density);
                Path path = new Path();
                // The path starts at the cell's own top-left corner, inside the overlap margins.
                path.moveTo(matchedWidth, matchedHeight);
                int revHeight;
                // The first row gets a straight top edge. Other rows get a tab between 1/3 and 2/3
                // of the width, pushed up into the overlap by a third of the cell height.
                if (row == 0) {
                    path.lineTo(pieceBitmap.getWidth(), matchedHeight);
                } else if (row > 0) {
                    revHeight = pieceHeight / 3;
                    path.lineTo(matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 3, matchedHeight);
                    path.cubicTo((matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 6),
                            matchedHeight - revHeight,
                            matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 6 * 5,
                            matchedHeight - revHeight,
                            matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 3 * 2,
                            matchedHeight);
                    path.lineTo(pieceBitmap.getWidth(), matchedHeight);
                }

                // Each column except the last gets a notch cut into the right edge, to fit the
                // left tab of the next piece; its depth is pieceHeight / 3.
                if (col != piecesColumns - 1) // Draw right edge curves
                {
                    int revWidth = pieceHeight / 3;
                    path.lineTo(pieceBitmap.getWidth(), matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 3);
                    path.cubicTo(pieceBitmap.getWidth() - revWidth,
                            matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 6,
                            pieceBitmap.getWidth() - revWidth,
                            matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 6 * 5,
                            pieceBitmap.getWidth(),
                            matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 3 * 2);
                }

                path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());

                // Each row except the last gets a notch cut up into the bottom edge, matching the
                // top tab of the piece below, which runs the other way.
                if (row != piecesRows - 1) {
                    revHeight = pieceHeight / 3;
                    path.lineTo(matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 3 * 2, pieceBitmap.getHeight());
                    path.cubicTo(
                            matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 6 * 5,
                            pieceBitmap.getHeight() - revHeight,
                            matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 6,
                            pieceBitmap.getHeight() - revHeight,
                            matchedWidth + (pieceBitmap.getWidth() - matchedWidth) / 3,
                            pieceBitmap.getHeight());

                }

                path.lineTo(matchedWidth, pieceBitmap.getHeight());


                // The first column closes with a straight left edge. Others bulge left into the
                // overlap, mirroring the notch of the piece to their left.
                if (col == 0) {
                    path.close();
                } else {
                    int revWidth = pieceHeight / 3;
                    path.lineTo(matchedWidth, matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 3 * 2);
                    path.cubicTo(matchedWidth - revWidth,
                            matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 6 * 5,
                            matchedWidth - revWidth,
                            matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 6,
                            matchedWidth,
                            matchedHeight + (pieceBitmap.getHeight() - matchedHeight) / 3);

                    path.close();
                }

                // The shape is filled in opaque black first. SRC_IN then keeps image pixels only
                // where that fill is, so everything outside the outline stays transparent.
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(pieceBitmap, 0, 0, paint);

                // A 1.5 px border in the puzzle colour, then a 12 % black stroke over it (alpha
                // 0x20), which darkens the border slightly.
                paint = new Paint();
                paint.setColor(mContext.getResources().getColor(puzzleColorId));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5f);
                canvas.drawPath(path, paint);

                paint = new Paint();
                paint.setColor(0x20000000);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.5f);
                canvas.drawPath(path, paint);

                // Replaces the plain rectangular bitmap set earlier, which was only the source for
                // the masked image.
                piece.setImageBitmap(pieceBitmapOutline);
                pieces.add(piece);
                // The grid advances by a full cell; the overlap belongs only to the piece being
                // built.
                xCoord += pieceWidth;
            }
            yCoord += pieceHeight;
        }

        return pieces;
    }

    /**
     * Returns all zeros when there is no view or drawable.
     */
    private int[] getBitmapPositionInsideImageView(ImageView imageView) {
        int[] returnedPos = new int[4]; // left, top, width, height
        if (imageView == null || imageView.getDrawable() == null) {
            return returnedPos;
        }
        // Get image dimensions

        float[] matrixValues = new float[9];
        imageView.getImageMatrix().getValues(matrixValues);
        // Extract the scale values using the constants (if aspect ratio maintained, scaleX == scaleY)
        final float scaleX = matrixValues[Matrix.MSCALE_X];
        final float scaleY = matrixValues[Matrix.MSCALE_Y];
        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        final Drawable drawable = imageView.getDrawable();
        final int origW = drawable.getIntrinsicWidth();
        final int origH = drawable.getIntrinsicHeight();

        // The displayed size is the intrinsic size times the matrix scale.
        final int actW = Math.round(origW * scaleX);
        final int actH = Math.round(origH * scaleY);

        returnedPos[2] = actW;
        returnedPos[3] = actH;
        int imgViewW = imageView.getWidth();
        int imgViewH = imageView.getHeight();

        // Assumes the image is centred: the offset is half the spare space, and it is negative
        // when the image overflows. For example, a 500×500 drawable at scale 2 in a 1000×800 view
        // gives width and height 1000, left 0 and top -100.
        int top = (imgViewH - actH) / 2;
        int left = (imgViewW - actW) / 2;

        returnedPos[0] = left;
        returnedPos[1] = top;

        return returnedPos;
    }

    /**
     * Loads a new Animation on each call, with a random pick from lstRandomAnimations.
     */
    public Animation getRandomAnimation(Activity mActivity) {
        Random rand = new Random();
        return AnimationUtils.loadAnimation(mActivity, lstRandomAnimations[rand.nextInt(lstRandomAnimations.length)]);
    }

    /**
     * Anything not yet saved falls back to defaults: the name "User", null ids and email, not
     * logged in, age 0, and the first unselected avatar.
     */
    public void loadUserData() {
        userInstance.setUuid(sharedPref.getString(Constants.SavedUserKeys.UUID, null));
        userInstance.setAuth(sharedPref.getString(Constants.SavedUserKeys.AUTH, null));
        userInstance.setName(sharedPref.getString(Constants.SavedUserKeys.NAME, "User"));
        userInstance.setEmail(sharedPref.getString(Constants.SavedUserKeys.EMAIL, null));
        userInstance.setLoggedIn(sharedPref.getBoolean(Constants.SavedUserKeys.IS_LOGGED_IN, false));
        userInstance.setAge(sharedPref.getInt(Constants.SavedUserKeys.AGE, 0));
        userInstance.setAvatarResource(sharedPref.getInt(Constants.SavedUserKeys.AVATAR, R.drawable.img_avatar_1_unslctd));
    }

    public void saveUserData() {
        // Needs a non-null mUser, which initUserSession takes from the current Firebase user. The
        // age and avatar saved below come from this new model, not from the one loaded earlier.
        userInstance = new Model_User(mUser.getDisplayName(), mUser.getEmail(), mUser.getUid(), mUser.zzf(), 0);
        userInstance.setLoggedIn(true);
        editor.putString(Constants.SavedUserKeys.UUID, mUser.getUid());
        // The value from zzf() is stored under the AUTH key.
        editor.putString(Constants.SavedUserKeys.AUTH, mUser.zzf());
        editor.putString(Constants.SavedUserKeys.NAME, mUser.getDisplayName());
        editor.putString(Constants.SavedUserKeys.EMAIL, mUser.getEmail());
        editor.putBoolean(Constants.SavedUserKeys.IS_LOGGED_IN, userInstance.isLoggedIn());
        editor.putInt(Constants.SavedUserKeys.AGE, userInstance.getAge());
        editor.putInt(Constants.SavedUserKeys.AVATAR, userInstance.getAvatarResource());
        editor.commit();
    }

    public void deleteUserData() {
        // clear wipes every key, settings included. saveAppSettings then writes the in-memory
        // sound flags back before the session is rebuilt from the now-empty user fields.
        editor.clear();
        editor.commit();
        saveAppSettings();
        initUserSession();
    }

    public void resetGlobalCounts() {
        globalFailureCount = 0;
        globalSoundPlayCount = 0;
        globalSuccessCount = 0;
        globalJigsawCount = 0;
    }

    /**
     * Skipped if no analytics instance was obtained. params may be null, as the music toggle
     * events pass.
     */
    public void logFirebaseEvent(String eventName, Bundle params) {
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.eventRecorder.zzy(eventName, params);
        }
    }

    public void enableTouch(boolean state) {
        // Precondition: initToolbarStateCallBack must have been called. The back button methods
        // below depend on it too.
        toolbarStateCallBack.enableTouch(state);
    }

    public void hideBackButton() {
        toolbarStateCallBack.setBackButtonVisibility(View.GONE);
    }

    public void showBackButton() {
        toolbarStateCallBack.setBackButtonVisibility(View.VISIBLE);
    }

    public void logout() {
        // Signing out first means the initUserSession inside deleteUserData sees no current user,
        // so mUser becomes null.
        mAuth.signOut();
        deleteUserData();
    }

    public void setBackButtonText(String text) {
        toolbarStateCallBack.setBackButtonText(text);
    }

    /**
     * Initialize the toolbar callbacks from your parent activity
     *
     * @param callback
     */
    public void initToolbarStateCallBack(CallBack.ToolbarState callback) {
        // Only one callback is held; a later call replaces the earlier one.
        toolbarStateCallBack = callback;
    }

    /**
     * Requests the in-app review info from the Play Store and launches the review flow once it is available
     * */
    public void requestInAppReview(Activity mActivity)
    {
        // Falls back to the activity itself if it has no application context.
        Context context = mActivity.getApplicationContext();
        if (context == null)
        {
            context = mActivity;
        }
        ReviewManagerImpl manager = new ReviewManagerImpl(new ReviewService(context));
        ReviewService reviewService = manager.service;
        PlayCoreLogger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", reviewService.packageName);
        CompletableTask requestTask;
        // Without a connection to the Play Store service, the task fails with a ReviewException,
        // so handleReviewTask only logs it.
        if (reviewService.connection == null)
        {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewException reviewError = new ReviewException();
            requestTask = new CompletableTask<>();
            requestTask.setException(reviewError);
        }
        else
        {
            TaskCompletionSource completionSource = new TaskCompletionSource();
            // One completion source is passed twice to the request; the task it completes becomes
            // the request task.
            reviewService.connection.send(new ReviewInfoRequest(reviewService, completionSource, completionSource), completionSource);
            requestTask = completionSource.task;
        }
        // Both branches end here, so success or failure always reaches handleReviewTask.
        requestTask.addOnCompleteListener(task -> handleReviewTask(manager, mActivity, task));
    }

    /**
     * When reviewInfo.isNoOp() is true, no UI is launched and the launch task completes at once.
     * Otherwise the review flow runs through PlayCoreDialogWrapperActivity.
     */
    public static void handleReviewTask(ReviewManager manager, Activity mActivity, com.google.android.play.core.tasks.Task reviewTask)
    {
        // On failure, only the exception message is logged.
        if (reviewTask.isSuccessful())
        {
            ReviewInfo reviewInfo = (ReviewInfo) reviewTask.getResult();
            // The cast holds for managers built by requestInAppReview.
            ReviewManagerImpl reviewManager = (ReviewManagerImpl) manager;
            CompletableTask launchTask;
            if (reviewInfo.isNoOp())
            {
                launchTask = new CompletableTask<>();
                launchTask.setResult(null);
            }
            else
            {
                Intent intent = new Intent(mActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent());
                // Passes the activity's system UI flags, so the wrapper window keeps the same bar
                // visibility.
                intent.putExtra("window_flags", mActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                // The receiver completes the launch task on the manager's handler when the review
                // flow reports back.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, completionSource));
                mActivity.startActivity(intent);
                launchTask = completionSource.task;
            }
            launchTask.addOnCompleteListener(task -> onReviewFlowFinished(task));
        }
        else
            Log.d("LOG_KLA", "requestInAppReview: "+reviewTask.getException().getMessage());
    }

    public static void onReviewFlowFinished(com.google.android.play.core.tasks.Task flowTask)
    {
        // Nothing to do once the review flow has finished
    }

    /**
     * Completion step of the recognizer download started in initStrokeManager; it only logs.
     */
    public static void onTaskComplete(Task task)
    {
        Log.d("LOG_KLA", "initStrokeManager: Complete");
    }

    /**
     * Tries the store app's "market" scheme first. If no activity handles it, a web link to the
     * same listing opens instead, and other exceptions are only printed.
     */
    public void navToRateApp(Activity mActivity)
    {
        try
        {
            String appPackage = "com.example.app";
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the store in its own task, with no history entry, so going back returns to
            // this app.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            mActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.app")));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }



}

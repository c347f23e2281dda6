/*
 * Android application subclass that prepares the process at start-up. attachBaseContext installs
 * the secondary dex files through MultiDex. onCreate then stores the instance in two static fields
 * and hands it to Defaults.initInstance. The font helpers and getFont read those statics, so they
 * depend on onCreate having run. setLanguageSpecificFonts picks asset file names by text
 * direction, then swaps entries in Typeface's private static tables by reflection, while the
 * remaining methods serve single activities: density bucket, full-screen mode, logging, and a
 * stored app id and signature with resource fallbacks.
 */
package com.gardelor.kidslearning;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.WindowManager;

import androidx.multidex.MultiDex;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class Application extends android.app.Application {

    /**
     * Overwritten on every getDensityDpi call, so it only ever holds the metrics of the last
     * activity asked about.
     */
    private DisplayMetrics displaymetrics;
    /**
     * Asset paths per family and style start empty; setLanguageSpecificFonts assigns only the
     * normal, light and sans-normal ones, so the medium, sans bold and italic, serif and monospace
     * paths keep their initial value.
     */
    private String DEFAULT_NORMAL_BOLD_FONT_FILENAME = "";
    private String DEFAULT_NORMAL_BOLD_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_NORMAL_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_NORMAL_NORMAL_FONT_FILENAME = "";
    private String DEFAULT_LIGHT_FONT_FILENAME = "";
    private String DEFAULT_LIGHT_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_MEDIUM_FONT_FILENAME = "";
    private String DEFAULT_MEDIUM_ITALIC_FONT_FILENAME = "";
    /**
     * Family name whose entry in the system font map setThemeDefaultFonts replaces.
     */
    private static final String THEME_DEFAULT_FONT = "serif";
    private String DEFAULT_SANS_BOLD_FONT_FILENAME = "";
    private String DEFAULT_SANS_BOLD_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_SANS_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_SANS_NORMAL_FONT_FILENAME = "";
    private String DEFAULT_SERIF_BOLD_FONT_FILENAME = "";
    private String DEFAULT_SERIF_BOLD_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_SERIF_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_SERIF_NORMAL_FONT_FILENAME = "";
    private String DEFAULT_MONOSPACE_BOLD_FONT_FILENAME = "";
    private String DEFAULT_MONOSPACE_BOLD_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_MONOSPACE_ITALIC_FONT_FILENAME = "";
    private String DEFAULT_MONOSPACE_NORMAL_FONT_FILENAME = "";
    /**
     * Both statics get the same instance in onCreate and are null until then; mContext is public,
     * so other classes can read it directly.
     */
    public static Context mContext;
    private static Application applicationContext;
    /**
     * Outer keys of the cache that setTypeFaceDefaults builds, one per family.
     */
    private static final int normal_idx = 0;
    private static final int sans_idx = 1;
    private static final int serif_idx = 2;
    private static final int monospace_idx = 3;


    /**
     * Runs before onCreate, so the statics are still null and only this object's own context is
     * used here. If no ApplicationInfo can be had it returns early and skips the final log line.
     * Any other failure is logged with its exception, then rethrown as a RuntimeException whose
     * text carries the original message, which stops start-up.
     */
    @Override
    public void attachBaseContext(Context base) {
        // The base context must be attached first, because getApplicationInfo below reads through
        // it.
        super.attachBaseContext(base);
        // Installs the secondary dex files unless the VM already supports multidex
        HashSet installedApks = MultiDex.installedApks;
        Log.i("MultiDex", "Installing application");
        String message;
        if (MultiDex.vmHasMultidexSupport) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // The APK source path and the app data directory tell MultiDex where to read the
                // extra dex files and where it may write.
                MultiDex.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException(new StringBuilder("MultiDex installation failed (").append(e.getMessage()).append(").")
                        .toString());
            }
        }
        Log.i("MultiDex", message);
    }

    /**
     * Returns null until onCreate has assigned the static.
     */
    public static Application getInstance(){
        return applicationContext;
    }

    /**
     * Uses the Arabic DIN assets when rtl is true and Roboto otherwise, then applies the regular
     * face to the serif family. Failures while loading assets or reflecting are printed and
     * swallowed, so the caller gets no signal. The path fields stay changed even then. Needs
     * mContext, so call it only after onCreate.
     */
    public void setLanguageSpecificFonts(boolean rtl) {
        if (rtl) {
            DEFAULT_NORMAL_BOLD_FONT_FILENAME = "fonts/din_arabic_bold.otf";
            DEFAULT_NORMAL_BOLD_ITALIC_FONT_FILENAME = "fonts/din_arabic_bold.otf";
            DEFAULT_NORMAL_ITALIC_FONT_FILENAME = "fonts/din_arabic_regular.otf";
            DEFAULT_NORMAL_NORMAL_FONT_FILENAME = "fonts/din_arabic_regular.otf";
            DEFAULT_SANS_NORMAL_FONT_FILENAME = "fonts/din_arabic_regular.otf";
            DEFAULT_LIGHT_FONT_FILENAME = "fonts/din_arabic_regular.otf";
            DEFAULT_LIGHT_ITALIC_FONT_FILENAME = "fonts/din_arabic_regular.otf";
        } else {
            DEFAULT_NORMAL_BOLD_FONT_FILENAME = "fonts/roboto_black.ttf";
            DEFAULT_NORMAL_BOLD_ITALIC_FONT_FILENAME = "fonts/roboto_black.ttf";
            DEFAULT_NORMAL_ITALIC_FONT_FILENAME = "fonts/roboto.ttf";
            DEFAULT_NORMAL_NORMAL_FONT_FILENAME = "fonts/roboto.ttf";
            DEFAULT_SANS_NORMAL_FONT_FILENAME = "fonts/roboto.ttf";
            DEFAULT_LIGHT_FONT_FILENAME = "fonts/roboto.ttf";
            DEFAULT_LIGHT_ITALIC_FONT_FILENAME = "fonts/roboto.ttf";
        }
        try {
            setThemeDefaultFonts(THEME_DEFAULT_FONT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces Typeface's private static system font map with a copy in which a lookup of
     * defaultFontName ("serif" from the caller) yields the regular asset face. A missing asset
     * or a missing field throws here, and the caller catches it.
     */
    private void setThemeDefaultFonts(String defaultFontName) throws IllegalAccessException, NoSuchFieldException {
        Typeface normalFont = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_NORMAL_NORMAL_FONT_FILENAME);
        Typeface boldFont = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_NORMAL_BOLD_FONT_FILENAME);
        Typeface italicFont = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_NORMAL_ITALIC_FONT_FILENAME);
        Typeface boldItalicFont = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_NORMAL_BOLD_ITALIC_FONT_FILENAME);
        // The replacement goes in first so that putIfAbsent below cannot overwrite it. Example:
        // with serif, sans-serif and monospace in the system map, the result keeps sans-serif and
        // monospace as they were and maps serif to the regular asset.
        Map<String, Typeface> newMap = new HashMap<>();
        newMap.put(defaultFontName, normalFont);
        Field staticField = Typeface.class.getDeclaredField("sSystemFontMap");
        staticField.setAccessible(true);
        // The other families are kept; only defaultFontName is replaced.
        ((Map<String, Typeface>) staticField.get(null)).forEach(newMap::putIfAbsent);
        // A new map is set rather than the old one mutated, so the previous map object itself is
        // left unchanged.
        staticField.set(null, newMap);
    }


    /**
     * Builds a two-level cache whose outer key is the family index and whose inner keys 0 to 3
     * hold regular, bold, italic and bold-italic, then sets it as Typeface's private static
     * sTypefaceCache. The new cache holds only the given index, so entries for any other index are
     * gone after the call.
     */
    private void setTypeFaceDefaults(Typeface n, Typeface b, Typeface i, Typeface bi, int index) throws IllegalAccessException, NoSuchFieldException {
        Field staticField = Typeface.class.getDeclaredField("sTypefaceCache");
        staticField.setAccessible(true);
        LongSparseArray<LongSparseArray<Typeface>> newMap = new LongSparseArray<>(3);
        staticField.get(newMap);
        LongSparseArray<Typeface> sparseArray = new LongSparseArray<>(4);
        sparseArray.put(0L, n);
        sparseArray.put(1L, b);
        sparseArray.put(2L, i);
        sparseArray.put(3L, bi);
        newMap.put(index, sparseArray);
        staticField.set(null, newMap);
    }

    /**
     * Loads the four sans assets and stores them under sans_idx; a createFromAsset or reflection
     * failure propagates to the caller.
     */
    private void setDefaultFontForTypeFaceSans() throws IllegalAccessException, NoSuchFieldException {
        Typeface b = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SANS_BOLD_FONT_FILENAME);
        Typeface i = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SANS_ITALIC_FONT_FILENAME);
        Typeface bi = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SANS_BOLD_ITALIC_FONT_FILENAME);
        setTypeFaceDefaults(Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SANS_NORMAL_FONT_FILENAME), b, i, bi, sans_idx);
    }

    /**
     * Same steps with the serif asset paths, stored under serif_idx.
     */
    private void setDefaultFontForTypeFaceSansSerif() throws IllegalAccessException, NoSuchFieldException {
        Typeface b = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SERIF_BOLD_FONT_FILENAME);
        Typeface i = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SERIF_ITALIC_FONT_FILENAME);
        Typeface bi = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SERIF_BOLD_ITALIC_FONT_FILENAME);
        setTypeFaceDefaults(Typeface.createFromAsset(mContext.getAssets(), DEFAULT_SERIF_NORMAL_FONT_FILENAME), b, i, bi, serif_idx);
    }

    /**
     * Same steps with the monospace asset paths, stored under monospace_idx.
     */
    private void setDefaultFontForTypeFaceMonospace() throws IllegalAccessException, NoSuchFieldException {
        Typeface b = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_MONOSPACE_BOLD_FONT_FILENAME);
        Typeface i = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_MONOSPACE_ITALIC_FONT_FILENAME);
        Typeface bi = Typeface.createFromAsset(mContext.getAssets(), DEFAULT_MONOSPACE_BOLD_ITALIC_FONT_FILENAME);
        setTypeFaceDefaults(Typeface.createFromAsset(mContext.getAssets(), DEFAULT_MONOSPACE_NORMAL_FONT_FILENAME), b, i, bi, monospace_idx);
    }

    /**
     * Maps the display's densityDpi to a bucket name, folding in-between densities into a listed
     * bucket. For example, a 420 dpi screen falls through to XXHDPI and a 280 dpi screen to XHDPI.
     * Any density not listed in the switch returns an empty string.
     */
    public String getDensityDpi(Activity activity) {
        displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        String density = "";

        switch (displaymetrics.densityDpi) {
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                density = "XXXHDPI";
                break;
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH:
                density = "XXHDPI";
                break;
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_XHIGH:
                density = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_TV:
            case DisplayMetrics.DENSITY_HIGH:
                density = "HDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                density = "MDPI";
                break;
            case DisplayMetrics.DENSITY_LOW:
                density = "LDPI";
                break;
        }
        // The result is also logged at error level through printLogs.
        printLogs("getDensityDpi","getDensityDpi " + density);
        return density;
    }

    /**
     * Builds a new Open Sans Typeface on every call through the static instance, so it fails if
     * called before onCreate has set it.
     */
    public Typeface getFont(){
        return Typeface.createFromAsset(getInstance().getAssets(), "fonts/openSans_regular.ttf");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The statics are set first, ahead of the Defaults call and any later use of getInstance
        // or mContext.
        mContext = Application.this;
        applicationContext = Application.this;

        Defaults.initInstance(Application.this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    }

    /**
     * Returns {app id, signature} from the default preferences. If either stored value is missing
     * or empty, both are replaced by the appId and appSignature resources and written back with
     * apply, which commits asynchronously. Example: a stored id with an empty signature gets both
     * values reset, so the pair always comes from one source.
     */
    private String[] loadSelectedAppId(SharedPreferences prefs) {
        String[] appId = new String[2];

        appId[0] = prefs.getString(getString(R.string.key_app_id_selected), "");
        appId[1] = prefs.getString(getString(R.string.key_app_signature_selected), "");

        if (appId[0].isEmpty() || appId[1].isEmpty()) {
            appId[0] = getResources().getString(R.string.appId);
            appId[1] = getResources().getString(R.string.appSignature);
            PreferenceManager.getDefaultSharedPreferences(getBaseContext())
                    .edit()
                    .putString(getString(R.string.key_app_id_selected), appId[0])
                    .putString(getString(R.string.key_app_signature_selected), appId[1])
                    .apply();
        }
        return appId;
    }

    @Override
    public void onLowMemory() {
        // Only forwards to the superclass; nothing held here is released.
        super.onLowMemory();
    }

    /**
     * Enable fullscreen
     */
    public void setFullScreen(Activity activity) {
        // Passing the flag as both value and mask sets FLAG_FULLSCREEN and leaves the window's
        // other flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void printLogs(String title , String desc){
        // Every message goes out at error level under the given tag; concatenating with the empty
        // string turns a null desc into the text null before it reaches Log.e.
        Log.e(title,"" + desc);
    }
}

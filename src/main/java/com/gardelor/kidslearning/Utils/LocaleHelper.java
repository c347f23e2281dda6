/*
 * Builds a Context whose resources use a chosen Locale. wrap sets the locale on the given
 * context's Configuration and, on Android N and later, also makes it the default locale list. It
 * then derives a new context from that configuration and wraps it in this ContextWrapper.
 */
package com.gardelor.kidslearning.Utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleHelper extends ContextWrapper {
    public LocaleHelper(Context base){
        super(base);
    }

    public static LocaleHelper wrap(Context context, Locale newLocale){
        //get configuration

        Configuration configuration = context.getResources().getConfiguration();

        //get Sdk Version

        int sdkVersion = Build.VERSION.SDK_INT;

        //set locale

        configuration.setLocale(newLocale);

        // LocaleList exists only from API 24 (N), so older versions rely on setLocale alone.
        if(sdkVersion >=Build.VERSION_CODES.N){

            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        }

        Context localizedContext = context.createConfigurationContext(configuration);

        //return new context
        return new LocaleHelper(localizedContext);

    }
}

/*
 * Reads the default locale's language and country codes, and the system's ANDROID_ID for this app.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.provider.Settings;

import com.weltaria.common.UserApp;

import java.util.Locale;

public class DeviceUtil {
    /** The OS language, as a language code such as "en". */
    public static String getOsLanguage(Context context) {
        // The context is not used, and both locale methods read Locale.getDefault, so a device set
        // to French in Canada gives "fr" and "ca".
        return Locale.getDefault().getLanguage();
    }

    /** The device id: the system's ANDROID_ID for this app. */
    public static String getDeviceId() {
        return Settings.Secure.getString(UserApp.curApp().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device's country, as a lower-case code such as "cn". */
    public static String getCountryCode(Context context) {
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }
}

/*
 * Reads keys from the application's manifest meta-data. If the package can't be found, an empty
 * Bundle is used instead, so getString gives null and getBoolean gives false.
 */
package com.fensatia.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's meta-data from the manifest.
 */
public class BzUtils {

    public static String getStringFromMetaData(Context context, String name) {
        return metaData(context).getString(name);
    }

    public static Boolean getBooleanFromMetaData(Context context, String name) {
        // Autoboxed; an absent key gives false, not null.
        return metaData(context).getBoolean(name);
    }

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }
}

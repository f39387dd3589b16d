/*
 * Checks and requests runtime permissions under the single request code 100 and keeps only the
 * latest caller's listener. A later requestPermission replaces that listener even before an
 * earlier answer arrives.
 */
package com.fensatia.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for runtime permissions; the answer, handed back through BzAPI, goes to the caller's
 * IPermissionsResult.
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils instance;
    private IPermissionsResult permissionsResult;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    /**
     * True as soon as one permission is not granted; an empty array gives false.
     */
    public boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public void requestPermission(Activity activity, String[] permissions, IPermissionsResult result) {
        // Stored before the request so that the answer can find it.
        permissionsResult = result;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * All granted: passPermissons; any refused (or the request cancelled): forbitPermissons.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or results arriving before any request, are ignored.
        if (requestCode != REQUEST_CODE || permissionsResult == null) {
            return;
        }
        // Starts false for an empty result, so a cancelled request counts as refused; {GRANTED,
        // DENIED} ends false because one DENIED clears it.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionsResult.passPermissons();
        } else {
            permissionsResult.forbitPermissons();
        }
    }

    public interface IPermissionsResult {

        void passPermissons();

        void forbitPermissons();
    }
}

package com.fensatia.game.h5sdk.Utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Makes the status bar translucent, the game drawn beneath it.
     */
    public static void setHalfTransparent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}

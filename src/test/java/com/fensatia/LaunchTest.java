/*
 * Checks the splash path: the launcher activity shows a white content view, and after two seconds
 * of looper time it has started MainActivity and finished itself. With the SDK parameter
 * MainAcivityT removed, it still finishes but starts nothing.
 */
package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.fensatia.game.h5sdk.activity.MainActivity;
import com.fensatia.game.sdk.BzApplication;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.game.sdk.BzSDKParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void whiteSplashOpensTheMainActivityWhenItsAnimationEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WG_RATIO reading 10 shows the SDK params are loaded before any activity starts.
        assertTrue(app instanceof BzApplication);
        assertEquals(10, BzSDK.getInstance().getSDKParams().getInt("WG_RATIO"));

        Activity splash = Phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        // Two seconds of looper time lets the splash run out; the intent it started is read from
        // its shadow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Field params = BzSDKParams.class.getDeclaredField("params");
        params.setAccessible(true);
        ((Properties) params.get(BzSDK.getInstance().getSDKParams())).remove("MainAcivityT");
        splash = Phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}

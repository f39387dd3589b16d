/*
 * Checks the device-id path. MiitHelper reports ids to an AppIdsUpdater, and the test updater
 * records them in ids as oaid, vaid, aaid, or as "failed". A set ANDROID_ID must give three
 * distinct, repeatable ids, while a missing one or an unsupported result must fail.
 */
package com.fensatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.fensatia.gamesdk.utils.AppIdsUpdater;
import com.fensatia.gamesdk.utils.MiitHelper;
import com.ixletro.jljs.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * A copy-on-write list, so adds from any thread are seen while await polls it.
     */
    final List<String> ids = new CopyOnWriteArrayList<>();
    final AppIdsUpdater updater = new AppIdsUpdater() {
        public void OnIdsAvalid(String oaid, String vaid, String aaid) {
            ids.add(oaid);
            ids.add(vaid);
            ids.add(aaid);
        }

        public void onFailed() {
            ids.add("failed");
        }
    };

    @Test
    public void deviceIdsComeFromTheDevicesAndroidId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        new MiitHelper(updater).getDeviceIds(app);
        Phone.await(() -> ids.size() == 3);

        // Counting 3 after distinct and the non-empty filter means the three ids all differ and
        // none is empty.
        assertEquals(3, ids.stream().distinct().filter(id -> !id.isEmpty()).count());
        List<String> first = List.copyOf(ids);
        ids.clear();
        new MiitHelper(updater).getDeviceIds(app);
        Phone.await(() -> ids.size() == 3);
        // The same ANDROID_ID gives the same three ids in the same order.
        assertEquals(first, ids);
    }

    @Test
    public void noAndroidIdOrNoSupplierMeansFailed() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        new MiitHelper(updater).getDeviceIds(app);
        // No await here: with ANDROID_ID null, the failure is expected before getDeviceIds
        // returns.
        assertEquals(List.of("failed"), ids);

        new MiitHelper(updater).OnSupport(false, null);
        assertEquals(List.of("failed", "failed"), ids);
    }

    @Test
    public void weChatEntryIsExportedAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName entry = new ComponentName(app, WXEntryActivity.class);
        assertTrue(app.getPackageManager().getActivityInfo(entry, 0).exported);
        // ComponentName(Context, Class) takes the package from the context, so this checks the
        // application's package name.
        assertEquals("com.ixletro.jljs", entry.getPackageName());

        Activity activity = Phone.start(new Intent().setComponent(entry));
        assertTrue(activity.isFinishing());
    }
}

package com.solvidor.xprojects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The filler screens of com.solvidor.xprojects: each is in the manifest and, opened by an intent, shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class FillerScreensTest {

    @Test
    public void eachFillerScreenOpensWithItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] all = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : all) {
            if (!info.name.startsWith("com.solvidor.xprojects.")) continue;
            Intent intent = new Intent().setComponent(new ComponentName(app, info.name));
            assertNotNull(info.name, app.getPackageManager().resolveActivity(intent, 0));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertEquals(info.name, 1, content.getChildCount());
            opened++;
        }
        assertEquals(30, opened);
    }
}

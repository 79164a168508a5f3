/*
 * Opens each activity listed in the app's manifest whose class name falls under one of six
 * packages, taking each through Robolectric's full set-up. For each one it checks that the first
 * child of the content layout's first child is a shown TextView with non-empty text. The number of
 * screens opened must be exactly 70.
 */
package com.lorrovia.ai.vpn;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {
    @Test
    public void everyStaticScreenOpensAndShowsItsText() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        int opened = 0;
        for (ActivityInfo info : activities) {
            // The pattern fixes only the package prefix, and ".*" also matches classes in
            // subpackages of these six packages.
            if (!info.name.matches("com\\.lorrovia\\.ai\\.vpn\\.(pages|stub|filler|aluldc2|cldyjd3|gboiri8)\\..*")) continue;
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            View layout = content.getChildAt(0);
            // Both casts expect every matched screen's layout to be a ViewGroup with a TextView
            // first. Any other shape ends in a ClassCastException, not the assertion message.
            TextView text = (TextView) ((ViewGroup) layout).getChildAt(0);
            assertTrue(info.name, text.isShown() && text.getText().length() > 0);
            opened++;
        }
        // Adding or removing a screen in these packages changes this count.
        assertEquals(70, opened);
    }
}

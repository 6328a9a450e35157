/*
 * Starts whatever activity the package manager's launch intent names, checks that it shows an
 * image, and checks the timing of what it starts. Nothing is started just before three seconds
 * after creation. Just after, HiddenCamera_Exit and then HiddenCamera_Start have both been started
 * and the splash is finishing. The test then builds the Start screen from its intent and prints
 * the sequence.
 */
package com.zaltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app the way Android does, from the package's launch intent, and prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashStartsExitThenStartAfterThreeSeconds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Taken before the splash is built, so the 3 s are measured from creation.
        long created = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The first child of the content frame is the splash's ImageView.
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(image.getDrawable());

        ShadowActivity shadow = shadowOf(splash);
        // Idles only the time left until 2999 ms after creation; for example, if setup took 40 ms
        // the looper idles 2959 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadow.getNextStartedActivity());
        // One more second carries the clock past the 3000 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Started screens come back newest first: Start, then Exit, which was started before it.
        Intent start = shadow.getNextStartedActivity();
        Intent exit = shadow.getNextStartedActivity();
        assertEquals(HiddenCamera_Exit.class.getName(), exit.getComponent().getClassName());
        assertEquals(HiddenCamera_Start.class.getName(), start.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity shown = Robolectric.buildActivity(HiddenCamera_Start.class, start).setup().get();
        // substring(1) drops the leading dot that getShortClassName gives for a class in the app's
        // package, so ".HiddenCamera_Exit" prints as "HiddenCamera_Exit".
        System.out.println("Launched " + splash.getLocalClassName() + "; after 3 s it started "
                + exit.getComponent().getShortClassName().substring(1) + ", then this screen shows: " + shown.getLocalClassName());
    }
}

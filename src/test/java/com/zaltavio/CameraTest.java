/*
 * Robolectric tests that drive the privacy page, the activation animation, the scanner and the
 * capture, checking after each step which screen was started next with StartExitMenuTest.started.
 * Timed steps are advanced by idling the main looper for set durations rather than by waiting in
 * real time.
 */
package com.zaltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zaltavio.StartExitMenuTest.started;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The privacy page, the animation, the scan and the capture, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * Runs before every test in this class, so each scanner built here can prepare its sound.
     */
    @Before
    public void knowTheScanSound() {
        // The host's part: Android's MediaPlayer knows the raw resource; the shadow must be told.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void privacyPageLoadsPolicyAndBackOpensStart() {
        HiddenCamera_PrivacyPolicy privacy = Robolectric.buildActivity(HiddenCamera_PrivacyPolicy.class).setup().get();
        assertEquals("https://policy.example/privacy", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.onBackPressed();
        assertEquals("HiddenCamera_Start", started(privacy));
    }

    @Test
    public void activatePlaysAnimationAndOpensScanner() throws InterruptedException {
        HiddenCamera_Activate activate = Robolectric.buildActivity(HiddenCamera_Activate.class).setup().get();
        ImageView animation = (ImageView) activate.findViewById(R.id.animation);
        // The GIF arrives asynchronously, so this loop alternates between delivering queued
        // main-thread work and sleeping 50 ms of real time, for at most 100 rounds, about 5 s,
        // before the assertion.
        for (int i = 0; i < 100 && animation.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(animation.getDrawable() instanceof GifDrawable);
        activate.findViewById(R.id.activate).performClick();
        assertEquals("HiddenCamera_Scanner", started(activate));
        HiddenCamera_Activate back = Robolectric.buildActivity(HiddenCamera_Activate.class).setup().get();
        back.onBackPressed();
        assertEquals("HiddenCamera_Category", started(back));
    }

    /**
     * Runs one scan with the given volume key pressed first, checks the timing and the back
     * button, and returns the drawable resource that the result was created from.
     */
    static int scan(int volumeKey) {
        HiddenCamera_Scanner scanner = Robolectric.buildActivity(HiddenCamera_Scanner.class).setup().get();
        scanner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, volumeKey));
        scanner.findViewById(R.id.scannow).performClick();
        ImageView result = (ImageView) scanner.findViewById(R.id.camera_result);
        // After 5900 ms there is still no result; after 200 ms more, 6100 ms in all, the scan line
        // is hidden and the result shows, so the result lands between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(result.getBackground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.scanline).getVisibility());
        assertEquals(View.VISIBLE, result.getVisibility());
        scanner.findViewById(R.id.back).performClick();
        assertEquals("HiddenCamera_Category", started(scanner));
        return shadowOf(result.getBackground()).getCreatedFromResId();
    }

    @Test
    public void volumeKeysForceTheScanResult() {
        // Volume up forces camera_found and volume down forces camera_not_found, each on a fresh
        // scanner.
        assertEquals(R.drawable.camera_found, scan(KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(R.drawable.camera_not_found, scan(KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void captureSavesScreenshotAndOpensSavedImages() {
        HiddenCamera_Scanner scanner = Robolectric.buildActivity(HiddenCamera_Scanner.class).setup().get();
        // The host's part: Android creates the surface and calls the callbacks.
        SurfaceView surfaceView = (SurfaceView) scanner.findViewById(R.id.surfaceView);
        // Each registered callback is called by hand so the scanner acts as if its surface exists
        // before capture is clicked.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }
        scanner.findViewById(R.id.capture).performClick();
        // Gives the capture 1.5 s of looper time to save the picture and open the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String[] saved = new File(Environment.getExternalStorageDirectory(), "Hidden_Camera").list();
        assertEquals(1, saved.length);
        // The saved name is "picture", eight digits, "T", six digits and ".png", and the folder
        // holds exactly one file.
        assertTrue(saved[0], saved[0].matches("picture\\d{8}T\\d{6}\\.png"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Hidden_Camera.PNG").isFile());
        assertEquals("HiddenCamera_SavedImages", started(scanner));
    }
}

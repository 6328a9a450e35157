/*
 * Robolectric tests for the start screen, the exit screen and the menu, both online and offline.
 * The class also holds helpers that the other test classes import. started names the latest screen
 * or page launched, clickAndGetStarted clicks a button and calls started, and goOffline makes
 * isOnline report false.
 */
package com.zaltavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The start screen, the exit screen and the menu, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class StartExitMenuTest {
    /** The screen that the activity started last, or the page that it opened. */
    static String started(Activity activity) {
        // Takes the newest started intent off the shadow's list; something must have been started,
        // or next is null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An intent with a component gives the short class name without its leading dot; a store
        // link has no component, so its URL is returned.
        return next.getComponent() != null ? next.getComponent().getShortClassName().substring(1) : next.getDataString();
    }

    static String clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return started(activity);
    }

    static void goOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active but disconnected network is non-null yet not connected, so
        // HiddenCamera_AppStatus.isOnline returns false.
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void startScreenOnlineShowsHeadingAndAppWallAndLeadsOn() {
        // No network is set here, so this runs with Robolectric's default active network, which
        // counts as connected.
        HiddenCamera_Start start = Robolectric.buildActivity(HiddenCamera_Start.class).setup().get();
        assertEquals(View.VISIBLE, start.findViewById(R.id.button_heading).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.without_internet).getVisibility());
        LinearLayout appWall = (LinearLayout) start.findViewById(R.id.recyclerView_layout);
        // Online, the app-wall container holds one strip.
        assertEquals(1, appWall.getChildCount());

        assertEquals("HiddenCamera_About", clickAndGetStarted(start, R.id.start));
        assertTrue(start.isFinishing());
        // Each button is clicked on a fresh Start screen, because the first one is already
        // finishing after its click.
        assertEquals("HiddenCamera_About", clickAndGetStarted(Robolectric.buildActivity(HiddenCamera_Start.class).setup().get(), R.id.start1));
        assertEquals("HiddenCamera_PrivacyPolicy", clickAndGetStarted(Robolectric.buildActivity(HiddenCamera_Start.class).setup().get(), R.id.privacy));
        assertEquals("HiddenCamera_PrivacyPolicy", clickAndGetStarted(Robolectric.buildActivity(HiddenCamera_Start.class).setup().get(), R.id.privacy1));

        HiddenCamera_Start back = Robolectric.buildActivity(HiddenCamera_Start.class).setup().get();
        back.onBackPressed();
        assertEquals("HiddenCamera_Exit", started(back));
    }

    @Test
    public void offlineStartAndExitShowNoticeAndHideAppWall() {
        goOffline();
        HiddenCamera_Start start = Robolectric.buildActivity(HiddenCamera_Start.class).setup().get();
        assertEquals(View.INVISIBLE, start.findViewById(R.id.button_heading).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.without_internet).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.recyclerView_layout).getVisibility());
        HiddenCamera_Exit exit = Robolectric.buildActivity(HiddenCamera_Exit.class).setup().get();
        assertEquals(View.GONE, exit.findViewById(R.id.recyclerView_layout).getVisibility());
    }

    @Test
    public void exitScreenButtonsAndBack() {
        HiddenCamera_Exit exit = Robolectric.buildActivity(HiddenCamera_Exit.class).setup().get();
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
        exit.onBackPressed();
        // Back on the exit screen neither finishes it nor is checked for a started screen, so the
        // next started() sees only the rate click.
        assertFalse(exit.isFinishing());
        // Rate opens the store page and leaves the exit screen open.
        assertEquals("https://play.google.com/store/apps/details?id=com.zaltavio", clickAndGetStarted(exit, R.id.rate));
        assertFalse(exit.isFinishing());
        // "No" returns to Start and closes the exit screen.
        assertEquals("HiddenCamera_Start", clickAndGetStarted(exit, R.id.no));
        assertTrue(exit.isFinishing());

        HiddenCamera_Exit yes = Robolectric.buildActivity(HiddenCamera_Exit.class).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        // "Yes" finishes the screen without starting anything.
        assertNull(shadowOf(yes).getNextStartedActivity());
    }

    @Test
    public void menuOpensStorePagesAndDetectorAndShowsAdOnline() {
        HiddenCamera_Category menu = Robolectric.buildActivity(HiddenCamera_Category.class).setup().get();
        // The Ad container's first child is the strip from layout_strip, and the strip's first
        // child is the banner.
        LinearLayout strip = (LinearLayout) ((LinearLayout) menu.findViewById(R.id.Ad)).getChildAt(0);
        assertEquals("Ad", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.zaltavio", clickAndGetStarted(menu, R.id.like));
        // Only the prefix is checked, since the publisher id is part of the link the menu builds.
        assertTrue(clickAndGetStarted(menu, R.id.moreapps).startsWith("https://play.google.com/store/apps/developer?id="));
        assertEquals("HiddenCamera_Activate", clickAndGetStarted(menu, R.id.hiddencamera));
        assertEquals("HiddenCamera_SavedImages", clickAndGetStarted(Robolectric.buildActivity(HiddenCamera_Category.class).setup().get(), R.id.savedimages));

        HiddenCamera_Category back = Robolectric.buildActivity(HiddenCamera_Category.class).setup().get();
        back.onBackPressed();
        assertEquals("HiddenCamera_Exit", started(back));
    }
}

package com.zaltavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import adnetworks.AdNetworks;

/**
 * The ads and store links of the screens. The ad requests go to the ad networks (AdMob, StartApp,
 * RevMob); the store links open the store's pages.
 */
public class HiddenCamera_AdClass {
    LinearLayout strip;

    public void StartAppAds(Activity activity) {
        AdNetworks.show(activity, "StartApp", "start");
    }

    /** The strip that a screen adds to its Ad container; the banners go into it. */
    public LinearLayout layout_strip(Context context) {
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.VERTICAL);
        return strip;
    }

    public void AdMobBanner(Activity activity) {
        strip.addView(AdNetworks.banner(activity));
    }

    public void AdMobBanner1(Activity activity) {
        AdMobBanner(activity);
    }

    public void AdMobInterstitial(Activity activity) {
        AdNetworks.show(activity, "AdMob", "interstitial");
    }

    public void AdMobInterstitial1(Activity activity) {
        AdMobInterstitial(activity);
    }

    public void RevMobFullPageAd(Activity activity) {
        AdNetworks.show(activity, "RevMob", "full page");
    }

    /** Opens the store's list of the publisher's apps. */
    public void moreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Zaltavio")));
    }

    /** Opens this app's page in the store. */
    public void rateMe(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}

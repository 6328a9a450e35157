/*
 * Stand-in for the ad networks' SDKs (AdMob, StartApp, RevMob), ad services that are not served
 * here and are not rebuilt. A banner is a plain placeholder view with the word "Ad"; an
 * interstitial, full-page or start ad is only logged and shows nothing. No network code.
 */
package adnetworks;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdNetworks {
    public static View banner(Activity activity) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        return banner;
    }

    public static void show(Activity activity, String network, String kind) {
        Log.i("AdNetworks", network + " " + kind + " ad for " + activity.getLocalClassName());
    }
}

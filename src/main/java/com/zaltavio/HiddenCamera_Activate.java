/*
 * Shows an animated intro screen whose activate button moves on to HiddenCamera_Scanner, while
 * back returns to HiddenCamera_Category. onCreate first hands the activity to the ad helper and
 * sets the layout. Only when HiddenCamera_AppStatus reports the device online does it add the
 * helper's strip into the Ad container and request a banner. The raw hiddencamera resource is
 * loaded through Glide into a GlideDrawableImageViewTarget, which keeps an animated drawable
 * playing.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

public class HiddenCamera_Activate extends Activity {
    ImageView imageView;
    HiddenCamera_AdClass adClass=new HiddenCamera_AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adClass.StartAppAds(HiddenCamera_Activate.this);
        // The layout must be set before any findViewById call, or the Ad, animation and activate
        // lookups return null.
        setContentView(R.layout.activity_hidden_camera_activate);
        if(HiddenCamera_AppStatus.getInstance(HiddenCamera_Activate.this).isOnline()){
            LinearLayout layout=(LinearLayout)findViewById(R.id.Ad);
            LinearLayout strip=adClass.layout_strip(HiddenCamera_Activate.this);
            layout.addView(strip);
            adClass.AdMobBanner(HiddenCamera_Activate.this);
        }
        imageView=(ImageView) findViewById(R.id.animation);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(imageView);
        Glide.with(HiddenCamera_Activate.this).load(R.raw.hiddencamera).into(imageViewTarget);
        findViewById(R.id.activate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses a Scanner already on the back stack instead of
                // stacking a new one, and finish removes this screen.
                startActivity(new Intent(getApplicationContext(), HiddenCamera_Scanner.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity; starting Category explicitly makes back lead there
        // rather than to whatever lies below.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),HiddenCamera_Category.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

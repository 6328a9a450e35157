/*
 * Acts as a hub screen linking to the detector flow, saved images, more apps and rating, and may
 * prompt for a rating on return. Navigation buttons open their target with CLEAR_TOP and
 * SINGLE_TOP and then finish this activity, so it does not stay underneath. onResume reads and
 * resets the static HiddenCamera_SavedImages.rating flag. It then shows rateDialog only if the
 * RATEME preference, default true, has not been cleared by the dialog's Yes button. Back leads to
 * HiddenCamera_Exit.
 */
package com.zaltavio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class HiddenCamera_Category extends Activity {

    HiddenCamera_AdClass adClass=new HiddenCamera_AdClass();
    Dialog dialog;
    SharedPreferences pref;
    /**
     * Overwritten from preferences in onResume just before it is tested, so this initial true is
     * never what decides the prompt.
     */
    boolean askToRate=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adClass.StartAppAds(HiddenCamera_Category.this);
        setContentView(R.layout.activity_hidden_camera_category);
        if(HiddenCamera_AppStatus.getInstance(HiddenCamera_Category.this).isOnline()){
            LinearLayout layout=(LinearLayout)findViewById(R.id.Ad);
            LinearLayout strip=adClass.layout_strip(HiddenCamera_Category.this);
            layout.addView(strip);
            adClass.AdMobBanner1(HiddenCamera_Category.this);
        }
        // Must be assigned here because onResume, which runs after onCreate, reads pref.
        pref= PreferenceManager.getDefaultSharedPreferences(this);
        findViewById(R.id.moreapps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClass.moreApps(HiddenCamera_Category.this);
            }
        });
        findViewById(R.id.like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClass.rateMe(HiddenCamera_Category.this);
            }
        });
        findViewById(R.id.hiddencamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(),HiddenCamera_Activate.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.savedimages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplication(),HiddenCamera_SavedImages.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // rating is a static field shared with SavedImages; resetting it to 0 first means the
        // prompt appears once per time it is set to 1, even after a No.
        if(HiddenCamera_SavedImages.rating==1){
            HiddenCamera_SavedImages.rating=0;
            askToRate=pref.getBoolean("RATEME",true);
            if(askToRate){
                rateDialog();
            }
        }
    }

    void rateDialog(){
        // A full-screen, no-title theme with a transparent window background leaves the ratedialog
        // layout to draw the visible frame.
        dialog = new Dialog(HiddenCamera_Category.this,android.R.style.Theme_NoTitleBar_Fullscreen);
        // requestFeature has to come before setContentView on the dialog, since Android throws if
        // window features are requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ratedialog);
        Button YesButton = (Button) dialog.findViewById(R.id.yes_button_onnet );
        Button NoButton=(Button)dialog.findViewById(R.id.no_button_onnet);
        YesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClass.rateMe(HiddenCamera_Category.this);
                // Only Yes clears RATEME; after No, the dialog can show again the next time rating
                // becomes 1. commit writes synchronously, so the value is stored before the dialog
                // closes.
                SharedPreferences.Editor ed = pref.edit();
                ed.putBoolean("RATEME", false);
                ed.commit();
                dialog.cancel();
            }
        });
        NoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // With cancelable off, back and outside taps are ignored, so only Yes or No closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Back always routes through the exit confirmation screen instead of leaving directly.
        super.onBackPressed();
        startActivity(new Intent(getApplication(),HiddenCamera_Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

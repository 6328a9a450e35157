/*
 * Asks for confirmation before leaving: yes finishes the screen, no returns to HiddenCamera_Start,
 * and rate calls the ad helper's rateMe. When online, it sets up a MobMatrixAppWall with the "ENJ"
 * string and inserts its recycler layout into recyclerView_layout. Offline, that container is
 * hidden instead. Back is swallowed, so one of the buttons must be used.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class HiddenCamera_Exit extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_camera_exit);
        if(HiddenCamera_AppStatus.getInstance(HiddenCamera_Exit.this).isOnline()){
            MobMatrixAppWall mobMatrixAppWall=new MobMatrixAppWall();
            // The wall's setup call runs before its layout is requested below.
            mobMatrixAppWall.MobMatrixAppWall(HiddenCamera_Exit.this,"ENJ");
            LinearLayout layout_ad =(LinearLayout)findViewById(R.id.recyclerView_layout);
            LinearLayout strip_ad =mobMatrixAppWall.layout_recycle(this);
            layout_ad.addView(strip_ad);
        }else {
            LinearLayout layout=(LinearLayout)findViewById(R.id.recyclerView_layout);
            // GONE rather than INVISIBLE, so the empty container takes no space.
            layout.setVisibility(View.GONE);
        }
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category finishes as it opens this screen, so finishing here leaves no Category
                // beneath it.
                finish();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),HiddenCamera_Start.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is created per click here, as this activity keeps no adClass field.
                HiddenCamera_AdClass adClass=new HiddenCamera_AdClass();
                adClass.rateMe(HiddenCamera_Exit.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
    }
}

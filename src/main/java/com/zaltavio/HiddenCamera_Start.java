/*
 * Builds the start menu: when online it fills the ad container with an app-wall strip and shows
 * the heading, otherwise it hides the container and shows an offline view. Four buttons lead to
 * the about or privacy screens, and the first also requests an interstitial. Each button finishes
 * this activity, as does back, which goes to the exit screen.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;

public class HiddenCamera_Start extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidden_camera_start);

		if (HiddenCamera_AppStatus.getInstance(this).isOnline()) {
			MobMatrixAppWall mobMatrixAppWall = new MobMatrixAppWall();
			// The wall is initialised before layout_recycle, which returns the strip view appended
			// to the container.
			mobMatrixAppWall.MobMatrixAppWall(this, "RSK");
			LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			LinearLayout strip_ad = mobMatrixAppWall.layout_recycle(this);
			layout_ad.addView(strip_ad);
		} else {
			// Offline, GONE removes the container from layout so it takes no space.
			LinearLayout layout_ad = (LinearLayout) findViewById(R.id.recyclerView_layout);
			layout_ad.setVisibility(View.GONE);
		}
		if (HiddenCamera_AppStatus.getInstance(this).isOnline()) {
			findViewById(R.id.button_heading).setVisibility(View.VISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.button_heading).setVisibility(View.INVISIBLE);
			findViewById(R.id.without_internet).setVisibility(View.VISIBLE);

		}
		// start and start1 both open About, but only start requests an interstitial first; privacy
		// and privacy1 likewise both open PrivacyPolicy.
		findViewById(R.id.start).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				new HiddenCamera_AdClass().AdMobInterstitial(HiddenCamera_Start.this);
				// CLEAR_TOP with SINGLE_TOP reuses an existing About instance and drops activities
				// above it instead of stacking a new copy.
				startActivity(new Intent(getApplicationContext(), HiddenCamera_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});

		findViewById(R.id.privacy).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), HiddenCamera_PrivacyPolicy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});

		findViewById(R.id.start1).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), HiddenCamera_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});

		findViewById(R.id.privacy1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), HiddenCamera_PrivacyPolicy.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
				finish();
			}
		});
	}
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Back leads to the exit screen that the splash placed beneath this one, and finish
		// removes this screen.
		startActivity(new Intent(getApplicationContext(), HiddenCamera_Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}

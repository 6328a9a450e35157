/*
 * Shows a full-screen splash image for three seconds, then opens the exit screen with the start
 * screen on top of it, and closes itself.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class HiddenCamera_Splash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView splash_image = new ImageView(this);
		splash_image.setImageResource(R.drawable.splash_screen);
		splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(splash_image);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(getApplicationContext(), HiddenCamera_Exit.class));
				// Starting this after the exit screen places it above the exit screen in the back
				// stack.
				startActivity(new Intent(getApplicationContext(), HiddenCamera_Start.class));
				finish();
			}
		}, 3000);
	}
}

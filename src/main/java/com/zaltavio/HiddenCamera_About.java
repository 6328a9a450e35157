/*
 * Shows the about screen, whose next button opens HiddenCamera_Category and whose back key opens
 * HiddenCamera_Start, each time finishing this screen so it does not stay under the one it opens.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Tells what the app does and leads on to the menu, HiddenCamera_Category; back returns to
 * HiddenCamera_Start.
 */
public class HiddenCamera_About extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_camera_about);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP makes an existing menu in the task come to the front,
                // dropping the screens above it and reusing that instance instead of stacking a
                // second copy.
                startActivity(new Intent(getApplicationContext(),HiddenCamera_Category.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),HiddenCamera_Start.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

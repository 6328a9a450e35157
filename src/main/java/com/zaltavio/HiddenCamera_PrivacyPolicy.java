/*
 * Loads the privacy policy page into a WebView; back returns to HiddenCamera_Start, reusing it if
 * it is already on the stack.
 */
package com.zaltavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class HiddenCamera_PrivacyPolicy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_camera_privacypolicy);
        final WebView webview;
        webview=(WebView)findViewById(R.id.webview);
        webview.loadUrl("https://policy.example/privacy");
    }
    @Override
    public void onBackPressed() {
        // super finishes this screen; Start is then launched in its place.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),HiddenCamera_Start.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}

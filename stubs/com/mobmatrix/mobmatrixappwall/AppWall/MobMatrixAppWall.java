/*
 * Stand-in for the MobMatrix app wall, an outside ad library that no registry serves: it keeps
 * the code that a screen gives and returns a strip holding a plain placeholder. No network code.
 */
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MobMatrixAppWall {
    String code;

    public void MobMatrixAppWall(Context context, String code) {
        this.code = code;
    }

    public LinearLayout layout_recycle(Context context) {
        LinearLayout strip = new LinearLayout(context);
        TextView placeholder = new TextView(context);
        placeholder.setText("App wall " + code);
        strip.addView(placeholder);
        return strip;
    }
}

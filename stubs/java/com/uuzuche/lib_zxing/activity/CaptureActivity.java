// Stand-in for lib_zxing's CaptureActivity: written for this app from its callers.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Plain stand-in of the camera scan screen: scans nothing; back finishes with RESULT_CANCELED. */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        // The library's screen opens the camera instead and returns the decoded text in its
        // result.
        view.setText("无法使用相机扫描");
        setContentView(view);
    }
}

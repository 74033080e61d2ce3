/*
 * Launcher entry that opens MainActivity and closes itself at once, showing no screen of its own.
 */
package com.lorsalin.lottery;

import android.app.Activity;
import android.os.Bundle;

public class LauncherEmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.start(this);
        finish();
    }
}

/*
 * Test screen with two buttons: one vibrates the device through VibrationHelper with a duration of
 * 80, and the other opens MainActivity and closes this screen.
 */
package com.lorsalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brick.vs.balls.bounce.R;

import app.util.VibrationHelper;

public class TestActivity extends Activity implements View.OnClickListener {

    private Button vibrateButton;
    private Button goGameButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        initView();
    }

    /**
     * Both buttons share this activity as their click listener, and onClick tells them apart by
     * view ID.
     */
    private void initView() {
        vibrateButton = findViewById(R.id.vibrateBtn);
        goGameButton = findViewById(R.id.goGameBtn);

        vibrateButton.setOnClickListener(this);
        goGameButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vibrateBtn:
                VibrationHelper.vibrate(TestActivity.this, 80L);
                break;
            // Calling finish after start keeps this screen from staying below the game in the back
            // stack.
            case R.id.goGameBtn:
                MainActivity.start(TestActivity.this);
                finish();
                break;
        }
    }
}

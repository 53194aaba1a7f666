/*
 * Splash screen: shows the start layout without a title bar, waits about one second with a
 * CountDownTimer, then opens MainActivity and finishes itself so back does not return here.
 */
package com.melriza.qjfund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

/**
 * 启动页
 */
public class StartActivity extends Activity {

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the call fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // The total is 1000 ms and the tick interval is 2000 ms; only onFinish does any work, and
        // onTick is left empty.
        countDownTimer = new CountDownTimer(1000, 2000) {
            /**
             * 每隔countDownInterval毫秒会回调一次onTick()方法
             */
            @Override
            public void onTick(long millisUntilFinished) {
            }

            /**
             * 倒计时结束后调用
             */
            @Override
            public void onFinish() {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();
    }

    // Left before the second is up (back): home is not opened after all.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

}

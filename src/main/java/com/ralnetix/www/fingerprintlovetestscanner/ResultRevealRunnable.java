package com.ralnetix.www.fingerprintlovetestscanner;

import android.os.Handler;

import java.util.Random;

/**
 * Starts the six heart animations and the percent count-up, then polls every 100 ms until the
 * counter is done and turns the dots animation off, so it shows the final text.
 */
public final class ResultRevealRunnable implements Runnable {

    public final ResultPage resultPage;
    public final Random random;
    public final Handler handler;
    public boolean started = false;

    public ResultRevealRunnable(ResultPage resultPage, Random random, Handler handler) {
        this.resultPage = resultPage;
        this.random = random;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!started) {
            started = true;
            resultPage.leftTopHeart.startAnimation(resultPage.leftSlideAnimation);
            resultPage.leftMiddleHeart.startAnimation(resultPage.leftMiddleAnimation);
            resultPage.leftBottomHeart.startAnimation(resultPage.leftFarAnimation);
            resultPage.rightTopHeart.startAnimation(resultPage.rightSlideAnimation);
            resultPage.rightMiddleHeart.startAnimation(resultPage.rightMiddleAnimation);
            resultPage.rightBottomHeart.startAnimation(resultPage.rightFarAnimation);
            // Without a percent from the scanner, one is picked in 67..100 as the scanner does.
            int percent = resultPage.resultPercent != -1 ? resultPage.resultPercent : random.nextInt(34) + 67;
            ResultPage.scheduleStep(resultPage, percent);
        }
        if (!resultPage.operationPending[0]) {
            handler.postDelayed(this, 100);
        } else {
            resultPage.animationEnabled = false;
            handler.removeCallbacks(this);
        }
    }
}

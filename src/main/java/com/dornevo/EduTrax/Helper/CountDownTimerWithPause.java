package com.dornevo.EduTrax.Helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper, like android.os.CountDownTimer, that is built first and started
 * by create() when runAtStart is true. onTick is called every countDownInterval ms with the time
 * left, onFinish once the time is up; cancel() stops both.
 */
public abstract class CountDownTimerWithPause {

    private final long mMillisOnTimer;
    private final long mCountdownInterval;
    private final boolean mRunAtStart;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private boolean mCancelled = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                mCancelled = true;
                onFinish();
            } else if (millisLeft <= mCountdownInterval) {
                // One interval or less left: no more ticks, just wait for the end. So a 5000 ms
                // timer with a 1000 ms interval ticks at 5000, 4000, 3000 and 2000 ms left.
                mHandler.postDelayed(this, millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                // The time spent in onTick is taken off the next delay; if onTick took longer
                // than an interval, the missed ticks are skipped.
                long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                while (delay < 0) {
                    delay += mCountdownInterval;
                }
                if (!mCancelled) {
                    mHandler.postDelayed(this, delay);
                }
            }
        }
    };

    /**
     * @param millisOnTimer     total time of the countdown in ms
     * @param countDownInterval ms between onTick calls
     * @param runAtStart        whether create() starts the countdown
     */
    public CountDownTimerWithPause(long millisOnTimer, long countDownInterval, boolean runAtStart) {
        mMillisOnTimer = millisOnTimer;
        mCountdownInterval = countDownInterval;
        mRunAtStart = runAtStart;
    }

    /**
     * Called every countDownInterval ms while more than one interval is left, first right at the
     * start.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Called once when the time is up.
     */
    public abstract void onFinish();

    /**
     * Starts the countdown when it was built with runAtStart; the first tick runs on the next
     * pass of the main looper.
     */
    public final CountDownTimerWithPause create() {
        if (mRunAtStart) {
            mHandler.removeCallbacks(mTick);
            mCancelled = false;
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisOnTimer;
            mHandler.post(mTick);
        }
        return this;
    }

    /**
     * Stops the countdown; neither onTick nor onFinish is called afterwards.
     */
    public final void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }
}

/*
 * Counts down on the main thread: startCountDownTime calls onCountDownTimeStart, then
 * showCountDownTime with countDownTime, countDownTime-1, down to 1, one second apart, and finally
 * onCountDownTimeEnd. Each tick is posted at an absolute uptime measured from the start, so late
 * ticks do not push back later ones. Calling start again replaces the running countdown, and
 * dropView removes the pending tick.
 */
package com.lanletix.ttk.mvp.account.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;

/**
 * CountDownTimePresenter
 * 倒计时：每秒在主线程回调剩余秒数（countDownTime ... 1），到 0 时结束
 */
public class CountDownTimePresenter extends BasePresenter<CountDownTimeContract.View> implements CountDownTimeContract.Presenter {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The current tick runnable, or null before the first start. removeCallbacks uses it to cancel
     * the countdown.
     */
    private Runnable mTick;

    public CountDownTimePresenter(CountDownTimeContract.View view) {
        super(view);
    }

    @Override
    public void startCountDownTime(final int countDownTime) {
        // 重新开始时取消上一次的倒计时
        mHandler.removeCallbacks(mTick);
        mView.onCountDownTimeStart();
        // Tick times are based on this value: the tick after showing N falls at start +
        // (countDownTime - N + 1) * 1000 ms.
        final long start = SystemClock.uptimeMillis();
        mTick = new Runnable() {
            // Worked example with countDownTime = 3: 3 is shown at once, 2 at start+1000, 1 at
            // start+2000, and the end callback runs at start+3000. If countDownTime is 0 or
            // negative, the end callback runs right away, during this call.
            int left = countDownTime;

            @Override
            public void run() {
                if (left > 0) {
                    mView.showCountDownTime(left);
                    left--;
                    // 按开始时间计算下一秒，不累积延迟
                    mHandler.postAtTime(this, start + (countDownTime - left) * 1000L);
                } else {
                    mView.onCountDownTimeEnd();
                }
            }
        };
        // The first tick runs synchronously, so the view gets the starting number before this
        // method returns.
        mTick.run();
    }

    @Override
    public void dropView() {
        super.dropView();
        mHandler.removeCallbacks(mTick);
    }
}

/*
 * Counts a day/hour/minute/second value down by one second per tick and reports each new value to
 * an optional listener. startRun schedules a Timer task every 1000 ms that posts message 0 to a
 * Handler, and the Handler does the decrement and the callback. The countdown stops itself once
 * every field reaches zero.
 */
package ydb.merchants.com.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class DateCountDown {

    private int mDay;
    private int mHour;
    private int mMin;
    private int mSecond;
    private Timer timer;

    public DateCountDown(int day, int hour, int min, int second) {
        mDay = day;
        mHour = hour;
        mMin = min;
        mSecond = second;
        timer = new Timer();
    }

    public void setTime(int day, int hour, int min, int second) {
        mDay = day;
        mHour = hour;
        mMin = min;
        mSecond = second;
    }

    public void startRun() {
       final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                tickHandler.sendEmptyMessage(0);
            }
        };

        // The zero delay makes the first tick fire at once, so the first reported value is already
        // one second below the starting time. A cancelled Timer cannot schedule again, so calling
        // startRun after stopRun or after the countdown ends throws IllegalStateException.
        timer.schedule(task, 0,1000);
    }
    public void  stopRun(){
        timer.cancel();
    }

    /**
     * This Handler is built without a Looper, so it binds to the thread that constructs this
     * object; the decrement and listener calls run there rather than on the timer thread.
     */
    private Handler tickHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    computeTime();
                    if(countDownLister!=null){
                        countDownLister.setDate(mDay,mHour,mMin,mSecond);
                    }

                    // The check runs after the listener call, so the final 0,0,0,0 is reported
                    // once before the timer is cancelled.
                    if(mSecond==0 && mDay == 0 && mHour ==0 && mMin ==0){
                        timer.cancel();
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * A borrow cascades upward: for example, 1 day 0:00:00 becomes 0 days 23:59:59. Decrementing
     * from all zeros underflows every field, and the code then clamps all four back to zero.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mSecond = 59;
            mMin--;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }


    private CountDownLister countDownLister;

    public void setCountDownLister(CountDownLister countDownLister){
        this.countDownLister = countDownLister;
    }

    public interface CountDownLister {
        void setDate(int day,int hour,int min,int second);
    }

}

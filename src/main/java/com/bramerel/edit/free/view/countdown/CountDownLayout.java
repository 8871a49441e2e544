package com.bramerel.edit.free.view.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import java.util.Timer;

public final class CountDownLayout extends FrameLayout {

    public Timer timer;

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                updateCountdown();
            }

        };
        inflate(context, R.layout.layout_count_down, this);
    }

    /**
     * Decrements the units in the TextView counter.
     *
     * @param textView the TextView to decrement.
     * @return true if a decade should be decremented as well.
     */
    public final boolean decrementUnits(TextView textView) {
        int value = Integer.valueOf(textView.getText().toString()) - 1;
        if (value < 0) {
            value = 9;
            textView.setText(String.valueOf(value));
            return true;
        } else {
            textView.setText(String.valueOf(value));
            return false;
        }
    }

    /**
     * Decrements the tens in the TextView counter.
     *
     * @param textView the TextView to decrement.
     * @return true if the next counter should be decremented as well.
     */
    public final boolean decrementTens(TextView textView) {
        int value = Integer.valueOf(textView.getText().toString()) - 1;
        if (value < 0) {
            value = 5;
            textView.setText(String.valueOf(value));
            return true;
        } else {
            textView.setText(String.valueOf(value));
            return false;
        }
    }

    private boolean isAllZero() {
        int[] ids = {com.filter.camera.lite.R.id.tv_sec_unit, com.filter.camera.lite.R.id.tv_sec_decade,
                com.filter.camera.lite.R.id.tv_min_unit, com.filter.camera.lite.R.id.tv_min_decade,
                com.filter.camera.lite.R.id.tv_hour_unit, com.filter.camera.lite.R.id.tv_hour_decade};
        for (int id : ids) {
            TextView textView = findViewById(id);
            if (Integer.parseInt(textView.getText().toString()) != 0) {
                return false;
            }
        }
        return true;
    }

    public final void cancelTimer() {
        if (timer != null) {
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
        }
    }

    public final void updateCountdown() {
        // Progressively decrement the units, decades, ... counters.  When a counter
        // drops below zero it wraps around (to 9 for units, 5 for tens) and the
        // next counter is decremented.
        if (isAllZero()) {
            cancelTimer();
            return;
        }
        TextView secUnit = findViewById(com.filter.camera.lite.R.id.tv_sec_unit);
        if (decrementUnits(secUnit)) {
            TextView secDecade = findViewById(com.filter.camera.lite.R.id.tv_sec_decade);
            if (decrementTens(secDecade)) {
                TextView minUnit = findViewById(com.filter.camera.lite.R.id.tv_min_unit);
                if (decrementUnits(minUnit)) {
                    TextView minDecade = findViewById(com.filter.camera.lite.R.id.tv_min_decade);
                    if (decrementTens(minDecade)) {
                        TextView hourUnit = findViewById(com.filter.camera.lite.R.id.tv_hour_unit);
                        if (decrementUnits(hourUnit)) {
                            TextView hourDecade = findViewById(com.filter.camera.lite.R.id.tv_hour_decade);
                            if (decrementTens(hourDecade)) {
                                cancelTimer();
                            }
                        }
                    }
                }
            }
        }

    }

}

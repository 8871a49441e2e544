/*
 * A countdown card that reads a saved photo to-do from preferences as JSON and shows the minutes
 * and seconds left in its ten-minute window. checkToDo loads the to-do into photoToDo and either
 * starts a one-second CountDownTimer or hides the view. Each tick writes two-digit text and makes
 * the view visible, and finishing or cancelling hides it again. A click records an event, hands
 * the loaded to-do to the registered listener and cancels the countdown. onResume and onPause tie
 * this cycle to the host's lifecycle.
 */
package renriria;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.filter.camera.lite.limpid.PhotoToDo;
import com.google.gson.Gson;
import com.solvidor.xprojects.R;

import app.account.core.session.SessionManager;
import common.core.base.util.stats.EventTracker;
import base.app.core.common.prefs.PrefsHelper;

import config.build.debug.DebugConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoLimpidTodoView extends FrameLayout {
    public static final boolean debugEnabled = DebugConfig.DEBUG;
    public TextView firstText;

    public static final boolean isDebug() {
        return PhotoLimpidTodoView.debugEnabled;
    }

    public TextView secondText;

    /**
     * Set through setOnTodoViewClickListener; it stays null until a listener is registered, in
     * which case clicks only track and cancel.
     */
    public Function1<? super PhotoToDo, Unit> todoViewClickListener;

    /**
     * The one running timer, or null; cancelCountdown always clears it, so at most one countdown
     * runs at a time.
     */
    public CountDownTimer countDownTimer;

    public PhotoToDo photoToDo;

    public final Gson gson;

    /**
     * Does nothing when no to-do has been loaded. Otherwise the listener runs before the countdown
     * is cancelled, and cancelling sets the view to GONE.
     */
    public static final void onViewClick(PhotoLimpidTodoView todoView, View it) {
        PhotoToDo todo = todoView.photoToDo;
        if(todo != null) {
            EventTracker.trackEvent("倒计时banner", null, null, null, null,
                null, null, "图片变清晰", null, null, null, null,
                null, null, null, null, null, 130942,
                null);
            Function1<PhotoToDo, Unit> todoViewClickListener =
                todoView.getOnTodoViewClickListener();
            if(todoViewClickListener != null) {
                todoViewClickListener.invoke(todo);
            }

            todoView.cancelCountdown();
        }

    }

    @Nullable
    public final <T> T parseJson(String string, Class<T> clz) {
        T result;
        try {
            result = this.gson.fromJson(string, clz);
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    public final void checkToDo() {
        // Returns before loading anything, so photoToDo and the current visibility are left as
        // they were.
        if(SessionManager.INSTANCE.shouldSkip()) {
            return;
        }
        PhotoToDo todo = this.loadTodo();
        this.photoToDo = todo;
        Unit result;
        if(todo == null) {
            result = null;
        } else {
            if(todo.fileNotExist()) {
                if(PhotoLimpidTodoView.debugEnabled) {
                    Log.i("PhotoLimpidTodoView",
                        "checkToDo: originalFilePath.isEmpty or File not exists");
                }

                this.setVisibility(View.GONE);
            } else {
                if(PhotoLimpidTodoView.debugEnabled) {
                    Log.i("PhotoLimpidTodoView", "checkToDo: originalFilePath.hasValue");
                }

                // The todo stays visible for 10 minutes after it was saved
                long durationInMillis = 600000L;
                // The remaining time is measured on the uptime clock. For example, a to-do saved
                // at uptime 1,000,000 and checked at 1,300,000 leaves 600000 + 1000000 − 1300000 =
                // 300000 ms, which is a five-minute countdown.
                long remaining = durationInMillis + todo.getUptimeMillis() - SystemClock.uptimeMillis();
                if(remaining > 0L) {
                    this.startCountdown(remaining);
                } else {
                    this.setVisibility(View.GONE);
                }
            }

            result = Unit.INSTANCE;
        }

        // result is null only when no to-do could be loaded, so the card also hides in that case.
        if(result == null) {
            this.setVisibility(View.GONE);
        }
    }

    public final PhotoToDo loadTodo() {
        // A missing key yields the empty default, which falls into the same branch as a null value
        // and returns null.
        String todoJson = PrefsHelper.getString("key_photo_limpid_todo", "");
        if(todoJson != null && todoJson.length() != 0) {
            PhotoToDo photoToDo = this.parseJson(todoJson, PhotoToDo.class);
            if(photoToDo != null) {
                if(PhotoLimpidTodoView.debugEnabled) {
                    Log.i("PhotoLimpidTodoView", Intrinsics.stringPlus("checkToDo: ", photoToDo));
                }

                return photoToDo;
            } else {
                if(PhotoLimpidTodoView.debugEnabled) {
                    Log.e("PhotoLimpidTodoView", "checkToDo: photoToDo == null");
                }

                return null;
            }
        } else {
            if(PhotoLimpidTodoView.debugEnabled) {
                Log.e("PhotoLimpidTodoView", "checkToDo: todoJson.isNullOrEmpty");
            }

            return null;
        }
    }

    public final void startCountdown(long time) {
        // cancelCountdown always sets the field to null, so the null check below always passes and
        // a fresh timer replaces any earlier one. This cancel also hides the view until the first
        // tick.
        this.cancelCountdown();
        if(this.countDownTimer == null) {
            this.countDownTimer =
                    // 创建并启动
                new CountDownTimer(
                        time,
                        1000
                    ) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(PhotoLimpidTodoView.isDebug()) {
                                Log.i("PhotoLimpidTodoView", Intrinsics.stringPlus(
                                    "CountDownTimer onTick: ",
                                    millisUntilFinished
                                ));
                            }

                            // Minutes are taken modulo 60, and hours are dropped. For example,
                            // 125400 ms gives 125 s, which becomes minutes 2 and seconds 5, shown
                            // as "02" and "05".
                            long seconds = millisUntilFinished / (long)1000;
                            long minutes = seconds / (long)60 % (long)60;
                            seconds %= (long)60;
                            TextView firstText = PhotoLimpidTodoView.this.firstText;
                            if(firstText != null) {
                                firstText.setText(
                                    minutes < (long)10 ?
                                        Intrinsics.stringPlus("0", minutes) :
                                        String.valueOf(minutes)
                                );
                            }

                            TextView secondText = PhotoLimpidTodoView.this.secondText;
                            if(secondText != null) {
                                secondText.setText(
                                    seconds < (long)10 ?
                                        Intrinsics.stringPlus("0", seconds) :
                                        String.valueOf(seconds)
                                );
                            }

                            // Visibility is restored on each tick because startCountdown hid the
                            // view when it cancelled the previous timer.
                            PhotoLimpidTodoView.this.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            if(PhotoLimpidTodoView.isDebug()) {
                                Log.i("PhotoLimpidTodoView", "CountDownTimer onFinish: ");
                            }

                            PhotoLimpidTodoView.this.setVisibility(View.GONE);
                        }
                    }.start();
        }
    }

    public final Function1<PhotoToDo, Unit> getOnTodoViewClickListener() {
        // The unchecked cast only narrows the stored wildcard type to match this getter's return
        // type.
        return (Function1<PhotoToDo, Unit>) this.todoViewClickListener;
    }

    public final void setOnTodoViewClickListener(Function1<? super PhotoToDo, Unit> listener) {
        this.todoViewClickListener = listener;
    }

    /**
     * Same effect as cancelCountdown: the timer stops, the field is cleared and the view hides,
     * but photoToDo is kept.
     */
    public final void reset() {
        this.cancelCountdown();
    }

    /** The home shows again: the to-do is checked again (its countdown restarts when one is due). */
    public final void onResume() {
        checkToDo();
    }

    /** The home is left: the countdown stops and the card hides. */
    public final void onPause() {
        cancelCountdown();
    }

    public final void cancelCountdown() {
        if(this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        this.countDownTimer = null;
        this.setVisibility(View.GONE);
    }

    public PhotoLimpidTodoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.gson = new Gson();

        // With attachToRoot set to true, inflate returns this view itself, so the click listener
        // below covers the whole card.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_photo_limpid_todo, this, true);
        this.firstText = (TextView)rootView.findViewById(R.id.tv_minute);
        this.secondText = (TextView)rootView.findViewById(R.id.tv_second);
        rootView.setOnClickListener(it -> onViewClick(this, it));
    }

    // Bits set in mask replace attrs (2) and defStyleAttr (4) with their defaults
    public PhotoLimpidTodoView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
                               DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PhotoLimpidTodoView(Context context, AttributeSet attrs) {
        // Mask 4 replaces defStyleAttr with 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }
}

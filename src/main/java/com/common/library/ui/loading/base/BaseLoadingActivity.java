package com.common.library.ui.loading.base;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Choreographer;

import androidx.appcompat.app.AppCompatActivity;

import com.common.library.util.ViewUtils;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import com.common.library.ui.loading.LoadingOverlay;

import java.util.LinkedList;

/**
 * A base activity using the shared overlay. Hooks and the overlay are torn down only when the
 * activity is finishing or is being recreated for a configuration change.
 */
public abstract class BaseLoadingActivity extends AppCompatActivity implements Host, Choreographer.FrameCallback {
    public long lastFrameTimeNanos = 0;

    @Override
    public void doFrame(long frameTimeNanos) {
        if (lastFrameTimeNanos == 0) {
            lastFrameTimeNanos = frameTimeNanos;
        } else {
            // elapsed time since the previous frame, counted in 16 ms steps
            long frames = ((frameTimeNanos - lastFrameTimeNanos) / 1000000) / 16;

            if (frames < 16) {
            } else if (frames == 16) {
            } else {
            }

            lastFrameTimeNanos = frameTimeNanos;
        }

        // Re-posts itself, so once posted it runs on every frame.
        Choreographer.getInstance().postFrameCallback(this);
    }

    public final LinkedList<ActivityHook> hooks = new LinkedList<ActivityHook>();

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onHostResumed() {

    }

    @Override
    public void onHostPaused() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void showLoading() {
        LoadingOverlay.Companion.get(this).show(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewUtils.unbind(this);
    }

    public BaseLoadingActivity asHost() {
        return this;
    }

    @Override
    public Context getHostContext() {
        asHost();
        return this;
    }


    /**
     * Duplicates are skipped by equals. attach runs before the hook is stored.
     */
    public final void addHook(ActivityHook p) {
        if (!hooks.contains(p)) {
            p.attach(this);
            hooks.add(p);
        }
    }

    @Override
    public void onStop() {
        // A stop from going to the background keeps the hooks and overlay. Only a finishing or
        // recreated activity detaches, releases and clears them, then hides the overlay before
        // super.onStop.
        if (isFinishing() || isChangingConfigurations()) {
            for (ActivityHook hook : hooks) {
                hook.detach(this);
                hook.release();
            }
            hooks.clear();
            hideLoading();
        }
        super.onStop();
    }

    @Override
    public void hideLoading() {
        LoadingOverlay.Companion.get(this).hide(this);
    }
}

/*
 * Fragment base that acts as a Host for the shared loading overlay. showLoading and hideLoading
 * forward to LoadingOverlay on the fragment's current activity. Hooks passed to addHook are
 * attached once, then detached, released and dropped in onDestroyView.
 */
package com.common.library.ui.loading.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.common.library.util.ToastUtils;
import com.common.library.ui.loading.ActivityHook;
import com.common.library.ui.loading.Host;
import com.common.library.ui.loading.LoadingOverlay;

import java.util.LinkedList;

public class BaseLoadingFragment extends Fragment implements Host {
    public final LinkedList<ActivityHook> hooks = new LinkedList<ActivityHook>();

    public final boolean isAlive() {
        return isAdded() && !isRemoving() && !isDetached();
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void showLoading() {
        // Without a live activity nothing happens, so no overlay is added to a finishing or
        // destroyed window.
        Activity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        LoadingOverlay.Companion.get(activity).show(activity);
    }

    @Override
    public void hideLoading() {
        Activity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        LoadingOverlay.Companion.get(activity).hide(activity);
    }

    @Override
    public void onHostResumed() {

    }

    @Override
    public void onHostPaused() {

    }

    @Override
    public void showMessage(String message) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        ToastUtils.showToast(requireContext(), message);
    }

    public final void addHook(ActivityHook p) {
        // contains compares with equals, so an equal hook is neither attached again nor added
        // twice.
        if (!hooks.contains(p)) {
            p.attach(this);
            hooks.add(p);
        }
    }

    @Override
    public void onDestroyView() {
        // Each hook is detached before it is released, and the list is then emptied so a recreated
        // view starts with no hooks.
        for (ActivityHook hook : hooks) {
            hook.detach(this);
            hook.release();
        }
        hooks.clear();
        super.onDestroyView();
    }
}

package com.bramerel.edit.free.vip.contract;

/** A presenter that follows its page's start and stop. */
public interface PageLifecycle {
    void onStart();

    void onStop();
}

package org.lorvaria.mediation.annotations;

/** A mediation network adapter; its registrant names the thread the adapter is initialised on. */
public @interface Adapter {
    enum ThreadMode {
        MainThread,
        WorkThread
    }
}

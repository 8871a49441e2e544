package app.startup.sdk.init;

import android.app.Application;

import sdk.base.core.app.ApplicationProvider;

public final class ApplicationHolder implements ApplicationProvider {

    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}

package app.startup.sdk.init;

import common.api.Component;

public final class AppSingleton implements Component {
    public static final AppSingleton instance = new AppSingleton();

    private AppSingleton() {
    }
}

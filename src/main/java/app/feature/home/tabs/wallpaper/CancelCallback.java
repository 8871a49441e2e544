package app.feature.home.tabs.wallpaper;

public final class CancelCallback {
    public static final CancelCallback INSTANCE = new CancelCallback();

    public final void onCancel(int count) {
    }

    public final void onSkip(int count) {
    }

    public final void onDismiss(int count) {
    }
}

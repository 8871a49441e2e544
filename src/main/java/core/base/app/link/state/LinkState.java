package core.base.app.link.state;

/** Whether a deep link is still waiting for the home to open it. */
public final class LinkState {
    public static boolean pending;

    private LinkState() {
    }
}

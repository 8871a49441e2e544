package app.reward.core.gate.impl.resource;

/** The unlock gate of a paid resource (template, sticker): what runs once the resource is unlocked. */
public final class ResourceGate {
    private ResourceGate() {
    }

    /** Runs when the unlock flow of a resource ends with the resource unlocked. */
    public interface ActionCallback {
        void execute();
    }
}

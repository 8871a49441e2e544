package ads.sdk.core.api;

/** The host that AdSlotManager keeps as its slot; its callers name no member of it. */
public interface AdSlotHost {
}

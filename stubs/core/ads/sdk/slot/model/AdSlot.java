// Stand-in for the ad SDK's loaded-ad slot (outside code no registry serves); never filled here.
package core.ads.sdk.slot.model;

public class AdSlot<T> {
}

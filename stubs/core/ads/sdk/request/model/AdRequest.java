// Stand-in for the ad SDK's request model (outside code no registry serves); used only as a type.
package core.ads.sdk.request.model;

public class AdRequest {
}

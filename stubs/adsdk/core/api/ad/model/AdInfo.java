// Stands in for the ad SDK api's ad model (the request a network adapter loads with); no adapter loads here, so none carries data.
package adsdk.core.api.ad.model;

public class AdInfo {
}

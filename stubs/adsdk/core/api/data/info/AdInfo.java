// Stands in for the ad SDK api's ad info (what a load reports of its ad); no ad is ever served, so none carries data.
package adsdk.core.api.data.info;

public class AdInfo {
}

package lib.ads.core.reward.model;

/**
 * The reward a rewarded ad grants when it is watched to the end.
 */
public class RewardItem {
}

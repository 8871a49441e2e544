package adsdk.mediation.core.ad.base;

/** Where an ad (or its outcome) came from; the code is what gets reported. */
public enum AdSource {
    WATERFALL(0),
    BIDDING(1),
    GROMORE(2),
    SUCCESS(3),
    FAILURE(4);

    private final int code;

    AdSource(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

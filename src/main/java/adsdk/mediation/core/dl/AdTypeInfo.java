package adsdk.mediation.core.dl;

public class AdTypeInfo {
    public String type;
    public String getType() {
        return type;
    }
}

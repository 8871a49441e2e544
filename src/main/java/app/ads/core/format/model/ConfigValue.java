package app.ads.core.format.model;

public class ConfigValue {

    public int type;
    public String value;

}

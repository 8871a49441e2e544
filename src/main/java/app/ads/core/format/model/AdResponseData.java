package app.ads.core.format.model;

import java.util.ArrayList;

public class AdResponseData {

    public String id;

    public ArrayList<ConfigEntry> creatives = new ArrayList<>();

    public ArrayList<ConfigLabels> labels = new ArrayList<>();

    public ArrayList<ConfigValue> values = new ArrayList<>();


}

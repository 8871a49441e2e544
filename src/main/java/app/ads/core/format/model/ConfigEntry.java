package app.ads.core.format.model;

import java.util.ArrayList;

public class ConfigEntry {

    public int type;
    public String name;
    public ArrayList<String> keywords = new ArrayList<>();

}

package app.ads.core.format.model;

import java.util.ArrayList;

public class ConfigLabels {

    public int type;
    public ArrayList<String> labels = new ArrayList<>();
}

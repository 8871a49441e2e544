package core.feature.home.cutout;

/** The function the picked photo goes to (for example "cutout"). */
public class FunctionEntry {
    public final String name;

    public FunctionEntry(String name) {
        this.name = name;
    }
}

/*
 * Names a plugin and the class that creates it. loadOnStart has no setter and defaults to false,
 * so such entries load lazily.
 */
package soldenor.lesfeijdf.wsjsd;

public class PluginEntry {
    public boolean loadOnStart;
    public String name;
    public String className;

    public PluginEntry(String name, String className) {
        this.name =   name;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public boolean isLoadOnStart() {
        return loadOnStart;
    }

    public String getName() {
        return name;
    }
}

/*
 * Mutable record of a string key with a count and a flag.
 */
package app.ui.home.main.common;

public class FlaggedCount {
    public String key;
    public int count;
    public boolean flag;
    /**
     * defaultBan is ignored; count starts at 0 and flag at false.
     */
    public FlaggedCount(String key, long defaultBan) {
        this.key = key;
    }
    public String getKey() {
        return key;
    }
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public boolean isFlag() {
        return flag;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }
}

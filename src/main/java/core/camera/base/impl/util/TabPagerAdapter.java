package core.camera.base.impl.util;

/**
 * Keeps which tab of the camera screen is current, from preview setup until release.
 */
public class TabPagerAdapter {
    public int currentTab = -1;

    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public void release() {
        currentTab = -1;
    }
}

package soldenor.oflfjased.deassof.mimerel.oflfjased.sa;

/** Told by the filter category list: an item picked, a finger down on it, the item it settled on. */
public interface PageEventListener {
    void onPageSelected(int position);

    void onScrollStarted();

    void onPageScrolled(int position);
}

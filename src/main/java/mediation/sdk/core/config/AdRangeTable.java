package mediation.sdk.core.config;

import app.ads.sdk.ranking.RangeTable;

/**
 * Price range index for the next load: refresh() reads the current index of the price history.
 */
public final class AdRangeTable {
    private static final AdRangeTable INSTANCE = new AdRangeTable();

    public int currentIndex;

    public static AdRangeTable getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        currentIndex = RangeTable.getInstance().getCurrentValue();
    }
}

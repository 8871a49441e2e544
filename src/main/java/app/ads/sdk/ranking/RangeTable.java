package app.ads.sdk.ranking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Ranks the latest shown ad price among the prices seen before on the same placement. */
public final class RangeTable {
    private static final RangeTable INSTANCE = new RangeTable();

    private final Map<String, List<Double>> history = new HashMap<>();
    private String lastKey;
    private double lastPrice;
    private int totalCount;

    public static RangeTable getInstance() {
        return INSTANCE;
    }

    public synchronized void update(String key, double price) {
        String k = key == null ? "" : key;
        List<Double> prices = history.get(k);
        if (prices == null) {
            prices = new ArrayList<>();
            history.put(k, prices);
        }
        prices.add(price);
        lastKey = k;
        lastPrice = price;
        totalCount++;
    }

    public void updateHistory(String key, double price) {
        update(key, price);
    }

    public synchronized int getTotalCount() {
        return totalCount;
    }

    /** 1-based rank of the latest price among its placement's prices, highest first; 0 before any. */
    public synchronized int getIndex() {
        if (lastKey == null) {
            return 0;
        }
        int rank = 1;
        for (double p : history.get(lastKey)) {
            if (p > lastPrice) {
                rank++;
            }
        }
        return rank;
    }

    public int getRangeIndex() {
        return getIndex();
    }

    public synchronized int getCurrentValue() {
        return (int) lastPrice;
    }
}

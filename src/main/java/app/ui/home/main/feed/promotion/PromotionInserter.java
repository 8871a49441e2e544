package app.ui.home.main.feed.promotion;

import android.content.Context;

import app.ui.home.main.feed.bean.FeedBean;
import app.data.remote.api.model.promotion.ApiConfig;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Interleaves promotion banners into a paged feed list. loadItems must run first: it keeps enabled
 * banners shown fewer times than the configured cap and resets the state. insertPromotions places
 * banners into the first page, and insertMorePromotions continues into later pages. Shared static
 * state tracks the next banner to use (cursor) and the number of feed items after the last
 * inserted banner (distance), so spacing stays even across pages.
 */
public class PromotionInserter {

    public static List<PromotionBanner> banners = new ArrayList<>();
    public static int cursor = 0;
    public static int distance = 0;

    public static void loadItems(Context context, List<PromotionBanner> list) {
        banners.clear();
        if (list != null) {
            int maxShownCount = ApiConfig.getMaxShownCount();
            for (PromotionBanner promotionBanner : list) {
                if (promotionBanner.isEnabled()) {
                    int shownCount = PromotionCounter.getShownCount(context, promotionBanner.getPromotionId());
                    if (shownCount < maxShownCount) {
                        banners.add(promotionBanner);
                    }
                }
            }
        }
        cursor = 0;
        distance = 0;
    }

    /**
     * If the list is shorter than the start index, only the first banner is appended at the end,
     * leaving distance 0.
     */
    public static void insertPromotions(List<FeedBean> list) {
        int startIndex = ApiConfig.getStartIndex();
        List<PromotionBanner> current = banners;
        if (current != null && current.size() != 0) {
            int i = 0;
            if (list.size() >= startIndex) {
                int interval = ApiConfig.getInterval();
                // Positions are taken from the list size before any insertion
                int size = list.size();
                // Each index is shifted by cursor to allow for the banners already added. With
                // start 3, interval 5, size 12 and three banners, positions 2, 7, 12 become
                // indexes 2, 8, 14, and position == size appends at the end.
                for (int position = startIndex - 1; position <= size; position += interval) {
                    PromotionBanner promotionBanner = banners.get(cursor);
                    i = position + cursor;
                    list.add(i, new FeedBean(promotionBanner));
                    int next = cursor + 1;
                    cursor = next;
                    if (next >= banners.size()) {
                        break;
                    }
                }
                // Counts the items after the last banner; in the example the list ends at 15 with
                // the banner at 14, so distance is 0.
                distance = (list.size() - i) - 1;
                return;
            }
            distance = 0;
            PromotionBanner first = banners.get(0);
            list.add(list.size(), new FeedBean(first));
            cursor++;
        }
    }

    public static void insertMorePromotions(List<FeedBean> list) {
        if (cursor >= banners.size()) {
            return;
        }
        List<PromotionBanner> current = banners;
        if (current != null && current.size() != 0) {
            int interval = ApiConfig.getInterval();
            int inserted = 0;
            // The gap already covered on earlier pages shortens the first step. With interval 5
            // and distance 2, the first banner goes at index 3.
            int position = (interval - distance) - 0;
            if (position < 0) {
                position = 0;
            }
            int size = list.size();
            // A page too short to reach the next slot gets no banner, and its length is added to
            // distance for the next page.
            if (size < position) {
                distance += size;
                return;
            }
            int insertIndex = 0;
            while (position <= size && cursor + inserted < banners.size()) {
                PromotionBanner promotionBanner = banners.get(cursor + inserted);
                // Offset by the banners already added on this page; in the example, with size 10
                // and two banners left, they go at indexes 3 and 9, leaving distance 12-9-1 = 2.
                insertIndex = position + inserted;
                list.add(insertIndex, new FeedBean(promotionBanner));
                inserted++;
                position += interval;
            }
            cursor += inserted;
            distance = (list.size() - insertIndex) - 1;
        }
    }
}

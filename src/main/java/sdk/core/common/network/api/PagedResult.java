package sdk.core.common.network.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of items parsed from a server answer, with the paging state that came with it.
 */
public class PagedResult<T> {
    private List<T> items = new ArrayList<>();
    private int total;
    private long nextFrom;
    private boolean end;
    private boolean hasMore;
    private long currentPage;
    private long batchId;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Sets the items and reads the paging fields of the server answer: total, nextFrom and isEnd
     * (1 = last page). Missing fields read as 0.
     */
    public void setData(List<T> items, JSONObject response) {
        this.items = items;
        if (response != null) {
            this.total = response.optInt("total");
            this.nextFrom = response.optLong("nextFrom");
            this.end = response.optInt("isEnd") == 1;
        }
    }

    public List<T> getList() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getNextCursor() {
        return nextFrom;
    }

    public void setNextFrom(long nextFrom) {
        this.nextFrom = nextFrom;
    }

    public boolean isLastPage() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    /** The batch id the server stamped on this page; the feed keeps it as its last load time. */
    public long getTimestamp() {
        return batchId;
    }

    /** A page counts as loaded once its item list is set. */
    public boolean isSuccess() {
        return items != null;
    }
}

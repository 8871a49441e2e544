package app.feature.core.ui.banner.core.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.util.model.FeedItemData;
import app.feature.core.ui.ad.AdItemGroup;
import app.home.feed.activity.promotion.data.PromotionBanner;
import app.ui.home.main.banner.TagInfo;
import app.ui.main.home.card.CardPairView;
import app.ui.main.home.card.TemplateFeedAdapter;

import java.util.ArrayList;
import java.util.List;

/** The home feed view: the promotion card pair over the row of template tags; it keeps the other sections' lists. */
public class BannerView extends FrameLayout {
    public final CardPairView cardPairView;
    public final RecyclerView tagList;
    public FragmentManager fragmentManager;
    public BannerListener listener;
    public List<FeedItemData> ads = new ArrayList<>();
    public List<AdItemGroup> adItems = new ArrayList<>();
    public List<PromotionBanner> listItems = new ArrayList<>();
    public List<PromotionBanner> recentItems = new ArrayList<>();
    public List<PromotionBanner> searchItems = new ArrayList<>();
    public boolean resetBarStatus;
    public boolean tabClassifyVisible;
    public boolean resumed;

    public BannerView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        cardPairView = new CardPairView(context);
        cardPairView.setCards(new ArrayList<>());
        tagList = new RecyclerView(context);
        tagList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        column.addView(cardPairView);
        column.addView(tagList);
        addView(column);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setBanners(List<PromotionBanner> banners) {
        cardPairView.setCards(banners == null ? new ArrayList<>() : banners);
    }

    public void setFeedItems(ArrayList<TagInfo> items) {
        tagList.setAdapter(new TemplateFeedAdapter(items == null ? new ArrayList<>() : items));
    }

    public void setAds(List<FeedItemData> items) {
        ads = items == null ? new ArrayList<>() : items;
    }

    public void setAdItems(List<AdItemGroup> items) {
        adItems = items == null ? new ArrayList<>() : items;
    }

    public void setListItems(List<PromotionBanner> items) {
        listItems = items == null ? new ArrayList<>() : items;
    }

    public void setRecentItems(List<PromotionBanner> items) {
        recentItems = items == null ? new ArrayList<>() : items;
    }

    public void setSearchItems(List<PromotionBanner> items) {
        searchItems = items == null ? new ArrayList<>() : items;
    }

    public void setTabClassifyVisible(boolean visible) {
        tabClassifyVisible = visible;
    }

    public void setResetBarStatus(boolean resetBarStatus) {
        this.resetBarStatus = resetBarStatus;
    }

    /** Empties the feed. */
    public void reset() {
        ads = new ArrayList<>();
        adItems = new ArrayList<>();
        setBanners(null);
        setFeedItems(null);
    }

    public void show() {
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onStop() {
        resumed = false;
    }

    public void release() {
        listener = null;
        fragmentManager = null;
    }
}

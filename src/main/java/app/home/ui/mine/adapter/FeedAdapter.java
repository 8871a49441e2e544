package app.home.ui.mine.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.account.core.session.SessionManager;
import app.account.core.session.UserInfo;
import app.core.common.ui.LoadMoreState;
import app.common.base.ui.BaseRecyclerAdapter;
import app.base.core.adapter.DataAdapter;
import app.base.core.common.BrandUtils;
import app.common.core.view.ImageLoader;
import app.base.core.common.StringPool;
import com.filter.camera.lite.ad.listener.ItemRemover;
import app.main.base.module.ads.bean.NativeAdBean;
import app.home.ui.mine.header.list.adapter.HeaderAdapter;
import app.studio.main.feature.template.list.holder.BifacialViewHolder;
import app.studio.main.feature.template.list.holder.TextViewHolder;
import com.filter.camera.lite.feed.holder.AdHolder;
import com.filter.camera.lite.feed.holder.CardHolder;
import app.ui.home.main.feed.bean.FeedBean;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.camera.core.main.router.DeepLinkNavigator;
import app.client.base.core.config.FeatureFlags;
import app.main.base.common.BannerAdapter2;
import app.base.core.util.sid.ScreenUtil;
import com.bramerel.edit.materialugc.bean.MaterialBean;
import app.home.ui.mine.header.list.adapter.HeaderAdapter;
import app.home.ui.mine.holder.MineHeaderHolder;
import app.feature.home.mine.content.model.ContentItem;
import com.bramerel.edit.free.present.MinePresenter;
import app.home.feed.activity.promotion.data.PromotionBanner;
import com.app.camera.lite.business.promotion.PromotionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import renriria.ExceptionLayout;

public final class FeedAdapter extends DataAdapter<FeedBean> implements ItemRemover {
    public static final boolean debugEnabled = false;
    public static final DebugConfig debugConfig = new DebugConfig(null);
    public static final String tag = StringPool.get("");
    public final MinePresenter presenter;
    public final FragmentManager fragmentManager;
    public final Function1<Integer, Unit> removeCallback;
    public Function1<? super String, Unit> urlClickListener;
    public Function0<Unit> loadMoreAction;
    public Function0<Unit> copyClickListener;
    public ArrayList<ContentItem> items;
    public int totalCount;
    public int lastPosition;
    public int loadThreshold;
    public boolean pagingEnabled;

    public FeedAdapter(MinePresenter minePresenter, FragmentManager fragmentManager,
                       Function1<? super Integer, Unit> function1) {
        Intrinsics.checkNotNullParameter(minePresenter, StringPool.get(""));
        this.presenter = minePresenter;
        this.fragmentManager = fragmentManager;
        this.removeCallback = (Function1<Integer, Unit>) function1;
        this.items = new ArrayList();
        this.lastPosition = -1;
        this.loadThreshold = -1;
        this.pagingEnabled = BrandUtils.isBrand(BrandUtils.Brand.XIUYING) ? FeatureFlags.isFeedEnabled() : true;
    }

    public static final String getTag() {
        return tag;
    }

    public static final boolean isDebug() {
        return debugEnabled;
    }

    public final void setOnItemClickListener(Function1<? super String, Unit> function1) {
        this.urlClickListener = function1;
    }

    @Override
    public void onViewRecycled(BaseRecyclerAdapter.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, StringPool.get(""));
        if (viewHolder instanceof BifacialViewHolder) {
            ((BifacialViewHolder) viewHolder).release();
        }
        super.onViewRecycled(viewHolder);
    }

    /** Run when the header's copy button is tapped. */
    public final void setOnCopyClickListener(Function0<Unit> listener) {
        this.copyClickListener = listener;
    }

    public final void setLoadMoreAction(Function0<Unit> function0) {
        this.loadMoreAction = function0;
    }

    @Override
    public void removeItem(int index) {
        ArrayList dataList = getDataList();
        if (index >= 0 && index < dataList.size()) {
            Object element = dataList.get(index);
            Intrinsics.checkNotNullExpressionValue(element, StringPool.get(""));
            FeedBean feedItem = (FeedBean) element;
            if (feedItem.getType() == 768 && feedItem.getData() instanceof NativeAdBean) {
                Function1<Integer, Unit> function1 = this.removeCallback;
                if (function1 != null) {
                    Object data = feedItem.getData();
                    if (data == null) {
                        throw new NullPointerException(StringPool.get(""));
                    }
                    function1.invoke(((NativeAdBean) data).getIndex());
                }
                notifyItemRemoved(index);
                dataList.remove(index);
            }
        }
    }

    public final void setItems(List<ContentItem> items, int totalCount) {
        Intrinsics.checkNotNullParameter(items, StringPool.get(""));
        this.totalCount = totalCount;
        this.items.clear();
        this.items.addAll(items);
        notifyItemChanged(0);
    }

    public final Function0<Unit> getLoadMoreAction() {
        return this.loadMoreAction;
    }

    public final void addData(List<FeedBean> list) {
        Intrinsics.checkNotNullParameter(list, StringPool.get(""));
        if (this.pagingEnabled) {
            getItemCount();
            ArrayList dataList = getDataList();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }


    public final Sticker findStickerByUrl(String key) {
        Object match = null;
        Intrinsics.checkNotNullParameter(key, StringPool.get(""));
        Iterator<FeedBean> iterator = getDataList().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            FeedBean next = iterator.next();
            Object data = next.getData();
            Sticker sticker = data instanceof Sticker ? (Sticker) data : null;
            if (Intrinsics.areEqual(key, sticker == null ? null : sticker.getKey())) {
                match = next;
                break;
            }
        }
        FeedBean feedItem = (FeedBean) match;
        Object data = feedItem == null ? null : feedItem.getData();
        if (data instanceof Sticker) {
            return (Sticker) data;
        }
        return null;
    }

    public final void insertItem(FeedBean item, int index) {
        Intrinsics.checkNotNullParameter(item, StringPool.get(""));
        getDataList().add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == 1) {
            FeedBean data = getData(position);
            return data == null ? 1 : data.getType();
        }
        return type;
    }

    public final void updateItem(FeedBean item, int index) {
        Intrinsics.checkNotNullParameter(item, StringPool.get(""));
        FeedBean data = getData(index);
        Integer type = data == null ? null : Integer.valueOf(data.getType());
        if (type != null && type.intValue() == 768) {
            getDataList().set(index, item);
            notifyItemRangeChanged(index, 1);
        } else {
            getDataList().add(index, item);
            notifyItemInserted(index);
        }
    }

    public final BaseRecyclerAdapter.ViewHolder createPromoViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringPool.get(""));
        LayoutInflater layoutInflater = getLayoutInflater(context);
        StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setFullSpan(true);
        View inflate = FeatureFlags.isAgreementAccepted() ? layoutInflater.inflate(com.solvidor.xprojects.R.layout.y6, parent, false) : layoutInflater.inflate(com.solvidor.xprojects.R.layout.y5, parent, false);
        inflate.setLayoutParams(layoutParams);
        Intrinsics.checkNotNullExpressionValue(inflate, StringPool.get(""));
        return new MineHeaderHolder(inflate, this.presenter, this.fragmentManager);
    }

    public final void registerAdapterObserver(LoadMoreState observer) {
        Intrinsics.checkNotNullParameter(observer, StringPool.get(""));
        if (this.pagingEnabled) {
            super.registerObserver(observer);
        }
    }

    public final boolean isSingleItem() {
        return getDataList().size() < 2;
    }

    @Override
    public BaseRecyclerAdapter.ViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        BaseRecyclerAdapter.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, StringPool.get(""));
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, StringPool.get(""));
        LayoutInflater inflater = getLayoutInflater(context);
        if (debugEnabled) {
            Log.d(tag, Intrinsics.stringPlus(StringPool.get(""), Integer.valueOf(i)));
        }
        switch (i) {
            case 1:
                viewHolder = CardHolder.create(viewGroup.getContext());
                Intrinsics.checkNotNullExpressionValue(viewHolder, StringPool.get(""));
                break;

            case 5:
                if (debugEnabled) {
                    Log.d(tag, StringPool.get(""));
                }
                View stickerView = inflater.inflate(com.solvidor.xprojects.R.layout.a01, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(stickerView, StringPool.get(""));
                viewHolder = new BifacialViewHolder(stickerView, this.urlClickListener, null);
                break;

            case 768:
                viewHolder = AdHolder.create(viewGroup, this);
                Intrinsics.checkNotNullExpressionValue(viewHolder, StringPool.get(""));
                break;

            case 4096:
                viewHolder = createPromoViewHolder(viewGroup);
                break;

            default:
                View textItemView = inflater.inflate(com.solvidor.xprojects.R.layout.a04, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(textItemView, StringPool.get(""));
                viewHolder = new TextViewHolder(textItemView, this.urlClickListener, null);
                break;
        }

        return viewHolder;
    }

    @Override
    public void bindItem(BaseRecyclerAdapter.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, StringPool.get(""));
        FeedBean data = getData(i);
        if (data == null) {
            return;
        }
        if (debugEnabled) {
            Log.d(tag, Intrinsics.stringPlus(StringPool.get(""), viewHolder.getClass().getCanonicalName()));
        }
        if (viewHolder instanceof ContentViewHolder) {
            ((ContentViewHolder) viewHolder).bind(this.items, isSingleItem(), this.totalCount);
        } else if (viewHolder instanceof CardHolder) {
            CardHolder cardViewHolder = (CardHolder) viewHolder;
            cardViewHolder.pagePosition = i - 1;
            cardViewHolder.sendLog(StringPool.get(""), StringPool.get(""));
            Object cardData = data.getData();
            if (cardData == null) {
                throw new NullPointerException(StringPool.get(""));
            }
            cardViewHolder.bindItem((MaterialBean) cardData);
        } else if (viewHolder instanceof AdHolder) {
            Object adData = data.getData();
            NativeAdBean nativeAdWrapper = adData instanceof NativeAdBean ? (NativeAdBean) adData : null;
            if (nativeAdWrapper == null) {
                return;
            }
            AdHolder adHolder = (AdHolder) viewHolder;
            adHolder.bindData(nativeAdWrapper.getIndex());
            adHolder.bindAd(nativeAdWrapper.getNativeAd());
            adHolder.bindPosition(i);
        } else if (viewHolder instanceof BifacialViewHolder) {
            Object stickerData = data.getData();
            if (stickerData == null) {
                throw new NullPointerException(StringPool.get(""));
            }
            Sticker sticker = (Sticker) stickerData;
            BifacialViewHolder bifacialViewHolder = (BifacialViewHolder) viewHolder;
            bifacialViewHolder.bind(sticker);
            if (!(i > this.loadThreshold || this.lastPosition > i)) {
                bifacialViewHolder.startAnimation();
            }
        } else if (viewHolder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
            Object textData = data.getData();
            if (textData == null) {
                throw new NullPointerException(StringPool.get(""));
            }
            textViewHolder.bind((Sticker) textData);
        } else if (viewHolder instanceof MineHeaderHolder) {
            MineHeaderHolder promoViewHolder = (MineHeaderHolder) viewHolder;
            promoViewHolder.setItems(this.items, isSingleItem(), this.totalCount);
            promoViewHolder.setOnCopyClickListener(this.copyClickListener);
            promoViewHolder.setRetryAction(() -> {
                Function0<Unit> action = getLoadMoreAction();
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            });
        }
    }

    public static final class DebugConfig {
        public DebugConfig(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public DebugConfig() {
        }

        public final boolean isDebug() {
            return FeedAdapter.isDebug();
        }

        public final String getLogTag() {
            return FeedAdapter.getTag();
        }
    }

    public static final class ContentViewHolder extends BaseRecyclerAdapter.ViewHolder {
        public RecyclerView recyclerView;
        public LinearLayout emptyView;
        public LinearLayoutCompat actionContainer;
        public LinearLayoutCompat headerContainer;
        public TextView subtitleView;
        public TextView countText;
        public TextView extraCountView;
        public ImageView badgeIcon;
        public TextView titleView;
        public HeaderAdapter adapter;
        public ImageView thumbnail;
        public ImageView bannerImage;
        public ExceptionLayout exceptionLayout;
        public String lastImageUrl;
        public boolean imageLoaded;
        public boolean imagesEnabled;
        public boolean emptyEnabled;

        public static final boolean isImageLoaded(ContentViewHolder holder) {
            return holder.imageLoaded;
        }

        public static final void setImageLoaded(ContentViewHolder holder, boolean imageLoaded) {
            holder.imageLoaded = imageLoaded;
        }

        public final void bind(List<ContentItem> data, boolean emptyEnabled, int count) {
            Intrinsics.checkNotNullParameter(data, StringPool.get(""));
            HeaderAdapter headerAdapter = this.adapter;
            if (headerAdapter != null) {
                headerAdapter.setList(data);
            }
            if (debugConfig.isDebug()) {
                Log.d(debugConfig.getLogTag(), Intrinsics.stringPlus(StringPool.get(""), data));
            }
            if (data.isEmpty()) {
                setHeaderVisible(false);
            } else {
                setHeaderVisible(true);
            }
            UserInfo userInfo = SessionManager.Companion.getUserInfo();
            if (debugConfig.isDebug()) {
                Log.d(debugConfig.getLogTag(), Intrinsics.stringPlus(StringPool.get(""), userInfo));
            }
            if (userInfo != null) {
                this.titleView.setText(userInfo.getUserName());
                this.subtitleView.setText(Intrinsics.stringPlus(StringPool.get(""), userInfo.getDesc()));
                ImageLoader.loadIntoView(this.thumbnail, userInfo.getAvatar(), com.solvidor.xprojects.R.drawable.am5, com.solvidor.xprojects.R.drawable.am5,
                        (Function1) null, false, false, 112, (Object) null);
                this.actionContainer.setClickable(false);
                this.actionContainer.setEnabled(false);
            } else {
                this.titleView.setText(this.titleView.getContext().getString(com.solvidor.xprojects.R.string.a2z));
                this.subtitleView.setText(this.subtitleView.getContext().getString(com.solvidor.xprojects.R.string.a1f));
                this.actionContainer.setClickable(true);
                this.actionContainer.setEnabled(true);
                this.thumbnail.setImageResource(com.solvidor.xprojects.R.drawable.am5);
            }
            View view = this.actionContainer;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            View header = this.headerContainer;
            if (header != null) {
                header.setVisibility(View.VISIBLE);
            }
            if (count > 0) {
                TextView textView = this.countText;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                TextView textView2 = this.countText;
                if (textView2 != null) {
                    textView2.setText(String.valueOf(count));
                }
            } else {
                TextView textView3 = this.countText;
                if (textView3 != null) {
                    textView3.setVisibility(View.GONE);
                }
            }
            if (count > 2) {
                TextView textView4 = this.extraCountView;
                if (textView4 != null) {
                    textView4.setVisibility(View.VISIBLE);
                }
            } else {
                TextView textView5 = this.extraCountView;
                if (textView5 != null) {
                    textView5.setVisibility(View.GONE);
                }
            }
            if (this.emptyEnabled && emptyEnabled) {
                FrameLayout frameLayout = this.exceptionLayout;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                ExceptionLayout exceptionLayout = this.exceptionLayout;
                if (exceptionLayout != null) {
                    exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
                }
            } else {
                FrameLayout frameLayout2 = this.exceptionLayout;
                if (frameLayout2 != null) {
                    frameLayout2.setVisibility(View.GONE);
                }
            }
            ImageView imageView = this.bannerImage;
            if (imageView != null) {
                if (!this.imagesEnabled) {
                    imageView.setVisibility(View.GONE);
                } else {
                    PromotionBanner banner = findFirstItemOfKind(9);
                    if (banner != null) {
                        String bannerUrl = banner.getBannerUrl();
                        if (bannerUrl != null) {
                            Float aspectRatio = banner.getRatio();
                            if (aspectRatio != null) {
                                float sm = aspectRatio.floatValue();
                                if (!this.imageLoaded || !Intrinsics.areEqual(bannerUrl, this.lastImageUrl)) {
                                    if (debugConfig.isDebug()) {
                                        Log.d(debugConfig.getLogTag(), StringPool.get(""));
                                    }
                                    this.lastImageUrl = bannerUrl;
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView.setOnClickListener((v) -> openBanner(banner, bannerUrl, v));
                                    if (sm > 0.0F) {
                                        int imageSize = ScreenUtil.getScreenSize(imageView.getContext()).x;
                                        imageView.getLayoutParams().width = imageSize;
                                        imageView.getLayoutParams().height = (int) (imageSize / sm);
                                    } else {
                                        imageView.setAdjustViewBounds(true);
                                    }
                                    Glide.with(imageView)
                                            .load(ImageLoader.toImageUrl(bannerUrl))
                                            .placeholder(com.solvidor.xprojects.R.drawable.a4n)
                                            .error(com.solvidor.xprojects.R.drawable.a4n)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(new CustomTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                                    Intrinsics.checkNotNullParameter(drawable, StringPool.get(""));
                                                    imageView.setImageDrawable(drawable);
                                                    if (!isImageLoaded(ContentViewHolder.this)) {
                                                        String deepLink = DeepLinkNavigator.Companion.isDeepLink(bannerUrl) ? DeepLinkNavigator.Companion.getDeepLink(bannerUrl) : "";
                                                        BannerAdapter2.reportExpose(StringPool.get(""), (String) null, StringPool.get(""), deepLink, null, bannerUrl, (String) null, (String) null, (String) null, (String) null, (String) null, 2002, (Object) null);
                                                    }

                                                    setImageLoaded(ContentViewHolder.this, true);
                                                }

                                                @Override
                                                public void onLoadCleared(Drawable drawable) {
                                                    imageView.setImageDrawable(drawable);
                                                }

                                                @Override
                                                public void onLoadFailed(Drawable drawable) {
                                                    imageView.setImageDrawable(drawable);
                                                }

                                                @Override
                                                public void onLoadStarted(Drawable drawable) {
                                                }
                                            });
                                }
                            }
                        }
                    }
                }
            }

            View view3 = this.badgeIcon;
            if (view3 != null) {
                view3.setVisibility(SessionManager.Companion.isVip() ? View.VISIBLE : View.GONE);
            }
        }

        public final PromotionBanner findFirstItemOfKind(final int kind) {
            List<PromotionBanner> list = PromotionManager.INSTANCE.getCachedPromotions(kind);
            return list.isEmpty() ? null : list.get(0);
        }

        public static final void openBanner(PromotionBanner promo, final String url, final View view) {
            Intrinsics.checkNotNullParameter(promo, StringPool.get(""));
            Intrinsics.checkNotNullParameter(url, StringPool.get(""));
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringPool.get(""));
            promo.jump(context, "");
            String deepLink = DeepLinkNavigator.Companion.isDeepLink(url) ? DeepLinkNavigator.Companion.getDeepLink(url) : "";
            BannerAdapter2.reportClick(StringPool.get(""), (String) null, (String) null, StringPool.get(""), deepLink, (String) null, url, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 130982, (Object) null);
        }

        public final void setHeaderVisible(boolean visible) {
            if (visible) {
                View view = this.recyclerView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                LinearLayout linearLayout = this.emptyView;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }

            } else {
                View view = this.recyclerView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                LinearLayout linearLayout2 = this.emptyView;
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(View.VISIBLE);
                }
            }

        }

        protected ContentViewHolder() {
            super(null);
        }

    }

    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, StringPool.get(""));
            Intrinsics.checkNotNullParameter(view, StringPool.get(""));
            Intrinsics.checkNotNullParameter(recyclerView, StringPool.get(""));
            Intrinsics.checkNotNullParameter(state, StringPool.get(""));
            int i = this.spacing;
            rect.left = i;
            rect.right = i;
            rect.top = i;
            rect.bottom = i;
        }
    }
}

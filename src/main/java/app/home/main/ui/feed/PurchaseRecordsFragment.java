package app.home.main.ui.feed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.filter.camera.lite.R;

import dl.base.ThemeMode;
import theme.core.BindingProvider;

import app.support.statusbar.StatusBarHelper;
import app.store.core.main.MainNavigator;
import com.bramerel.edit.free.present.MinePresenter;
import app.home.ui.mine.adapter.FeedAdapter;
import app.ui.main.widget.camera.CopyTextDialog;
import app.common.base.support.vip.VipNotesLauncher;
import app.feature.home.mine.content.model.ContentItem;
import app.feature.home.net.error.LoadError;
import app.common.base.core.page.host.RefreshablePage;
import app.common.core.feature.gameplay.EventBus;
import app.common.base.core.event.ClickGuard;
import app.common.base.core.StringDecoder;
import app.ui.home.main.feed.bean.FeedBean;
import app.common.base.core.net.callback.LoadCallback;
import app.main.base.common.BannerAdapter2.StatsLogger;
import app.studio.editor.material.SceneConfig.resource.sticker.model.Sticker;
import app.common.base.core.theme.ThemeManager;
import app.camera.core.util.ToastUtils;
import app.common.base.util.TopBarInsets;
import app.core.common.ui.LoadMoreState;
import app.framework.mvp.ui.fragment.BasePresenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import renriria.SettingsActivity;

/**
 * 购买记录页面
 * - 支持分页加载
 * - 加载更多状态管理（无/完成/无数据）
 */
public final class PurchaseRecordsFragment extends BasePresenterFragment implements RefreshablePage,
        EventBus.PermissionCallback, BindingProvider {


    public ImageView recordsButton;

    public RecyclerView recyclerView;

    public MinePresenter presenter;

    public FeedAdapter adapter;

    public final String logTag = StringDecoder.decode("");
    public boolean debugLogging = false; // 默认关闭调试日志

    public static final MinePresenter getPresenter(PurchaseRecordsFragment fragment) {
        return fragment.presenter;
    }

    public static final boolean isDebugLogging(PurchaseRecordsFragment fragment) {
        return fragment.debugLogging;
    }

    public static final FeedAdapter getAdapter(PurchaseRecordsFragment fragment) {
        return fragment.adapter;
    }

    public static final String getLogTag(PurchaseRecordsFragment fragment) {
        return fragment.logTag;
    }

    public static final void openPurchaseRecords(PurchaseRecordsFragment fragment, View view) {
        if (ClickGuard.isClickAllowed()) {
            Intent intent = new Intent(fragment.requireContext(), SettingsActivity.class);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            fragment.startActivity(intent);
        }
    }

    public static final void openHelpCenter(PurchaseRecordsFragment fragment, View view) {
        if (!ClickGuard.isClickAllowed()) {
            return;
        }
        Context context = fragment.requireContext();
        VipNotesLauncher.launch(context);
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        return recyclerView;
    }

    @Override
    public void reloadContent() {
        MinePresenter presenter = this.presenter;
        if (presenter != null) {
            MinePresenter.refresh(presenter, false, 1, null);
        }
    }

    @Override
    public void onRefreshHost() {
        RefreshablePage.DefaultImpls.onRefreshHost(this);
        MainNavigator.INSTANCE.refreshHost(getActivity());
    }

    @Override
    public String getCurrentPath() {
        return RefreshablePage.DefaultImpls.getCurrentPath(this);
    }

    @Override
    public void onFeedLoadMoreComplete(Boolean isSuccess, String message) {
        if (isSuccess == null) {
            if (message != null && !StringsKt.isBlank(message)) {
                FeedAdapter feedAdapter = this.adapter;
                if (feedAdapter != null) {
                    feedAdapter.registerAdapterObserver(LoadMoreState.NONE);
                }
                ToastUtils.show(requireContext(), message);
            }
        } else if (Intrinsics.areEqual(isSuccess, Boolean.TRUE)) {
            FeedAdapter feedAdapter3 = this.adapter;
            if (feedAdapter3 != null) {
                feedAdapter3.registerAdapterObserver(LoadMoreState.COMPLETE);
            }
        } else if (Intrinsics.areEqual(isSuccess, Boolean.FALSE)) {
            FeedAdapter feedAdapter2 = this.adapter;
            if (feedAdapter2 != null) {
                feedAdapter2.registerAdapterObserver(LoadMoreState.NO_DATA);
            }
        }
    }

    @Override
    public void updateItem(FeedBean sticker, int position, int whatUpdate) {
        if (this.debugLogging) {
            Log.d(this.logTag, StringDecoder.decode("") + sticker + StringDecoder.decode("") + position + StringDecoder.decode("") + whatUpdate + "]");
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter == null) {
            return;
        }
        int lastIndex = feedAdapter.getItemCount() - 1;
        if (position >= 0 && position <= lastIndex) {
            if (whatUpdate == 1) {
                feedAdapter.insertItem(sticker, position);
                return;
            } else {
                feedAdapter.updateItem(sticker, position);
                return;
            }
        }
        // 越界：不崩溃，调试时提示
        if (this.debugLogging) {
            ToastUtils.show(requireContext(), StringDecoder.decode(""));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        String tips;
        if (loading) {
            tips = getString(com.solvidor.xprojects.R.string.a9j);
            showImageState(tips, false);
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter == null) {
                return;
            }
            adapter.notifyItemChanged(0, StringDecoder.decode(""));
            return;
        }
        tips = getString(com.solvidor.xprojects.R.string.ql);
        showImageState(tips, true);
    }

    @Override
    public ThemeMode getBinding() {
        return ThemeManager.isLightMode() ? ThemeMode.LightMode : ThemeMode.DarkMode;
    }

    @Override
    public void showImageState(String tips, boolean showError) {
        ToastUtils.show(requireContext(), tips);
    }

    public PurchaseRecordsFragment() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setContentLayout(com.solvidor.xprojects.R.layout.w9);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register(this);
        MinePresenter minePresenter = new MinePresenter();
        addPresenter(minePresenter);
        kotlin.Unit unit = Unit.INSTANCE;
        this.presenter = minePresenter;
        StatsLogger.logShow(StringDecoder.decode(""), null, null, null, null, null, null, null, null, null, null, 2046, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.recordsButton != null) {
            ImageView imageView = this.recordsButton;
            if (imageView == null) {
                return;
            }
            imageView.setOnClickListener(null);
        }
        FeedAdapter feedAdapter = this.adapter;
        if (feedAdapter != null) {
            feedAdapter.setOnItemClickListener(null);
            feedAdapter.setRetryAction(null);
            feedAdapter.setLoadMoreAction(null);
        }
        EventBus.unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBus.Event<?> event) {
        Integer code;
        if (event == null) {
            code = null;
        } else {
            code = event.getCode();
        }
        if (code != null && code.intValue() == 6) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MinePresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.loadContentList(new LoadCallback<ContentItem>() {
                @Override
                public void onFailure() {
                    if (debugLogging) {
                        Log.d(logTag, StringDecoder.decode(""));
                    }
                    FeedAdapter adapter = getAdapter(PurchaseRecordsFragment.this);
                    if (adapter != null) {
                        adapter.setItems(CollectionsKt.emptyList(), 0);
                    }
                }

                @Override
                public void onLoaded(List<ContentItem> wallpapers) {
                    if (debugLogging) {
                        Log.d(logTag, Intrinsics.stringPlus(StringDecoder.decode(""), wallpapers));
                    }
                    if (wallpapers == null || wallpapers.isEmpty()) {
                        FeedAdapter adapter2 = getAdapter(PurchaseRecordsFragment.this);
                        if (adapter2 != null) {
                            adapter2.setItems(CollectionsKt.emptyList(), 0);
                            return;
                        }
                        return;
                    }
                    FeedAdapter adapter3 = getAdapter(PurchaseRecordsFragment.this);
                    if (adapter3 != null) {
                        adapter3.setItems(wallpapers, wallpapers.size());
                    }
                }

                @Override
                public void onError(LoadError error) {
                    if (debugLogging) {
                        Log.d(logTag, StringDecoder.decode(""));
                    }
                    FeedAdapter adapter = getAdapter(PurchaseRecordsFragment.this);
                    if (adapter != null) {
                        adapter.setItems(CollectionsKt.emptyList(), 0);
                    }
                }
            });
        }
        View rootView = getView();
        (rootView == null ? null : rootView.findViewById(R.id.iv_purchase_records)).setVisibility(View.VISIBLE);
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(false);
        statusBarHelper.fitsSystemWindows(false);
        statusBarHelper.statusBarColor(org.lorvaria.mediation.ssp.R.color.white);
        statusBarHelper.init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rootView = getView();
        TopBarInsets.fit(this, rootView == null ? null : rootView.findViewById(R.id.rltop));
        initViews();
        setViewReady(true);
    }

    public final void initViews() {
        if (ThemeManager.isLightMode()) {
            View rootView = getView();
            RelativeLayout relativeLayout = (RelativeLayout) (rootView == null ? null : rootView.findViewById(R.id.baseView));
            // The colour is a hidden string, blank here: the layout's own background stays then.
            if (relativeLayout != null && !StringDecoder.decode("").isEmpty()) {
                relativeLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
            }
        } else {
            View rootView = getView();
            RelativeLayout relativeLayout2 = (RelativeLayout) (rootView == null ? null : rootView.findViewById(R.id.baseView));
            // The colour is a hidden string, blank here: the layout's own background stays then.
            if (relativeLayout2 != null && !StringDecoder.decode("").isEmpty()) {
                relativeLayout2.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
            }
        }
        View buttonView = findCachedViewById(com.solvidor.xprojects.R.id.a28);
        this.recordsButton = (ImageView) buttonView;
        ImageView imageView = this.recordsButton;
        if (imageView != null) {
            imageView.setOnClickListener(view -> openPurchaseRecords(this, view));
        }
        View rootView = getView();
        ((ImageView) (rootView == null ? null : rootView.findViewById(R.id.iv_purchase_records))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openHelpCenter(PurchaseRecordsFragment.this, it);
            }
        });
        View recyclerLayout = findCachedViewById(com.solvidor.xprojects.R.id.amp);
        this.recyclerView = (RecyclerView) recyclerLayout;
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        if (this.recyclerView != null) {
            RecyclerView recyclerView = this.recyclerView;
            recyclerView.setLayoutManager((RecyclerView.LayoutManager) staggeredGridLayoutManager);
        }
        MinePresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        FeedAdapter feedAdapter = new FeedAdapter(presenter, this.getChildFragmentManager(), null);
        feedAdapter.setOnCopyClickListener(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                this.onClickDownload();
                return Unit.INSTANCE;
            }

            public final void onClickDownload() {
                FragmentManager fragmentManager = PurchaseRecordsFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                    CopyTextDialog.newInstance().show(fragmentManager, StringDecoder.decode(""));
                }
            }
        });
        feedAdapter.setLoadMoreAction(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                this.getDataByTag();
                return Unit.INSTANCE;
            }

            public final void getDataByTag() {
                MinePresenter presenter1 = PurchaseRecordsFragment.getPresenter(PurchaseRecordsFragment.this);
                if (presenter1 != null) {
                    presenter1.loadMore();
                }
            }
        });
        feedAdapter.setRetryAction(new kotlin.jvm.functions.Function0() {
            @Override
            public Object invoke() {
                this.reloadContent();
                return Unit.INSTANCE;
            }

            public final void reloadContent() {
                MinePresenter minePresenter = PurchaseRecordsFragment.getPresenter(PurchaseRecordsFragment.this);
                if (minePresenter != null) {
                    MinePresenter.refresh(minePresenter, false, 1, null);
                }
            }
        });
        feedAdapter.setOnItemClickListener(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object value) {
                this.invoke_2((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke_2(String imgUrl) {
                Sticker sticker = feedAdapter.findStickerByUrl(imgUrl);
                MinePresenter minePresenter = PurchaseRecordsFragment.getPresenter(PurchaseRecordsFragment.this);
                if (minePresenter != null) {
                    minePresenter.selectSticker(sticker);
                }
                if (sticker != null) {
                    String id = sticker.getId();
                    String name = sticker.getName();
                    String position = String.valueOf(sticker.getPosition());
                    String source = sticker.getSource();
                    String categoryId = sticker.getCategoryId();
                    StatsLogger.logClick(StringDecoder.decode(""), StringDecoder.decode(""), id, categoryId, null, null, name, position, source, StringDecoder.decode(""), null, null, StringDecoder.decode(""), 3120, null);
                }
            }
        });
        RecyclerView listView = this.recyclerView;
        if (listView != null) {
            listView.setAdapter((RecyclerView.Adapter) feedAdapter);
        }
        ArrayList list = new ArrayList<>();
        list.add(new FeedBean(4096, null));
        feedAdapter.setData(list);
        kotlin.Unit unit = Unit.INSTANCE;
        this.adapter = feedAdapter;
        if (ThemeManager.isLightMode()) {
            rootView = getView();
            // The colour is a hidden string, blank here: the layout's own background stays then.
            if (!StringDecoder.decode("").isEmpty()) (rootView == null ? null : rootView.findViewById(R.id.titleBarBg)).setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            rootView = getView();
            // The colour is a hidden string, blank here: the layout's own background stays then.
            if (!StringDecoder.decode("").isEmpty()) (rootView == null ? null : rootView.findViewById(R.id.titleBarBg)).setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
        }

        rootView = getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(R.id.tvTitle))).setVisibility(View.GONE);
        rootView = getView();
        Drawable drawableSetting = ((ImageView) (rootView == null ? null : rootView.findViewById(R.id.iv_setting))).getDrawable();
        DrawableCompat.setTint(drawableSetting, -1);
        rootView = getView();
        ((ImageView) (rootView == null ? null : rootView.findViewById(R.id.iv_setting))).setImageDrawable(drawableSetting);
        rootView = getView();
        (rootView == null ? null : rootView.findViewById(R.id.titleBarBg)).setAlpha(0f);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

            });
        }

    }

    @Override
    public void onRecordsLoaded(List<FeedBean> events, boolean isAppend) {
        if (this.debugLogging) {
            Log.d(this.logTag, StringDecoder.decode("") + isAppend + StringDecoder.decode("") + events);
        }
        if (isAppend) {
            FeedAdapter feedAdapter = this.adapter;
            if (feedAdapter != null) {
                feedAdapter.addData(events);
            }
        } else {
            ArrayList list = new ArrayList<>();
            list.add(new FeedBean(4096, null));
            if (!events.isEmpty()) {
                list.addAll(events);
            }
            FeedAdapter feedAdapter = this.adapter;
            if (feedAdapter != null) {
                feedAdapter.setData(list);
            }

        }
    }

    @Override
    public void showLoading2() {
    }
}

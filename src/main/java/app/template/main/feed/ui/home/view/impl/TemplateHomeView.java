package app.template.main.feed.ui.home.view.impl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.filter.camera.lite.R;
import com.filter.camera.lite.limpid.PhotoToDo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bramerel.edit.free.template.TemplateTopCardLayout;

import app.ui.statusbar.StatusBarHelper;
import app.template.main.feed.model.DoubleLineTag;
import app.ui.main.home.card.TemplateFeedFragment;
import app.feature.main.ui.sticker.FeatureFlags;
import app.template.main.feed.ui.home.view.BaseTemplateHomeView;
import app.template.main.feed.ui.home.view.adapter.DoubleLineTagAdapter;
import app.template.main.feed.ui.home.view.indicator.IndicatorOptionsFactory;
import app.home.main.ui.feed.FeedFragment;
import app.common.base.core.EncodedStrings;
import app.module.core.home.model.BannerItem;
import app.ui.home.main.banner.TagInfo;
import app.common.base.core.data.feed.BaseFeedFragment;
import app.common.base.core.widget.pager.tag.TagChangeCounter;
import app.module.core.home.banner.track.BannerTracker;
import app.common.base.core.report.EventReporter;
import soldenor.oflfjased.deassof.mimerel.adiao.Router;
import app.common.core.util.prefs.AppSettings;
import app.common.base.ui.BaseRecyclerAdapter;
import app.framework.core.util.display.ScreenUtils;
import app.common.base.util.ViewCompatUtils;
import app.home.feed.activity.promotion.data.PromotionBanner;

import java.util.List;

import renriria.WrapHeightViewPager;
import renriria.IndicatorView;
import renriria.AutoBannerView;
import renriria.PhotoLimpidTodoView;

public final class TemplateHomeView extends BaseTemplateHomeView {
    public boolean titleBarVisible;
    public boolean titleBarHidden;

    @Override
   public void setCurrentPage(int position) {
        ViewPager vpTemplate = findViewById(R.id.vp_template);
        if (vpTemplate != null) {
            vpTemplate.setCurrentItem(position);
        }
    }

    @Override
    public void stopBanner() {
        View bannerView = findViewById(R.id.banner_view);
        if (bannerView instanceof AutoBannerView) ((AutoBannerView) bannerView).stopAutoScroll();
    }

    @Override
    public void showTrickTopImage(List<PromotionBanner> topCardBeans) {
        ImageView top = findViewById(R.id.iv_trick_top_image_view);
        if (!FeatureFlags.INSTANCE.isSenaryFlagSet()) {
            if (top != null) {
                top.setVisibility(View.GONE);
            }
            return;
        }
        showTrickImage(findViewById(R.id.iv_trick_top_image_view), topCardBeans, EncodedStrings.decode(""));
    }
    @Override
    public void showTopCards(List<PromotionBanner> topCardBeans) {
        TemplateTopCardLayout topCard = findViewById(R.id.template_top_card_view);
        if (topCardBeans == null || topCardBeans.isEmpty() || topCardBeans.size() < 2) {
            if (topCard != null) {
                topCard.setVisibility(View.GONE);
            }
            return;
        }
        if (topCardBeans.size() != 2) {
            topCardBeans = topCardBeans.subList(0,2);
        }
        for (int i = 0,size =topCardBeans.size() -1; i <= size; i++) {
            PromotionBanner bean = topCardBeans.get(i);
            String key = EncodedStrings.decode("");
           BannerTracker.INSTANCE.trackExposure(bean, i, key);
        }
        if (topCard != null) {
            topCard.setVisibility(View.VISIBLE);
            Context context = getContext();
            topCard.bindCards(context, topCardBeans);
        }
    }

   @Override
   public void showTagList(List<DoubleLineTag> ndTagList) {
        if (ndTagList == null || ndTagList.isEmpty()) {
           View view = findViewById(R.id.ll_tag_nd_container);
            if (view != null) {
                view.setVisibility(GONE);
            }
            return;
        }
        View view = findViewById(R.id.ll_tag_nd_container);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
        if (ndTagList == null) return;
        EventReporter.reportEvent(
                EncodedStrings.decode("")
                , null
                , EncodedStrings.decode("")
                , null
                , null
                , EncodedStrings.decode("")
                , null
                , null
                , EncodedStrings.decode("")
                , null
                , null
                , 1754
                , null
        );
        DoubleLineTagAdapter doubleLineUserTagAdapter = new DoubleLineTagAdapter(
                false,
                ndTagList,
                null,
                4,
                null);
        WrapHeightViewPager doubleLineTagViewPager = findViewById(R.id.double_line_tag_view_pager);
        if (doubleLineTagViewPager != null) {
            doubleLineTagViewPager.setAdapter(doubleLineUserTagAdapter);
        }
        View tagIndicator = findViewById(R.id.iv_category_tag_indicator);
        if (tagIndicator instanceof IndicatorView) {
            ((IndicatorView) tagIndicator).getIndicatorOptions().setPageSize(ndTagList.size());
            ((IndicatorView) tagIndicator).notifyDataChanged();
            ((IndicatorView) tagIndicator).onPageSelected(0);
        }
    }
    public final void setupTodoClick() {
        PhotoLimpidTodoView todoView = findViewById(R.id.photo_limpid_todo);
        if (todoView != null) {
            todoView.setOnTodoViewClickListener(new Function1<PhotoToDo, Unit>() {
                public void onTodoClick(PhotoToDo toDo) {
                    PhotoLimpidTodoView container = findViewById(R.id.photo_limpid_todo
                    );
                    if (container != null) {
                        Context context = container.getContext();
                        if (context != null) {
                            Router.openPhoto(context, toDo.getFilePath());
                        }
                    }
                }
                @Override
                public Unit invoke(PhotoToDo photoToDo) {
                    onTodoClick(photoToDo);
                    return Unit.INSTANCE;
                }
            });
        }
    }
    @Override
   public void updateBanner(List<BannerItem> bannerList) {
       if (bannerList == null || bannerList.isEmpty()) {
           View view = findViewById(R.id.banner_view);
           if (view != null) view.setVisibility(GONE);
            view = findViewById(R.id.iv_banner_indicator);
            if (view instanceof IndicatorView) {
               ((IndicatorView) view).setVisibility(GONE);
            }
           view = findViewById(R.id.v_banner_space);
           if (view != null) view.setVisibility(VISIBLE);
           view = findViewById(R.id.v_title_bar_bg);
           if (view != null) view.setAlpha(1f);
           if (AppSettings.isAgreementAccepted()) {
               ImageView setting = findViewById(R.id.template_home_setting);
               if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auk);
            } else {
               ImageView setting = findViewById(R.id.template_home_setting);
               if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auj);
            }
           ImageView navi = findViewById(R.id.iv_navi_icon);
           if (navi != null) navi.setImageResource(com.solvidor.xprojects.R.drawable.auh);
        }else {
            View view = findViewById(R.id.v_banner_space);
            if (view != null) view.setVisibility(GONE);
            view = findViewById(R.id.v_title_bar_bg);
            if (view != null) view.setAlpha(0f);
             if (AppSettings.isAgreementAccepted()) {
                ImageView setting = findViewById(R.id.template_home_setting);
                if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auk);
             } else {
                ImageView setting = findViewById(R.id.template_home_setting);
                if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auj);
             }
            ImageView navi = findViewById(R.id.iv_navi_icon);
            if (navi != null) navi.setImageResource(com.solvidor.xprojects.R.drawable.aug);
            if (bannerList.size()>1){
                view = findViewById(R.id.iv_banner_indicator);
                if (view instanceof IndicatorView) {
                    ((IndicatorView) view).setVisibility(VISIBLE);
                }
                view = findViewById(R.id.iv_banner_indicator);
                if (view instanceof IndicatorView) {
                    ((IndicatorView) view).getIndicatorOptions().setPageSize(bannerList.size());
                    ((IndicatorView) view).notifyDataChanged();
                    ((IndicatorView) view).onPageSelected(0);
                }
            }else{
                View bannerIndicator = findViewById(R.id.iv_banner_indicator);
                if (bannerIndicator instanceof IndicatorView) {
                    ((IndicatorView) bannerIndicator).setVisibility(GONE);
                }
            }
            view = findViewById(R.id.banner_view);
            if (view instanceof AutoBannerView) {
              view.setVisibility(VISIBLE);
              ((AutoBannerView) view).setBanners(bannerList);
            }
        }


    }
   @Override
   public void setupHomeTags(List<TagInfo> topTagList) {
       if (topTagList ==null || topTagList.isEmpty()) {
           return;
       }
       setMChangesCount(TagChangeCounter.INSTANCE.loadTagChangeCounts());
       if (getMHomeTagList() == null|| getMHomeTagList().isEmpty()){
           setMHomeTagList(topTagList);
       }
       setupViewPager(findViewById(R.id.vp_template));
       bindTabClassify(findViewById(R.id.rv_tab_Classify));
   }
   @Override
    public void showPlayList(List<PromotionBanner> topCardBeans) {
        if (topCardBeans == null || topCardBeans.isEmpty()) {
           View view = findViewById(R.id.rv_play);
            if (view != null) {
                view.setVisibility(GONE);
            }
            return;
        }
       View view = findViewById(R.id.rv_play);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
       BaseRecyclerAdapter adapter = getMPlayAdapter();
       if (adapter != null) {
           adapter.setData(topCardBeans);
       }
        EventReporter.reportEvent(
                EncodedStrings.decode("")
                , null
                , EncodedStrings.decode("")
                , null
                , null
                , EncodedStrings.decode("")
                , null
                , null
                , null
                , null
                , null
                , 2010
                , null
        );
    }
    @Override
    public void onBannerPageSelected(int position, Integer bannerAreaType) {
        if (bannerAreaType == null || 16 != bannerAreaType) {
           View view = findViewById(R.id.iv_banner_indicator);
            if (view instanceof IndicatorView) {
                ((IndicatorView) view).setVisibility(VISIBLE);
            }
            view = findViewById(R.id.iv_banner_indicator);
            if (view instanceof IndicatorView) {
               ((IndicatorView) view).onPageSelected(position);
            }
        }else {
            View view = findViewById(R.id.iv_banner_indicator);
            if (view instanceof IndicatorView) {
                ((IndicatorView) view).setVisibility(GONE);
            }
        }
    }

    @Override
    public void refreshCurrentFragment() {
        if (getFragments() ==null || getFragments().isEmpty()) {
            return;
        }
        ViewPager vp = findViewById(R.id.vp_template);
        int currentItem = vp == null ? 0 : vp.getCurrentItem();
        if (currentItem >(getFragments() == null ? 0 : getFragments().size())) {
            return;
        }
        Fragment currentFragment = getFragments() == null ? null : CollectionsKt.getOrNull(getFragments(), currentItem);
        if (currentFragment == null) {
            return;
        }
        if (currentFragment instanceof BaseFeedFragment) {
            ((BaseFeedFragment) currentFragment).refresh();
        } else if (currentFragment instanceof TemplateFeedFragment) {
            ((TemplateFeedFragment) currentFragment).requestRefresh();
        } else if (currentFragment instanceof FeedFragment) {
           ((FeedFragment) currentFragment).refresh();
        }
    }

    // Kotlin default-argument constructor: bit 2 drops attrs, bit 4 drops defStyle
    public TemplateHomeView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public TemplateHomeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        setFeedNewTagEnable(AppSettings.isFeedNewTagEnabled());
        setBannerHeight(ScreenUtils.getScreenWidth(context) / 2);
        inflate(context, com.solvidor.xprojects.R.layout.sa, this);
        setupBannerView(findViewById(R.id.banner_view));
        View view = findViewById(R.id.iv_banner_indicator);
        if (view instanceof IndicatorView) {
            ((IndicatorView) view).setVisibility( FeatureFlags.INSTANCE.isBannerEnabled() ? VISIBLE:GONE);
        }
        initTabClassify(findViewById(R.id.rv_tab_Classify));
        setupSettingButton(findViewById(R.id.template_home_setting));
        setupDoubleLineTagPager(findViewById(R.id.double_line_tag_view_pager));
        setupRefreshLayout(findViewById(R.id.refresh_layout));
        setupAppBar(findViewById(R.id.app_bar_layout));
        setupPlayList(findViewById(R.id.rv_play));
        setupTodoClick();
        view = findViewById(R.id.iv_banner_indicator);
        if (view instanceof IndicatorView) {
            ((IndicatorView) view).setIndicatorOptions(IndicatorOptionsFactory.create(context, true));
        }
        view = findViewById(R.id.iv_category_tag_indicator);
        if (view instanceof IndicatorView) {
            ((IndicatorView) view).setIndicatorOptions(IndicatorOptionsFactory.create$default(context, false, 2, null));
        }
        updateTitleBar();
        ImageView imgNavi = findViewById(R.id.iv_navi_icon);
        if (imgNavi != null) {
            imgNavi.setVisibility(GONE);
        }
        ViewCompatUtils.adjustViewMargin(context, findViewById(R.id.rl_template_title));
        if (EncodedStrings.decode("").isEmpty()) {
            // the colours are hidden strings, blank here: the layout's own colours stay
        } else if (AppSettings.isAgreementAccepted()) {
            ((CollapsingToolbarLayout) findViewById(R.id.baseView)).setBackgroundColor(Color.parseColor(EncodedStrings.decode("")));
            ((RecyclerView) findViewById(R.id.rv_tab_Classify)).setBackgroundResource(com.solvidor.xprojects.R.drawable.b9);
           findViewById(R.id.v_title_bar_bg).setBackgroundColor(Color.parseColor(EncodedStrings.decode("")));
        } else {
            ((CollapsingToolbarLayout) findViewById(R.id.baseView)).setBackgroundColor(Color.parseColor(EncodedStrings.decode("")));
            ((RecyclerView) findViewById(R.id.rv_tab_Classify)).setBackgroundColor(Color.parseColor(EncodedStrings.decode("")));
            findViewById(R.id.v_title_bar_bg).setBackgroundColor(Color.parseColor(EncodedStrings.decode("")));
        }
    }

    @Override
    public void expandAppBar() {
        View view = findViewById(R.id.app_bar_layout);
        if (view instanceof AppBarLayout) {
            ((AppBarLayout) view).setExpanded(true);
        }
    }

    @Override
    public void pauseTodo() {
       super.pauseTodo();
        View view = findViewById(R.id.photo_limpid_todo);
        if (view instanceof PhotoLimpidTodoView) {
            ((PhotoLimpidTodoView) view).onPause();
        }
    }
    @Override
   public void showTrickBottomImage(List<PromotionBanner> bottomCardBeans) {
        ImageView bottom = findViewById(R.id.iv_trick_bottom_image_view);
        if (!FeatureFlags.INSTANCE.isSenaryFlagSet()) {
            if (bottom != null)
                bottom.setVisibility(View.GONE);
            return;
        }
        showTrickImage(findViewById(R.id.iv_trick_bottom_image_view), bottomCardBeans, EncodedStrings.decode(""));
    }
    @Override
    public void setRefreshEnabled(boolean enabled) {
        View view = findViewById(R.id.refresh_layout);
        if (view instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) view).setEnabled(enabled);
        }
    }

    @Override
    public void selectCategoryIndicator(int position) {
        View view = findViewById(R.id.iv_category_tag_indicator);
        if (view instanceof IndicatorView) {
            ((IndicatorView) view).onPageSelected(position);
        }
    }
    @Override
    public void scrollTabToPosition(int position){
        View view = findViewById(R.id.rv_tab_Classify);
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).smoothScrollToPosition(position);
        }
    }

    @Override
    public void startBanner() {
       View view = findViewById(R.id.banner_view);
        if (view instanceof AutoBannerView) {
            ((AutoBannerView)view).startAutoScroll();
        }
    }
    @Override
    public void showTitleBackground(boolean wholeImmersion) {
       if (!FeatureFlags.INSTANCE.isBannerEnabled()) {
            return;
       }
       ImageView navi = findViewById(R.id.iv_navi_icon);
       if (navi != null) navi.setImageResource(com.solvidor.xprojects.R.drawable.auh);
       if (AppSettings.isAgreementAccepted()){
           ImageView setting = findViewById(R.id.template_home_setting);
           if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auk);
        } else {
           ImageView setting = findViewById(R.id.template_home_setting);
           if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auj);
        }
        if (!titleBarVisible){
            ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.v_title_bar_bg),
                    EncodedStrings.decode(""), 0f,1f);
            animator.setDuration(500);
            animator.start();
            titleBarHidden = false;
            titleBarVisible = true;
        }
      if (!wholeImmersion) return;
      Context context = getContext();
      Activity activity = context instanceof Activity ? (Activity) context : null;
      if (activity == null) return;
      StatusBarHelper statusBar = StatusBarHelper.with(activity);
      statusBar.setDarkFont(false);
      statusBar.apply();
    }

    @Override
    public void setTabClassifyVisible(boolean visible) {
       View rv = findViewById(R.id.rv_tab_Classify);
       if (rv != null) {
           rv.setVisibility(visible ? VISIBLE:GONE);
        }
    }

    @Override
    public void resumeTodo() {
        super.resumeTodo();
        View view = findViewById(R.id.photo_limpid_todo);
        if (view instanceof PhotoLimpidTodoView) {
            ((PhotoLimpidTodoView) view).onResume();

        }
    }
    public void updateTitleBar() {
        boolean isEyeComfortEnable = FeatureFlags.INSTANCE.isBannerEnabled();
        View view = findViewById(R.id.v_banner_space);
       if (view != null) {
           view.setVisibility(isEyeComfortEnable ? GONE:VISIBLE);
       }
       view = findViewById(R.id.v_title_bar_bg);
       if (view != null) {
           view.setAlpha(isEyeComfortEnable ? 0f:1f);
       }
       int iconNaviRes = isEyeComfortEnable?com.solvidor.xprojects.R.drawable.aug:com.solvidor.xprojects.R.drawable.auh;
       ImageView iconNavi = findViewById(R.id.iv_navi_icon);
       if (iconNavi != null ) {
           iconNavi.setImageResource(iconNaviRes);
       }
       if (AppSettings.isAgreementAccepted()){
           ImageView setting = findViewById(R.id.template_home_setting);
           if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auk);
        } else {
           ImageView setting = findViewById(R.id.template_home_setting);
           if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auj);
        }
    }

    @Override
   public void hideTitleBackground(boolean wholeImmersion) {
       if (FeatureFlags.INSTANCE.isBannerEnabled()) {
           ImageView navi = findViewById(R.id.iv_navi_icon);
           if (navi != null) navi.setImageResource(com.solvidor.xprojects.R.drawable.aug);
           if (AppSettings.isAgreementAccepted()){
               ImageView setting = findViewById(R.id.template_home_setting);
               if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auk);
            } else {
               ImageView setting = findViewById(R.id.template_home_setting);
               if (setting != null) setting.setImageResource(com.solvidor.xprojects.R.drawable.auj);
            }
           if (!titleBarHidden){
               ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.v_title_bar_bg),
                       EncodedStrings.decode(""), 1f,0f);
               animator.setDuration(500);
               animator.start();
               titleBarVisible = false;
               titleBarHidden = true;
            }
          if (!wholeImmersion) return;
          Context context = getContext();
          Activity activity = context instanceof Activity ? (Activity) context : null;
          if (activity == null) return;
          StatusBarHelper statusBar = StatusBarHelper.with(activity);
          statusBar.setDarkFont(false);
          statusBar.apply();
       }
    }
}

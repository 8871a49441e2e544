package app.home.ui.mine.holder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.core.session.SessionManager;
import app.account.core.session.UserInfo;
import app.common.base.ui.BaseRecyclerAdapter;
import app.base.core.util.sid.ScreenUtil;
import app.common.core.util.AppBrandUtil;
import app.common.core.util.ImageUtils;
import app.common.core.util.StringTable;
import app.core.common.util.config.AppConfig;
import soldenor.idaeo.deassof.wsjsd.ddifiid.AssetConfigLoader;
import com.beldarex.app.main.mine.works.adapter.TemplateAdapter;
import app.camera.core.main.router.DeepLinkNavigator;
import app.main.base.feature.ui.ActivityLauncher;
import app.camera.base.feature.cutout.data.DateUtils;
import app.common.core.util.track.EventTracker;
import app.common.base.ui.gameplay.ClickGuard;
import app.module.core.utils.display.DisplayUtils;
import app.home.ui.mine.base.util.DebugLog;
import app.home.ui.mine.base.util.SpaceItemDecoration;
import app.feature.home.mine.content.model.ContentItem;
import com.bramerel.edit.free.present.MinePresenter;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;
import app.home.feed.activity.promotion.data.PromotionBanner;
import com.app.camera.lite.business.promotion.PromotionManager;

import auth.quick.QuickLoginHelper;

import cn.sybetro.account.login.PhoneLoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.filter.camera.common.pref.CommonSharedPrefs;
import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import java.util.Arrays;
import java.util.List;

import sdk.account.core.data.login.LoginState;
import jalrito.wslo.deassof.Api;

import renriria.ExceptionLayout;
import renriria.IapWebActivity;

public final class MineHeaderHolder extends BaseRecyclerAdapter.ViewHolder {
    public boolean imageLoaded;
    public TemplateAdapter adapter;
    public boolean available;
    public final RecyclerView recyclerView;
    public final ExceptionLayout stateView;
    public Function0<kotlin.Unit> retryAction;
    
    public final LinearLayout emptyLayout;
    
    public final TextView createButton;
    
    public final ImageView closeIcon;
    public final Group vipGroup;
    public final TextView actionLabel;
    public final RelativeLayout bannerPlaceholder;
    
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView detailText;
    public final View overlay;
    
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView settingsText;
    
    public final ImageView bannerImage;
    public final LinearLayout container;
    public final RelativeLayout promoLayout;
    public final TextView amountText;
    public final LinearLayoutCompat loginButton;
    public final ViewFlipper bannerFlipper;
    public final TextView sponsorText;
    public final TextView retryText;
    public final View divider;
    public String lastImageUrl;
    public final LinearLayoutCompat footer;
    
    public MineHeaderHolder(View view, MinePresenter presenter, FragmentManager fragmentManager) {
        super(view);
        Intrinsics.checkNotNullParameter(view, StringTable.get(""));
        Intrinsics.checkNotNullParameter(presenter, StringTable.get(""));
        
        this.emptyLayout = view.findViewById(R.id.a7r);
        this.createButton = view.findViewById(R.id.aza);
        this.bannerImage = view.findViewById(R.id.a33);
        this.titleText = view.findViewById(R.id.b3g);
        this.statusText = view.findViewById(R.id.b01);
        this.detailText = view.findViewById(R.id.awk);
        this.statusIcon = view.findViewById(R.id.zv);
        this.subtitle = view.findViewById(R.id.b3d);
        this.recyclerView = view.findViewById(R.id.an4);
        this.stateView = view.findViewById(R.id.of);
        this.settingsText = view.findViewById(R.id.b0k);
        this.sponsorText = view.findViewById(R.id.b2p);
        this.footer = view.findViewById(R.id.a6a);
        this.loginButton = view.findViewById(R.id.a7l);
        this.divider = view.findViewById(R.id.ar0);
        this.bannerFlipper = view.findViewById(R.id.b6_);
        this.vipGroup = view.findViewById(R.id.b6d);
        this.labelFirst = view.findViewById(R.id.awh);
        this.labelSecond = view.findViewById(R.id.awf);
        this.labelThird = view.findViewById(R.id.awi);
        this.actionLabel = view.findViewById(R.id.ayu);
        this.retryText = view.findViewById(R.id.ax8);
        
        this.featureEnabled = AppConfig.isBeautyEnabled();
        
        this.container = view.findViewById(R.id.ec);
        this.overlay = view.findViewById(R.id.b6c);
        this.bannerPlaceholder = view.findViewById(R.id.ajr);
        this.promoLayout = view.findViewById(R.id.ul);
        this.amountText = view.findViewById(R.id.um);
        
        this.lastImageUrl = "";
        this.closeIcon = view.findViewById(R.id.a3e);
        this.available = !AppBrandUtil.containsPackage(AppBrandUtil.AppBrand.XIUYING)
                || AppConfig.isDeviceSupported();
                
        this.adapter = new TemplateAdapter(presenter, true, true, fragmentManager, 2, 1,
                new kotlin.jvm.functions.Function1() {
                    public final void onCount(int i) {
                        if (i < 1) {
                            applyEmptyVisible(MineHeaderHolder.this, false);
                        }
                        if (i < 3) {
                            TextView moreLink = getMoreLink(MineHeaderHolder.this);
                            if (moreLink != null) {
                                moreLink.setVisibility(View.GONE);
                            }
                        }
                    }
                    
                    
                    @Override
                    public Object invoke(Object count) {
                        onCount(((Number) count).intValue());
                        return Unit.INSTANCE;
                    }
                });
                
        // The hidden colours are blank here: the layout's background stays then.
        if (!StringTable.get("").isEmpty()) {
        if (AppConfig.isAgreementAccepted()) {
            this.container.setBackgroundColor(Color.parseColor(StringTable.get("")));
        } else {
            this.container.setBackgroundColor(Color.parseColor(StringTable.get("")));
        }
        }
        
        TextView titleView = this.titleText;
        if (titleView != null) {
            titleView.setText(titleView.getContext().getString(R.string.agk));
            titleView.setVisibility(isAvailable() ? View.VISIBLE : View.GONE);
        }
        
        TextView subtitleView = this.subtitle;
        if (subtitleView != null) {
            subtitleView.setText(subtitleView.getContext().getString(R.string.ajd));
            subtitleView.setVisibility(isAvailable() ? View.VISIBLE : View.GONE);
        }
        
        TextView createView = this.createButton;
        if (createView != null) {
            createView.setOnClickListener((View.OnClickListener) (v) -> onCreateClick(presenter, v));
        }
        
        TextView settingsView = this.settingsText;
        if (settingsView != null) {
            settingsView.setOnClickListener((View.OnClickListener) (v) -> onSettingsClick(presenter, v));
        }
        
        LinearLayoutCompat footerView = this.footer;
        if (footerView != null) {
            footerView.setOnClickListener((View.OnClickListener) (v) -> onVipClick(v));
        }
        
        Group group = this.vipGroup;
        if (group != null) {
            group.setOnClickListener((View.OnClickListener) (v) -> onVipGroupClick(v));
        }
        
        TextView actionView = this.actionLabel;
        if (actionView != null) {
            actionView.setOnClickListener((View.OnClickListener) (v) -> onUpgradeClick(v));
        }
        
        TextView retryView = this.retryText;
        if (retryView != null) {
            retryView.setOnClickListener((View.OnClickListener) (v) -> onRetryClick(this, v));
        }
        
        LinearLayoutCompat loginView = this.loginButton;
        if (loginView != null) {
            loginView.setOnClickListener((View.OnClickListener) (v) -> onLoginClick(v));
        }
        
        RecyclerView recycler = this.recyclerView;
        if (recycler != null) {
            Context context = recycler.getContext();
            recycler.addItemDecoration(
                    new SpaceItemDecoration(DisplayUtils.dpToPx(context, 6.0F)));
            recycler.setAdapter(this.adapter);
        }
        
        ExceptionLayout exceptionLayout = this.stateView;
        if (exceptionLayout != null) {
            exceptionLayout.setReloadOnclickListener(new ExceptionLayout.OnReloadClickListener() {
                @Override
                public void onReloadClick() {
                    MinePresenter.refresh(presenter, false, 1, null);
                }
            });
            
        }
        
        ViewFlipper flipper = this.bannerFlipper;
        if (flipper != null) {
            AssetConfigLoader.Companion.getInstance().load();
            
            List<String> texts = AssetConfigLoader.Companion.getInstance().getTexts();
            for (String text : texts) {
                Context context = flipper.getContext();
                Intrinsics.checkNotNullExpressionValue(context, StringTable.get(""));
                flipper.addView(this.createLabel(context, text));
            }
            
            if (texts.size() > 1) {
                flipper.setAutoStart(true);
            }
        }
    }
    public final boolean featureEnabled;

    public static final void onHelpClick(View v) {
        if (ClickGuard.canClick()) {
            Context context = v.getContext();
            
            Intrinsics.checkNotNullExpressionValue(context, StringTable.get(""));
            VipBuyLauncher.launch(context, StringTable.get(""));
        }
    }

    public static final void onCreateClick(MinePresenter minePresenter, View view) {
        Intrinsics.checkNotNullParameter(minePresenter, StringTable.get(""));
        minePresenter.createTemplate();
    }

    public static final void applyEmptyVisible(MineHeaderHolder holder, boolean isShowRec) {
        holder.setEmptyVisible(isShowRec);
    }

    public static final void setImageLoaded(MineHeaderHolder holder, boolean loaded) {
        holder.imageLoaded = loaded;
    }

    public static final boolean isImageLoaded(MineHeaderHolder holder) {
        return holder.imageLoaded;
    }

    public static final void onVipClick(View view) {
        if (ClickGuard.canClick()) {
            Context context = view.getContext();
            
            Intrinsics.checkNotNullExpressionValue(context, StringTable.get(""));
            VipBuyLauncher.launch(context,
                    StringTable.get(""));
        }
    }

    public static final void onRetryClick(MineHeaderHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder,
                StringTable.get(""));
        if (ClickGuard.canClick()) {
            Function0<kotlin.Unit> action = holder.retryAction;
            if (action != null) {
                action.invoke();
            }
        }
    }

    public static final void onBannerClick(PromotionBanner promoBanner, String url, View view) {
        Intrinsics.checkNotNullParameter(promoBanner,
                StringTable.get(""));
        Intrinsics.checkNotNullParameter(url,
                StringTable.get(""));
        
        Context context = view.getContext();
        
        Intrinsics.checkNotNullExpressionValue(context, StringTable.get(""));
        promoBanner.open(context, "");
        
        String deepLink = DeepLinkNavigator.Companion.isDeepLink(url)
                ? DeepLinkNavigator.Companion.getDeepLink(url) : "";
        EventTracker.trackClick(StringTable.get(""),
                null, null,
                StringTable.get(""),
                deepLink, null, url, null, null,
                null, null, null, null, null,
                null, null, null, 130982, null);
    }

    public static final void onLoginClick(View view) {
        if (DebugLog.isEnabled()) {
            Log.d(DebugLog.getTag(),
                    StringTable.get(""));
        }
        
        if (ClickGuard.canClick()) {
            Context context = view.getContext();
            QuickLoginHelper loginHelper = QuickLoginHelper.INSTANCE;
            
            Context context2 = view.getContext();
            
            Intrinsics.checkNotNullExpressionValue(context2,
                    StringTable.get(""));
            PhoneLoginActivity.startActivity(context, loginHelper.isAvailable(context2));
        }
    }

    public static final TextView getMoreLink(MineHeaderHolder holder) {
        return holder.settingsText;
    }

    public static final void onVipGroupClick(View view) {
        if (ClickGuard.canClick()) {
            Context context = view.getContext();
            
            Intrinsics.checkNotNullExpressionValue(context,
                    StringTable.get(""));
            VipBuyLauncher.launch(context,
                    StringTable.get(""));
        }
    }

    public static final void onUpgradeClick(View v) {
        if (ClickGuard.canClick()) {
            if (AppConfig.useNativePurchase()) {
                Context context = v.getContext();
                
                Intrinsics.checkNotNullExpressionValue(context,
                        StringTable.get(""));
                ActivityLauncher.launch(context);
            } else {
                Intent intent = new Intent(v.getContext(), IapWebActivity.class);
                
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringTable.get(""),
                        v.getContext().getString(R.string.c8));
                intent.putExtra(StringTable.get(""),
                        AppConfig.getAgreementUrl());
                v.getContext().startActivity(intent);
            }
        }
    }

    public static final void onSettingsClick(MinePresenter minePresenter, View view) {
        Intrinsics.checkNotNullParameter(minePresenter,
                StringTable.get(""));
        minePresenter.openTemplateHistory();
        EventTracker.trackClick(StringTable.get(""),
                null, null,
                StringTable.get(""), null,
                null, null, null, null, null,
                StringTable.get(""), null,
                null, null, null, null, null, 130038,
                null);
    }

    public final void setEmptyVisible(boolean visible) {
        if (visible) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout = this.emptyLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        } else {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.emptyLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final boolean isAvailable() {
        return available;
    }

    public final PromotionBanner getPromotion(int i) {
        List<PromotionBanner> promotionList = PromotionManager.INSTANCE.getCachedPromotions(i);
        
        if (!promotionList.isEmpty()) {
            return promotionList.get(0);
        }
        
        
        return null;
    }

    /**
     * The page's copy action (its copy-text dialog): a tap on the user's id line, while someone is
     * signed in.
     */
    public final void setOnCopyClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        this.copyClickListener = listener;
        if (this.detailText != null) {
            this.detailText.setOnClickListener(v -> {
                if (copyClickListener != null && SessionManager.INSTANCE.getUserInfo() != null) {
                    copyClickListener.invoke();
                }
            });
        }
    }

    public kotlin.jvm.functions.Function0<kotlin.Unit> copyClickListener;

    public final void setRetryAction(Function0<kotlin.Unit> action) {
        this.retryAction = action;
    }
    public final void refreshState() {
        UserInfo userInfo = SessionManager.INSTANCE.getUserInfo();
        if (DebugLog.isEnabled()) {
            Log.d(DebugLog.getTag(),
                    Intrinsics.stringPlus(
                            StringTable.get(""), userInfo));
        }
        View loginView = this.loginButton;
        if (loginView != null) {
            loginView.setVisibility(View.VISIBLE);
        }
        View footerView = this.footer;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
        }
        LoginState loginState = SessionManager.INSTANCE.getLoginState();
        // The file and key are hidden strings, blank here, where other blank-named values (a cached
        // time, a long) also sit: the status reads as unset then, as blank hidden colours are skipped.
        String statusFile = StringTable.get("");
        int i = statusFile.isEmpty() ? 0 : CommonSharedPrefs.readInt(statusFile, Api.getContext(), StringTable.get(""), 0);
        if (DebugLog.isEnabled()) {
            Log.d(DebugLog.getTag(),
                    StringTable.get("") + i + StringTable.get("") + (loginState == null ? null : Boolean.valueOf(loginState.isGuest())) + StringTable.get("") + (loginState == null ? null : loginState.toString()));
        }
        if (AppConfig.isAgreementAccepted()) {
            RelativeLayout relativeLayout = this.promoLayout;
            if (relativeLayout != null) {
                relativeLayout.setOnClickListener((View.OnClickListener) (v) -> onHelpClick(v));
            }
            if (SessionManager.INSTANCE.isVip()) {
                RelativeLayout relativeLayout2 = this.bannerPlaceholder;
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
                RelativeLayout relativeLayout3 = this.promoLayout;
                if (relativeLayout3 != null) {
                    relativeLayout3.setVisibility(View.VISIBLE);
                }
            } else {
                RelativeLayout relativeLayout4 = this.bannerPlaceholder;
                if (relativeLayout4 != null) {
                    relativeLayout4.setVisibility(View.VISIBLE);
                }
                RelativeLayout relativeLayout5 = this.promoLayout;
                if (relativeLayout5 != null) {
                    relativeLayout5.setVisibility(View.GONE);
                }
            }
        }
        if (i == 1) {
            this.labelFirst.setText(CameraApp.Companion.getInstance().getString(R.string.a67));
            this.labelSecond.setText(CameraApp.Companion.getInstance().getString(R.string.a5z));
            this.labelThird.setText(CameraApp.Companion.getInstance().getString(R.string.a66));
            long storedTime = CommonSharedPrefs.readLong(StringTable.get(""), Api.getContext(), StringTable.get(""), 0L);
            if (AppConfig.isAgreementAccepted()) {
                TextView textView = this.amountText;
                StringCompanionObject formatter = StringCompanionObject.INSTANCE;
                String string = Api.getContext().getString(R.string.apq);
                Intrinsics.checkNotNullExpressionValue(string, StringTable.get(""));
                String dateString = String.format(string, Arrays.copyOf(new Object[]{DateUtils.companion.formatDate(storedTime)}, 1));
                Intrinsics.checkNotNullExpressionValue(dateString, StringTable.get(""));
                textView.setText(dateString);
            }
        } else {
            this.labelFirst.setText(CameraApp.Companion.getInstance().getString(R.string.asa));
            this.labelSecond.setText(CameraApp.Companion.getInstance().getString(R.string.a5y));
            this.labelThird.setText(CameraApp.Companion.getInstance().getString(R.string.a5z));
        }
        if (loginState == null) {
            if (AppConfig.isAgreementAccepted()) {
                this.statusIcon.setImageResource(R.drawable.aj8);
            } else {
                this.statusIcon.setImageResource(R.drawable.aj7);
            }
            TextView textView2 = this.statusText;
            textView2.setText(textView2.getContext().getString(R.string.a65));
            TextView textView3 = this.detailText;
            textView3.setText(textView3.getContext().getString(R.string.a1f));
            this.loginButton.setClickable(true);
            this.loginButton.setEnabled(true);
        } else if (loginState.isGuest()) {
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        if (AppConfig.isAgreementAccepted()) {
                            this.statusIcon.setImageResource(R.drawable.aj8);
                        } else {
                            this.statusIcon.setImageResource(R.drawable.aj7);
                        }
                        TextView textView4 = this.statusText;
                        textView4.setText(textView4.getContext().getString(R.string.a65));
                        TextView textView5 = this.detailText;
                        textView5.setText(textView5.getContext().getString(R.string.a1f));
                        this.loginButton.setClickable(true);
                        this.loginButton.setEnabled(true);
                    }
                } else {
                    if (AppConfig.isAgreementAccepted()) {
                        this.statusIcon.setImageResource(R.drawable.aj8);
                    } else {
                        this.statusIcon.setImageResource(R.drawable.aj7);
                    }
                    this.loginButton.setClickable(true);
                    this.loginButton.setEnabled(true);
                    this.statusText.setText(CameraApp.Companion.getInstance().getString(R.string.a2y));
                    this.detailText.setText(Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.av4), userInfo == null ? null : userInfo.getUserSupa()));
                }
            } else {
                if (AppConfig.isAgreementAccepted()) {
                    this.statusIcon.setImageResource(R.drawable.aj8);
                } else {
                    this.statusIcon.setImageResource(R.drawable.aj7);
                }
                TextView textView6 = this.statusText;
                textView6.setText(textView6.getContext().getString(R.string.a65));
                TextView textView7 = this.detailText;
                textView7.setText(textView7.getContext().getString(R.string.a1f));
                this.loginButton.setClickable(true);
                this.loginButton.setEnabled(true);
            }
        } else {
            if (AppConfig.isAgreementAccepted()) {
                ImageView imageView = this.statusIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, StringTable.get(""));
                ImageUtils.loadImage(imageView, userInfo == null ? null : userInfo.getAvatarUrl(), R.drawable.aj8, R.drawable.aj8, null, false, false, 112, null);
            } else {
                ImageView imageView2 = this.statusIcon;
                Intrinsics.checkNotNullExpressionValue(imageView2, StringTable.get(""));
                ImageUtils.loadImage(imageView2, userInfo == null ? null : userInfo.getAvatarUrl(), R.drawable.aj7, R.drawable.aj7, null, false, false, 112, null);
            }
            this.loginButton.setClickable(false);
            this.loginButton.setEnabled(false);
            this.statusText.setText(userInfo == null ? null : userInfo.getUserName());
            long storedTime2 = CommonSharedPrefs.readLong(StringTable.get(""), Api.getContext(), StringTable.get(""), 0L);
            String str = "";
            String str2 = str;
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        str = CameraApp.Companion.getInstance().getString(R.string.asj);
                        Intrinsics.checkNotNullExpressionValue(str, StringTable.get(""));
                        str2 = DateUtils.companion.formatDate(storedTime2);
                    }
                } else {
                    if (DateUtils.companion.isYearGapOver50(storedTime2)) {
                        str = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.atd), CameraApp.Companion.getInstance().getString(R.string.atc));
                    } else {
                        str = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.atd), DateUtils.companion.formatDate(storedTime2));
                    }
                    str2 = "";
                }
            } else {
                str = Intrinsics.stringPlus(CameraApp.Companion.getInstance().getString(R.string.av4), userInfo == null ? null : userInfo.getUserSupa());
                str2 = "";
            }
            String str3 = str + " " + ((Object) str2);
            TextView textView8 = this.detailText;
            if (textView8 != null) {
                textView8.setText(str3);
            }
        }
    }

    public final void setItems(List<ContentItem> dataList, boolean visibleEmpty, int maxCount) {
        Intrinsics.checkNotNullParameter(dataList,
                StringTable.get(""));
        // Replace any pending retry action with a no-op.
        setRetryAction(() -> Unit.INSTANCE);
        TemplateAdapter templateAdapter = this.adapter;
        if (templateAdapter != null) {
            templateAdapter.setData(dataList);
        }
        if (DebugLog.isEnabled()) {
            Log.d(DebugLog.getTag(),
                    Intrinsics.stringPlus(
                            StringTable.get(""), dataList));
        }
        if (dataList.isEmpty()) {
            setEmptyVisible(false);
        } else {
            setEmptyVisible(true);
        }
        refreshState();
        if (maxCount > 2) {
            TextView textView = this.settingsText;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            TextView textView2 = this.settingsText;
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
        }
        if (this.available && visibleEmpty) {
            FrameLayout frameLayout = this.stateView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            ExceptionLayout exceptionLayout = this.stateView;
            if (exceptionLayout != null) {
                exceptionLayout.setLayoutState(ExceptionLayout.LayoutState.EMPTY);
            }
        } else {
            FrameLayout frameLayout2 = this.stateView;
            if (frameLayout2 != null) {
                frameLayout2.setVisibility(View.GONE);
            }
        }
        if (this.bannerImage != null) {
            if (!this.featureEnabled) {
                this.bannerImage.setVisibility(View.GONE);
            } else {
                PromotionBanner promoBanner = getPromotion(9);
                if (promoBanner != null) {
                    String imageUrl = promoBanner.getBannerUrl();
                    if (imageUrl != null) {
                        Float ratio = promoBanner.getRatio();
                        if (ratio != null) {
                            float aspectRatio = ratio.floatValue();
                            // Skip reloading when the same image is already shown.
                            if (!this.imageLoaded || !Intrinsics.areEqual(imageUrl, this.lastImageUrl)) {
                                loadBanner(promoBanner, imageUrl, aspectRatio);
                            }
                        }
                    }
                }
            }
        }
        View closeView = this.closeIcon;
        if (closeView != null) {
            closeView.setVisibility(!SessionManager.INSTANCE.isVip() ? View.GONE : View.VISIBLE);
        }
    }

    private void loadBanner(PromotionBanner promoBanner, String imageUrl, float aspectRatio) {
        if (DebugLog.isEnabled()) {
            Log.d(DebugLog.getTag(),
                    StringTable.get(""));
        }
        this.lastImageUrl = imageUrl;
        this.bannerImage.setVisibility(View.VISIBLE);
        this.bannerImage.setOnClickListener((View.OnClickListener) (v) -> {
            onBannerClick(promoBanner, imageUrl, v);
        });
        if (aspectRatio > 0.0f) {
            int i = ScreenUtil.getScreenSize(this.bannerImage.getContext()).x;
            
            this.bannerImage.getLayoutParams().width = i;
            this.bannerImage.getLayoutParams().height = (int) (i / aspectRatio);
        } else {
            this.bannerImage.setAdjustViewBounds(true);
        }
        
        RequestBuilder<Drawable> listenerRequestBuilder = Glide.with(this.bannerImage)
                .load(
                        ImageUtils.resolveUrl(
                                imageUrl));
                                
        RequestBuilder<Drawable> errorRequestBuilder = listenerRequestBuilder
                .placeholder(R.drawable.a4n)
                .error(R.drawable.a4n)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .dontAnimate();
                
        errorRequestBuilder


                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        MineHeaderHolder.this.bannerImage.setImageDrawable(placeholder);
                    }
                    
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        MineHeaderHolder.this.bannerImage.setImageDrawable(errorDrawable);
                    }
                    
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // no-op
                    }
                    
                    @Override
                    public void onResourceReady(
                            Drawable resource,
                            Transition<? super Drawable> transition) {
                        Intrinsics.checkNotNullParameter(resource,
                                StringTable.get(""));
                                
                        MineHeaderHolder.this.bannerImage.setImageDrawable(resource);
                        if (!MineHeaderHolder.this.imageLoaded) {
                            String stringExtra = DeepLinkNavigator.Companion.isDeepLink(
                                    imageUrl)
                                    ? DeepLinkNavigator.Companion.getDeepLink(imageUrl) : "";
                            EventTracker.trackShow(StringTable.get(""),
                            null,
                                    StringTable.get(""),
                                    stringExtra, null, imageUrl, null, null,
                            null, null, null, 2002,
                            null);
                        }
                        MineHeaderHolder.this.imageLoaded = true;
                    }
                });
    }

    public final TextView createLabel(Context context, String label) {
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(-1);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        return labelView;
    }
}

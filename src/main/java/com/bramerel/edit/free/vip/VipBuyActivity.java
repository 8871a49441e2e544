package com.bramerel.edit.free.vip;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.minomex.userguide.NewGuideAnimationFragment;

import com.solvidor.xprojects.R;

import app.statusbar.core.SystemBarStyler;
import app.business.main.ui.vip.RewardFragment;
import app.core.base.util.StringDecoder;
import app.camera.core.base.BaseActivity;

public final class VipBuyActivity extends BaseActivity {
    public static Function0<Unit> closeCallback;
    public static final String GUIDE_SOURCE = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);

    public NewGuideAnimationFragment guideFragment;

    public RewardFragment buyFragment;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Function0<Unit> getCloseCallback() {
            return VipBuyActivity.closeCallback;
        }

        public final void setCloseCallback(final Function0<Unit> callback) {
            VipBuyActivity.closeCallback = callback;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    public void configureStatusBar() {
        SystemBarStyler statusBar = SystemBarStyler.with(this);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
    }

    public final void showBuyFragment() {
        if (buyFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, buyFragment, Reflection.getOrCreateKotlinClass(VipBuyActivity.class).getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (buyFragment != null) {
            buyFragment.handleBack();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String source = extras != null ? extras.getString(StringDecoder.decode("")) : null;
        if (source == null) {
            source = StringDecoder.decode("");
        }

        if (buyFragment == null) {
            buyFragment = new RewardFragment();
            RewardFragment fragment = buyFragment;
            Bundle fragmentExtras = getIntent().getExtras();
            String fromExtra = fragmentExtras != null ? fragmentExtras.getString(StringDecoder.decode("")) : null;
            if (fromExtra == null) {
                fromExtra = StringDecoder.decode("");
            }
            String from = fromExtra;
            fragment.setPageSource(from);
            fragment.setAfterAdAction(() -> {
                Function0<Unit> callback = VipBuyActivity.Companion.getCloseCallback();
                if (callback != null) {
                    callback.invoke();
                }
                VipBuyActivity.this.finish();
                return Unit.INSTANCE;
            });
        }
        if (Intrinsics.areEqual(source, GUIDE_SOURCE) && guideFragment == null) {
            guideFragment = new NewGuideAnimationFragment();
        }

        if (buyFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, buyFragment, Reflection.getOrCreateKotlinClass(VipBuyActivity.class).getSimpleName()).commitAllowingStateLoss();
        }
        if (Intrinsics.areEqual(source, GUIDE_SOURCE) && guideFragment != null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, guideFragment).show(guideFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeCallback = null;
    }
}

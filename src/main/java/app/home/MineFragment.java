/*
 * Shows a list of six rows from MineFragmentBinding, each starting a page when tapped. Four rows
 * open WebActivity on a URL that PrivacyComponent resolves for the current context, one asks
 * PrivacyComponent to show authorization settings, and one starts AboutActivity. The base class
 * calls inflateBinding to build the views and then initViews to attach the listeners. Every
 * handler reads the fragment's context first and does nothing when it is null.
 */
package app.home;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.privacy.PrivacyComponent;

import dl.base.ViewBindingFragment;
import dl.wsjsd.wdfwio.MineFragmentBinding;

import renriria.AboutActivity;
import renriria.WebActivity;

public final class MineFragment extends ViewBindingFragment<MineFragmentBinding> {

    public static final Companion Factory = new Companion(null);

    /**
     * Terms row handler; the URL is fetched from PrivacyComponent at click time, using the same
     * context that then starts WebActivity.
     */
    public static final void onTermsClick(MineFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // A null context means there is nothing to start an activity from, so the click is
        // dropped.
        if (context != null) {
            WebActivity.Companion.start(context, PrivacyComponent.Companion.getInstance().getTermsUrl(context));
        }
    }

    public static final void onPrivacyClick(MineFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        if (context != null) {
            WebActivity.Companion.start(context, PrivacyComponent.Companion.getInstance().getPrivacyUrl(context));
        }
    }

    public static final void onThirdPartyClick(MineFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        if (context != null) {
            WebActivity.Companion.start(context, PrivacyComponent.Companion.getInstance().getThirdPartyUrl(context));
        }
    }

    public static final void onPersonalInfoClick(MineFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        if (context != null) {
            WebActivity.Companion.start(context, PrivacyComponent.Companion.getInstance().getPersonalInfoUrl(context));
        }
    }

    /**
     * Unlike the link rows, this hands the context to PrivacyComponent to show authorization
     * settings instead of opening WebActivity with a URL.
     */
    public static final void onAuthorizationClick(MineFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        if (context != null) {
            PrivacyComponent.Companion.getInstance().showAuthorizationSettings(context);
        }
    }

    /**
     * Starts AboutActivity through its starter helper; no URL is involved for this row.
     */
    public static final void onAboutClick(MineFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        if (context != null) {
            AboutActivity.starter.start(context);
        }
    }

    /**
     * Inflates with no parent and no attaching, so the base class gets a detached root to place.
     */
    @Override
    public MineFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup layoutInflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MineFragmentBinding inflate = MineFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void initViews(MineFragmentBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        binding.privacyLayout.setOnClickListener(v -> onPrivacyClick(this, v));
        binding.termsLayout.setOnClickListener(v -> onTermsClick(this, v));
        binding.aboutLayout.setOnClickListener(v -> onAboutClick(this, v));
        binding.authorizationLayout.setOnClickListener(v -> onAuthorizationClick(this, v));
        binding.thirdPartyLayout.setOnClickListener(v -> onThirdPartyClick(this, v));
        binding.personalInfoLayout.setOnClickListener(v -> onPersonalInfoClick(this, v));
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NonNull
        public final MineFragment newInstance() {
            return new MineFragment();
        }
    }
}

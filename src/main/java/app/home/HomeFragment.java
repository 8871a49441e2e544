/*
 * Builds a home screen from HomeFragmentBinding with four image buttons and a four-image banner.
 * Each button or banner page hands the host activity to a manager from PrivacyComponent, which
 * opens one of four screens. The base class drives this by calling createBinding to inflate the
 * view tree and then setupViews, which wires the listeners and installs the banner adapter.
 * Buttons and banner pages share one routing: filterImage and page 0 open the fourth screen,
 * blurImage and page 1 the third, paintImage and page 2 the first, and privateImage and page 3 the
 * second.
 */
package app.home;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import dl.base.ThemeMode;
import app.privacy.BaseBindingActivity;
import app.privacy.DrawableIds;
import app.privacy.PrivacyComponent;
import app.privacy.banner.BannerImageAdapter;
import app.privacy.model.BannerInfo;

import dl.wsjsd.wdfwio.HomeFragmentBinding;

import java.util.ArrayList;

public final class HomeFragment extends BaseBindingActivity<HomeFragmentBinding> {

    /**
     * Shared companion instance, built through the marker constructor; its newInstance returns a
     * new HomeFragment with no arguments set.
     */
    public static final Companion Factory = new Companion(null);

    /**
     * Handler for filterImage clicks that opens the fourth screen; the fragment comes in as a
     * parameter, and a null fragment fails the Kotlin parameter check before anything else runs.
     */
    public static final void openFourthScreen(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity fragmentActivity = fragment.getActivity();
        // When getActivity() returns null the click is dropped, so no screen is opened without an
        // activity to start it from.
        if (fragmentActivity != null) {
            // A manager is requested from the component for the current context on each click; the
            // fragment keeps none in a field.
            PrivacyComponent instance = PrivacyComponent.Companion.getInstance();
            Context requireContext = fragment.requireContext();
            // The Kotlin check throws if requireContext() returned null, so provideManager never
            // receives null.
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            instance.provideManager(requireContext).openFourthScreen(fragmentActivity);
        }
    }

    /**
     * Same guarded pattern as openFourthScreen, used by blurImage and opening the third screen.
     */
    public static final void openThirdScreen(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
            PrivacyComponent instance = PrivacyComponent.Companion.getInstance();
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            instance.provideManager(requireContext).openThirdScreen(fragmentActivity);
        }
    }

    /**
     * Same guarded pattern, used by paintImage and opening the first screen.
     */
    public static final void openFirstScreen(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
            PrivacyComponent instance = PrivacyComponent.Companion.getInstance();
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            instance.provideManager(requireContext).openFirstScreen(fragmentActivity);
        }
    }

    /**
     * Same guarded pattern, used by privateImage and opening the second screen.
     */
    public static final void openSecondScreen(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity fragmentActivity = fragment.getActivity();
        if (fragmentActivity != null) {
            PrivacyComponent instance = PrivacyComponent.Companion.getInstance();
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            instance.provideManager(requireContext).openSecondScreen(fragmentActivity);
        }
    }

    /**
     * Tells the base class to use ThemeMode.LightMode for this screen; the value is fixed and
     * nothing here changes it at run time.
     */
    @Override
    public ThemeMode getBinding() {
        return ThemeMode.LightMode;
    }

    /**
     * Inflates through the one-argument inflate, which passes no parent and does not attach, so
     * the base class receives a detached root to place itself.
     */
    @Override
    public HomeFragmentBinding createBinding(LayoutInflater inflater, ViewGroup layoutInflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        HomeFragmentBinding inflate = HomeFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void setupViews(HomeFragmentBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The base setup runs first, so any setup the base class does is finished before the
        // listeners and adapter are attached.
        super.setupViews(binding, savedInstanceState);
        binding.filterImage.setOnClickListener(v -> openFourthScreen(this, v));
        binding.blurImage.setOnClickListener(v -> openThirdScreen(this, v));
        binding.paintImage.setOnClickListener(v -> openFirstScreen(this, v));
        binding.privateImage.setOnClickListener(v -> openSecondScreen(this, v));
        // getBanner builds a new adapter with its four pages on each call, so every run of
        // setupViews gives the banner a fresh adapter.
        binding.banner.setAdapter(getBanner());
    }

    /**
     * Four banner pages in display order. The position of each entry is the index the banner click
     * listener switches on, so reordering this list changes which screen each page opens.
     */
    @NonNull
    private static ArrayList<BannerInfo> getBanners() {
        return CollectionsKt.arrayListOf(
                new BannerInfo(DrawableIds.nc_camera_ic_renriria_banner1),
                new BannerInfo(DrawableIds.nc_camera_ic_renriria_banner2),
                new BannerInfo(DrawableIds.nc_camera_ic_renriria_banner3),
                new BannerInfo(DrawableIds.nc_camera_ic_renriria_banner4)
        );
    }

    @NonNull
    private BannerImageAdapter getBanner() {
        BannerImageAdapter adapter = new BannerImageAdapter();
        adapter.setDatas(getBanners());
        // Each banner page opens the same screen as the matching feature button
        adapter.setItemClickListener((item, index) -> {
            // Indices outside 0 to 3 match no case, so such a click does nothing; each case
            // repeats the null-activity guard and the requireContext check used by the button
            // handlers.
            switch (index) {
                case 0:
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null) {
                        PrivacyComponent instance = PrivacyComponent.Companion.getInstance();
                        Context requireContext = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        instance.provideManager(requireContext).openFourthScreen(fragmentActivity);
                    }
                    break;
                case 1:
                    FragmentActivity fragmentActivity1 = getActivity();
                    if (fragmentActivity1 != null) {
                        PrivacyComponent instance1 = PrivacyComponent.Companion.getInstance();
                        Context requireContext = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        instance1.provideManager(requireContext).openThirdScreen(fragmentActivity1);
                    }
                    break;
                case 2:
                    FragmentActivity fragmentActivity2 = getActivity();
                    if (fragmentActivity2 != null) {
                        PrivacyComponent instance2 = PrivacyComponent.Companion.getInstance();
                        Context requireContext2 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        instance2.provideManager(requireContext2).openFirstScreen(fragmentActivity2);
                    }
                    break;
                case 3:
                    FragmentActivity fragmentActivity3 = getActivity();
                    if (fragmentActivity3 != null) {
                        PrivacyComponent instance3 = PrivacyComponent.Companion.getInstance();
                        Context requireContext3 = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                        instance3.provideManager(requireContext3).openSecondScreen(fragmentActivity3);
                    }
                    break;
            }
            // The listener is a Kotlin function type returning Unit, so this Java lambda must
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return adapter;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Constructor taking the Kotlin default-constructor marker; the static Factory field calls
         * it with null, and it only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NonNull
        public final HomeFragment newInstance() {
            return new HomeFragment();
        }
    }
}

/*
 * Full-screen share sheet that shows share targets in a three-column grid and sends either a
 * web-page share or a text-and-image share. onCreate starts a background load of imageUrl into
 * shareBitmap, and onCreateView sizes the window. onViewCreated then calls setupViews, which fills
 * the grid from buildShareTargets and wires tap-to-dismiss. A tapped target goes through
 * onItemClick, which checks the context, the URL and whether the package is installed before it
 * calls shareToApp. The adapter's more action goes through onMoreClick to shareToApp(null).
 * shareBitmap is state shared across threads: the background load writes it, sharing reads it, and
 * the launcher icon stands in while it is still null.
 */
package app.main.base.feature.ui;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.solvidor.xprojects.R;

import app.business.share.ShareContent;
import app.business.share.manager.ShareManager;
import app.core.common.toast.ToastHelper;
import app.main.base.feature.share.ShareUtils;
import app.client.core.feature.share.adapter.ShareAppAdapter;
import app.lib.base.widget.share.pick.PickShareAppInfo;
import soldenor.oflfjased.deassof.mimerel.gameplay.ShareTargets;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class ShareDialog2 extends DialogFragment implements ShareAppAdapter.ShareAppListener {

    /**
     * These six share inputs are fixed at construction, and any of them may be null. The web-page
     * share uses shareUrl, shareTitle and shareDes, and the text share uses shareText and
     * imagePath. Both click paths require a non-blank shareUrl through hasShareUrl.
     */
    public final String shareText;
    public final String imagePath;
    public final String shareUrl;
    public final String shareTitle;
    public final String imageUrl;
    public final String shareDes;

    /**
     * Written by loadShareBitmap on a background thread and read by shareToApp on the main thread.
     * It stays null when imageUrl is blank, or when the load has failed or has not finished yet.
     */
    public Bitmap shareBitmap;

    public ShareDialog2(
        String shareText,
        String imagePath,
        String shareUrl,
        String shareTitle,
        String imageUrl,
        String shareDes
    ) {
        this.shareText = shareText;
        this.imagePath = imagePath;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.imageUrl = imageUrl;
        this.shareDes = shareDes;
    }

    /**
     * Each set bit in mask replaces one argument with null, in order: bit 1 is shareText, bit 2 is imagePath,
     * and so on up to bit 32 for shareDes. So 63 nulls all six.
     */
    public ShareDialog2(
        String shareText,
        String imagePath,
        String shareUrl,
        String shareTitle,
        String imageUrl,
        String shareDes,
        int mask,
        DefaultConstructorMarker defaultConstructorMarker
    ) {
        this(
            (mask & 1) != 0 ? null : shareText,
            (mask & 2) != 0 ? null : imagePath,
            (mask & 4) != 0 ? null : shareUrl,
            (mask & 8) != 0 ? null : shareTitle,
            (mask & 16) != 0 ? null : imageUrl,
            (mask & 32) != 0 ? null : shareDes
        );
    }

    /**
     * Mask 63 sets every field to null. As a result no image load starts, hasShareUrl is false,
     * and both click paths only show the empty-URL toast.
     */
    public ShareDialog2() {
        this(null, null, null, null, null, null, 63, null);
    }

    // Loads the share thumbnail from imageUrl at its original size; runs off the main thread.
    public static final Unit loadShareBitmap(ShareDialog2 dialog) throws InterruptedException, ExecutionException {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // get() blocks until the image has been decoded. A failed load throws ExecutionException,
        // which leaves shareBitmap unchanged.
        dialog.shareBitmap = Glide.with(dialog).asBitmap().load(dialog.imageUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        return Unit.INSTANCE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs here in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Only a non-blank imageUrl starts the background load. Otherwise shareBitmap stays null
        // and shareToApp falls back to the launcher icon.
        if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
            Task.callInBackground(() -> loadShareBitmap(this));
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before the dialog's
            // content is set.
            dialog.requestWindowFeature(1);
        }
        Dialog dialog2 = getDialog();
        Window window = dialog2 == null ? null : dialog2.getWindow();
        if (window == null) {
            // getDialog() is null when the fragment is not shown as a dialog. Returning null then
            // creates no view, so onViewCreated and setupViews never run.
            return null;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.windowAnimations = org.lorvaria.mediation.ssp.R.style.Animation_Design_BottomSheetDialog;
        // MATCH_PARENT makes the window fill the screen. The transparent background lets the
        // layout draw its own backdrop.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            // The window fills the screen, so no touch lands outside it. Dismissal instead comes
            // from the fl_share_container click listener set in setupViews.
            dialog3.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.dialog_h5_share, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    public final void setupViews() {
        // The targets are built first so the adapter receives the final list, with the
        // com.tencent.mm entries already relabeled, removed or inserted.
        List<PickShareAppInfo> allTargets = buildShareTargets();

        ShareAppAdapter baseAdapter = new ShareAppAdapter(
            getContext(),
            allTargets,
            this,
            1,
            false
        );
        baseAdapter.setMaxItems(3);
        // Each lookup is null-checked, so if the layout lacks one of these ids, only that part of
        // the wiring is skipped.
        RecyclerView shareListView = getView() == null ? null : (RecyclerView) getView().findViewById(com.filter.camera.lite.R.id.dialog_h5_share_list);
        if (shareListView != null) {
            shareListView.setAdapter(baseAdapter);
            shareListView.setLayoutManager(
                new StaggeredGridLayoutManager(
                    3,
                    StaggeredGridLayoutManager.VERTICAL
                )
            );
        }
        FrameLayout containerView = getView() == null ? null : (FrameLayout) getView().findViewById(com.filter.camera.lite.R.id.fl_share_container);
        if (containerView != null) {
            // A tap anywhere on the full-screen container dismisses the dialog.
            containerView.setOnClickListener(view -> dismissOnClick(this ,view));
        }
        LinearLayout shareContentView = getView() == null ? null : (LinearLayout) getView().findViewById(com.filter.camera.lite.R.id.ll_share_content);
        if (shareContentView != null) {
            // The empty listener makes the content panel clickable. Taps on the panel are
            // therefore consumed there and never reach the container's dismiss listener.
            shareContentView.setOnClickListener(ShareDialog2::consumeClick);
        }
    }


    @Override
    public void onItemClick(PickShareAppInfo appInfo) {
        final Context context = getContext();
        // The checks run in order. A missing context or target returns silently. A blank shareUrl
        // shows share_url_empty. A package that is not installed shows shared_app_not_install with
        // the app name. Only a target that passes every check reaches shareToApp.
        if (context == null) {
            return;
        }
        if (appInfo == null) {
            return;
        }
        if (!this.hasShareUrl()) {
            ToastHelper.showToast(context, getString(R.string.share_url_empty));
            return;
        }

        if (!isAppInstalled(context, appInfo.getPackageName())) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String string = context.getString(R.string.shared_app_not_install);
            Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.shared_app_not_install)");
            // Arrays.copyOf of a one-element array passes the app name as the only format
            // argument.
            String format = String.format(string, Arrays.copyOf(new Object[]{appInfo.getAppName()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            ToastHelper.showToast(context, format);
            return;
        }
        shareToApp(appInfo);
    }

    public final void shareToApp(PickShareAppInfo appInfo) {


        // A non-null target sends a web-page share through ShareManager. A null target, which
        // onMoreClick passes, sends shareText plus an optional image through ShareUtils.
        if (appInfo != null) {
            Bitmap bmp = shareBitmap;
            if (bmp == null) {

                // The launcher icon is used when the background load never started, failed, or is
                // still running.
                bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }

            FragmentActivity activity = getActivity();
            // Without an attached activity, nothing is shared and no message is shown.
            if (activity != null) {
                ShareManager shareManager = ShareManager.INSTANCE.getInstance();
                // The first argument is true only when the target's launcher name is
                // ShareToTimeLineUI, the same entry that buildShareTargets relabels or inserts.
                ShareContent webPageInfo = ShareContent.create(
                    Intrinsics.areEqual("com.tencent.mm.ui.tools.ShareToTimeLineUI", appInfo.getLauncherName()),
                    shareUrl,
                    bmp,
                    shareTitle,
                    shareDes
                );
                Intrinsics.checkNotNullExpressionValue(webPageInfo, "createWebPageInfo(\n                        ResolveInfoListUtil.WECHAT_FRIENDS_LAUNCHER_NAME == appInfo.launcherName,\n                        share_url,\n                        bmp,\n                        share_title,\n                        share_des\n                    )");
                shareManager.share(activity, webPageInfo);
            }

        } else {


            ArrayList<String> imagePaths = new ArrayList<>();
            // The share stays text-only unless imagePath names an existing file. For example, a
            // path whose file was deleted still gives an empty list with isTextOnly true.
            boolean isTextOnly = true;
            if (imagePath != null) {
                File file = new File(imagePath);
                if (file.exists()) {
                    imagePaths.add(imagePath);
                    isTextOnly = false;
                }
            }
            ShareUtils.shareToApp(getActivity(), appInfo, shareText, null, imagePaths, isTextOnly);
        }

    }

    public final void showIn(FragmentActivity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        try {

            // show() commits a fragment transaction, and that commit throws once the activity has
            // saved its state. Any exception is swallowed, so the dialog simply does not appear.
            show(act.getSupportFragmentManager(), "transmit");
        } catch (Exception ignored) {

        }
    }

  public final boolean isAppInstalled(
        Context context,
        String pkg
    ) {

        // A null or blank package name counts as not installed, and the PackageManager is never
        // queried.
        if (pkg == null || StringsKt.isBlank(pkg)) {
            return false;
        }

        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // the catch turns that into false.
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static final void consumeClick(View view) {

    }


    public final boolean hasShareUrl() {
        // Returns true only for a non-null shareUrl that has at least one non-whitespace
        // character, so "  " gives false.
        return (shareUrl == null || StringsKt.isBlank(shareUrl)) ? false : true;
    }

    @Override
    public void onMoreClick() {
        // Like a target tap, the more action requires a URL. It skips the install check and shares
        // through the null-target path.
        if (!hasShareUrl()) {
            ToastHelper.showToast(getActivity(), getString(R.string.share_url_empty));
        } else {
            shareToApp(null);

        }
    }

    /**
     * Static so that it can back the container's click lambda. The view argument is not used.
     */
    public static final void dismissOnClick(ShareDialog2 shareDialog2, View view) {
        Intrinsics.checkNotNullParameter(shareDialog2, "this$0");
        shareDialog2.dismiss();
    }

    /**
     * Copies ShareTargets' app targets into a new list after editing the source list in place. A
     * null source gives an empty result, and the source list must support remove and add.
     */
    public final List<PickShareAppInfo> buildShareTargets() {
        List<PickShareAppInfo> appTargets = ShareTargets.getInstance().getAppTargets();
        ArrayList<PickShareAppInfo> shareAppInfos = new ArrayList<>();
        boolean isEmpty = true;
        if (appTargets != null) {
            boolean hasWeixin = false;
            // An explicit iterator is needed because AddFavoriteUI entries are removed while the
            // list is being walked.
            Iterator<PickShareAppInfo> iterator = appTargets.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "it.iterator()");

            while (iterator.hasNext()) {
                PickShareAppInfo shareAppInfo = iterator.next();
                if (Intrinsics.areEqual("com.tencent.mm", shareAppInfo.getPackageName())) {
                    // hasWeixin is set by any com.tencent.mm entry, including one that is removed
                    // just below.
                    hasWeixin = true;
                    if (Intrinsics.areEqual(
                        shareAppInfo.getLauncherName(),
                        "com.tencent.mm.ui.tools.AddFavoriteUI"
                    )) {
                        iterator.remove();
                    } else if (Intrinsics.areEqual(
                        shareAppInfo.getLauncherName(),
                        "com.tencent.mm.ui.tools.ShareToTimeLineUI"
                    )) {
                        // The ShareToTimeLineUI entry gets the moments name and icon, and every
                        // other remaining com.tencent.mm entry gets the plain name and icon.
                        shareAppInfo.setAppName(getString(R.string.wechat_moments));
                        shareAppInfo.setAppId(R.drawable.ic_wechat_moments);
                    } else {
                        shareAppInfo.setAppName(getString(R.string.wechat));
                        shareAppInfo.setAppId(R.drawable.ic_wechat);
                    }
                }
            }

            // When no com.tencent.mm entry was seen, two are inserted at the front: ShareImgUI at
            // index 0 and ShareToTimeLineUI at index 1. For example, a source of [A, B] becomes
            // [ShareImgUI, ShareToTimeLineUI, A, B].
            if (!hasWeixin) {
                PickShareAppInfo weixinInfo1 = new PickShareAppInfo();
                weixinInfo1.setAppName(getString(R.string.wechat));
                weixinInfo1.setAppId(R.drawable.ic_wechat);
                weixinInfo1.setPackageName("com.tencent.mm");
                weixinInfo1.setLauncherName("com.tencent.mm.ui.tools.ShareImgUI");
                List<PickShareAppInfo> shareAppInfos1 = appTargets;
                shareAppInfos1.add(0, weixinInfo1);

                PickShareAppInfo weixinInfo2 = new PickShareAppInfo();
                weixinInfo2.setAppName(getString(R.string.wechat));
                weixinInfo2.setAppId(R.drawable.ic_wechat_moments);
                weixinInfo2.setPackageName("com.tencent.mm");
                weixinInfo2.setLauncherName("com.tencent.mm.ui.tools.ShareToTimeLineUI");
                List<PickShareAppInfo> shareAppInfos2 = appTargets;
                shareAppInfos2.add(1, weixinInfo2);
            }
        }
        // This runs after any insertion, so a non-null source can only be empty here if every
        // entry in it was an AddFavoriteUI entry that was removed.
        if (appTargets != null && !appTargets.isEmpty()) {
            isEmpty = false;
        }
        if (!isEmpty) {
            shareAppInfos.addAll(appTargets);
        }

        return shareAppInfos;
    }
}

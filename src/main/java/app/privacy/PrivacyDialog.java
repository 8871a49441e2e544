/*
 * Shows a two-step consent dialog for an activity and reports the user's choice through two
 * callbacks given at construction. The Dialog and its views are built lazily on the first
 * getDialog call, so the view and window fields stay null until then. The agree button dismisses
 * the dialog and runs doOnAgreed at either step. The first disagree tap goes through showNextStep
 * to swap in the agreement text, the second title and new button labels; a second tap dismisses
 * the dialog and runs doOnDisagreed. Linked spans in the content open WebActivity with a document
 * taken from the PrivacyManager registered in ImplHolder.
 */
package app.privacy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import renriria.WebActivity;

public final class PrivacyDialog implements AgreementDialog {
    public final ComponentActivity activity;
    /**
     * Filled in by the dialog factory together with the other view fields; null until getDialog
     * has run once.
     */
    public TextView agreeTextView;
    /**
     * Saved by the factory so showNextStep can re-apply gravity and size; it may be null, in which
     * case those calls are skipped.
     */
    public Window dialogWindow;
    public TextView disagreeTextView;
    public TextView contentTextView;
    /**
     * Run by the agree button at either step, after the dialog has been told to dismiss.
     */
    public final Function0<Unit> doOnAgreed;
    /**
     * Run only by the second disagree tap, after the dialog has been told to dismiss.
     */
    public final Function0<Unit> doOnDisagreed;
    /**
     * Kotlin Lazy with the default synchronized mode, so DialogFactory runs at most once, on the
     * first getValue.
     */
    public final Lazy<Dialog> dialog;
    /**
     * False until the first disagree tap; nothing in this class sets it back, so once set, every
     * later disagree tap closes the dialog.
     */
    public boolean nextStepShown;
    public View rootView;
    public TextView titleTextView;
    public TextView titleTextView2;

    /**
     * Only stores the activity and callbacks; no views or Dialog exist until getDialog is first
     * called.
     */
    public PrivacyDialog(ComponentActivity componentActivity, Function0<Unit> doOnAgreed, Function0<Unit> doOnDisagreed) {
        Intrinsics.checkNotNullParameter(componentActivity, "activity");
        Intrinsics.checkNotNullParameter(doOnAgreed, "doOnAgreed");
        Intrinsics.checkNotNullParameter(doOnDisagreed, "doOnDisagreed");
        this.activity = componentActivity;
        this.doOnAgreed = doOnAgreed;
        this.doOnDisagreed = doOnDisagreed;
        // Builds the agreement dialog lazily on first use.
        final class DialogFactory extends Lambda<Dialog> implements Function0<Dialog> {
            public DialogFactory() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Dialog invoke() {
                final View view;
                final PrivacyDialog privacyDialog = PrivacyDialog.this;
                final Dialog dialog = new Dialog(privacyDialog.getActivity(), StyleIds.nc_camera_Theme_privacy_agreement_dialog);
                // Neither outside touches nor the back key can close the dialog, so it closes only
                // through dismiss calls such as those made by the two button actions.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                privacyDialog.dialogWindow = dialog.getWindow();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setWindowAnimations(StyleIds.nc_camera_privacy_agreement_dialog_animation);
                }
                // Inflated with no parent; the root view joins the window only through
                // setContentView further down.
                View inflate = View.inflate(privacyDialog.getActivity(), LayoutIds.nc_camera_dialog_privacy_agreement, null);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(activity, R.layout.nc_camera_dialog_privacy_agreement, null)");
                privacyDialog.rootView = inflate;
                // rootView was assigned just above, so this check passes; the same pattern repeats
                // before each lookup below.
                View view2 = privacyDialog.rootView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    view = null;
                } else {
                    view = view2;
                }
                // checkNotNullExpressionValue throws if the layout has no view with this id, and
                // the cast assumes each of these views is a TextView.
                View foundTitle = view.findViewById(ViewIds.titleView);
                Intrinsics.checkNotNullExpressionValue(foundTitle, "rootView.findViewById(R.id.titleView)");
                privacyDialog.titleTextView = (TextView) foundTitle;
                View view3 = privacyDialog.rootView;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    view3 = null;
                }
                View foundTitle2 = view3.findViewById(ViewIds.titleView2);
                Intrinsics.checkNotNullExpressionValue(foundTitle2, "rootView.findViewById(R.id.titleView2)");
                privacyDialog.titleTextView2 = (TextView) foundTitle2;
                View view4 = privacyDialog.rootView;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    view4 = null;
                }
                View foundContent = view4.findViewById(ViewIds.content);
                Intrinsics.checkNotNullExpressionValue(foundContent, "rootView.findViewById(R.id.content)");
                privacyDialog.contentTextView = (TextView) foundContent;
                View view5 = privacyDialog.rootView;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    view5 = null;
                }
                View foundDisagree = view5.findViewById(ViewIds.btn_disagree);
                Intrinsics.checkNotNullExpressionValue(foundDisagree, "rootView.findViewById(R.id.btn_disagree)");
                privacyDialog.disagreeTextView = (TextView) foundDisagree;
                View view6 = privacyDialog.rootView;
                if (view6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    view6 = null;
                }
                View foundAgree = view6.findViewById(ViewIds.btn_agree);
                Intrinsics.checkNotNullExpressionValue(foundAgree, "rootView.findViewById(R.id.btn_agree)");
                privacyDialog.agreeTextView = (TextView) foundAgree;
                // Each field is re-checked before use; a null one throws
                // UninitializedPropertyAccessException with that field's name instead of returning
                // a half-built dialog.
                TextView disagreeView = privacyDialog.disagreeTextView;
                if (disagreeView != null) {
                    // Sets the disagree button's first-step label; showNextStep relabels it later.
                    disagreeView.setText(HexUtils.nc_camera_first_disagree);
                    TextView contentView = privacyDialog.contentTextView;
                    if (contentView != null) {
                        // Step one shows the permission summary; showNextStep replaces it with the
                        // agreement text.
                        privacyDialog.buildPermissionText(contentView);
                        TextView disagreeView2 = privacyDialog.disagreeTextView;
                        if (disagreeView2 != null) {
                            // Disagree taps go through ShowNextStepAction to showNextStep, which
                            // picks between step two and exit.
                            app.base.ext.ViewClickExt.setOnClick(disagreeView2, new ShowNextStepAction(privacyDialog));
                            TextView agreeView = privacyDialog.agreeTextView;
                            if (agreeView != null) {
                                // Agree taps dismiss this Dialog and then run doOnAgreed.
                                app.base.ext.ViewClickExt.setOnClick(agreeView, new DismissAndDisagreeAction(dialog, privacyDialog));
                                Window window3 = dialog.getWindow();
                                if (window3 != null) {
                                    View view7 = privacyDialog.rootView;
                                    if (view7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                                        view7 = null;
                                    }
                                    window3.setContentView(view7);
                                }
                                Window window4 = dialog.getWindow();
                                if (window4 != null) {
                                    // Sizes the window to its content in both directions, with the
                                    // centre gravity set above.
                                    window4.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                                return dialog;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("agreeTextView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("disagreeTextView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("contentTextView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("disagreeTextView");
                throw null;
            }
        }
        // Only the factory is stored here; building waits for getDialog.
        this.dialog = LazyKt.lazy(new DialogFactory());
    }

    /**
     * Opens the privacy link from the agreement text: the first argument is the context
     * WebActivity starts from, and the dialog's activity is passed to getPrivacyPolicyText; both
     * are the same activity in the click lambdas of this class.
     */
    public static final void openPrivacyPolicy(ComponentActivity componentActivity, PrivacyDialog privacyDialog, View view) {
        Intrinsics.checkNotNullParameter(componentActivity, "$context");
        Intrinsics.checkNotNullParameter(privacyDialog, "this$0");
        // IMPL_HOLDER.getImpl() reads ServiceRegistry, so a PrivacyManager must be registered
        // before any link is tapped.
        WebActivity.Companion.start(componentActivity, PrivacyManager.IMPL_HOLDER.getImpl().getPrivacyPolicyText(privacyDialog.getActivity()));
    }

    public static final void openUserAgreement(ComponentActivity componentActivity, PrivacyDialog privacyDialog, View view) {
        Intrinsics.checkNotNullParameter(componentActivity, "$context");
        Intrinsics.checkNotNullParameter(privacyDialog, "this$0");
        WebActivity.Companion.start(componentActivity, PrivacyManager.IMPL_HOLDER.getImpl().getUserAgreementText(privacyDialog.getActivity()));
    }

    /**
     * Backs the privacy link in the permission text; it sends the same getPrivacyPolicyText result
     * as openPrivacyPolicy.
     */
    public static final void openPrivacyAgreement(ComponentActivity componentActivity, PrivacyDialog privacyDialog, View view) {
        Intrinsics.checkNotNullParameter(componentActivity, "$context");
        Intrinsics.checkNotNullParameter(privacyDialog, "this$0");
        WebActivity.Companion.start(componentActivity, PrivacyManager.IMPL_HOLDER.getImpl().getPrivacyPolicyText(privacyDialog.getActivity()));
    }

    /**
     * Backs the service-agreement link in the permission text; it sends the same
     * getUserAgreementText result as openUserAgreement.
     */
    public static final void openServiceAgreement(ComponentActivity componentActivity, PrivacyDialog privacyDialog, View view) {
        Intrinsics.checkNotNullParameter(componentActivity, "$context");
        Intrinsics.checkNotNullParameter(privacyDialog, "this$0");
        WebActivity.Companion.start(componentActivity, PrivacyManager.IMPL_HOLDER.getImpl().getUserAgreementText(privacyDialog.getActivity()));
    }

    /** Runs the listener each time the dialog closes, whichever button closed it. */
    public final void setDismissListener(Function0<Unit> listener) {
        // Calling getDialog builds the dialog if needed, and a Dialog keeps one dismiss listener,
        // so this replaces any set before.
        getDialog().setOnDismissListener(d -> listener.invoke());
    }

    /** Makes the consent dialog for an activity with its agree and disagree actions. */
    public static final class Builder {
        /**
         * Each call returns a fresh Builder, which holds no state.
         */
        public static Builder createBuilder() {
            return new Builder();
        }

        /**
         * Creates a new PrivacyDialog on each call; nothing is inflated until that dialog's
         * getDialog runs.
         */
        public PrivacyDialog build(ComponentActivity activity, Function0<Unit> doOnAgreed, Function0<Unit> doOnDisagreed) {
            return new PrivacyDialog(activity, doOnAgreed, doOnDisagreed);
        }
    }

    public final ComponentActivity getActivity() {
        return this.activity;
    }

    // The first disagree switches to the detailed agreement text; a second one dismisses and reports the refusal.
    public final void showNextStep() {
        // Second disagree tap: the dialog is dismissed before doOnDisagreed runs.
        if (this.nextStepShown) {
            dismiss();
            this.doOnDisagreed.invoke();
            return;
        }
        // Set before the UI changes so the next disagree tap takes the exit branch.
        this.nextStepShown = true;
        TextView textView = this.contentTextView;
        if (textView != null) {
            // Overwrites the permission text set by the factory with the agreement text and its
            // two links.
            buildAgreementText(textView);
            TextView textView2 = this.titleTextView;
            if (textView2 != null) {
                // The step-two title replaces the
                // first one.
                textView2.setVisibility(View.GONE);
                TextView textView3 = this.titleTextView2;
                if (textView3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                    TextView textView4 = this.agreeTextView;
                    if (textView4 != null) {
                        // Both buttons are relabelled for step two; their click actions stay the
                        // same.
                        textView4.setText(HexUtils.nc_camera_agree_and_next);
                        TextView textView5 = this.disagreeTextView;
                        if (textView5 != null) {
                            textView5.setText(HexUtils.nc_camera_disagree_then_exit);
                            Window window = this.dialogWindow;
                            if (window != null) {
                                // Re-applies the centre gravity and wrap-content size the factory
                                // set, now that the content has changed.
                                window.setGravity(Gravity.CENTER);
                            }
                            Window window2 = this.dialogWindow;
                            if (window2 != null) {
                                window2.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("disagreeTextView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("agreeTextView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("titleTextView2");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
            throw null;
        }
        // Reached when contentTextView is still null, for example if this runs before getDialog
        // has built the views.
        Intrinsics.throwUninitializedPropertyAccessException("contentTextView");
        throw null;
    }

    public final Dialog getDialog() {
        // The first call runs DialogFactory; later calls return the same Dialog instance.
        return this.dialog.getValue();
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        getDialog().setOnShowListener(onShowListener);
    }

    @Override
    public void show() {
        getDialog().show();
    }

    public void dismiss() {
        getDialog().dismiss();
    }

    @Override
    public boolean isShowing() {
        // Even this query builds the dialog if it has not been built yet.
        return getDialog().isShowing();
    }

    public final Function0<Unit> getDoOnAgreed() {
        return this.doOnAgreed;
    }

    /**
     * Builds the step-two text: the app_name resource goes into the opening sentence, then links
     * to the user service agreement and the privacy policy, then a closing sentence.
     */
    public final void buildAgreementText(TextView textView) {
        final ComponentActivity componentActivity = this.activity;
        String string = textView.getResources().getString(HexUtils.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "textView.resources.getString(R.string.app_name)");
        // With SpanUtils, each setter styles the segment appended just before it, so each append
        // is followed by its own styling calls.
        SpanUtils spanUtils = SpanUtils.with(textView);
        spanUtils.append("您使用" + string + "提供的服务之前，请您认真阅读《");
        // Size 13 with the second argument true means 13 sp.
        spanUtils.setFontSize(13, true);
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.append("用户服务协议");
        // Turns the previous segment into an underlined link in the link colour that opens the
        // user agreement.
        spanUtils.setClickSpan(ContextCompat.getColor(componentActivity, ColorIds.nc_camera_argument_link_color), true,
                view -> openUserAgreement(componentActivity, this, view));
        spanUtils.setFontSize(13, true);
        spanUtils.append("》和《");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        spanUtils.append("隐私政策");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setClickSpan(ContextCompat.getColor(componentActivity, ColorIds.nc_camera_argument_link_color), true,
                view -> openPrivacyPolicy(componentActivity, this, view));
        spanUtils.setFontSize(13, true);
        spanUtils.append("》\n\n若您不同意相关协议，很遗憾我们将无法为您提供服务。若同意，请点击“同意”开始您的体验\n");
        spanUtils.setFontSize(13, true);
        // Applies the built spans to textView, replacing whatever text it held.
        spanUtils.create();
    }

    /**
     * Builds the step-one text: three numbered points about permissions and data, then links to
     * the privacy agreement and the user service agreement.
     */
    public final void buildPermissionText(TextView textView) {
        final ComponentActivity componentActivity = this.activity;
        SpanUtils spanUtils = SpanUtils.with(textView);
        spanUtils.append("1. 为了让您能够正常使用本APP相关功能，我们将向您申请以下权限：存储空间，您有权拒绝；\n");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        // Each point already ends with a newline, so appendLine leaves a blank line between
        // points.
        spanUtils.appendLine();
        spanUtils.append("2. 未经您的同意，我们不会从第三方获取，共享或者对外提供您的信息，请放心使用；\n");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        spanUtils.appendLine();
        spanUtils.append("3. 我们会采取安全防护措施来保护您的隐私；\n");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        spanUtils.appendLine();
        spanUtils.append("您可以查看完整的《");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        spanUtils.append("隐私协议");
        // Underlined link in the link colour that opens the privacy document through
        // openPrivacyAgreement.
        spanUtils.setClickSpan(ContextCompat.getColor(componentActivity, ColorIds.nc_camera_argument_link_color), true,
                view -> openPrivacyAgreement(componentActivity, this, view));
        spanUtils.setFontSize(13, true);
        spanUtils.append("》和《");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        spanUtils.append("用户服务协议");
        // Underlined link that opens the user agreement through openServiceAgreement.
        spanUtils.setClickSpan(ContextCompat.getColor(componentActivity, ColorIds.nc_camera_argument_link_color), true,
                view -> openServiceAgreement(componentActivity, this, view));
        spanUtils.setFontSize(13, true);
        spanUtils.append("》。如您同意，请点击下方\"同 意\"按钮开始接受我们的服务。");
        spanUtils.setForegroundColor(ContextCompat.getColor(componentActivity, ColorIds.nc_base_color_464646));
        spanUtils.setFontSize(13, true);
        // Writes the permission text into textView; showNextStep overwrites it later.
        spanUtils.create();
    }
}

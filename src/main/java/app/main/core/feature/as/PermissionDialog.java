/*
 * Permission prompt dialog fragment that lists permission rows, colours each by its current grant
 * status and fades its content in. On attach it logs a show event and subscribes to dispatcher
 * events. When no freeze is pending, it also stores a timestamp 24 hours ahead in shared
 * preferences. View creation inflates and binds one row per PermissionItem into itemViews, then
 * hides the content behind a hint layout until onRequestResult runs animateIn. Tapping a row
 * requests that row's permission; the done button either reports completion through
 * dismissListener once every required item is granted, or starts a request for the whole list.
 */
package app.main.core.feature.as;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.module.core.dialog.BaseDialogFragment;
import app.module.core.message.MessageHelper;
import app.module.core.ui.anim.SimpleAnimationListener;
import soldenor.oflfjased.deassof.mimerel.gameplay.BitmapUtils;
import app.module.core.ui.util.ClickThrottle;
import app.module.core.ui.util.EventDispatcher;
import app.module.core.utils.display.DisplayUtils;

import jalrito.wslo.deassof.Api;
import framework.events.core.Subscribe;
import jalrito.sajajailo.deassof.PermissionManager;
import jalrito.sajajailo.deassof.PermissionState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionDialog extends BaseDialogFragment implements View.OnClickListener, EventDispatcher.PermissionCallback {
    /**
     * Recomputed by updateDoneButton: true when every required item is granted, which includes an
     * empty or null list. onClick uses it to choose between finishing and requesting.
     */
    public boolean allPermissionsGranted = false;
    public Activity activity;
    public TextView titleView;
    public TextView subtitleView;
    public View hintLayout;
    public LinearLayout permissionList;
    public TextView doneButton;
    public TextView exitButton;
    public View.OnClickListener extraClickListener;
    /**
     * Attached to the exit button in updateDoneButton, and also run directly when a bulk request
     * is denied while a freeze is pending.
     */
    public View.OnClickListener exitClickListener;
    public List<PermissionItem> permissionItems;
    /**
     * Holds one row view per item and is filled in initViews. PermissionItem has no equals or
     * hashCode of its own, so keys match by identity, and iteration order does not follow the list
     * order.
     */
    public Map<PermissionItem, View> itemViews;
    public String source;
    /**
     * Told when the dialog should close. refreshAndCheckGranted and the done branch of onClick
     * pass null, while onDismiss passes the real dialog interface.
     */
    public DismissListener dismissListener;

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * True while the stored next_available_time lies in the future. With no stored value the
     * default -1 is used, so the check is false and a request is allowed.
     */
    public final boolean isRequestFrozen() {
        long nextAvailableTime = CommonSharedPrefs.readLong("req_permission_freeze", Api.getContext(), "next_available_time", -1L);
        long currentTimeMillis = System.currentTimeMillis();
        return currentTimeMillis < nextAvailableTime;
    }

    /**
     * Content starts hidden so that animateIn can reveal it. The hint
     * layout is not hidden here and stays up until animateIn.
     */
    public final void hideContent() {
        this.titleView.setVisibility(View.INVISIBLE);
        this.subtitleView.setVisibility(View.INVISIBLE);
        this.permissionList.setVisibility(View.INVISIBLE);
        this.doneButton.setVisibility(View.INVISIBLE);
        this.exitButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Supplies the activity, item list and source that later steps read (the source is logged from
     * onAttach onward), so call it before the dialog is shown.
     */
    public void initialize(Activity activity, List<PermissionItem> items, String source) {
        this.activity = activity;
        this.permissionItems = items;
        this.source = source;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.permission_list_dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getAnalytics returns null until the shared Config has a tracker, so setAnalytics must
        // run before this dialog attaches.
        AnalyticsHolder.getAnalytics().logShow("access_permission", this.source);
        // Registering lets onEventMainThread receive events; onDetach removes the registration so
        // a detached dialog gets no more callbacks.
        EventDispatcher.register(this);
        // A freeze is written only when none is active, so showing the dialog again within the
        // window does not push the end time further out.
        if (!isRequestFrozen()) {
            freezeRequestsForDay();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventDispatcher.unregister(this);
    }

    public final void freezeRequestsForDay() {
        // 86400000 ms is 24 hours, so showing the dialog at time T makes isRequestFrozen true
        // until T + 86400000.
        CommonSharedPrefs.writeLong("req_permission_freeze", Api.getContext(), "next_available_time", System.currentTimeMillis() + 86400000);
    }

    @Subscribe
    public void onEventMainThread(EventDispatcher.Event event) {
        // Only event type 1 triggers a recheck; null events and other types are ignored.
        if (event != null && event.getType() == 1) {
            refreshAndCheckGranted(null);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        super.show(fragmentManager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews();
        // Runs after initViews because it needs the views found there; the hint shown by setupHint
        // stays visible.
        hideContent();
        // By this point onAttach has already found or written a freeze, so this check normally
        // passes and the rows are rebound and faded in at once.
        if (isRequestFrozen()) {
            onRequestResult(null);
        }
    }

    /**
     * z is passed into the settings callback: when false, that callback logs a settings event and
     * opens the manufacturer settings page with request code 1100. Returns early when initialize
     * gave no items.
     */
    public final void startRequest(final boolean z) {
        if (this.permissionItems == null) {
            return;
        }
        PermissionRequestHelper.requestPermissions(this.source, this.activity, this.permissionItems, context -> {
            if (!z) {
                AnalyticsHolder.getAnalytics().logEvent("access_permission_done", "settings");
                PermissionManager.create(context).openManufacturerSettings(context, 1100);
            }
        }, new PermissionCallback() {
            @Override
            public void onGranted(String[] permissions) {
                refreshAndCheckGranted(permissions);
            }

            @Override
            public void onDenied(String[] permissions) {
                // Outside a freeze the rows are rebound and revealed. During a freeze the exit
                // listener runs as if the exit button was tapped, so exitClickListener must
                // already be set.
                if (!isRequestFrozen()) {
                    onRequestResult(permissions);
                } else {
                    exitClickListener.onClick(getView());
                }
            }
        });
    }

    /**
     * Checks only required rows but rebinds every row. Example: with A required and granted and B
     * optional and denied, permissionsGranted stays true and the listener is told to close. If A
     * were denied, the button is refreshed instead. With no required rows the flag stays true.
     */
    public final void refreshAndCheckGranted(String[] permissions) {
        boolean permissionsGranted = true;
        for (Map.Entry<PermissionItem, View> entry : this.itemViews.entrySet()) {
            PermissionItem key = entry.getKey();
            if (key.required) {
                // 必须项全部通过才关闭弹窗
                boolean granted = PermissionManager.create(getContext()).checkStatus(key.permissions) == PermissionState.GRANTED;
                if (!granted) {
                    permissionsGranted = false;
                }
            }
            // Optional rows are rebound too, so they also show their current state.
            bindItemView(key, entry.getValue());
        }
        // permissionsGranted 仅受必填项影响
        if (permissionsGranted) {
            // Only the listener is told here; the dialog itself is not dismissed.
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
        } else {
            updateDoneButton();
        }
    }

    /**
     * Shared end point of the view-creation and denial paths: it rebinds every row, refreshes the
     * button and runs the fade-in.
     */
    public final void onRequestResult(String[] permissions) {
        for (Map.Entry<PermissionItem, View> entry : this.itemViews.entrySet()) {
            bindItemView(entry.getKey(), entry.getValue());
        }
        updateDoneButton();
        animateIn();
    }

    /**
     * Looks up the dialog views, clears the list container and rebuilds itemViews with one
     * inflated row per item. It then refreshes the button and shows the hint.
     */
    public final void initViews() {
        this.titleView = (TextView) getContentView().findViewById(ViewIds.tv_title);
        this.subtitleView = (TextView) getContentView().findViewById(ViewIds.tv_title_sub);
        this.permissionList = (LinearLayout) getContentView().findViewById(ViewIds.layout_permission_list);
        this.doneButton = (TextView) getContentView().findViewById(ViewIds.tv_done_btn);
        this.exitButton = (TextView) getContentView().findViewById(ViewIds.tv_exit_btn);
        LinearLayout rootView = (LinearLayout) getContentView().findViewById(ViewIds.rootView);
        this.permissionList.removeAllViews();
        this.itemViews = new HashMap<>();
        if (permissionItems != null) {
            for (final PermissionItem item : this.permissionItems) {
                // Inflated without a parent; addView below attaches it to the list.
                final View itemView = getLayoutInflater().inflate(LayoutIds.permission_list_item, null);
                this.itemViews.put(item, itemView);
                bindItemView(item, itemView);
                this.permissionList.addView(itemView);
            }
        }
        updateDoneButton();
        setupHint();
    }

    /**
     * Hides the hint, then fades the title, subtitle, list and done button in from alpha 0. The
     * offsets are 0, 150, 300 and 450 ms and each fade lasts 300 ms, so the last one ends at 750
     * ms. Each view is made visible in its listener's onAnimationStart, since hideContent left it
     * INVISIBLE.
     */
    public final void animateIn() {
        hintLayout.setVisibility(View.GONE);
        // titleView
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                titleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // clearAnimation drops any fade still running from an earlier call before the new one
        // starts.
        this.titleView.clearAnimation();
        this.titleView.startAnimation(alphaAnimation);

        // subtitleView
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation2.setStartOffset(150L);
        alphaAnimation2.setDuration(300L);
        alphaAnimation2.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                subtitleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        this.subtitleView.clearAnimation();
        this.subtitleView.startAnimation(alphaAnimation2);

        // permissionList
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation3.setStartOffset(300L);
        alphaAnimation3.setDuration(300L);
        alphaAnimation3.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                permissionList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        this.permissionList.clearAnimation();
        this.permissionList.startAnimation(alphaAnimation3);

        // doneButton
        AlphaAnimation alphaAnimation4 = new AlphaAnimation(0f, 1f);
        alphaAnimation4.setStartOffset(450L);
        alphaAnimation4.setDuration(300L);
        alphaAnimation4.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                doneButton.setVisibility(View.VISIBLE);
                // The exit button has no fade of its own and appears together with the done
                // button.
                exitButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shown when the done button's fade ends, the last of the four.
                MessageHelper.show(PermissionDialog.this.getContext(), StringIds.permission_dialog_tip);
            }
        });
        this.doneButton.clearAnimation();
        this.doneButton.startAnimation(alphaAnimation4);
    }

    /**
     * Looks up the row's parts, queries the status of all of item.permissions together, and
     * applies the granted or ungranted resources and colours. The row background must be a
     * GradientDrawable for the casts below.
     */
    public final void bindItemView(PermissionItem item, View view) {
        FrameLayout container = (FrameLayout) view.findViewById(ViewIds.fl_icon_container);
        ImageView iconView = (ImageView) view.findViewById(ViewIds.iv_icon);
        ImageView iconStatus = (ImageView) view.findViewById(ViewIds.iv_icon_status);
        TextView titleView = (TextView) view.findViewById(ViewIds.tv_title);
        TextView subtitleView = (TextView) view.findViewById(ViewIds.tv_title_sub);
        View bgView = view.findViewById(ViewIds.permission_item_view);
        PermissionState permissionStatus = PermissionManager.create(getContext()).checkStatus(item.permissions);
        titleView.setText(item.titleRes);
        subtitleView.setText(item.subtitleRes);

        // mutate() below gives this row its own drawable state, so colouring one row's background
        // does not change other rows that share the same resource.
        if (PermissionState.GRANTED == permissionStatus) {
            iconView.setImageResource(item.selectedIconRes);
            iconStatus.setImageResource(DrawableIds.ic_permission_selected);
            container.setBackgroundResource(DrawableIds.permission_authority_icon_bg);
            titleView.setTextColor(item.selectedTitleColor);
            subtitleView.setTextColor(item.selectedSubtitleColor);
            ((GradientDrawable) bgView.getBackground().mutate()).setColor(item.selectedBgColor);
        } else {
            // An ungranted row gets a bitmap decoded from its unselected icon and tinted with the
            // unselected title colour.
            iconView.setImageBitmap(BitmapUtils.decodeResourceTinted(view.getContext(),
                    item.unselectedIconRes, item.unselectedTitleColor));
            container.setBackgroundResource(DrawableIds.permission_icon_bg);
            iconStatus.setImageResource(DrawableIds.ic_permission_un_selected);
            titleView.setTextColor(item.unselectedTitleColor);
            subtitleView.setTextColor(item.unselectedSubtitleColor);
            ((GradientDrawable) bgView.getBackground().mutate()).setColor(item.unselectedBgColor);
        }

        // The tag carries the item to onClick, which recognises row taps by the id
        // permission_item_view. That id must therefore be on the root row view that receives this
        // listener.
        view.setTag(item);
        view.setOnClickListener(this);
    }

    /**
     * Any required item that is not granted clears the flag; optional items never affect it.
     * Listeners are reattached on each call, so a later setExitClickListener takes effect at the
     * next refresh.
     */
    public final void updateDoneButton() {
        allPermissionsGranted = true;
        if (permissionItems != null) {
            for (PermissionItem item : permissionItems) {
                PermissionState permissionStatus = PermissionManager.create(getContext()).checkStatus(item.permissions);
                if (item.required && PermissionState.GRANTED != permissionStatus) {
                    allPermissionsGranted = false;
                }
            }
        }
        doneButton.setOnClickListener(this);
        exitButton.setOnClickListener(this.exitClickListener);
        doneButton.setBackgroundResource(DrawableIds.rectangle_ff27cd_gradient_26dp);
        if (allPermissionsGranted) {
            doneButton.setText(StringIds.start_at_once);
        } else {
            doneButton.setText(StringIds.start_at_once);
        }
    }

    @Override
    public void onClick(View view) {
        // ClickThrottle.tryClick(2000L) gates every tap; when it returns false the tap is ignored.
        if (!ClickThrottle.tryClick(2000L)) {
            return;
        }
        // Only the done button and the rows reach this method, because the exit button has its own
        // listener.
        if (view.getId() == ViewIds.permission_item_view) {
            PermissionItem item = (PermissionItem) view.getTag();
            // Tapping a row requests just that item. On grant only this row and the button are
            // refreshed; a denial changes nothing.
            PermissionRequestHelper.requestPermission(this.source, this.activity, item, new PermissionCallback() {
                @Override
                public void onGranted(String[] permissions) {
                    bindItemView(item, view);
                    updateDoneButton();
                }

                @Override
                public void onDenied(String[] permissions) {
                }
            });
            // Logged with the item's first permission string, so each item needs at least one
            // entry in permissions.
            trackPermissionClick(item.permissions[0]);
        } else if (allPermissionsGranted) {
            AnalyticsHolder.getAnalytics().logEvent("access_permission_done", this.source);
            if (this.dismissListener != null) {
                this.dismissListener.onDismiss(null);
            }
        } else {
            AnalyticsHolder.getAnalytics().logEvent("access_permission_start", this.source);
            // Passing false makes the settings callback in startRequest open the manufacturer
            // settings page.
            startRequest(false);
        }
    }

    /**
     * Maps a permission string to a click event. Both storage permissions share one event, as do
     * both location permissions; any other string logs nothing.
     */
    public final void trackPermissionClick(String permission) {
        switch (permission) {
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                AnalyticsHolder.getAnalytics().logEvent("permission_storage_btn", this.source);
                return;
            case "android.permission.READ_EXTERNAL_STORAGE":
                AnalyticsHolder.getAnalytics().logEvent("permission_storage_btn", this.source);
                return;
            case "android.permission.READ_PHONE_STATE":
                AnalyticsHolder.getAnalytics().logEvent("permission_state_btn", this.source);
                return;
            case "android.permission.ACCESS_COARSE_LOCATION":
                AnalyticsHolder.getAnalytics().logEvent("permission_location_btn", this.source);
                return;
            case "android.permission.ACCESS_FINE_LOCATION":
                AnalyticsHolder.getAnalytics().logEvent("permission_location_btn", this.source);
                return;
            case "android.permission.CAMERA":
                AnalyticsHolder.getAnalytics().logEvent("permission_camera_btn", this.source);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the hint layout and appends one line per item that is not yet granted, without
     * clearing the container first. Camera and storage titles get their own text; a line for any
     * other title is added with padding but no text.
     */
    public final void setupHint() {
        hintLayout = getContentView().findViewById(ViewIds.fl_permission_hint);
        TextView hint2View = (TextView) getContentView().findViewById(ViewIds.tv_hint2);
        LinearLayout hintContainer = (LinearLayout) getContentView().findViewById(ViewIds.tip);
        hintLayout.setVisibility(View.VISIBLE);
        hint2View.setText(StringIds.welcome_use);
        if (permissionItems != null) {
            for (PermissionItem item : permissionItems) {
                if (!isItemGranted(item)) {
                    TextView textView = new TextView(hintContainer.getContext());
                    textView.setTextColor(Color.parseColor("#b2131313"));
                    textView.setTextSize(14.0f);
                    // Converts 8 dp to pixels for the activity's display, which needs the activity
                    // from initialize.
                    int paddingTop = DisplayUtils.dpToPx(activity, 8.0f);
                    textView.setPadding(0, paddingTop, 0, 0);
                    if (item.titleRes == StringIds.permission_camera_title) {
                        textView.setText(StringIds.welcome_use_camera_permission);
                    } else if (item.titleRes == StringIds.permission_storage_title) {
                        textView.setText(StringIds.welcome_use_storage_permission);
                    }
                    hintContainer.addView(textView);
                }
            }
        }
    }

    /**
     * Returns false for a null item or when the fragment has no context, such as after detaching,
     * so such items count as not granted.
     */
    public final boolean isItemGranted(PermissionItem item) {
        Context context = getContext();
        if (item == null || context == null) {
            return false;
        }
        PermissionState permissionStatus = PermissionManager.create(context).checkStatus(item.permissions);
        return PermissionState.GRANTED == permissionStatus;
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }

    public void setExitClickListener(View.OnClickListener onClickListener) {
        this.exitClickListener = onClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.extraClickListener != null) {
            this.extraClickListener = null;
        }
    }
}

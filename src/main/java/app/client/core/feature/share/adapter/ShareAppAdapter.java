/*
 * Shows a capped list of share targets in a RecyclerView, one icon and label per row, and reports
 * taps through ShareAppListener. The constructors copy the caller's list, getItemCount caps it at
 * maxItems, and onBindViewHolder turns the last visible slot into a "more" entry when the list is
 * longer. Each icon's tag routes its tap: the item itself, or null for "more". With pulseEnabled,
 * a repeating scale animation is built up front and started on the row whose launcher name matches
 * one fixed activity; stopAnimation and release undo that. mode picks between two row layouts.
 */
package app.client.core.feature.share.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.core.policy.config.DrawableRes2;
import app.client.core.feature.share.IdRes;
import app.sdk.core.policy.config.LayoutRes;
import app.client.core.feature.share.StringRes;
import app.lib.base.widget.share.pick.PickShareAppInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppAdapter.ShareAppHolder> {
    /**
     * Mode 0 inflates item_share_app and shows the divider for a system app at position 0; any
     * other value inflates item_share_app_co.
     */
    public int mode = 0;
    /**
     * Counts the "more" slot when the list overflows; getItemCount and onBindViewHolder both read
     * it, so a change needs a fresh bind to show.
     */
    public int maxItems = 5;
    public boolean pulseEnabled = false;
    /**
     * The icon last bound to the matching launcher entry, kept so stopAnimation can clear the
     * pulse from it.
     */
    public ImageView timelineIcon;
    /**
     * Only created by initPulseAnimation, so it stays null unless pulse was enabled through the
     * five-argument constructor.
     */
    public ScaleAnimation pulseAnimation;
    public Context context;
    public List<PickShareAppInfo> items;
    public LayoutInflater inflater;
    public ShareAppListener listener;

    /**
     * Leaves mode at 0 and pulse off; the list is copied into a new ArrayList and a null list
     * gives an empty adapter.
     */
    public ShareAppAdapter(Context context, List<PickShareAppInfo> items, ShareAppListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        if (items != null)
            this.items.addAll(items);
    }

    public ShareAppAdapter(Context context, List<PickShareAppInfo> items, ShareAppListener listener, int mode, boolean pulseEnabled) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.mode = mode;
        if (items != null)
            this.items.addAll(items);
        this.pulseEnabled = pulseEnabled;
        // pulseEnabled is set first because binding checks it together with pulseAnimation before
        // starting the pulse.
        if (pulseEnabled)
            initPulseAnimation();
    }

    public interface ShareAppListener {
        void onItemClick(PickShareAppInfo item);

        void onMoreClick();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // With 7 items and maxItems 5 this returns 5; with 3 items it returns 3.
        return Math.min(items.size(), maxItems);
    }

    /**
     * Both null checks let this run before any matching row was bound or when pulse was never
     * enabled.
     */
    public void stopAnimation() {
        if (timelineIcon != null) {
            timelineIcon.clearAnimation();
        }
        if (pulseAnimation != null) {
            pulseAnimation.cancel();
        }
    }

    @Override
    public ShareAppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        if (mode == 0) {
            inflate = inflater.inflate(LayoutRes.item_share_app, parent, false);
        } else {
            inflate = inflater.inflate(LayoutRes.item_share_app_co, parent, false);
        }
        return new ShareAppHolder(inflate);
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    /** Stops the pulse and drops the listener when the screen goes away. */
    public void release() {
        stopAnimation();
        listener = null;
    }

    public final void initPulseAnimation() {
        // Scales to 115% on both axes around the view's centre; with REVERSE each 400 ms leg grows
        // then shrinks, repeating until cancelled.
        pulseAnimation = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(400);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Integer.MAX_VALUE);
    }

    /**
     * One instance is shared by every bound icon; taps are ignored once release has cleared the
     * listener.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener == null) return;
            Object object = v.getTag();
            // A null tag marks the "more" slot
            if (object == null) {
                listener.onMoreClick();
            } else if (object instanceof PickShareAppInfo) {
                PickShareAppInfo item = (PickShareAppInfo) object;
                listener.onItemClick(item);
            }
        }
    };

    @Override
    public void onBindViewHolder(@NonNull ShareAppHolder holder, int position) {
        // When there are more items than fit, the last slot becomes a "more" button
        if (items.size() > maxItems && position == (maxItems - 1)) {
            holder.icon.setImageResource(DrawableRes2.common_icon_more);
            holder.nameView.setText(StringRes.store_more);
            holder.icon.setTag(null);
        } else {
            PickShareAppInfo item = items.get(position);
            // System and launchable entries use getAppId as a drawable resource id; other entries
            // load the activity icon from PackageManager by package and launcher name.
            if (position == 0 && item.isSystemApp()) {
                holder.icon.setImageResource(item.getAppId());
                holder.nameView.setText(item.getAppName());
                // Only this branch can show the divider; the other item branches hide it, which
                // resets a recycled holder.
                if (mode == 0)
                    holder.lineView.setVisibility(View.VISIBLE);
            } else if (item.isLaunchable()) {
                holder.lineView.setVisibility(View.GONE);
                holder.icon.setImageResource(item.getAppId());
                holder.nameView.setText(item.getAppName());
            } else {
                holder.lineView.setVisibility(View.GONE);
                try {
                    ComponentName componentName = new ComponentName(item.getPackageName(),
                            item.getLauncherName());
                    Drawable icon = context.getPackageManager().getActivityIcon(componentName);
                    holder.icon.setImageDrawable(icon);
                    holder.nameView.setText(item.getAppName());
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            // The tag is what itemClickListener casts back to the item.
            holder.icon.setTag(item);

            // The matching icon is remembered in timelineIcon so stopAnimation can clear its pulse
            // later.
            if (pulseEnabled && "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(item.getLauncherName())) {
                timelineIcon = holder.icon;
                if (pulseAnimation != null)
                    holder.icon.startAnimation(pulseAnimation);
            }
        }

        // Attached in every branch, so the "more" slot is clickable too.
        holder.icon.setOnClickListener(itemClickListener);
    }

    /**
     * Looks up the icon, name and divider once per inflated row; findViewById gives null for an id
     * the chosen layout lacks.
     */
    public static class ShareAppHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public View lineView;

        public ShareAppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(IdRes.share_app_icon_view);
            nameView = itemView.findViewById(IdRes.share_app_name);
            lineView = itemView.findViewById(IdRes.view_line);
        }
    }
}

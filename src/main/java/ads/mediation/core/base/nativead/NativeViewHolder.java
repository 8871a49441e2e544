package ads.mediation.core.base.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.sdk.core.api.Banner2;

import textcodec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.lorvaria.mediation.openapi.NativeMediaView;

public class NativeViewHolder {

    static {
        StringDecoder.decode("");
    }

    public ViewGroup container;
    public TextView headlineView;
    public TextView bodyView;
    public TextView callToActionView;
    public ImageView iconView;
    public NativeMediaView mediaView;
    public ViewGroup mediaContainer;
    public Bitmap bitmap;
    public View closeView;

    public List<View> clickableViews = new ArrayList<View>();

    public static NativeViewHolder EMPTY = new NativeViewHolder();
    public int layoutId;
    public int iconSize = 60;
    public boolean pangolinAd;
    public boolean showMedia;
    public HashMap viewInfos = new HashMap();

    /**
     * 添加顺序为 headline, body, cta, icon, media
     */
    public List<View> getClickableViews() {
        return clickableViews;
    }

    public static class ViewInfo {
        public View view;

        public ViewInfo(ViewSlot slot, View view, int res) {
            this.view = view;
        }
    }

    @NonNull
    public static NativeViewHolder create(@NonNull ViewGroup container, @NonNull Banner2 banner2) {
        NativeViewHolder holder = new NativeViewHolder();
        holder.container = container;
        if (container == null || banner2 == null) {
            return EMPTY;
        }

        try {
            holder.pangolinAd = banner2.pangolinAd;
            holder.showMedia = banner2.showMedia;
            holder.headlineView = container.findViewById(banner2.titleId);
            holder.bodyView = container.findViewById(banner2.textId);
            holder.callToActionView = container.findViewById(banner2.callToActionId);
            holder.iconView = container.findViewById(banner2.iconImageId);
            holder.mediaContainer = container.findViewById(banner2.mediaContainerId);
            String adchoices = banner2.adChoiceContent;
            holder.mediaView = container.findViewById(banner2.mediaViewId);
            holder.bitmap = banner2.bitmap;
            holder.iconSize = banner2.iconSize;
            holder.layoutId = banner2.layoutId;
            holder.closeView = container.findViewById(banner2.closeViewId);
            if (holder.headlineView != null) {
                holder.getClickableViews().add(holder.headlineView);
                holder.viewInfos.put(banner2.titleId,
                        new ViewInfo(ViewSlot.TITLE,
                                holder.headlineView,
                                banner2.titleId));
            }
            if (holder.bodyView != null) {
                holder.getClickableViews().add(holder.bodyView);
                holder.viewInfos.put(banner2.textId,
                        new ViewInfo(ViewSlot.TEXT,
                                holder.bodyView,
                                banner2.textId));
            }
            if (holder.callToActionView != null) {
                holder.getClickableViews().add(holder.callToActionView);
                holder.viewInfos.put(banner2.callToActionId,
                        new ViewInfo(ViewSlot.CALL_TO_ACTION,
                                holder.callToActionView,
                                banner2.callToActionId));
            }
            if (holder.iconView != null) {
                holder.getClickableViews().add(holder.iconView);
                holder.viewInfos.put(banner2.iconImageId,
                        new ViewInfo(ViewSlot.ICON_IMAGE,
                                holder.iconView,
                                banner2.iconImageId));
            }
            if (holder.mediaContainer != null) {
                holder.mediaContainer.removeAllViews();
            }
            if (holder.mediaView != null) {
                holder.getClickableViews().add(holder.mediaView);
                holder.viewInfos.put(banner2.mediaViewId,
                        new ViewInfo(ViewSlot.MEDIA_VIEW,
                                holder.mediaView,
                                banner2.mediaViewId));
            }
        } catch (ClassCastException e) {
            return EMPTY;
        } catch (NullPointerException e) {
            return EMPTY;
        }

        return holder;
    }
}

/*
 * Lays out close, flash and flip buttons and routes their taps through one shared click listener,
 * which acts on the flash and camera groups of a PanelController and sends analytics events. bind
 * must be called before flash or flip taps do anything, since itemProvider stays null until then.
 * setContainer only adds the extra guide events when its value is non-empty. The flash icon is
 * redrawn from the flash group's selected entry after bind, each flash tap and each flip.
 */
package com.abc.camera.view.menu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvidor.xprojects.R;

import base.app.core.common.stats.ParamEventSender;
import app.common.core.util.gameplay.ClickGuard;
import app.ui.main.camera.panel.PanelController;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;

/**
 * Top bar with close, flash and flip buttons. Flash and flip act on items from the PanelController
 * given to bind.
 */
public class CameraTopMenuLayout2 extends FrameLayout {

    public ImageView closeButton;
    public ImageView flashButton;
    public ImageView flipButton;

    public Context context;
    public Activity hostActivity;
    public PanelController itemProvider;
    /**
     * Source tag for the guide events; when it is null or empty those events are skipped.
     */
    public String container;

    public CameraTopMenuLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public static String getContainer(CameraTopMenuLayout2 layout) {
        return layout.container;
    }

    public static PanelController getItemProvider(CameraTopMenuLayout2 layout) {
        return layout.itemProvider;
    }

    public static void callUpdateFlashIcon(CameraTopMenuLayout2 layout) {
        layout.updateFlashIcon();
    }

    public static Activity getHostActivity(CameraTopMenuLayout2 layout) {
        return layout.hostActivity;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 快速点击过滤
            if (!ClickGuard.isClickAllowed(500)) return;
            switch (v.getId()) {
                case R.id.dn:
                    // The guide event is sent only when a container tag was set.
                    if (!TextUtils.isEmpty(container)) {
                        ParamEventSender.sendSixParams("photograph_page", "fun_unlock_guide", "close", null, null, container);
                    }
                    ParamEventSender.sendTripleEvent("camera_filter", "back", null);
                    // Before bind, the close tap only sends its events and nothing is finished.
                    if(hostActivity != null)
                        hostActivity.finish();
                    break;
                case R.id.sm:
                    if (itemProvider != null) {
                        // Advances the flash group's selection, then redraws the icon from the new
                        // selection.
                        itemProvider.getFlashMenu().onClick();
                        updateFlashIcon();
                    }
                    if (!TextUtils.isEmpty(container)) {
                        ParamEventSender.sendSixParams("photograph_page", "fun_unlock_guide", "flash", null, null, container);
                    }
                    break;
                case R.id.arm:
                    if (itemProvider != null){
                        // Flips through the camera group, then reads the flash group's enabled
                        // state after the flip to show or hide the flash button.
                        OptionGroup item = itemProvider.getCameraPanel();
                        if(item != null)
                            item.onClick();
                        item = itemProvider.getFlashMenu();
                        if(item != null)
                            hideFlashButton(item.isEnabled());
                    }
                    ParamEventSender.sendTripleEvent("camera_filter", "flip", null);
                    if (!TextUtils.isEmpty(container)) {
                        ParamEventSender.sendSixParams("photograph_page", "fun_unlock_guide", "flip", null, null, container);
                    }
                    break;
            }
        }
    };

    public final void updateFlashIcon() {
        if(itemProvider == null)
            return;
        OptionGroup item = itemProvider.getFlashMenu();
        if(item == null)
            return;
        // The icon comes from the selected entry of the flash group; the method returns early when
        // unbound or when there is no flash group.
        int iconRes = item.getItems().get(item.getSelectedIndex()).getIcon();
        flashButton.setImageResource(iconRes);

    }

    /**
     * True shows the button and false sets it GONE; the icon is refreshed in both cases.
     */
    public void hideFlashButton(boolean enabled){
        if(flashButton != null) {
            flashButton.setVisibility(enabled ? VISIBLE : GONE);
            updateFlashIcon();
        }
    }

    public final void initViews(){
        // The three buttons share one listener, which tells them apart by view id.
        inflate(context, R.layout.da, this);
        closeButton = findViewById(R.id.dn);
        flashButton = findViewById(R.id.sm);
        flipButton = findViewById(R.id.arm);
        closeButton.setOnClickListener(clickListener);
        flashButton.setOnClickListener(clickListener);
        flipButton.setOnClickListener(clickListener);
    }

    public void setContainer(String container){
        this.container = container;
    }

    /**
     * itemProvider must be non-null, because getCameraPanel is called on it without a check. With
     * no camera group, the flip button is removed from layout.
     */
    public void bind(PanelController itemProvider, Activity activity){
        this.hostActivity = activity;
        this.itemProvider = itemProvider;
        updateFlashIcon();
        if(this.itemProvider.getCameraPanel() == null){
            flipButton.setVisibility(GONE);
        }
    }

}

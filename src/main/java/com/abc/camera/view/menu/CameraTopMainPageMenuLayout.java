/*
 * Shows a top bar for the camera main page with playlist, settings and filter buttons that share
 * one click listener. The filter button hands off to the controller's camera panel and sends a
 * tagged event, settings starts SettingsActivity, and playlist starts RecommendPlayListActivity.
 * The controller arrives later through setController. Most other panel callbacks do nothing here,
 * and theme changes pass to ThemeHelper.
 */
package com.abc.camera.view.menu;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.edit.free.template.RecommendPlayListActivity;
import com.solvidor.xprojects.R;

import app.common.core.util.gameplay.ClickGuard;
import base.app.core.common.stats.ParamEventSender;
import app.ui.main.camera.panel.BasePanel;
import app.ui.main.camera.panel.PanelController;
import app.camera.core.view.menu.ThemeHelper;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;

import renriria.SettingsActivity;

public class CameraTopMainPageMenuLayout extends BasePanel {

    public ImageView playlistButton;
    public ImageView settingsButton;
    public ImageView filterButton;

    public Context context;
    public PanelController controller;

    /**
     * A single listener serves all three buttons and picks its branch by the clicked view's id.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks rejected by ClickGuard with a 500 ms argument are dropped before any branch
            // runs.
            if (!ClickGuard.isClickAllowed(500L)) {
                return;
            }
            int id = view.getId();
            if (id == R.id.arm) {
                // Before setController, or when the controller has no camera panel, the click only
                // sends the event below.
                if (controller != null) {
                    OptionGroup panel = controller.getCameraPanel();
                    if (panel != null) {
                        panel.onClick();
                    }
                }
                ParamEventSender.sendTaggedEvent("camera_filter", "flip", null);
            } else if (id == R.id.aor) {
                Intent intent = new Intent(getContext(), SettingsActivity.class);
                getContext().startActivity(intent);
            } else if (id == R.id.aaj) {
                //进入歌单列表界面
                RecommendPlayListActivity.Companion.startActivity(getContext());
            }
        }
    };

    public CameraTopMainPageMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Static accessor that returns the current panel manager, which may be null before
     * setPanelController.
     */
    public static PanelController getController(CameraTopMainPageMenuLayout layout) {
        return layout.controller;
    }


    @Override
    public void refreshLayout() {

    }

    @Override
    public void setController(PanelController panelManager) {
        // Only stores the reference, since the buttons were already wired in initViews.
        this.controller = panelManager;
    }

    @Override
    public void invalidatePanels() {

    }

    @Override
    public void removePanel(OptionGroup item) {

    }

    @Override
    public void setEditEnabled(boolean enabled) {

    }

    @Override
    public void setTheme(int theme) {
        // Theme handling is left entirely to ThemeHelper, applied to this whole layout.
        ThemeHelper.applyTheme(this, theme);
    }

    @Override
    public void onPanelAdded(OptionGroup panel) {

    }

    /**
     * Runs from the constructor after the field initializers, so clickListener is already non-null
     * when the three buttons are wired to it.
     */
    public final void initViews() {
        inflate(context, R.layout.d8, this);

        playlistButton = findViewById(R.id.aaj);
        settingsButton = findViewById(R.id.aor);
        filterButton = findViewById(R.id.arm);

        playlistButton.setOnClickListener(clickListener);
        settingsButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);

    }

}

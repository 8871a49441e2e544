/*
 * Builds a right-side camera menu panel. initViews inflates layout d6 and finds its fixed views.
 * setController then stores the PanelController, and initMenu inflates one d5 row per OptionGroup
 * the controller returns, keeping menuItems and itemViews index-aligned. Row clicks go straight to
 * OptionGroup.onClick, and refreshItems, invalidatePanels and setToggleState rebind every row from
 * its group's current state. removePanel animates the RecyclerView list out and the rows and
 * toggle button back in; menuButton and refreshLayout both route into it.
 */
package com.abc.camera.view.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.photo.camera.common.AppSettings;
import app.common.base.core.event.ClickGuard;
import soldenor.oflfjased.deassof.mimerel.gameplay.DisplayUtils;
import app.common.core.util.report.EventReporter;
import base.app.core.common.stats.ParamEventSender;
import app.ui.main.camera.panel.BasePanel;
import app.ui.main.camera.panel.PanelController;
import app.ui.main.camera.panel.TemplateListAdapter;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import app.ui.core.core.core.support.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import renriria.SettingsActivity;

/**
 * 拍摄界面菜单布局
 */
public class CameraRightMenuLayout extends BasePanel {

    public ImageView toggleButton;
    public LinearLayout itemContainer;
    public View settingsHint;

    public ImageView menuButton;
    public RecyclerView recyclerView;

    public View overlayView;
    public View anchorView;

    /**
     * itemsAnimator and toggleAnimator are only cancelled in removePanel, while expandAnimator and
     * collapseAnimator are rebuilt on each removePanel call that gets past its guard.
     */
    public AnimatorSet itemsAnimator, toggleAnimator, collapseAnimator, expandAnimator;
    /**
     * Group to re-show in setEditEnabled; removePanel resets it to null.
     */
    public OptionGroup pendingItem;

    /**
     * Parallel lists where itemViews.get(i) is the row bound to menuItems.get(i), which
     * refreshItems relies on.
     */
    public List<OptionGroup> menuItems;
    public List<View> itemViews;
    public TemplateListAdapter adapter;
    public Context context;
    /**
     * removePanel runs only while this is true and sets it false before animating, so a second
     * call during the animation returns at once.
     */
    public boolean menuShown;
    public PanelController panelManager;
    public static int currentTheme;
    private int appliedTheme;
    /**
     * Read only in setController, so setNoSetting must come before setController for settingsHint
     * to be hidden.
     */
    public boolean noSetting;

    public CameraRightMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Rebinds each row to its group by index. It needs initMenu to have run, because menuItems is
     * null until then and the size call would throw NullPointerException.
     */
    public final void refreshItems() {
        for (int i = 0; i < menuItems.size(); i++) {
            bindItem(itemViews.get(i), menuItems.get(i));
        }
    }

    @Override
    public void setTheme(int theme) {
        // currentTheme is static, so it is shared by every instance; rotation only happens when
        // the requested theme differs from the last one this instance applied.
        if (theme != appliedTheme) {
            if (itemViews != null && itemViews.size() > 0) {
                for (View view : itemViews) {
                    ScreenUtils.rotateView(view.findViewById(R.id.qo), theme);
                }
            }
            ScreenUtils.rotateView(menuButton, theme);
            ScreenUtils.rotateView(toggleButton, theme);
            appliedTheme = theme;
            currentTheme = theme;
        }
    }

    @Override
    public void setController(PanelController panelManager) {
        this.panelManager = panelManager;
        if (noSetting) {
            settingsHint.setVisibility(View.GONE);
        }
        // initMenu appends rows without clearing itemContainer, so each call adds another row per
        // group.
        initMenu();
    }

    public final void initMenu() {
        // Opens SettingsActivity tagged with form_source, then hides the aiy view and clears the
        // first-click flag so removePanel and initViews stop showing it.
        toggleButton.setOnClickListener(v -> {
            if (!ClickGuard.isClickAllowed()) {
                return;
            }
            EventReporter.reportClick("home_page_function", null, null,
                    null, "settings_btn");
            ParamEventSender.sendPageEvent("settings", "live_view");
            Intent intent = new Intent(getContext(), SettingsActivity.class);
            intent.putExtra("form_source", "photograph_page");
            getContext().startActivity(intent);
            findViewById(R.id.aiy).setVisibility(View.INVISIBLE);
            if (AppSettings.getInstance().isFirstClick()) {
                AppSettings.getInstance().setFirstClickSetting(false);
            }
        });
        // The menu button only collapses the list; with a null item, removePanel leaves
        // menuButton's icon and the adapter group unchanged.
        menuButton.setOnClickListener(v -> removePanel(null));

        menuItems = panelManager.getPanels();

        itemViews = new ArrayList<>();
        for (OptionGroup item : menuItems) {
            // Inflating against itemContainer without attaching gives the row
            // LinearLayout.LayoutParams, which the cast below needs; the row is added by hand
            // after binding.
            View itemView = LayoutInflater.from(context).inflate(R.layout.d5, itemContainer, false);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            // Leaves a 16 dp gap below each row, using the DisplayUtils helper rather than this
            // class's dpToPx.
            lp.bottomMargin = DisplayUtils.dpToPx(context, 16);
            itemView.setLayoutParams(lp);

            bindItem(itemView, item);

            TextView hint = itemView.findViewById(R.id.b0d);
            // Shadow of radius 1, offset 2 px down, in color b3 on each row's hint text.
            hint.setShadowLayer(1, 0, 2, ContextCompat.getColor(context, R.color.b3));

            itemContainer.addView(itemView);

            itemViews.add(itemView);
        }

        adapter = new TemplateListAdapter(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The list starts hidden and 25 dp to the right, the same values removePanel animates it
        // back to.
        recyclerView.setAlpha(0);
        recyclerView.setTranslationX(dpToPx(25));
    }


    @Override
    public void refreshLayout() {
        removePanel(null);
    }

    /**
     * Rounds to the nearest pixel: 25 dp at density 3.0 gives 75.5, truncated to 75; at density
     * 2.625 it gives 66.125, truncated to 66.
     */
    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Swaps the toggle icon between drawable a6g when open and a6f when closed. It passes the
     * state to the controller, then rebinds all rows.
     */
    public final void setToggleState(boolean isOpen) {
        if (isOpen) {
            toggleButton.setImageResource(R.drawable.a6g);
        } else {
            toggleButton.setImageResource(R.drawable.a6f);
        }
        panelManager.setToggleState(isOpen);
        refreshItems();
    }

    /**
     * Shows the group's selected option on menuButton, using getIcon when the group is selected
     * and getNormalIcon otherwise, and points the list adapter at the group.
     */
    public final void showItem(OptionGroup item) {
        if (item.isSelected()) {
            menuButton.setImageResource(item.getItems().get(item.getSelectedIndex()).getIcon());
        } else {
            menuButton.setImageResource(item.getItems().get(item.getSelectedIndex()).getNormalIcon());
        }
        adapter.setGroup(item);
    }

    /**
     * Each call replaces the row's click listener. A selected group sets only the icon, so the
     * hint keeps its earlier text; an unselected one sets the normal icon and its hint. An
     * invisible group's row uses GONE, so it takes no space.
     */
    public final void bindItem(View itemView, OptionGroup item) {
        itemView.findViewById(R.id.a7g).setOnClickListener(view -> {
            item.onClick();
        });
        if (item.isSelected()) {
            ((ImageView) itemView.findViewById(R.id.qo)).setImageResource(item.getItems().get(item.getSelectedIndex()).getIcon());
        } else {
            ((ImageView) itemView.findViewById(R.id.qo)).setImageResource(item.getItems().get(item.getSelectedIndex()).getNormalIcon());
            ((TextView) itemView.findViewById(R.id.b0d)).setText(item.getItems().get(item.getSelectedIndex()).getHint());
        }
        if (item.isVisible()) {
            itemView.setVisibility(VISIBLE);
        } else {
            itemView.setVisibility(GONE);
        }
    }


    @Override
    public void setNoSetting(boolean noSetting) {
        this.noSetting = noSetting;
    }

    @Override
    public void invalidatePanels() {
        refreshItems();
    }

    @Override
    public void removePanel(OptionGroup item) {
        if (!menuShown) {
            return;
        }
        menuShown = false;

        // Stops any running item or toggle animation, so the new fades start from the current
        // alpha values read below.
        if (itemsAnimator != null) itemsAnimator.cancel();
        if (toggleAnimator != null) toggleAnimator.cancel();

        if (item != null) {
            showItem(item);
        }

        itemContainer.setVisibility(VISIBLE);
        toggleButton.setVisibility(VISIBLE);
        // The aiy view reappears only while the first-click flag is still set.
        if (AppSettings.getInstance().isFirstClick()) {
            findViewById(R.id.aiy).setVisibility(View.VISIBLE);
        }

        expandAnimator = new AnimatorSet();

        expandAnimator.playTogether(
                ObjectAnimator.ofFloat(itemContainer, "alpha",
                        itemContainer.getAlpha(), 1f),
                ObjectAnimator.ofFloat(toggleButton, "alpha",
                        toggleButton.getAlpha(), 1f)
        );

        // Duration scales with how far the toggle button still has to fade. At alpha 0.5 it is
        // 0.5*200+1 = 101 ms, so the fade-in waits 50 ms and runs 50 ms while the list collapse
        // runs 101 ms. At alpha 1 it is 1 ms, giving a 0 ms fade.
        long duration = (long) ((1 - toggleButton.getAlpha()) * 200) + 1;

        expandAnimator.setStartDelay(duration / 2);
        expandAnimator.setDuration(duration / 2).start();

        collapseAnimator = new AnimatorSet();

        overlayView.setVisibility(View.VISIBLE);

        // The list fades and slides back to its initMenu start values while the overlay slides to
        // the anchor's x. anchorView must be non-null here, because getX is read at once.
        collapseAnimator.playTogether(
                ObjectAnimator.ofFloat(recyclerView, "alpha",
                        recyclerView.getAlpha(), 0f),
                ObjectAnimator.ofFloat(recyclerView, "translationX",
                        recyclerView.getTranslationX(), dpToPx(25)),
                ObjectAnimator.ofFloat(overlayView, "translationX",
                        overlayView.getTranslationX(), anchorView.getX())
        );

        // Once the collapse ends, the overlay is hidden, the anchor view is shown again and
        // dropped from the field, and every row is rebound.
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getOverlayView(CameraRightMenuLayout.this).setVisibility(View.GONE);
                getAnchorView(CameraRightMenuLayout.this).setVisibility(View.VISIBLE);
                setAnchorView(CameraRightMenuLayout.this, null);
                refreshItemsOf(CameraRightMenuLayout.this);
            }
        });
        pendingItem = null;
        collapseAnimator.setDuration(duration).start();

    }


    /**
     * Static helpers reached from the collapse listener's anonymous class.
     */
    public static void refreshItemsOf(CameraRightMenuLayout self) {
        self.refreshItems();
    }

    public static View getOverlayView(CameraRightMenuLayout self) {
        return self.overlayView;
    }

    public static View setAnchorView(CameraRightMenuLayout self, View anchorView) {
        return self.anchorView = anchorView;
    }

    public static View getAnchorView(CameraRightMenuLayout self) {
        return self.anchorView;
    }

    @Override
    public void onPanelAdded(OptionGroup panel) {
    }

    @Override
    public void setEditEnabled(boolean enabled) {
        // Needs the adapter from initMenu. Forcing the toggle closed also rebinds the rows before
        // pendingItem, if set, is shown again.
        adapter.setEnabled(enabled);
        setToggleState(false);
        if (pendingItem != null) {
            showItem(pendingItem);
        }
    }

    /**
     * Runs from the constructor, before any controller exists, so it only inflates d6 and looks up
     * the fixed views.
     */
    public final void initViews() {
        inflate(context, R.layout.d6, this);

        itemContainer = findViewById(R.id.qq);
        settingsHint = findViewById(R.id.s7);
        toggleButton = findViewById(R.id.ao2);
        // The aiy view starts hidden unless the first-click flag is set.
        if (!AppSettings.getInstance().isFirstClick()) {
            findViewById(R.id.aiy).setVisibility(View.INVISIBLE);
        }
        overlayView = findViewById(R.id.qm);
        menuButton = findViewById(R.id.t6);
        recyclerView = findViewById(R.id.t7);

        // Places the panel at 45% of the menu top reported by ScreenUtils; for example, 400 px
        // gives y = 180.
        setY((float) (ScreenUtils.getMenuTop(context) * 0.45));
    }


}

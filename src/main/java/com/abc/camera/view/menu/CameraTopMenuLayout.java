/*
 * Builds a top menu bar from the items of a CameraMenuPanel and switches it between two states: a
 * row of item buttons plus a settings button, and an expanded panel that shows one item's icon and
 * a horizontal option list. setPanel must be called before most other methods, because setupViews
 * reads the panel's items there and creates the item views and the list adapter that refreshItems,
 * onActiveChanged and showItemIcon use. Tapping an item with more than two options calls expand,
 * which fades the bar out and slides the panel in from that item's position. collapseTo reverses
 * this and restores the item once its animation ends. Rotation changes are applied to every item
 * icon, the expanded icon and the settings button.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.base.core.util.stats.EventTracker;
import base.app.core.common.stats.ParamEventSender;
import app.base.core.util.ui.ClickGuard;
import app.base.core.util.ui.SettingsDotState;
import app.camera.core.ui.menu.BaseTopMenuLayout;
import app.camera.core.ui.menu.CameraMenuPanel;
import app.ui.main.camera.panel.PanelHost;
import app.ui.main.camera.panel.TemplateListAdapter;
import app.camera.core.ui.menu.model.item.TopMenuItem;
import app.common.core.widget.base.view.ViewRotator;

import java.util.ArrayList;
import java.util.List;

import renriria.SettingsActivity;

public class CameraTopMenuLayout extends BaseTopMenuLayout implements PanelHost {

    /**
     * Item view that was tapped to expand. It is hidden while expanded and gives the x position
     * the panel slides from and back to. It is set to null once the collapse animation ends.
     */
    public View selectedView;
    public LinearLayout buttonBar;
    public ImageView settingsButton;
    public List<TopMenuItem> items;
    public RecyclerView recyclerView;
    public View panelView;
    public ImageView itemIcon;
    /**
     * True from expand until collapseTo. Both methods check it, so a repeated call does nothing.
     */
    public boolean expanded;
    public CameraMenuPanel cameraPanel;
    /**
     * The four animator sets are kept so that each direction can cancel the other direction's
     * running animations before it starts.
     */
    public AnimatorSet showAnimator;
    public AnimatorSet collapseAnimator;
    public AnimatorSet hideAnimator;
    public AnimatorSet expandAnimator;
    public TemplateListAdapter adapter;
    /**
     * Filled by setupViews in the same order as items, so index i of items is bound to index i of
     * itemViews.
     */
    public List<View> itemViews;
    public View hintView;
    /**
     * Static, so the last applied rotation is shared by every instance. Each layout decides whether
     * to rotate its views from its own last applied degrees.
     */
    public static int currentTint;
    /**
     * Last degrees applied by this instance. It is null until the first orientation change, so the
     * first call always rotates.
     */
    private Integer appliedDeg;
    /**
     * Item shown in the expanded panel, or null when collapsed; onActiveChanged uses it to refresh
     * that icon.
     */
    public TopMenuItem currentItem;
    public Context context;


    public CameraTopMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Static accessors used from the anonymous animation listeners below.
     */
    public static LinearLayout getButtonBar(CameraTopMenuLayout layout) {
        return layout.buttonBar;
    }

    public static View getSelectedView(CameraTopMenuLayout layout) {
        return layout.selectedView;
    }

    public static View getPanelView(CameraTopMenuLayout layout) {
        return layout.panelView;
    }

    public static void callRefreshItems(CameraTopMenuLayout layout) {
        layout.refreshItems();
    }

    public static View setSelectedView(CameraTopMenuLayout layout, View selectedView) {
        layout.selectedView = selectedView;
        return selectedView;
    }

    public static ImageView getSettingsButton(CameraTopMenuLayout layout) {
        return layout.settingsButton;
    }

    /**
     * Rebinds every item to its view, which refreshes icons, visibility and click listeners. It
     * needs setupViews to have run, because items and itemViews are null before that.
     */
    public final void refreshItems(){
        for (int i = 0; i < items.size(); i++) {
            bindItemView(itemViews.get(i), items.get(i));
        }
    }

    @Override
    public void onOrientationChanged(int deg) {
        // Skips the work when the angle is unchanged; for example, 90 followed by 90 returns here.
        if(appliedDeg != null && deg == appliedDeg){
            return;
        }
        if(itemViews != null && itemViews.size() > 0) {
            for(View item : itemViews){
                // Only the icon inside each item is rotated, not the item's whole cell.
                ImageView imageView = item.findViewById(R.id.qo);
                ViewRotator.rotateView(imageView,deg);
            }
        }
        ViewRotator.rotateView(itemIcon,deg);
        ViewRotator.rotateView(settingsButton,deg);
        appliedDeg = deg;
        currentTint = deg;
    }

    public final void showItemIcon(TopMenuItem item) {
        // Active items show the selected option's icon and inactive ones its default icon. The
        // adapter is then pointed at the same item so the list shows its options.
        if(item.isActive())
            itemIcon.setImageResource(item.getOptions().get(item.getSelectedIndex()).getIcon());
        else
            itemIcon.setImageResource(item.getOptions().get(item.getSelectedIndex()).getDefaultIcon());
        adapter.setItem(item);
    }


    @Override
    public void setPanel(CameraMenuPanel panel) {
        cameraPanel = panel;
        // When the inherited hideHint flag is set, the hint view is removed from layout.
        if (hideHint) {
            hintView.setVisibility(GONE);
        }
        // Views are built only once the panel is known, since their count comes from its items.
        setupViews();
    }

    public final void bindItemView(View itemView, TopMenuItem item) {
        // Each rebind installs a new listener that replaces the old one, so the listener captures
        // the item passed to the latest bind.
        itemView.findViewById(R.id.qo).setOnClickListener((v) -> {
            // items with more than two options open the option list
            if(item.getOptions().size() > 2) {
                expand(itemView, item);
            } else {
                // Items with one or two options act directly, without opening the panel.
                item.onClick();
            }

        });
        if(item.isActive())
            ((ImageView)itemView.findViewById(R.id.qo)).setImageResource(item.getOptions().get(item.getSelectedIndex()).getIcon());
        else
            ((ImageView)itemView.findViewById(R.id.qo)).setImageResource(item.getOptions().get(item.getSelectedIndex()).getDefaultIcon());
        if(item.isVisible()){
            itemView.setVisibility(VISIBLE);
        } else {
            itemView.setVisibility(GONE);
        }
    }

    public final void setupViews() {
        settingsButton.setOnClickListener((v) -> {
            // Ignores the tap when ClickGuard rejects it as too soon after a previous click.
            if (!ClickGuard.isClickAllowed()) {
                return;
            }
            EventTracker.track("home_page_function", null, null, null, "settings_btn");
            ParamEventSender.sendClick("settings", "live_view");
            Intent intent = new Intent(getContext(), SettingsActivity.class);
            intent.putExtra("form_source", "photograph_page");
            getContext().startActivity(intent);
            // Opening settings hides the aiy view and clears the shared dot flag. Because
            // initViews checks that flag, later layouts also start with the view hidden.
            findViewById(R.id.aiy).setVisibility(INVISIBLE);
            if (SettingsDotState.getInstance().isDotShown()) {
                SettingsDotState.getInstance().setDotShown(false);
            }
        });

        itemIcon.setOnClickListener(v -> collapseTo(null));

        items = cameraPanel.getItems();
        itemViews = new ArrayList<>();
        for(TopMenuItem item : items){
            // Inflating with buttonBar as parent, without attaching, yields LinearLayout params to
            // cast. Zero width with weight 1 makes all items split the bar's width equally.
            View itemView = LayoutInflater.from(context).inflate(R.layout.d9, buttonBar, false);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.weight = 1;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
            bindItemView(itemView, item);
            // Views created after an orientation change take the current angle at once, since
            // onOrientationChanged only rotates views that already exist.
            if (appliedDeg != null) {
                ImageView itemImage = itemView.findViewById(R.id.qo);
                ViewRotator.rotateView(itemImage, appliedDeg);
            }
            buttonBar.addView(itemView);
            itemViews.add(itemView);
        }
        adapter = new TemplateListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // The list starts transparent and 25 dp to the right, the same resting state collapseTo
        // animates back to, so expand can fade and slide it in.
        recyclerView.setAlpha(0);
        recyclerView.setTranslationX(dpToPx(25));
    }


    @Override
    public void onActiveChanged(boolean isOpen) {
        // Active state goes to the adapter, then to the settings icon, the panel and every item,
        // and last to the expanded item's icon if one is open.
        adapter.setActive(isOpen);
        updateSettingsIcon(isOpen);
        if(currentItem != null){
            showItemIcon(currentItem);
        }
    }

    @Override
    public void collapse() {
        collapseTo(null);
    }

    public final void updateSettingsIcon(boolean isOpen) {
        if (isOpen) {
            settingsButton.setImageResource(R.drawable.a6g);
        } else {
            settingsButton.setImageResource(R.drawable.a6f);
        }
        // After the panel is told, every item is rebound so its icon reflects the new state.
        cameraPanel.setActive(isOpen);
        refreshItems();
    }

    public final void initViews() {
        inflate(context, R.layout.d_, this);
        buttonBar = findViewById(R.id.qq);
        hintView = findViewById(R.id.s7);
        settingsButton = findViewById(R.id.ao2);
        // The dot view stays hidden unless the shared dot flag is set.
        if (!SettingsDotState.getInstance().isDotShown()) {
            findViewById(R.id.aiy).setVisibility(INVISIBLE);
        }
        panelView  = findViewById(R.id.qm);
        itemIcon = findViewById(R.id.t6);
        recyclerView = findViewById(R.id.t7);
    }


    public void expand(View selectedView, TopMenuItem item){
        // Ignores a second expand while one is open, so a different item cannot take over the
        // panel.
        if(expanded){
            return;
        }
        expanded = true;
        currentItem = item;
        // Cancelling a running set also runs its end listener, and the collapse listener hides the
        // panel and clears selectedView. Cancelling before the lines below lets them set the new
        // state afterwards.
        if(showAnimator != null)
            showAnimator.cancel();
        if(collapseAnimator != null)
            collapseAnimator.cancel();
        this.selectedView = selectedView;
        selectedView.setVisibility(INVISIBLE);
        panelView.setVisibility(VISIBLE);
        // Fades start from the current alpha, so an interrupted show continues from where it
        // stopped.
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(buttonBar, "alpha", buttonBar.getAlpha(), 0f),
                ObjectAnimator.ofFloat(settingsButton, "alpha", settingsButton.getAlpha(), 0f)
        );
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getButtonBar(CameraTopMenuLayout.this).setVisibility(GONE);
                getSettingsButton(CameraTopMenuLayout.this).setVisibility(GONE);
                findViewById(R.id.aiy).setVisibility(INVISIBLE);
            }
        });
        // View alpha stays within 0 to 1, so the inner term is at most 1. At alpha 1 the duration
        // is 0 + 1 = 1 ms, and at alpha 0.5 it is -49, which is clamped to 1.
        long duration = Math.max((long) ((buttonBar.getAlpha() - 1) * 100) + 1, 1);
        hideAnimator.setDuration(duration).start();

        expandAnimator = new AnimatorSet();
        expandAnimator.playTogether(
                ObjectAnimator.ofFloat(recyclerView, "alpha", recyclerView.getAlpha(), 1f),
                ObjectAnimator.ofFloat(recyclerView, "translationX", recyclerView.getTranslationX(), 0),
                ObjectAnimator.ofFloat(panelView, "translationX", selectedView.getX(), 0)
        );
        duration = 200;
        expandAnimator.setDuration(duration).start();

        showItemIcon(item);
    }


    @Override
    public void onItemsChanged() {
        refreshItems();
    }

    @Override
    public void onItemSelected(TopMenuItem item) {

    }

    @Override
    public void collapseTo(TopMenuItem item) {
        if(!expanded){
            return;
        }
        expanded = false;
        // Cancelling the hide runs its end listener, which sets the bar and settings button to
        // GONE. The visibility lines below come after it so they win.
        if(hideAnimator != null)
            hideAnimator.cancel();
        if(expandAnimator != null)
            expandAnimator.cancel();
        // A non-null item refreshes the expanded icon before the panel leaves; collapse passes
        // null.
        if(item != null)
            showItemIcon(item);
        buttonBar.setVisibility(VISIBLE);
        settingsButton.setVisibility(VISIBLE);
        if (SettingsDotState.getInstance().isDotShown()) {
            findViewById(R.id.aiy).setVisibility(VISIBLE);
        }
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(buttonBar, "alpha", buttonBar.getAlpha(), 1f),
                ObjectAnimator.ofFloat(settingsButton, "alpha", settingsButton.getAlpha(), 1f)
        );
        // The duration scales with how far the settings button has faded. At alpha 0 it is 201 ms,
        // so the show waits 100 ms and runs for 100 ms while the collapse runs for 201 ms. At
        // alpha 1 it is 1 ms, and half of that rounds to 0.
        long duration = (long) ((1-settingsButton.getAlpha()) * 200) + 1;
        showAnimator.setStartDelay(duration / 2);
        showAnimator.setDuration(duration / 2).start();
        collapseAnimator = new AnimatorSet();
        panelView.setVisibility(VISIBLE);
        collapseAnimator.playTogether(
                ObjectAnimator.ofFloat(recyclerView, "alpha", recyclerView.getAlpha(), 0f),
                ObjectAnimator.ofFloat(recyclerView, "translationX", recyclerView.getTranslationX(), dpToPx(25)),
                ObjectAnimator.ofFloat(panelView, "translationX", panelView.getTranslationX(), selectedView.getX())
        );
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the panel has slid back, this restores the tapped item, clears it and
                // rebinds all items.
                getPanelView(CameraTopMenuLayout.this).setVisibility(GONE);
                getSelectedView(CameraTopMenuLayout.this).setVisibility(VISIBLE);
                setSelectedView(CameraTopMenuLayout.this, null);
                callRefreshItems(CameraTopMenuLayout.this);
            }
        });
        // Cleared at once rather than at animation end, so onActiveChanged stops updating the
        // closing panel's icon.
        currentItem = null;
        collapseAnimator.setDuration(duration).start();
    }


    /**
     * Rounds to the nearest pixel; for example, 25 dp at density 2.0 gives 50.5, which truncates
     * to 50.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}

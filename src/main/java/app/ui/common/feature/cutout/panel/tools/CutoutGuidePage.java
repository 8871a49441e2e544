/*
 * A panel that shows one of two horizontal lists at a time: a preview strip filled from an
 * AdHolder, or a fixed list of tool entries from GuideAdapter. A toggle button swaps the lists
 * with a slide-and-fade animation. onBind finds the views, puts the presenter's view into the
 * container and wires both adapters, so setPresenter must come before onBind for that view to
 * appear, and setAdHolder must come before refreshPreview or showItem do anything useful. Preview
 * clicks go to the page listener's sendShare, and guide entry clicks go to addShare and then
 * collapse the guide list. maybeShowGuide opens a dialog that expands the guide list on confirm,
 * rationed by a counter and a timestamp in GuidePrefs that GuideAdapter also writes.
 */
package app.ui.common.feature.cutout.panel.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.xprojects.R;

import app.model.preview.PreviewItem;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.ui.common.util.display.ScreenUtils;
import app.ui.common.feature.cutout.page.BasePanel;
import app.editor.core.feature.ui.contract.ConfigView;
import app.ui.common.feature.cutout.page.PageListener;
import app.ui.common.feature.cutout.page.PreviewClickListener;
import app.ui.common.feature.cutout.data.AdHolder;
import app.ui.common.feature.cutout.panel.presenter.PanelPresenter;
import app.ui.common.feature.guide.MoreCutoutGuideDialog;
import app.ui.common.feature.storage.prefs.settings.GuidePrefs;

public class CutoutGuidePage extends BasePanel<PageListener> {
    /**
     * Assigned in onBind, so it is null before binding; its selected state mirrors expanded.
     */
    public ImageView toggleButton;
    public RecyclerView previewList;
    public RecyclerView guideList;
    /**
     * True while the guide list is visible and the preview strip is gone.
     */
    public boolean expanded = false;
    public PreviewAdapter previewAdapter;
    public GuideAdapter guideAdapter;

    /**
     * The animation sets and their child animations are built lazily on the first toggle in each
     * direction and then reused.
     */
    public AnimationSet showSet;
    public AnimationSet hideSet;
    public Animation translateOutAnim;
    public Animation fadeOutAnim;
    public Animation fadeInAnim;
    public Animation translateInAnim;

    public FrameLayout container;

    public PanelPresenter presenter;

    public AdHolder adHolder;

    /**
     * Passes a preview click's data to the page listener, skipped while no listener is attached.
     */
    public PreviewClickListener sendCallback = op -> {
        if (listener != null) {
            listener.sendShare(op.getData());
        }
    };

    public ConfigView addCallback = op -> {
        if (listener != null) {
            listener.addShare(op.getData());
        }
    };

    /**
     * Given to previewAdapter so it can ask the strip to scroll; it uses previewList, so it only
     * works after onBind.
     */
    public PositionListener positionListener = (position) -> {
        previewList.smoothScrollToPosition(position);
    };

    /**
     * The adapter and its callbacks exist before any view does, so onBind only has to attach it.
     */
    public CutoutGuidePage() {
        previewAdapter = new PreviewAdapter();
        previewAdapter.setClickListener(sendCallback);
        previewAdapter.setPositionListener(positionListener);
    }

    public void setPresenter(PanelPresenter presenter) {
        this.presenter = presenter;
    }

    public View getToggleView() {
        return toggleButton;
    }

    /**
     * Flips expanded and swaps which list is visible, then animates guideList in or out.
     */
    public final void toggleExpanded() {
        expanded = !expanded;
        toggleButton.setSelected(expanded);
        if (expanded) {
            toggleButton.setImageResource(R.drawable.afy);
            previewList.setVisibility(View.GONE);
            guideList.setVisibility(View.VISIBLE);
            if (showSet == null) {
                showSet = new AnimationSet(true);
            }
            if (translateInAnim == null) {
                // Slides in horizontally from 80% of the list's own width to the right to its
                // resting place.
                translateInAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.8f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            }
            // The contains checks keep a reused set from collecting a second copy of the same
            // animation on later toggles.
            if (!showSet.getAnimations().contains(translateInAnim)) {
                showSet.addAnimation(translateInAnim);
            }

            if (fadeInAnim == null) {
                fadeInAnim = new AlphaAnimation(0.2f, 1f);
            }
            if (!showSet.getAnimations().contains(fadeInAnim)) {
                showSet.addAnimation(fadeInAnim);
            }

            // An AnimationSet built with true shares its interpolator with its children, and a
            // duration set on the set applies to them as well.
            showSet.setDuration(500);
            showSet.setInterpolator(new AccelerateDecelerateInterpolator());

            guideList.startAnimation(showSet);
        } else {
            toggleButton.setImageResource(R.drawable.aek);

            if (hideSet == null) {
                hideSet = new AnimationSet(true);
            }
            if (translateOutAnim == null) {
                // Mirror of the show path: slides from rest to 80% of its width to the right while
                // fading from 1 to 0.2 alpha.
                translateOutAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0.8f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
            }
            if (!hideSet.getAnimations().contains(translateOutAnim)) {
                hideSet.addAnimation(translateOutAnim);
            }

            if (fadeOutAnim == null) {
                fadeOutAnim = new AlphaAnimation(1f, 0.2f);
            }
            if (!hideSet.getAnimations().contains(fadeOutAnim)) {
                hideSet.addAnimation(fadeOutAnim);
            }

            hideSet.setDuration(500);
            hideSet.setInterpolator(new AccelerateDecelerateInterpolator());

            guideList.startAnimation(hideSet);
            guideList.setVisibility(View.GONE);
            previewList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the strip's contents with the holder's current items and scrolls to the selected
     * one. It needs setAdHolder and onBind to have run.
     */
    public void refreshPreview() {
        previewAdapter.clear();
        previewAdapter.setItems(adHolder.getItems());
        previewList.smoothScrollToPosition(adHolder.getSelectedPosition());
    }

    public void setAdHolder(AdHolder adHolder) {
        this.adHolder = adHolder;
    }

    /**
     * Shows the dialog only when all of these hold: the toggle is on screen, fewer than 3 showings
     * are recorded (GuideAdapter raises the count to 3 once any entry is tapped), and more than
     * 86,400,000 ms have passed. Math.abs also counts a stored time that is later than now by its
     * distance.
     */
    public void maybeShowGuide() {
        int clickDoneCount = GuidePrefs.getGuideCount(rootView.getContext());
        long lastShowTime = GuidePrefs.getLastGuideTime(rootView.getContext());
        // 最多显示3次，且两次之间至少间隔一天
        if ((toggleButton != null && toggleButton.isShown())
                && clickDoneCount<3
                && (Math.abs(System.currentTimeMillis() -lastShowTime)>1000 * 60 * 60 * 24)) {
            MoreCutoutGuideDialog guideDialog = MoreCutoutGuideDialog.Companion.newInstance();
            // The dialog needs a support fragment manager, so it is shown only when the context is
            // a FragmentActivity.
            if(rootView.getContext() instanceof FragmentActivity) {
                guideDialog.setOnConfirmListener(() -> {
                    toggleExpanded();
                });
                guideDialog.show(((FragmentActivity) rootView.getContext()).getSupportFragmentManager(), "MoreCutoutGuideDialog");
            }
            // The count and time are stored whenever the checks pass. For example, the third
            // showing moves the count from 2 to 3, and no dialog follows.
            clickDoneCount++;
            GuidePrefs.setGuideCount(rootView.getContext(),clickDoneCount);
            GuidePrefs.setLastGuideTime(rootView.getContext(), System.currentTimeMillis());
        }

    }

   /**
    * Forwards lifecycle calls to the presenter when one is set. onResume does the same.
    */
   @Override
   public void onPause(){
        if(presenter!=null){
            presenter.onPause();
        }
   }

    @Override
    public void onResume(){
        if(presenter!=null){
            presenter.onResume();
        }
    }

    @Override
    public void onBind() {
        previewList = rootView.findViewById(R.id.ew);
        guideList = rootView.findViewById(R.id.ar9);
        container=rootView.findViewById(R.id.sz);
        toggleButton = rootView.findViewById(R.id.xt);
        toggleButton.setOnClickListener(v -> toggleExpanded());
        // Clearing first keeps a second bind from stacking another presenter view in the
        // container.
        container.removeAllViews();
        if(presenter!=null){
            container.addView(presenter.createView(LayoutInflater.from(rootView.getContext())));
        }
        previewList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        previewList.setAdapter(previewAdapter);
        //计算ItemWidth
        float itemSpacing = rootView.getResources().getDimension(R.dimen.en);
        float itemMarginRight = rootView.getResources().getDimension(R.dimen.e9);
        // Five items fill the screen width minus spacing and margin; for example, (1080 − 24 − 16)
        // / 5 = 208 px each.
        int itemWidth = (int)((ScreenUtils.getScreenWidth(rootView.getContext()) - itemSpacing - itemMarginRight)/5f);
        guideAdapter = new GuideAdapter(itemWidth);
        // A guide entry can only be tapped while expanded, so this callback collapses back to the
        // preview strip.
        guideAdapter.setClickCallback(this::toggleExpanded);
        guideList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        guideList.setAdapter(guideAdapter);
        guideAdapter.setSelectionListener(addCallback);
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.sl;
    }

    public interface PositionListener {
        void onPosition(int position);
    }

    /**
     * Maps a provider result to its preview item through adHolder and selects it in the strip.
     * Does nothing until setAdHolder is called.
     */
    public void showItem(ProviderResult cutout) {
        if (adHolder != null) {
            PreviewItem op = adHolder.findItem(cutout);
            previewAdapter.selectItem(op);
        }
    }
}

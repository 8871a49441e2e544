/*
 * Panel that lets the user pick a blend mode from a horizontal list and an opacity from a seek
 * bar, and writes both into one BlendParams that it hands to the presenter after every change.
 * onBind() looks up the views, then setupControls() fills the list from one of two string arrays
 * chosen by lightMode and restores the presenter's current model. Clicks on the close and apply
 * views go to the presenter. When TipPrefs allows it, a tip popup appears over the apply icon; a
 * delayed handler message, a touch or onUnbind() dismisses it, and onUnbind() also detaches the
 * listeners.
 */
package app.editor.main.ui.panel.layer.blend;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.panel.BasePanel;
import app.editor.core.feature.ui.contract.PageView;
import app.editor.main.ui.popup.manager.TipManager;
import soldenor.oflfjased.deassof.mimerel.ed.sid.TipPopup;
import app.util.display.DensityUtils;

import java.util.Arrays;
import java.util.List;

import renriria.HSelectView;
import renriria.HorizontalSeekBarView;

public class BlendPanel extends BasePanel<PageView> implements View.OnClickListener{

    public View tipAnchor;
    public ImageView actionIcon;
    public TextView titleText;
    public TipPopup tipPopup;
    /**
     * Shared by the list and seek-bar listeners; it is created only when the presenter had no
     * model, then changed in place and passed back.
     */
    public BlendParams blendParams;
    public HSelectView blendList;
    public HorizontalSeekBarView opacityBar;
    /**
     * Picks both the name array in getBlendNames() and which index table BlendParams uses, so the
     * two must agree on item order.
     */
    public boolean lightMode;
    // Message 2 dismisses the tip popup shown in onBind()
    public Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if(tipPopup != null){
                    tipPopup.dismiss();
                }
            }
        }
    };

    public BlendPanel(boolean lightMode){
        this.lightMode=lightMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.v0;
    }

    @Override
    public void onBind() {
        View gotoLay = rootView.findViewById(R.id.ja);
        actionIcon = (ImageView) rootView.findViewById(R.id.an6);
        titleText = (TextView) rootView.findViewById(R.id.b0p);
        opacityBar = rootView.findViewById(R.id.ag0);
        tipAnchor = rootView.findViewById(R.id.et);
        tipAnchor.setVisibility(View.VISIBLE);
        actionIcon.setOnClickListener(this);
        gotoLay.setOnClickListener(this);
        blendList = (HSelectView) rootView.findViewById(R.id.ag1);
        if(presenter != null){
            presenter.hideLoading();
        }
        // Runs after all view lookups because it uses blendList and opacityBar.
        setupControls();
        if(controller != null){
            if(titleText != null){
                titleText.setText(controller.title);
                // The tip check is keyed by the controller id as a string; when it passes, the
                // icon changes and message 2 is queued to close the tip after 3000 ms.
                if(app.data.store.prefs.local.guide.tip.TipPrefs.shouldShowTip(String.valueOf(controller.id))){
                    actionIcon.setImageResource(R.drawable.am0);
                    showTip(actionIcon);
                    handler.sendEmptyMessageDelayed(2,3000);
                }else{
                    actionIcon.setImageResource(R.drawable.a7k);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ja view closes the panel and the an6 icon applies; any other id is ignored.
        if (id == R.id.ja) {
            if(presenter != null){
                presenter.close();
            }
        } else if (id == R.id.an6) {
            if(presenter != null){
                presenter.apply();
            }
        }
    }

    public final void setupControls(){
        List<String> blendNames=getBlendNames();
        blendList.setData(blendNames);
        // presenter is dereferenced here without a null check, so it must be set before onBind()
        // runs; a null model leaves the list on its default item and sets opacity to 100.
        blendParams=presenter.getPageModel();
        if(blendParams!= null){
            blendList.setSelectItem(blendParams.getIndex(lightMode));
            opacityBar.setProgress(blendParams.opacity);
        }else{
            opacityBar.setProgress(100);
        }
        blendList.setOnItemSelectListener(index -> {
                    if (presenter != null) {
                        if(blendParams == null){
                            blendParams = new BlendParams();
                        }
                        // Example: in light mode, index 1 stores code 15, which getBlendMode()
                        // maps to Screen; the same instance is handed back on every change.
                        blendParams.setFromIndex(index,lightMode);
                        presenter.setPageModel(blendParams);
                    }
                }
        );
        opacityBar.setOnSeekBarListener(new HorizontalSeekBarView.OnSeekBarListener() {
            @Override
            public void onProgressChanged(float progress) {
                if(presenter != null){
                    if(blendParams == null){
                        blendParams = new BlendParams();
                    }
                    // Progress is truncated, so 57.9 becomes opacity 57.
                    blendParams.opacity=(int)progress;
                    presenter.setPageModel(blendParams);
                }
            }

            @Override
            public void onStopTrackingTouch() {
                if(presenter != null){
                    presenter.onSeekFinished();
                }
            }
        });
    }

    public final List<String> getBlendNames() {
        // Arrays.asList gives a fixed-size list backed by the resource array, and its item order
        // must match the positions in BlendParams.setFromIndex().
        return Arrays.asList(lightMode ?
                rootView.getContext().getResources().getStringArray(R.array.g) :
                rootView.getContext().getResources().getStringArray(R.array.h));
    }

    @Override
    public int getPanelHeight(View parent) {
        // Multiplies before dividing so integer math keeps precision: a 1000 px parent gives 300,
        // and a 333 px parent gives 99.
        return parent.getHeight()*30/100;
    }

    @Override
    public void setController(ProviderResult controller) {
        this.controller = controller;
        if(controller != null){
            // Before onBind() titleText is still null, so the title is applied in onBind()
            // instead.
            if(titleText != null){
                titleText.setText(controller.title);
            }
        }
    }

    @Override
    public void onUnbind() {
        if(tipPopup != null){
            tipPopup.dismiss();
        }
        // Removing the pending message keeps the handler from dismissing a popup after unbinding;
        // the views must already be bound when this runs.
        handler.removeMessages(2);
        opacityBar.setOnSeekBarListener(null);
        blendList.setOnItemSelectListener(null);
    }

    public final void showTip(View anchor) {
        int visibility = anchor.getVisibility();
        // An anchor that is not visible gets no tip, and tipPopup keeps its previous value.
        if(visibility != View.VISIBLE){
            return;
        }
        TipManager.dismissAll();
        TipPopup.TipBuilder builder = new TipPopup.TipBuilder(anchor.getContext());
        builder.setAnchor(anchor);
        builder.setGravity(Gravity.TOP);
        builder.setBackgroundColor(ContextCompat.getColor(anchor.getContext(), R.color.c1));
        builder.setLayout(R.layout.xw);
        builder.setText(R.string.ar0);
        // The arrow is 13 by 6 dp, converted to pixels for the current density.
        builder.setArrowWidth(DensityUtils.dp2px(13));
        builder.setArrowHeight(DensityUtils.dp2px(6));
        builder.setDismissOnInsideTouch(true);
        builder.setAlpha(1.0f);
        builder.setMargin(R.dimen.dy);
        builder.setDismissOnOutsideTouch(true);
        builder.setShowArrow(true);
        builder.setAnimated(true);
        // Kept in tipPopup so message 2 and onUnbind() can dismiss it.
        tipPopup = builder.build();
        tipPopup.show();
    }
}

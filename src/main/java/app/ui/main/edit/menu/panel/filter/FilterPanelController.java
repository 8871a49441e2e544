/*
 * Drives a filter-editing panel: a list of filters, an intensity seek bar, a hint view and
 * done/close buttons, with every user action passed on to the inherited listener. onBind looks up
 * the views, wires the seek bar and buttons, and then calls setupFilterList, which loads the
 * filters and consumes any pending id. The reload action on the error layout calls setupFilterList
 * again. The hint is visible only while a filter other than the original one is selected, and both
 * buttons clear the selection and hide the hint.
 */
package app.ui.main.edit.menu.panel.filter;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.l.camera.lite.business.view.FilterListViewLayout;
import com.solvidor.xprojects.R;

import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.panel.BasePanel;
import app.filters.sdk.core.base.callback.ItemClickListener;
import app.media.image.effect.render.filter.FilterInfo;
import app.filters.sdk.core.base.model.FilterRepository;
import app.editor.core.feature.ui.contract.ToolbarView;

import renriria.ExceptionLayout;

public class FilterPanelController extends BasePanel<ToolbarView> implements View.OnClickListener {
	public FilterListViewLayout filterListView;
    public ExceptionLayout filterView;
	public TextView titleView;
    public View hintView;
    /**
     * Filter id to preselect on the next load only; setupFilterList passes it to loadFilters and
     * then sets it to null.
     */
    public String pendingId;

    public void setPendingId(String pendingId) {
        this.pendingId = pendingId;
    }

    @Override
	public void startShowAnimation() {
		app.base.anim.PanelAnimator.show(this.rootView);
	}

	@Override
	public int getPanelHeight(View rootView) {
		// Panel height is 35% of the root height, multiplied before dividing so integer math keeps
		// precision, e.g. 2000 px gives 70000 / 100 = 700 px.
		return 35 * rootView.getHeight() / 100;
	}

	@Override
	public void setController(ProviderResult bean) {
		this.controller = bean;
		// titleView is null until onBind runs, so a controller set earlier gets its title applied
		// at the end of onBind instead.
		if (controller != null && titleView != null) {
		    titleView.setText(controller.title);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.panel_filter;
	}

	@Override
	public void onRelease() {

	}

	@Override
	public void onBind() {
        View closeView = this.rootView.findViewById(R.id.close_view);
        View dismissBgView = this.rootView.findViewById(R.id.done_view);
        this.titleView = this.rootView.findViewById(R.id.title_view);
        this.filterListView = this.rootView.findViewById(R.id.filter_list_view);
        this.filterView = this.rootView.findViewById(R.id.exception_layout);
        // A reload runs after pendingId has already been consumed, so it reloads with a null id.
        this.filterView.setReloadOnclickListener(this::setupFilterList);
        this.hintView = this.rootView.findViewById(R.id.hint_view);
        this.hintView.setVisibility(View.GONE);

        this.filterListView.setMode(FilterListViewLayout.Mode.EDIT);
        SeekBar seekbar = this.rootView.findViewById(R.id.intensity_seek_bar);
        // The progress is set before the change listener is attached, so this initial value of 70
        // never reaches listener.onIntensityChanged.
        seekbar.setProgress(70);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwarded whatever fromUser is, so programmatic progress changes after binding
                // also reach the listener.
                if (listener != null) {
                    listener.onIntensityChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onIntensityStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onIntensityEnd();
                }
            }
        });

        dismissBgView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (controller != null) {
            titleView.setText(controller.title);
        }

        // Filters are loaded before listener.onShow, so the list is already requested when the
        // listener is told the panel is shown.
        setupFilterList();
		if (listener != null) {
			listener.onShow();
		}
    }

	public final void setupFilterList() {
	    filterListView.loadFilters(this.filterView, this.pendingId);
        // Cleared right after the load so later reloads do not reselect the same filter.
        this.pendingId = null;
        filterListView.setFilterClickListener(new ItemClickListener<FilterInfo>() {
            @Override
            public void onResult(int type, FilterInfo bean) {
                // The hint is only shown while a filter other than the original one is selected
                if (bean == FilterRepository.INSTANCE.getOriginalFilter()) {
                    hintView.setVisibility(View.GONE);
                } else {
                    hintView.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.bindLayout(bean);
                }
            }

            @Override
            public void onValueChanged(int progress) {
                if (FilterPanelController.this.listener != null) {
                    FilterPanelController.this.listener.onIntensityChanged(progress);
                }
            }
        });
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Done notifies listener.onHidden before clearing the selection, while close clears
			// first and then calls listener.close.
			case R.id.done_view:
            	if (listener != null) {
                    listener.onHidden();
                }
                filterListView.resetSelection();
                hintView.setVisibility(View.GONE);
				break;
			case R.id.close_view:
				filterListView.resetSelection();
				hintView.setVisibility(View.GONE);
				if (listener != null) {
					listener.close();
				}
				break;
			default:
				break;
		}
	}

}

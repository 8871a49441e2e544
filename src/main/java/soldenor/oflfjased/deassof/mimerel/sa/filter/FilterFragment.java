/*
 * Hosts the filter picker panel: a FilterBarView of filter tiles, an intensity seek bar and a hint
 * naming the picked filter, passing each change on to the FilterPresenter. onBind looks up the
 * views, sets defaults and loads filters, which wires filterListener to tile clicks and
 * progressListener to the seek bar. A pick shows the name hint for two seconds through a delayed
 * handler message and restores that filter's remembered intensity from progressByFilter or its
 * default. Listeners are detached whenever the seek bar is set from code and attached again
 * afterwards.
 */
package soldenor.oflfjased.deassof.mimerel.sa.filter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvidor.xprojects.R;

import app.base.panel.BasePanel;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.util.ViewUtils;
import app.base.core.util.sid.ScreenUtil;
import app.editor.main.operation.edit.presenter.FilterPresenter;
import core.editor.base.widget.progress.listener.ProgressListener;
import app.sdk.media.filter.core.api.ResultListener;
import app.media.image.effect.render.filter.FilterInfo;
import app.editor.core.media.effect.filter.FilterManager;

import java.util.HashMap;

import renriria.ExceptionLayout;
import renriria.FilterProgressBar;
import renriria.FilterBarView;

/**
 * Filter operation fragment: filter list, intensity seek bar and a short name hint
 * for the picked filter.
 */
public class FilterFragment extends BasePanel<FilterPresenter> {

    public FilterBarView filterView;
    public FilterProgressBar seekBar;
    public ExceptionLayout reloadView;
    public View listContainer;
    public TextView subtitleView;
    /**
     * Maps filter id to intensity as a fraction from 0 to 1, while the seek bar works from 0 to
     * 100. Moving the bar to 50 stores 0.5f, and picking that filter again puts the bar back at
     * 50.
     */
    public HashMap<Integer, Float> progressByFilter = new HashMap<Integer, Float>();
    // Hides the name hint shortly after a filter is picked
    public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			if (msg.what == 10010) {
				listContainer.setVisibility(View.GONE);

			}
		}
	};
    public  TextView titleView;
    
	public int filterType=16;
	public FilterInfo selectedItem;

	public View intensityPanel;

    public FilterFragment() {
    }




    /**
     * Takes a fraction and truncates after scaling, e.g. 0.5f sets the bar to 50; does nothing
     * before onBind has found the seek bar.
     */
    public void setIntensity(float progress){
		if (seekBar!=null){
			seekBar.setProgress((int) (progress*100));
		}
	}


	@Override
	public int getPanelHeight(View view){
		// The panel takes 35% of the given view's height, e.g. 2000 px gives 700 px.
		return 35*view.getHeight()/100;
	}



	/**
	 * Rebinds every tile through the bar's adapter; does nothing before onBind.
	 */
	public void refreshFilterView(){
		if (filterView !=null){
			filterView.adapter.notifyItemsUpdated();
		}

	}

	public  void setViewMargins(View view, int left, int top, int right, int bottom) {
			// Only views whose layout params are MarginLayoutParams are changed; any other view is
			// left as it is.
			if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
				 ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
				layoutParams.setMargins(left,top,right,bottom);
				view.requestLayout();
			}
	}

    @Override
	public int getLayoutId() {
		return R.layout.yd;
	}

	public ProgressListener progressListener =new ProgressListener(){

        @Override
        public void onProgress(int progress) {
			if (presenter !=null){
				presenter.onProgressUpdated();
			}
        }

        @Override
        public void onStartTracking() {
			if (presenter !=null){
				presenter.onProgressStart();
			}

        }

        // Sends the raw 0–100 value to the presenter and remembers it per filter as a fraction.
        // With no selected filter, only the presenter hears of it.
        @Override
        public void onProgressChanged( int progress) {
			if (presenter !=null){
				presenter.onIntensityChanged(selectedItem,progress);
			}
            if (selectedItem!=null){
				progressByFilter.put(selectedItem.id, (float)progress/100f);
			}

        }
    };

	public ResultListener filterListener=new ResultListener<FilterInfo>(){


        @Override
        public void onProgressChanged(int progress) {
			if (presenter !=null){
				presenter.onIntensityChanged(selectedItem,progress);
			}

        }

        @Override
        public void onResult(int i,  FilterInfo filterInfo) {
			 // Removing the pending message first restarts the two-second countdown, so quick
			 // successive picks keep the hint visible until two seconds after the last one.
			 handler.removeMessages(10010);

			 listContainer.setVisibility(View.VISIBLE);
			 titleView.setText(filterInfo.name);
			 subtitleView.setText(filterInfo.description);
			 handler.sendEmptyMessageDelayed(10010,2000);

            int progress = 100;
            // Compares by identity with the shared original filter instance. For it, the intensity
            // panel hides, the selection clears and the presenter receives progress 100.
            if (filterInfo ==FilterManager.INSTANCE.originalFilter()){
                intensityPanel.setVisibility(View.GONE);
                selectedItem =null;
            } else {
                // Picking the filter already selected (same type and id) ends here after the hint
                // has been refreshed, so the presenter is not told again and the bar keeps its
                // current value.
                if (selectedItem !=null&& selectedItem.type ==filterInfo.type && selectedItem.id ==filterInfo.id){
                    return;
                }
                selectedItem =filterInfo;
                intensityPanel.setVisibility(View.VISIBLE);
                // Listeners stay off while the bar moves to the restored value, so any callback
                // setProgress raises does not reach progressListener; attachListeners then
                // restores both.
                detachListeners();
                // A remembered fraction wins over the filter's defaultIntensity; either is scaled
                // to 0–100 and truncated.
                if (progressByFilter.containsKey(filterInfo.id)){
                    progress = (int) (progressByFilter.get(filterInfo.id)*100);

                }else {
                    progress = (int) (filterInfo.defaultIntensity *100) ;
                }
                seekBar.setProgress(progress);
                attachListeners();
            }
			if (presenter !=null){
				presenter.onItemChanged(filterInfo,progress);
			}

        }
    };

	/**
	 * Syncs the panel to an item chosen elsewhere without calling the presenter or the listeners.
	 * A null item is shown as the original filter, with the intensity panel hidden.
	 */
	public void onItemSelected(FilterInfo item) {
		FilterBarView filterView = this.filterView;
		if (filterView==null)
			return;
		this.selectedItem = item;
		if (item !=null){
			filterView.setFilterSelected(item.id);
			if (item ==FilterManager.INSTANCE.originalFilter()){
				intensityPanel.setVisibility(View.GONE);
			}else {
				intensityPanel.setVisibility(View.VISIBLE);
			}

		}else {
			intensityPanel.setVisibility(View.GONE);
			this.filterView.setFilterSelected(FilterManager.INSTANCE.originalFilter().id);
		}

	}

	/**
	 * 清除
	 */
	public void detachListeners() {
		FilterBarView filterView = this.filterView;
		// Clears both the tile click listener and the seek bar listener. This relies on seekBar
		// being set whenever filterView is, which onBind does.
		if (filterView != null) {
			filterView.setFilterClickListener(null);
			seekBar.setProgressListener(null);
		}
	}

	@Override
	public void onDestroyView() {
  		ViewUtils.release(rootView);
	}

	/**
	 * Also serves as the reload view's click action set in onBind; listeners are attached after
	 * every load.
	 */
	public final void reloadFilters() {
		filterView.loadFilters(reloadView);
		attachListeners();
	}

	@Override
	public void  setController(ProviderResult controller){
		this.controller=controller;
	}

	public void attachListeners() {
		FilterBarView filterView = this.filterView;
		if (filterView != null) {
			filterView.setFilterClickListener(filterListener);
			seekBar.setProgressListener(progressListener);
		}
	}


	@Override
	public void onBind() {
		filterView = (FilterBarView) rootView.findViewById(R.id.qi);
		filterView.setFilterType(filterType);
		reloadView = rootView.findViewById(R.id.of);
		listContainer =rootView.findViewById(R.id.a76);
		titleView=rootView.findViewById(R.id.b0o);
		subtitleView=rootView.findViewById(R.id.azg);
		reloadView.setReloadOnclickListener(this::reloadFilters);
		intensityPanel=rootView.findViewById(R.id.ao4);
		intensityPanel.setVisibility(View.GONE);
		filterView.setMode(FilterBarView.Mode.EDIT);
		seekBar =(FilterProgressBar) rootView.findViewById(R.id.ape);
		seekBar.setProgressBarType(0);
		seekBar.setFilterBackground(R.color.h9);
        // Detached before the starting value of 70 is set, so setup does not reach the presenter;
        // reloadFilters at the end of onBind attaches them again.
        detachListeners();
        seekBar.setProgress(70.0F);
		int sHeight = ScreenUtil.getScreenSize(rootView.getContext()).y;
		// The bottom margin is two fifths of the screen height, e.g. 2400 px gives 960 px.
		setViewMargins(listContainer,0,0,0, 2*sHeight/5);
		reloadFilters();
		if (presenter !=null){
			presenter.onShow();
		}
	}


	@Override
	public void onRelease() {
		if (handler !=null){
			// A null token removes every pending message, including a queued hint hide that would
			// otherwise touch listContainer after release.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * filterType is handed to FilterBarView in onBind. The no-arg constructor keeps 16.
	 */
	public FilterFragment(int filterType) {
		this.filterType=filterType;
	}


}

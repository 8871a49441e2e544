/*
 * Hosts an EditDisplayView inside a DragViewLayout and shows a list of string pairs in it through
 * a PhotoAdapter. The pairs are loaded off the UI thread, and the view is then set to a loading,
 * error, empty or data status. Drag state changes always go to the presenter, but scroll progress
 * goes only while the page is resumed. The firstLayout flag makes the pager's drag state reset
 * only after the first bind has happened, on later binds and on pause.
 */
package app.editor.main.edit.menu.panel.display;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import bolts.Task;

import com.solvidor.xprojects.R;

import app.base.page.BasePage;
import soldenor.solsaro.wsjsd.ProviderResult;
import com.filter.camera.lite.model.PhotoItem;
import app.editor.main.edit.data.PairRepository;
import app.ui.home.main.common.StringPair;
import app.editor.main.edit.menu.contract.EditPresenter;
import com.filter.camera.lite.edit2.photo.adapter.PhotoAdapter;

import java.util.List;

import renriria.DragLayout;
import renriria.DragViewLayout;
import renriria.EditDisplayView;

public class EditFragment extends BasePage<EditPresenter> implements PhotoAdapter.EditDisplayListener {
    public DragViewLayout pager;
    public Context context;
    public EditDisplayView editView;
    public PhotoAdapter adapter;
    /**
     * Set true in onBind and onResume and false in onPagePause; while false, scroll callbacks are
     * dropped.
     */
    public boolean resumed;
    /**
     * Stays true until the first onBind, so onPagePause knows whether pager has been assigned.
     */
    public boolean firstLayout = true;

    @Override
    public int getLayoutId() {
        return R.layout.v4;
    }

    @Override
    public void onBind() {
        pager = (DragViewLayout) rootView.findViewById(R.id.n9);
        context = rootView.getContext();
        resumed = true;
        // Created only when none exists; later binds reuse the same instance.
        if (editView == null) {
            editView = new EditDisplayView(context);
            pager.setDragContent(editView);
            // The params used are whatever the view has after setDragContent; both dimensions are
            // forced to fill the parent.
            ViewGroup.LayoutParams params = editView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            editView.setLayoutParams(params);
        }
        pager.setOnStateChangeListener(new DragLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(int state) {
                if (presenter != null) {
                    presenter.setMode(state);
                }
            }

            @Override
            public void onScrolled(int percent, float angle, int distanceDrag) {
                if (!resumed) return;
                if (presenter != null) {
                    presenter.applyRange(percent, angle, distanceDrag);
                }
            }
        });
        // The drag state is only reset when the page is bound again, not on the first layout
        if (firstLayout) {
            firstLayout = false;
        } else {
            pager.resetDragState();
        }
        // Every bind reloads the list.
        loadData();
    }

    @Override
    public void onPageEnter() {
    }

    /**
     * Needs onBind to have run, since editView is used at once. A faulted task is mapped to null,
     * so showData shows the error status.
     */
    public final void loadData() {
        editView.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.LOADING);
        Task.callInBackground(() -> PairRepository.loadPairs(context)).continueWith(task -> {
            if (task.isFaulted()) {
                showData(null);
            } else {
                showData(task.getResult());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Null means failure and shows ERROR. Otherwise the adapter and fragment manager are set up
     * once, and the items are replaced on every call. A list of 0 items shows EMPTY, and any other
     * size shows DATA.
     */
    public final void showData(List<StringPair> poses) {
        if (poses == null) {
            editView.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.ERROR);
            return;
        }
        if (adapter == null) {
            // context must be a FragmentActivity for this cast to succeed.
            editView.setFragmentManager(((FragmentActivity) context).getSupportFragmentManager());
            adapter = new PhotoAdapter();
        }
        adapter.setItems(poses);
        adapter.setEditDisplayListener(this);
        editView.setEditDisplayAdapter(adapter);
        if (poses.isEmpty()) {
            editView.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.EMPTY);
        } else {
            editView.setEditDisplayStatus(EditDisplayView.EditDisplayStatus.DATA);
        }
    }

    public void resetPager() {
        // Null-safe, so it can be called before the first bind.
        if (pager != null) pager.resetDragState();
    }

    @Override
    public void setController(ProviderResult tabBean) {
        controller = tabBean;
    }

    @Override
    public void onItemSelected(PhotoItem pose, int position) {
        if (presenter != null) {
            presenter.setCallback(pose);
        }
    }

    @Override
    public void onResume() {
        // Scroll forwarding is re-enabled before the reload starts.
        resumed = true;
        super.onResume();
        loadData();
    }

    @Override
    public void onPagePause() {
        resumed = false;
        // A pause before any bind would find pager null, so the reset is skipped then.
        if (!firstLayout) {
            pager.resetDragState();
        }
    }
}

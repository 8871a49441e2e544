package app.core.main.module.magic.tricks.face.presenter;

import android.os.Bundle;

import com.common.library.ui.loading.Host;
import com.filter.camera.base.mvp.presenter.BasePresenter;

import java.util.List;

import app.camera.core.data.changeface.ChangeFaceApi;
import app.camera.core.data.changeface.CoeffItem;
import app.camera.core.data.changeface.FaceModelMapper;
import app.main.core.feature.stats.EventReporter;
import bolts.Task;
import sdk.core.common.network.api.LoadException;

import app.core.main.module.magic.tricks.face.contract.ResultPresenter;
import app.core.main.module.magic.tricks.face.contract.ShareListener;
import app.photo.core.module.face.magic.result.ResultItem;

/**
 * The face-trick result presenter: the picked photo goes with the chosen play to the tree's
 * face-transform client (ChangeFaceApi.changeFaceById, then the request's record result) in the
 * background, and the page shows what the client answers: the first result picture, or
 * onLoadFailed with the client's message. A retry, a refresh after the interstitial, another item
 * or another progress value each send it again. Back and page events are reported as the result
 * page's events.
 */
public final class ResultPresenterImpl extends BasePresenter implements ResultPresenter {

    private String imagePath = "";
    private String menuId = "";
    private ResultItem selected;
    private String progress;

    @Override
    public void init(Bundle args) {
        if (args == null) {
            return;
        }
        String path = args.getString("image_path");
        imagePath = path == null ? "" : path;
        String menu = args.getString("extra_menu_id");
        menuId = menu == null ? "" : menu;
    }

    private ShareListener page() {
        Host view = attachedView();
        return view instanceof ShareListener ? (ShareListener) view : null;
    }

    /** Starts the transform of imagePath for menuId (and the selected item or progress value). */
    @Override
    public void showLoading() {
        ShareListener page = page();
        if (page == null) {
            return;
        }
        page.showLoading();
        String endpoint = selected == null || selected.getKey() == null ? "" : selected.getKey();
        int selectMode = FaceModelMapper.INSTANCE.getFaceTypeCode(menuId);
        String path = imagePath;
        Task.callInBackground(() -> {
            String id = ChangeFaceApi.INSTANCE.changeFaceById(endpoint, path, null, selectMode, true);
            List<CoeffItem> items = ChangeFaceApi.INSTANCE.getRecordResult(id, selectMode).getItems();
            return items.isEmpty() ? null : items.get(0).getImageUrl();
        }).continueWith(task -> {
            ShareListener current = page();
            if (current == null) {
                return null;
            }
            if (task.getResult() != null) {
                current.onResultReady(task.getResult());
                current.onLabel(menuId);
            } else {
                Exception error = task.getError();
                current.onLoadFailed(error instanceof LoadException ? ((LoadException) error).getErrorMessage()
                        : error == null ? "" : error.getMessage());
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void reportClick(String action) {
        EventReporter.report("fun_result_page", action, menuId, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, 0, null);
    }

    @Override
    public void handlePageEvent() {
        EventReporter.reportView("fun_result_page", menuId, null, null, null, null, null, null, null, null,
                null, 0, null);
    }

    @Override
    public void onSystemBack() {
        reportClick("system_back");
    }

    @Override
    public void onBackClicked() {
        reportClick("back");
    }

    @Override
    public void onRetryConfirmed() {
        showLoading();
    }

    @Override
    public void onRefresh() {
        showLoading();
    }

    /** The page's action (free) button: an interstitial first, then onRetryReady -> onRefresh. */
    @Override
    public void onActionClick() {
        ShareListener page = page();
        if (page != null) {
            page.showInterstitialAd();
        }
    }

    @Override
    public void onProgress(String message) {
        progress = message;
        showLoading();
    }

    @Override
    public void onItemSelected(ResultItem item) {
        selected = item;
        showLoading();
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMenuId() {
        return menuId;
    }
}

package app.core.main.module.magic.tricks.face.presenter;

import android.os.Bundle;

import com.common.library.ui.loading.Host;
import com.filter.camera.base.mvp.presenter.BasePresenter;

import app.core.main.module.magic.tricks.face.contract.ResultPresenter;
import app.core.main.module.magic.tricks.face.contract.ShareListener;
import app.photo.core.module.face.magic.result.ResultItem;

/**
 * Stand-in for the face-trick result presenter, i.e. for the face transform of the picked photo
 * with the chosen play: that transform is a remote AI service, and no client or engine for it
 * exists in the tree. So every transform fails at once and says so: the page is told
 * onLoadFailed (its loading overlay goes, no result is shown). A retry, a refresh after the
 * interstitial, another item or another progress value each try again, and fail again.
 */
public final class ResultPresenterImpl extends BasePresenter implements ResultPresenter {
    public static final String FAILED = "face transform unavailable";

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
        // No transform service here: the result never comes.
        page.onLoadFailed(FAILED);
    }

    @Override
    public void handlePageEvent() {
    }

    @Override
    public void onSystemBack() {
    }

    @Override
    public void onBackClicked() {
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

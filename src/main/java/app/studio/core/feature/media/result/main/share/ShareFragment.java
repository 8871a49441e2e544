/*
 * Fragment side of a share/result screen. init builds a BaseShareLoader from the Bundle's
 * extra_type via ShareLoaderFactory, fills a ResultInfo request from the other extras and wires a
 * ShareCallback that relays loading, failure and result events to the host. Each call aimed at the
 * host goes out only when getHost() implements ShareListener; otherwise it is dropped. View and
 * lifecycle calls forward to the loader, and they do nothing when init has not created one or
 * release has cleared it. A user-privacy flag in shared preferences decides whether hideLoading
 * sends onEmpty, and onClose sets that flag.
 */
package app.studio.core.feature.media.result.main.share;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.common.core.config.TotalControl;
import app.photo.core.module.face.magic.result.ResultItem;
import app.upload.sdk.core.face.share.page.loader.BaseShareLoader;
import app.upload.sdk.core.face.share.page.loader.ResultInfo;
import app.upload.sdk.core.face.share.page.loader.ShareCallback;
import app.studio.core.feature.media.result.main.loader.ShareLoaderFactory;
import app.photo.editor.module.studio.effects.tricks.contract.ShareListener;
import app.studio.core.feature.media.result.main.contract.ShareView;
import app.client.base.core.config.FeatureFlags;
import com.common.library.ui.loading.Host;
import app.studio.core.common.mvp.base.BaseFragment;

public final class ShareFragment extends BaseFragment implements ShareView {
    /**
     * Null before init runs with a non-null bundle and after release; each use checks for null
     * first.
     */
    public BaseShareLoader presenter;

    @Override
    public void onTrickSelected(ResultItem bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            loader.reportItem(bean);
        }
        BaseShareLoader loader2 = this.presenter;
        ResultInfo request = loader2 == null ? null : loader2.getRequest();
        if (request != null) {
            String it = bean.getName();
            request.setName(it == null ? "" : it);
        }
        BaseShareLoader loader3 = this.presenter;
        ResultInfo request2 = loader3 == null ? null : loader3.getRequest();
        if (request2 != null) {
            String it2 = bean.getPageId();
            request2.setTitle(it2 == null ? "" : it2);
        }
    }

    @Override
    public void showLoading() {
        BaseShareLoader loader = this.presenter;
        // Null when there is no loader or the loader has no description; replaced with "" so the
        // host always receives a string.
        String description = loader == null ? null : loader.getDescription();
        if (description == null) {
            description = "";
        }
        Host host = getHost();
        ShareListener listener = null;
        if (host instanceof ShareListener) {
            listener = (ShareListener) host;
        }
        if (listener != null) {
            listener.setDescription(description);
        }
    }

    @Override
    public void onImageUrl(final String url) {
        BaseShareLoader loader = this.presenter;
        ResultInfo request = loader == null ? null : loader.getRequest();
        if (request != null) {
            // A null url is stored as "".
            request.setImageUrl(url == null ? "" : url);
        }
    }

    @Override
    public void hideLoading() {
        Host host = getHost();
        Context context = host == null ? null : host.getHostContext();
        // Without a host context, hideLoading returns before any host call or reportShow.
        if (context == null) {
            return;
        }
        // Checked in order: a pending privacy prompt gives onEmpty, TotalControl off gives
        // the interstitial, and otherwise onRetryReady. reportShow then runs in all three cases.
        if (shouldShowPrivacy(context)) {
            Host host2 = getHost();
            ShareListener listener = null;
            if (host2 instanceof ShareListener) {
                listener = (ShareListener) host2;
            }
            if (listener != null) {
                listener.onEmpty();
            }
        } else if (!TotalControl.INSTANCE.isEnabled()) {
            Host host3 = getHost();
            ShareListener listener2 = null;
            if (host3 instanceof ShareListener) {
                listener2 = (ShareListener) host3;
            }
            if (listener2 != null) {
                listener2.showInterstitialAd();
            }
        } else {
            Host host4 = getHost();
            ShareListener listener3 = null;
            if (host4 instanceof ShareListener) {
                listener3 = (ShareListener) host4;
            }
            if (listener3 != null) {
                listener3.onRetryReady();
            }
        }
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            loader.reportShow();
        }
    }

    /**
     * True only when FeatureFlags.isPrivacyEnabled() holds and key_user_privacy in the
     * sp_play_game_name prefs is false or absent. For example, with the feature enabled and
     * nothing stored, the result is true and hideLoading sends onEmpty; once onClose stores true,
     * the result is false.
     */
    public final boolean shouldShowPrivacy(Context context) {
        if (!FeatureFlags.isPrivacyEnabled()) {
            return false;
        }
        return !CommonSharedPrefs.readBoolean("sp_play_game_name", context, "key_user_privacy", false);
    }

    @Override
    public void init(Bundle bundle) {
        // A null bundle leaves presenter null, so the later loader calls do nothing.
        if (bundle == null) {
            return;
        }
        String string = bundle.getString("extra_type");
        if (string == null) {
            string = "";
        }
        // extra_type both selects the loader and becomes the request description, as "" when
        // missing.
        BaseShareLoader loader = ShareLoaderFactory.create(string);
        Host host = getHost();
        // The loader receives a null context when there is no host.
        loader.setContext(host == null ? null : host.getHostContext());
        ResultInfo resultInfo = new ResultInfo();
        String it = bundle.getString("extra_id");
        if (it == null) {
            it = "";
        }
        // Mapping: extra_id becomes the title, extra_ext_id the name, image_path the code and
        // extra_menu_id the menu id; missing extras become "" except the menu id, which falls back
        // to "magic_cartoon".
        resultInfo.setTitle(it);
        String it2 = bundle.getString("extra_ext_id");
        if (it2 == null) {
            it2 = "";
        }
        resultInfo.setName(it2);
        resultInfo.setDescription(string);
        String it3 = bundle.getString("image_path");
        if (it3 == null) {
            it3 = "";
        }
        resultInfo.setCode(it3);
        String it4 = bundle.getString("extra_menu_id");
        if (it4 == null) {
            it4 = "magic_cartoon";
        }
        resultInfo.setMenuId(it4);
        Unit unit = Unit.INSTANCE;
        loader.setRequest(resultInfo);
        // Each callback looks up the host when it fires, so it follows the current host rather
        // than the one present at init.
        loader.setCallback(new ShareCallback() {
            @Override
            public void onLoading() {
                Host host2 = ShareFragment.this.getHost();
                ShareListener listener = null;
                if (host2 instanceof ShareListener) {
                    listener = (ShareListener) host2;
                }
                if (listener != null) {
                    listener.showLoading();
                }
            }

            @Override
            public void onFailure(String code, int errorCode, String message) {
                Host host2 = ShareFragment.this.getHost();
                ShareListener listener = null;
                if (host2 instanceof ShareListener) {
                    listener = (ShareListener) host2;
                }
                if (listener == null) {
                    return;
                }
                // Only the code reaches the host; errorCode and message are not forwarded.
                listener.onLabel(code);
            }

            @Override
            public void onResult(String path) {
                Host host2 = ShareFragment.this.getHost();
                ShareListener listener = null;
                if (host2 instanceof ShareListener) {
                    listener = (ShareListener) host2;
                }
                if (listener != null) {
                    listener.onSave(path);
                }
            }
        });
        // Assigned last, once the request and callback are in place.
        this.presenter = loader;
    }

    @Override
    public void onPause() {
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            loader.stop();
        }
    }

    @Override
    public void onRefresh() {
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            loader.startLoading();
        }
    }

    @Override
    public void release() {
        // The base release runs first, then the loader is released and the field is cleared so
        // later calls do nothing.
        super.release();
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            loader.release();
        }
        this.presenter = null;
    }

    @Override
    public void onClose() {
        Host host = getHost();
        Context context = host == null ? null : host.getHostContext();
        if (context == null) {
            return;
        }
        // Storing true here makes shouldShowPrivacy return false from then on, so later
        // hideLoading calls skip onEmpty while the preference holds.
        CommonSharedPrefs.writeBoolean("sp_play_game_name", context, "key_user_privacy", true);
        // Same branch as in hideLoading, but reportShow is not called here.
        if (!TotalControl.INSTANCE.isEnabled()) {
            Host host2 = getHost();
            ShareListener listener = null;
            if (host2 instanceof ShareListener) {
                listener = (ShareListener) host2;
            }
            if (listener != null) {
                listener.showInterstitialAd();
            }
        } else {
            Host host3 = getHost();
            ShareListener listener2 = null;
            if (host3 instanceof ShareListener) {
                listener2 = (ShareListener) host3;
            }
            if (listener2 != null) {
                listener2.onRetryReady();
            }
        }
    }

    @Override
    public void onRetry() {
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            // Only reports an event; no loading is restarted here.
            loader.reportEvent();
        }
    }

    @Override
    public void onDataReady() {
        BaseShareLoader loader = this.presenter;
        if (loader != null) {
            loader.abort();
        }
    }
}

/*
 * Holds typed references to the web-page layout's empty view, top bar and web view. inflate builds
 * the tree from LayoutIds.nc_base_activity_web and passes the root to bind. bind looks up the
 * three children and fails fast if any of them is absent.
 */
package noncommercial.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import noncommercial.base.LayoutIds;
import noncommercial.base.ViewIds;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final QMUIEmptyView emptyView;
    @NonNull
    public final QMUITopBar toolbar;
    @NonNull
    public final QMUIWebView webView;

    /**
     * Stores the views as given; bind is the path that checks them.
     */
    public WebViewBinding(@NonNull LinearLayout rootView, @NonNull QMUIEmptyView emptyView, @NonNull QMUITopBar toolbar,
            @NonNull QMUIWebView webView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root passed to the constructor, typed as LinearLayout rather than View.
        return this.rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the layout's own root comes back; a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(LayoutIds.nc_base_activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Lookups go empty view, then toolbar, then web view. The first one missing throws a
        // NullPointerException carrying its resource name, and later ones are not checked.
        int emptyViewId = ViewIds.emptyView;
        QMUIEmptyView emptyView = (QMUIEmptyView) rootView.findViewById(emptyViewId);
        if (emptyView == null) {
            String missingId = rootView.getResources().getResourceName(emptyViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        int toolbarId = ViewIds.toolbar;
        QMUITopBar toolbar = (QMUITopBar) rootView.findViewById(toolbarId);
        if (toolbar == null) {
            String missingId2 = rootView.getResources().getResourceName(toolbarId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        int webViewId = ViewIds.web_view;
        QMUIWebView webView = (QMUIWebView) rootView.findViewById(webViewId);
        if (webView == null) {
            String missingId3 = rootView.getResources().getResourceName(webViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        // Only a LinearLayout root is accepted; any other root type throws ClassCastException
        // here.
        return new WebViewBinding((LinearLayout) rootView, emptyView, toolbar, webView);
    }
}

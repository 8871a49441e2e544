/*
 * Shows one of several page states over a screen's content: a loading indicator, an empty, failed,
 * no-network or custom extended message with an optional retry button, or nothing at all when data
 * is ready, in which case it hides itself. The constructor reads styled attributes with defaults,
 * inflates the child views and applies sizes, colors and margins once. State changes arrive either
 * as direct setLayoutState calls or as PageState values through onChanged, which maps them to
 * LayoutState. Each show method then toggles child visibility and swaps text and icon resources.
 * Retry clicks on the reload button go to the single listener in reloadListener.
 */
package renriria;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.module.base.R;
import app.module.base.data.state.PageState;

/**
 * 通用的异常布局，包括空数据页、失败加载页、无网页面、数据展示页
 */
public final class ExceptionLayout extends FrameLayout implements View.OnClickListener, Observer<PageState> {
    /**
     * Loading indicator child, looked up by id after inflation; findViewById gives null if the
     * layout lacks that id, so every use is null-checked.
     */
    public ProgressBarView refreshLayout;
    /**
     * 展示的拓展布局
     */
    public int expendIconRes;
    /**
     * Text resource for EXTEND; like expendIconRes it stays 0 unless the attribute is given.
     */
    public int expendTextRes;
    /**
     * 是否显示重试按钮
     */
    public boolean expendRetry;
    /**
     * Children found after inflation; the icon resource is set as the image view's background, not
     * its image source.
     */
    public ImageView iconView;
    public TextView desc;
    public TextView reloadButton;
    /**
     * 占位图片的宽高
     */
    public int iconWidth;
    /**
     * Pixel sizes from attributes or dimen defaults, applied to the icon only when both are
     * nonzero.
     */
    public int iconHeight;
    /**
     * 是否将加载框居中显示
     */
    public boolean centerLoading;
    /**
     * 是否展示图标
     */
    public boolean hasIcon = true;
    /**
     * 各类型异常布局的图片和文字资源
     */
    public int errorIconRes;
    /**
     * When the attributes are absent, these default to the base module's drawables and strings.
     */
    public int emptyIconRes;
    public int noNetIconRes;
    public int errorTextRes;
    public int emptyTextRes;
    public int noNetTextRes;
    /**
     * 重试监听器
     */
    public OnReloadClickListener reloadListener;

    /**
     * DATA hides the whole layout, EMPTY_NO_TRY is EMPTY without the retry button, and EXTEND uses
     * the expend resources.
     */
    public enum LayoutState {
        LOADING, EMPTY, EMPTY_NO_TRY, ERROR, NO_NET, DATA, EXTEND
    }
    /**
     * Last state passed to setLayoutState; it is assigned only there, so it is null until the
     * first call.
     */
    public LayoutState state;

    /** The retry listener under the name the list screens use. */
    public interface ReloadListener extends OnReloadClickListener {
    }

    /**
     * Callback raised when the reload button is clicked.
     */
    public interface OnReloadClickListener {
        void onReloadClick();
    }

    /**
     * PageState.COMPLETE maps to DATA, the other handled values map to the LayoutState of the same
     * name, and a null value is ignored so the current layout stays.
     */
    @Override
    public void onChanged(PageState state) {
       if (state == null)
            return;
        switch (state) {
            case COMPLETE:
                setLayoutState(LayoutState.DATA);
                break;
            case EMPTY:
                setLayoutState(LayoutState.EMPTY);
                break;
            case EMPTY_NO_TRY:
                setLayoutState(LayoutState.EMPTY_NO_TRY);
                break;
            case ERROR:
                setLayoutState(LayoutState.ERROR);
                break;
            case LOADING:
                setLayoutState(LayoutState.LOADING);
                break;
            case NO_NET:
                setLayoutState(LayoutState.NO_NET);
                break;
        }
    }

    /**
     * Returns the last state set, which is null before any setLayoutState call.
     */
    public final LayoutState getCurrentState() {
        return state;
    }

    /**
     * Same view setup as showEmpty except that the retry button is hidden.
     */
    public final void showEmptyNoTry() {
        setVisibility(VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.stopLoading();
        }
        if (iconView != null) {
            iconView.setVisibility(hasIcon ? VISIBLE : GONE);
        }
        if (desc != null) {
            desc.setVisibility(VISIBLE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(GONE);
        }
        if (desc != null) {
            desc.setText(emptyTextRes);
        }
        if (iconView != null) {
            iconView.setBackgroundResource(emptyIconRes);
        }
    }

    /**
     * Stops and hides the loading indicator before showing the no-network icon, text and retry
     * button.
     */
    public final void showNoNet() {
        setVisibility(VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.stopLoading();
        }
        if (iconView != null) {
            iconView.setVisibility(hasIcon ? VISIBLE : GONE);
        }
        if (desc != null) {
            desc.setVisibility(VISIBLE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(VISIBLE);
        }
        if (desc != null) {
            desc.setText(noNetTextRes);
        }
        if (desc != null) {
            // This centering persists into later states, because showEmpty, showEmptyNoTry and
            // showExpend never set the gravity.
            desc.setGravity(Gravity.CENTER);
        }
        if (iconView != null) {
            iconView.setBackgroundResource(noNetIconRes);
        }
    }


    /**
     * Shows and starts only the indicator; the icon and text keep their previous resources while
     * hidden, until another show method replaces them.
     */
    public final void showLoading() {
        setVisibility(VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.startLoading();
        }
        if (iconView != null) {
            iconView.setVisibility(GONE);
        }
        if (desc != null) {
            desc.setVisibility(GONE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        // Only the reload button registers this class as its click listener; with no listener set,
        // the click does nothing.
        if (v.getId() == R.id.tv_reload) {
            if (reloadListener != null) {
                reloadListener.onReloadClick();
            }
        }
    }

    /**
     * Applies the view changes first and records the state last, so state names the layout
     * currently shown. Example: DATA stops the indicator and hides this whole layout while leaving
     * the children as they were; a later ERROR call makes the layout visible again and resets each
     * child.
     */
    public final void setLayoutState(LayoutState state) {
        switch (state) {
            case LOADING:
                showLoading();
                break;
            case EMPTY:
                showEmpty();
                break;
            case EMPTY_NO_TRY:
                showEmptyNoTry();
                break;
            case ERROR:
                showError();
                break;
            case NO_NET:
                showNoNet();
                break;
            case DATA:
                if (refreshLayout != null) {
                    refreshLayout.stopLoading();
                }
                setVisibility(GONE);
                break;
            case EXTEND:
                showExpend();
                break;
        }
        this.state = state;
    }

    /**
     * Replaces any previous listener; passing null turns off retry callbacks.
     */
    public final void setReloadOnclickListener(OnReloadClickListener reloadOnclickListener) {
        this.reloadListener = reloadOnclickListener;
    }

    /**
     * Mirrors showNoNet, using the error icon and text instead.
     */
    public final void showError() {
        setVisibility(VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.stopLoading();
        }
        if (iconView != null) {
            iconView.setVisibility(hasIcon ? VISIBLE : GONE);
        }
        if (desc != null) {
            desc.setVisibility(VISIBLE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(VISIBLE);
        }
        if (desc != null) {
            desc.setText(errorTextRes);
        }
        if (desc != null) {
            desc.setGravity(Gravity.CENTER);
        }
        if (iconView != null) {
            iconView.setBackgroundResource(errorIconRes);
        }
    }

    /**
     * Uses expendTextRes and expendIconRes, both 0 unless set in attributes; an icon of 0 makes
     * setBackgroundResource remove the background.
     */
    public final void showExpend() {
        setVisibility(VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.stopLoading();
        }
        if (iconView != null) {
            iconView.setVisibility(hasIcon ? VISIBLE : GONE);
        }
        if (desc != null) {
            desc.setVisibility(VISIBLE);
        }
        if (desc != null) {
            desc.setText(expendTextRes);
        }
        if (iconView != null) {
            iconView.setBackgroundResource(expendIconRes);
        }
        // The retry button's visibility follows the expend_retry attribute, which is false by
        // default.
        if (expendRetry) {
            if (reloadButton != null) {
                reloadButton.setVisibility(VISIBLE);
            }
        } else {
            if (reloadButton != null) {
                reloadButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the empty icon and text with the retry button visible.
     */
    public final void showEmpty() {
        setVisibility(VISIBLE);
        if (refreshLayout != null) {
            refreshLayout.setVisibility(GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.stopLoading();
        }
        if (iconView != null) {
            iconView.setVisibility(hasIcon ? VISIBLE : GONE);
        }
        if (desc != null) {
            desc.setVisibility(VISIBLE);
        }
        if (reloadButton != null) {
            reloadButton.setVisibility(VISIBLE);
        }
        if (desc != null) {
            desc.setText(emptyTextRes);
        }
        if (iconView != null) {
            iconView.setBackgroundResource(emptyIconRes);
        }
    }

    /**
     * Passes 0 as the default style attribute, so no default style is looked up from the theme.
     */
    public ExceptionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExceptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute falls back to a module resource when absent; defStyleRes is 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExceptionLayout,
                defStyleAttr, 0);
        errorIconRes = array.getResourceId(R.styleable.ExceptionLayout_icon_error, R.drawable.icon_g_error);
        emptyIconRes = array.getResourceId(R.styleable.ExceptionLayout_icon_empty, R.drawable.icon_g_empty);
        noNetIconRes = array.getResourceId(R.styleable.ExceptionLayout_icon_no_net, R.drawable.icon_g_no_net);
        // The extended icon and text have no default resource and stay 0 unless the attributes are
        // given.
        expendIconRes = array.getResourceId(R.styleable.ExceptionLayout_icon_expend, 0);
        iconWidth = array.getDimensionPixelSize(R.styleable.ExceptionLayout_icon_width, getResources().getDimensionPixelSize(R.dimen.exception_icon_width));
        iconHeight = array.getDimensionPixelSize(R.styleable.ExceptionLayout_icon_height, getResources().getDimensionPixelSize(R.dimen.exception_icon_height));
        emptyTextRes = array.getResourceId(R.styleable.ExceptionLayout_desc_empty_txt, R.string.community_no_data);
        errorTextRes = array.getResourceId(R.styleable.ExceptionLayout_desc_error_txt, R.string.store_load_failed);
        noNetTextRes = array.getResourceId(R.styleable.ExceptionLayout_desc_no_net_txt, R.string.no_network);
        expendTextRes = array.getResourceId(R.styleable.ExceptionLayout_desc_expend_txt, 0);
        expendRetry = array.getBoolean(R.styleable.ExceptionLayout_expend_retry, false);
        centerLoading = array.getBoolean(R.styleable.ExceptionLayout_center_loading, false);
        hasIcon = array.getBoolean(R.styleable.ExceptionLayout_has_icon, true);
        int descTextColor = array.getColor(R.styleable.ExceptionLayout_desc_text_color, ContextCompat.getColor(context, R.color.exception_text_grey_color));
        int descTextSize = array.getDimensionPixelSize(R.styleable.ExceptionLayout_desc_text_size, getResources().getDimensionPixelSize(R.dimen.exception_text_size));
        // getText returns null when retry_text is absent, and the button then keeps its inflated
        // text.
        CharSequence reloadText = array.getText(R.styleable.ExceptionLayout_retry_text);
        int retryTextColor = array.getColor(R.styleable.ExceptionLayout_retry_text_color, ContextCompat.getColor(context, R.color.exception_text_grey_color));
        int retryTextSize = array.getDimensionPixelSize(R.styleable.ExceptionLayout_retry_text_size, getResources().getDimensionPixelSize(R.dimen.exception_text_size));
        int retryBg = array.getResourceId(R.styleable.ExceptionLayout_retry_background, 0);
        int marginTop = array.getDimensionPixelSize(R.styleable.ExceptionLayout_retry_margin_top, getResources().getDimensionPixelSize(R.dimen.exception_retry_margin_top));
        // Recycled once every value has been read into fields or locals; the array must not be
        // used after this.
        array.recycle();
        // Inflates with this as parent, attaching the children to this FrameLayout; the
        // findViewById calls below depend on this order.
        LayoutInflater.from(context).inflate(R.layout.view_exception_layout, this);
        reloadButton = findViewById(R.id.tv_reload);
        refreshLayout = findViewById(R.id.refresh_layout);
        iconView = findViewById(R.id.img_icon);
        desc = findViewById(R.id.tv_desc);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(this);
        }
        // Both sizes must be nonzero; width 120 with height 0 leaves the icon at its inflated
        // size. The layout params are edited in place, which works because no layout pass has run
        // yet.
        if (iconWidth != 0 && iconHeight != 0) {
            if (iconView != null) {
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                if (lp != null) {
                    lp.width = iconWidth;
                }
            }
            if (iconView != null) {
                ViewGroup.LayoutParams lp = iconView.getLayoutParams();
                if (lp != null) {
                    lp.height = iconHeight;
                }
            }
        }
        // A resolved color of 0, fully transparent black, is treated as unset, and the inflated
        // color stays.
        if (descTextColor != 0) {
            if (desc != null) {
                desc.setTextColor(descTextColor);
            }
        }
        // Sizes are set as pixels because getDimensionPixelSize has already converted them; 14sp
        // at density 3 and font scale 1 arrives as 42 and is applied as 42px.
        if (descTextSize != 0) {
            if (desc != null) {
                desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
            }
        }
        if (reloadText != null) {
            if (reloadButton != null) {
                reloadButton.setText(reloadText);
            }
        }
        if (retryTextColor != 0) {
            if (reloadButton != null) {
                reloadButton.setTextColor(retryTextColor);
            }
        }
        if (retryTextSize != 0) {
            if (reloadButton != null) {
                reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, retryTextSize);
            }
        }
        if (retryBg != 0) {
            if (reloadButton != null) {
                reloadButton.setBackgroundResource(retryBg);
            }
        }
        // The top margin is applied only when the button's parent gives it LinearLayout params;
        // any other parent leaves the margin unchanged.
        if (marginTop != 0) {
            if (reloadButton != null) {
                ViewGroup.LayoutParams lp = reloadButton.getLayoutParams();
                if (lp != null) {
                    if (lp instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
                        llp.topMargin = marginTop;
                    }
                }
            }
        }
        // LayoutParams here is FrameLayout's, since this class extends FrameLayout, so only an
        // indicator that is a direct child gets centered, with its top margin cleared.
        if (centerLoading) {
            if (refreshLayout != null) {
                ViewGroup.LayoutParams lp = refreshLayout.getLayoutParams();
                if (lp != null) {
                    if (lp instanceof LayoutParams) {
                        LayoutParams llp = (LayoutParams) lp;
                        llp.gravity = Gravity.CENTER;
                        llp.topMargin = 0;
                    }
                }
            }
        }
    }

}

/*
 * Shows a short preview panel with a title and a buy button, and forwards clicks to its listener.
 * Done calls onHidden at once and buy calls onBuyClick. Close runs the hide animation and calls
 * listener.close from its callback.
 */
package soldenor.oflfjased.deassof.mimerel.jalrito.dosf.itempreview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import app.base.anim.PanelAnimator;
import soldenor.solsaro.wsjsd.ProviderResult;
import app.base.panel.BasePanel;
import shared.common.core.util.DisplayUtils;
import soldenor.oflfjased.deassof.mimerel.gameplay.BitmapUtils;
import app.ui.main.edit.menu.listener.PreviewPanelListener;

public class ItemPreviewPanel extends BasePanel<PreviewPanelListener> implements View.OnClickListener {
	public TextView titleView;

	@Override
	public void startShowAnimation() {
		PanelAnimator.show(this.rootView);
	}

	@Override
	public int getPanelHeight(View rootView) {
		// Panel height is 20% of the root height, e.g. 1500 px gives 30000 / 100 = 300 px.
		return 20 * rootView.getHeight() / 100;
	}

	@Override
	public void setController(ProviderResult bean) {
		this.controller = bean;
		// titleView exists only after onBind, which also applies the controller's title.
		if (controller != null && titleView != null) {
		    titleView.setText(controller.title);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.panel_item_preview;
	}

	@Override
	public void onRelease() {

	}

	@Override
	public void onBind() {
		View closeView = this.rootView.findViewById(R.id.close_view);
		View dismissBgView = this.rootView.findViewById(R.id.done_view);
        this.titleView = this.rootView.findViewById(R.id.title_view);
        TextView buyView = this.rootView.findViewById(R.id.buy_view);

        // The gallery icon is tinted with the icon_tint color for use as the buy button's leading
        // icon.
        Drawable drawable = BitmapUtils.getTintedDrawable(CameraApp.getGlobalContext(), R.drawable.ic_gallery, this.rootView.getContext().getResources().getColor(R.color.icon_tint));
        int sz = DisplayUtils.dpToPx(CameraApp.getGlobalContext(), 18.0F);
        // setCompoundDrawables draws using the drawable's own bounds, so it gets an 18 dp square
        // here; without bounds the icon would not show.
        drawable.setBounds(0, 0, sz, sz);
        buyView.setCompoundDrawables(drawable, null, null, null);

        buyView.setOnClickListener(this);
        dismissBgView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        if (controller != null) {
            titleView.setText(controller.title);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.done_view:
				if (listener != null) {
					listener.onHidden();
				}
                break;
            case R.id.buy_view:
                if (listener != null) {
                    listener.onBuyClick();
                }
                break;
			case R.id.close_view:
                PanelAnimator.hide(rootView, () -> {
                    // The listener is checked inside the callback, so it is the listener present
                    // when the callback runs that receives close.
                    if (listener != null) {
                    	listener.close();
                    }
                });
				break;
			default:
				break;
		}
	}
}

package app.editor.core.ui.main.tools;

import android.view.View;
import android.widget.TextView;

import com.solvidor.xprojects.R;

import app.base.panel.BasePanel;
import app.ui.operation.DismissListener;

/**
 * A tool panel of the photo editor's menu (MenuPresenter.buildMenu): shows the title of its menu
 * entry, and hands cancel and apply to its listener.
 */
public abstract class ToolPanel extends BasePanel<DismissListener> implements View.OnClickListener {
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.menu_tool_panel;
    }

    @Override
    public void onBind() {
        titleView = rootView.findViewById(R.id.b0p);
        if (controller != null && controller.titleRes != 0) {
            titleView.setText(controller.titleRes);
        }
        rootView.findViewById(R.id.ja).setOnClickListener(this);
        rootView.findViewById(R.id.an6).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.ja) {
            listener.close();
        } else if (v.getId() == R.id.an6) {
            listener.apply();
        }
    }
}

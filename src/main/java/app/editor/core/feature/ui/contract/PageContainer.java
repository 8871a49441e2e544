package app.editor.core.feature.ui.contract;

import app.base.page.Page;
import app.base.view.BaseView;

/**
 * Has the same setPage(Page) signature as ConfigView, and both extend BaseView.
 */
public interface PageContainer extends BaseView {
	/**
	 * 设置页面
	 */
	void setPage(Page page);
}

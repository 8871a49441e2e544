package app.editor.core.feature.ui.contract;

import app.base.page.Page;
import app.base.view.BaseView;

/**
 * Has the same setPage(Page) signature as PageContainer, and both extend BaseView.
 */
public interface ConfigView extends BaseView {
	/**
	 * 设置配置页面
	 */
	void setPage(Page page);
}

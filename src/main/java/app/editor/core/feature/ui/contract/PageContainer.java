/*
 * BaseView contract that takes a BasePage of any type argument as its page.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.BasePage;
import app.framework.view.BaseView;

public interface PageContainer extends BaseView {
	/**
	 * 设置页面
	 */
	void setPage(BasePage<?> page);
}

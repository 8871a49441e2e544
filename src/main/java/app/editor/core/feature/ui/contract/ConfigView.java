/*
 * BaseView contract that takes a BasePage of any type argument as its config page.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.BasePage;
import app.framework.view.BaseView;

public interface ConfigView extends BaseView {
	/**
	 * 设置配置页面
	 */
	void setPage(BasePage<?> page);
}

/*
 * DismissListener view contract that takes a BasePage of any type argument as its filter rule.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.BasePage;
import app.ui.operation.DismissListener;

public interface FilterRuleView extends DismissListener {
	void setFilterRule(BasePage<?> page);

}

/*
 * Abstract PageConfig subclass with no members; IOperation here is a type variable, not a class.
 */
package app.editor.core.feature.ui.contract;

import app.base.page.PageConfig;

public abstract class BasePageConfig<IOperation> extends PageConfig<IOperation> {
}

/*
 * Adds no members to BaseItem; all of its behaviour is inherited unchanged.
 */
package renriria;

import app.common.core.BaseItem;

public class CategoryItem extends BaseItem {
}

/*
 * Adds no members to BaseHolder; all of its behaviour is inherited unchanged.
 */
package renriria;

import app.common.core.BaseHolder;

public class CategoryHolder extends BaseHolder {
}

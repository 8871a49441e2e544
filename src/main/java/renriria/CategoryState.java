/*
 * Final subclass that adds no members to AdManager; its behaviour is inherited.
 */
package renriria;

import app.common.core.AdManager;

public final class CategoryState extends AdManager {
}

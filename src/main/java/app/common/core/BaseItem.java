package app.common.core;

/**
 * Base of renriria.CategoryItem; its subclasses declare no members and none are called.
 */
public class BaseItem {
}

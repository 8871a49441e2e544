package app.common.core;

/**
 * Base of renriria.CategoryState; its subclasses declare no members and none are called.
 */
public class AdManager {
}

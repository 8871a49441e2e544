package app.common.core;

/**
 * Base of renriria.CategoryHolder; its subclasses declare no members and none are called.
 */
public class BaseHolder {
}

package module;

/**
 * Delegate of a presenter (renriria.CategoryPresenter).
 */
public class Delegate {
}

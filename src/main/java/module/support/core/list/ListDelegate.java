package module.support.core.list;

/**
 * Delegate of a list data source (renriria.CategoryDataSource).
 */
public class ListDelegate {
}

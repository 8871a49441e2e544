/*
 * Four page kinds: a first page and three exit variants.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

public enum PageType {
    TYPE_FIRST_PAGE,
    TYPE_EXIT_CUTOUT,
    TYPE_EXIT_APP,
    TYPE_EXIT_GROW_OLD
}

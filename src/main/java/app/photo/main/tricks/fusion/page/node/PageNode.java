package app.photo.main.tricks.fusion.page.node;

/** One node of a face-play page. */
public class PageNode {
}

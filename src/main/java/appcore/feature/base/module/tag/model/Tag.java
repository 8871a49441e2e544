package appcore.feature.base.module.tag.model;

/** A tag shown on an item: its text and which side it sits on. */
public class Tag {
    private final String comment;
    private final boolean left;

    public Tag(String comment, boolean left) {
        this.comment = comment;
        this.left = left;
    }

    public String getComment() {
        return comment;
    }

    public boolean isLeft() {
        return left;
    }
}

/*
 * Serializable holder for a comment string, a type code defaulting to 2 and an enabled flag
 * defaulting to true.
 */
package app.edit.core.ui.adjust.model;

import java.io.Serializable;

public class CommentItem implements Serializable {
    public String comment = "";
    public int type = 2;
    public boolean enabled = true;
    public boolean isEnabled() { return enabled; }
    public String getComment() { return comment; }
    public int getType() { return type; }
}

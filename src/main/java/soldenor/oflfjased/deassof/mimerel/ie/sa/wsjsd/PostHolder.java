/*
 * Mutable wrapper holding one PostInfo in a public field, initially null.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd;

public class PostHolder {
    public PostInfo post;
}

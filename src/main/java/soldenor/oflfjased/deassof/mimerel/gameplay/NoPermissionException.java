/*
 * An exception whose message is the fixed text "no permission" followed by the superclass message.
 */
package soldenor.oflfjased.deassof.mimerel.gameplay;

public class NoPermissionException extends Exception {
    @Override
    public String getMessage() {
        return "no permission" + super.getMessage();
    }
}

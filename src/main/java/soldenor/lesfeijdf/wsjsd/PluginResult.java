package soldenor.lesfeijdf.wsjsd;

import org.json.JSONObject;

/**
 * Result of a plugin call. The status travels as the enum ordinal, and the message as comma-joined
 * quoted strings.
 */
public class PluginResult {
    public final int status;
    public String message;
    public boolean keepCallback = false;

    public PluginResult(Status status, String... arg) {
        // This is an ordinal, so reordering Status changes the numbers JS receives.
        this.status = status.ordinal();
        int l = arg.length;
        StringBuilder params = new StringBuilder();
        if (arg != null && arg.length >= 1) {

            // Each argument is JSON-quoted and joined by commas, e.g. ("a","b") gives "a","b".
            // PluginCallback wraps this in [] to form a JS array.
            for (int i = 0; i < l; ++i) {
                params.append(JSONObject.quote(arg[i]));
                if (i < l - 1) {
                    params.append(",");
                }
            }
            message = params.toString();
        }else{
            // With no arguments the message is empty, which JS receives as [].
            message = "";
        }
    }

    public boolean isKeepCallback() {
        return keepCallback;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Call this with true to keep the callback around for future results.
     */
    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Only the order matters to JS. OK and NO_RESULT count as success.
     */
    public enum Status{
        /** No result computed */
        NO_RESULT,
        /** Successful result */
        OK,
        /** Class not found */
        CLASS_NOT_FOUND_EXCEPTION,
        /** Illegal Access */
        ILLEGAL_ACCESS_EXCEPTION,
        /** Error instantiating class */
        INSTANTIATION_EXCEPTION,
        /** Illegal URL */
        MALFORMED_URL_EXCEPTION,
        /** Error opening file */
        IO_EXCEPTION,
        /** Invalid action */
        INVALID_ACTION,
        /** JSON exception */
        JSON_EXCEPTION,
        /** Unknown error*/
        ERROR;
    }
}

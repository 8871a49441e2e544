/*
 * Declares a single parse step from a JSONObject to an untyped list.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public interface ItemParser {
    List<?> parse(JSONObject json, boolean needClear) throws JSONException;
}

/*
 * Extracts the items of a single group from a catalog response. It first checks that the JSON
 * holds a "data" array, then lets GroupListParser build ContentGroups from the whole object and
 * keeps the items of the first group of type 900000. Every path returns a list, possibly empty,
 * and never null.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd;

import android.content.Context;

import app.media.sdk.core.module.catalog.contract.ResultParser;
import app.media.sdk.core.module.catalog.model.ContentGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Type900000ResultParser implements ResultParser {
    public final Context context;
    public GroupListParser parser;

    public Type900000ResultParser(Context context, int variant) {
        this.context = context;
        this.parser = new GroupListParser(context);
    }

    @Override
    public List<ContentGroup> parse(JSONObject jsonObject, boolean saveToCache) throws JSONException {
        // optJSONArray yields null when "data" is missing or is not an array. In that case the
        // parser is never called and an empty list comes back.
        JSONArray dataArray = jsonObject.optJSONArray("data");
        ArrayList<ContentGroup> resultList = new ArrayList<>();
        if (dataArray != null) {
            // The parser receives the whole object, not dataArray; the array only gates whether
            // parsing happens.
            List<ContentGroup> parseResult = parser == null ? null : parser.parse(jsonObject, saveToCache);
            if (parseResult != null) {
                int i = 0;
                int size = parseResult.size() - 1;
                if (size >= 0) {
                    // only the items of the first group of type 900000 are returned
                    while (true) {
                        // next is compared against the last index. For types [900000] the first
                        // pass matches at index 0. For types [700000, 800000] the loop ends after
                        // index 1 with nothing added.
                        int next = i + 1;
                        ContentGroup boxItem = parseResult.get(i);
                        if (boxItem.getType() == 900000) {
                            resultList.addAll(boxItem.getItems());
                            break;
                        } else if (next > size) {
                            break;
                        } else {
                            i = next;
                        }
                    }
                }
            }
        }
        return resultList;
    }

    public final Context getContext() {
        return this.context;
    }
}

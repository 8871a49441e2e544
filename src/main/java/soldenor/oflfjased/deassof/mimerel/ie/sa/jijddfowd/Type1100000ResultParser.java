/*
 * Turns a grouped catalog response into the item list of a single group. GroupListParser converts
 * the JSON into ContentGroups, and parse scans them in order, keeping only the items of the first
 * group of type 1100000.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd;

import android.content.Context;

import app.media.sdk.core.module.catalog.contract.ResultParser;
import app.media.sdk.core.module.catalog.model.ContentGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Type1100000ResultParser implements ResultParser {
    public final Context context;
    public GroupListParser parser;

    public Type1100000ResultParser(Context context) {
        this.context = context;
        this.parser = new GroupListParser(context);
    }

    @Override
    public List<ContentGroup> parse(JSONObject jsonObject, boolean saveToCache) throws JSONException {
        ArrayList<ContentGroup> resultList = new ArrayList<>();
        // A null parser or a null parse result leaves resultList empty, so callers get an empty
        // list rather than null.
        List<ContentGroup> parseResult = parser == null ? null : parser.parse(jsonObject, saveToCache);
        if (parseResult != null) {
            int i = 0;
            int size = parseResult.size() - 1;
            if (size >= 0) {
                // only the items of the first group of type 1100000 are returned
                while (true) {
                    int next = i + 1;
                    ContentGroup boxItem = parseResult.get(i);
                    if (boxItem.getType() == 1100000) {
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
        return resultList;
    }

    public final Context getContext() {
        return this.context;
    }
}

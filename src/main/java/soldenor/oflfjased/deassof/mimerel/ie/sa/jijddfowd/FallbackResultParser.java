/*
 * Narrows a grouped catalog response to one flat item list. GroupListParser, built from the same
 * Context, turns the JSON into ContentGroups, and parse keeps only the items of the first group
 * whose type matches, always returning a list and never null.
 */
package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd;

import android.content.Context;

import app.media.sdk.core.module.catalog.contract.ResultParser;
import app.media.sdk.core.module.catalog.model.ContentGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FallbackResultParser implements ResultParser {
    public final Context context;
    /**
     * This field is public and not final; if it is set to null, parse returns an empty list
     * without reading the JSON.
     */
    public GroupListParser parser;

    public FallbackResultParser(Context context) {
        this.context = context;
        this.parser = new GroupListParser(context);
    }

    @Override
    public List<ContentGroup> parse(JSONObject jsonObject, boolean saveToCache) throws JSONException {
        ArrayList<ContentGroup> resultList = new ArrayList<>();
        List<ContentGroup> parseResult = this.parser == null ? null : this.parser.parse(jsonObject, saveToCache);
        if (parseResult != null) {
            int i = 0;
            // size is the last valid index, so an empty group list gives -1 and the scan is
            // skipped. For group types [700000, 800000, 800000], the scan stops at index 1 and
            // copies only that group's items.
            int size = parseResult.size() - 1;
            if (size >= 0) {
                // only the items of the first group of type 800000 are returned
                while (true) {
                    int next = i + 1;
                    ContentGroup boxItem = parseResult.get(i);
                    if (boxItem.getType() == 800000) {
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

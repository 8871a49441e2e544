package soldenor.oflfjased.deassof.mimerel.ie.sa.jijddfowd;

import android.content.Context;

import app.media.sdk.core.module.catalog.contract.ResultParser;
import app.media.sdk.core.module.catalog.model.ContentGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import soldenor.oflfjased.deassof.mimerel.ie.sa.wsjsd.CategoryInfo;

/** The groups of a catalog answer: each top category of "data" is a group of its type, its sub-categories the items. */
public final class GroupListParser implements ResultParser {
    private final CategoryListParser categories;

    public GroupListParser(Context context) {
        categories = new CategoryListParser(context);
    }

    @Override
    public List<ContentGroup> parse(JSONObject jsonObject, boolean saveToCache) {
        List<ContentGroup> groups = new ArrayList<>();
        for (CategoryInfo group : categories.parse(jsonObject, saveToCache)) {
            groups.add(new ContentGroup(group.classifyId, group.children));
        }
        return groups;
    }
}

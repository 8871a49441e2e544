package app.media.sdk.core.module.catalog.contract;

import app.media.sdk.core.module.catalog.model.ContentGroup;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import soldenor.oflfjased.deassof.mimerel.ie.sa.mimerel.ItemParser;

/** Turns a catalog answer into its content groups. */
public interface ResultParser extends ItemParser {
    @Override
    List<ContentGroup> parse(JSONObject jsonObject, boolean saveToCache) throws JSONException;
}

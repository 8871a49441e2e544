package core.editor.base.feature.sticker;

import android.content.Context;

import app.module.core.ui.analytics.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up the shared sticker module: the filler of its requests' base info and the tracker it
 * reports to.
 */
public final class StickerModule {

    private static StickerModule instance;

    private final Context context;
    private final Parser parser;
    private final EventTracker adapter;

    private StickerModule(Context context, Parser parser, EventTracker adapter) {
        this.context = context;
        this.parser = parser;
        this.adapter = adapter;
    }

    /** Fills the base info of a sticker request. */
    public interface Parser {
        void fill(JSONObject info) throws JSONException;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private Parser parser;
        private EventTracker adapter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setParser(Parser parser) {
            this.parser = parser;
            return this;
        }

        public Builder setAdapter(EventTracker adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Makes this the shared module; throws when the parser is missing. */
        public void build() throws Exception {
            if (parser == null) {
                throw new Exception("sticker parser must not be null");
            }
            instance = new StickerModule(context.getApplicationContext(), parser, adapter);
        }
    }
}

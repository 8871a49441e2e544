package app.feature.main.home.helper;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.filter.camera.common.pref.CommonSharedPrefs;

import app.core.base.common.StringDecoder;

import jalrito.wslo.deassof.Api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchHistory {
    public static final String PREFS_NAME = StringDecoder.decode("");
    public static final String KEY_HISTORY = StringDecoder.decode("");
    public static final SearchHistory INSTANCE = new SearchHistory();
    public static List<String> history = new ArrayList();

    static {
        INSTANCE.load();
    }

    // Keeps the four most recent queries, newest first
    public final void add(String query) {
        Intrinsics.checkNotNullParameter(query, StringDecoder.decode(""));
        history.add(0, query);
        if (history.size() > 4) {
            List<String> secure = history;
            secure.remove(secure.size() - 1);
        }
        save();
    }

    public final void save() {
        String result = "";
        Iterator it = history.iterator();
        while (it.hasNext()) {
            String it2 = (String) it.next();
            result = result + StringDecoder.decode("") + it2;
        }
        CommonSharedPrefs.writeString(PREFS_NAME, Api.getContext(), KEY_HISTORY, result);
    }

    public final void load() {
        history.clear();
        String historyStr = CommonSharedPrefs.readString(PREFS_NAME, Api.getContext(), KEY_HISTORY, "");
        Intrinsics.checkNotNullExpressionValue(historyStr, StringDecoder.decode(""));
        String[] chileds_name = {StringDecoder.decode("")};
        for (String it : StringsKt.split(historyStr, chileds_name, false, 0)) {
            if (it.length() > 0) {
                history.add(it);
            }
        }
    }
}

/*
 * Loads a JSON array of puzzle entries from the remote-config stream "picu_puzzle_bg.json", keeps
 * the entries that pass filtering, and serves each entry's id and two urls by index. The first
 * getInstance call builds the single instance, and its constructor runs loadPuzzleData. That
 * method reads the stream into one string, parses it, and passes the array to filterItems, which
 * replaces arr with the kept entries. If reading or parsing throws, the exception is swallowed and
 * arr stays null. In that case getCount returns 0 and every getter returns "".
 */
package app.main.core.feature.puzzle.data;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import jalrito.dosf.deassof.RemoteConfig;
import jalrito.wslo.deassof.Api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PuzzleRepository {
    /**
     * Created on the first getInstance call, so that call reads and parses the data on the calling
     * thread.
     */
    public static volatile PuzzleRepository instance;
    /**
     * While filterItems runs, this holds the raw parsed array so the getters can read raw entries;
     * afterwards it holds only the kept entries.
     */
    public JSONArray arr;

    public PuzzleRepository() {
        loadPuzzleData();
    }

    public static synchronized PuzzleRepository getInstance() {
        if (instance == null) {
            synchronized (PuzzleRepository.class) {
                if (instance == null) {
                    instance = new PuzzleRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Returns "" when arr is null, when the value is empty, or when getJSONObject or getString
     * throws because the entry is not an object or has no "id" key.
     */
    public String getId(int i) {
        if (arr == null) return "";
        try {
            String value = arr.getJSONObject(i).getString("id");
            boolean empty = TextUtils.isEmpty(value);
            if (empty) {
                return "";
            }
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decodes with the platform default charset because no charset is given; the caller owns the
     * stream and closes it.
     */
    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        // Lines are joined without separators, and reading stops at the end of the stream.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            content.append(line);
        }

        return content.toString();
    }

    public int getCount() {
        if (arr == null) return 0;
        return arr.length();
    }

    /**
     * Catches every exception from opening, reading or parsing. A missing stream or malformed JSON
     * therefore only leaves arr unset.
     */
    public final void loadPuzzleData() {
        Application application = Api.getApplication();
        InputStream inputStream = null;
        try {
            inputStream = RemoteConfig.INSTANCE.openStream("picu_puzzle_bg.json");
            String jsonContent = readStream(inputStream);
            JSONArray jsonArray = new JSONArray(jsonContent);
            filterItems(jsonArray, application);
        } catch (Exception e) {
        } finally {
            // Closed in finally so the stream is released whether or not parsing succeeded; a
            // failing close is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    // Keeps only entries with a unique id between 100000 and 200000 and both urls set.
    public final void filterItems(JSONArray jsonArray, Context context) {
        if (jsonArray == null) return;
        // Must be assigned before the loop because getId, getPUrl and getOUrl index into this.arr,
        // not into the parameter.
        this.arr = jsonArray;
        JSONArray validItems = new JSONArray();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            String id = getId(i);
            String puzzleUrl = getPUrl(i);
            String originalUrl = getOUrl(i);
            int idValue;
            try {
                // A non-numeric id, including the "" returned for a missing id, throws here and
                // the entry is skipped.
                idValue = Integer.parseInt(id);
            } catch (NumberFormatException e) {
                continue;
            }

            // Example: ids "150000", "150000", "99999" in order give one kept entry; the second is
            // a duplicate and the third is below 100000.
            if (ids.contains(id) || TextUtils.isEmpty(id) || TextUtils.isEmpty(puzzleUrl) || TextUtils.isEmpty(originalUrl) || idValue < 100000 || idValue > 200000) {
                continue;
            }

            try {
                // Copies the original entry object, so kept entries keep all their fields and
                // their original relative order.
                validItems.put(jsonArray.get(i));
                ids.add(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // From here on, indices passed to the getters refer to positions in the filtered array,
        // not the raw JSON.
        this.arr = validItems;
    }

    /**
     * Same rules as getId, applied to the "o_url" key.
     */
    public String getOUrl(int i) {
        if (arr == null) return "";
        try {
            String value = arr.getJSONObject(i).getString("o_url");
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same rules as getId, applied to the "p_url" key.
     */
    public String getPUrl(int i) {
        if (arr == null) return "";
        try {
            String value = arr.getJSONObject(i).getString("p_url");
            if (TextUtils.isEmpty(value)) {
                return "";
            }
            return value;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}

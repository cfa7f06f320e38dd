package results;

import com.example.search.model.HotWordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text files of the search screen: the top sites (one per line) and the hot words.
 */
public final class CoroutineResults {
    private CoroutineResults() {
    }

    public static List<String> parseLines(String text) {
        List<String> lines = new ArrayList<>();
        if (text == null) {
            return lines;
        }
        for (String line : text.split("\\r?\\n")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                lines.add(trimmed);
            }
        }
        return lines;
    }

    /**
     * The hot words of the search screen from the text of HotWord.txt: a JSON array of objects
     * with the fields of HotWordInfo. Unreadable text gives none.
     */
    public static List parse(String text) {
        List<HotWordInfo> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                HotWordInfo info = new HotWordInfo();
                info.word = item.optString("word");
                info.url = item.optString("url");
                info.icon = item.optString("icon");
                info.desc = item.optString("desc");
                info.type = item.optString("type");
                info.tag = item.optString("tag");
                info.source = item.optString("source");
                info.clickUrl = item.optString("clickUrl");
                info.extra = item.optString("extra");
                words.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }
}

// Stand-in for Firebase Auth's internal JSON reader (firebase-auth, not served here): the
// ParcelableAuthConfig turns a JSON object text into a Map with it. Text that is not a JSON object
// gives an empty map.
package firebase.auth.internal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MapParser {
    public static Map<String, Object> parse(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException notAnObject) {
            return new HashMap<>();
        }
        return map;
    }
}

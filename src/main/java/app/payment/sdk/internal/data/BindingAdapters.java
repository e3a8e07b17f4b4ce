package app.payment.sdk.internal.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads fields of a JSON body. An absent or JSON-null field reads as null unless it is required;
 * an empty one is refused only when nonEmpty is asked.
 */
public class BindingAdapters {

    public static String readString(JSONObject json, String key, boolean required, boolean nonEmpty) throws JSONException {
        String value = json.isNull(key) ? null : json.getString(key);
        check(key, value == null, value != null && value.isEmpty(), required, nonEmpty);
        return value;
    }

    public static JSONArray readArray(JSONObject json, String key, boolean required, boolean nonEmpty) throws JSONException {
        JSONArray value = json.isNull(key) ? null : json.getJSONArray(key);
        check(key, value == null, value != null && value.length() == 0, required, nonEmpty);
        return value;
    }

    private static void check(String key, boolean absent, boolean empty, boolean required, boolean nonEmpty) throws JSONException {
        if ((absent && required) || (empty && nonEmpty)) {
            throw new JSONException("Missing value for " + key);
        }
    }
}

package app.payment.model;

import app.payment.sdk.internal.data.SessionData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model built from JSON for a session. Subclasses set themselves up in init, which takes the JSON
 * they are built from under the extras key AbstractJson.
 */
public abstract class BaseJsonModel {

    public abstract void init(SessionData session, SessionData.Extras extras);

    /**
     * Builds a model of the given type from JSON text: the parsed object goes to init as the
     * AbstractJson extra, with the same session.
     */
    public static <T extends BaseJsonModel> T fromJson(String json, SessionData session, Class<T> type) {
        T model;
        try {
            model = type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(type.getName() + " needs a public no-argument constructor", e);
        }
        SessionData.Extras extras = new SessionData.Extras();
        extras.put("AbstractJson", session.parseJson(json));
        model.init(session, extras);
        return model;
    }

    /**
     * The entry at index, with JSON null read as null.
     */
    public static Object getItem(JSONArray array, int index) {
        Object item = array.opt(index);
        return item == JSONObject.NULL ? null : item;
    }

    public static void setString(JSONObject json, SessionData session, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

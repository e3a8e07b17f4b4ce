/*
 * Turns a JSON body into a url and a list of ParamItem events, each built with the given session
 * from one object in the "params" array.
 */
package app.payment.model;

import app.payment.sdk.internal.data.BindingAdapters;
import app.payment.sdk.internal.data.SessionData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceRequest {

    public List<ParamItem> params;
    public String url;

    public static ServiceRequest parse(String body, SessionData session) throws JSONException {
        // Malformed body text throws JSONException to the caller.
        JSONObject json = new JSONObject(body);
        ServiceRequest sr = new ServiceRequest();
        List<ParamItem> items = new ArrayList<>();

        sr.url = BindingAdapters.readString(json, "url", false, false);
        JSONArray array = BindingAdapters.readArray(json,"params", false, false);
        // A missing or empty array leaves params as an empty list, never null; an array with three
        // objects gives three ParamItems in array order.
        if(array != null && array.length() > 0) {
            for(int i = 0; i < array.length(); ++i) {
                JSONObject item = (JSONObject)BaseJsonModel.getItem(array,i);
                // Elements that getItem returns as null are skipped rather than added.
                if(item != null) {
                    ParamItem pi = (ParamItem) BaseJsonModel.fromJson(item.toString(),session, ParamItem.class);
                    items.add(pi);
                }
            }
        }
        sr.params = items;

        return sr;
    }
}

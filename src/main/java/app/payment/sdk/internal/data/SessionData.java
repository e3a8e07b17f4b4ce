package app.payment.sdk.internal.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment session that event models are built for and carry along when parceled.
 */
public class SessionData implements Parcelable {

    /**
     * Named values handed to a model's init, e.g. its JSON under AbstractJson.
     */
    public static class Extras extends HashMap<String, Object> {
    }

    public SessionData() {
    }

    protected SessionData(Parcel in) {
    }

    public JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SessionData> CREATOR = new Creator<SessionData>() {
        @Override
        public SessionData createFromParcel(Parcel in) {
            return new SessionData(in);
        }

        @Override
        public SessionData[] newArray(int size) {
            return new SessionData[size];
        }
    };
}

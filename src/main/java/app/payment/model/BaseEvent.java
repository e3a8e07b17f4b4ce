/*
 * Holds an event as a JSON payload tied to a SessionData. init either adopts a payload passed in
 * extras or starts an empty one, and putValue and getValue then read and write its keys. The
 * Parcelable members carry the session and the payload's JSON text across a Parcel. The subclasses
 * shown extend init to seed fields, or add their own parcelled values.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.internal.data.SessionData;

import java.util.Objects;

import org.json.JSONObject;

public class BaseEvent extends BaseJsonModel implements Parcelable {
    public SessionData session;
    public JSONObject payload;

    @Override
    public void init(SessionData session, SessionData.Extras extras) {
        this.session = session;
        // A payload passed in extras under "AbstractJson" is used directly, and on this path
        // session is not checked for null.
        if (extras != null && extras.containsKey("AbstractJson")) {
            payload = (JSONObject) extras.get("AbstractJson");
        } else {
            // Only a fresh payload demands a session; a null session throws NullPointerException
            // here.
            Objects.requireNonNull(this.session);
            payload = new JSONObject();
        }
    }

    public BaseEvent() {
    }

    /**
     * Wraps JSONException as an unchecked IllegalArgumentException so callers need not declare it;
     * payload must already exist, so init has to run first.
     */
    public void putValue(String key, Object value) {
        try {
            payload.put(key, value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The payload's value under key, or null when it has none.
     */
    public Object getValue(String key) {
        return payload.opt(key);
    }

    /**
     * Reads in the same order writeToParcel writes: session first, then the payload text, which
     * the session parses back into JSON.
     */
    public BaseEvent(Parcel in) {
        this.session = in.readParcelable(BaseEvent.class.getClassLoader());
        this.payload = this.session.parseJson(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.session, flags);
        // payload must be non-null here because it is sent as its JSON text.
        dest.writeString(this.payload.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseEvent> CREATOR = new Creator<BaseEvent>() {
        @Override
        public BaseEvent createFromParcel(Parcel in) {
            return new BaseEvent(in);
        }

        @Override
        public BaseEvent[] newArray(int size) {
            return new BaseEvent[size];
        }
    };

}

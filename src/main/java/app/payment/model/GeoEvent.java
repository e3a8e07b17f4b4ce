/*
 * Extends an event with two doubles that travel in the Parcel after the session and the payload,
 * and are not stored in the JSON.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoEvent extends BaseEvent implements Parcelable {

    public double primaryValue;
    public double secondaryValue;

    public GeoEvent() {
    }

    public GeoEvent(Parcel in) {
        // super(in) consumes the session and payload text first, so the doubles come next.
        super(in);
        this.primaryValue = in.readDouble();
        this.secondaryValue = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: session, payload text, primaryValue,
        // secondaryValue.
        dest.writeParcelable(this.session, flags);
        dest.writeString(this.payload.toString());
        dest.writeDouble(this.primaryValue);
        dest.writeDouble(this.secondaryValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GeoEvent> CREATOR = new Creator<GeoEvent>() {
        @Override
        public GeoEvent createFromParcel(Parcel in) {
            return new GeoEvent(in);
        }

        @Override
        public GeoEvent[] newArray(int size) {
            return new GeoEvent[size];
        }
    };
}

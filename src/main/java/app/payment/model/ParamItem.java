/*
 * Event subtype for one entry of a request's params array; it parcels only the session and the
 * payload's JSON text.
 */
package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParamItem extends BaseEvent implements Parcelable {

    public ParamItem() {
    }

    public ParamItem(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as BaseEvent writes it, so super(in) reads it back correctly.
        dest.writeParcelable(this.session, flags);
        dest.writeString(this.payload.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParamItem> CREATOR = new Creator<ParamItem>() {
        @Override
        public ParamItem createFromParcel(Parcel in) {
            return new ParamItem(in);
        }

        @Override
        public ParamItem[] newArray(int size) {
            return new ParamItem[size];
        }
    };
}

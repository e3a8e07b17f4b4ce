package app.payment.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.payment.sdk.internal.data.SessionData;

/**
 * How a caller of the payment event models uses them: builds an event for its session (with a
 * payload of its own under AbstractJson, if any) and hands it on in a Parcel.
 */
final class PaymentEventsExample {

    static <T extends BaseEvent> T build(Class<T> type, SessionData session, SessionData.Extras extras) throws Exception {
        T event = type.getDeclaredConstructor().newInstance();
        event.init(session, extras);
        return event;
    }

    static <T extends BaseEvent> T handOn(BaseEvent event, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

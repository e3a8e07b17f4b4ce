/*
 * Seeds a batch payload with the current time and an empty "events" array.
 */
package app.payment.model;

import app.payment.sdk.internal.data.SessionData;

import java.util.Objects;

import org.json.JSONArray;

public class SdkEventBatch extends BaseEvent {

    @Override
    public void init(SessionData session, SessionData.Extras extras) {
        super.init(session, extras);
        // Overwrites any "currentSdkTime" or "events" already present in an adopted payload.
        putValue("currentSdkTime", System.currentTimeMillis());
        Objects.requireNonNull(session);
        putValue("events", new JSONArray());
    }
}

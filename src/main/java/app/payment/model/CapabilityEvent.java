/*
 * Seeds its payload with a "data" object and an "eventTime" timestamp in milliseconds.
 */
package app.payment.model;

import app.payment.sdk.internal.data.SessionData;

import java.util.Objects;

import org.json.JSONObject;

public class CapabilityEvent extends BaseEvent {
    @Override
    public void init(SessionData session, SessionData.Extras extras) {
        // super.init must run first so that payload exists before the puts.
        super.init(session, extras);
        Objects.requireNonNull(session);
        // put replaces these keys if an adopted payload already had them.
        putValue("data", new JSONObject());
        putValue("eventTime", System.currentTimeMillis());

        boolean intentSupported = true;
        // Writes the text "true" into the "data" object that was just stored.
        BaseJsonModel.setString((JSONObject) getValue("data"), this.session, "intentSupported", String.valueOf(intentSupported));
    }
}

/*
 * Robolectric test that builds payment events through PaymentEventsExample and checks the fields
 * init fills from the session and from an optional AbstractJson payload. It round-trips some
 * events through a Parcel with their CREATOR and parses a ServiceRequest from JSON.
 */
package app.payment.model;

import static app.payment.model.PaymentEventsExample.build;
import static app.payment.model.PaymentEventsExample.handOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.payment.sdk.internal.data.SessionData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentEventsTest {

    @Test
    public void eventsBuildParcelAndParse() throws Exception {
        SessionData session = new SessionData();
        SessionData.Extras extras = new SessionData.Extras();
        // The AbstractJson payload supplies the packageName that AppInfo and GeoEvent report
        // below. SdkEventBatch, built with the same extras, still reports an empty events array.
        extras.put("AbstractJson", new JSONObject("{\"packageName\":\"com.bank.app\",\"events\":[1]}"));

        CapabilityEvent capability = build(CapabilityEvent.class, session, null);
        assertEquals("true", ((JSONObject) capability.getValue("data")).getString("intentSupported"));
        assertTrue(capability.getValue("eventTime") instanceof Long);
        SdkEventBatch batch = build(SdkEventBatch.class, session, extras);
        assertEquals(0, ((JSONArray) batch.getValue("events")).length());
        assertEquals("com.bank.app", build(AppInfo.class, session, extras).getPackageName());

        ResultEvent result = build(ResultEvent.class, session, null);
        result.setSuccess(true);
        // Read back through the base CREATOR, the result still keeps its session and its success
        // flag as a plain BaseEvent.
        BaseEvent resultBack = handOn(result, BaseEvent.CREATOR);
        assertNotNull(resultBack.session);
        assertEquals(true, resultBack.getValue("success"));
        GeoEvent geo = build(GeoEvent.class, session, extras);
        geo.primaryValue = 12.5;
        geo.secondaryValue = 77.25;
        GeoEvent geoBack = handOn(geo, GeoEvent.CREATOR);
        assertEquals(77.25, geoBack.secondaryValue, 0);
        assertEquals("com.bank.app", geoBack.getValue("packageName"));

        // The null entry in params is skipped, so three entries give two items, and index 1 is the
        // one with k equal to b. A body without params gives an empty list, not null.
        ServiceRequest request = ServiceRequest.parse("{\"url\":\"https://pay.example/s\",\"params\":[{\"k\":\"a\"},null,{\"k\":\"b\"}]}", session);
        assertEquals("https://pay.example/s", request.url);
        assertEquals(2, request.params.size());
        assertEquals("b", handOn(request.params.get(1), ParamItem.CREATOR).getValue("k"));
        assertTrue(ServiceRequest.parse("{\"url\":\"x\"}", session).params.isEmpty());
    }
}

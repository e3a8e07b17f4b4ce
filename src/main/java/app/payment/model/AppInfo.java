/*
 * Reads "packageName" from the payload; a non-string value there throws ClassCastException.
 */
package app.payment.model;

public class AppInfo extends BaseEvent {
    public String getPackageName() {
        return (String) getValue("packageName");
    }
}

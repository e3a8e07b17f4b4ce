/*
 * Event that records an outcome as a boolean under "success".
 */
package app.payment.model;

public class ResultEvent extends BaseEvent {

    public void setSuccess(boolean success) {
        // A later call replaces any earlier value.
        putValue("success", success);
    }
}

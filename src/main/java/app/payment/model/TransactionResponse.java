/*
 * Plain holder for five transaction string fields.
 */
package app.payment.model;

public class TransactionResponse {
    public String txnRef;
    public String txnId;
    public String status;
    public String response;
    public String responseCode;

    @Override
    public String toString() {
        // Fields print in this order: response, status, txnRef, txnId, responseCode; a null field
        // prints as "null".
        return "response:"+response +" :: status:"+status+ " :: txnRef: "+txnRef + " :: txnId"+txnId + " :: responseCode"+responseCode;
    }
}

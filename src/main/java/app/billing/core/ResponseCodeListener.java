/*
 * Callback that receives only an integer response code from an operation.
 */
package app.billing.core;

public interface ResponseCodeListener {
    void onResponseCode(int responseCode);
}

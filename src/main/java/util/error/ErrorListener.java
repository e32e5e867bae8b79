/*
 * Callback pair receiving exceptions, split into errors and warnings.
 */
package util.error;

public interface ErrorListener
{
    void onError(Exception exception);
    void onWarning(Exception exception);
}

/*
 * A single-method callback, so callers can pass a lambda.
 */
package deviceid;

/** Receives the advertising id (OAID) once it is known; "" when the device has none. */
public interface AdIdCallback {
    void onAdIdResult(String id);
}

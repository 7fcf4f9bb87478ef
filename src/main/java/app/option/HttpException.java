/*
 * An IOException whose message has the status code appended, e.g. "Timeout" with 504 becomes
 * "Timeout, status code: 504", and which keeps the cause.
 */
package app.option;

import java.io.IOException;

public final class HttpException extends IOException {
    public HttpException(String message, int statusCode, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}

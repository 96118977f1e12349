/*
 * Unchecked exception that carries an int callbackName and the underlying failure. getCause
 * returns the stored cause field, the same Throwable that is also handed to the superclass.
 */
package app.database;

import app.runnable.StringUtils;

public final class DatabaseException extends RuntimeException {
    public final int callbackName;
    public final Throwable cause;

    public DatabaseException(int callbackName, Throwable cause) {
        super(cause);
        StringUtils.checkParameter(callbackName, "callbackName");
        this.callbackName = callbackName;
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}

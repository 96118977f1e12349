/*
 * Checked exception that carries only a message, with no cause.
 */
package auth.internal;

public final class TokenException extends Exception {
    public TokenException(String message) {
        super(message);
    }
}

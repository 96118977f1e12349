package auth.internal;

import auth.internal.j_2;

/**
 * Joins j_2 and SignInCallback into one type and adds no members.
 */
public interface SignInListener extends j_2, SignInCallback {
}

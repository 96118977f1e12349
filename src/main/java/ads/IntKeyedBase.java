/*
 * Subclass of ProfileInstallerCallback that only passes its int to the parent constructor.
 */
package ads;

import app.profile.ProfileInstallerCallback;

public final class IntKeyedBase extends ProfileInstallerCallback {
    public IntKeyedBase(int value) {
        super(value);
    }
}

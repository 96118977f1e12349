/* Stand-in for a shrunk SDK internal that app.cache3.CacheManager creates (its real class is not known): it keeps the two values it is made with. */
package app.input;

public final class InputConnectionControl {
    public final int mode;
    public final boolean enabled;

    public InputConnectionControl(int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }
}

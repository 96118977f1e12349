/* Stand-in for a shrunk fragment-library class that app.profile.ProfileInstallerCallback takes and ignores (its real class is not known). */
package androidx.fragment.app;

public final class l0_2 {
}

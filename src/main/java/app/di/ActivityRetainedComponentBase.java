package app.di;

/**
 * Has no members of its own. It only groups the listed interfaces.
 */
public abstract class ActivityRetainedComponentBase implements Zb.a_2, dc.a_2, dc.e_2, fc.a_2 {
}

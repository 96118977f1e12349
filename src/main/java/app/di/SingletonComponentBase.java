package app.di;

/**
 * Has no members of its own. It only groups the listed interfaces.
 */
public abstract class SingletonComponentBase implements cc.e_2, fc.a_2 {
}

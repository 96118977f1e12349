/*
 * Abstract DrawableRes subclass that requires each subclass to supply its AdvertingDomainMapper
 * screen state.
 */
package app.screen;

public abstract class ScopedComponent extends DrawableRes {

    public abstract AdvertingDomainMapper getScreenState();

}

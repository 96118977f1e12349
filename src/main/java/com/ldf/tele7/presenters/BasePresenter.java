/*
 * Declares subscribe and unsubscribe, the two calls each implementing presenter provides.
 */
package com.ldf.tele7.presenters;

public interface BasePresenter {

    void subscribe();
    void unsubscribe();
}

/*
 * Extends MvpView and adds no methods, so it only marks a type.
 */
package com.ldf.tele7.mvpView;

public interface PagerView extends MvpView {

}

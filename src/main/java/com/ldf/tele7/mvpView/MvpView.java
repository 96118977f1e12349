/*
 * Interface with no methods; implementing it adds no obligations to a class.
 */
package com.ldf.tele7.mvpView;

public interface MvpView {

}

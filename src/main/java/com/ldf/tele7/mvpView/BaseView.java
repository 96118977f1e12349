/*
 * Generic interface that declares no methods, so implementing it requires nothing.
 */
package com.ldf.tele7.mvpView;

public interface BaseView<T> {
}

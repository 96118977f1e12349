/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.ldf.tele7.presenters;

public class MasterFragmentPresenter {
    
}

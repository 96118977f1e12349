/*
 * Contract for scroll views that refresh their state and take a ScrollViewProgrammeInterface.
 */
package com.ldf.tele7.custom;

public interface EnhancedScrollView {

    void refreshState();

    void setInterArticle(ScrollViewProgrammeInterface interArticle);

}

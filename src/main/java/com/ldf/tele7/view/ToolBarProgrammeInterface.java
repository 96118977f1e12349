/*
 * Declares toolbar callbacks: request a fade after a delay, lock fading, and refresh state.
 */
package com.ldf.tele7.view;

public interface ToolBarProgrammeInterface {

	void requestFadeToolbar(int newDelay);
	void lockFadeToolBar(boolean b);

	void refreshState();

}

package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.memberchart.client.mvp.BirthEventView;

public class BirthEventHelper {

	/**
	 * Sets the close message first, then shows the window, then shows the reason selector before
	 * focusing it.
	 */
	public static void openCloseEventWindow(BirthEventView view) {
    	// Open the Close Event Window
    	view.setCloseWindowMessageLabelContents("You are about to save and close the Event.");
    	
    	// Now Show the Close Event window and focus in on the Code
		view.showCloseEventWindow();
		
		view.showCloseReasonSelector();
		view.focusInCloseEventWindowReasonItem();
	}
	
}

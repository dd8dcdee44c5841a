/*
 * Contract for editors that add their error messages to a caller-supplied list.
 */
package com.cyvaro.common.client.mvp.widget;

import java.util.ArrayList;

public interface FieldEditor{
	
	void appendErrorMessages(ArrayList<String> errorMessages);
	
}

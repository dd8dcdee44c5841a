package com.cyvaro.common.client.mvp.widget;

import java.util.ArrayList;

/**
 * Visual components that need the ability to validate their entries must implement this interface. <br>
 * This interface is related to dialogs that have client side validation code. <br>
 * The method contains the logic for validating the form items and returning the results. <br>
 * The validate method can be called by a simple handler associated with the
 * ok button.
 */

public interface CanValidate
{
	/**
	 * Returns the validation messages for the entries; the ok handler can use this list to decide
	 * whether to proceed.
	 */
	public ArrayList<String> validate();
}

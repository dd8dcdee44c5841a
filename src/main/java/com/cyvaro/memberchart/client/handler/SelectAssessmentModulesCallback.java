/*
 * Callback that receives either the selected modules as a string map, or a cancel.
 */
package com.cyvaro.memberchart.client.handler;

import java.util.HashMap;

public interface SelectAssessmentModulesCallback {
	public void onCreate(HashMap<String, String> selectedModules);
	public void onCancel();
}

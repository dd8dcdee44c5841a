/*
 * Callback contract invoked when an assessment pane is put in view mode.
 */
package com.cyvaro.memberchart.client.core;

import com.google.gwt.event.shared.EventHandler;

public interface AssessmentInViewModeHandler extends EventHandler {
	public void onAssessmentInViewMode(final AssessmentInViewModeEvent event);
}

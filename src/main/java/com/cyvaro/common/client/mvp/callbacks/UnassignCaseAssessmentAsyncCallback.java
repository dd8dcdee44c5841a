/*
 * A callback for unassigning a case assessment. Its success path only runs the base-class
 * handling, and failures use BaseAsyncCallback's own onFailure.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.cyvaro.common.shared.service.action.UnassignCaseAssessmentResponse;

public final class UnassignCaseAssessmentAsyncCallback extends BaseAsyncCallback<UnassignCaseAssessmentResponse>
{
	@Override
	public void onSuccess(UnassignCaseAssessmentResponse result) {
		super.onSuccess(result);		
	}

	@Override
	public String getHumanDescription() {
		return "Unassign Case Assessment";
	}
}

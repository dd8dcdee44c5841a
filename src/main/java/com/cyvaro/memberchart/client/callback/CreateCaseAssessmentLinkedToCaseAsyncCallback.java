/*
 * Callback for creating a case assessment; success does only the base handling, and failure uses
 * the inherited onFailure, which is not overridden.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CreateCaseAssessmentResponse;

public final class CreateCaseAssessmentLinkedToCaseAsyncCallback extends BaseAsyncCallback<CreateCaseAssessmentResponse> {
			
	public void onSuccess(CreateCaseAssessmentResponse result) {
		super.onSuccess(result);
	}

	public String getHumanDescription() {
		return "Create Case Assessment";
	}
	
	
}

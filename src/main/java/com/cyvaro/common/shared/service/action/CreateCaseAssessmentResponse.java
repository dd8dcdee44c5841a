package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * Has no fields of its own; success and any error come back in the inherited fields.
 */
public class CreateCaseAssessmentResponse extends AbstractResponse implements IsSerializable 
{

	/**
	 * If you need to return anything here then create a constructor like: <br><br>
	 * CreateCaseAssessmentResponse(IsSerializable response) { this.response = response; }<br><br>
	 * and an accessor getResponse<br><br> 
	 * 
	 * We don't need anything if the server works, we have a getDebugString that will be used if there is an error
	 */
}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

/**
 * View for a member's medical claims.
 *
 */
public interface MedicalClaimsView extends View {

	/**
	 * @param presenter the presenter to set
	 */
	void setPresenter(MedicalClaimsPresenter presenter);
}

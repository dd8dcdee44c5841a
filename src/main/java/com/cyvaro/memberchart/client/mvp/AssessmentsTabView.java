package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

/**
 * This interface represents the view for the assessments tab.
 */
public interface AssessmentsTabView extends View
{

	/**
	 * @param presenter
	 */
	void setPresenter(AssessmentsTabPresenter presenter);
	
	/**
	 * Expected to reload data after the presenter clears its model.
	 */
	void refresh();

}

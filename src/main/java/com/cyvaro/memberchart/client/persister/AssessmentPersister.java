/*
 * Saving an assessment is handed entirely to the presenter's saveAssessment; persist then reports
 * success regardless, and cancelEdit does nothing.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.memberchart.client.mvp.AssessmentPresenterImpl;

/**
 * Assessment persister
 * 
 */
public class AssessmentPersister implements Persister {
	private final AssessmentPresenterImpl _presenter;
	
	/**
	 * Create a persister for assessment
	 * @param presenter Assessment presenter
	 */
	public AssessmentPersister(AssessmentPresenterImpl presenter) {
		_presenter = presenter;
	}
	
	@Override
	public boolean persist() {
		_presenter.saveAssessment();
		
		// True is returned unconditionally, so a caller cannot learn from it whether the save
		// worked.
		return true;
	}

	@Override
	public void cancelEdit() {
		
	}

}

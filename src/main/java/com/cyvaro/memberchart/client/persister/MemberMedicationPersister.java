/*
 * Saving medications is delegated entirely to the view's saveMedications; persist always reports
 * true and cancelEdit does nothing.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.memberchart.client.mvp.MemberMedicationViewImpl;

/**
 * Member medication persister
 * 
 */
public class MemberMedicationPersister implements Persister {
	
	MemberMedicationViewImpl view;
	
	public MemberMedicationPersister(final MemberMedicationViewImpl view) {
		this.view = view;
	}

	/**
	 * Saves the medications through the view
	 */
	@Override
	public boolean persist() {
		view.saveMedications();
		// True does not reflect whether the medications were saved.
		return true;
	}

	@Override
	public void cancelEdit() {
		
	}
}

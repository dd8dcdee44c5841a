package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.memberchart.client.mvp.CarePlanView;

/**
 * Care plan persister
 */
public class CarePlanPersister implements Persister {
	private final CarePlanView _view;
	
	/**
	 * Create a persister for care plan
	 * @param view Care plan view
	 */
	public CarePlanPersister(CarePlanView view) {
		_view = view;
	}
	
	@Override
	public boolean persist() {
		// The view saves the care plan itself and is passed null; persist always returns true.
		_view.saveCarePlan(null);
		
		return true;
	}

	@Override
	public void cancelEdit() {		
	}

}

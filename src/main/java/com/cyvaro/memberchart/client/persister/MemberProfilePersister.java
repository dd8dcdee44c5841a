package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.cyvaro.memberchart.client.mvp.MemberProfileView;

import java.util.ArrayList;

/**
 * Persister for member profile data; it validates the view, then hands saving to the presenter.
 */
public class MemberProfilePersister implements Persister {
	private MemberProfileView _view;
	private MemberProfilePresenter _presenter;

	/**
	 * Create This Persister
	 * @param view
	 * @param presenter 
	 */
	public MemberProfilePersister(MemberProfileView view, MemberProfilePresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	/**
	 * Validates the view and, if valid, saves its data
	 */
	@Override
	public boolean persist() {
		ArrayList<String> messageList = _view.validate();
		// The result depends only on validation; save always returns true and both branches below
		// it are empty.
		boolean isValid = messageList.isEmpty() ? true : false;
		if (isValid) {
			if (!this.save()) {
			} else {
			}
		}
		return isValid;
	}
	
	
	/**
	 * cancel
	 */
	@Override
	public void cancelEdit() {
	}

	/**
	 * Saves the member's demographic data through the presenter
	 */
	public boolean save() {
		// The presenter performs the save, so this class cannot report a failure.
		_presenter.saveDemographicData();
		return true;
	}
}

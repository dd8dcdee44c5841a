package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.persisters.Persister;

import java.util.ArrayList;

/**
 * Persister that either adds or updates member coverage, depending on the view's mode.
 */
public class MemberCoveragePersister implements Persister {
	private MemberCoverageView _view;
	private MemberCoveragePresenter _presenter;

	/**
	 * Create This Persister
	 * @param view		view
	 * @param presenter	presenter 
	 */
	public MemberCoveragePersister(MemberCoverageView view, MemberCoveragePresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	/**
	 * Validates the view and, if valid, saves its data
	 * @return	true or false
	 */
	@Override
	public boolean persist() {
		ArrayList<String> messageList = _view.validate();
		// Validation messages decide the return value; save always returns true, so its result
		// does not change it.
		boolean isValid = messageList.isEmpty() ? true : false;
		if (isValid) {
			if (!this.save()) {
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
	 * Adds or updates the member coverage data depending on the view's mode
	 */
	public boolean save() {
		// The view's create mode decides whether new coverage is added or the existing one
		// updated.
		if (_view.isCreateMode()) {
			_presenter.addMemberCoverageData();
		} else {
			_presenter.updateMemberCoverageData();
		}

		return true;
	}
}

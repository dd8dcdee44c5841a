package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.mvp.persisters.LockingPersister;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.AppealCreateRequest;
import com.cyvaro.common.shared.service.action.AppealUpdateRequest;
import com.cyvaro.memberchart.client.callback.AppealAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateAppealAsyncCallback;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.cyvaro.memberchart.client.mvp.helper.AppealDTOFactory;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;

import java.util.ArrayList;

/**
 * Persister for the appeal screen; save picks create or update from the appeal sequence of a DTO
 * built fresh from the view on every call.
 */
public class AppealPersister implements Persister, LockingPersister {
	private AppealView view;
	private AppealPresenter presenter;
	private boolean _createLock;

	/**
	 * Create This Persister
	 * @param view
	 * @param presenter 
	 */
	public AppealPersister(AppealView view,
			AppealPresenter presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	/**
	 * Validates the view and, if valid, saves its data and removes the locks
	 */
	@Override
	public boolean persist() {
		ArrayList<String> messageList = view.validate();
		boolean isValid = messageList.size() == 0 ? true : false;
		if (isValid) {
			isValid = this.save();
			// Locks are released only after a valid save has been dispatched; an invalid view
			// keeps them held.
			if(isValid && ((AbstractPresenter)presenter).getModel() instanceof HasLocking) {
				((AbstractPresenter<?, ?>)presenter).removeLocks();
			}
		}
		// True means only that validation passed and the request was dispatched, not that the
		// server call succeeded, since save runs asynchronously.
		return isValid;
	}
	
	
	/**
	 * cancel
	 */
	@Override
	public void cancelEdit() {
	}

	/**
	 * Populates a DTO from the view and sends it to the appeal service
	 */
	public boolean save() {
		AppealDTO dto = AppealDTOFactory.create(presenter.getMemberTabPresenter(),presenter);
		boolean isValid = view.populateToModel(dto);
		
		if(isValid) {
			// The member tab is kept open while the request is outstanding; the callbacks are
			// handed the view and presenter.
			presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));	
			// An appeal sequence of zero marks an appeal not yet stored, so it is created; any
			// other value updates the existing one.
			if(dto.getAppealSeq() == 0){//new or update
				AppealCreateRequest request = new AppealCreateRequest();
				request.setDto(dto);
				BusinessServiceFactory.getAppealBusinessService().execute(request, new AppealAsyncCallback(view, presenter));
			}else{
				AppealUpdateRequest request = new AppealUpdateRequest();
				request.setDto(dto);
				BusinessServiceFactory.getAppealBusinessService().execute(request, new UpdateAppealAsyncCallback(view, presenter));
			}
		}
		return isValid;
	}

	@Override
	public void setCreateLock(boolean createLock) {
		this._createLock = createLock;
	}

	@Override
	public boolean createLock() {
		return _createLock;
	}
}

/*
 * Saves a case close from the close-reason window. When a close reason is chosen, it uses today's
 * date as the close date, copies status, reason and the reminder choice onto the presenter's
 * model, persists through CasePersister and resets the window. The first close date is also kept
 * as the original close date and is not overwritten by later closes. Without a close reason, it
 * only shows a validation message.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.cyvaro.memberchart.client.persister.CasePersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

import java.util.Date;

public class CaseCloseReasonSaveHandler implements ClickHandler {
	private CaseView _view;
	private CasePresenterImpl _presenter;

	public CaseCloseReasonSaveHandler(CaseView view, CasePresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		if (_view.getCloseReasonCode() != null) {
			//Get a formatted date of when this case was closed 
			String closedDate =  CalendarUtil.convertDateToMMddyyyyString(new Date());

			_presenter.getModel().setCaseStatusId(_view.getStatusValue());			
			_presenter.getModel().setCloseDateAsString(closedDate);
			
			// Null or empty means the case has never been closed, so both the view and the model
			// take today's date. A case that is reopened and closed again keeps its first date.
			if ((_view.getOriginalCaseClosedDateAsString() == null) || (_view.getOriginalCaseClosedDateAsString().isEmpty())){
				//This is the first time the case has been closed so save this date as the original close date.
				_view.setOriginalCaseClosedDateAsString(closedDate);
				_presenter.getModel().setOriginalCaseClosedDateAsString(closedDate);
			}
			
			if (_view.getCloseReasonCode() != null) {
				_presenter.getModel().setCloseReasonId(_view.getCloseReasonCode());			
			}
			// A null reminder choice leaves the model's earlier setting in place.
			if (_view.getCloseWindowRemoveRemindersValue() != null) {
				_presenter.getModel().setWhetherToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());							
			}

			CasePersister persister = new CasePersister(_view, _presenter);
			
			persister.persist();
			
			// The window is reset only after persist has been called.
			_view.resetCloseEventWindow();
		} else {
			String title = TerminologyHelper.adjustForTerminology("Case Validation Error");
			String message = TerminologyHelper.adjustForTerminology("Close reason is a required field.<br/><br/>Please select a close reason.");
			this._view.say(title, message);				
		}
	}
}

/*
 * Handles cancel on the modify-admission-date confirmation window. It resets the actual admission
 * date on the parent admission view's pre-auth, discharge and review tabs to the first review
 * row's from date, then hides the window.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenter;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowView;
import com.cyvaro.memberchart.client.widget.ReviewDetailGrid;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class ModifyAdmissionDateCancelButtonHandler implements ClickHandler {
	private final ModifyAdmissionDateConfirmationWindowView _view;
	private ModifyAdmissionDateConfirmationWindowPresenter _presenter;

	public ModifyAdmissionDateCancelButtonHandler(ModifyAdmissionDateConfirmationWindowView view, ModifyAdmissionDateConfirmationWindowPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		
		AdmissionEventView parentView = _view.getParentView();	
		ReviewDetailGrid reviewDetailGrid = parentView.getReviewDetailGrid();	
		ListGridRecord[] listGridRecordArray = reviewDetailGrid.getRecords();
		// With no review rows there is no earlier date to restore, so the date items keep what was
		// entered and the window just closes.
		if(listGridRecordArray != null && listGridRecordArray.length > 0) {
			ListGridRecord initialRecord = listGridRecordArray[0];
			// The first row's "fromDate" is treated as the original admission date, and all three
			// tab items get it so they stay in step.
			Date initialFromDate = initialRecord.getAttributeAsDate("fromDate");
			
			// the users have canceled.  set the admission date back to the original value in each tab.
			parentView.getPreAuthTabActualAdmissionDateItem().setValue(initialFromDate);
			parentView.getDischargeTabActualAdmissionDateItem().setValue(initialFromDate);
			parentView.getReviewTabActualAdmissionDateItem().setValue(initialFromDate);
		}
		
		_view.hide();
	
	}

}

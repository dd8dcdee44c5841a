package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.GetMemberSavingsProfileRequest;
import com.cyvaro.memberchart.client.callback.MemberSavingsGetDetailAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * This class is called for each action of the members savings listgrid panel. Each action type needs to simply call the
 * appropriate methods of the parentview to perform the required operation.
 *
 */
public final class MemberSavingsClickHandler implements ClickHandler {

	private MemberSavingsRecord savingsRecord;
	private MemberTabView memberTabView;
	private UIActionType actionType;

	// construct the handler with a savings record that has been selected
	public MemberSavingsClickHandler(final ListGridRecord record,
			final MemberTabView memberTabView, final UIActionType actionType) {
		// The record is optional; with null the field stays null, and delete and edit below check
		// for that while VIEW passes it on as is.
		if (record != null) {
			this.savingsRecord = (MemberSavingsRecord) record;
		}
		this.memberTabView = memberTabView;
		this.actionType = actionType;
	}

	// construct the handler without a record
	public MemberSavingsClickHandler(final MemberTabView memberTabView, final UIActionType actionType) {
		this.memberTabView = memberTabView;
		this.actionType = actionType;
	}

	@Override
	public void onClick(final ClickEvent event) {

		// Each action type is compared in turn and only the first match runs; an action type not
		// listed does nothing, and a null action type throws here.
		if (actionType.equals(UIActionType.ADD))
			memberTabView.showSavingsCreateWindowForAdd();
		// display a confirmation dialog prior to deleting a item from the list grid
		else if (actionType.equals(UIActionType.DELETE)) {
			ConfirmationDialog.confirm("Delete Savings",
					"Please confirm the deletion of the selected savings.",
					new BooleanCallback() {
						@Override
						public void execute(Boolean value) {
							// The dialog result is unboxed, so a null result would throw; delete
							// runs only on confirm and only when a record was given.
							if (value && savingsRecord != null) {
								memberTabView.deleteSavingsRecord(savingsRecord);
							}
						}
					});
		} else if (actionType.equals(UIActionType.EDIT)) {
			// Without a record the request goes out with a null case sequence and none of the
			// record fields set.
			Integer caseSeq = null;
			GetMemberSavingsProfileRequest request = new GetMemberSavingsProfileRequest();
			request.setRequestType(GetMemberSavingsProfileRequest.SavingsRequestType.CASE_SAVINGS_DETAIL);
			
			if(savingsRecord != null) {
				
				// A null comment or any text other than these four fixed labels marks a master
				// entry; the match is exact and case sensitive.
				boolean forMasterEntry =  savingsRecord.getSavingsComments() == null || (
						(!savingsRecord.getSavingsComments().equals("Admission Cost/Savings") &&
								!savingsRecord.getSavingsComments().equals("Case Cost/Savings") && 
								!savingsRecord.getSavingsComments().equals("Intervention Savings") &&
								!savingsRecord.getSavingsComments().equals("Negotiated Savings")));
								
				request.setForMasterEntry(forMasterEntry);
				
				// set the record details on the request
				request.setMemberId(savingsRecord.getMemberId());
				request.setCaseSavingsSeq(savingsRecord.getCaseSavingsSeq());
				request.setEventSeq(savingsRecord.getEventSeq());
				request.setInterventionId(savingsRecord.getInterventionId());
				caseSeq = savingsRecord.getCaseSeq();
				
				// A record without a case sequence sends -99 rather than null, so only the
				// no-record path sends null.
				if(caseSeq == null)
					caseSeq = Constants.SYSTEM_CASE_SEQ;
			}
			
			request.setCaseSeq(caseSeq);
			
			BusinessServiceFactory.getMemberBusinessService().execute(request, new MemberSavingsGetDetailAsyncCallback(memberTabView));
		}
		// refresh the savings listgrid panel
		else if (actionType.equals(UIActionType.REFRESH)) {			
			memberTabView.refreshSavingsListgrid();						
		} 
		// cancel the create savings window 
		else if (actionType.equals(UIActionType.CANCEL))
			memberTabView.cancelSavingsCreateWindow();
		// persist the savings create window
		else if (actionType.equals(UIActionType.SAVE))
			memberTabView.persistSavingsCreateWindow();
		// display savings details
		else if (actionType.equals(UIActionType.VIEW))
			memberTabView.showSavingsDetails(savingsRecord);
		

	}

}

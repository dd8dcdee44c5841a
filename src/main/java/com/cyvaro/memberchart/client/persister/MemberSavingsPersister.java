/*
 * Validates the member savings window and sends its DTO to the member business service as an add
 * or an update, and sends removals for a selected grid record. Every request uses a
 * MemberSavingsCreateAsyncCallback bound to the member tab view, so results are handled there.
 * Validation failures send nothing and make persist return false.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.persisters.Persister;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.ActionType;
import com.cyvaro.common.shared.service.action.MemberSavingsPersistRequest;
import com.cyvaro.memberchart.client.callback.MemberSavingsCreateAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.cyvaro.memberchart.client.widget.MemberSavingsCreateWindow;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;

import java.util.ArrayList;

/**
 * Member savings persister
 * 
 */
public class MemberSavingsPersister implements Persister {
	
	private final MemberSavingsCreateWindow savingsCreateWindow;
	private final MemberTabView memberTabView;

	public MemberSavingsPersister(final MemberSavingsCreateWindow savingsCreateWindow, final MemberTabView memberTabView) {
		this.savingsCreateWindow = savingsCreateWindow;
		this.memberTabView = memberTabView;
	}
	

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.persisters.Persister#persist()
	 */
	@Override
	public boolean persist() {
		ArrayList<String> messageList = savingsCreateWindow.validate();
		if (messageList.size() == 0) {
			return save();
		}
		
		// Boolean.FALSE is unboxed to false; reached when the window's validation produced any
		// message.
		return Boolean.FALSE;
	}
	
	
	private boolean save() {
		MemberSavingsPersistDTO savingsDTO = savingsCreateWindow.getMemberSavingsDTOforSave();
		// A null DTO from the window counts as a failed save and nothing is sent.
		if (savingsDTO != null) { 
			MemberSavingsPersistRequest request = new MemberSavingsPersistRequest();
			request.setSavingsDTO(savingsDTO);
			
			//if seq exists then we doing an update otherwise we add a new one.
			if (savingsDTO.getCaseSavingsSeq() == null) { //add
				// A missing savings sequence marks a new row; only adds log a navigation audit
				// entry for the member.
				request.setSaveType(ActionType.ADD);
				
				//add audit
				NavigationAuditHelper.logNavigationAudit(savingsDTO.getMemberId(), "Closed Create Saving ");
			} else {
				request.setSaveType(ActionType.UPDATE);
			}	
			BusinessServiceFactory.getMemberBusinessService().execute(request,
						new MemberSavingsCreateAsyncCallback(memberTabView));
			// True means the request was sent; the server result arrives later in the callback.
			return true;
		} 
		return false;
	}


	public void deleteSavings(MemberSavingsRecord selectedRecord) {
		// A null selection is ignored; otherwise the record's DTO is sent with REMOVE through the
		// same callback type the saves use.
		if (selectedRecord != null) {
			MemberSavingsPersistRequest request = new MemberSavingsPersistRequest();
			request.setSavingsDTO(selectedRecord.getMemberSavingsPersistDTO());
			request.setSaveType(ActionType.REMOVE);
			BusinessServiceFactory.getMemberBusinessService().execute(request,
						new MemberSavingsCreateAsyncCallback(memberTabView));
		}
		
	}


	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.persisters.Persister#cancelEdit()
	 */
	@Override
	public void cancelEdit() {
		
	}
}

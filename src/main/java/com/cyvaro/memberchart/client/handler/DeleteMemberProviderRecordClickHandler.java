/*
 * Removes a provider from a member when a provider grid row marked for deletion is clicked. After
 * the user confirms, it builds a MemberProviderDTO holding only the member and provider ids and
 * sends a RemoveMemberProviderRequest to the member business service. On success it clears the
 * grid's cache and refetches so the row disappears; on failure it shows the server message.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.MemberProviderSearchRecord;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.RemoveMemberProviderRequest;
import com.cyvaro.common.shared.service.action.RemoveMemberProviderResponse;
import com.cyvaro.memberchart.client.widget.AllProvidersListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/**
 * The Class DeleteMemberProviderRecordClickHandler.
 * 
 */
public class DeleteMemberProviderRecordClickHandler implements RecordClickHandler {

	/**
	 * Grid refreshed after a successful removal; set once in the constructor.
	 */
	AllProvidersListGrid listGrid;
	
	public DeleteMemberProviderRecordClickHandler(AllProvidersListGrid listGrid) {
		this.listGrid = listGrid;
	}
	
	@Override
	public void onRecordClick(final RecordClickEvent event) {
		MemberProviderSearchRecord record = (MemberProviderSearchRecord) event.getRecord();
		// getDelete() is compared to "Y" without regard to case, so "y" also prompts; the record
		// must be a MemberProviderSearchRecord or the cast above throws.
		if (record.getDelete().equalsIgnoreCase("Y")) {
			SC.ask(TerminologyHelper.adjustForTerminology("Member Providers"), TerminologyHelper.adjustForTerminology("Delete member Provider?"), new BooleanCallback() {

						@Override
						public void execute(Boolean value) {
							// A null answer, like a no, leaves the provider in place.
							if (value != null && (value.booleanValue())) {

								MemberProviderSearchRecord record = (MemberProviderSearchRecord) event.getRecord();
							
								MemberProviderDTO memberProviderDTO = new MemberProviderDTO();
								memberProviderDTO.setMemberId(record.getMemberId());
								memberProviderDTO.setProviderId(record.getProviderId());
								RemoveMemberProviderRequest request = new RemoveMemberProviderRequest();
								request.setMemberProviderDTO(memberProviderDTO);
								// The call is asynchronous; the grid is touched only from the
								// callback once the server replies.
								BusinessServiceFactory.getMemberBusinessService().execute(request, new BaseAsyncCallback<RemoveMemberProviderResponse>() {

									@Override
									public String getAsyncClass() {
										return "com.cyvaro.common.client.mvp.widget.AllProvidersListGrid";
									}

									@Override
									public void onFailure(Throwable caught) {
										super.onFailure(caught);
										SC.say("Error", TerminologyHelper.adjustForTerminology("Could not remove member provider: ") + caught.getMessage());
									}

									@Override
									public void onSuccess(RemoveMemberProviderResponse result) {
										super.onSuccess(result);
										// refresh list
										listGrid.invalidateCache();
										// Invalidating first makes fetchData go back to the data
										// source instead of reusing cached rows, so the removed
										// provider no longer shows.
										listGrid.fetchData();
									}

									@Override
									public String getHumanDescription() {
										return "Remove Member Provider";
									}
								});
							}
						}
					});
		}
	}
}

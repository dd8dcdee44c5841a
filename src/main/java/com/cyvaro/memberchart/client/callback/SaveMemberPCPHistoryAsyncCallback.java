package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.CreateMemberProviderRequest;
import com.cyvaro.common.shared.service.action.SaveMemberPCPHistoryResponse;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;

import java.util.Date;

/**
 * The Class SaveMemberPCPHistoryAsyncCallback is used to do any post save processing.
 * 
 */
public class SaveMemberPCPHistoryAsyncCallback extends BaseAsyncCallback<SaveMemberPCPHistoryResponse>
{
	
	/** The x presenter. */
	private final MemberPCPPresenter _presenter;

	/**
	 * Instantiates a new save member PCP history async call back.
	 * 
	 * @param presenter
	 *            the member PCP presenter
	 */
	public SaveMemberPCPHistoryAsyncCallback(MemberPCPPresenter presenter)
	{
		_presenter = presenter;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);
		_presenter.getView().say("Error", "Could not save member pcp history: " + caught.getMessage());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(SaveMemberPCPHistoryResponse result)
	{
		super.onSuccess(result);

		// Outside a GWT client, no provider record is created and the view is not refreshed.
		if (!GWT.isClient())
		{
			// Do not execute this code when not running on the client
			return;
		}
		
		MemberProviderDTO memberProviderDTO = new MemberProviderDTO();
		memberProviderDTO.setMemberId(_presenter.getMemberId());
		// With no provider selected, the record is still created, but without a provider id.
		if (_presenter.getView().getCurrentProviderSelectItem() != null)
		{
			memberProviderDTO.setProviderId(_presenter.getView().getCurrentProviderSelectItem().getProviderId());
		}
		// The first-seen date is the client's current time when the save completes.
		memberProviderDTO.setFirstSeenDate(new Date());

		CreateMemberProviderRequest request = new CreateMemberProviderRequest();
		request.setMemberProviderDTO(memberProviderDTO);

		// Create the member provider record for the selected provider
		BusinessServiceFactory.getMemberBusinessService().execute(request, new CreateMemberProviderResponseAsyncCallback(_presenter));

		// Refresh the GUI
		_presenter.getView().fetchGridData();
		// The grid is fetched before the create call finishes, so the new provider row may not be
		// in this refresh.
		_presenter.getView().clearProviderSelectionWindow();
	}

	/**
	 * Gets the human description.
	 * 
	 * @return the human description
	 */
	@Override
	public String getHumanDescription()
	{
		return "Save Member PCP History";
	}
}

/*
 * Turns the PCP configuration reply into a PcpProfileDTO that holds the PCP type list and the
 * write-permission flag. It caches that DTO under a key built from the member id and gives it to
 * the PCP presenter.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.GetPCPProfileResponse;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpProfileDTO;

public class MemberPCPAddAsyncCallback extends BaseAsyncCallback<GetPCPProfileResponse>
{
	
	private final MemberPCPPresenter _presenter;

	public MemberPCPAddAsyncCallback(final MemberPCPPresenter presenter)
	{
		this._presenter = presenter;
	}

	@Override
	public void onSuccess(final GetPCPProfileResponse result)
	{
		super.onSuccess(result);

		final PcpProfileDTO dto = new PcpProfileDTO();
		dto.setPcpTypeList(result.getPcpTypesList());
		// Write permission is copied from the server reply, so the presenter works from the
		// permission the server reported for this request.
		dto.setHasWritePermission(result.getHasWritePermission());

		// The key is "pcpProfileDTO_" plus the member id; member 42, for example, gives
		// "pcpProfileDTO_42", so each member gets a separate cache entry.
		CacheManager.getInstance().put("pcpProfileDTO" + "_" + _presenter.getMemberId(), dto);

		_presenter.setPcpProfile(dto);
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		// Nothing is added beyond the base handling, so on failure the cache is untouched and the
		// presenter gets no profile.
		super.onFailure(caught);
	}
	
	@Override
	public String getHumanDescription()
	{
		return "Get PCP Configuration";
	}

}

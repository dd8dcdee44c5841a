/*
 * Contract for the presenter behind the member PCP view: it supplies the member id, the member tab
 * presenter, the read-only flag and the screen's custom labels, and it accepts a loaded PCP
 * profile.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.Presenter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpProfileDTO;

import java.util.ArrayList;

public interface MemberPCPPresenter extends Presenter<MemberPCPView, MemberPCPProfileResultListDTO>
{
	public void disableHistoryButton();
	
	public MemberTabPresenter getMemberTabPresenter();

	public String getMemberId();

	public void setPcpProfile(PcpProfileDTO dto);
	
	public boolean renderReadOnly();

	ArrayList<EventLabelDTO> getCustomLabelList();


}

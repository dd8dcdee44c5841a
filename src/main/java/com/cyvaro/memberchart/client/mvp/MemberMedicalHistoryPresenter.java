package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;

/**
 * Member Medical History presenter. Interface. Follows MVP pattern.
 */
public interface MemberMedicalHistoryPresenter extends ProfilePresenter<MemberMedicalHistoryView, MemberClinicalVariableListDTO, MemberMedicalHistoryProfileDTO> {
	/**
	 * Return ID prefix of Medical History presenter and view.
	 *
	 * @return ID prefix
	 */
	String getAutomationIdPrefix();

	/**
	 * Return Member Id of the member whose Medical History is being presented.
	 *
	 * @return Member Id
	 */
	String getMemberId();
}

/*
 * Contract the medication view calls back on: it fixes the view, list and profile types for the
 * profile presenter and exposes the member and client context, the reconciliation values passed on
 * to the view and the note-panel audit logging.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO;

public interface MemberMedicationPresenter extends ProfilePresenter<MemberMedicationView, MemberMedicationListDTO, MemberMedicationProfileDTO>
{
	String getAutomationIdPrefix();
	
	String getMemberId();

	void setReconciledDateTimeAsString(String reconciledDateTimeAsString);

	void setReconciledComment(String reconciledComment);
	
	void addNotePanelAuditLog(String log);
	
	String getClientCode();
}

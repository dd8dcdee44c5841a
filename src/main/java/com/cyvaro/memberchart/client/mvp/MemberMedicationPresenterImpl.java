/*
 * Presenter for a member's medication screen, set up with an event bus, the view, a member ID and
 * a client code. The constructor links itself to the view, pushes the add-medication permission,
 * lays the view out and posts a "Review Medications" note-panel log. After that, the
 * reconciliation values and the show, hide, render and destroy calls are forwarded to the view.
 * Audit text goes out as AddLogToMemberNoteEvent on the same bus.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

public class MemberMedicationPresenterImpl extends AbstractProfilePresenter<MemberMedicationView,MemberMedicationListDTO,MemberMedicationProfileDTO> 
implements MemberMedicationPresenter
{
	public static final String ID_PREFIX = "MemberMedication";
	
	private final String memberId;
	private final String clientCode;
	
	/**
	 * Kept so addNotePanelAuditLog can fire events after construction, on the bus given to the
	 * constructor.
	 */
	private EventBus _eventBus;

	
	public MemberMedicationPresenterImpl(EventBus eventBus, MemberMedicationView view, String memberId, String clientCode)
	{
		// The last two arguments to the base presenter are passed as null.
		super(eventBus, view, null, null);
		
		this.memberId = memberId;
		this.clientCode = clientCode;
		_eventBus = eventBus;
		
		// Order matters: the view gets its presenter first, then the permission flag, then
		// layout(), so the flag is already set when layout runs.
		view.setPresenter(this);
		setPermissionsToView();
		getView().layout();
		
		// add log to the NotePanel
		AddLogToMemberNoteEvent.fire(eventBus, memberId, "Review Medications");
	}
	
	private void setPermissionsToView()
	{
		// The add-medication flag is true only when the CLINMEDADD activity check passes.
		getView().setAllowViewAddMedications(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMEDADD));
	}
	
	@Override
	public void setCustomLabels()
	{
		ArrayList<EventLabelDTO> customLabelList = getCustomLabelList();
		// Pass the array to the view to set the labels.
		getView().setCustomLabelList(customLabelList);
	}

	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList()
	{
		return getCustomLabelList(ScreenType.MEMBER_MEDICATION);
	}

	/**
	 * Profile data is ignored; nothing on the view changes when a profile is delivered.
	 */
	@Override
	public void setProfile(MemberMedicationProfileDTO profileDTO)
	{
		// empty
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}

	@Override
	public void renderView()
	{
		getView().render();
	}
	@Override
	public void destroyView()
	{
		getView().destroy();
	}
	@Override
	public void hideView()
	{
		getView().hide();
	}
	@Override
	public void showView()
	{
		getView().show();
	}
	
	@Override
	public String getMemberId()
	{
		return memberId;
	}
	
	@Override
	public String getClientCode()
	{
		return clientCode;
	}

	@Override
	public void setReconciledDateTimeAsString(String reconciledDateTimeAsString)
	{
		getView().setReconciledDateTimeAsString(reconciledDateTimeAsString);
	}
	
	@Override
	public void setReconciledComment(String reconciledComment)
	{
		getView().setReconciledComment(reconciledComment);
	}

	/**
	 * Tags each log with this presenter's member ID, so the note panel gets the same member as the
	 * constructor's "Review Medications" entry.
	 */
	@Override
	public void addNotePanelAuditLog(String log)
	{
		// update the Note Panel
		AddLogToMemberNoteEvent.fire(_eventBus, memberId, log);
	}

}

/*
 * A presenter connects a medical history view to the member's profile and to the current user's
 * edit and add permissions. The constructor runs in a fixed order: it stores its fields, pushes
 * both permission flags to the view, registers itself with the view, passes the profile and
 * finally lays out the view. The render, show, hide and destroy methods each forward to the
 * matching view call.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicalHistoryProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

/**
 * Member Medical History presenter. Implementation. Follows MVP pattern.
 */
public class MemberMedicalHistoryPresenterImpl extends AbstractProfilePresenter<MemberMedicalHistoryView, MemberClinicalVariableListDTO, MemberMedicalHistoryProfileDTO>
	implements MemberMedicalHistoryPresenter {

	public static final String ID_PREFIX = "MemberMedicalHistory";

	private final String memberId;
	private MemberMedicalHistoryView _view;
	/**
	 * Read only during construction; a later setProfile call forwards to the view without updating
	 * this field.
	 */
	private MemberMedicalHistoryProfileDTO _profile;

	public MemberMedicalHistoryPresenterImpl(EventBus eventBus,
			MemberMedicalHistoryView view,
			DataSourceFactory dsFactory,
			String memberId,
			MemberMedicalHistoryProfileDTO profile) {
		super(eventBus, view, null, dsFactory);
		this.memberId = memberId;
		this._view = view;
		this._profile = profile;
		// Both flags are already on the view by the time view.layout() runs at the end of the
		// constructor.
		setPermissionstoView();

		view.setPresenter(this);
		setProfile(_profile);
		view.layout();
	}

	/**
	 * Set the permissions to the View
	 */
	private void setPermissionstoView() {
		//Set the Edit Permission
		//Get the existing user activity and Add permission to set the same to view
		boolean userCanEditMedicalHistory = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHED);
		// The edit flag comes from the CLINMHED activity check and the add flag from CLINMHADD, so
		// a user may hold either one without the other.
		this.getView().setUserCanEditMedicalHistory(userCanEditMedicalHistory);

		boolean userCanAddMedicalHistory = ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLINMHADD);
		this.getView().setUserCanAddMedicalHistory(userCanAddMedicalHistory);
	}

	@Override
	public void setProfile(MemberMedicalHistoryProfileDTO profileDTO) {
		// Uses getView() from the superclass, which holds the view passed to super in the
		// constructor.
		this.getView().setProfile(profileDTO);
	}

	@Override
	public String getAutomationIdPrefix() {
		// Gives the presenter and its view the same automation prefix, "MemberMedicalHistory".
		return ID_PREFIX;
	}

	@Override
	public void renderView() {
		this.getView().render();
	}

	@Override
	public void destroyView() {
		this.getView().destroy();
	}

	@Override
	public void hideView() {
		this.getView().hide();
	}

	@Override
	public void showView() {
		this.getView().show();
	}

	@Override
	public String getMemberId() {
		return memberId;
	}
}

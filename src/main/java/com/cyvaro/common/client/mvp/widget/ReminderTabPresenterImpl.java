/*
 * Drives the reminder tab's view. The constructor reads the cached past-due-date setting, binds
 * and lays out the view, sets EDIT or CREATE display mode from the given Mode, and refreshes the
 * view. The view then calls back into the getters, which build combo-box lookups from the model's
 * reminder profile. The filters keep only some contact and subject types, keep reminder types
 * whose intervention flag matches the reminder, and drop the system case. For a linked event, case
 * or appeal whose description carries a "not checked out" marker, the getters append a placeholder
 * row. Saving hands the view and this presenter to a new ReminderPersister, and editing fires
 * ReminderEditedEvent.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedEvent;
import com.cyvaro.common.client.mvp.persisters.ReminderPersister;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

public class ReminderTabPresenterImpl extends AbstractPresenter<ReminderTabView, GetReminderProfileResponse> {

	public static final String ID_PREFIX = "reminder";
	public static final String EVENT = "Event";
	public static final String CASE = "Case";
	public static final String APPEAL = "Appeal";
	public static final String PROGRAM = "Program";
	public static final String NONE = "None";
	/**
	 * Fixed at construction; in this class it only chooses the initial display mode.
	 */
	private Mode mode;
	/**
	 * Stays false when no "configSettings" entry is cached.
	 */
	private boolean allowDueDateInThePast;	
	/**
	 * Only stored here; it is set and read through setIsClosing and isClosing.
	 */
	private boolean isTabCLosing;
	/**
	 * Loaded lazily by getRequiredFieldList and then reused.
	 */
	private ArrayList<RequiredFieldDTO> requiredFields;
	public static enum Mode {
		EDIT, CREATE
	}

	public ReminderTabPresenterImpl(EventBus eventBus, ReminderTabView view, DataSourceFactory dataSourceFactory, GetReminderProfileResponse model,Mode mode) {
		super(eventBus, view, model, dataSourceFactory);
		this.mode=mode;
		// Runs before the view is bound and laid out, so allowDueDateInThePast is already set when
		// the view can first call back.
		initializeConfigurations();
		// The view receives this presenter before layout and refresh run, so those steps can reach
		// the lookup getters.
		view.setPresenter(this);
		view.layout();
		if (Mode.EDIT==mode){
			getView().setDisplayMode(ViewModeType.EDIT);
		}else{
			getView().setDisplayMode(ViewModeType.CREATE);
		}
		getView().refresh(false);
		
	}

	
	/**
	 * Returns null when there is no model or no reminder in it.
	 */
	public String getMemberId(){				
		if(getReminder()!=null){
			return getReminder().getAssociatedMemberId();
		}
		return null;
	}
	
	/**
	 * Unlike getMemberId, this dereferences the reminder directly, so it requires one to be
	 * present.
	 */
	public Integer getSecurityProperty(){
		return getReminder().getMembersSecurityProperty();
	}

	private void initializeConfigurations() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if(configSettings != null){
			allowDueDateInThePast = configSettings.getReminderConfiguration().isAllowPastDueDate();
		}
	}

	/**
	 * A new persister is built on every save, with both the view and this presenter.
	 */
	public void onReminderSave() {
		ReminderPersister reminderPersister = new ReminderPersister(getView(), this);
		reminderPersister.persist();
	}
	
	public void onReminderEdit(){
		getView().setDisplayMode(ViewModeType.EDIT);
		// Fires on the Application event bus rather than the one passed to the constructor,
		// carrying the current reminder, profile and root canvas id.
		ReminderEditedEvent.fire(Application.getInstance().getEventBus(), getReminder(), getProfile(), getView().getRootCanvasID());			
	}
	
	@Override
	public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
		// A null result is not cached, so the fetch repeats on the next call until it returns a
		// list.
		if (requiredFields == null){
			requiredFields = getCustomRequiredFields(ScreenType.REMINDER);
		}
	    return requiredFields;	    
	}
	
	/**
	 * Requires a linked event, since getReminderEvent is dereferenced without a check. The date,
	 * if any, is followed directly by the description. Each non-null description or authorization
	 * number carries a trailing ", ". For example, no date, description "Follow-up" and
	 * authorization "A12" give "Follow-up, A12, ".
	 */
	public String getEventDetails(){
		String details = "";
		
		if(getReminderEvent().getEventDate() == null){
			details+="";
		}else{
			details+=CalendarUtil.convertDateToMMddyyyyString(getReminderEvent().getEventDate());
		}
		if(getReminderEvent().getEventDescription() == null){
			details+="";
		}else{
			details+=getReminderEvent().getEventDescription() +", ";
		}
		if(getReminderEvent().getAuthorizationNumber() == null){
			details+="";
		}else{
			details+=getReminderEvent().getAuthorizationNumber() +", ";
		}
			
		
		return details;
	}


	public Integer getReminderId() {
		return getReminder().getReminderSeq();
	}


	@Override
	public void hideView() {
		getView().hide();
	}
	
	@Override
	public void showView() {
		getView().show();
	}

	/**
	 * Copies into a new list, which is empty when the profile or its priority list is null.
	 */
	public ArrayList<ReminderPriorityLookupDTO> getPriorityList() {
		ArrayList<ReminderPriorityLookupDTO> result = new ArrayList<ReminderPriorityLookupDTO>();
		if(getProfile() != null && getProfile().getReminderPriorityList()!= null){
			result.addAll(getProfile().getReminderPriorityList());
		}
		return result;
	}
	
	/**
	 * Only "Member" entries survive. Each becomes an active ("Y") lookup whose id and description
	 * are the same string, and duplicates are kept.
	 */
	public ArrayList<LookupBaseDTO<String>> getContactTypeList() {
		ArrayList<LookupBaseDTO<String>> result = new ArrayList<LookupBaseDTO<String>>();
		if(getProfile() != null && getProfile().getContactTypeList()!= null){
			for(String contact : getProfile().getContactTypeList()){
				if("Member".equals(contact)){
					LookupBaseDTO<String> lookup = new LookupBaseDTO<String>();
					lookup.setId(contact);
					lookup.setDescription(contact);
					lookup.setActiveCode("Y");
					result.add(lookup);
				}
			}
		}
		return result;
	}
	
	/**
	 * Keeps only Case, Event, Appeal and Program; any other value, such as "None", is dropped.
	 * Each kept value becomes an active lookup with matching id and description.
	 */
	public ArrayList<LookupBaseDTO<String>> getSubjectTypeList() {
		ArrayList<LookupBaseDTO<String>> result = new ArrayList<LookupBaseDTO<String>>();
		if(getProfile() != null && getProfile().getSubjectTypeList()!= null){
			for(String typeValue : getProfile().getSubjectTypeList()){
				if(CASE.equals(typeValue) || EVENT.equals(typeValue) || APPEAL.equals(typeValue) || PROGRAM.equals(typeValue)){
					LookupBaseDTO<String> type = new LookupBaseDTO<String>();
					type.setId(typeValue);
					type.setDescription(typeValue);
					type.setActiveCode("Y");
					result.add(type);
				}
			}
		}
		return result;
	}
		
	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}


	@Override
	public void renderView() {
		getView().render();
	}


	/**
	 * These sequence getters return null when the model has no linked event, case or appeal
	 * respectively.
	 */
	public Integer getEventSeq() {
		if(getReminderEvent() == null)
			return null;
		return getReminderEvent().getEventSeq();		
	}
	
	public Integer getCaseSeq() {
		if(getReminderCase() == null)
			return null;
		return getReminderCase().getCaseSeq();		
	}
	
	public Integer getAppealSeq() {
		if(getReminderAppeal() == null)
			return null;
		return getReminderAppeal().getAppealSeq();		
	}

	private AppealDTO getReminderAppeal() {
		return getModel().getAppeal();
	}

	private EventDTO getReminderEvent() {		
		return getModel().getEvent();
	}
	
	private CaseDTO getReminderCase() {		
		return getModel().getCase();
	}


	private ReminderDTO getReminder() {
		// This accessor is the only one that tolerates a null model; the others call getModel()
		// directly.
		return getModel()==null? null: getModel().getReminder();
	}


	public boolean allowDueDateInThePast() {
		return allowDueDateInThePast;
	}

	public boolean isClosing() {
		return isTabCLosing;
	}
	
	 public void setIsClosing(boolean isClosing ) {
		this.isTabCLosing = isClosing;
	}

	/**
	 * An intervention reminder keeps types flagged "Y", and any other reminder keeps types flagged
	 * "N". A type with a null or other flag never appears. The profile and its type list must be
	 * non-null.
	 */
	public ArrayList<ReminderTypeLookupDTO> getTypeList() {
		ArrayList<ReminderTypeLookupDTO> result = new ArrayList<ReminderTypeLookupDTO>();
		for (ReminderTypeLookupDTO type : getProfile().getReminderTypeList()) {
			
			if (isReminderForIntervention()) {
				if ("Y".equals(type.getIsForIntervention())) {
					result.add(type);
				}
			} else {
				if ("N".equals(type.getIsForIntervention())) {
					result.add(type);
				}
			}
		}

		return result;
	}

	public ArrayList<EventLookupSummaryDTO> getEventList() {
		ArrayList<EventLookupSummaryDTO> events = new ArrayList<EventLookupSummaryDTO>();
		if (getProfile().getEvent() != null) {
			events.addAll(getProfile().getEvent());
		}
		// When the linked event carries the not-checked-out marker, a placeholder is appended. Its
		// id is the event sequence as a string, its date string is empty, and the marker text is
		// its description.
		if (getReminderEvent() != null && "Event is not checked-out".equals(getReminderEvent()
		        .getEventDescription())) {
			EventLookupSummaryDTO notCheckedOutEvent = new EventLookupSummaryDTO();
			notCheckedOutEvent.setId(String.valueOf(getReminderEvent().getEventSeq()));
			notCheckedOutEvent.setEventDateAsString("");
			notCheckedOutEvent.setDescription(getReminderEvent().getEventDescription());
			events.add(notCheckedOutEvent);
		}
		
		return events;
	}

	public ArrayList<CaseLookupDTO> getCaseList() {

		ArrayList<CaseLookupDTO> cases = new ArrayList<CaseLookupDTO>();		
			
			if (getProfile().getCase() != null) {
				for (CaseLookupDTO reminderCase : getProfile().getCase()) {				
					// Drops the entry whose id matches Constants.SYSTEM_CASE_SEQ so it is not
					// offered as a choice.
					if (reminderCase.getId()!= Constants.SYSTEM_CASE_SEQ)
						cases.add(reminderCase);
				}		
			}
			
			// caseDescription property stores description of case
			if (getReminderCase() != null && "Case is not checked-out".equals(getReminderCase()
			                .getCaseDescription())) {
				// The placeholder uses the case sequence for both id and reference id.
				CaseLookupDTO notCheckedOutCase = new CaseLookupDTO();
				notCheckedOutCase.setId(getReminderCase().getCaseSeq());
				notCheckedOutCase.setCaseReferenceId(getReminderCase().getCaseSeq());
				notCheckedOutCase.setDescription(getReminderCase().getCaseDescription());
				cases.add(notCheckedOutCase);
			}

		return cases;
	}
	/**
	 * When present, the profile's own list is returned rather than a copy like the other getters
	 * make.
	 */
	public ArrayList<ProgramLookupDTO> getProgramList() {
		ArrayList<ProgramLookupDTO> programs = new ArrayList<ProgramLookupDTO>();
		if (getProfile().getProgramList() != null) {
		return getProfile().getProgramList();
		}
		return programs;
	}

	public ArrayList<AppealLookupDTO> getAppealList() {

		ArrayList<AppealLookupDTO> appeals = new ArrayList<AppealLookupDTO>();
		if (getProfile().getAppealList() != null) {
			appeals.addAll(getProfile().getAppealList());
		}

		// appealType property stores description of appeal
		if (getReminderAppeal() != null && "Member/Event is not checked out".equals(getReminderAppeal()
		                .getAppealType())) {
			// The marker text goes into requestedBy, and the id is the appeal sequence as a
			// string.
			AppealLookupDTO notAvailable = new AppealLookupDTO();
			notAvailable.setId(String.valueOf(getReminderAppeal().getAppealSeq()));
			notAvailable.setRequestedBy(getReminderAppeal().getAppealType());
			appeals.add(notAvailable);
		}

		return appeals;
	}
	
	private ReminderProfileDTO getProfile() {
		return getModel().getReminderProfile();
	}


	/**
	 * Returns false when there is no reminder, which makes getTypeList offer non-intervention
	 * types.
	 */
	public boolean isReminderForIntervention(){
		if(getReminder() != null) 
			return getReminder().getIsInterventionReminder();
		else 
			return false;
	}
	
	

	/**
	 * Replaces the reminder on the shared model, so the later getters here read the new one.
	 */
	public void setReminder(ReminderDTO reminderDTO) {
		getModel().setReminder(reminderDTO);
	}
	
	/**
	 * Reads the "userProfile" entry from CacheManager and casts it.
	 */
	public UserProfile getCurrentUser(){
		return (UserProfile) CacheManager.getInstance().get("userProfile");
	}


}

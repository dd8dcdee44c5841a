/*
 * Turns the QA event form into a QAEventDTO, validates it and sends a create or update request to
 * the event business service. Both persist and closeTheEvent run isValid. isValid first reports
 * messages already gathered by the view or by validateForClosed, then lets populateModelFromView
 * check status, dates and event manager while copying view values into _qaEvent. When the event
 * manager changed on an existing event, continueToSave opens the transfer window instead of
 * saving, and persistPostTransferOfManager later finishes the save with the same _qaEvent.
 * saveQAEvent attaches a transfer reminder and note when the manager changed, then creates or
 * updates depending on whether the event has a sequence.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.ServerCallStartedEvent;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.NoteHelper;
import com.cyvaro.common.client.mvp.helpers.ReminderHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.persisters.LockingPersister;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateQAEventRequest;
import com.cyvaro.common.shared.service.action.UpdateQAEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreateQAPersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateQAPersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Persists a QA event edited in the view. Each save fills a new QAEventDTO, so a field left empty
 * in the view is not sent with what an earlier attempt wrote.
 */
public class QAPersister extends RequiredAtClosePersister implements TransferManagerPersister, LockingPersister {
	
	private final QAEventView _view;
	private final QAEventPresenter _presenter;
	private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";
	
	/**
	 * Named results returned by isValid, populateModelFromView and setupErrorMessagesInView, where
	 * SUCCESS means no message was collected.
	 */
	public static final boolean FAILURE = false;
	public static final boolean SUCCESS = true;
	
	/**
	 * Created anew by persist before populateModelFromView fills it.
	 */
	private QAEventDTO _qaEvent;
	/**
	 * Set through setCreateLock and returned unchanged by createLock; nothing else in this class
	 * reads it.
	 */
	private boolean _createLock;
	
	public QAPersister(QAEventView view, 
							  QAEventPresenter presenter) {
		// Starts with an empty message list held by the base class; persist replaces it with the
		// view's validation results on each call.
		super(new ArrayList<String>());
		this._view = view;
		this._presenter = presenter;
		// Gives saveQAEvent and closeTheEvent a non-null DTO even before the first persist.
		_qaEvent = new QAEventDTO();
	}

	/**
	 * Validates the view and saves the QA event when it is valid.
	 */
	@Override
	public boolean persist() {
		
		
		// Collect the validation errors reported by the view
		_messageList = _view.validate();
		_qaEvent = new QAEventDTO();
		
		// A true result from persist only means validation passed: the server call completes later
		// in the callbacks, and a changed manager leaves the save waiting on the transfer window.
		if (isValid()) {
			continueToSave();
		} else {
			setupErrorMessagesInView();
		}

		// Should be success only if no error messages were found
		return (_messageList.size() == 0);
	}

	/**
	 * Saves the QA event after the event manager has been transferred.
	 */
	@Override
	public void persistPostTransferOfManager() {
		// Clears earlier messages so isValid starts fresh. _qaEvent is not recreated, so values
		// set by the earlier persist or close run, such as the close date, stay unless population
		// sets them again.
		_messageList = new ArrayList<String>();
		
		// Calls saveQAEvent directly instead of continueToSave, so the changed event manager no
		// longer reopens the transfer window, and no locks are removed here.
		if (isValid()) {
			saveQAEvent();
		} 
	}

	@Override
	public void setCreateLock(boolean _createLock) {
		this._createLock = _createLock;
	}



	/**
	 * Falls back to a generic message when the list is empty, so the view never receives an empty
	 * error list; the result is always FAILURE.
	 */
	private boolean setupErrorMessagesInView() {
		if (_messageList.size() == 0) {
			_messageList.add(POPULATE_DTO_FROM_VIEW_ERROR);
		}
		_view.setErrorMessages(_messageList);
		return FAILURE;	
	}

	/**
	 * If the Event Manager has been changed (transferred)
	 *    then
	 *    show the 'Transfer Event Manager' window in the associated _view;
	 * else
	 *    save the event and remove any locks.
	 */
	private boolean continueToSave() {
		
		// The Event Manager was not modified
		if (!hasEventManagerChanged()) {
			// saveQAEvent can return without sending anything when the reminder configuration
			// check fails; the locks below are removed in either case.
			saveQAEvent();
			if (((AbstractPresenter) _presenter).getModel() instanceof HasLocking) {
				// if the object is locked (could have just been created without a lock)
				// then remove the locks -- if there are none, nothing happens
				((AbstractPresenter) _presenter).removeLocks();				
			}			
			return true;
		} else {
			// The Event Manager was modified
			_view.showEventManagerTransferWindow();
			// False means nothing was sent; the save now waits on the transfer window.
			return false;
		}
	}	
	
	/**
	 * True only for an existing event (non-null sequence) whose original and new manager ids are
	 * both set and differ, e.g. 12 to 15. The pair 12 to 12, either id null, or a new event all
	 * give false.
	 */
	private boolean hasEventManagerChanged() {
		Integer originalEventManagerId = _view.getOriginalEventManagerId();
		Integer newEventManagerId = _view.getNewEventManagerId();

		if (originalEventManagerId != null && newEventManagerId != null) {
			// changes are valid but on save is a new event (seq = null) then continue
			if (_presenter.getModel().getEventSeq() != null) {
				// Compares int values, since != on two Integer objects would compare references.
				if (originalEventManagerId.intValue() != newEventManagerId.intValue()) {
					return true;
				}
			}
		}
		return false;
	}	
	
	/**
	 * Populates the QA event from the view, showing any error messages.
	 * @return
	 * if no error messages were collected and the event could be populated
	 * 
	 */
	private boolean isValid() {

		// Messages already collected by the view's validate or by validateForClosed stop the check
		// before the DTO is touched.
		if (_messageList.size() != 0) {
			setupErrorMessagesInView();
			return FAILURE;
		}			

		
		if (!populateModelFromView(_qaEvent)) {
			setupErrorMessagesInView();
			return FAILURE;
		}	

		if (_messageList.size() != 0) {
			setupErrorMessagesInView();
			return FAILURE;
		}			
			
		// No errors found
		return SUCCESS;
	}

	/**
	 * Works in two phases. First it runs the checks, each adding a message, and writes only the
	 * status lookup id and event manager id to the DTO. Then, if no message exists, it copies the
	 * rest of the fields. Messages collected before the call also make it return FAILURE.
	 */
	private boolean populateModelFromView(QAEventDTO qaEvent) {

		String selectedValue = _view.getStatus();

		EventStatusLookupIdDTO eventStatusLookupId;
		if (!StringUtil.isEmpty(selectedValue)) {
			// Maps the selected status to its lookup id through the profile's status list; a null
			// result is still stored, alongside the message.
			eventStatusLookupId = ValueHelper.getEventStatusLookupId(selectedValue, _presenter.getProfile().getEventStatusList());
			if (null == eventStatusLookupId) {
				_messageList.add("Could not find selected status in profile.<br/><br/>Please select a Status.");
			}
			qaEvent.setEventStatusLookupId(eventStatusLookupId);
		} else {
			_messageList.add("Status is a required field.");
		}
		
		
		// Whether a status counts as closed is decided from the profile's status list; such a
		// status needs a Date Closed in the view.
		if (ValueHelper.eventStatusIndicatesClosed(selectedValue, _presenter.getProfile().getEventStatusList())) {
			if (_view.getStatusDateClosed() == null) {
				_messageList.add("Date Closed is a required field when a status representing Closed is selected.");
			}
		}
		
		Date qaEventDate = _view.getQAEventDate();
		// Truncated to midnight, so a same-day value compared against it with before is not
		// counted as earlier.
		qaEventDate = CalendarUtil.truncateToDay(qaEventDate);
		Date recordedDate  = _presenter.getModel().getRecordedDate();
		Date dateClosedDate  = _view.getStatusDateClosed();
		Date referralDate = _view.getReferralDate();
		String referralTimeString = null;
		Date letterSentOnDate = _view.getLetterSentOn();
		Date phoneCallMadeOnDate = _view.getPhoneCallMadeOn();

		// The recorded date takes precedence: when the model has one, Date Closed is checked
		// against it and the QA event date check is skipped.
		if (dateClosedDate != null && recordedDate != null) {
			if (dateClosedDate.before(recordedDate)) { 
			     _messageList.add("Date Closed cannot occur prior to Recorded.");
			}
		} else if (dateClosedDate != null && qaEventDate != null) {
			if (dateClosedDate.before(qaEventDate)) { 
				_messageList.add("Date Closed cannot occur prior to QA Event Date.");
			}
		}

		if (referralDate != null && qaEventDate != null) {
			if (referralDate.before(qaEventDate)) { 
				_messageList.add("QA Event Date cannot occur prior to Referral Date.");
			}
		}

		String eventManagementStatus = _view.getEventManagementStatusValue();
		Integer eventManagerCcmsId = null;
		// The manager value holds an id as text; the parsed result drives the required check
		// below, so a set management status with no manager selected gives a message.
		if (StringUtil.isNotEmpty(_view.getEventManagerValue())) {
			eventManagerCcmsId = NumberUtil.parseIntegerFromString(_view.getEventManagerValue());
			qaEvent.setEventManagerCcmsId(eventManagerCcmsId);
		} 
		
		if ((StringUtil.isNotEmpty(eventManagementStatus)) &&
				(eventManagerCcmsId == null)) {
			_messageList.add("Event Manager Name is a required field.");
		}		
		
		// The referral time is converted to a string and set onto the referral date, and only the
		// combined value is checked against now. That combined value is also what gets sent later.
		if (referralDate != null) {
			if (_view.getReferralTime() != null) {
				referralTimeString = CalendarUtil.convertDateTohhmmaString(_view.getReferralTime());
				referralDate = CalendarUtil.setTime(referralDate, referralTimeString);
				Date now = new Date();
			    if (referralDate.after(now)) { //ReferralDate cannot occur in the future
				     _messageList.add("Referral Date/Time cannot be in the future.");
			    }
			}
		} else if (_view.getReferralTime() != null) {
			
			_messageList.add("Referral Date is required if Referral Time is specified.");
		}
		
		if (letterSentOnDate != null && qaEventDate != null) {
			// Both sides are truncated, so a letter on the QA event day passes at any hour.
			if (CalendarUtil.truncateToDay(letterSentOnDate).before(CalendarUtil.truncateToDay(qaEventDate))) { //Letter Sent On cannot occur prior to QA Event Date.
			     _messageList.add("Letter Sent On cannot occur prior to QA Event Date.");
			}
		}
		
		if (phoneCallMadeOnDate != null && qaEventDate != null) {
			if (CalendarUtil.truncateToDay(phoneCallMadeOnDate).before(CalendarUtil.truncateToDay(qaEventDate))) { //Phone Call Made On cannot occur prior to QA Event Date.
			     _messageList.add("Phone Call Made On cannot occur prior to QA Event Date.");
			}
		}

		// Stops before the second phase, so on any error the DTO carries at most the status lookup
		// and the manager id.
		if (_messageList.size() > 0) {
			return FAILURE;
		}
		
		// The close date is stored only for a closed status, so a date entered while the status is
		// open is not sent.
		if (ValueHelper.eventStatusIndicatesClosed(selectedValue, _presenter.getProfile().getEventStatusList())) {
			if (dateClosedDate != null) {
				qaEvent.setStatusClosedDate(dateClosedDate);
			}
		}
		qaEvent.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
		qaEvent.setEventSeq(_presenter.getModel().getEventSeq());
		qaEvent.setUserId(NumberUtil.parseIntegerFromString(_presenter.getCcmsId()));
		qaEvent.setEventManagerOriginalId(_view.getOriginalEventManagerId());
		if (_view.getCase() != null && (_view.getCase().equals(Constants.NO_ID))){ // -99 which is 'No Associated Case'
			// A null case leaves caseSeq unset on the DTO.
			qaEvent.setCaseSeq(null);
		} else if (_view.getCase() != null){
			qaEvent.setCaseSeq(NumberUtil.parseInteger(_view.getCase()));
		}
		if (StringUtil.isNotEmpty(eventManagementStatus)) {
			qaEvent.setEventMgmtStatus(eventManagementStatus);
		}
		if (StringUtil.isNotEmpty(_view.getStatus())) {
			qaEvent.setEventStatus(_view.getStatus());
		}
		if (StringUtil.isNotEmpty(_view.getStatusReason())) {
			qaEvent.setEventStatusReason(_view.getStatusReason());
		}
		// Sends the referral date with the time merged above; with no time given, the view's date
		// is formatted as it is.
		qaEvent.setReferralDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(referralDate));
		qaEvent.setQaEventDateAsString(CalendarUtil.convertDateToMMddyyyyString(qaEventDate));
		qaEvent.setPhoneCallMadeOnDateAsString(CalendarUtil.convertDateToMMddyyyyString(phoneCallMadeOnDate));
		qaEvent.setLetterSentOnDateAsString(CalendarUtil.convertDateToMMddyyyyString(letterSentOnDate));
		qaEvent.setUserQADate1AsString(CalendarUtil.convertDateToMMddyyyyString(_view.getUserQADate1()));
		if (StringUtil.isNotEmpty(_view.getConfirmedBy())) {
			Integer confirmedById = NumberUtil.parseIntegerFromString(_view.getConfirmedBy());
			qaEvent.setConfirmedById(confirmedById);
		}
		if (StringUtil.isNotEmpty(_view.getMedicalDirector())) {
			Integer medicalDirectorId = NumberUtil.parseIntegerFromString(_view.getMedicalDirector());
			qaEvent.setMedicalDirectorId(medicalDirectorId);
		}
		// Admission, discharge and length of stay are copied only when a related event is set.
		if (_view.getRelatedEventSeq() != null) {
			Integer relatedEventSeq = NumberUtil.parseIntegerFromString(_view.getRelatedEventSeq());
			qaEvent.setRelatedEventSeq(relatedEventSeq);
			qaEvent.setRelatedEventSeqType(_view.getRelatedEventType());
			if (_view.getAdmissionDateAsString() != null) {
				qaEvent.setAdmissionDateAsString(_view.getAdmissionDateAsString());
			}
			if (_view.getDischargeDateAsString() != null) {
				qaEvent.setDischargeDateAsString(_view.getDischargeDateAsString());
			}
			if (_view.getAdmissionLengthOfStay() != null) {
				qaEvent.setAdmissionLos(NumberUtil.parseIntegerFromString(_view.getAdmissionLengthOfStay()));
			}
		}
		qaEvent.setHasProblemBeenConfirmed(_view.getProblemConfirmed());
		qaEvent.setHasMemberConsent(_view.getMemberConsent());
		if (StringUtil.isNotEmpty(_view.getQAType())) {
			qaEvent.setQaType(_view.getQAType());
		}
		if (StringUtil.isNotEmpty(_view.getSource())) {
			qaEvent.setQaSource(_view.getSource());
		}
		if (StringUtil.isNotEmpty(_view.getUserQAEvent1())) {
			qaEvent.setQaEvent1(_view.getUserQAEvent1());
		}
		if (StringUtil.isNotEmpty(_view.getUserQAEvent2())) {
			qaEvent.setQaEvent2(_view.getUserQAEvent2());
		}
		if (StringUtil.isNotEmpty(_view.getUserQAEvent3())) {
			qaEvent.setQaEvent3(_view.getUserQAEvent3());
		}
		qaEvent.setUserQAEvent(_view.getUserQAEventShortNote1());
		qaEvent.setUserQAEvent4(_view.getUserQAEventShortNote2());
		qaEvent.setUserQANote1(_view.getUserQAEventNote1());
		qaEvent.setReportedBy(_view.getReportedBy());
		qaEvent.setProviderComments(_view.getProviderComments());
		qaEvent.setFacilityComments(_view.getFacilityComments());
		qaEvent.setConsentComments(_view.getMemberConsentComments());
		qaEvent.setNotificationComments(_view.getNotificiationComments());
		qaEvent.setFollowupComments(_view.getFollowUpComments());
		if (StringUtil.isNotEmpty(_view.getSetting())) {
			qaEvent.setQaSetting(_view.getSetting());
		}
		qaEvent.setReviewingProviderId(_view.getReviewingProvider());
		if (StringUtil.isNotEmpty(_view.getOutcome())) {
			qaEvent.setQaOutcome(_view.getOutcome());
		}
		if (StringUtil.isNotEmpty(_view.getRiskStatus())) {
			qaEvent.setQaRiskStatus(_view.getRiskStatus());
		}
		if (StringUtil.isNotEmpty(_view.getPatientRiskLevel())) {
			qaEvent.setQaPatientRiskLevel(_view.getPatientRiskLevel());
		}
		if (StringUtil.isNotEmpty(_view.getSeverityLevel())) {
			qaEvent.setQaSeverityLevel(_view.getSeverityLevel());			
		}
		qaEvent.setUserCheckbox1(_view.getUserCheckbox1());
		qaEvent.setUserCheckbox2(_view.getUserCheckbox2());
		qaEvent.setUserCheckbox3(_view.getUserCheckbox3());
		if (StringUtil.isNotEmpty(_view.getPrevention())) {
			qaEvent.setQaPrevention(_view.getPrevention());
		}
		// Closing data is taken from the model, carrying over an earlier close of the event. For a
		// close made now, continueWithEventClose sets these on the DTO after population.
		if (_presenter.getModel().getDateClosed() != null) {
			qaEvent.setDateClosed(_presenter.getModel().getDateClosed());
			qaEvent.setCloseReason(_presenter.getModel().getCloseReason());
			qaEvent.setIsToRemoveReminders(_presenter.getModel().getIsToRemoveReminders());
		}
		if (_view.getProviderId() != null) {
			// Provider and facility values are "id|addressSeq" pairs: "P100 | 2" gives id P100 and
			// address seq 2, while a value with no bar sets only the id.
			String[] providerIdSeq = _view.getProviderId().split("\\|");
			qaEvent.setProviderId(providerIdSeq[0].trim());
			if (providerIdSeq.length > 1) {
				qaEvent.setProviderAddrSeq(providerIdSeq[1].trim());
			}
		}
		if (_view.getFacilityId() != null) {
			String[] facilityIdSeq = _view.getFacilityId().split("\\|");
			qaEvent.setFacilityId(facilityIdSeq[0].trim());
			if(facilityIdSeq.length > 1){
				qaEvent.setFacilityAddrSeq(facilityIdSeq[1].trim());
			}
		}
		qaEvent.setUserDefinedFields(_view.getUserDefinedFields());
		
		return SUCCESS;
	} 

	/**
	 * The member tab is blocked from closing before the request is sent. The request is sent only
	 * when both the reminder and the note were prepared. If preparation fails, the view is not put
	 * in PROCESSING mode and the tab is not blocked.
	 */
	public void saveQAEvent() {
		// The calls are short-circuited, so a failed reminder check also skips the note. Within
		// these two helpers, only the reminder configuration check can return false.
		if (_qaEvent != null && generateReminder(_qaEvent) && generateNote(_qaEvent)) {
			_view.setViewMode(ViewModeType.PROCESSING);
			_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));
			_qaEvent.setEventCreatedDateTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
			ServerCallStartedEvent.fire(Application.getInstance().getEventBus(), "Saving");
			// Existing events (with a sequence) are updated and carry the view's
			// transfer-reminders choice; new events are created with transfer reminders turned
			// off.
			if (_qaEvent.getEventSeq() != null) { // an update
				UpdateQAEventRequest request = new UpdateQAEventRequest();
				// Integer.parseInt throws NumberFormatException on a non-numeric ccms id, after
				// the view is already in PROCESSING mode.
				request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
				_qaEvent.setIsTransferReminders(_view.getWhetherToTransferReminders());
				request.setQAEvent(_qaEvent);
				BusinessServiceFactory.getEventBusinessService().execute(request, new UpdateQAPersisterAsyncCallback(_view, _presenter));

			} else { // a create
				CreateQAEventRequest request = new CreateQAEventRequest();
				request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
				_qaEvent.setIsTransferReminders(false);
				request.setQAEvent(_qaEvent);
				BusinessServiceFactory.getEventBusinessService().execute(request, new CreateQAPersisterAsyncCallback(_view, _presenter));
			}
		}
	}


	/**
	 * Returns true without a reminder when no event manager is selected. Otherwise it checks the
	 * reminder configuration first, showing any issue and returning false. It builds a transfer
	 * reminder addressed to the new manager only when the original and new manager ids differ.
	 */
	private boolean generateReminder(QAEventDTO qaEvent) {
		if ((_view.getEventManagerValue() == null) || ("".equals(_view.getEventManagerValue()))) {
			return true;
		}
		String configurationIssues = ReminderHelper.checkReminderConfigurationSettings();
		if (null != configurationIssues) {
			_view.say("Configuration Issue", configurationIssues);
			return false;
		}
		if ((_view.getOriginalEventManagerId() != null) && (_view.getNewEventManagerId() != null)  && (_view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue())) {
			Integer eventManagerCcmsId = NumberUtil.parseInteger(_view.getEventManagerValue());
			// Reminder priority and type come from the cached configSettings entry.
			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			String reminderPriority = configSettings.getReminderConfiguration().getDefaultReminderPriority();
			String reminderType = configSettings.getReminderConfiguration().getEventTransferredReminderType();
			String reminderSubject = _view.getReminderSubject();
			ArrayList<String> recipients = new ArrayList<String>();
			recipients.add(_view.getNewEventManagerName());
			ArrayList<Integer> recipientIdsList = ReminderHelper.populateRecipientIdsList(_presenter.getView().getEventManagerValue());
			String commentText = ReminderHelper.getTransferReminderCommentText("QA", _view.getOriginalEventManagerName(), _view.getNewEventManagerName());
			qaEvent.setReminder(ReminderHelper.getCreateReminderDTO(recipients, recipientIdsList, eventManagerCcmsId,
					_presenter.getMemberTabPresenter().getMemberId(), qaEvent.getEventSeq(), reminderType, reminderPriority,
					reminderSubject, commentText, new Integer(_presenter.getCcmsId()), _view.getCase() ));
		}
		return true;
	}
	
	/**
	 * Attaches a transfer note only when the manager ids differ and NoteHelper produced text; it
	 * always returns true, so it never blocks the save.
	 */
	private boolean generateNote(QAEventDTO qaEvent) {
		if ((_view.getOriginalEventManagerId() != null) && (_view.getNewEventManagerId() != null)  && (_view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue())) {
			String noteText = NoteHelper.getTransferNoteText("QA", _view.getOriginalEventManagerName(), _view.getNewEventManagerName(), _presenter.getModel().getLoggedInUserCcmsName());
			if (noteText != null) {
				qaEvent.setNote(NoteHelper.getCreateNoteDTO(_presenter.getMemberTabPresenter().getMemberId(), new Integer(_presenter.getCcmsId()), _view.getNewEventManagerId(), false, "S",
						noteText, _view.getCase()));
			}
		}			
		return true;
	}

	@Override
	public void cancelEdit() {

	}

	/**
	 * 
	 * Closing the event adds an extra validation step on the required fields
	 */
	@Override
	public void closeTheEvent() {
		
		// Fills _messageList with the missing required-at-close fields, which isValid reports
		// before any population.
		validateForClosed();
		
		if (isValid()) {
			continueWithEventClose();
		} else {
			// restore the event management status from the model
			_view.setEventManagementStatusValue(_presenter.getModel().getEventMgmtStatus());
			// clear them
			_view.resetCloseEventWindow();
			// hide the fields
			_view.hideCloseReason();
			_view.hideCloseDate();
			
		}
	}

	/**
	 * Marks the DTO closed now and copies the close window's reason and reminder-removal choice.
	 * It then takes the normal save path, so a changed manager still leads to the transfer window
	 * first.
	 */
	private void continueWithEventClose() {
		_view.setViewMode(ViewModeType.CLOSE);
		_qaEvent.setDateClosed(new Date());
		if (_view.getCloseReasonCode() != null) {
			_qaEvent.setCloseReason(_view.getCloseReasonCode());	
			_qaEvent.setCloseReasonDesc(_view.getCloseReasonDesc());
		}
		if (_view.getCloseWindowRemoveRemindersValue() != null) {
			_qaEvent.setIsToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());
		}
		continueToSave();
	}

	/**
	 * Copies the close reason text into the view and hides the close window, then checks each
	 * required-at-closing field. A TextAreaWithCounterPanel is checked through every item of its
	 * underlying form, and other objects in the list are ignored.
	 */
	private void validateForClosed() {
		//Set the close reason prior to validate
		if (_view.getCloseReasonCode() != null) {
			_view.setCloseReason(_view.getCloseReasonDesc());
		}		
		_view.getCloseEventWindow().hide();
		List<Object> requiredAtClosingFieldList = _view.getRequiredFieldsAtClosing();
		
		for (Object field : requiredAtClosingFieldList) {
			if(field instanceof FormItem){
				FormItem item = (FormItem) field;
				if (item != null) {
					validateForRequired(item);
				}
			}
			else if(field instanceof TextAreaWithCounterPanel){
				TextAreaWithCounterPanel panel = (TextAreaWithCounterPanel) field;
				DynamicForm form = panel.getUnderlyingForm();
				for(FormItem formItem : form.getFields()){
					validateForRequired(formItem);
				}
			}
		}
	}
	
	@Override
	public boolean createLock() {
		return _createLock;
	}	
	
	
}

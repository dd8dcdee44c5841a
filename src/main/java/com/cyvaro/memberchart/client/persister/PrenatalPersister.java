/*
 * Collects a prenatal event from its view into a PrenatalEventDTO, validates it, and sends it to
 * the event business service as a create or update request. persist is the normal entry point. It
 * runs isValid and then populateDTOfromView. If the manager of an existing event changed, it shows
 * a transfer window and leaves the save to persistPostTransferOfManager; otherwise it saves at
 * once. closeTheEvent runs the required-at-closing checks and sets the close fields before the
 * same save. Validation errors build up in the inherited _messageList, and isValid reads it before
 * anything else.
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
import com.cyvaro.common.shared.service.action.CreatePrenatalEventRequest;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreatePrenatalPersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdatePrenatalPersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * _messageList and validateForRequired come from the superclass; the constructor gives the
 * superclass an empty list, so the first isValid call goes on to run the view's validation.
 */
public class PrenatalPersister extends RequiredAtClosePersister 
	implements TransferManagerPersister, LockingPersister {
	/**
	 * These constants are the return codes of the boolean steps, so calls read as isValid() ==
	 * SUCCESS.
	 */
	public static final boolean FAILURE = false;
	public static final boolean SUCCESS = true;

	private final PrenatalEventView _view;
	private final PrenatalEventPresenter _presenter;
	/**
	 * This DTO is the one populateDTOfromView fills and savePrenatalEvent sends. It starts empty
	 * and setPrenatalEvent can replace it, even with null, which savePrenatalEvent checks for.
	 */
	private PrenatalEventDTO _prenatalEvent;
	/**
	 * The lock flag is only stored and returned through the LockingPersister methods at the end of
	 * the class.
	 */
	private boolean _createLock;
	
	// Validates and populates the event, then checks whether the manager name has changed -- if
	// so, the transfer window is shown before saving the record; otherwise the record is saved.
	@Override
	public boolean persist() {
		// Because && short-circuits, the DTO is only filled after validation passes.
		if (isValid() == SUCCESS && populateDTOfromView(_prenatalEvent) == SUCCESS) {
			// For a changed manager nothing is saved here; the transfer window is shown, and
			// persistPostTransferOfManager later validates, fills and saves.
			if (hasEventManagerChanged()) {
	            _view.showEventManagerTransferWindow();
			} else {
				savePrenatalEvent();
			}
		} else {
			_view.setErrorMessages(_messageList);
		}
		// The result only reflects validation messages. It is true when the transfer window is
		// shown or an asynchronous save has just started, before any server result.
		return _messageList.size() == 0;
	}

	// Saves the event once the manager transfer has been handled.
	@Override
	public void persistPostTransferOfManager() {
		// Runs the same validation and population as persist, but has no else branch. Messages
		// that isValid adds before returning early are not passed to the view from here.
		if (isValid() == SUCCESS && populateDTOfromView(_prenatalEvent) == SUCCESS) {
			savePrenatalEvent();
		}
	}

	public PrenatalPersister(PrenatalEventView view, PrenatalEventPresenter presenter) {
		super(new ArrayList<String>());
		_view = view;
		_presenter = presenter;
		_prenatalEvent = new PrenatalEventDTO();
	}

	public void setPrenatalEvent(PrenatalEventDTO prenatalEvent) {
		_prenatalEvent = prenatalEvent;
	}

	public void savePrenatalEvent() {
		// A reminder-configuration problem makes generateReminder return FAILURE, so the view
		// never enters processing mode and no request is sent. generateNote always returns
		// SUCCESS.
		if (_prenatalEvent != null && 
			generateReminder(_prenatalEvent) == SUCCESS &&
			generateNote(_prenatalEvent) == SUCCESS) {
			// Closing the member tab is blocked before the asynchronous request goes out.
			_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));
			_view.setViewMode(ViewModeType.PROCESSING);
			// The created timestamp is set to the current client time on every save, including
			// updates.
			_prenatalEvent.setEventCreatedDateTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
	        ServerCallStartedEvent.fire(Application.getInstance().getEventBus(), "Saving");

	        // populateDTOfromView copies eventSeq from the model, so a model that already has a
	        // sequence leads to an update request, and a null sequence leads to a create.
	        if (_prenatalEvent.getEventSeq() != null) {
	        	// For updates the event date comes from the model, not from any view field.
	        	_prenatalEvent.setEventDate(_presenter.getModel().getEventDate());
	        	
	        	// Update an existing prenatal event
	            UpdatePrenatalEventRequest request = new UpdatePrenatalEventRequest();
	            // Integer.parseInt throws NumberFormatException if getCcmsId is not numeric, for
	            // example "12a", after the view has already been put into processing mode.
	            request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
	            // Only updates use the view's transfer-reminders choice; creates always send
	            // false.
	            _prenatalEvent.setIsTransferReminders(_view.getWhetherToTransferReminders());
	            request.setPrenatalEvent(_prenatalEvent);
	            BusinessServiceFactory.getEventBusinessService().execute(request, new UpdatePrenatalPersisterAsyncCallback(_view, _presenter));
	        } else {
	        	// Create a new prenatal event
	            CreatePrenatalEventRequest request = new CreatePrenatalEventRequest();
	            request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
	            _prenatalEvent.setIsTransferReminders(false);
	            request.setPrenatalEvent(_prenatalEvent);
	            BusinessServiceFactory.getEventBusinessService().execute(request, new CreatePrenatalPersisterAsyncCallback(_view, _presenter));
	        }
		}

        // Locks are removed whenever the model implements HasLocking. This happens even if the
        // save was skipped, and right after the request is sent rather than after it completes.
        if (((AbstractPresenter) _presenter).getModel() instanceof HasLocking) {
            ((AbstractPresenter) _presenter).removeLocks();
        }
	}

	// Is called once the user has confirmed closing the event.  We do a commit of the data with
	// the close date, close reason and reminder removal flag set.
	@Override
	public void closeTheEvent() {
		// validateForClosed hides the close window and runs the required checks first. Any
		// messages it leaves in _messageList make isValid fail at its first check.
		validateForClosed();
		if (isValid() == SUCCESS && populateDTOfromView(_prenatalEvent) == SUCCESS) {
			_view.setViewMode(ViewModeType.CLOSE);

			// Update flags and field values relative to the closing process
			_prenatalEvent.setDateClosed(new Date());
			// A null close reason or a null remove-reminders value leaves the value the DTO
			// already holds.
			if (_view.getCloseReasonCode() != null) {
				_prenatalEvent.setCloseReason(_view.getCloseReasonCode());
			}
			if (_view.getCloseWindowRemoveRemindersValue() != null) {
				_prenatalEvent.setIsToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());
			}
			savePrenatalEvent();
		} else {
			// On failure the view's management status is reset from the model and its close reason
			// is cleared, which undoes the user's close selection.
			_view.setEventManagmentStatusValue(_presenter.getModel().getEventMgmtStatus());
			_view.setCloseReason(null);
		}
	}

	/**
	 * Cancelling an edit needs no work from this persister.
	 */
	@Override
	public void cancelEdit() {
	}

	/**
	 * Always returns SUCCESS. Fields guarded by isNotEmpty keep their earlier DTO value when the
	 * view field is blank, so clearing such a field in the view does not clear it in the DTO.
	 */
	public boolean populateDTOfromView(PrenatalEventDTO prenatalEvent) {
		prenatalEvent.setMemberId(_presenter.getMemberId());
		prenatalEvent.setEventSeq(_presenter.getModel().getEventSeq());
		prenatalEvent.setEventManagerOriginalId(_view.getOriginalEventManagerId());
		if(StringUtil.isNotEmpty(_view.getEventManagerNameValue())) {
			// The manager name field holds a numeric id, which is parsed into the DTO's manager
			// id.
			prenatalEvent.setEventManagerCcmsId(NumberUtil.parseInteger(_view.getEventManagerNameValue()));	
		}
		if(StringUtil.isNotEmpty(_view.getEventManagementStatusValue())) {
			prenatalEvent.setEventMgmtStatus(_view.getEventManagementStatusValue());	
		}
		if(StringUtil.isNotEmpty(_view.getPrenatalInformationCare())) {
			prenatalEvent.setPrenatalCare(_view.getPrenatalInformationCare());	
		}
		prenatalEvent.setFirstPrenatalCareDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getFirstPrenatalVisit()));
		prenatalEvent.setLastMenstrualPeriodDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getLastMenstrualPeriod()));
		prenatalEvent.setEdcDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getEdc()));
		prenatalEvent.setFirstPostPartumDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getFirstPostPartumVisit()));
		// Choosing Constants.NO_ID clears the case link, while a null selection leaves the DTO's
		// case unchanged.
		if (_view.getEventManagementCase() != null && _view.getEventManagementCase().equals(Constants.NO_ID)) {
			prenatalEvent.setCaseSeq(null);
		} else if (_view.getEventManagementCase() != null) {
			prenatalEvent.setCaseSeq(NumberUtil.parseInteger(_view.getEventManagementCase()));
		}

		String selectedValue = _view.getPrenatalInformationStatus();
		if (StringUtil.isNotEmpty(selectedValue)) {
			// The status text is mapped to a lookup id through the profile's status list; isValid
			// has already rejected text that is not in that list.
			prenatalEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(selectedValue, _presenter.getProfile().getEventStatusList()));
		}
		if(StringUtil.isNotEmpty(_view.getPrenatalInformationStatusReason())) {
			prenatalEvent.setStatusReason(_view.getPrenatalInformationStatusReason());	
		}
		if(StringUtil.isNotEmpty(_view.getPrenatalInformationUser1())) {
			prenatalEvent.setUserPrenatal1(_view.getPrenatalInformationUser1());	
		}
		if(StringUtil.isNotEmpty(_view.getPrenatalInformationUser2())) {
			prenatalEvent.setUserPrenatal2(_view.getPrenatalInformationUser2());
		}
		
		String relatedAdmission = _view.getRelatedAdmission();
		// Unlike the case field, a null related admission clears the DTO value.
		if (relatedAdmission == null) {
			prenatalEvent.setRelatedAdmissionEventSeq(null);
		}
		else {
			prenatalEvent.setRelatedAdmissionEventSeq(NumberUtil.parseInteger(relatedAdmission));
		}
		
		Date admissionDate = _view.getAdmissionDateValue();
		String admissionTimeString = _view.getAdmissionTime();
		// A date with an empty time becomes midnight. For example, a date with "" as the time is
		// set to "00:00" before formatting. isValid rejects a null time but lets an empty one
		// through to this default.
		if(admissionDate != null){					
			if (StringUtil.isEmpty(admissionTimeString)) {
				admissionTimeString = "00:00";
			}				
			admissionDate = CalendarUtil.setTime(admissionDate, admissionTimeString);
			prenatalEvent.setAdmissionDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(admissionDate));			
		}
		
		Date dischargeDate = _view.getDischargeDate();
		String dischargeTimeString = _view.getDischargeTime();
		if(dischargeDate != null){
			if (StringUtil.isEmpty(dischargeTimeString)){
				dischargeTimeString = "00:00";
			}			
			dischargeDate = CalendarUtil.setTime(dischargeDate, dischargeTimeString);
			prenatalEvent.setDischargeDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(dischargeDate));			
		}
		// Length of stay is taken from the view as entered; it is not computed from the admission
		// and discharge dates.
		prenatalEvent.setLengthOfStay(_view.getLengthOfStay());
		
		prenatalEvent.setDeliveryDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getDeliveryDate()));
		if(StringUtil.isNotEmpty(_view.getDeliveryType())) {
			prenatalEvent.setDeliveryType(_view.getDeliveryType());
		}
		prenatalEvent.setBirthCount(_view.getBirthCount());
		prenatalEvent.setGestationAgeInWeeks(_view.getGestationAge());

		prenatalEvent.setComment(_view.getComment());
		
		// Provider values have the form "id|addrSeq". For example, "P100 | 3" gives provider
		// "P100" and address sequence "3". Without a pipe only the provider is set, and the
		// earlier address sequence is kept.
		if(_view.getAdmittingProviderId() != null) {
			String [] admittingProviderIdSeq = _view.getAdmittingProviderId().split("\\|");
			prenatalEvent.setAdmittingProvider(admittingProviderIdSeq[0].trim());
			if (admittingProviderIdSeq.length > 1) {
				prenatalEvent.setAdmittingProviderAddrSeq(admittingProviderIdSeq[1].trim());				
			}
		}
		if(_view.getDeliveryProviderId() != null) {
			String [] deliveryProviderIdSeq = _view.getDeliveryProviderId().split("\\|");
			prenatalEvent.setDeliveryProvider(deliveryProviderIdSeq[0].trim());
			if (deliveryProviderIdSeq.length > 1) {
				prenatalEvent.setDeliveryProviderAddrSeq(deliveryProviderIdSeq[1].trim());				
			}
		}
		if(_view.getObProviderId() != null) {
			String [] obProviderIdSeq = _view.getObProviderId().split("\\|");
			prenatalEvent.setObProvider(obProviderIdSeq[0].trim());
			if (obProviderIdSeq.length > 1) {
				prenatalEvent.setObProviderAddrSeq(obProviderIdSeq[1].trim());				
			}
		}

		prenatalEvent.setUserDefinedFields(_view.getUserDefinedFields());
		return SUCCESS;
	}

	public boolean isValid() {
		// Messages left from an earlier step are shown and cause failure without running the
		// view's validation again.
		if (_messageList.size() != 0) {
			_view.setErrorMessages(_messageList);
			return FAILURE;
		}

		// The list is replaced by the view's own validation result, so the checks below add their
		// messages to that new list.
		_messageList = _view.validate();
		String selectedValue = _view.getPrenatalInformationStatus();
		// A status made only of whitespace is treated as absent and is not looked up.
		if (selectedValue != null && selectedValue.trim().length() > 0) {
			EventStatusLookupIdDTO eventStatusLookupId = ValueHelper.getEventStatusLookupId(selectedValue, _presenter.getProfile().getEventStatusList());
			if (eventStatusLookupId == null) {
				// Each custom check returns at once, so later date and time checks do not run, and
				// persist is the caller that shows the message.
				_messageList.add("Entered status is not a member of the Status list.");
				return FAILURE;
			}
		}

		Date admissionDate = _view.getAdmissionDateValue();
		String admissionTime = _view.getAdmissionTime();
		// A date with a null time fails, but an empty time passes. A time without a date fails
		// only when the time is non-empty.
		if (admissionDate != null) {
			if (admissionTime == null) {
				_messageList.add("Admission Time is required if Admission Date is specified.");
				return FAILURE;
			}
		} else if (admissionTime != null && !"".equals(admissionTime)) {
			_messageList.add("Admission Date is required if Admission Time is specified.");
			return FAILURE;
		}

		Date dischargeDate = _view.getDischargeDate();
		String dischargeTime = _view.getDischargeTime();
		if (dischargeDate != null) {
			if (dischargeTime == null) {
				_messageList.add("Discharge Time is required if Discharge Date is specified.");
				return FAILURE;
			}
		} else if (dischargeTime != null && !"".equals(dischargeTime)) {
			_messageList.add("Discharge Date is required if Discharge Time is specified.");
			return FAILURE;
		}

		// Reaching this point means only the view's own validation could have produced messages.
		if (_messageList.size() != 0) {
			_view.setErrorMessages(_messageList);
			return FAILURE;
		}

		return SUCCESS;
	}

	private boolean generateReminder(PrenatalEventDTO prenatalEvent) {
		// The reminder goes to the manager id currently selected in the view, parsed from the name
		// field's value.
		Integer eventManagerCcmsId = NumberUtil.parseInteger(_view.getEventManagerNameValue());
		Integer originalEventManagerId = _view.getOriginalEventManagerId();
		String message = ReminderHelper.checkReminderConfigurationSettings();
		// A non-null message means reminder settings are incomplete; the save stops here, before
		// the view enters processing mode.
		if (message != null) {
			_view.say("Configuration Issue", message);
			return FAILURE;
		} else {
			// Check and generate reminders for creating a new event -- or for a transfer reminder for transference
			// of an existing event
			if (eventManagerCcmsId != null && 
				(originalEventManagerId == null || eventManagerCcmsId.intValue() != originalEventManagerId.intValue())) {
				ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
				String reminderPriority = configSettings.getReminderConfiguration().getDefaultReminderPriority();
				String reminderType = configSettings.getReminderConfiguration().getEventCreatedReminderType();
				String reminderSubject = "Prenatal Event Created";
				// An existing event gets the transferred reminder type and the subject typed in
				// the view; a new event keeps the created type and the fixed subject.
				if (prenatalEvent.getEventSeq() != null) {
					reminderType = configSettings.getReminderConfiguration().getEventTransferredReminderType();
					reminderSubject = _view.getReminderSubject();
				}
				ArrayList<String> recipients = new ArrayList<String>();
				// There is exactly one recipient, the selected manager, read through the
				// presenter's view.
				recipients.add(_presenter.getView().getEventManagerNameDisplayValue());
				ArrayList<Integer> recipientIdsList = ReminderHelper.populateRecipientIdsList(_presenter.getView().getEventManagerNameValue());
				String commentText = null;
				// Transfer comment text is only added when both manager ids are known and differ;
				// a new event's reminder has no comment.
				if (_view.getOriginalEventManagerId() != null && 
					_view.getNewEventManagerId() != null &&
					_view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue()) {
					commentText = ReminderHelper.getTransferReminderCommentText("Prenatal", _view.getOriginalEventManagerName(), _view.getNewEventManagerName());
				}

				// new Integer(getCcmsId()) throws NumberFormatException for a non-numeric id,
				// which stops the save before any request.
				prenatalEvent.setReminder(ReminderHelper.getCreateReminderDTO(recipients, recipientIdsList, eventManagerCcmsId, 
						_presenter.getMemberId(), prenatalEvent.getEventSeq(), reminderType, reminderPriority, reminderSubject, 
						commentText, new Integer(_presenter.getCcmsId()), _view.getEventManagementCase()));
			}
		}

		return SUCCESS;
	}

	private boolean generateNote(PrenatalEventDTO prenatalEvent) {
		// A transfer note is attached only when both manager ids exist and differ. If the helper
		// returns null text, no note is set, and the method still reports SUCCESS.
		if (_view.getOriginalEventManagerId() != null && 
			_view.getNewEventManagerId() != null && _view.getOriginalEventManagerId().intValue() != _view.getNewEventManagerId().intValue()) {

			String noteText = NoteHelper.getTransferNoteText("Prenatal", _view.getOriginalEventManagerName(), _view.getNewEventManagerName(), _presenter.getUserName());
			if (noteText != null) {
				prenatalEvent.setNote(NoteHelper.getCreateNoteDTO(_presenter.getMemberId(), new Integer(_presenter.getCcmsId()),
						_view.getNewEventManagerId(), false, "S", noteText, _view.getEventManagementCase()));
			}
		}
		return SUCCESS;
	}

	/**
	 * Both ids must be present and the model must already have an event sequence, so a new event
	 * never opens the transfer window.
	 */
	private boolean hasEventManagerChanged() {
		Integer originalEventManagerId = _view.getOriginalEventManagerId();
		Integer newEventManagerId = _view.getNewEventManagerId();
		if (originalEventManagerId != null && newEventManagerId != null) {
			return (_presenter.getModel().getEventSeq() != null) && (originalEventManagerId.intValue() != newEventManagerId.intValue());
		}
		return false;
	}

	/**
	 * Performs the required-at-closing validations before the event is closed.
	 * Copies the close reason description into the view, hides the close window and
	 * validates every field that is required at closing.
	 */
	private void validateForClosed() {
		if (_view.getCloseReasonCode() != null) {
			_view.setCloseReason(_view.getCloseReasonDesc());
		}
		_view.getCloseEventWindow().hide();

		List<Object> requiredAtClosingFieldList = _view.getRequiredFieldsAtClosing();
		Object aValueRequired;
		// Required entries may be FormItems or TextAreaWithCounterPanels. For a panel, every field
		// of its underlying form is checked, and entries of any other type are skipped.
		for (Object aRequiredFormObject : requiredAtClosingFieldList) {
			aValueRequired = aRequiredFormObject;
			if(aValueRequired instanceof FormItem){
				FormItem aRequiredFormItemField = (FormItem)aRequiredFormObject;
				if (aRequiredFormItemField != null) {
					validateForRequired(aRequiredFormItemField);
				}
			}else if(aValueRequired instanceof TextAreaWithCounterPanel){
				TextAreaWithCounterPanel aRequiredFormObjectTextAreaCounter = (TextAreaWithCounterPanel)aRequiredFormObject;
				DynamicForm aForm = aRequiredFormObjectTextAreaCounter.getUnderlyingForm();
				FormItem[] formItems = aForm.getFields();
				for(FormItem formItem: formItems){
					validateForRequired(formItem);
				}
			}
		}
	}

	@Override
	public void setCreateLock(boolean createLock) {
		_createLock = createLock;
	}

	@Override
	public boolean createLock() {
		return _createLock;
	}
}

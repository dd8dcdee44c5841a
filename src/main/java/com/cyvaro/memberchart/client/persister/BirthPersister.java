/*
 * Builds a birth event record from the birth event form and sends it to the server as either a
 * create or an update request. `persist` validates the form and fills a fresh DTO, first with the
 * mother's fields and then with the baby's. If the event manager of an existing event has changed,
 * it opens a transfer window instead of saving, and `persistPostTransferOfManager` finishes the
 * save from there. `saveBirthEvent` attaches a reminder and a transfer note, blocks closing the
 * member tab, and chooses update or create by whether the DTO carries an event sequence.
 * `closeTheEvent` runs the required-at-close checks, then the same validate, populate and save
 * path with close data added. The inherited message list is shared state: `validate` replaces it
 * and each flow reads it to decide whether to go on.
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
import com.cyvaro.common.shared.service.action.CreateBirthEventRequest;
import com.cyvaro.common.shared.service.action.UpdateBirthEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreateBirthPersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateBirthPersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles the work of saving a Birth event in the system.
 * Basic tasks include populating the BirthEventDTO using the BirthEventView;
 * setting the remaining attributes of the BirthEventDTO that do not come
 * from the view (i.e. original event manager id); doing validating;
 * generating automated reminders and notes; and making the call to
 * the server side to save the Birth event.
 */
public class BirthPersister extends RequiredAtClosePersister implements TransferManagerPersister, LockingPersister {


    /**
     * `validate` returns these as its result; `SUCCESS` is simply the negation of `FAILURE`.
     */
    public static final boolean FAILURE = false;
    public static final boolean SUCCESS = !FAILURE;
    /**
     * Written into three flag fields of every populated DTO: active code, temporary id and created
     * flag.
     */
    public static final String YES = "Y";
    /**
     * Inclusive upper bound checked against the raw number typed in the weight field, whatever its
     * unit. So 9999.99 passes and 10000 fails.
     */
    public static final double MAXIMUM_WEIGHT = 9999.99;
    private final BirthEventView _view;
    private final BirthEventPresenter _presenter;
    /**
     * Replaced with a new instance at the start of each `persist`. `persistPostTransferOfManager`
     * and `closeTheEvent` fill the existing instance instead.
     */
    private BirthEventDTO _birthEvent;
    /**
     * Set through the `LockingPersister` interface and read only when building a create request.
     */
    private boolean _createLock;

    /**
     * Holds the view and presenter for its whole life; every DTO value is read from them at save
     * time, not at construction.
     */
    public BirthPersister(BirthEventView view,
                          BirthEventPresenter presenter) {
        // Hands an empty list to the superclass; `_messageList` used below is inherited from
        // there.
        super(new ArrayList<>());
        _view = view;
        _presenter = presenter;
        _birthEvent = new BirthEventDTO();
    }


    @Override
    public boolean persist() {
        // Saving happens only if validation passes, population succeeds and no message was added
        // afterwards; the return value reports whether the message list ended empty. Each save
        // fills a new DTO, so a field left empty in the view is not sent with an earlier value.
        _birthEvent = new BirthEventDTO();
        // `populateDTOfromView` as shown always returns true, so in practice only validation and
        // the message-list check decide whether `continueToSave` runs.
        if (validate()) {
            if (populateDTOfromView(_birthEvent)) {
                if (_messageList.size() == 0) {
                    continueToSave();
                }
            }
        } else {
            _view.setErrorMessages(_messageList);
        }
        // A true result means the message list was empty after the attempt. The save itself is
        // asynchronous and may still be pending or fail.
        return (_messageList.size() == 0);
    }

    /**
     * The shared last step for `persist` and `closeTheEvent`. A manager change on an existing
     * event hands control to the transfer window, and nothing is sent yet.
     */
    private void continueToSave() {
        if (hasEventManagerChanged()) {
            _view.showEventManagerTransferWindow();
        } else {
            saveBirthEvent();
            // Locks are removed right after the request is handed to the service, without waiting
            // for its callback.
            if (((AbstractPresenter) _presenter).getModel() instanceof HasLocking) {
                ((AbstractPresenter) _presenter).removeLocks();
            }
        }
    }

    /**
     * Completes a save that `continueToSave` deferred for an event manager transfer. It skips the
     * manager-change check, so it cannot open the transfer window again.
     */
    @Override
    public void persistPostTransferOfManager() {
        // This local list comes from a separate view validation and hides the inherited field
        // inside this method. The save below depends on this local list being empty, while
        // `validate()` still refreshes the field.
        ArrayList<String> _messageList = _view.validate();
        if (validate()) {
            // Refills the DTO left by the earlier `persist` rather than a new one, so values set
            // then and not overwritten now stay in place.
            if (populateDTOfromView(_birthEvent)) {
                if (_messageList.size() == 0) {
                    saveBirthEvent();
                }
            }
        }
    }

    /**
     * Reports a change only for an existing event, meaning the model has an event sequence, with
     * both manager ids present and different. For example, original 12 and new 15 gives true.
     * Original 12 and new 12 gives false, and so does any new event.
     */
    private boolean hasEventManagerChanged() {
        Integer originalEventManagerId = _view.getOriginalEventManagerId();
        Integer newEventManagerId = _view.getNewEventManagerId();
        boolean changed = false;
        // check to see if the original event manager id is null first
        if ((originalEventManagerId != null && newEventManagerId != null)) {
            // check whether the event seq is null
            if (_presenter.getModel().getEventSeq() != null) {
                //check if the manager has actually changed
                if (originalEventManagerId.intValue() != newEventManagerId.intValue()) {
                    changed = true;
                }
            }
        }
        return changed;

    }


    /**
     * Public entry point that sends `_birthEvent` as it currently stands. It assumes a populate
     * step has filled it, because only the event sequence chooses between update and create.
     */
    public void saveBirthEvent() {
        // The member tab stays closable=false while the request is in flight; the callbacks
        // receive the view and presenter.
        // generateReminder can return false on a configuration problem, which stops the save before
        // the view is set to PROCESSING.
        if (_birthEvent != null) {
            if (generateReminder(_birthEvent) && generateNote(_birthEvent)) {
                _presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));
                _view.setViewMode(ViewModeType.PROCESSING);
                // Stamped with the client's current time on both update and create requests.
                _birthEvent.setEventCreatedDateTimeAsString(
                        CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));

                ServerCallStartedEvent.fire(Application.getInstance().getEventBus(),
                        "Saving");

                // Here we need to determine if we're persisting an existing BirthEvent
                // or a new/fresh one altogether.
                if (_birthEvent.getEventSeq() != null) {
                    // `Integer.parseInt` throws `NumberFormatException` if the presenter's ccms id
                    // is null or not numeric; that happens after the view has already entered
                    // PROCESSING.
                    UpdateBirthEventRequest request = new UpdateBirthEventRequest();
                    request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
                    // Only updates honour the view's choice to transfer reminders; new events
                    // always send false.
                    _birthEvent.setIsTransferReminders(_view.getWhetherToTransferReminders());
                    request.setBirthEvent(_birthEvent);
                    BusinessServiceFactory.getEventBusinessService().execute(request, new
                            UpdateBirthPersisterAsyncCallback(_view, _presenter));
                } else {
                    CreateBirthEventRequest request = new CreateBirthEventRequest();
                    request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
                    _birthEvent.setIsTransferReminders(false);
                    // On a new event the mother's member id is the member the event is being
                    // created for.
                    _birthEvent.setMotherMemberId(_birthEvent.getMemberId());

                    request.setBirthEvent(_birthEvent);
                    // The lock flag from `setCreateLock` travels only with create requests.
                    request.setCreateLock(_createLock);
                    BusinessServiceFactory.getEventBusinessService().execute(request, new CreateBirthPersisterAsyncCallback(_view, _presenter));
                }


            }
        }
    }


    /**
     * Returns false only when `ReminderHelper` reports a configuration message, which it also
     * shows to the user. Otherwise it returns true, whether or not a reminder was attached.
     */
    private boolean generateReminder(BirthEventDTO birthEvent) {
        Integer eventManagerCcmsId = NumberUtil.parseInteger(_view.getEventManagerNameItemValue());
        Integer originalEventManagerId = _view.getOriginalEventManagerId();

        String message = ReminderHelper.checkReminderConfigurationSettings();
        if(message!=null){
            _view.say("Configuration Issue",message);
            return false;
        }

        // A null here also covers a manager value that `NumberUtil.parseInteger` could not turn
        // into a number.
        if (eventManagerCcmsId == null) {
            // no event manager has been selected. no need to generate a reminder:
            return true;
        }

        // Example: a new event with manager 15 selected has a null original id, so a "Birth Event
        // Created" reminder is built. An existing event moved from 12 to 15 gets a
        // transferred-type reminder. An existing event kept at 12 gets none.
        if (originalEventManagerId == null || eventManagerCcmsId.intValue() != originalEventManagerId.intValue()) {
            // Either this is a new event, being saved for the first time
            // (in which case originalEventManagerId will be null) or
            // this event already existed, but its event manager has
            // changed (in which case eventManagerCcmsId != originalEventManagerId).
            // In either case, we do want to generate a reminder.
            ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
            String reminderPriority = configSettings.getReminderConfiguration().getDefaultReminderPriority();
            String reminderType = configSettings.getReminderConfiguration()
                    .getEventCreatedReminderType();
            String reminderSubject = "Birth Event Created";  // used for new events.
            // The event sequence here was copied from the model during populate, so it separates
            // existing events from new ones.
            if (birthEvent.getEventSeq() != null) { // if we're handling an existing event
                reminderType = configSettings.getReminderConfiguration()
                        .getEventTransferredReminderType();
                reminderSubject = _view.getReminderSubject();  // only used for transfers of existing events
            }

            // There is a single recipient, the selected event manager, given by display name and
            // by the id list built from the same selection value.
            ArrayList<String> recipients = new ArrayList<>();
            recipients.add(_presenter.getView().getEventManagerNameDisplayValue());
            ArrayList<Integer> recipientIdsList = ReminderHelper.populateRecipientIdsList(_presenter.getView()
                    .getEventManagerNameItemValue());
            String commentText = null;
            // Comment text is added only for a real transfer, where both the original and new
            // manager ids are known and differ; a first-time save has no comment.
            if (_view.getOriginalEventManagerId() != null && _view.getNewEventManagerId() != null) {
                if (!_view.getOriginalEventManagerId().equals(_view.getNewEventManagerId())) {
                    commentText = ReminderHelper.getTransferReminderCommentText("Birth",
                            _view.getOriginalEventManagerName(), _view.getNewEventManagerName());
                }

            }
            // The reminder is tied to the current member, the event sequence (null for a new
            // event), the logged-in user's ccms id and the selected case.
            birthEvent.setReminder(ReminderHelper.getCreateReminderDTO(recipients,
                    recipientIdsList,
                    eventManagerCcmsId,
                    _presenter.getMemberId(),
                    birthEvent.getEventSeq(),
                    reminderType,
                    reminderPriority,
                    reminderSubject,
                    commentText,
                    new Integer(_presenter.getCcmsId()),
                    _view.getEventManagerCaseItemValue()));
        }
        return true;
    }


    /**
     * Adds a transfer note under the same condition as the reminder comment: both manager ids
     * known and different. It always returns true, so it never stops the save.
     */
    private boolean generateNote(BirthEventDTO birthEvent) {
        if (_view.getOriginalEventManagerId() != null && _view.getNewEventManagerId() != null) {
            if (!_view.getOriginalEventManagerId().equals(_view.getNewEventManagerId())) {
                String noteText = NoteHelper.getTransferNoteText("Birth",
                        _view.getOriginalEventManagerName(),
                        _view.getNewEventManagerName(),
                        _presenter.getModel().getLoggedInUserCcmsName());
                // `NoteHelper` may return no text, in which case the DTO carries no note.
                if (noteText != null) {
                    birthEvent.setNote(NoteHelper.getCreateNoteDTO(_presenter.getMemberId(),
                            new Integer(_presenter.getCcmsId()),
                            _view.getNewEventManagerId(),
                            false,
                            "S",
                            noteText,
                            _view.getEventManagerCaseItemValue()));
                }
            }
        }
        return true;
    }


    /**
     * The && means the baby fields are filled only if the mother step returns true; as shown, both
     * steps always do.
     */
    public boolean populateDTOfromView(BirthEventDTO birthEvent) {

		return populateDTOfromViewMother(birthEvent) && populateDTOfromViewBaby(birthEvent);
	}

    /**
     * Populate's mother's BirthEventDTO attributes from the BirthEventView.
     *
     * @param birthEvent BirthEventDTO
     * @return boolean
     */
	private boolean populateDTOfromViewMother(BirthEventDTO birthEvent) {
        // The identity fields are set unconditionally, so a refilled DTO always reflects the
        // current model and view.
        birthEvent.setMemberId(_presenter.getMemberId());
        birthEvent.setEventSeq(_presenter.getModel().getEventSeq());
        birthEvent.setEventManagerOriginalId(_view.getOriginalEventManagerId());
        birthEvent.setEventType(EventType.BIRTH.getKey());
        // The name setter gets the raw selection value, the same string that is parsed into the
        // ccms id.
        if (StringUtil.isNotEmpty(_view.getEventManagerNameItemValue())) {
            birthEvent.setEventManagerCcmsId(NumberUtil.parseInteger(_view.getEventManagerNameItemValue()));
            birthEvent.setEventManagerName(_view.getEventManagerNameItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getEventManagerStatusItemValue())) {
            birthEvent.setEventMgmtStatus(_view.getEventManagerStatusItemValue());
            birthEvent.setEventManagerStatus(_view.getEventManagerStatusItemValue());

            // The closed check looks the chosen status up in the profile's status list. While the
            // status stays closed, every save restamps both close dates with the current time.
            if (ValueHelper.eventManagementStatusIndicatesClosed(birthEvent.getEventManagerStatus(),
                    _presenter.getProfile().getEventManagementStatusList())) {
                birthEvent.setCloseDate(new Date());
                birthEvent.setEventManagementStatusClosedDate(new Date());
                if (_view.getCloseReasonCode() != null) {
                    birthEvent.setCloseReason(_view.getCloseReasonCode());
                    birthEvent.setCloseReasonDesc(_view.getCloseReasonDesc());
                }
                if (_view.getCloseWindowRemoveRemindersValue() != null) {
                    birthEvent.setIsToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());
                }
            }
        }

        // A null case value leaves both case fields untouched on the DTO.
        if (_view.getEventManagerCaseItemValue() != null && _view.getEventManagerCaseItemValue().equals(Constants.NO_ID)) {
            // A case value of -99 clears the case
            birthEvent.setCaseSeq(null);
            birthEvent.setEventManagerCase(null);
        } else if (_view.getEventManagerCaseItemValue() != null) {
            birthEvent.setCaseSeq(NumberUtil.parseInteger(_view.getEventManagerCaseItemValue()));
            birthEvent.setEventManagerCase(NumberUtil.parseInteger(_view.getEventManagerCaseItemValue()));
        }
        if (StringUtil.isNotEmpty(_view.getDeliveryTypeItemValue())) {
            birthEvent.setDeliveryType(_view.getDeliveryTypeItemValue());
        }
        // Numeric fields are parsed by `NumberUtil`; input it cannot parse may leave the field
        // null instead of stopping the save.
        if (_view.getBirthCountTextItemValue() != null) {
            birthEvent.setBirthCount(NumberUtil.parseInteger(_view.getBirthCountTextItemValue()));
        }
        if (_view.getGestationAgeTextItemValue() != null) {
            birthEvent.setGestationAge(NumberUtil.parseInteger(_view.getGestationAgeTextItemValue()));
        }
        if (StringUtil.isNotEmpty(_view.getLacerationTypeItemValue())) {
            birthEvent.setLacerationType(_view.getLacerationTypeItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getCaesareanReasonItemValue())) {
            birthEvent.setCaesareanReason(_view.getCaesareanReasonItemValue());
        }

        // The selected status is stored both as the raw value and as a lookup id resolved against
        // the profile's event status list.
        if (StringUtil.isNotEmpty(_view.getDeliveryInformationStatusItemValue())) {
            String selectedValue = _view.getDeliveryInformationStatusItemValue();
            birthEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(selectedValue, _presenter.getProfile()
                    .getEventStatusList()));
            birthEvent.setDeliveryInformationStatus(_view.getDeliveryInformationStatusItemValue());
        }

        if (StringUtil.isNotEmpty(_view.getDeliveryInformationStatusReasonItemValue())) {
            birthEvent.setDeliveryInformationStatusReason(_view.getDeliveryInformationStatusReasonItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getPrenatalCareItemValue())) {
            birthEvent.setPrenatalCare(_view.getPrenatalCareItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getUserBirthCareItemValue())) {
            birthEvent.setUserBirthCare(_view.getUserBirthCareItemValue());
        }
        // Unlike the guarded fields around it, ICU and note 3 are copied even when empty, so they
        // can be cleared.
        birthEvent.setIcu(_view.getIcuItemValue());
        if (StringUtil.isNotEmpty(_view.getUserBirth5ItemValue())) {
            birthEvent.setUserBirth5(_view.getUserBirth5ItemValue());
        }
        birthEvent.setUserBirthNote3(_view.getUserBirthNote3ItemValue());
        // Each date is converted to the MMddyyyy string form the DTO carries.
        birthEvent.setFirstPrenatalVisitDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getFirstPrenatalVisitDateItemValue()));
        birthEvent.setLastMenstrualDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getLastMenstrualDateItemValue()));
        birthEvent.setEDCDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view.getEDCDateItemValue()));
        birthEvent.setFirstPostPartumDateAsString(CalendarUtil.convertDateToMMddyyyyString(_view
				.getFirstPostPartumDateItemValue()));
        // A missing admission time defaults to midnight, "00:00", before being merged into the
        // date. With no admission date, the time is ignored altogether.
        Date authAdmissionDate = _view.getAuthAdmissionDateItemValue();
        String admissionTimeString = _view.getAuthAdmissionTimeItemValue();
        if (authAdmissionDate != null) {
            if (StringUtil.isEmpty(admissionTimeString)) {
                admissionTimeString = "00:00";
            }
            authAdmissionDate = CalendarUtil.setTime(authAdmissionDate, admissionTimeString);
            birthEvent.setAuthAdmissionDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(authAdmissionDate));
        }
        Date dischargeDate = _view.getDischargeDateItemValue();
        String dischargeTimeString = _view.getDischargeTimeItemValue();
        if (dischargeDate != null) {
            if (StringUtil.isEmpty(dischargeTimeString)) {
                dischargeTimeString = "00:00";
            }
            dischargeDate = CalendarUtil.setTime(dischargeDate, dischargeTimeString);
            birthEvent.setDischargeDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(dischargeDate));
        }

        // Length of stay is taken as entered; it is not derived from the admission and discharge
        // dates.
        if (_view.getLengthOfStayItemValue() != null) {
            birthEvent.setLengthOfStay(NumberUtil.parseInteger(_view.getLengthOfStayItemValue()));
        }
        if (StringUtil.isNotEmpty(_view.getRelatedAdmissionItemValue())) {
            birthEvent.setRelatedAdmission(NumberUtil.parseInteger(_view.getRelatedAdmissionItemValue()));
        }
        if (_view.getRelatedPrenatalEventValue() != null) {
            birthEvent.setRelatedPrenatalEvent(NumberUtil.parseInteger(_view.getRelatedPrenatalEventValue()));
        }
        // A provider's address sequence is recorded only when the provider itself is set and the
        // sequence is not empty.
        if (_view.getAdmittingProviderItemValue() != null) {
            birthEvent.setAdmittingProvider(_view.getAdmittingProviderItemValue());
            String admittingProviderAddrSeq = _view.getAdmittingProviderItemAddrSeq();
            if (StringUtil.isNotEmpty(admittingProviderAddrSeq)) {
                birthEvent.setAdmittingProviderAddrSeq(admittingProviderAddrSeq);
            }

        }
        if (_view.getDeliveryProviderItemValue() != null) {
            birthEvent.setDeliveryProvider(_view.getDeliveryProviderItemValue());
            String deliveryProviderAddrSeq = _view.getDeliveryProviderItemAddrSeq();
            if (StringUtil.isNotEmpty(deliveryProviderAddrSeq)) {
                birthEvent.setDeliveryProviderAddrSeq(deliveryProviderAddrSeq);
            }

        }
        if (_view.getObProviderItemValue() != null) {
            birthEvent.setObProvider(_view.getObProviderItemValue());
            String obProviderAddrSeq = _view.getObProviderItemAddrSeq();
            if (StringUtil.isNotEmpty(obProviderAddrSeq)) {
                birthEvent.setObProviderAddrSeq(obProviderAddrSeq);
            }

        }
        // The same comments text fills both the general comment and the birth comments field.
        birthEvent.setComment(_view.getBirthCommentsValue());
        birthEvent.setBirthComments(_view.getBirthCommentsValue());
        // Builds "Last, First - DOB: date". For example, Smith and Ann give "Smith, Ann - DOB: "
        // followed by the formatted date. With no last name, the comma is dropped and it becomes
        // "Ann - DOB: ...".
        String dob = CalendarUtil.convertDateToMMddyyyyString(_view.getDateofBirthDateItemValue());
        String lastNameForDisplay = (_view.getLastNameItemValue() == null) ? "" : _view.getLastNameItemValue();
        String firstNameForDisplay = "";
        if (!lastNameForDisplay.equals("")) {
            firstNameForDisplay = (_view.getFirstNameItemValue() == null) ? "" : ", " + _view.getFirstNameItemValue();
        } else {
            firstNameForDisplay = (_view.getFirstNameItemValue() == null) ? "" : _view.getFirstNameItemValue();
        }
        String eventDescription =  lastNameForDisplay + firstNameForDisplay + " - DOB: " + dob;
        birthEvent.setEventDescription(eventDescription);
        // This is the last mother step and always returns true; no mother field can make populate
        // fail.
        birthEvent.setUserDefinedFields(_view.getUserDefinedFields());
        return true;
    }


    /**
     * Populate's baby's BirthEventDTO attributes from the BirthEventView.
     *
     * @param birthEvent BirthEventDTO
     * @return boolean
     */
	private boolean populateDTOfromViewBaby(BirthEventDTO birthEvent) {

        // The baby's member id is the view's id, and the event date is the date of birth.
        birthEvent.setBabyMemberId(_view.getId());
        birthEvent.setEventDate(_view.getDateofBirthDateItemValue());

        // Only the presence check guards this field; an empty string still goes to
        // `NumberUtil.parseInteger`.
        if (_view.getCaseItemValue() != null) {

            birthEvent.setCases(NumberUtil.parseInteger(_view.getCaseItemValue()));
        }
        if (StringUtil.isNotEmpty(_view.getGenderSelectItemValue())) {
            birthEvent.setGender(_view.getGenderSelectItemValue());
        }
        birthEvent.setFirstName(_view.getFirstNameItemValue());
        birthEvent.setMiddleName(_view.getMiddleNameItemValue());
        birthEvent.setLastName(_view.getLastNameItemValue());
        // Apgar scores are parsed as integers when present; otherwise they are left unset.
        if (_view.getApgar1MinuteItem() != null) {
            birthEvent.setApgar1Minute(NumberUtil.parseInteger(_view.getApgar1MinuteItem()));
        }
        if (_view.getApgar5MinuteItem() != null) {
            birthEvent.setApgar5Minute(NumberUtil.parseInteger(_view.getApgar5MinuteItem()));
        }
        if (_view.getPediatricProviderItemId() != null) {

            birthEvent.setPediatricProvider(_view.getPediatricProviderItemId());
            String pediatricProviderAddrSeq = _view.getPediatricProviderItemAddrSeq();
            if (StringUtil.isNotEmpty(pediatricProviderAddrSeq)) {
                birthEvent.setPediatricProviderAddSeq(pediatricProviderAddrSeq);
            }

        }
        birthEvent.setUserBirthNote1(_view.getUserBirthNote1ItemValue());

        // A date of birth with no time defaults to "12:00am". This is a different format from the
        // "00:00" used for the mother's admission and discharge times, because it goes to a
        // different `CalendarUtil` method.
        Date dateofBirth = _view.getDateofBirthDateItemValue();
        String birthTimeAsString = _view.getTimeofBirthTimeItemValue();
        if (dateofBirth != null) {
            String birthDateAndTimeAsString = "";
            if (StringUtil.isEmpty(birthTimeAsString)) {
                // Time was not specified. Default to 12:00 AM:
                birthTimeAsString = "12:00am";
            }
            birthDateAndTimeAsString = CalendarUtil.convertDateAndTimeToMMddyyyyhhmmaString(dateofBirth,
                    birthTimeAsString);
            birthEvent.setBirthDateAndTimeAsString(birthDateAndTimeAsString);
        }


        // The weight is stored in grams, whatever unit it was entered in.
        Double weight = NumberUtil.parseDouble(_view.getWeightItemValue());
        // The weight is stored only for the units "Grams" and "Lbs."; any other or empty unit
        // leaves the DTO weight unset even when a number was entered.
        if (weight != null) {

            /*
            now, what this says is, if the weight is in grams, put in the grams hidden field and set birthEvent
            object to a big decimal created directly from the weight item  string.
            */
            if ("Grams".equals(_view.getMeasureItemValue())) {
                // The view's hidden grams field is updated as well, so it always holds the value
                // that was sent.
                _view.setWeightGramsHiddenItemValue(_view.getWeightItemValue());
                birthEvent.setWeightItem(NumberUtil.parseBigDecimalFromString(_view.getWeightItemValue()));

            /*
            Converts the weight into grams from pounds.
            */
            } else if ("Lbs.".equals(_view.getMeasureItemValue())) {
                // The unboxing is safe because the same string parsed to a non-null value above.
                double pounds = NumberUtil.parseDouble(_view.getWeightItemValue());
                double weightInGrams = NumberUtil.convertPoundsToGrams(pounds);
                _view.setWeightGramsHiddenItemValue(String.valueOf(weightInGrams));
                // `new BigDecimal(double)` keeps the exact binary value of the converted double,
                // so the stored grams can carry long trailing decimals.
                birthEvent.setWeightItem(new BigDecimal(weightInGrams));
            }
        }

        // The unit goes into both the measure item and the weight unit, whether or not a weight
        // was entered.
        if (StringUtil.isNotEmpty(_view.getMeasureItemValue())) {
            birthEvent.setMeasureItem(_view.getMeasureItemValue());
            birthEvent.setWeightUnit(_view.getMeasureItemValue());
        }

        if (_view.getBirthOrder1ItemValue() != null) {

            birthEvent.setBirthOrder1Item(NumberUtil.parseInteger(_view.getBirthOrder1ItemValue()));
        }
        if (_view.getBirthOrder2ItemValue() != null) {
            birthEvent.setBirthOrder2Item(NumberUtil.parseInteger(_view.getBirthOrder2ItemValue()));
        }

        if (StringUtil.isNotEmpty(_view.getBirthTypeItemValue())) {
            birthEvent.setBirthType(_view.getBirthTypeItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getCareLevelItemValue())) {
            birthEvent.setCareLevel(_view.getCareLevelItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getUserBirth2ItemValue())) {
            birthEvent.setUserBirth2(_view.getUserBirth2ItemValue());
        }
        if (StringUtil.isNotEmpty(_view.getFeedingTypeItemValue())) {
            birthEvent.setFeedingType(_view.getFeedingTypeItemValue());
        }

        if (_view.getBilliRubinLevelItemValue() != null) {
            birthEvent.setBilliRubinLevel(NumberUtil.parseBigDecimalFromString(_view.getBilliRubinLevelItemValue()));
        }
        if (StringUtil.isNotEmpty(_view.getUserBirth3ItemValue())) {
            birthEvent.setUserBirth3(_view.getUserBirth3ItemValue());
        }
        birthEvent.setUserBirthNote2(_view.getUserBirthNote2ItemValue());
        if (StringUtil.isNotEmpty(_view.getUserBirth4ItemValue())) {
            birthEvent.setUserBirth4(_view.getUserBirth4ItemValue());
        }
        // Every saved birth event is marked active, temporary-id and created by this system with
        // "Y".
        birthEvent.setActiveCode(YES);
        birthEvent.setIdTemporary(YES);
        birthEvent.setCcmsCreated(YES);
        // The access right and region type come from the member loaded in the presenter, not from
        // the form.
        birthEvent.setAccessRight(_presenter.getMember().getAccessRight());
        birthEvent.setRegionType(_presenter.getMember().getRegionType());

        return true;
    }


    /**
     * This call has side effects: it shows messages in the view, and it may clear or replace the
     * shared list. Callers must read `_messageList` only after it returns.
     */
    public boolean validate() {
        boolean result = true;
        // So a pending list makes this call fail even if the form is now correct; a second call
        // then starts from a clean check.
        if (_messageList.size() != 0) {
            // Show the pending messages once, then start over with an empty list
            _view.setErrorMessages(_messageList);
            _messageList.clear();
            return false;
        }
        // The view's own field validation replaces the list, and the checks below add to it.
        _messageList = _view.validate();
        String eventManagerName = _view.getEventManagerNameItemValue();
        String eventManagerStatus = _view.getEventManagerStatusItemValue();
        // A status with no manager name only adds a message here; the final size check below still
        // turns it into a failure.
        if (eventManagerStatus != null && eventManagerName == null) {
            _messageList.add("Event Manager Name is required.");
        }
        Double weight = NumberUtil.parseDouble(_view.getWeightItemValue());
        if (weight != null) {
            // The check is on the raw entered number before any unit conversion. So 10000 grams
            // fails, while 9999 lbs passes here even though it converts to far more grams.
            if (weight > MAXIMUM_WEIGHT) {
                _messageList.add("The maximum weight cannot be greater than " + MAXIMUM_WEIGHT + ".");
                result = FAILURE;
            }
        }
        Integer birthOrder = NumberUtil.parseInteger(_view.getBirthOrder1ItemValue());
        Integer birthCount = NumberUtil.parseInteger(_view.getBirthCountTextItemValue());
        // The comparison runs only when both values parse. For example, order 3 with count 2
        // fails, while order 2 with count 3 or a missing count passes.
        boolean eitherIsNull = (birthOrder == null) | (birthCount == null);
        if (!eitherIsNull) {
            if (birthOrder > birthCount) {
                _messageList.add("Birth Order cannot be greater than Birth Count.");
                result = FAILURE;
            }
        }
        // Any message, including one from the view's own validation, fails the check and is shown
        // at once.
        if ((_messageList.size() != 0)) {
            _view.setErrorMessages(_messageList);
            result = FAILURE;
        }
        return result;
    }


    @Override
    public void cancelEdit() {
    }

    /**
     * Closing reuses the normal save path. On failure, it puts the form back to the model's stored
     * status and clears the close reason.
     */
    @Override
    public void closeTheEvent() {
        // Runs first so the close window is hidden and the required-at-close checks happen before
        // `validate`. Any message still pending when `validate` starts is shown and fails the
        // close.
        validateForClosed();
        if (validate()) {
            // The existing `_birthEvent` is refilled here rather than replaced.
            if (populateDTOfromView(_birthEvent)) {
                // The view shows the close date in `Date.toString()` form, while the DTO gets the
                // `Date` object itself.
                _birthEvent.setDateClosed(new Date());
                _view.setCloseDate(new Date().toString());

                if (_view.getCloseReasonCode() != null) {
                    _birthEvent.setCloseReason(_view.getCloseReasonCode());
                    _birthEvent.setCloseReasonDesc(_view.getCloseReasonDesc());
                    _view.setCloseReason(_view.getCloseReasonDesc());
                }
                if (_view.getCloseWindowRemoveRemindersValue() != null) {
                    _birthEvent.setIsToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());
                }

                // Even a close can open the transfer window instead of saving, if the manager of
                // an existing event was also changed.
                continueToSave();
            }
        } else {
            // Reverting the status means a closed status that failed validation is not left on
            // screen.
            _view.setEventManagerStatusItemValue(_presenter.getModel().getEventMgmtStatus());
            _view.setCloseReason(null);
        }


    }

    /**
     * The required-at-close list may hold form items or counter text areas. For a text area, every
     * item of its underlying form is checked; entries of any other type are skipped.
     */
    private void validateForClosed() {
        if (_view.getCloseReasonCode() != null) {
            _view.setCloseReason(_view.getCloseReasonDesc());
        }
        // The close window is hidden before the checks, so any error appears on the main form.
        _view.getCloseEventWindow().hide();
        //loop through and validate for required
        List<Object> requiredAtClosingFieldList = _view.getRequiredFieldsAtClosing();
        for (Object field : requiredAtClosingFieldList) {
            if (field instanceof FormItem) {
                FormItem item = (FormItem) field;
                if (item != null)
                    validateForRequired(item);
            } else if (field instanceof TextAreaWithCounterPanel) {
                DynamicForm form = ((TextAreaWithCounterPanel) field).getUnderlyingForm();
                for (FormItem item : form.getFields()) {
                    validateForRequired(item);
                }
            }

        }
    }

    /**
     * Part of `LockingPersister`; the flag affects only the next create request built by
     * `saveBirthEvent`.
     */
    @Override
    public void setCreateLock(boolean createLock) {
        _createLock = createLock;
    }

    @Override
    public boolean createLock() {
        return _createLock;
    }
}

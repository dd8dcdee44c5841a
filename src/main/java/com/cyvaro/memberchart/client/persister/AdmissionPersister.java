/*
 * Checks the admission event screen and copies its tabs into an AdmissionEventDTO, which is sent
 * to the event business service as a create or an update request. persist and closeTheEvent first
 * run grid checks and then isValid, which fills the DTO section by section and stops at the first
 * failing step. An LOS confirmation and a member coverage check then lead to continueToSave. The
 * inherited _messageList collects every error and is what isValid tests, while _admissionEvent
 * holds what the populate methods write. When the manager of an existing event changed, the save
 * stops at the transfer window, and persistPostTransferOfManager clears the messages, reruns
 * isValid and saves.
 */
package com.cyvaro.memberchart.client.persister;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.event.ServerCallStartedEvent;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.NoteHelper;
import com.cyvaro.common.client.mvp.helpers.ReminderHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.persisters.LockingPersister;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.mvp.widget.YesNoDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateAdmissionEventRequest;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventRequest;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.callback.CreateAdmissionPersisterAsyncCallback;
import com.cyvaro.memberchart.client.callback.UpdateAdmissionPersisterAsyncCallback;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.util.LengthOfStayHelper;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDaysDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventAppealConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.HasLocking;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.StateType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Provides the persist, close and cancel entry points, the save that follows a manager transfer,
 * and the create-lock flag of LockingPersister. All state other than the inherited message list
 * lives in the fields below.
 */
@SuppressWarnings({"PMD.AvoidDeeplyNestedIfStmts", "PMD"})
public class AdmissionPersister extends RequiredAtClosePersister implements TransferManagerPersister, LockingPersister {
    // The screen that every check and populate method reads from and that receives the error
    // messages; being final, it is the same view for the life of the persister.
    private final AdmissionEventView _view;
    // Supplies the member id, the ccms id and the profile lookups. Its model is the event as
    // loaded: the model's event sequence decides update versus create, and its day list decides
    // which review rows are deleted.
    private final AdmissionEventPresenter _presenter;
    // Fallback text that setupErrorMessagesInView adds when a step failed without a message of its
    // own, so the view is never handed an empty error list.
    private static final String POPULATE_DTO_FROM_VIEW_ERROR = "populateDTOfromView ERROR";
    // Return values for the boolean steps. checkActualLOSGreaterThanAuthorizedLOS also returns
    // them, where SUCCESS means the actual stay is longer than authorized and FAILURE means it is
    // not.
    public static final boolean FAILURE = false;
    public static final boolean SUCCESS = true;

    // Added to the messages when the user declines to close an event whose actual LOS is above the
    // authorized LOS.
    private static final String ACTUAL_LOS_GREATER_MESSAGE = "Review Actual LOS is greater than Authorized LOS.";

    // Rebuilt by persist but not by closeTheEvent or persistPostTransferOfManager, which write
    // into the DTO left by the previous pass. getAdmissionEvent returns this same instance.
    private AdmissionEventDTO _admissionEvent;
    // These four flags are set from the required-field configuration in the constructor and are
    // never reset, so they stay fixed for the life of the persister. When a flag is true, the
    // matching grid column may not be empty or hold Select....
    private boolean _requireClincalDayType = false;
    private boolean _requireFinancialDayType = false;
    private boolean _requireDayReason = false;
    private boolean _actualLOSGreaterThanAuthorizedLOS = false;
    private boolean _requireRequestDate = false;
    // Stored by setCreateLock and only read back by createLock; this class does not act on it.
    private boolean _createLock;
    // Bounds for the truncated grid dates. A date before the start or after the end gets an
    // invalid date range message.
    private Date _startDateRange;
    private Date _endDateRange;

    // The configSettings entry must already be in CacheManager, because
    // determineRequiredReviewListGridCells casts and dereferences it here. The required-column
    // flags are therefore read once, when the persister is built.
    public AdmissionPersister(final AdmissionEventView view, final AdmissionEventPresenter presenter) {
        super(new ArrayList<String>());
        _view = view;
        _presenter = presenter;
        _admissionEvent = new AdmissionEventDTO();
        determineRequiredReviewListGridCells();
        _startDateRange = CalendarUtil.getDateFromMMddyyyyDateString("01/01/1753");
        _endDateRange = CalendarUtil.getDateFromMMddyyyyDateString("12/31/9999");
    }

    // Runs the grid checks, then isValid, and starts the save path through validateMemberCoverage.
    // The result only says whether messages exist when the method returns. If the LOS dialog
    // opens, true comes back before the user answers, and the save or the error happens later in
    // the callback.
    @Override
    public boolean persist() {
        // Each save fills a new DTO, so a field left empty in the view is not sent with what an
        // earlier attempt wrote.
        _admissionEvent = new AdmissionEventDTO();

        // Do cross tab checks
        checkThroughDate();
        // None of these checks stops the others, so a row can collect several messages in one
        // pass. If any message was added, isValid fails at its first step.
        checkReviewConductedDate();
        checkClinicalDaysType();
        checkClinicalDaysTypeCost();
        checkFinancialDaysType();
        checkDayReason();
        checkRequestDate();

        // Computed before isValid so that the LOS excess can be prompted for or reported either
        // way. True means the calculated actual LOS is above the authorized LOS, for example 5
        // days against 3.
        boolean losReviewNeeded = checkActualLOSGreaterThanAuthorizedLOS();

        if (isValid()) {
            if (losReviewNeeded) {
                // The dialog is asynchronous. Only a yes goes on to the coverage check and the
                // save.
                YesNoDialog.confirm("LOS Attention",
                        "Actual LOS is greater than Authorized LOS.  Do you want to continue?",
                        new BooleanCallback() {
                            @Override
                            public void execute(Boolean value) {
                                if (value != null && value) {
                                    validateMemberCoverage();
                                } else {
                                    // A no, or a null answer, turns the prompt into an error that
                                    // is shown with the other messages.
                                    _messageList.add("Review Actual LOS is greater than Authorized LOS.");
                                    setupErrorMessagesInView();
                                }
                            }
                        });
            } else {
                validateMemberCoverage();
            }
        } else if (losReviewNeeded) {
            // When isValid already failed, the LOS excess is reported next to its messages instead
            // of being asked about. setupErrorMessagesInView is called again so the view shows the
            // added line.
            _messageList.add("Review Actual LOS is greater than Authorized LOS.");
            setupErrorMessagesInView();
        }

        // An empty list here means validation passed, not that the server call has finished;
        // saveAdmissionEvent sends the request asynchronously.
        return _messageList.size() == 0;
    }

    // Clears the messages so that isValid does not fail at its first check on errors left from the
    // pass that opened the transfer window. It then saves directly, skipping the LOS prompt, the
    // coverage check and the manager-change check. No fresh DTO is created, so isValid writes over
    // the DTO from the earlier pass.
    @Override
    public void persistPostTransferOfManager() {
        _messageList.clear();

        if (isValid()) {
            saveAdmissionEvent();
        }
    }

    @Override
    public void cancelEdit() {
        // No action to take in this class.
    }

    // Checks the request date and time on each review row. The branches are exclusive, so a row
    // gets at most one message. A missing required date comes first, then the range check, then
    // the future check when both parts are present, then a date without a time or a time without a
    // date. Only the required-date message carries the row number.
    private void checkRequestDate() {
        for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
            final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
            final Date currentDate = new Date();
            Date requestDate = record.getAttributeAsDate("requestDate");
            final String requestTime = record.getAttribute("requestTime");

            // The request date is truncated to midnight before the comparison with now. A date of
            // today is therefore not after now and passes, while tomorrow's date is rejected.
            requestDate = CalendarUtil.truncateToDay(requestDate);
            if (_requireRequestDate && requestDate == null) {
                Integer gridLine = i + 1;
                _messageList.add("Detail Grid [" + gridLine.toString() + "] - Request Date must be specified."); //$NON-NLS-1$ //$NON-NLS-2$
            } else if (requestDate != null && (requestDate.before(_startDateRange) || (requestDate.after(_endDateRange)))) {
                _messageList.add("Request Date is in an invalid date range.");
            } else if (requestDate != null && requestTime != null) {
                // Check if the request date is in the future.
                if (requestDate.after(currentDate)) {
                    _messageList.add("Request Date cannot occur in the future.");
                }
            } else if (requestDate != null && requestTime == null) {
                _messageList.add("Request Time is required if Request Date is specified.");
            } else if (requestDate == null && requestTime != null) {
                _messageList.add("Request Date is required if Request Time is specified.");
            }
        }
    }

    // Rejects review-conducted dates that fall outside the fixed range or after today. A row
    // without the date is skipped, because this check does not make the date required.
    private void checkReviewConductedDate() {

        for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
            final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
            final Date currentDate = new Date();
            Date reviewConductedDate = record.getAttributeAsDate("reviewConducted");

            // After truncation, today's date is midnight and so not after now; only a later
            // calendar day fails.
            reviewConductedDate = CalendarUtil.truncateToDay(reviewConductedDate);
            if (reviewConductedDate != null) {
                if (reviewConductedDate.before(_startDateRange) || (reviewConductedDate.after(_endDateRange))) {
                    _messageList.add("Review Conducted Date is in an invalid date range.");
                } else if (currentDate != null && reviewConductedDate.after(currentDate)) {
                    _messageList.add("Review Conducted Date cannot occur in the future.");
                }
            }
        }
    }

    // Runs only when the configuration forbids a discharge before the last review. When the flag
    // allows it, the through dates get neither the range check nor the discharge check here. The
    // flag is unboxed, so the cached configuration must supply a non-null value.
    private void checkThroughDate() {

        final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

        final EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();

        final Boolean allowDischargeBeforeLastReview = eventAppealConfig.getAllowDischargeBeforeLastReview();
        if (!allowDischargeBeforeLastReview) {

            for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
                final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
                // The actual discharge date is read again for each row but is the same for all of
                // them. With no discharge date, only the range check applies.
                final Date actDischargeDate = CalendarUtil.getRelativeDateItemValue(_view.getActualDischargeDateItem());

                Date throughDate = record.getAttributeAsDate("throughDate");

                // The through date is truncated to midnight. A through date on the 10th is
                // therefore not after a discharge on the 10th and passes, while the 11th fails.
                throughDate = CalendarUtil.truncateToDay(throughDate);
                if (throughDate != null) {
                    if (throughDate.before(_startDateRange) || (throughDate.after(_endDateRange))) {
                        _messageList.add("Through Date is in an invalid date range.");
                    } else if (actDischargeDate != null && throughDate.after(actDischargeDate)) {
                        _messageList.add("Through Date cannot occur after Actual Discharge Date.");
                    }
                }
            }
        }
    }

    // Adds whatever cost messages the view reports for the grid. Unlike the type checks below, it
    // runs whether or not any column is configured as required.
    private void checkClinicalDaysTypeCost() {

        _messageList.addAll(_view.validateReviewDetailCostField());
    }

    // Cross Tab Checks
    private void checkClinicalDaysType() {

        // Only check if required field
        if (_requireClincalDayType) {
            // A row counts as missing when the cell is null or still holds the Select...
            // placeholder. Rows are numbered from 1, so the first grid row is reported as Detail
            // Grid [1].
            for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
                final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
                final String clinicalDayType = record.getAttributeAsString("clinicalDayType");

                if (clinicalDayType == null || clinicalDayType.equals("Select...")) {
                    Integer gridLine = i + 1;
                    _messageList.add("Detail Grid [" + gridLine.toString() + "] - Clinical Day Type must be specified."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
    }

    // Cross Tab Checks
    private void checkFinancialDaysType() {

        // Only check if required field
        if (_requireFinancialDayType) {
            // Applies the clinical day type rule to the financial day type column when that column
            // is configured as required.
            for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
                final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
                final String financialDayType = record.getAttributeAsString("financialDayType");

                if (financialDayType == null || financialDayType.equals("Select...")) {
                    Integer gridLine = i + 1;
                    _messageList.add("Detail Grid [" + gridLine.toString() + "] - Financial Day Type must be specified."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
    }

    // Cross Tab Checks
    private void checkDayReason() {

        // Only check if required field
        if (_requireDayReason) {
            // Applies the same rule to the day reason column. Each of the three checks is
            // separate, so every missing column gets its own message on each row.
            for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
                final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
                final String dayReason = record.getAttributeAsString("dayReason");

                if (dayReason == null || dayReason.equals("Select...")) {
                    Integer gridLine = i + 1;
                    _messageList.add("Detail Grid [" + gridLine.toString() + "] - Day Reason must be specified."); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
    }

    // Shows the current message list in the view. Some populate steps fail without adding text,
    // such as a missing authorization status or facility, and would show nothing, so the fallback
    // line is added first in that case.
    private void setupErrorMessagesInView() {
        final String errorMessage = POPULATE_DTO_FROM_VIEW_ERROR;

        if (_messageList.size() == 0) {
            _messageList.add(errorMessage);
        }

        _view.setErrorMessages(_messageList);
    }

    // Last step before the server call. An existing event whose manager changed stops here, the
    // transfer window is shown and false is returned. Otherwise the event is saved and, for a
    // lockable model, its locks are removed right after the request is sent, not after the
    // response arrives.
    private boolean continueToSave() {
        if (hasEventManagerChanged()) {
            _view.showEventManagerTransferWindow();
            return false;
        }

        saveAdmissionEvent();
        if (((AbstractPresenter) _presenter).getModel() instanceof HasLocking) {
            ((AbstractPresenter) _presenter).removeLocks();
        }

        return true;
    }

    // Only an existing event, one with an event sequence, can count as a manager change, so a new
    // event never opens the transfer window. Both ids must be present. They are compared as int
    // values, so two distinct Integer objects with the same id still count as equal.
    private boolean hasEventManagerChanged() {
        final Integer originalEventManagerId = _view.getOriginalEventManagerId();
        final Integer newEventManagerId = _view.getNewEventManagerId();
        if (originalEventManagerId != null && newEventManagerId != null) {
            return _presenter.getModel().getEventSeq() != null
                    && (originalEventManagerId.intValue() != newEventManagerId.intValue());
        }

        return false;
    }

    // Validates the form and writes it into _admissionEvent. It fails at once if earlier checks
    // left messages, then replaces the list with the view's own validation, then fills each tab in
    // order and stops at the first failing step. Steps that add messages without failing, such as
    // the grid checks and the review day rows, are caught by the size check at the end.
    public boolean isValid() {
        // Any message already in the list fails validation before the view is read again. This is
        // how the grid checks in persist and the closing checks in closeTheEvent stop the save.
        if (_messageList.size() != 0) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        // The list is replaced, not appended to. The earlier messages are lost, but this line is
        // only reached when there were none.
        _messageList = _view.validate();
        if (_messageList.size() != 0) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        // Write the view into the AdmissionEventDTO
        if (!populateFromViewPreAuthTab()) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        // Populate DRGs, ICDs, etc.
        if (!populateFromDiagsProcsTab()) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        // Final checks
        checkClinicalDaysType();
        checkClinicalDaysTypeCost();
        checkFinancialDaysType();
        checkDayReason();
        checkRequestDate();

        // Must follow the pre-auth and diagnosis steps and come before the discharge tab. Its
        // day-row errors do not make it return FAILURE; they reach the user only through the final
        // size check.
        if (!populateFromReviewDetailTab()) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        // Runs after the diagnosis tab, so its discharge DRG, its discharge DSM 1 and, when one is
        // chosen, its discharge diagnosis 1 replace the values written there.
        if (!populateFromDischargeTab()) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        // Needs both the admission and the discharge date strings already in the DTO, so it must
        // follow the pre-auth and discharge steps.
        if (!checkCrossTabValidation()) {
            setupErrorMessagesInView();
            return FAILURE;
        }

        if (_actualLOSGreaterThanAuthorizedLOS) {
            return FAILURE;
        }

        // This step always returns SUCCESS, so the user-defined fields are copied whenever
        // validation gets this far.
        if (!populateFromAdditionalDetailsTab()) {
            return FAILURE;
        }

        // Catches messages added by steps that do not report failure, such as the grid checks
        // above and buildAdmissionDays.
        if (_messageList.size() != 0) {
            setupErrorMessagesInView();

            return FAILURE;
        }

        return SUCCESS;
    }

    private boolean populateFromAdditionalDetailsTab() {
        _admissionEvent.setUserDefinedFields(_view.getUserDefinedFields());

        return true;
    }

    // Fills the pre-auth tab in five sections. The first section to fail ends the tab, and the
    // later sections leave their DTO fields at the new DTO's defaults.
    private boolean populateFromViewPreAuthTab() {
        if (!populateFromPreAuthEventManagementSection()) {
            return FAILURE;
        }

        if (!populateFromPreAuthAuthorizationSection()) {
            return FAILURE;
        }

        if (!populateFromPreAuthAdmissionSection()) {
            return FAILURE;
        }

        if (!populateFromPreAuthProviderFacilitySection()) {
            return FAILURE;
        }

        if (!populateFromPreAuthCommentsSection()) {
            return FAILURE;
        }

        return SUCCESS;
    }

    // Copies the ids from the presenter, and the manager, status and case from the view. It always
    // returns SUCCESS.
    private boolean populateFromPreAuthEventManagementSection() {
        _admissionEvent.setMemberId(_presenter.getMemberId());
        _admissionEvent.setEventSeq(_presenter.getModel().getEventSeq());

        _admissionEvent.setEventReadOnly(_presenter.getModel().getEventReadOnly());

        _admissionEvent.setEventManagerOriginalId(_view.getOriginalEventManagerId());

        // Set the close reason if present, this should only happen when
        // closing an admission event
        if (StringUtil.isNotEmpty(_view.getCloseReason())) {
            // The view's close reason is only set by validateForClosed, which copies the
            // description into it. continueWithEventClose later replaces this value with the code.
            _admissionEvent.setCloseReason(_view.getCloseReason());
        }

        // Type: String, Selection
        if (StringUtil.isNotEmpty(_view.getEventManagerNameItemValue())) {
            // The selector's value is stored twice: parsed to an Integer as the manager ccms id,
            // and unchanged as the manager name field.
            _admissionEvent.setEventManagerCcmsId(NumberUtil.parseInteger(_view.getEventManagerNameItemValue()));
            _admissionEvent.setEventManagerName(_view.getEventManagerNameItemValue());
        }

        // Type: String, Selection
        if (StringUtil.isNotEmpty(_view.getEventManagementStatus().getValueAsString())) {
            final String eventManagementStatus = _view.getEventManagementStatus().getValueAsString();
            _admissionEvent.setEventMgmtStatus(eventManagementStatus);
        }

        // Type: String, Selection
        if (_view.getEventManagementCase().getValueAsString() != null) {
            // Integer.parseInt requires the case selector's value to be numeric text.
            Integer caseSeq = Integer.parseInt(_view.getEventManagementCase().getValueAsString());
            // The value -99 from the case selector stands for no case and is stored as null.
            if (caseSeq == Constants.SYSTEM_CASE_SEQ) {
                _admissionEvent.setCaseSeq(null);
            } else {
                _admissionEvent.setCaseSeq(caseSeq);
            }
        }

        _admissionEvent.setUserAdmissionNote4(_view.getUserAdmissionNote4().getValue());

        return SUCCESS;
    }

    // Writes the status, notification, decision, communication, coverage and authorization number
    // fields. It fails on a deceased-member conflict, an empty or unknown status, a future
    // notification or decision time, or a time without its date. An empty status fails without a
    // message, so the fallback line is shown.
    private boolean populateFromPreAuthAuthorizationSection() {

        final boolean isNewAuthEventAllowedForDeceasedMember = ConfigSettingsUtil.checkAuthEventsNotAllowedForDeceasedMember();
        final Date authorizedAdmissionDate = _view.getAuthorizedAdmissionDate();

        // When checkAuthEventsNotAllowedForDeceasedMember returns false, an authorized admission
        // date after the member's deceased date is refused. A date equal to the deceased date is
        // not after it and passes.
        if (!isNewAuthEventAllowedForDeceasedMember) {
            if (authorizedAdmissionDate != null
                    && _presenter.getMemberTabPresenter().getMemberDeceasedDate() != null
                    && authorizedAdmissionDate.after(_presenter.getMemberTabPresenter()
                            .getMemberDeceasedDate())) {
                _messageList
                        .add(ValueHelper.scrubLabelForErrorDisplay(_view
                                .getAuthorizedAdmissionDateFieldLabel())
                                + Constants.DECEASED_DATE_MESSAGE);

                return FAILURE;
            }
        }

        // Type: String, Selection
        final String selectedValue = _view.getAuthorizationStatusItem().getValueAsString();
        if (StringUtil.isEmpty(selectedValue)) {
            return FAILURE;
        }

        // The selected value is matched against the profile's status list. A value missing from
        // the profile shows a dialog and fails without adding a message, so the fallback line is
        // shown as well.
        final EventStatusLookupIdDTO eventStatusLookupId =
                ValueHelper.getEventStatusLookupId(selectedValue, _presenter.getProfile().getEventStatusList());
        if (eventStatusLookupId == null) {
            _view.say("Error", "Could not find selected status in profile");

            return FAILURE;
        }

        _admissionEvent.setEventStatusLookupId(eventStatusLookupId);

        // Type: String, Selection
        final String statusReason = _view.getAuthorizationStatusReasonItem().getValueAsString();
        if (StringUtil.isNotEmpty(statusReason)) {
            _admissionEvent.setEventStatusReason(statusReason);
        }

        // Type: String, Datetime
        Date notificationDate = CalendarUtil.getRelativeDateItemValue(_view.getNotificationDateItem());
        // Whether a time was entered is judged by the display text, but the item's value is then
        // cast to Date, so a non-empty time item must hold a Date.
        String notificationTimeString = _view.getNotificationTimeItem().getDisplayValue();

        // The future check runs only when a time is given; a date alone is stored as the date item
        // returns it. For example, today's date with 11:59 PM, entered at 3 PM, is after now and
        // is rejected.
        if (notificationDate != null) {
            if (StringUtil.isNotEmpty(notificationTimeString)) {
                notificationTimeString =
                        CalendarUtil.convertDateTohhmmaString((Date) _view.getNotificationTimeItem()
                                .getValue());
                notificationDate = CalendarUtil.setTime(notificationDate, notificationTimeString);

                final Date now = new Date();
                if (notificationDate.after(now)) {
                    _messageList.add("Notification Date/Time cannot be in the future.");

                    return FAILURE;
                }
            }

            final String notificationDateAndTimeAsString = CalendarUtil.convertDateToMMddyyyyhhmmaString(notificationDate);
            _admissionEvent.setNotificationDateAndTimeAsString(notificationDateAndTimeAsString);
        } else if (StringUtil.isNotEmpty(notificationTimeString)) {
            // Can't have a time without a date
            _messageList.add("Notification Date is required if Notificaiton Time is specified.");

            return FAILURE;
        }

        // Type: String, Datetime
        Date decisionDate = CalendarUtil.getRelativeDateItemValue(_view.getDecisionDateItem());
        // The decision date and time follow the same rules as the notification pair, and the
        // combined value is stored as the authorization date and time string.
        String decisionTimeString = _view.getDecisionTimeItem().getDisplayValue();

        if (decisionDate != null) {
            if (StringUtil.isNotEmpty(decisionTimeString)) {
                decisionTimeString = CalendarUtil.convertDateTohhmmaString((Date) _view.getDecisionTimeItem().getValue());
                decisionDate = CalendarUtil.setTime(decisionDate, decisionTimeString);
                final Date now = new Date();
                if (decisionDate.after(now)) {
                    _messageList.add("Decision Date/Time cannot be in the future.");

                    return FAILURE;
                }
            }

            final String decisionDateAndTimeAsString = CalendarUtil.convertDateToMMddyyyyhhmmaString(decisionDate);
            _admissionEvent.setAuthorizationDateAndTimeAsString(decisionDateAndTimeAsString);
        } else if (StringUtil.isNotEmpty(decisionTimeString)) {
            // Can't have a time without a date
            _messageList.add("Decision Date is required if Decision Time is specified.");

            return FAILURE;
        }

        // Type: String, Selection
        final String communicationType = _view.getCommunicationTypeItem().getValueAsString();
        if (StringUtil.isNotEmpty(communicationType)) {
            _admissionEvent.setCommunicationType(communicationType);
        }

        // Type: String, Date
        final Date decisionSentDate = CalendarUtil.getRelativeDateItemValue(_view.getDecisionSentDateItem());
        // The decision sent date is stored three ways: as the Date, as an MM/dd/yyyy string, and
        // as the date joined with the current clock time, both as a Date and as a string.
        if (decisionSentDate != null) {
            _admissionEvent.setDecisionSentDate(decisionSentDate);
            _admissionEvent.setDecisionSentDateAsString(CalendarUtil.convertDateToMMddyyyyString(decisionSentDate));

            // Add the current time to the date.
            final Date decisionSentDateTime = CalendarUtil.addCurrentTimeToDate(decisionSentDate);

            // Add date and time to DTO
            _admissionEvent.setDecisionSentDateTime(decisionSentDateTime);
            _admissionEvent.setDecisionDateSendDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(decisionSentDateTime));
        }

        // Type: String, Selection
        if (StringUtil.isNotEmpty(_view.getDecisionMadeByItem().getValueAsString())) {
            // Integer.parseInt requires the decision-made-by value, when it is not empty, to be
            // numeric text.
            final Integer decisionMadeByCcmsId =
                    Integer.parseInt(_view.getDecisionMadeByItem().getValueAsString());
            _admissionEvent.setDecisionMadeByCcmsId(decisionMadeByCcmsId);
        }

        // The view's selection is replaced by the matching entry from the presenter's coverage
        // list before it is stored. With nothing selected, the DTO gets no coverage.
        final MemberCoverageLookupIdDTO memberCoverageLookupId = _view.getSelectedMemberCoverage();
        if (memberCoverageLookupId != null) {
            final MemberCoverageLookupIdDTO selectedMemberCoverage =
                    MemberCoverageUtil.getCurrentModelMemberCoverage(memberCoverageLookupId, _presenter.getMemberCoverageList());
            _admissionEvent.setMemberCoverageLookupId(selectedMemberCoverage);
        }

        // Authorization Number - display only
        _admissionEvent.setAuthorizationNumber(_view.getAuthorizationNumber());

        // Taken from the loaded model rather than the view, so the authorization number the event
        // had when loaded is sent alongside the one currently displayed.
        _admissionEvent.setOriginalAuthorizationNumber(_presenter.getModel()
                .getOriginalAuthorizationNumber());

        final String userAdmissionNote3 = _view.getUserAdmissionNote3().getValue();
        _admissionEvent.setUserAdmissionNote3(userAdmissionNote3);

        return SUCCESS;
    }

    // Fails without a message when the authorized admission date is empty, or when an actual
    // admission time is shown but its value is not a Date. The authorized date is sent both as an
    // MM/dd/yyyy string and with the current time added.
    private boolean populateFromPreAuthAdmissionSection() {
        // Type: String, Date Field
        final Date authorizedAdmissionDate = _view.getAuthorizedAdmissionDate();
        if (authorizedAdmissionDate == null) {
            return FAILURE;
        }

        _admissionEvent.setAuthorizedAdmissionDateAsString(CalendarUtil.convertDateToMMddyyyyString(authorizedAdmissionDate));

        // Add the current time to the date.
        final Date authorizedAdmissionDateTime = CalendarUtil.addCurrentTimeToDate(authorizedAdmissionDate);

        // Add date and time to DTO
        _admissionEvent.setAuthorizedAdmissionDateTime(authorizedAdmissionDateTime);

        // Type: String, Datetime
        Date actualAdmissionDate =
                CalendarUtil.getRelativeDateItemValue(_view.getPreAuthTabActualAdmissionDateItem());
        String actualAdmissionTimeString = _view.getPreAuthTabActualAdmissionTimeItem().getDisplayValue();

        // With no time entered, the actual admission is set to 00:00, so the future check compares
        // midnight of that day: today passes and tomorrow fails. Unlike the notification pair,
        // this check runs even without a time.
        if (actualAdmissionDate != null) {
            if (StringUtil.isNotEmpty(actualAdmissionTimeString)) {

                if (!(_view.getPreAuthTabActualAdmissionTimeItem().getValue() instanceof Date)) {
                    return FAILURE;
                }

                actualAdmissionTimeString =
                        CalendarUtil.convertDateTohhmmaString((Date) _view.getPreAuthTabActualAdmissionTimeItem()
                                .getValue());
            } else {
                actualAdmissionTimeString = "00:00";
            }

            actualAdmissionDate = CalendarUtil.setTime(actualAdmissionDate, actualAdmissionTimeString);

            final Date now = new Date();
            if (actualAdmissionDate.after(now)) {
                _messageList.add("Actual Admission Date/Time cannot be in the future.");

                return FAILURE;
            }

            final String actualAdmissionDateAndTimeAsString =
                    CalendarUtil.convertDateToMMddyyyyhhmmaString(actualAdmissionDate);
            _admissionEvent.setActualAdmissionDateAndTimeAsString(actualAdmissionDateAndTimeAsString);
        } else if (StringUtil.isNotEmpty(actualAdmissionTimeString)) {
            // Can't have a time without a date
            _messageList.add("Actual Admission Date is required if Actual Admission Time is specified.");

            return FAILURE;
        }

        // Type: String, Date
        final Date targetDischargeDate =
                CalendarUtil.getRelativeDateItemValue(_view.getTargetDischargeDateItem());
        if (targetDischargeDate != null) {
            _admissionEvent.setTargetDischargeDateAsString(CalendarUtil.convertDateToMMddyyyyString(targetDischargeDate));
        }

        // Type: text String, numeric field
        _admissionEvent.setTargetLOS(_view.getTargetLosValue());

        // Type: String, numeric field
        if (_view.getAuthLosValue() != null) {
            // Authorized and requested LOS are copied only when present and otherwise keep the new
            // DTO's default. Target LOS above is copied even when empty.
            _admissionEvent.setAuthorizedLOS(_view.getAuthLosValue());
        }

        // Type: String, numeric field
        if (_view.getRequestedLosValue() != null) {
            _admissionEvent.setRequestedLOS(_view.getRequestedLosValue());
        }

        // Type: String, Selection
        final String admissionType = _view.getAdmissionTypeItem().getValueAsString();
        if (StringUtil.isNotEmpty(admissionType)) {
            _admissionEvent.setAdmissionType(admissionType);
        }

        // Type: String, Selection
        final String admissionSource = _view.getAdmissionSourceItem().getValueAsString();
        if (StringUtil.isNotEmpty(admissionSource)) {
            _admissionEvent.setAdmissionSource(admissionSource);
        }

        // Type: String, Selection
        final String admissionReason = _view.getAdmissionReasonItem().getValueAsString();
        if (StringUtil.isNotEmpty(admissionReason)) {
            _admissionEvent.setAdmissionReason(admissionReason);
        }

        // Type: Boolean, Checkbox
        final Boolean readmission = _view.getReAdmission().getValueAsBoolean();
        _admissionEvent.setIsReadmission(readmission);

        // Type: String, Select Item
        final String benefitLevel = _view.getBenefitLevelItem().getValueAsString();
        if (StringUtil.isNotEmpty(benefitLevel)) {
            _admissionEvent.setBenefitLevel(benefitLevel);
        }

        // Type: String, Select Item
        final String userAdmission1 = _view.getUserAdmission1().getValueAsString();
        if (StringUtil.isNotEmpty(userAdmission1)) {
            _admissionEvent.setUserAdmission1(userAdmission1);
        }

        // Type: String, Lookup Item
        if (_view.getAdmissionDiagnosis1Item().getIdItem() != null) {
            // Admission diagnosis 1 is set only when its lookup has an id item, while procedure 1
            // just below is written without that test.
            _admissionEvent.setAdmissionDiagnosisCode1(
                ValueHelper.getHiddenIdAsString(_view.getAdmissionDiagnosis1Item().getIdItem()));
        }

        // The ICD code version is written again, from the same view value, by the diagnosis tab
        // and by the discharge tab.
        _admissionEvent.setIcdCodeVersion(_view.getCodeVersion());

        // Type: String, Lookup Item
        _admissionEvent.setAdmissionProcedureCode1(ValueHelper.getHiddenIdAsString(_view
                .getAdmissionProcedure1Item().getIdItem()));

        // Type: String, Date
        final Date procedureDate =
                CalendarUtil.getRelativeDateItemValue(_view.getAdmissionProcedure1DateItem());
        // Set AdmissionProcedure1Date, other editors take string
        _admissionEvent.setProcedure1DateAsString(CalendarUtil
                .convertDateToMMddyyyyString(procedureDate));

        return SUCCESS;
    }

    // The admitting facility is the only required entry here, and a null or empty facility id
    // fails without a message. Admitting and attending providers are optional. Each address
    // sequence is parsed only when present, and Integer.parseInt then requires numeric text.
    private boolean populateFromPreAuthProviderFacilitySection() {
        // -------------------------
        // Start Provider Section
        // -------------------------
        final String facilityId = _view.getAdmittingFacilityItem().getFacilityId();
        if (facilityId == null || facilityId.length() == 0) {
            // This Text field is required
            return FAILURE;
        }

        // Type: String, display only
        _admissionEvent.setIsFacilityInPlan(_view.isAdmittingFacilityInNetwork());

        _admissionEvent.setIsFacilityInRiskGroup(_view.isAdmittingFacilityInNetwork());

        // Type: String, display only
        if (StringUtil.isNotEmpty(_view.getAdmittingFacilityOutOfNetworkReason())) {
            // The out-of-network reason is sent as the leakage reason only when the view supplies
            // one.
            _admissionEvent.setLeakageReason(_view.getAdmittingFacilityOutOfNetworkReason());
        }

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getUserAdmission5().getValueAsString())) {
            _admissionEvent.setUserAdmission5(_view.getUserAdmission5().getValueAsString());
        }

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getUserAdmission6().getValueAsString())) {
            _admissionEvent.setUserAdmission6(_view.getUserAdmission6().getValueAsString());
        }

        if (facilityId != null) {
            _admissionEvent.setFacilityId(facilityId);

            final String facilityAddrSeq = _view.getAdmittingFacilityItem().getFacilityAddressSeq();
            if (facilityAddrSeq != null && !facilityAddrSeq.isEmpty()) {
                _admissionEvent.setFacilityAddrSeq(Integer.parseInt(facilityAddrSeq));
            }
        }

        final String admittingProviderId = _view.getAdmittingProviderItem().getProviderId();
        if (admittingProviderId != null) {
            _admissionEvent.setAdmittingProviderId(admittingProviderId);

            final String admittingProviderAddrSeq =
                    _view.getAdmittingProviderItem().getProviderAddressSeq();
            if (admittingProviderAddrSeq != null && !admittingProviderAddrSeq.isEmpty()) {
                _admissionEvent.setAdmittingProviderAddrSeq(Integer.parseInt(admittingProviderAddrSeq));
            }
        }

        final String attendingProviderId = _view.getAttendingProviderItem().getProviderId();
        if (attendingProviderId != null) {
            _admissionEvent.setAttendingProviderId(attendingProviderId);

            final String attendingProviderAddrSeq =
                    _view.getAttendingProviderItem().getProviderAddressSeq();
            if (attendingProviderAddrSeq != null && !attendingProviderAddrSeq.isEmpty()) {
                _admissionEvent.setAttendingProviderAddrSeq(Integer.parseInt(attendingProviderAddrSeq));
            }
        }

        return SUCCESS;
    }

    // Copies the comment text whether or not it is empty; this step cannot fail.
    private boolean populateFromPreAuthCommentsSection() {
        // Type: TextArea, Editor
        _admissionEvent.setComment(_view.getAdmissionComments().getValue());

        return SUCCESS;
    }

    // Copies the DRG, procedure, diagnosis and DSM lookups. Cost and status for procedures 1 to 4
    // are copied only when that procedure has a selected id. Codes and dates for procedures 2 to
    // 4, and all eight DSM values, are written unconditionally. Procedure 1's code and date come
    // from the admission section. This step always returns SUCCESS.
    private boolean populateFromDiagsProcsTab() {
        // Type: String, Lookup Item, AdmissionEvent Table
        _admissionEvent.setDrgAdmission(ValueHelper.getHiddenIdAsString(_view.getDrgAdmission()
                .getIdItem()));

        // Type: String, Lookup Item, AdmissionEvent Table
        _admissionEvent.setDrgAdmissionCost(_view.getAdmissionDrgCostTextValue());

        // Type: String, Lookup Item, AdmissionEvent Table
        _admissionEvent.setDrgDischarge(ValueHelper.getHiddenIdAsString(_view.getDrgDischarge()
                .getIdItem()));

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        if (_view.getProcedure1Item().getIdItem() != null) {
            _admissionEvent.setProcedureCost1(_view.getProcedureCostText1Value());
            _admissionEvent.setProcedureStatus1(_view.getProcedureStatusSelect1Value());
        }

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        if (_view.getProcedure2Item().getIdItem() != null) {
            _admissionEvent.setProcedureCost2(_view.getProcedureCostText2Value());
            _admissionEvent.setProcedureStatus2(_view.getProcedureStatusSelect2Value());
        }

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        if (_view.getProcedure3Item().getIdItem() != null) {
            _admissionEvent.setProcedureCost3(_view.getProcedureCostText3Value());
            _admissionEvent.setProcedureStatus3(_view.getProcedureStatusSelect3Value());
        }

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        if (_view.getProcedure4Item().getIdItem() != null) {
            _admissionEvent.setProcedureCost4(_view.getProcedureCostText4Value());
            _admissionEvent.setProcedureStatus4(_view.getProcedureStatusSelect4Value());
        }

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        _admissionEvent.setAdmissionProcedureCode2(ValueHelper.getHiddenIdAsString(_view
                .getProcedure2Item().getIdItem()));

        // Type: String, Date
        Date procedureDate = CalendarUtil.getRelativeDateItemValue(_view.getProcedure2DateItem());
        // Set AdmissionProcedure2Date, other editors take string
        _admissionEvent.setProcedure2DateAsString(CalendarUtil
                .convertDateToMMddyyyyString(procedureDate));

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        _admissionEvent.setAdmissionProcedureCode3(ValueHelper.getHiddenIdAsString(_view
                .getProcedure3Item().getIdItem()));

        // Type: String, Date
        procedureDate = CalendarUtil.getRelativeDateItemValue(_view.getProcedure3DateItem());
        // Set AdmissionProcedure3Date, other editors take string
        _admissionEvent.setProcedure3DateAsString(CalendarUtil
                .convertDateToMMddyyyyString(procedureDate));

        // Type: String, Lookup Item, AdmissionEventProcedures Table
        _admissionEvent.setAdmissionProcedureCode4(ValueHelper.getHiddenIdAsString(_view
                .getProcedure4Item().getIdItem()));

        // Type: String, Date
        procedureDate = CalendarUtil.getRelativeDateItemValue(_view.getProcedure4DateItem());
        // Set AdmissionProcedure4Date, other editors take string
        _admissionEvent.setProcedure4DateAsString(CalendarUtil
                .convertDateToMMddyyyyString(procedureDate));

        // Type: String, Lookup Item
        if (_view.getAdmissionDiagnosis2().getIdItem() != null) {
            // Admission diagnoses 2 to 4 and discharge diagnoses 1 to 4 are set only when one is
            // chosen; otherwise the DTO field stays unset.
            _admissionEvent.setAdmissionDiagnosisCode2(
                    ValueHelper.getHiddenIdAsString(_view.getAdmissionDiagnosis2().getIdItem()));
        }

        if (_view.getAdmissionDiagnosis3().getIdItem() != null) {
            _admissionEvent.setAdmissionDiagnosisCode3(
                    ValueHelper.getHiddenIdAsString(_view.getAdmissionDiagnosis3().getIdItem()));
        }

        if (_view.getAdmissionDiagnosis4().getIdItem() != null) {
            _admissionEvent.setAdmissionDiagnosisCode4(
                    ValueHelper.getHiddenIdAsString(_view.getAdmissionDiagnosis4().getIdItem()));
        }

        if (_view.getDischargeDiagnosis1().getIdItem() != null) {
            _admissionEvent.setDischargeDiagnosis1(
                    ValueHelper.getHiddenIdAsString(_view.getDischargeDiagnosis1().getIdItem()));
        }

        if (_view.getDischargeDiagnosis2().getIdItem() != null) {
            _admissionEvent.setDischargeDiagnosis2(
                    ValueHelper.getHiddenIdAsString(_view.getDischargeDiagnosis2().getIdItem()));
        }

        if (_view.getDischargeDiagnosis3().getIdItem() != null) {
            _admissionEvent.setDischargeDiagnosis3(
                    ValueHelper.getHiddenIdAsString(_view.getDischargeDiagnosis3().getIdItem()));
        }

        if (_view.getDischargeDiagnosis4().getIdItem() != null) {
            _admissionEvent.setDischargeDiagnosis4(
                    ValueHelper.getHiddenIdAsString(_view.getDischargeDiagnosis4().getIdItem()));
        }

        _admissionEvent.setIcdCodeVersion(_view.getCodeVersion());

        // DischargeDsm1 set here is replaced later by the discharge tab's DSM lookup.
        _admissionEvent.setAdmissionDsm1(ValueHelper.getHiddenIdAsString(_view.getAdmissionDsm1().getIdItem()));
        _admissionEvent.setAdmissionDsm2(ValueHelper.getHiddenIdAsString(_view.getAdmissionDsm2().getIdItem()));
        _admissionEvent.setAdmissionDsm3(ValueHelper.getHiddenIdAsString(_view.getAdmissionDsm3().getIdItem()));
        _admissionEvent.setAdmissionDsm4(ValueHelper.getHiddenIdAsString(_view.getAdmissionDsm4().getIdItem()));
        _admissionEvent.setDischargeDsm1(ValueHelper.getHiddenIdAsString(_view.getDischargeDsm1().getIdItem()));
        _admissionEvent.setDischargeDsm2(ValueHelper.getHiddenIdAsString(_view.getDischargeDsm2().getIdItem()));
        _admissionEvent.setDischargeDsm3(ValueHelper.getHiddenIdAsString(_view.getDischargeDsm3().getIdItem()));
        _admissionEvent.setDischargeDsm4(ValueHelper.getHiddenIdAsString(_view.getDischargeDsm4().getIdItem()));

        // The LOS admission diagnosis comes from the presenter, not from a field on this tab.
        _admissionEvent.setLosAdmissionDiagnosis(_presenter.getLosAdmissionDiagnosis());

        return SUCCESS;
    }

    // Copies the room, MRN, note and the approved and denied day counts, sets the stop-loss flag,
    // then rebuilds the day rows. It returns SUCCESS even when buildAdmissionDays fails; the row
    // errors reach the user through the message list checked at the end of isValid.
    private boolean populateFromReviewDetailTab() {
        // Type: String, Selection
        final String patientRoom = _view.getPatientRoom().getValueAsString();
        _admissionEvent.setPatientRoom(patientRoom);
        final String facilityMRN = _view.getFacilityMRN().getDisplayValue();
        _admissionEvent.setFacilityMRN(facilityMRN);

        // Type: String, Selection
        final String userAdmission7 = _view.getUserAdmission7().getValueAsString();
        if (StringUtil.isNotEmpty(userAdmission7)) {
            _admissionEvent.setUserAdmission7(userAdmission7);
        }

        // Type: String, TextArea
        final String admissionNote5 = _view.getUserAdmissionNote5().getValue();
        _admissionEvent.setUserAdmissionNote5(admissionNote5);

        // The four day counts are parsed from the fields' display text with
        // NumberUtil.parseInteger.
        final String approvedClinicalDays = _view.getApprovedClinicalDays().getDisplayValue();
        _admissionEvent.setApprovedClinicalDays(NumberUtil.parseInteger(approvedClinicalDays));

        final String deniedClinicalDays = _view.getDeniedClinicalDays().getDisplayValue();
        _admissionEvent.setDeniedClinicalDays(NumberUtil.parseInteger(deniedClinicalDays));

        final String approvedFinancialDays = _view.getApprovedFinancialDays().getDisplayValue();
        _admissionEvent.setApprovedFinancialDays(NumberUtil.parseInteger(approvedFinancialDays));

        final String deniedFinancialDays = _view.getDeniedFinancialDays().getDisplayValue();
        _admissionEvent.setDeniedFinancialDays(NumberUtil.parseInteger(deniedFinancialDays));

        _admissionEvent.setStopLoss(_view.getStopLoss());
        final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        // An empty or missing threshold skips the comparison and leaves the flag at the DTO
        // default.
        final String stopLossThreshold = configSettings.getReminderConfiguration().getStopLossThreshold();
        if (stopLossThreshold != null && !stopLossThreshold.isEmpty()) {
            try {
                final BigDecimal threshold = new BigDecimal(stopLossThreshold);

                final BigDecimal stopLoss = _view.getStopLoss();

                // compareTo returns 1 only for a strictly larger stop loss. With a threshold of
                // 50000, a stop loss of 50000.00 compares as 0 and is not flagged, while 50000.01
                // is flagged.
                if (stopLoss != null && stopLoss.compareTo(threshold) == 1) {
                    _admissionEvent.setIsAboveStopLossThreshold(true);
                }
            } catch (NumberFormatException ex) {
                // A threshold that is not a number sets the flag to false. A valid threshold with
                // a stop loss at or below it leaves the flag unset.
                _admissionEvent.setIsAboveStopLossThreshold(false);
            }
        }

        // Save the days
        buildAdmissionDays();

        return SUCCESS;
    }

    // Save the days
    private boolean buildAdmissionDays() {

        // Turns each grid row into an AdmissionEventDaysDTO, then adds DELETE entries for stored
        // rows that are no longer in the grid. Returning FAILURE at a bad row leaves the rows
        // built so far in the list with no DELETE entries. The only caller ignores the return
        // value and relies on the added message.
        boolean returnState = SUCCESS;

        _admissionEvent.getAdmissionEventDaysList().clear();

        // Starts with every day sequence of the loaded model, and each grid row that still carries
        // one removes it, so what remains are the rows the user deleted. For example, stored rows
        // 10, 11 and 12 with grid rows for 10, 12 and a new row leave 11, which gets one DELETE
        // entry.
        final ArrayList<Integer> existingReviewsList = new ArrayList<Integer>();
        for (final AdmissionEventDaysDTO daysDTO : _presenter.getModel().getAdmissionEventDaysList()) {
            existingReviewsList.add(daysDTO.getDaySeq());
        }

        for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {

            final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
            final AdmissionEventDaysDTO daysDTO = new AdmissionEventDaysDTO();

            // Setup as new in case of an edit.
            daysDTO.setStateType(StateType.NEW);
            if (record.getAttribute("daySeq") != null) {
                // The grid gives the sequence back as a Double, so it is converted to int for the
                // DTO and for the lookup below.
                final Integer daySeq = record.getAttributeAsDouble("daySeq").intValue();
                daysDTO.setStateType(StateType.EDIT);
                daysDTO.setDaySeq(daySeq);
                // daySeq is an Integer, so this calls remove(Object) and drops the matching value.
                // An int argument would remove by index instead.
                existingReviewsList.remove(daySeq);
            }

            // Type: String, Date
            Date throughDate = record.getAttributeAsDate("throughDate");
            Date fromDate = record.getAttributeAsDate("fromDate");

            // Truncate the dates in case the time remained from an administrative
            // edit
            throughDate = CalendarUtil.truncateToDay(throughDate);
            fromDate = CalendarUtil.truncateToDay(fromDate);
            // Type: String, Select Item
            final String clinicalDayType = record.getAttributeAsString("clinicalDayType");

            BigDecimal clinicalDayTypeCost = null;

            // The cost may be a Number or text. A Number is converted through its double value.
            // Text must be a plain decimal string, because new BigDecimal throws
            // NumberFormatException on anything else, such as a dollar sign.
            if (record.getAttributeAsObject("clinicalDayTypeCost") != null) {

                Object cost = record.getAttributeAsObject("clinicalDayTypeCost");

                if (cost != null) {
                    if (cost instanceof Number) {
                        clinicalDayTypeCost = new BigDecimal(((Number) cost).doubleValue());
                    } else if (cost instanceof String) {
                        String costAsString = (String) cost;

                        clinicalDayTypeCost = new BigDecimal(costAsString);
                    }
                }
            }

            // Type: String, Select Item
            final String financialDayType = record.getAttributeAsString("financialDayType");

            // Type: String, Select Item
            final String dayReason = record.getAttributeAsString("dayReason");

            final Date requestDate = record.getAttributeAsDate("requestDate");

            // Check if throughDate or fromDate is null
            if (throughDate == null || fromDate == null) {
                // These per-row rules stop at the first failing row. They repeat, without a row
                // number, what the grid checks in isValid already reported.
                _messageList.add("Review Detail: From Date and Through Date are required for each Review line.");

                return FAILURE;
            }

            if (fromDate != null && throughDate != null && fromDate.compareTo(throughDate) > 0) {
                _messageList.add("Review Detail: Through Date cannot occur after the From date on a review line.");

                return FAILURE;
            }

            if (_requireClincalDayType && (clinicalDayType == null || clinicalDayType.equals("Select..."))) {
                _messageList.add("Review Detail: Clinical Day Type is required on a review line.");

                return FAILURE;
            }

            if (_requireFinancialDayType && (financialDayType == null || financialDayType
                    .equals("Select..."))) {
                _messageList.add("Review Detail: Financial Day Type is required on a review line.");

                return FAILURE;
            }

            if (_requireDayReason && (dayReason == null || dayReason.equals("Select..."))) {
                _messageList.add("Review Detail: Day Reason is required on a review line.");

                return FAILURE;
            }

            if (_requireRequestDate && requestDate == null) {
                _messageList.add("Review Detail: Request Date is required on a review line.");

                return FAILURE;
            }

            // The key combines member id, view automation id and row index, so the cached period
            // length belongs to a grid position rather than to a day sequence. Without a cache
            // entry, the length is computed from the truncated through and from dates.
            final String admissionPeriodDaysCacheKey = _presenter.getMemberId() + "_" + _view.getAutomationID()
                    + "_apd_" + i;

            Integer admissionPeriodDays = (Integer) CacheManager.getInstance().get(admissionPeriodDaysCacheKey);
            if (admissionPeriodDays == null) {
                admissionPeriodDays = CalendarUtil.dayDiff(throughDate, fromDate);
            }

            daysDTO.setAdmissionPeriodDays(admissionPeriodDays);

            final String lastDayApprovedCacheKey = _presenter.getMemberId() + "_" + _view.getAutomationID()
                    + "_lda";
            // One last-approved date is cached per member and view and put on every row; it is
            // null when nothing was cached.
            final Date lastDayApproved = (Date) CacheManager.getInstance().get(lastDayApprovedCacheKey);

            daysDTO.setLastApprovedDate(lastDayApproved);

            // Uses the untruncated through date, which makes no difference because only the
            // MM/dd/yyyy part is kept.
            daysDTO.setAdmissionPeriodEndDateAsString(CalendarUtil
                    .convertDateToMMddyyyyString(record.getAttributeAsDate("throughDate")));

            String requestTime = record.getAttribute("requestTime");
            // A request time without a date, or a date without a time, leaves the row's request
            // date and time string unset.
            if (requestDate != null && requestTime != null) {
                // A longer value holds a full date; keep only the time in hh:mma format
                if (requestTime.length() > 7) {
                    // For example, 10:30AM has seven characters and is kept as is; a longer value
                    // is read back as a Date and reformatted.
                    requestTime =
                            CalendarUtil.convertDateTohhmmaString(record.getAttributeAsDate("requestTime"));
                }

                daysDTO.setRequestDateAndTimeAsString(CalendarUtil.convertDateAndTimeToMMddyyyyhhmmaString(
                        requestDate, requestTime));
            }

            // Set review conducted date
            daysDTO.setReviewConductedDateAsString(CalendarUtil.convertDateToMMddyyyyString(record
                    .getAttributeAsDate("reviewConducted")));

            daysDTO.setDayReason(record.getAttribute("dayReason"));
            daysDTO.setClinicalDayType(record.getAttribute("clinicalDayType"));
            daysDTO.setClinicalDayTypeCost(clinicalDayTypeCost);
            daysDTO.setFinancialDayType(record.getAttribute("financialDayType"));
            daysDTO.setVarianceReason(record.getAttribute("varianceReason"));

            daysDTO.setMemberId(_presenter.getMemberId());
            // Uses the event sequence copied from the model in the event management section, which
            // is null for a new event.
            daysDTO.setEventSeq(_admissionEvent.getEventSeq());
            // Rows are appended to the DTO's list, which is cleared at the start of each build, so
            // a second isValid pass on the same persister does not add the same rows again.
            _admissionEvent.getAdmissionEventDaysList().add(daysDTO);
        }

        // Reviews no longer in the grid are marked for deletion
        for (final Integer daySeq : existingReviewsList) {
            // DELETE entries carry only the keys: the day sequence, the member and the event.
            final AdmissionEventDaysDTO dayToDeleteDTO = new AdmissionEventDaysDTO();

            dayToDeleteDTO.setStateType(StateType.DELETE);
            dayToDeleteDTO.setDaySeq(daySeq);
            dayToDeleteDTO.setMemberId(_presenter.getMemberId());
            dayToDeleteDTO.setEventSeq(_presenter.getModel().getEventSeq());
            _admissionEvent.getAdmissionEventDaysList().add(dayToDeleteDTO);
        }

        return returnState;
    }

    // Copies the discharge date and time, the selections, notes, estimated cost, actual LOS and
    // last approved day. It fails silently when a discharge time is shown but is not a Date, and
    // with a message when the estimated cost is out of range. Unlike the admission date, the
    // discharge date has no future check here.
    private boolean populateFromDischargeTab() {
        // Type: String, Date
        Date actualDischargeDate =
                CalendarUtil.getRelativeDateItemValue(_view.getActualDischargeDateItem());
        String actualDischargeTimeString = _view.getActualDischargeTimeItem().getDisplayValue();

        if (actualDischargeDate != null) {
            // Type: String, Time
            if (StringUtil.isNotEmpty(actualDischargeTimeString)) {
                if (!(_view.getActualDischargeTimeItem().getValue() instanceof Date)) {
                    return FAILURE;
                }

                actualDischargeTimeString =
                        CalendarUtil.convertDateTohhmmaString((Date) _view.getActualDischargeTimeItem()
                                .getValue());
            } else {
                // With no time entered, the discharge is recorded at 00:00 of that day.
                actualDischargeTimeString = "00:00";
            }

            actualDischargeDate = CalendarUtil.setTime(actualDischargeDate, actualDischargeTimeString);

            final String actualDischargeDateAndTimeAsString =
                    CalendarUtil.convertDateToMMddyyyyhhmmaString(actualDischargeDate);
            _admissionEvent.setActualDischargeDateAndTimeAsString(actualDischargeDateAndTimeAsString);
        }

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getUserAdmissionSelect2().getValueAsString())) {
            _admissionEvent.setUserAdmission2(_view.getUserAdmissionSelect2().getValueAsString());
        }

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getUserAdmissionSelect3().getValueAsString())) {
            _admissionEvent.setUserAdmission3(_view.getUserAdmissionSelect3().getValueAsString());
        }

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getUserAdmissionSelect4().getValueAsString())) {
            _admissionEvent.setUserAdmission4(_view.getUserAdmissionSelect4().getValueAsString());
        }

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getDischargeStatusSelect().getValueAsString())) {
            _admissionEvent.setDischargeStatus(_view.getDischargeStatusSelect().getValueAsString());
        }

        // Type: String, TextArea
        _admissionEvent.setUserAdmissionNote1(_view.getAdmissionNotes1().getValue());

        // Type: String, TextArea
        _admissionEvent.setUserAdmissionNote2(_view.getAdmissionNotes2().getValue());

        // Type: String, Select Item
        if (StringUtil.isNotEmpty(_view.getLOSVarianceReasonSelect().getValueAsString())) {
            _admissionEvent.setVarianceReason(_view.getLOSVarianceReasonSelect().getValueAsString());
        }

        // Type: String, TextItem
        String estimatedCost = _view.getEstimatedCostText().getValueAsString();

        if (estimatedCost != null && estimatedCost.trim().length() > 0) {
            Double cost = null;

            // Commas and dollar signs are stripped first, so $12,500.00 becomes 12500.00 and
            // parses to 12500.0. If that is in range, the stripped text, not the Double, is
            // stored.
            estimatedCost = estimatedCost.replaceAll(",", "");
            estimatedCost = estimatedCost.replace("$", "");
            try {
                cost = new Double(estimatedCost);
            } catch (NumberFormatException e) {
                // Text that is still not a number becomes -1 and goes through the same range check
                // as any other value.
                cost = new Double(-1);
            }

            if (cost < Constants.LOWER_LIMIT || cost > Constants.UPPER_COST_SAVINGS_LIMIT) {
                _messageList.add("Discharge Tab: The Estimated Cost must be between " + Constants.LOWER_LIMIT + " and "
                        + Constants.UPPER_COST_SAVINGS_LIMIT + ".");

                return FAILURE;
            } else {
                // Save the calculated cost
                _admissionEvent.setEstimatedCost(estimatedCost);
            }
        }

        // Type: String, NumberItem disabled entry
        _admissionEvent.setActualLOS(NumberUtil
                .parseInteger(_view.getActualLOSText().getDisplayValue()));

        // Type: String, DateItem disabled entry, not from DateTextBoundItem
        // Save last approved date
        _admissionEvent.setLastApprovedDayAsString(_view.getLastDayApprovedDateText().getDisplayValue());

        // These lookups run after the diagnosis tab and so replace its discharge DSM 1 and
        // discharge DRG. Discharge diagnosis 1 is replaced only when this tab has one selected.
        _admissionEvent.setDischargeDsm1(ValueHelper.getHiddenIdAsString(_view.getDischargeDSMIVText()
                .getIdItem()));
        _admissionEvent.setDrgDischarge(ValueHelper.getHiddenIdAsString(_view.getDischargeDRGText().getIdItem()));
        if (_view.getDischargeDiagnosisText().getIdItem() != null) {
            _admissionEvent.setDischargeDiagnosis1(ValueHelper.getHiddenIdAsString(_view
                    .getDischargeDiagnosisText().getIdItem()));
        }

        _admissionEvent.setIcdCodeVersion(_view.getCodeVersion());

        return SUCCESS;
    }

    // Sends _admissionEvent as an update when it has an event sequence, otherwise as a create,
    // each with its own callback. The created date and time is stamped with now on every call,
    // updates included. Before the call, the member tab is blocked from closing and the view
    // enters PROCESSING; this method does not undo either.
    public void saveAdmissionEvent() {
        _admissionEvent.setEventCreatedDateTimeAsString(CalendarUtil
                .convertDateToMMddyyyyhhmmaString(new Date()));

        // The null check on _admissionEvent can never fail because the field is set in the
        // constructor and again in persist. A FAILURE from generateReminder or generateNote stops
        // the save before the member tab is made non-closable and the view enters PROCESSING.
        if (_admissionEvent != null && generateReminder() == SUCCESS) {
            if (generateNote(_admissionEvent) == SUCCESS) {
                // Don't allow the member tab to be closed
                _presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(false));
                _view.setViewMode(ViewModeType.PROCESSING);

                // The saving notice is fired on the application event bus before the request is
                // executed.
                ServerCallStartedEvent.fire(Application.getInstance().getEventBus(), "Saving");
                if (_admissionEvent.getEventSeq() != null) {
                    // Update
                    final UpdateAdmissionEventRequest request = new UpdateAdmissionEventRequest();
                    // The presenter's ccms id is a string and must be numeric text for
                    // Integer.parseInt.
                    request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
                    // Only updates take the view's transfer-reminders choice; a new event always
                    // sends false.
                    _admissionEvent.setIsTransferReminders(_view.getWhetherToTransferReminders());
                    request.setAdmissionEvent(_admissionEvent);

                    // Call the Business Service
                    BusinessServiceFactory.getEventBusinessService().execute(request,
                            new UpdateAdmissionPersisterAsyncCallback(_view, _presenter));
                } else {
                    // Create
                    final CreateAdmissionEventRequest request = new CreateAdmissionEventRequest();
                    request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
                    _admissionEvent.setIsTransferReminders(false);
                    request.setAdmissionEvent(_admissionEvent);
                    // Call the Business Service
                    BusinessServiceFactory.getEventBusinessService().execute(request,
                            new CreateAdmissionPersisterAsyncCallback(_view, _presenter));
                }
            }
        }
    }

    /*
     * Validates the event for closing and, if valid, closes and saves it.
     */
    @Override
    public void closeTheEvent() {
        // The closing checks add their messages first, so isValid fails at its first step if any
        // required-at-closing entry is missing. validateForClosed also hides the close window and
        // copies the close reason into the view.
        validateForClosed();
        validateReviewDetailForClosed();

        if (isValid()) {
            boolean losReviewNeeded = checkActualLOSGreaterThanAuthorizedLOS();
            if (losReviewNeeded) {
                _view.getCloseEventWindow().hide();
                YesNoDialog.confirm("LOS Attention",
                        "Actual LOS is greater than Authorized LOS.  Do you want to continue?",
                        new BooleanCallback() {
                            @Override
                            public void execute(Boolean value) {
                                if (value != null && value) {
                                    continueWithEventClose();
                                } else {
                                    // On a no, the status combo goes back to the model's status,
                                    // but the close reason set in the view is kept, unlike the
                                    // invalid branch below, which clears it.
                                    _messageList.add(ACTUAL_LOS_GREATER_MESSAGE);
                                    // Reset combo box to state before trying to close.
                                    _view.getEventManagementStatus().setValue(
                                            _presenter.getModel().getEventMgmtStatus());
                                    setupErrorMessagesInView();
                                }
                            }
                        });
            } else {
                continueWithEventClose();
            }
        } else {
            // Reset combo box to state before trying to close.
            _view.getEventManagementStatus().setValue(_presenter.getModel().getEventMgmtStatus());
            _view.setCloseReason(null);
        }
    }

    // Stamps the close time and, when a code exists, writes the close reason code over the
    // description that populateFromPreAuthEventManagementSection put there, along with the
    // description. It then goes through the coverage check like a normal save.
    private void continueWithEventClose() {
        // set the date closed
        _admissionEvent.setDateClosed(new Date());

        if (_view.getCloseReasonCode() != null) {
            _admissionEvent.setCloseReason(_view.getCloseReasonCode());
            _admissionEvent.setCloseReasonDesc(_view.getCloseReasonDesc());
        }

        // The remove-reminders flag is sent only when the close window supplies one; otherwise the
        // DTO default stays.
        if (_view.getCloseWindowRemoveRemindersValue() != null) {
            _admissionEvent.setIsToRemoveReminders(_view.getCloseWindowRemoveRemindersValue());
        }

        validateMemberCoverage();
    }

    // Attaches a reminder to the event when the event manager has changed
    private boolean generateReminder() {
        // Returns FAILURE only when a manager is named and the reminder configuration reports a
        // problem, which stops the save with a dialog. A reminder is attached only when both
        // manager ids are present and differ. With no change, or no manager, it returns SUCCESS
        // without touching the DTO.
        final String eventManagerName = _view.getEventManagerName().getValueAsString();

        if (eventManagerName != null && !"".equals(eventManagerName.trim())) {
            final String configurationIssues = ReminderHelper.checkReminderConfigurationSettings();
            if (configurationIssues != null) {
                _view.say("Configuration Issue", configurationIssues);

                return FAILURE;
            }

            if (_view.getOriginalEventManagerId() != null
                    && _view.getNewEventManagerId() != null
                    && !_view.getOriginalEventManagerId().equals(_view.getNewEventManagerId())) {
                final ConfigSettingsDTO configSettings =
                        (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

                final Integer eventManagerCcmsId = NumberUtil.parseInteger(_view.getEventManagerName().getValueAsString());
                final String reminderPriority =
                        configSettings.getReminderConfiguration().getDefaultReminderPriority();
                String reminderType =
                        configSettings.getReminderConfiguration().getEventCreatedReminderType();
                String reminderSubject = "Admission Event Created";

                // A new event uses the created reminder type and a fixed subject; an existing
                // event uses the transferred type and the subject from the view.
                if (_admissionEvent.getEventSeq() != null) {
                    reminderType =
                            configSettings.getReminderConfiguration().getEventTransferredReminderType();
                    reminderSubject = _view.getReminderSubject();
                }

                final ArrayList<String> recipients = new ArrayList<String>();

                // The recipient name and ids are read through the presenter's view rather than
                // through _view.
                recipients.add(_presenter.getView().getEventManagerName().getDisplayValue());
                // Add reminder to the ReminderDTO
                // recipients/recipientsIdsList [0]
                final ArrayList<Integer> recipientIdsList =
                        ReminderHelper.populateRecipientIdsList(_presenter.getView()
                                .getEventManagerNameItemValue());

                final String commentText =
                        ReminderHelper.getTransferReminderCommentText("Admission",
                                _view.getOriginalEventManagerName(), _view.getNewEventManagerName());

                // The event sequence passed here is null for a new event. new Integer needs the
                // ccms id as numeric text, and the case is passed as the selector's raw string.
                _admissionEvent.setReminder(ReminderHelper.getCreateReminderDTO(recipients, recipientIdsList,
                        eventManagerCcmsId, _presenter.getMemberId(), _admissionEvent.getEventSeq(),
                        reminderType, reminderPriority, reminderSubject, commentText,
                        new Integer(_presenter.getCcmsId()), _view.getEventManagementCase().getValueAsString()));

            }

            return SUCCESS;
        } else {
            // No reminder.
            return SUCCESS;
        }
    }

    // Always returns SUCCESS. A transfer note is attached only when both manager ids are present
    // and differ and NoteHelper returns text. The note is written into the DTO passed in, which
    // saveAdmissionEvent supplies as _admissionEvent.
    private boolean generateNote(final AdmissionEventDTO admissionEvent) {

        // check and generate note for reassigning of event
        if (_view.getOriginalEventManagerId() != null
                && _view.getNewEventManagerId() != null
                && !_view.getOriginalEventManagerId().equals(_view.getNewEventManagerId())) {

            final String noteText =
                    NoteHelper.getTransferNoteText("Admission", _view.getOriginalEventManagerName(),
                            _view.getNewEventManagerName(), _presenter.getUserName());

            if (noteText != null) {

                admissionEvent.setNote(NoteHelper.getCreateNoteDTO(_presenter.getMemberId(),
                        new Integer(_presenter.getCcmsId()), _view.getNewEventManagerId(), false, "S",
                        noteText, _view.getEventManagementCase().getValueAsString()));
            }

        }

        return SUCCESS;
    }

    // A coverage that is active for the event date goes straight to continueToSave. Otherwise the
    // configuration decides. If admission for a non-covered member is not allowed, the coverage
    // error is shown. If it is allowed, the user is asked, and a no adds no message, so the save
    // just does not happen. The configuration flag is unboxed and must be non-null.
    private void validateMemberCoverage() {

        final MemberCoverageLookupIdDTO memberCoverageLookupId = _view.getSelectedMemberCoverage();
        final Date eventDate = _view.getEventDate();

        if (MemberCoverageUtil.isActiveForEventDate(memberCoverageLookupId, eventDate)) {
            continueToSave();
        } else {
            final String memberCoverageLabel = _view.getMemberCoverageLabelAsString();
            final String eventDateLabel = _view.getEventLabel();
            String errMsg = MemberCoverageUtil.getErrorMessageForEventDate(eventDate, memberCoverageLabel, eventDateLabel);

            final ConfigSettingsDTO configSettings =
                    (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
            final EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();
            if (!eventAppealConfig.getAllowAdmitForNonCoveredMember()) {
                _messageList.add(errMsg);
                setupErrorMessagesInView();
            } else {
                SC.ask("AXIS", errMsg + " Are you sure you want to save?", new BooleanCallback() {
                    @Override
                    public void execute(Boolean value) {
                        if (value != null && value) {
                            continueToSave();
                        }
                    }
                });
            }
        }
    }

    /*
     * An Actual Discharge Date requires an Actual Admission Date.
     */
    private boolean checkCrossTabValidation() {
        // Reads the date strings already set in the DTO, so an admission date that failed its own
        // checks never gets this far. A discharge with no admission fails with a message.
        if (StringUtil.isEmpty(_admissionEvent.getActualAdmissionDateAndTimeAsString())
                && StringUtil.isNotEmpty(_admissionEvent.getActualDischargeDateAndTimeAsString())) {
            _messageList.add("Actual Admission Date is required if there is an Actual Discharge Date.");

            return FAILURE;
        }

        return SUCCESS;
    }

    // Returns the DTO itself, so callers see whatever the latest pass wrote.
    public AdmissionEventDTO getAdmissionEvent() {
        return _admissionEvent;
    }

    // Reads the required-field configuration for the admission days detail screen and sets a flag
    // for each known column name, matched ignoring case. Unknown names are ignored, and the flags
    // are never cleared.
    private void determineRequiredReviewListGridCells() {
        final ConfigSettingsDTO configSettings =
                (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        final HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList =
                configSettings.getRequiredFieldList();

        final ArrayList<RequiredFieldDTO> result =
                AbstractPresenter
                        .findRequiredFieldsByScreenType(requiredFieldList, ScreenType.ADMISSION_DAYS_DETAIL);

        for (final RequiredFieldDTO reviewField : result) {
            if (reviewField.getFieldName().equalsIgnoreCase("clinical_day_type")) {
                _requireClincalDayType = true;
            }

            if (reviewField.getFieldName().equalsIgnoreCase("financial_day_type")) {
                _requireFinancialDayType = true;
            }

            if (reviewField.getFieldName().equalsIgnoreCase("day_reason")) {
                _requireDayReason = true;
            }

            if (reviewField.getFieldName().equalsIgnoreCase("request_date")) {
                _requireRequestDate = true;
            }
        }
    }

    /*
     * This method will check the user entry to make sure that the required
     * entries are completed.
     */
    @SuppressWarnings({"PMD.ConsecutiveLiteralAppends", "PMD.UselessStringValueOf"})
    private void validateForClosed() {
        // Copies the chosen close reason into the view, hides the close window, then checks each
        // required-at-closing item. Form items go to validateForRequired directly, and a counter
        // text area goes through every field of its form. A grid column is checked on every review
        // row, where null or Select... counts as missing.
        if (_view.getCloseReasonCode() != null) {
            _view.setCloseReason(_view.getCloseReasonDesc());
            _view.setCloseReasonCode(_view.getCloseReasonCode());
        }
        _view.getCloseEventWindow().hide();

        final List<Object> requiredAtClosingFieldList = _view.getRequiredFieldsAtClosing();
        for (final Object field : requiredAtClosingFieldList) {

            if (field instanceof FormItem) {
                final FormItem item = (FormItem) field;
                if (item != null) {
                    validateForRequired(item);
                }
            } else if (field instanceof TextAreaWithCounterPanel) {

                final DynamicForm form = ((TextAreaWithCounterPanel) field).getUnderlyingForm();
                for (final FormItem item : form.getFields()) {
                    validateForRequired(item);
                }
            } else if (field instanceof ListGridField) {
                final ListGridField item = (ListGridField) field;

                final String name = item.getName();
                final String title = item.getTitle();

                for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
                    final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];

                    final String fieldType = record.getAttributeAsString(name);

                    if ((fieldType == null) || (fieldType.equals("Select..."))) {
                        // Rows are numbered from 1, and the column title is put into the message,
                        // with the rest of the text adjusted by TerminologyHelper.
                        final Integer gridLine = i + 1;
                        _messageList.add("Detail Grid [" + gridLine.toString() + "] -" + //$NON-NLS-1$ //$NON-NLS-2$
                                title + TerminologyHelper.adjustForTerminology(" is a required field when closing an event."));
                    }
                }
            }
        }
    }

    /*
     * This method will check the user entry to make sure that the
     * required entries for the review detail tab are entered.
     */
    private void validateReviewDetailForClosed() {
        // Uses the at-closing list, not the one read in the constructor, and acts only on
        // request_date. Every row without a request date gets a message with its row number; other
        // configured names are not checked here.
        final ConfigSettingsDTO configSettings =
                (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        final HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList =
                configSettings.getRequiredFieldListAtEventClosing();

        final ArrayList<RequiredFieldDTO> result =
                AbstractPresenter
                        .findRequiredFieldsByScreenType(requiredFieldList, ScreenType.ADMISSION_DAYS_DETAIL);

        for (final RequiredFieldDTO reviewField : result) {

            // Check request date
            if (reviewField.getFieldName().equalsIgnoreCase("request_date")) {
                for (int i = 0; i < _view.getReviewDetailGrid().getRecords().length; i++) {
                    final ListGridRecord record = _view.getReviewDetailGrid().getRecords()[i];
                    final Date requestDate = record.getAttributeAsDate("requestDate");
                    if (requestDate == null) {
                        final Integer gridLine = i + 1;
                        _messageList.add("Detail Grid [" + gridLine.toString() + "] " //$NON-NLS-1$ //$NON-NLS-2$
                                + "- Request Date is a required field when closing an event.");
                    }
                }
            }
        }
    }

    // Returns true when the calculated actual LOS is greater than the authorized LOS. For example,
    // 5 against 3 makes 5 <= 3 false, so SUCCESS, while 3 against 3 gives FAILURE. A missing
    // actual LOS, a missing item, or text that is not a number, including an empty authorized
    // value, all give FAILURE, so no prompt appears.
    private boolean checkActualLOSGreaterThanAuthorizedLOS() {

        final String actualLOS = calculateActualLOS();

        final TextItem authLOS = _view.getAuthLosItem();

        if (actualLOS != null && authLOS != null) {
            try {
                if (Integer.parseInt(actualLOS) <= Integer.parseInt(authLOS.getValueAsString())) {
                    return FAILURE;
                }

                return SUCCESS;
            } catch (NumberFormatException e) {
                return FAILURE;
            }
        }

        return FAILURE;
    }

    // Passes the view's actual admission date without time and its actual discharge date to
    // LengthOfStayHelper, together with the one-day-LOS and use-discharge-date flags from the
    // configuration; the result is a string or null.
    private String calculateActualLOS() {
        final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

        final EventAppealConfigurationDTO eventAppealConfig = configSettings.getEventAppealConfiguration();

        return LengthOfStayHelper.calculateAdmissionActualLos(_view.getActualAdmissionDateOnly(),
                _view.getActualDischargeDate(), eventAppealConfig.getOneDayLOS(), eventAppealConfig.getUseDischargeDateInLOS());
    }

    // Save create lock
    @Override
    public void setCreateLock(final boolean createLock) {
        // Only records the flag for createLock; nothing in this class acts on it.
        _createLock = createLock;
    }

    // Returns the last value given to setCreateLock, or false if it was never called.
    @Override
    public boolean createLock() {
        return _createLock;
    }
}

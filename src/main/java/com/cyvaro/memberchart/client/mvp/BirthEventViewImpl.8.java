package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareIntegerFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.BirthEventRelatedPrenatalEventChangedHandler;
import com.cyvaro.memberchart.client.validator.BirthEventDateFieldsValidator;
import com.cyvaro.memberchart.client.widget.ReviewListGrid;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.Date;

public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

    private ViewModeType						_viewModeType;

    private final TabSet						rootTabSet				= new TabSetExtendedTabClose();
    private ErrorMessagesPanel					errorMessagePanel;

    private ComboBoxItem						eventManagerNameItem;
    private ComboBoxItem						eventManagerStatusItem;

    private StaticTextItem						createdByItem;
    private StaticTextItem						closeDateItem;
    private StaticTextItem						closeReasonItem;

    private ComboBoxItem						lacerationTypeItem;
    private ComboBoxItem						deliveryInformationStatusReasonItem;

    private RelativeDateItem					firstPrenatalVisitDateItem;
    private RelativeDateItem					lastMenstrualDateItem;
    private RelativeDateItem					EDCDateItem;
    private RelativeDateItem					firstPostPartumDateItem;
    private ComboBoxItem						prenatalCareItem;
    private SelectItem							relatedPrentalEventItem;

    private RelativeDateItem					authAdmissionDateItem;
    private TimeItem							authAdmissionTimeItem;
    private RelativeDateItem					dischargeDateItem;
    private TimeItem							dischargeTimeItem;
    private TextItem							lengthOfStayItem;
    private SelectItem							relatedAdmissionItem;
    private ProviderSelectItem					admittingProviderItem;
    private ProviderSelectItem					deliveryProviderItem;
    private ProviderSelectItem					obProviderItem;
    private ProviderSelectItem					pediatricProviderItem;
    private RelativeDateItem					dateofBirthDateItem;
    private TimeItem							timeofBirthTimeItem;
    private TextItem							weightItem;
    private TextItem							birthOrder1Item;
    private TextItem							birthOrder2Item;

    private String reminderSubject = null;

    @Override
    public void addAuthAdmissionDateItemChangedHandler( ChangedHandler handler ) {
        authAdmissionDateItem.addChangedHandler( handler );
    }

    @Override
    public void addBirthWeightValidators() {

        // Weight must be a positive decimal, and it is checked again on every change rather than
        // only on submit.
        ValidationHelper.addValidators( weightItem,
                new DecimalFieldPositiveValueValidator() );
        weightItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler() );

    }

    @Override
    public void addBirthOrderValidators() {
        // Birth order 1 must not exceed birth order 2, e.g. 1 and 2 passes, 3 and 2 fails. Each
        // field re-validates the other on change, so an error on the partner clears once the pair
        // becomes consistent.
        ValidationHelper.addValidators( birthOrder1Item,
                new CompareIntegerFieldsValidator( ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, birthOrder2Item ) );
        birthOrder1Item.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( birthOrder2Item ) );

        ValidationHelper.addValidators( birthOrder2Item,
                new CompareIntegerFieldsValidator( ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, birthOrder1Item ) );
        // Order 2 re-validates itself and then order 1, so both fields show the current result
        // after a change to order 2.
        birthOrder2Item.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler() );
        birthOrder2Item.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( birthOrder1Item ) );
    }

    @Override
    public void addFirstPostPartumVisitSetValidators() {
        // The first postpartum visit must fall on or after the first prenatal visit. Its changes
        // also re-validate discharge, prenatal visit and birth date, whose rules depend on it.
        ValidationHelper.addValidators( firstPostPartumDateItem,
                new CompareRelativeDateFieldsValidator( ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, firstPrenatalVisitDateItem ) );
        firstPostPartumDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        firstPostPartumDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        firstPostPartumDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );
    }

    @Override
    public void setDischargeDateAndTimeValidators() {
        // The validator is given this view so it can read the other date and time values when
        // checking the discharge date.
        ValidationHelper.addValidators( dischargeDateItem,
                new BirthEventDateFieldsValidator( this ) );

        dischargeDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        dischargeDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        dischargeDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );

        // Changes to the time item revalidate the related date items
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        dischargeTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );
        dischargeTimeItem.addBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
    }

    @Override
    public void addFirstPrenatalVisitSetValidators() {
        // Changing the first prenatal visit affects rules held by the birth date, postpartum visit
        // and discharge date, so each is re-validated.
        addFirstPrenatalVisitDateItemChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );
        addFirstPrenatalVisitDateItemChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );
        addFirstPrenatalVisitDateItemChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
    }

    @Override
    public void setDeliveryDateValidators() {
        RelativeDateItem dateofBirth = dateofBirthDateItem;
        // The birth date uses the same date-field validator as admission and discharge, with this
        // view supplying the related values.
        ValidationHelper.addValidators( dateofBirth,
                new BirthEventDateFieldsValidator( this ) );

        // Only blur, not change, on the birth time triggers re-validation of the birth date.
        timeofBirthTimeItem.addBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );

        dateofBirth.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        dateofBirth.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPrenatalVisitDateItem ) );
        dateofBirth.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( firstPostPartumDateItem ) );
    }

    @Override
    public void setAdmissionDateAndTimeValidators() {
        // Admission changes re-validate discharge and birth date, whose rules compare against the
        // admission date.
        ValidationHelper.addValidators( authAdmissionDateItem,
                new BirthEventDateFieldsValidator( this ) );
        authAdmissionDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        authAdmissionDateItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );

        // The admission time re-validates the admission date on both blur and change, and also the
        // dates that compare against it.
        authAdmissionTimeItem.addBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        authAdmissionTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( authAdmissionDateItem ) );
        authAdmissionTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dischargeDateItem ) );
        authAdmissionTimeItem.addChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( dateofBirthDateItem ) );
    }

    @Override
    public String getAuthAdmissionTimeItemValue() {
        // Returns the formatted display text, not the underlying time value.
        return authAdmissionTimeItem.getDisplayValue();
    }

    @Override
    public void setAuthAdmissionTimeItemValue( String authAdmissionTimeItem ) {
        this.authAdmissionTimeItem.setValue( authAdmissionTimeItem );
    }

    @Override
    public void addAuthAdmissionTimeItemChangedHandler( ChangedHandler handler ) {
        authAdmissionTimeItem.addChangedHandler( handler );
    }

    @Override
    public void addAuthAdmissionTimeItemBlurHandler( BlurHandler handler ) {
        authAdmissionTimeItem.addBlurHandler( handler );
    }

    @Override
    public Date getDischargeDateItemValue() {
        // Reads through CalendarUtil because a relative date item may hold a relative expression
        // rather than a plain Date.
        return CalendarUtil.getRelativeDateItemValue( dischargeDateItem );
    }

    @Override
    public String getDischargeDateItemTitle() {
        return dischargeDateItem.getTitle();
    }

    @Override
    public void setDischargeDateItemValue( Date dischargeDateItem ) {
        this.dischargeDateItem.setValue( dischargeDateItem );
    }

    @Override
    public void addDischargeDateItemChangedHandler( ChangedHandler handler ) {
        dischargeDateItem.addChangedHandler( handler );
    }

    @Override
    public void addDischargeDateItemBlurHandler( BlurHandler handler ) {
        dischargeDateItem.addBlurHandler( handler );
    }

    @Override
    public String getDischargeTimeItemValue() {
        // Returns the formatted display text, not the underlying time value.
        return dischargeTimeItem.getDisplayValue();
    }

    @Override
    public void setDischargeTimeItemValue( String dischargeTimeItem ) {
        this.dischargeTimeItem.setValue( dischargeTimeItem );
    }

    @Override
    public void setDischargeTimeItemChangedHandler( ChangedHandler handler ) {
        dischargeTimeItem.addChangedHandler( handler );
    }

    @Override
    public String getLengthOfStayItemValue() {
        return lengthOfStayItem.getValueAsString();
    }

    @Override
    public void setLengthOfStayItemValue( String lengthOfStayItem ) {
        this.lengthOfStayItem.setValue( lengthOfStayItem );
    }

    @Override
    public String getRelatedAdmissionItemValue() {
        return relatedAdmissionItem.getValueAsString();
    }

    @Override
    public void setRelatedAdmissionItemValue( String relatedAdmissionItem ) {
        this.relatedAdmissionItem.setValue( relatedAdmissionItem );
    }

    @Override
    public String getAdmittingProviderItemValue() {
        // Returns only the provider id; the address sequence is read separately through
        // getAdmittingProviderItemAddrSeq.
        return admittingProviderItem.getProviderId();
    }

    @Override
    public void setAdmittingProviderItemValue( String admittingProviderItem ) {
        // The setter takes a piped description, not a bare id, so get and set do not round-trip
        // the same string.
        this.admittingProviderItem.setProviderFromPipedDescription( admittingProviderItem );
    }

    @Override
    public String getAdmittingProviderItemAddrSeq() {
        return admittingProviderItem.getProviderAddressSeq();
    }

    @Override
    public String getDeliveryProviderItemValue() {
        return deliveryProviderItem.getProviderId();
    }

    @Override
    public void setDeliveryProviderItemValue( String deliveryProviderItem ) {
        // Takes a piped description; the getter returns only the provider id.
        this.deliveryProviderItem.setProviderFromPipedDescription( deliveryProviderItem );
    }

    @Override
    public String getDeliveryProviderItemAddrSeq() {
        return deliveryProviderItem.getProviderAddressSeq();
    }

    @Override
    public String getObProviderItemValue() {
        return obProviderItem.getProviderId();
    }

    @Override
    public void setObProviderItemValue( String obProviderItem ) {
        // Takes a piped description; the getter returns only the provider id.
        this.obProviderItem.setProviderFromPipedDescription( obProviderItem );
    }

    @Override
    public String getObProviderItemAddrSeq() {
        return obProviderItem.getProviderAddressSeq();
    }

    @Override
    public boolean isReadOnly() {
        // Only CREATE and EDIT modes are editable; every other mode is treated as read-only. The
        // switch throws a NullPointerException if no view mode has been set.
        switch ( _viewModeType ) {
            case CREATE:
            case EDIT:
                return false;
            default:
                return true;
        }
    }

    @Override
    public ComboBoxItem getEventManagerName() {
        return eventManagerNameItem;
    }

    @Override
    public ComboBoxItem getEventManagerStatus() {
        return eventManagerStatusItem;
    }

    @Override
    public ComboBoxItem getStatusReason() {
        return deliveryInformationStatusReasonItem;
    }

    @Override
    public String getRootCanvasID() {
        return this.basePanel.getID();
    }

    @Override
    public void setCreatedBy( String createdBy ) {
        // Setting the value also makes the field visible, since it may have been hidden before.
        createdByItem.setValue( createdBy );
        createdByItem.show();
        createdByItem.redraw();
    }

    @Override
    public void setCloseReason( String closeReason ) {
        closeReasonItem.setValue( closeReason );

        // The value is stored even when the field is hidden. Visibility comes from the screen
        // configuration for the birth screen, not from whether a reason exists.
        if ( isItemHidden( CONTROL.CLOSE_REASON.getColumnName(), CONTROL.CLOSE_REASON.getSectionName(), ScreenType.BIRTH ) )
            closeReasonItem.hide();
        else
            closeReasonItem.show();

        closeReasonItem.redraw();
    }

    @Override
    public void setCloseDate( String closeDate ) {
        // Setting a close date always shows the field, unlike the close reason, whose visibility
        // is configured.
        closeDateItem.setValue( closeDate );
        closeDateItem.show();
        closeDateItem.redraw();
    }

    @Override
    public void hideCloseEventFields() {
        // Values are cleared before hiding so no stale close date or reason remains on the form.
        closeReasonItem.clearValue();
        closeDateItem.clearValue();

        closeReasonItem.hide();
        closeDateItem.hide();

        closeReasonItem.redraw();
        closeDateItem.redraw();
    }

    @Override
    public Boolean getCloseWindowRemoveRemindersValue() {
        return getCloseEventWindow().getRemoveRemindersCheckboxIsChecked();
    }

    @Override
    public void showCloseEventWindow() {
        // The window is prepared before it is shown, and focus is requested only after show, when
        // the reasons item is displayed.
        getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
        getCloseEventWindow().setCloseReasonAsRequired();
        getCloseEventWindow().show();
        getCloseEventWindow().getReasonsItem().focusInItem();
    }

    @Override
    public void showCloseReasonSelector() {
        getCloseEventWindow().showCloseReasonSelector();
    }

    @Override
    public void hideCloseEventWindow() {
        getCloseEventWindow().hide();
    }

    @Override
    public void hideCloseReasonSelector() {
        getCloseEventWindow().hideCloseReasonSelector();
    }

    @Override
    public void addErrorMessage( String message ) {
        errorMessagePanel.addErrorMessage( message );
    }

    @Override
    public void setFocusEventManagmentStatus() {
        eventManagerStatusItem.focusInItem();
    }

    @Override
    public void addEventManagementStatusChangeHandler( ChangeHandler handler ) {
        eventManagerStatusItem.addChangeHandler( handler );
    }

    @Override
    public void addEventManagementStatusChangedHandler( ChangedHandler handler ) {
        eventManagerStatusItem.addChangedHandler( handler );
    }

    @Override
    public void addEventManagementStatusBlurHandler( BlurHandler handler ) {
        eventManagerStatusItem.addBlurHandler( handler );
    }

    @Override
    public void resetCloseEventWindow() {
        // Hiding comes before resetting the selector, so the reset is not seen by the user.
        getCloseEventWindow().hide();
        getCloseEventWindow().resetReasonsSelector();
    }

    @Override
    public EventType getEventType() {
        // This view always reports the birth event type.
        return EventType.BIRTH;
    }

    private ReviewListGrid				reviewRequestsListGrid;

    @Override
    public ReviewListGrid getReviewRequestsListGrid() {
        return reviewRequestsListGrid;
    }

    public void setReviewRequestsListGrid( ReviewListGrid reviewRequestsListGrid ) {
        this.reviewRequestsListGrid = reviewRequestsListGrid;
    }

    private Tab									reviewTab;

    @Override
    public void addReviewRequestsTab() {
        // Only the first call builds anything; once reviewTab exists, later calls leave the tab
        // set unchanged, so the review tab is never added twice.
        if ( reviewTab == null ) {
            // The presenter is cast to BirthEventPresenterImpl because the tab builders need a
            // MemberReviewTabManagement; this cast fails if a different presenter type is
            // attached.
            final MemberReviewTabManagement memberReviewTabManagement = (BirthEventPresenterImpl) getPresenter();

            // The grid must be stored before the tab is built, because the tab builder receives it
            // through getReviewRequestsListGrid().
            setReviewRequestsListGrid( getPresenter().getMemberTabPresenter().buildReviewRequestsListGrid( memberReviewTabManagement, this ) );

            reviewTab = getPresenter().getMemberTabPresenter().buildReviewRequestsTab( memberReviewTabManagement, this, getReviewRequestsListGrid() );
            rootTabSet.addTab( reviewTab );
        }
    }

    @Override
    public void refreshReviewListGrid() {
        // A null grid means the review tab has not been created yet, so it is built (which also
        // loads it) instead of refreshed.
        if ( reviewRequestsListGrid == null ) {
            addReviewRequestsTab();
        } else {
            refreshListGrid( reviewRequestsListGrid );
        }

        // Selects the last tab, which assumes the review tab was the most recently appended one.
        // Adding tabs after the review tab would make this select the wrong tab.
        rootTabSet.selectTab( rootTabSet.getTabs().length - 1 );
    }

    @Override
    public void setReminderSubject( String reminderSubject ) {
        this.reminderSubject = reminderSubject;
    }

    @Override
    public String getReminderSubject() {
        return reminderSubject;
    }

    @Override
    public void setEventManagementStatusValidators() {
        // A status blur or change re-validates the event manager name, whose rules depend on the
        // status.
        addEventManagementStatusBlurHandler( new ValidateFormFieldOnFormFieldEventHandler( eventManagerNameItem ) );
        addEventManagementStatusChangedHandler( new ValidateFormFieldOnFormFieldEventHandler( eventManagerNameItem ) );
    }

    @Override
    public void setEventDate( Date date ) {
    }

    @Override
    public Date getEventDate() {
        // Always null, since no event date is stored.
        return null;
    }

    @Override
    public void setFacilityId( String facilityId ) {
    }

    @Override
    public String getFacilityId() {
        return null;
    }

    @Override
    public void setProviderId( String providerId ) {
    }

    @Override
    public String getProviderId() {
        return null;
    }

    @Override
    public void setSelectedMemberCoverage( MemberCoverageLookupIdDTO dto ) {
    }

    @Override
    public MemberCoverageLookupIdDTO getSelectedMemberCoverage() {
        return null;
    }

    @Override
    public void setIsFacilityInPlanFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsFacilityInPlanFlag() {
        return null;
    }

    @Override
    public void setFacilityDisplayInPlan( boolean flag ) {

    }

    @Override
    public boolean getFacilityDisplayInPlan() {
        return false;
    }

    @Override
    public void setIsFacilityInRiskGroupFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsFacilityInRiskGroupFlag() {
        return null;
    }

    @Override
    public void setFacilityDisplayInRiskGroup( boolean flag ) {

    }

    @Override
    public boolean getFacilityDisplayInRiskGroup() {
        return false;
    }

    @Override
    public void setIsProviderInPlanFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsProviderInPlanFlag() {
        return null;
    }

    @Override
    public void setProviderDisplayInPlan( boolean flag ) {

    }

    @Override
    public boolean getProviderDisplayInPlan() {
        return false;
    }

    @Override
    public void setIsProviderInRiskGroupFlag( Boolean flag ) {

    }

    @Override
    public Boolean getIsProviderInRiskGroupFlag() {
        return null;
    }

    @Override
    public void setProviderDisplayInRiskGroup( boolean flag ) {

    }

    @Override
    public boolean getProviderDisplayInRiskGroup() {
        return false;
    }

    @Override
    public void setFocusToEventManager() {
        eventManagerNameItem.focusInItem();
    }

    @Override
    public void setEventManagerName( Integer originalEventManagerId ) {
        // The manager is set by id, while setEventManagerNameDisplayValue sets plain text on the
        // same item.
        eventManagerNameItem.setValue( originalEventManagerId );
    }

    @Override
    public String getAutomationIdPrefix() {
        // Prefix used to build automation ids for this view's components.
        return "birthEvent";
    }

    @Override
    public void setDefaultParticipatingOnly( boolean displayDefaultParticipatingOnly ) {
        // The same participating-only default is applied to all four provider selectors so they
        // filter consistently.
        admittingProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
        deliveryProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
        obProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
        pediatricProviderItem.setDefaultParticipatingOnly( displayDefaultParticipatingOnly );
    }

    @Override
    public void clearLacerationTypeItemValue() {
        // Clearing does not disable; disableLacerationTypeItem is a separate call.
        lacerationTypeItem.clearValue();
    }

    @Override
    public void disableLacerationTypeItem() {
        lacerationTypeItem.setDisabled( true );
    }

    @Override
    public void enableLacerationTypeItem() {
        lacerationTypeItem.setDisabled( false );
    }

    @Override
    public void setEventManagerNameDisplayValue( String dropDownEmptyValue ) {
        // Puts the given text directly into the item as its value.
        eventManagerNameItem.setValue( dropDownEmptyValue );
    }

    @Override
    public void addRelatedPrenatalEventChangedHandler( BirthEventRelatedPrenatalEventChangedHandler birthEventRelatedPrenatalEventChangedHandler ) {
        relatedPrentalEventItem.addChangedHandler( birthEventRelatedPrenatalEventChangedHandler );
    }

    @Override
    public void lockRelatedPrenatalEventAssignedFields() {
        // Only fields that already hold a value are locked; empty ones stay editable so they can
        // still be filled in. Nothing here re-enables a field once it is locked.
        if ( obProviderItem.getValueAsString() != null )
            obProviderItem.setDisabled( true );

        if ( prenatalCareItem.getValueAsString() != null )
            prenatalCareItem.setDisabled( true );

        if ( EDCDateItem.getValue() != null )
            EDCDateItem.setDisabled( true );

        if ( firstPrenatalVisitDateItem.getValue() != null )
            firstPrenatalVisitDateItem.setDisabled( true );

        if ( lastMenstrualDateItem.getValue() != null )
            lastMenstrualDateItem.setDisabled( true );
    }

    @Override
    public boolean validateBirthDate() {
        // Runs the birth date validators, including the cross-field date checks, and returns
        // whether they pass.
        return dateofBirthDateItem.validate();
    }

}

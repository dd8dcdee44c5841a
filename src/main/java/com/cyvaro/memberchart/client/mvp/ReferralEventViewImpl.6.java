package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.cyvaro.memberchart.client.widget.AppealListGrid;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.Date;
import java.util.List;

public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView, CreateTabView {

    private ViewModeType _viewModeType;
    private ValuesManager valueManager = new ValuesManager();
    private EventsToolbarImageControl[] eventsToolbarImageControlList;
    private final TabSet rootTabSet = new TabSetExtendedTabClose();
    private Tab detailsTab;
    private Tab appealTab;
    private LineItemWidget lineItemsCanvas;
    private AppealListGrid appealListGrid;

    private ErrorMessagesPanel errorMessagePanel;

    private CloseEventWindow closeEventWindow = null;

    private final DynamicForm eventManagementForm = new DynamicForm();
    private final DynamicForm createCloseForm = new DynamicForm();

    private ComboBoxItem eventManagerNameItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;
    private String closeReasonCode;

    //******* event details
    private RelativeDateItem referralRequestDate;
    private TimeItem referralRequestTime;
    private ComboBoxItem referralReasonItem;
    private ComboBoxItem communicationTypeItem;
    private RelativeDateItem decisionDateItem;
    private TimeItem decisionTime;
    private RelativeDateItem decisionSentDateItem;
    private EventMemberCoverageSelectItem memberCoverageItem;
    private TextItem authorizationNumberItem;
    private StaticTextItem priorAuthorizationNumberItem;

    private final DynamicForm referralForm1 = new DynamicForm();
    private final DynamicForm referralForm2 = new DynamicForm();
    private final DynamicForm referralForm3 = new DynamicForm();

    private RelativeDateItem referralStartDate;
    private RelativeDateItem referralEndDate;
    private SelectItem relatedAdmissionItem;
    private TextAreaWithCounterPanel userReferralNote1;
    private TextAreaWithCounterPanel userReferralNote2;

    private final DynamicForm providersForm1 = new DynamicForm();
    private final DynamicForm providersForm2 = new DynamicForm();
    private final DynamicForm facilityForm = new DynamicForm();
    private final DynamicForm pcpAndUserCombosForm = new DynamicForm();

    private ProviderSelectItemWithCoverage referringProviderItem;

    //*******professional form
    private ProviderSelectForm referToProviderForm;
    private FacilitySelectForm referringFacilityForm;
    private StaticTextItem memberPcp;
    private TextAreaWithCounterPanel referralComments;

    private final DynamicForm mainForm = new DynamicForm();
    private final DynamicForm statusForm = new DynamicForm();
    private final DynamicForm decisionForm = new DynamicForm();
    private final DynamicForm memberCoverageForm = new DynamicForm();
    private final DynamicForm authorizationNumbersForm = new DynamicForm();
    private final DynamicForm authorizationRightForm = new DynamicForm();

    private ManagerTransferWindow eventManagerTransferWindow;
    private boolean transferReminders = false;

    // event manager information when confirming transfer:
    private Integer originalEventManagerId = null;
    private Integer newEventManagerId = null;
    private String newEventManagerName = null;


    @Override
    public void addAppealTab() {
    	
    	// The appeal tab is added at most once; repeated calls keep the existing tab and grid.
    	if (appealTab == null ){
    		
    		// The cast assumes the presenter is a ReferralEventPresenterImpl that also implements
    		// MemberAppealTabManagement; any other presenter throws ClassCastException here.
    		final MemberAppealTabManagement memberAppealTabManagement = (MemberAppealTabManagement) ((ReferralEventPresenterImpl) getPresenter());

            appealListGrid = getPresenter().getMemberTabPresenter().getView().buildAppealListGrid(memberAppealTabManagement, this);
            appealTab = getPresenter().getMemberTabPresenter().buildAppealTab(memberAppealTabManagement, this, appealListGrid);
            rootTabSet.addTab(appealTab);
        }
    }

    private SpacerItem createSpacerItem(int width, int height) {
        SpacerItem spacer1 = new SpacerItem();
        spacer1.setWidth(width);
        spacer1.setHeight(height);
        return spacer1;
    }


    /**
     * The form is configured before it is added, so it is registered already in its configured
     * state.
     */
    private void configureAndAddForm(final DynamicForm form, String formId) {
        configureForm(form, formId);
        addForm(form);
    }

    @Override
    public Canvas getRootCanvas() {
        return basePanel;
    }

    @Override
    public String getRootCanvasID() {
        return basePanel.getID();
    }

    public Tab getdetails() {
        return detailsTab;
    }

    public void setdetails(Tab details) {
        this.detailsTab = details;
    }

    @Override
    public ComboBoxItem getEventManagerName() {
        return eventManagerNameItem;
    }

    @Override
    public TextAreaWithCounterPanel getReferralComments() {
        return referralComments;
    }

    @Override
    public TextAreaWithCounterPanel getReferralNotes1() {
        return userReferralNote1;
    }

    @Override
    public TextAreaWithCounterPanel getReferralNotes2() {
        return userReferralNote2;
    }

    @Override
    public String getReferringFacilityOutOfNetworkReason() {
        return referringFacilityForm.getOutOfNetworkReason();
    }

    @Override
    public String getReferringProviderOutOfNetworkReason() {
        return referToProviderForm.getOutOfNetworkReason();
    }

    @Override
    public void setReferringProviderOutOfNetworkReason(String reason){
        referToProviderForm.setOutOfNetworkReason(reason);
    }

    @Override
    public String getPriorAuthorizationNumberItem(){
        // Casts the raw item value to String, so a non-string value set on this item would fail
        // here.
        return (String) this.priorAuthorizationNumberItem.getValue();
    }

    @Override
    public void setPriorAuthorizationNumberItem(final String priorAuthorizationNumber){
        this.priorAuthorizationNumberItem.setValue(priorAuthorizationNumber);
    }

    @Override
    public Boolean isReferringFacilityInNetwork() {
        return referringFacilityForm.isSelectedProviderInNetwork();
    }

    @Override
    public void setMemberPcpValue(final String pcp) {
        // An empty or null PCP clears the item instead of setting an empty string, so no stale
        // value stays visible.
        if (StringUtil.isNotEmpty(pcp)) {
            memberPcp.setValue(pcp);
        } else {
            memberPcp.clearValue();
        }
    }

    @Override
    public void setErrorMessages(final List<String> messages) {
        errorMessagePanel.setErrorMessages(messages);
    }

    @Override
    public Date getDecisionDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(decisionDateItem);
    }

    @Override
    public void setDecisionDateItemValue(final Date decisionDate) {
        this.decisionDateItem.setValue(decisionDate);
    }

    @Override
    public RelativeDateItem getDecisionDate(){
        return decisionDateItem;
    }

    @Override
    public TimeItem getDecisionTime(){
        return decisionTime ;
    }

    @Override
    public void setDecisionDateItemChangedHandler(ChangedHandler handler) {
        decisionDateItem.addChangedHandler(handler);
    }

    @Override
    public RelativeDateItem getDecisionSentDateItem() {
        return decisionSentDateItem;
    }

    @Override
    public String getAuthorizationNumberItem() {
        return authorizationNumberItem.getValueAsString();
    }

    @Override
    public void setAuthorizationNumberItem(final String autorizationNumber) {
        this.authorizationNumberItem.setValue(autorizationNumber);
    }


    @Override
    public DynamicForm getEventManagementForm() {
        return this.eventManagementForm;
    }

    @Override
    public StaticTextItem getCreatedByItem() {
        return this.createdByItem;
    }

    @Override
    public void setCreatedBy(final String createdBy){
        this.createdByItem.setValue(createdBy);
        this.createdByItem.show();
        this.createdByItem.redraw();
    }

    @Override
    public StaticTextItem getCloseDateItem() {
        return this.closeDateItem;
    }

    @Override
    public void setCloseDate(final String closeDate) {
        // A null or blank close date clears and hides the item, so an open event shows no empty
        // close-date row. Redraw runs on both branches so the show or hide takes effect.
        if(closeDate == null || closeDate.trim().length() == 0){
            this.closeDateItem.clearValue();
            this.closeDateItem.hide();
        } else {
            this.closeDateItem.setValue(closeDate);
            this.closeDateItem.show();
        }
        this.closeDateItem.redraw();
    }

    @Override
    public StaticTextItem getCloseReasonItem() {
        return this.closeReasonItem;
    }

    @Override
    public void setCloseReason(final String closeReason) {
        // Same rule as the close date: a blank reason hides the row and clears any value left from
        // earlier.
        if(closeReason == null || closeReason.trim().length() == 0) {
            this.closeReasonItem.clearValue();
            this.closeReasonItem.hide();
        } else {
            this.closeReasonItem.setValue(closeReason);
            this.closeReasonItem.show();
        }
        this.closeReasonItem.redraw();
    }

    @Override
    public void setCloseReasonCode(final String code) {
        this.closeReasonCode = code;
    }

    @Override
    public void setOriginalEventManagerId(final Integer managerId){
        this.originalEventManagerId = managerId;
    }

    @Override
    public Integer getOriginalEventManagerId(){
        return this.originalEventManagerId;
    }

    @Override
    public void setNewEventManagerId(final Integer managerId){
        this.newEventManagerId = managerId;
    }

    @Override
    public Integer getNewEventManagerId(){
        return this.newEventManagerId;
    }

    @Override
    public CloseEventWindow getCloseEventWindow() {
        // Created lazily on first request and then reused for the life of this view.
        if (closeEventWindow == null) {
            closeEventWindow = new CloseEventWindow();
        }
        return closeEventWindow;
    }

    @Override
    public boolean getWhetherToTransferReminders() {
        return this.transferReminders;
    }

    @Override
    public void setWhetherToTransferReminders(boolean transfer) {
        this.transferReminders = transfer;
    }

    @Override
    public void saveReferralEventAfterTransferOfManager() {

        // The reminder subject and the transfer flag are copied out of the window before
        // persisting, because the window is destroyed at the end of this method.
        this.setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        this.setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        final ReferralPersister referralPersister = new ReferralPersister(this, getPresenter());
        referralPersister.persistPostTransferOfManager();

        // After a successful transfer the view drops back to VIEW. cancelTransferOfManager returns
        // to EDIT instead, since the user is still changing the manager.
        setViewMode(ViewModeType.VIEW);
        this.destroyEventManagerTransferWindow();
    }

    @Override
    public void showEventManagerTransferWindow() {
        // The window is built once and reused until destroyEventManagerTransferWindow clears it.
        // Its title uses the manager name shown when it was first built.
        if (eventManagerTransferWindow == null){
            eventManagerTransferWindow = new ManagerTransferWindow(EventType.REFERRAL, getEventManagerName().getDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this, getPresenter().getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        eventManagerTransferWindow.show();
        NavigationAuditHelper.logNavigationAudit(this.getPresenter().getMemberId(), "Opened "+ TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    @Override
    public void cancelTransferOfManager() {
        this.destroyEventManagerTransferWindow();

        // Restores the combo to the manager id recorded before the change, then clears the pending
        // new manager so a later save cannot apply the abandoned transfer.
        this.getEventManagerName().setValue(this.getOriginalEventManagerId());
        this.newEventManagerId = null;
        this.newEventManagerName = null;

        setViewMode(ViewModeType.EDIT);
        this.getEventManagerName().focusInItem();
    }

    private void destroyEventManagerTransferWindow() {
        // Must only run while a transfer window exists; calling it twice, or before
        // showEventManagerTransferWindow, dereferences null.
        eventManagerTransferWindow.destroy();
        eventManagerTransferWindow = null;
    }



    /**
     * Set view perspective
     */
    @Override
    public void setViewMode(final ViewModeType viewModeType) {
        checkAndUpdateEventMode(viewModeType);

        // Reads the field set by checkAndUpdateEventMode, not the argument, so a closed event
        // lands in CLOSE and matches no case below; only the toolbar update runs for it.
        switch (this._viewModeType) {
            case CREATE:
                // CREATE shows the calculated dates and then falls into EDIT, which shows them
                // again; both modes leave the form in the same editable state.
                showCalculatedDates(true);
                // falls through to EDIT
            case EDIT:
                setDisableFormElements(false);
                showCalculatedDates(true);

                referringFacilityForm.setViewMode(false);
                this.referringProviderItem.setDisabled(false);

                referToProviderForm.getProviderSelector().setDisabled(false);
                // The out-of-network fields are enabled only when the selected provider is outside
                // the network; for an in-network provider they keep whatever disabled state they
                // already had.
                if(!referToProviderForm.isSelectedProviderInNetwork()) {
                    referToProviderForm.setDisableOutOfNetwork(false);
                }
                break;
            case VIEW:
                referringFacilityForm.setViewMode(true);
                setDisableFormElements(true);
                showCalculatedDates(false);

                // setDisableFormElements(true) has just disabled providersForm1 and
                // referToProviderForm; they are re-enabled here and only their selectors are
                // disabled, so in VIEW the provider widgets stay interactive while the chosen
                // provider cannot be changed.
                this.providersForm1.setDisabled(false);
                this.referringProviderItem.setDisabled(true);

                referToProviderForm.setDisabled(false);
                referToProviderForm.getProviderSelector().setDisabled(true);
                referToProviderForm.setDisableOutOfNetwork(true);

                break;
            case PROCESSING:
                setDisableFormElements(true);
                showCalculatedDates(true);
                break;
            case ADDITIONS:
                setDisableFormElements(true);
                showCalculatedDates(true);
                break;
            default:
                break;
        }
        // The toolbar is always configured with ToolbarEventType.ADMISSION, even on this referral
        // view. It receives the resolved mode, which may be CLOSE rather than the requested one.
        ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(eventsToolbarImageControlList, ToolbarEventType.ADMISSION, _viewModeType);
    }


    /**
     * These toggle only the calculated-date fields attached to the five date items. VIEW hides
     * them; every other handled mode shows them.
     */
    private void showCalculatedDates(final boolean showCalculatedDates) {
        if (showCalculatedDates) {
            this.referralRequestDate.getCalculatedDateField().show();
            this.decisionDateItem.getCalculatedDateField().show();
            this.decisionSentDateItem.getCalculatedDateField().show();
            this.referralStartDate.getCalculatedDateField().show();
            this.referralEndDate.getCalculatedDateField().show();
        } else {
            this.referralRequestDate.getCalculatedDateField().hide();
            this.decisionDateItem.getCalculatedDateField().hide();
            this.decisionSentDateItem.getCalculatedDateField().hide();
            this.referralStartDate.getCalculatedDateField().hide();
            this.referralEndDate.getCalculatedDateField().hide();
        }
    }

    private void checkAndUpdateEventMode(final ViewModeType viewModeType) {
        // A closed status overrides any requested mode, so callers cannot reopen a closed event
        // for editing through setViewMode.
        if ( getPresenter().statusRepresentsClosed() ) {
            this._viewModeType = ViewModeType.CLOSE;
        } else {
            this._viewModeType = viewModeType;
        }
    }


    /**
     * Disables or enables every field of every form registered with the ValuesManager, then the
     * forms and widgets listed individually. Some are listed twice, such as referralComments and
     * relatedAdmissionItem, so the same call repeats harmlessly.
     */
    private void setDisableFormElements(final boolean disable) {
        for (DynamicForm form : this.valueManager.getMembers()) {
            for ( int i = 0; i< form.getFields().length; i++) {
                final FormItem item =  form.getFields()[i];
                item.setDisabled(disable);
            }
        }
        // The select and date items also get their empty-state styling switched along with the
        // disabled flag, through the helpers.
        setSelectItemEmptyState(eventManagerCaseItem, disable);
        UIStateHelper.setDateItemEmptyState(referralRequestDate, disable);
        UIStateHelper.setDateItemEmptyState(decisionDateItem, disable);
        UIStateHelper.setDateItemEmptyState(decisionSentDateItem, disable);
        setSelectItemEmptyState(memberCoverageItem, disable);
        UIStateHelper.setDateItemEmptyState(referralStartDate, disable);
        UIStateHelper.setDateItemEmptyState(referralEndDate, disable);
        setSelectItemEmptyState(relatedAdmissionItem, disable);
        referralComments.setDisabled(disable);

        //********* disable everything at the form level
        this.eventManagementForm.setDisabled(disable);

        this.closeReasonItem.setDisabled(disable);
        this.createCloseForm.setDisabled(disable);

        this.referralRequestDate.setDisabled(disable);
        this.referralRequestTime.setDisabled(disable);
        this.statusForm.setDisabled(disable);
        this.authorizationNumbersForm.setDisabled(disable);
        this.authorizationRightForm.setDisabled(disable);
        this.decisionForm.setDisabled(disable);
        this.memberCoverageForm.setDisabled(disable);
        
        this.referralReasonItem.setDisabled(disable);
        this.communicationTypeItem.setDisabled(disable);

        this.referralForm1.setDisabled(disable);
        this.referralForm2.setDisabled(disable);
        this.referralForm3.setDisabled(disable);
        this.userReferralNote1.setDisabled(disable);
        this.userReferralNote2.setDisabled(disable);
        this.referralStartDate.setDisabled(disable);
        this.referralEndDate.setDisabled(disable);
        this.relatedAdmissionItem.setDisabled(disable);

        this.referringFacilityForm.setDisabled(disable);
        this.referToProviderForm.setDisabled(disable);
        this.facilityForm.setDisabled(disable);
        this.providersForm1.setDisabled(disable);
        this.providersForm2.setDisabled(disable);
        
        this.pcpAndUserCombosForm.setDisabled(disable);

        setDisableExpandableFormElements(disable);

        this.referralComments.setDisabled(disable);
        this.lineItemsCanvas.setDisabled(disable);
        this.mainForm.setDisabled(disable);
    }

}

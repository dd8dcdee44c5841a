package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.persister.ServicePersister;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import java.util.Date;

@SuppressWarnings("deprecation")
public class ServiceEventViewImpl extends AbstractView<ServiceEventPresenter> implements ServiceEventView,
        CreateTabView {

    private ViewModeType _viewModeType;

    /**
     * These flags take part in deciding whether the diagnosis and DSM expand buttons stay visible.
     * Nothing shown here changes them from true.
     */
    private boolean isServiceDiagnosis2Enabled = true;
    private boolean isServiceDiagnosis3Enabled = true;
    private boolean isServiceDiagnosis4Enabled = true;
    private boolean isServiceDsm1Enabled = true;
    private boolean isServiceDsm2Enabled = true;
    private boolean isServiceDsm3Enabled = true;
    private boolean isServiceDsm4Enabled = true;

    private LineItemWidget lineItemsCanvas;
    private EventsToolbarImageControl[] eventsToolbarImageControlList;

    private IButton serviceDsmExpandButton1;
    private IButton serviceDiagnosisExpandButton1;

    private HLayout serviceDiagnosis1Row, serviceDiagnosis2Row, serviceDiagnosis3Row, serviceDiagnosis4Row;
    private HLayout serviceDsm1Row, serviceDsm2Row, serviceDsm3Row, serviceDsm4Row;

    private ValuesManager valueManager = new ValuesManager();

    private CloseEventWindow closeEventWindow = null;

    private final DynamicForm eventManagementForm = new DynamicForm();
    private final DynamicForm createCloseForm = new DynamicForm();

    private ComboBoxItem eventManagerNameItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private StaticTextItem createdByItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;

    private ComboBoxItem serviceInformationStatusReasonItem;
    private RelativeDateItem serviceRequestDate;
    private TimeItem serviceRequestTime;
    private ComboBoxItem communicationTypeItem;
    private RelativeDateItem decisionDateItem;
    private RelativeDateItem decisionSentDateItem;
    private ComboBoxItem authorizedBy;

    private EventMemberCoverageSelectItem memberCoverageItem;

    private TextItem authorizationNumberItem;

    private final DynamicForm serviceForm1 = new DynamicForm();
    private final DynamicForm serviceForm2 = new DynamicForm();
    private final DynamicForm serviceForm3 = new DynamicForm();

    private RelativeDateItem serviceStartDate;
    private RelativeDateItem serviceEndDate;
    private SelectItem relatedAdmissionItem;
    private ComboBoxItem benefitLevelItem;
    private ComboBoxItem userServiceSelect1;
    private ComboBoxItem userServiceSelect2;
    private ComboBoxItem userServiceSelect3;
    private TextAreaWithCounterPanel userServiceNote1;
    private TextAreaWithCounterPanel userServiceNote2;
    private TextAreaWithCounterPanel userServiceNote3;

    private final DynamicForm providersForm2 = new DynamicForm();;
    private final DynamicForm facilityForm = new DynamicForm();;
    private final DynamicForm pcpAndUserCombosForm = new DynamicForm();;

    private ProviderSelectForm referToProviderForm;
    private FacilitySelectForm referToFacilityForm;

    private DsmSelectItem serviceDsm1;
    private DsmSelectItem serviceDsm2;
    private DsmSelectItem serviceDsm3;
    private DsmSelectItem serviceDsm4;

    private CodeDescSelectItem serviceDiagnosis1;
    private CodeDescSelectItem serviceDiagnosis2;
    private CodeDescSelectItem serviceDiagnosis3;
    private CodeDescSelectItem serviceDiagnosis4;

    private final DynamicForm diagnosisServiceForm1 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm2 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm3 = new DynamicForm();
    private final DynamicForm diagnosisServiceForm4 = new DynamicForm();

    private final DynamicForm dsmServiceForm1 = new DynamicForm();
    private final DynamicForm dsmServiceForm2 = new DynamicForm();
    private final DynamicForm dsmServiceForm3 = new DynamicForm();
    private final DynamicForm dsmServiceForm4 = new DynamicForm();

    private TextAreaWithCounterPanel serviceComments;

    private final DynamicForm mainForm = new DynamicForm();
    private final DynamicForm statusForm = new DynamicForm();

    private final DynamicForm decisionForm = new DynamicForm();
    private final DynamicForm memberCoverageForm = new DynamicForm();

    private final DynamicForm authorizationNumbersForm = new DynamicForm();
    private final DynamicForm authorizationRightForm = new DynamicForm();

    private ManagerTransferWindow eventManagerTransferWindow;
    private boolean transferReminders = false;
    /**
     * Kept so that cancelling a manager transfer can put the combo box back to its value before
     * the change.
     */
    private Integer originalEventManagerId = null;
    private Integer newEventManagerId = null;
    private String newEventManagerName = null;

    public Date getDecisionDateValue() {
        return CalendarUtil.getRelativeDateItemValue(decisionDateItem);
    }

    public void setDecisionDateItemValue(Date decisionDate) {
        decisionDateItem.setValue(decisionDate);
    }

    public void setDecisionDateItemChangedHandler(ChangedHandler handler) {
        decisionDateItem.addChangedHandler(handler);
    }

    public String getAuthorizationNumberItemValue() {
        return authorizationNumberItem.getValueAsString();
    }

    public void setAuthorizationNumberItemValue(String autorizationNumber) {
        authorizationNumberItem.setValue(autorizationNumber);
    }

    public DynamicForm getEventManagementForm() {
        return eventManagementForm;
    }

    /**
     * The creator is always shown, even when the value is null.
     */
    public void setCreatedBy(String createdBy) {
        createdByItem.setValue(createdBy);
        createdByItem.show();
        createdByItem.redraw();
    }

    public void setCloseDate(String closeDate) {
        // A null, empty or whitespace-only date clears and hides the item, so no blank label row
        // is shown. Any other text is shown as given.
        if (closeDate == null || closeDate.trim().length() == 0) {
            closeDateItem.clearValue();
            closeDateItem.hide();
        } else {
            closeDateItem.setValue(closeDate);
            closeDateItem.show();
        }
        closeDateItem.redraw();
    }

    public void setCloseReason(String closeReason) {
        // This uses the same null and blank rule as setCloseDate.
        if (closeReason == null || closeReason.trim().length() == 0) {
            closeReasonItem.clearValue();
            closeReasonItem.hide();
        } else {
            closeReasonItem.setValue(closeReason);
            closeReasonItem.show();
        }
        closeReasonItem.redraw();
    }

    /**
     * Sets the original event manager id; restored when a manager transfer is cancelled.
     * 
     * @param managerId
     */
    public void setOriginalEventManagerId(Integer managerId) {
        originalEventManagerId = managerId;
    }

    /**
     * Gets the original event manager id; restored when a manager transfer is cancelled.
     * 
     * @return Integer the originalEventManagerId
     */
    public Integer getOriginalEventManagerId() {
        return originalEventManagerId;
    }

    /**
     * Sets the new event manager id chosen for a manager transfer.
     * 
     * @param managerId
     */
    public void setNewEventManagerId(Integer managerId) {
        newEventManagerId = managerId;
    }

    /**
     * Gets the new event manager id chosen for a manager transfer.
     * 
     * @return Integer the newEventManagerId
     */
    public Integer getNewEventManagerId() {
        return newEventManagerId;
    }

    /**
     * The close window is created lazily on first request and the same instance is returned
     * afterwards.
     */
    public CloseEventWindow getCloseEventWindow() {
        if (closeEventWindow == null) {
            closeEventWindow = new CloseEventWindow();
        }
        return closeEventWindow;
    }

    public boolean getWhetherToTransferReminders() {
        return transferReminders;
    }

    public void setWhetherToTransferReminders(boolean transfer) {
        transferReminders = transfer;
    }

    /**
     * The order matters. The reminder subject and transfer choice are read from the transfer
     * window before it is destroyed, because destroying it drops the reference and those values
     * could not be read afterwards. The event is persisted and the screen returns to VIEW before
     * the window goes away.
     */
    public void saveServiceEventAfterTransferOfManager() {
        setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        ServicePersister servicePersister = new ServicePersister(this, getPresenter());
        servicePersister.persistPostTransferOfManager();
        setViewMode(ViewModeType.VIEW);
        destroyEventManagerTransferWindow();
    }

    public void showEventManagerTransferWindow() {
        // The transfer window is built once and reused on later calls until
        // destroyEventManagerTransferWindow clears it. Its continue handler captures the member id
        // and event sequence current at creation time.
        if (eventManagerTransferWindow == null) {
            // window doesn't exist yet, so create it
            eventManagerTransferWindow = new ManagerTransferWindow(EventType.SERVICE, getEventManagerNameDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this, getPresenter()
                    .getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        // show the window
        eventManagerTransferWindow.show();
        // Every opening is audited, including reuse of an existing window.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(),
                "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    /**
     * This must only be called while the transfer window exists, because
     * destroyEventManagerTransferWindow dereferences it. The manager combo box returns to the
     * original id, the pending new manager is forgotten and the screen goes back to EDIT.
     */
    public void cancelTransferOfManager() {
        destroyEventManagerTransferWindow();
        // reset the global ids for the event manager
        getEventManagerName().setValue(getOriginalEventManagerId());
        newEventManagerId = null;
        newEventManagerName = null;
        setViewMode(ViewModeType.EDIT);
        getEventManagerName().focusInItem();
    }

    /**
     * The window is destroyed and the field nulled, so the next showEventManagerTransferWindow
     * builds a fresh one.
     */
    private void destroyEventManagerTransferWindow() {
        eventManagerTransferWindow.destroy();
        eventManagerTransferWindow = null;
    }

    public ComboBoxItem getEventManagerName() {
        return eventManagerNameItem;
    }

    /**
     * Applies a view mode to the whole screen. The mode actually used is the one stored by
     * checkAndUpdateEventMode, not always the argument. The toolbar images are refreshed for that
     * mode at the end, whatever the branch.
     */
    public void setViewMode(ViewModeType viewModeType) {
        checkAndUpdateEventMode(viewModeType);
        // The switch reads _viewModeType, not viewModeType. So a closed event arrives as CLOSE,
        // matches no case, falls to default and only gets the toolbar update below. The form keeps
        // whatever enabled state it already had.
        switch (_viewModeType) {
        // CREATE has no break. It runs every EDIT step below as well, so a new event is editable
        // exactly like an edited one.
        case CREATE:
            showCalculatedDates(true);
        case EDIT:
            setDisableFormElements(false);
            showCalculatedDates(true);
            referToFacilityForm.setViewMode(false);
            referToProviderForm.getProviderSelector().setDisabled(false);
            // The out-of-network control is re-enabled only when the chosen provider is not in
            // network. For an in-network provider it keeps its previous disabled state.
            if (!referToProviderForm.isSelectedProviderInNetwork())
                referToProviderForm.setDisableOutOfNetwork(false);

            break;
        case VIEW:
            // VIEW first enables the provider form as a whole and then disables its selector and
            // out-of-network control. This keeps the form itself active while its inputs are
            // read-only.
            referToFacilityForm.setViewMode(true);
            setDisableFormElements(true);
            showCalculatedDates(false);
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
        ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(eventsToolbarImageControlList,
                ToolbarEventType.SERVICE, _viewModeType);
    }

    /**
     * Toggles only the calculated-date companions of the five relative date items. The date items
     * themselves stay as they are.
     */
    private void showCalculatedDates(boolean showCalculatedDates) {
        if (showCalculatedDates) {
            serviceRequestDate.getCalculatedDateField().show();
            decisionDateItem.getCalculatedDateField().show();
            decisionSentDateItem.getCalculatedDateField().show();
            serviceStartDate.getCalculatedDateField().show();
            serviceEndDate.getCalculatedDateField().show();
        } else {
            serviceRequestDate.getCalculatedDateField().hide();
            decisionDateItem.getCalculatedDateField().hide();
            decisionSentDateItem.getCalculatedDateField().hide();
            serviceStartDate.getCalculatedDateField().hide();
            serviceEndDate.getCalculatedDateField().hide();
        }
    }

    /**
     * Takes care of checking if we have specified status of CLOSE or not
     * 
     * @param viewModeType
     */
    private void checkAndUpdateEventMode(ViewModeType viewModeType) {
        // A closed status overrides any requested mode. An event whose presenter reports closed is
        // always shown in CLOSE, even when EDIT or CREATE was asked for.
        if (getPresenter().statusRepresentsClosed()) {
            _viewModeType = ViewModeType.CLOSE;
        } else {
            _viewModeType = viewModeType;
        }
    }

    /**
     * Disabling also blanks the empty-value prompts so read-only fields show nothing instead of
     * "Select...". Enabling restores the prompts.
     */
    @SuppressWarnings({ "rawtypes" })
    private void setDisableFormElements(boolean disable) {
        if (disable) {
            setSelectItemEmptyState(eventManagerCaseItem, true);
            UIStateHelper.setDateItemEmptyState(serviceRequestDate, true);
            UIStateHelper.setDateItemEmptyState(decisionDateItem, true);
            UIStateHelper.setDateItemEmptyState(decisionSentDateItem, true);
            setSelectItemEmptyState(memberCoverageItem, true);
            setSelectItemEmptyState(relatedAdmissionItem, true);
            serviceComments.setDisabled(disable);
        } else {
            setSelectItemEmptyState(eventManagerCaseItem, false);
            UIStateHelper.setDateItemEmptyState(serviceRequestDate, false);
            UIStateHelper.setDateItemEmptyState(decisionDateItem, false);
            UIStateHelper.setDateItemEmptyState(decisionSentDateItem, false);
            setSelectItemEmptyState(memberCoverageItem, false);
            setSelectItemEmptyState(relatedAdmissionItem, false);
            serviceComments.setDisabled(disable);
        }
        // Besides the forms named below, this disables or enables every field of every form
        // registered in valueManager. A form added to valueManager is covered without being listed
        // here.
        for (DynamicForm form : valueManager.getMembers()) {
            for (int i = 0; i < form.getFields().length; i++) {
                FormItem item = form.getFields()[i];
                item.setDisabled(disable);
            }
        }
        serviceSetEditMode(!disable);
        eventManagementForm.setDisabled(disable);
        closeReasonItem.setDisabled(disable);
        createCloseForm.setDisabled(disable);

        serviceRequestDate.setDisabled(disable);
        serviceRequestTime.setDisabled(disable);

        statusForm.setDisabled(disable);

        authorizationNumbersForm.setDisabled(disable);
        authorizationRightForm.setDisabled(disable);

        decisionForm.setDisabled(disable);

        memberCoverageForm.setDisabled(disable);

        communicationTypeItem.setDisabled(disable);
        authorizedBy.setDisabled(disable);

        serviceForm1.setDisabled(disable);
        serviceForm2.setDisabled(disable);
        serviceForm3.setDisabled(disable);

        userServiceNote1.setDisabled(disable);
        userServiceNote2.setDisabled(disable);
        userServiceNote3.setDisabled(disable);

        relatedAdmissionItem.setDisabled(disable);
        benefitLevelItem.setDisabled(disable);

        userServiceSelect1.setDisabled(disable);
        userServiceSelect2.setDisabled(disable);
        userServiceSelect3.setDisabled(disable);

        referToFacilityForm.setDisabled(disable);
        referToProviderForm.setDisabled(disable);

        facilityForm.setDisabled(disable);
        providersForm2.setDisabled(disable);
        pcpAndUserCombosForm.setDisabled(disable);

        setDisableExpandableFormElements(disable);

        serviceComments.setDisabled(disable);

        lineItemsCanvas.setDisabled(disable);

        mainForm.setDisabled(disable);

        // This runs last, so the facility form's view mode follows the disable flag. In EDIT and
        // VIEW, setViewMode then sets it again to the same value right after this call.
        referToFacilityForm.setViewMode(disable);
    }

    private void setDisableExpandableFormElements(boolean disable) {
        diagnosisServiceForm1.setDisabled(disable);
        diagnosisServiceForm2.setDisabled(disable);
        diagnosisServiceForm3.setDisabled(disable);
        diagnosisServiceForm4.setDisabled(disable);

        dsmServiceForm1.setDisabled(disable);
        dsmServiceForm2.setDisabled(disable);
        dsmServiceForm3.setDisabled(disable);
        dsmServiceForm4.setDisabled(disable);

        // When disabling, both expand buttons are only disabled and their visibility is left as it
        // was. Visibility is recalculated only when enabling.
        if (disable) {
            serviceDiagnosisExpandButton1.setDisabled(disable);
            serviceDsmExpandButton1.setDisabled(disable);
        } else {
            // The diagnosis expand button is shown when rows 2 to 4 are all enabled. It is also
            // shown when the next row in order (2, then 3, then 4) is enabled, empty and still
            // hidden, and all earlier rows are enabled. Otherwise it is hidden because there is no
            // row left to reveal.
            if (isServiceDiagnosis2Enabled && isServiceDiagnosis3Enabled && isServiceDiagnosis4Enabled) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else if (isServiceDiagnosis2Enabled && serviceDiagnosis2.getValueAsString() == null && !serviceDiagnosis2.isVisible()) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else if (isServiceDiagnosis3Enabled && serviceDiagnosis3.getValueAsString() == null && isServiceDiagnosis2Enabled
                    && !serviceDiagnosis3.isVisible()) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else if (isServiceDiagnosis4Enabled && serviceDiagnosis4.getValueAsString() == null && isServiceDiagnosis2Enabled
                    && isServiceDiagnosis3Enabled && !serviceDiagnosis4.isVisible()) {
                serviceDiagnosisExpandButton1.setDisabled(disable);
                serviceDiagnosisExpandButton1.setVisible(true);
            } else
                serviceDiagnosisExpandButton1.setVisible(false);

            // The same rule applies to the DSM rows. Rows 1 to 4 all enabled shows the button.
            // Otherwise the first enabled, empty, hidden row among 2 to 4 whose earlier rows are
            // enabled keeps it visible.
            if (isServiceDsm1Enabled && isServiceDsm2Enabled && isServiceDsm3Enabled && isServiceDsm4Enabled) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else if (isServiceDsm2Enabled && serviceDsm2.getValueAsString() == null && isServiceDsm1Enabled && !serviceDsm2.isVisible()) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else if (isServiceDsm3Enabled && serviceDsm3.getValueAsString() == null && isServiceDsm1Enabled
                    && isServiceDsm2Enabled && !serviceDsm3.isVisible()) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else if (isServiceDsm4Enabled && serviceDsm4.getValueAsString() == null && isServiceDsm1Enabled
                    && isServiceDsm2Enabled && isServiceDsm3Enabled && !serviceDsm4.isVisible()) {
                serviceDsmExpandButton1.setDisabled(disable);
                serviceDsmExpandButton1.setVisible(true);
            } else
                serviceDsmExpandButton1.setVisible(false);

        }
    }

    private void serviceSetEditMode(boolean edit) {
        serviceInformationStatusReasonItem.setDisabled(!edit);
    }

    /**
     * A null item or null flag is ignored. For example, "Select..." with a hint is shown when
     * editing and an empty string without a hint when read-only.
     */
    private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
        if (si != null && empty != null) {
            if (empty) {
                si.setEmptyDisplayValue("");
                si.setShowHint(false);
            } else {
                si.setEmptyDisplayValue("Select...");
                si.setShowHint(true);
            }
        }
    }

    /**
     * Enabling restores only the empty display value. A hint cleared earlier stays cleared.
     */
    public void setComboBoxItemEmptyState(ComboBoxItem cbi, Boolean empty) {
        if (cbi != null && empty != null) {
            if (empty) {
                cbi.setEmptyDisplayValue("");
                cbi.setHint("");
            } else {
                cbi.setEmptyDisplayValue("Select...");
            }
        }
    }

    /**
     * The "MM/dd/yyyy" prompt is shown only while editable. The in-field hint is switched off only
     * when text field properties exist.
     */
    public void setDateItemEmptyState(DateItem di, Boolean empty) {
        if (di != null && empty != null) {
            if (empty) {
                di.setEmptyDisplayValue("");
                di.setHint("");
                if (null != di.getTextFieldProperties()) {
                    di.getTextFieldProperties().setShowHintInField(false);
                }
            } else {
                di.setEmptyDisplayValue("MM/dd/yyyy");
            }
        }
    }

    /**
     * Visibility.INHERIT makes the row follow its parent layout's visibility after being shown.
     */
    public void showServiceDiagnosis1() {
        serviceDiagnosis1.show();
        serviceDiagnosis1Row.show();
        serviceDiagnosis1Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDiagnosis2() {
        serviceDiagnosis2.show();
        serviceDiagnosis2Row.show();
        serviceDiagnosis2Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDiagnosis3() {
        serviceDiagnosis3.show();
        serviceDiagnosis3Row.show();
        serviceDiagnosis3Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDiagnosis4() {
        serviceDiagnosis4.show();
        serviceDiagnosis4Row.show();
        serviceDiagnosis4Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm1() {
        serviceDsm1.show();
        serviceDsm1Row.show();
        serviceDsm1Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm2() {
        serviceDsm2.show();
        serviceDsm2Row.show();
        serviceDsm2Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm3() {
        serviceDsm3.show();
        serviceDsm3Row.show();
        serviceDsm3Row.setVisibility(Visibility.INHERIT);
    }

    public void showServiceDsm4() {
        serviceDsm4.show();
        serviceDsm4Row.show();
        serviceDsm4Row.setVisibility(Visibility.INHERIT);
    }

    public DynamicForm getFacilityForm() {
        return facilityForm;
    }

    /**
     * Returns null when no coverage is selected. Otherwise it wraps the selected row's underlying
     * JavaScript object in a MemberCoverageRecord.
     */
    public MemberCoverageRecord getSelectedMemberCoverageRecord() {
        ListGridRecord selectedRecord = memberCoverageItem.getSelectedRecord();
        if (selectedRecord != null) {
            return new MemberCoverageRecord(selectedRecord.getJsObj());
        }
        return null;
    }

}

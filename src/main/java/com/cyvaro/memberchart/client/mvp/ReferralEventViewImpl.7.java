package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.handler.ReferralEventInRiskGroupInPlanChangedHandler;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.Visibility;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import java.util.ArrayList;
import java.util.Date;

/**
 * Presenter-facing view for a referral event. Holds the form widgets the presenter reads and
 * writes, plus per-event state such as the original and new event manager names and the reminder
 * subject, which this class only stores and returns.
 */
public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements
        ReferralEventView, CreateTabView {

    /**
     * Enable flags for the optional diagnosis and DSM slots. They start true and are read only in
     * setDisableExpandableFormElements, where they decide whether the shared expand buttons can be
     * shown.
     */
    private boolean isReferralDiagnosis2Enabled = true;
    private boolean isReferralDiagnosis3Enabled = true;
    private boolean isReferralDiagnosis4Enabled = true;
    private boolean isReferralDsm1Enabled = true;
    private boolean isReferralDsm2Enabled = true;
    private boolean isReferralDsm3Enabled = true;
    private boolean isReferralDsm4Enabled = true;

    /**
     * A single expand button serves each group of four rows. setDisableExpandableFormElements
     * decides whether it is shown based on which slots are still hidden and empty.
     */
    private final IButton referralDsmExpandButton1 = new IButton();
    private final IButton referralDiagnosisExpandButton1 = new IButton();
    private HLayout referralDiagnosis1Row;
    private HLayout referralDiagnosis2Row;
    private HLayout referralDiagnosis3Row;
    private HLayout referralDiagnosis4Row;
    private HLayout referralDsm1Row;
    private HLayout referralDsm2Row;
    private HLayout referralDsm3Row;
    private HLayout referralDsm4Row;

    private CloseEventWindow closeEventWindow = null;

    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;

    // Canvas components
    private ComboBoxItem referralInformationStatusItem;
    private ComboBoxItem referralInformationStatusReasonItem;
    private StaticTextItem recordedDateItem;
    private RelativeDateItem referralRequestDate;
    private TimeItem referralRequestTime;
    private ComboBoxItem referralReasonItem;
    private ComboBoxItem communicationTypeItem;
    private ComboBoxItem authorizedBy;
    private EventMemberCoverageSelectItem memberCoverageItem;

    private final DynamicForm referralForm1 = new DynamicForm();
    private final DynamicForm referralForm2 = new DynamicForm();
    private final DynamicForm referralForm3 = new DynamicForm();

    private RelativeDateItem referralStartDate;
    private RelativeDateItem referralEndDate;
    private SelectItem relatedAdmissionItem;
    private ComboBoxItem benefitLevelItem;

    private ComboBoxItem userReferralSelect1;
    private ComboBoxItem userReferralSelect2;

    private TextAreaWithCounterPanel userReferralNote1;
    private TextAreaWithCounterPanel userReferralNote2;

    private final DynamicForm facilityForm = new DynamicForm();
    private final DynamicForm pcpAndUserCombosForm = new DynamicForm();

    private ProviderSelectItemWithCoverage referringProviderItem;
    private ProviderSelectForm referToProviderForm;
    private FacilitySelectForm referringFacilityForm;

    private DsmSelectItem referralDsm1;
    private DsmSelectItem referralDsm2;
    private DsmSelectItem referralDsm3;
    private DsmSelectItem referralDsm4;

    private CodeDescSelectItem referralDiagnosis1;
    private CodeDescSelectItem referralDiagnosis2;
    private CodeDescSelectItem referralDiagnosis3;
    private CodeDescSelectItem referralDiagnosis4;

    private final DynamicForm diagnosisReferralForm1 = new DynamicForm();
    private final DynamicForm diagnosisReferralForm2 = new DynamicForm();
    private final DynamicForm diagnosisReferralForm3 = new DynamicForm();
    private final DynamicForm diagnosisReferralForm4 = new DynamicForm();

    private final DynamicForm dsmReferralForm1 = new DynamicForm();
    private final DynamicForm dsmReferralForm2 = new DynamicForm();
    private final DynamicForm dsmReferralForm3 = new DynamicForm();
    private final DynamicForm dsmReferralForm4 = new DynamicForm();

    private final DynamicForm mainForm = new DynamicForm();
    private final DynamicForm statusForm = new DynamicForm();
    private final DynamicForm authorizationForm = new DynamicForm();
    private final DynamicForm decisionForm = new DynamicForm();
    private final DynamicForm memberCoverageForm = new DynamicForm();
    private final DynamicForm authorizationNumbersForm = new DynamicForm();
    private final DynamicForm authorizationRightForm = new DynamicForm();
    private String originalEventManagerName = null;
    private String newEventManagerName = null;
    private String reminderSubject = null;

    /**
     * Disables or enables all eight diagnosis and DSM forms together, then recomputes the two
     * expand buttons. When disabling, the buttons are only disabled and keep their current
     * visibility. When enabling, each button is shown only if one of the branches below finds a
     * slot it could still reveal; otherwise it is hidden.
     */
    private void setDisableExpandableFormElements(boolean disable) {
        diagnosisReferralForm1.setDisabled(disable);
        diagnosisReferralForm2.setDisabled(disable);
        diagnosisReferralForm3.setDisabled(disable);
        diagnosisReferralForm4.setDisabled(disable);
        dsmReferralForm1.setDisabled(disable);
        dsmReferralForm2.setDisabled(disable);
        dsmReferralForm3.setDisabled(disable);
        dsmReferralForm4.setDisabled(disable);

        // When disabling, visibility is left untouched. A button that was hidden stays hidden, and
        // one that was shown stays shown but greyed out.
        if (disable) {
            referralDiagnosisExpandButton1.setDisabled(disable);
            referralDsmExpandButton1.setDisabled(disable);
        }
        else {
            // If every diagnosis slot is enabled, the button is always shown, whatever the slot
            // values or visibility. The per-slot checks below are reached only when at least one
            // of these flags is false.
            if (isReferralDiagnosis2Enabled && isReferralDiagnosis3Enabled && isReferralDiagnosis4Enabled) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else if (isReferralDiagnosis2Enabled && referralDiagnosis2.getValueAsString() == null
                    && !referralDiagnosis2.isVisible()) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else if (isReferralDiagnosis3Enabled && referralDiagnosis3.getValueAsString() == null
                    && isReferralDiagnosis2Enabled
                    && !referralDiagnosis3.isVisible()) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else if (isReferralDiagnosis4Enabled && referralDiagnosis4.getValueAsString() == null
                    && isReferralDiagnosis2Enabled
                    && isReferralDiagnosis3Enabled
                    && !referralDiagnosis4.isVisible()) {
                referralDiagnosisExpandButton1.setDisabled(disable);
                referralDiagnosisExpandButton1.setVisible(true);
            }
            else referralDiagnosisExpandButton1.setVisible(false);

            // Same rule as the diagnosis button, except the DSM chain also requires slot 1 to be
            // enabled. If isReferralDsm1Enabled is false, the DSM button is always hidden.
            if (isReferralDsm1Enabled && isReferralDsm2Enabled && isReferralDsm3Enabled && isReferralDsm4Enabled) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else if (isReferralDsm2Enabled && referralDsm2.getValueAsString() == null && isReferralDsm1Enabled
                    && !referralDsm2.isVisible()) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else if (isReferralDsm3Enabled && referralDsm3.getValueAsString() == null && isReferralDsm1Enabled
                    && isReferralDsm2Enabled
                    && !referralDsm3.isVisible()) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else if (isReferralDsm4Enabled && referralDsm4.getValueAsString() == null && isReferralDsm1Enabled
                    && isReferralDsm2Enabled
                    && isReferralDsm3Enabled
                    && !referralDsm4.isVisible()) {
                referralDsmExpandButton1.setDisabled(disable);
                referralDsmExpandButton1.setVisible(true);
            }
            else referralDsmExpandButton1.setVisible(false);
        }
    }

    /**
     * Sets a SmartGWT Select Item's empty display value and hint according to whether it is empty.
     * When empty, the empty display value is an empty string and the hint is hidden; otherwise the
     * empty display value is "Select..." and the hint is shown.
     *
     * @param si the select item to update
     * @param empty whether the select item is to be treated as empty
     */
    private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
        // A null empty argument throws a NullPointerException on unboxing, so callers must pass a
        // non-null value.
        if (empty) {
            si.setEmptyDisplayValue("");
            si.setShowHint(false);
        }
        else {
            si.setEmptyDisplayValue("Select...");
            si.setShowHint(true);
        }
    }

    /**
     * Sets the date item's blank look according to whether it is to be treated as empty. Passing
     * true clears the empty text and hint. Passing false only restores the date-format placeholder
     * and does not turn the hint back on, so a hint cleared earlier stays cleared. A null argument
     * throws on unboxing.
     */
    public void setDateItemEmptyState(DateItem di, Boolean empty) {
        if (empty) {
            di.setEmptyDisplayValue("");
            di.setHint("");
            // Text field properties may not be set on the item. The null check avoids
            // dereferencing missing properties when turning off the in-field hint.
            if (null != di.getTextFieldProperties()) {
                di.getTextFieldProperties().setShowHintInField(false);
            }
        }
        else {
            di.setEmptyDisplayValue("MM/dd/yyyy");
        }
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis1() {
        // Both the item and its layout row are shown. Setting the row's visibility to INHERIT
        // makes it follow its parent's visibility instead of keeping an explicit hidden state.
        referralDiagnosis1.show();
        referralDiagnosis1Row.show();
        referralDiagnosis1Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis2() {
        referralDiagnosis2.show();
        referralDiagnosis2Row.show();
        referralDiagnosis2Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis3() {
        referralDiagnosis3.show();
        referralDiagnosis3Row.show();
        referralDiagnosis3Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDiagnosis4() {
        referralDiagnosis4.show();
        referralDiagnosis4Row.show();
        referralDiagnosis4Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm1() {
        // Both the item and its layout row are shown. Setting the row's visibility to INHERIT
        // makes it follow its parent's visibility instead of keeping an explicit hidden state.
        referralDsm1.show();
        referralDsm1Row.show();
        referralDsm1Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm2() {
        referralDsm2.show();
        referralDsm2Row.show();
        referralDsm2Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm3() {
        referralDsm3.show();
        referralDsm3Row.show();
        referralDsm3Row.setVisibility(Visibility.INHERIT);
    }

    /**
     * Causes a hidden referral DSM diagnosis item to be made visible with the goal of bringing back
     * previously hidden data into viewing range.
     */
    @Override
    public void showReferralDsm4() {
        referralDsm4.show();
        referralDsm4Row.show();
        referralDsm4Row.setVisibility(Visibility.INHERIT);
    }

    // Base Components
    /*
     *
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getFacilityForm()
     */

    @Override
    public DynamicForm getFacilityForm() {
        return facilityForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm1()
     */

    @Override
    public DsmSelectItem getReferralDsm1() {
        return referralDsm1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm2()
     */

    @Override
    public DsmSelectItem getReferralDsm2() {
        return referralDsm2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm3()
     */

    @Override
    public DsmSelectItem getReferralDsm3() {
        return referralDsm3;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDsm4()
     */

    @Override
    public DsmSelectItem getReferralDsm4() {
        return referralDsm4;
    }

    @Override
    public ComboBoxItem getEventManagerNameItem() {
        return eventManagerNameItem;
    }

    @Override
    public ComboBoxItem getEventManagerStatusItem() {
        return eventManagerStatusItem;
    }

    @Override
    public void refreshEventManagementCaseList() {
        // Reloads the case options from the item's data source, so newly created cases can appear
        // in the list.
        eventManagerCaseItem.fetchData();
    }

    @Override
    public SelectItem getEventManagerCaseItem() {
        return eventManagerCaseItem;
    }

    @Override
    public void setEventManagerCaseChangedHandler(ChangedHandler handler) {
        // Adds a handler rather than replacing one. Calling this more than once leaves every
        // registered handler firing on each change.
        eventManagerCaseItem.addChangedHandler(handler);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralInformationStatus()
     */

    @Override
    public ComboBoxItem getReferralInformationStatus() {
        return referralInformationStatusItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralInformationStatusReason()
     */

    @Override
    public ComboBoxItem getReferralInformationStatusReason() {
        return referralInformationStatusReasonItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getRecordedDateItem()
     */

    @Override
    public StaticTextItem getRecordedDateItem() {
        return recordedDateItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralRequestDate()
     */

    @Override
    public RelativeDateItem getReferralRequestDate() {
        return referralRequestDate;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralRequestTime()
     */

    @Override
    public TimeItem getReferralRequestTime() {
        return referralRequestTime;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getCommunicationTypeItem()
     */

    @Override
    public ComboBoxItem getCommunicationTypeItem() {
        return communicationTypeItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizedBy()
     */

    @Override
    public ComboBoxItem getAuthorizedBy() {
        return authorizedBy;
    }

    @Override
    public MemberCoverageRecord getSelectedMemberCoverageRecord() {
        // Returns null when no coverage row is selected. Otherwise the selected row's underlying
        // JavaScript object is wrapped in a MemberCoverageRecord.
        ListGridRecord selectedRecord = memberCoverageItem.getSelectedRecord();
        if (selectedRecord != null) {
            return new MemberCoverageRecord(selectedRecord.getJsObj());
        }
        return null;
    }

    @Override
    public void setMemberCoverageOptionDataSource(DataSource optionDataSource) {
        memberCoverageItem.setOptionDataSource(optionDataSource);
    }

    @Override
    public void addMemberCoverageInRiskGroupInPlanChangedHandler(
            ReferralEventInRiskGroupInPlanChangedHandler referralEventInRiskGroupInPlanChangedHandler) {
        // Registration is skipped silently while the coverage item does not exist, so a handler
        // added at that point is never attached.
        if (memberCoverageItem != null) {
            memberCoverageItem.addChangedHandler(referralEventInRiskGroupInPlanChangedHandler);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralForm1()
     */

    @Override
    public DynamicForm getReferralForm1() {
        return referralForm1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralForm2()
     */

    @Override
    public DynamicForm getReferralForm2() {
        return referralForm2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralForm3()
     */

    @Override
    public DynamicForm getReferralForm3() {
        return referralForm3;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralStartDate()
     */

    @Override
    public RelativeDateItem getReferralStartDate() {
        return referralStartDate;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralEndDate()
     */

    @Override
    public RelativeDateItem getReferralEndDate() {
        return referralEndDate;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralEndDateValue()
     */
    @Override
    public Date getReferralEndDateValue() {
        // The value is resolved through CalendarUtil because a relative date item may hold a
        // relative expression rather than a plain Date.
        return CalendarUtil.getRelativeDateItemValue(referralEndDate);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferralEndDateValue(java.util.Date)
     */
    @Override
    public void setReferralEndDateValue(Date endDate) {
        referralEndDate.setValue(endDate);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferralEndDateChangedHandler(com.smartgwt
     * .client.widgets.form.fields.events.ChangedHandler)
     */
    @Override
    public void setReferralEndDateChangedHandler(ChangedHandler handler) {
        // Adds a handler rather than replacing one, so repeated calls stack handlers on the end
        // date item.
        referralEndDate.addChangedHandler(handler);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getRelatedAdmissionItem()
     */

    @Override
    public SelectItem getRelatedAdmissionItem() {
        return relatedAdmissionItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralSelect1()
     */

    @Override
    public ComboBoxItem getUserReferralSelect1() {
        return userReferralSelect1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralSelect2()
     */

    @Override
    public ComboBoxItem getUserReferralSelect2() {
        return userReferralSelect2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralNote1()
     */

    @Override
    public TextAreaWithCounterPanel getUserReferralNote1() {
        return userReferralNote1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getUserReferralNote2()
     */

    @Override
    public TextAreaWithCounterPanel getUserReferralNote2() {
        return userReferralNote2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getPcpAndUserCombosForm()
     */

    @Override
    public DynamicForm getPcpAndUserCombosForm() {
        return pcpAndUserCombosForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringFacilityForm()
     */

    @Override
    public FacilitySelectForm getReferringFacilityForm() {
        return referringFacilityForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringProviderIcon()
     */

    @Override
    public FormItemIcon getReferringProviderIcon() {
        // The icon is looked up by the name "Details", so it must match the name the provider item
        // gives its icon. Otherwise this returns whatever getIcon gives for a missing name.
        return referringProviderItem.getIcon("Details");
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringProviderId()
     */

    @Override
    public String getReferringProviderId() {
        return referringProviderItem.getProviderId();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderIcon()
     */

    @Override
    public FormItemIcon getReferToProviderIcon() {
        // Uses the same "Details" icon name as the referring provider, here on the refer-to form's
        // provider selector.
        return referToProviderForm.getProviderSelector().getIcon("Details");
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferringProviderAddressSeq()
     */

    @Override
    public String getReferringProviderAddressSeq() {
        return referringProviderItem.getProviderAddressSeq();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderId()
     */

    @Override
    public String getReferToProviderId() {
        return referToProviderForm.getProviderId();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferToProviderId(java.lang.String ,
     * java.lang.Integer)
     */

    @Override
    public void setReferToProviderId(String id, Integer addressSeq) {
        referToProviderForm.setProviderId(id, addressSeq);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderAddressSeg()
     */

    @Override
    public String getReferToProviderAddressSeg() {
        return referToProviderForm.getProviderAddressSeq();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferToProviderOutOfNetworkReason()
     */

    @Override
    public String getReferToProviderOutOfNetworkReason() {
        return referToProviderForm.getOutOfNetworkReason();
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#setReferToProviderOutOfNetworkReason(java
     * .lang.String)
     */

    @Override
    public void setReferToProviderOutOfNetworkReason(String reason) {
        referToProviderForm.setOutOfNetworkReason(reason);
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis1()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis1() {
        return referralDiagnosis1;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis2()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis2() {
        return referralDiagnosis2;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis3()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis3() {
        return referralDiagnosis3;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getReferralDiagnosis4()
     */

    @Override
    public CodeDescSelectItem getReferralDiagnosis4() {
        return referralDiagnosis4;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getMainForm()
     */
    @Override
    public DynamicForm getMainForm() {
        return this.mainForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getStatusForm()
     */
    @Override
    public DynamicForm getStatusForm() {
        return this.statusForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizationForm()
     */
    @Override
    public DynamicForm getAuthorizationForm() {
        return this.authorizationForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getDecisionForm()
     */
    @Override
    public DynamicForm getDecisionForm() {
        return this.decisionForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getMemberCoverageForm()
     */
    @Override
    public DynamicForm getMemberCoverageForm() {
        return this.memberCoverageForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizationNumbersForm()
     */
    @Override
    public DynamicForm getAuthorizationNumbersForm() {
        return this.authorizationNumbersForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getAuthorizationRightForm()
     */
    @Override
    public DynamicForm getAuthorizationRightForm() {
        return this.authorizationRightForm;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getBenefitLevelItem()
     */
    @Override
    public ComboBoxItem getBenefitLevelItem() {
        return this.benefitLevelItem;
    }

    /*
     * (non-Javadoc)
     * @see com.cyvaro.memberchart.client.mvp.ReferralEventView#getEventManagementStatus()
     */
    @Override
    public ComboBoxItem getEventManagementStatus() {
        return this.eventManagerStatusItem;
    }

    @Override
    public ComboBoxItem getReferralReasonItem() {
        return this.referralReasonItem;
    }

    @Override
    public DynamicForm getDsmReferralForm1() {
        return dsmReferralForm1;
    }

    @Override
    public DynamicForm getDsmReferralForm2() {
        return dsmReferralForm2;
    }

    @Override
    public DynamicForm getDsmReferralForm3() {
        return dsmReferralForm3;
    }

    @Override
    public DynamicForm getDsmReferralForm4() {
        return dsmReferralForm4;
    }

    @Override
    public Date getRecordedDate() {
        // Returns null when the item is missing or has no value. A stored value is expected to be
        // an MM/dd/yyyy string, which is the format setRecordedDate writes.
        if (recordedDateItem != null && recordedDateItem.getValue() != null) {
            return CalendarUtil.getDateFromMMddyyyyDateString(recordedDateItem.getValue().toString());
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRecordedDate(Date date) {
        // A null date leaves the current displayed value unchanged instead of clearing it.
        if (date != null) {
            String dt = CalendarUtil.convertDateToMMddyyyyString(date);
            recordedDateItem.setValue(dt);
        }
    }

    @Override
    public void setOriginalEventManagerName(String originalEventManagerName) {
        this.originalEventManagerName = originalEventManagerName;
    }

    @Override
    public String getOriginalEventManagerName() {
        return originalEventManagerName;
    }

    @Override
    public void setNewEventManagerName(String newEventManagerName) {
        this.newEventManagerName = newEventManagerName;
    }

    @Override
    public String getNewEventManagerName() {
        return newEventManagerName;
    }

    @Override
    public void setReminderSubject(String reminderSubject) {
        this.reminderSubject = reminderSubject;
    }

    @Override
    public String getReminderSubject() {
        return reminderSubject;
    }

    /**
     * Overrides the value returned by the base method.
     */
    @Override
    public String getAutomationID() {
        // Uses the fixed key "ReferralEvent" to build this view's automation identifier.
        return getAutomationID("ReferralEvent");
    }

    @Override
    public void resetCloseEventWindow() {
        // Does nothing if the close window has never been created. Otherwise it hides the window
        // and restores its defaults: the remove-reminders box is checked and the reason selection
        // is reset, ready for the next time the window opens.
        if (closeEventWindow != null) {
            closeEventWindow.hide();
            closeEventWindow.setRemoveRemindersCheckboxToChecked();
            closeEventWindow.resetReasonsSelector();
        }
    }

    @Override
    public void addCloseWindowCancelButtonClickHandler(ClickHandler handler) {
        // These methods go through getCloseEventWindow rather than the field, which may still be
        // null before first use.
        getCloseEventWindow().setCancelButtonClickHandler(handler);
    }

    @Override
    public void addCloseWindowContinueButtonClickHandler(ClickHandler handler) {
        getCloseEventWindow().setContinueButtonClickHandler(handler);

    }

    @Override
    public void setCloseWindowMessageLabelContents(String contents) {
        getCloseEventWindow().setMessageLabelContent(contents);
    }

    @Override
    public void showCloseEventWindow() {
        // The defaults and the required close reason are set before the window is shown, so it
        // opens in a consistent state. Focus goes to the reasons item only after show, so the user
        // can pick a reason right away.
        getCloseEventWindow().setRemoveRemindersCheckboxToChecked();
        getCloseEventWindow().setCloseReasonAsRequired();
        getCloseEventWindow().show();
        getCloseEventWindow().getReasonsItem().focusInItem();
    }

    @Override
    public void focusInCloseEventWindowReasonItem() {
        getCloseEventWindow().getReasonsItem().focusInItem();
    }

    @Override
    public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons) {
        getCloseEventWindow().setCloseReasonList(reasons);
    }

    @Override
    public void setCloseEventWindowTitle(String title) {
        getCloseEventWindow().setTitle(title);
    }

    @Override
    public void setCloseEventWindowReasonsItemTitle(String title) {
        getCloseEventWindow().getReasonsItem().setTitle(title);
    }
}

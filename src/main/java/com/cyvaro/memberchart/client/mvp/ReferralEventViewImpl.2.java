package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractEventView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItemWithCoverage;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.EventMemberCoverageSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.HiddenItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.tab.TabSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Event view for a referral. Form items are created by createFields, and layout() then arranges
 * them into a details tab, a line-items tab and a user-defined-fields tab.
 */
public class ReferralEventViewImpl extends AbstractEventView<ReferralEventPresenter> implements ReferralEventView,
    CreateTabView {

  /**
   * Keeps the four diagnosis selectors under one tracker, which is wired at the end of
   * createFields once all four exist.
   */
  private IcdVersionTracker icdVersionTracker = new IcdVersionTracker();

  private EventsToolbarImageControl[] eventsToolbarImageControlList;

  private final TabSet rootTabSet = new TabSetExtendedTabClose();

  private ErrorMessagesPanel errorMessagePanel;

  /*
   * Display window for closing the current event.
   */
  private CloseEventWindow closeEventWindow = null;

  private ComboBoxItem eventManagerNameItem;
  private ComboBoxItem eventManagerStatusItem;
  private EventManagementCaseSelectItem eventManagerCaseItem;
  private StaticTextItem createdByItem;
  private StaticTextItem closeDateItem;
  private StaticTextItem closeReasonItem;
  private ComboBoxItem referralInformationStatusItem;
  private HiddenItem referralEventStatusItem;
  private ComboBoxItem referralInformationStatusReasonItem;
  private StaticTextItem recordedDateItem;
  private RelativeDateItem referralRequestDate;
  private TimeItem referralRequestTime;
  private ComboBoxItem referralReasonItem;
  private ComboBoxItem communicationTypeItem;
  private RelativeDateItem decisionDateItem;
  private TimeItem decisionTime;
  private RelativeDateItem decisionSentDateItem;
  private ComboBoxItem authorizedBy;
  private EventMemberCoverageSelectItem memberCoverageItem;
  private TextItem authorizationNumberItem;
  private StaticTextItem priorAuthorizationNumberItem;

  private RelativeDateItem referralStartDate;

  private RelativeDateItem referralEndDate;
  private SelectItem relatedAdmissionItem;
  private ComboBoxItem benefitLevelItem;
  private ComboBoxItem userReferralSelect1;
  private ComboBoxItem userReferralSelect2;
  private TextAreaWithCounterPanel userReferralNote1;
  private TextAreaWithCounterPanel userReferralNote2;

  private ProviderSelectItemWithCoverage referringProviderItem;
  private ProviderSelectForm referToProviderForm;
  private FacilitySelectForm referringFacilityForm;
  private StaticTextItem memberPcp;
  private HiddenItem facilityInPlanFlag;
  private HiddenItem providerInPlanFlag;
  private HiddenItem facilityInRiskGroupFlag;
  private HiddenItem providerInRiskGroupFlag;

  private DsmSelectItem referralDsm1;
  private DsmSelectItem referralDsm2;
  private DsmSelectItem referralDsm3;
  private DsmSelectItem referralDsm4;

  private CodeDescSelectItem referralDiagnosis1;
  private CodeDescSelectItem referralDiagnosis2;
  private CodeDescSelectItem referralDiagnosis3;
  private CodeDescSelectItem referralDiagnosis4;

  private TextAreaWithCounterPanel referralComments;
  private HiddenItem referralKind;

  private ManagerTransferWindow eventManagerTransferWindow;

  /**
   * Builds every field of the referral form. Either argument may be null: each selector builder
   * and the facility and provider forms take that case into account, so an empty form can be built
   * with neither a profile nor an event. Fields that need a value list or enable/disable handling
   * are registered with addManagedItem; plain items are not.
   */
  private void createFields(ReferralEventProfileDTO profile,
      ReferralEventDTO referralEventModel) {

    // Created first so it is available before any field is added; layout() puts it above the tab
    // set.
    errorMessagePanel =
        new ErrorMessagesPanel(getAutomationID(ReferralEventView.ControlType.ERROR_MESSAGE_PANEL),
            getAutomationID(ReferralEventView.ControlType.ERROR));
    eventManagerNameItem = buildEventManagerSelector(profile, referralEventModel);
    addManagedItem(eventManagerNameItem);
    eventManagerStatusItem = buildEventManagerStatusSelector(profile, referralEventModel);
    addManagedItem(eventManagerStatusItem);
    eventManagerCaseItem =
        new EventManagementCaseSelectItem(getAutomationID(ReferralEventView.ControlType.EVENT_MANAGEMENT_CASE), "Case");
    addManagedItem(eventManagerCaseItem);
    createdByItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.CREATED_BY), "Created By");
    // Read-only display item: it is shown but not saved and cannot be edited. The same three calls
    // are used on the other static text items below.
    createdByItem.setShouldSaveValue(false);
    createdByItem.setDisabled(true);
    closeDateItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.CLOSE_DATE), "Close Date");
    closeDateItem.setShouldSaveValue(false);
    closeDateItem.setDisabled(true);
    closeReasonItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.CLOSE_REASON), "Close Reason");
    closeReasonItem.setShouldSaveValue(false);
    closeReasonItem.setDisabled(true);
    referralInformationStatusItem = buildEventStatusSelector(profile, referralEventModel);
    addManagedItem(referralInformationStatusItem);
    // Hidden and left off the managed items, so it only carries a status value and shows no
    // control.
    referralEventStatusItem = new HiddenItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_EVENT_STATUS));
    referralInformationStatusReasonItem = buildEventStatusReasonSelector(profile, referralEventModel);
    addManagedItem(referralInformationStatusReasonItem);
    recordedDateItem = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.RECORDED_DATE), "Recorded");
    recordedDateItem.setShouldSaveValue(false);
    recordedDateItem.setDisabled(true);
    referralRequestDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_DATE)).
                      setTitle("Request Date").
                      build();
    // Most items below call setShouldSaveValue(false), so their values stay out of the form's own
    // saved values and are read individually instead.
    referralRequestDate.setShouldSaveValue(false);
    referralRequestTime = new TimeItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_REQUEST_TIME), "Time");
    referralRequestTime.setShouldSaveValue(false);

    referralReasonItem = buildReferralReasonSelector(profile, referralEventModel);
    addManagedItem(referralReasonItem);
    communicationTypeItem = buildCommunicationTypeSelector(profile, referralEventModel);
    addManagedItem(communicationTypeItem);
    // Starts empty and refuses future dates, because a decision cannot be dated after today. The
    // decision sent date uses the same rules.
    decisionDateItem = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.DECISION_DATE)).
                      setTitle("Decision Date").
                      setEmptyDefaultDate().
                      setFutureDatesNotAllowed().
                      build();
    decisionDateItem.setShouldSaveValue(false);
    decisionTime = new TimeItem(getAutomationID(ReferralEventView.ControlType.DECISION_TIME), "Time");
    decisionTime.setShouldSaveValue(false);
    decisionSentDateItem = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.DECISION_SENT_DATE)).
                      setTitle("Decision Sent Date").
                      setEmptyDefaultDate().
                      setFutureDatesNotAllowed().
                      build();
    decisionSentDateItem.setShouldSaveValue(false);
    authorizedBy = buildAuthorizedBySelector(profile, referralEventModel);
    addManagedItem(authorizedBy);
    memberCoverageItem =
        new EventMemberCoverageSelectItem(getAutomationID(ReferralEventView.ControlType.MEMBER_COVERAGE), "Member Coverage");
    addManagedItem(memberCoverageItem);
    authorizationNumberItem = new TextItem(getAutomationID(ReferralEventView.ControlType.AUTHORIZATION_NUMBER), "Authorization #");
    authorizationNumberItem.setShouldSaveValue(false);
    priorAuthorizationNumberItem =
        new StaticTextItem(getAutomationID(ReferralEventView.ControlType.PRIOR_AUTHORIZATION_NUMBER), "Prior Authorization #");
    priorAuthorizationNumberItem.setShouldSaveValue(false);
    priorAuthorizationNumberItem.setDisabled(true);
    // Start and end dates also start empty, but unlike the decision dates they may be set in the
    // future.
    referralStartDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.START_DATE)).
                      setTitle("Start Date").
                      setEmptyDefaultDate().
                      build();
    referralStartDate.setShouldSaveValue(false);
    referralEndDate = new RelativeDateItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.END_DATE)).
                      setTitle("End Date").
                      setEmptyDefaultDate().
                      build();
    referralEndDate.setShouldSaveValue(false);
    relatedAdmissionItem = new SelectItem(getAutomationID(ReferralEventView.ControlType.RELATED_ADMISSION), "Related Admission");
    relatedAdmissionItem.setShouldSaveValue(false);
    // An empty choice is allowed because a referral need not be linked to an admission.
    relatedAdmissionItem.setAllowEmptyValue(true);
    addManagedItem(relatedAdmissionItem);
    benefitLevelItem = buildBenefitLevelSelector(profile, referralEventModel);
    addManagedItem(benefitLevelItem);
    userReferralSelect1 = buildUserReferral1Selector(profile, referralEventModel);
    addManagedItem(userReferralSelect1);
    userReferralSelect2 = buildUserReferral2Selector(profile, referralEventModel);
    addManagedItem(userReferralSelect2);
    // Maximum character count shared by both user referral notes.
    int noteLength = 50;
    userReferralNote1 =
        new TextAreaWithCounterPanel(getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_NOTE1), "User Referral Note 1", noteLength);
    userReferralNote2 =
        new TextAreaWithCounterPanel(getAutomationID(ReferralEventView.ControlType.USER_REFERRAL_NOTE2), "User Referral Note 2", noteLength);
    // The four branches pass only the parts that exist, so a missing event or profile never leads
    // to a null dereference. The event supplies the selected out-of-network reason and the profile
    // supplies the list of choices. The same pattern is repeated for the refer-to-provider form
    // below.
    if (referralEventModel == null && profile == null) {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility", null, null);
    } else if (referralEventModel != null && profile == null) {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility",
              referralEventModel.getOutOfNetworkReason(), null);
    } else if (referralEventModel == null && profile != null) {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility",
              null, profile.getOutOfNewtorkReasonList());
    } else {
      referringFacilityForm =
          new FacilitySelectForm(getAutomationID(ReferralEventView.ControlType.REFERRING_FACILITY), "Facility",
              referralEventModel.getOutOfNetworkReason(),
              profile.getOutOfNewtorkReasonList());
    }
    referringFacilityForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
    referringFacilityForm.getFacilitySelector().setShouldSaveValue(false);
    // The facility form starts with its out-of-network reason hidden. The refer-to-provider form
    // gets no such call.
    referringFacilityForm.hideOutOfNetworkReasonSelector();
    referringFacilityForm.setView(this);
    addForm(referringFacilityForm);
    // Coverage is looked up from this view each time the item needs it, so it always follows the
    // coverage currently selected rather than the one present at creation.
    referringProviderItem = new ProviderSelectItemWithCoverage(getAutomationID(ReferralEventView.ControlType.REFERRING_PROVIDER), "Referring Provider") {
      @Override
      public MemberCoverageLookupIdDTO getMemberCoverage() {
        return ReferralEventViewImpl.this.getSelectedMemberCoverage();
      }
    };
    referringProviderItem.setShouldSaveValue(false);
    FormItemIcon formItemDetailsIcon = new FormItemIcon();
    formItemDetailsIcon.setSrc("silk/application_view_detail.png");
    formItemDetailsIcon.setPrompt("Details");
    formItemDetailsIcon.setName("Details");
    // The details icon stays usable even when the item is disabled, and tab index -1 leaves it out
    // of keyboard tab order.
    formItemDetailsIcon.setNeverDisable(true);
    formItemDetailsIcon.setTabIndex(-1);
    referringProviderItem.setIcons(new FormItemIcon[] {formItemDetailsIcon});
    if (referralEventModel == null && profile == null) {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider", null, null);
    } else if (referralEventModel != null && profile == null) {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",
              referralEventModel.getOutOfNetworkReason(), null);
    } else if (referralEventModel == null && profile != null) {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",
              null, profile.getOutOfNewtorkReasonList());
    } else {
      referToProviderForm =
          new ProviderSelectForm(getAutomationID(ReferralEventView.ControlType.REFER_TO_PROVIDER_FORM), "Refer To Provider",
              referralEventModel.getOutOfNetworkReason(),
              profile.getOutOfNewtorkReasonList());
    }
    referToProviderForm.getOutOfNetworkReasonSelector().setShouldSaveValue(false);
    referToProviderForm.getProviderSelector().setShouldSaveValue(false);
    referToProviderForm.setView(this);
    addForm(referToProviderForm);
    memberPcp = new StaticTextItem(getAutomationID(ReferralEventView.ControlType.MEMBER_PCP), "PCP");
    memberPcp.setShouldSaveValue(false);
    memberPcp.setDisabled(true);
    facilityInPlanFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.FACILITY_IN_PLAN_FLAG));
    providerInPlanFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.PROVIDER_IN_PLAN_FLAG));
    facilityInRiskGroupFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.FACILITY_IN_RISK_GROUP_FLAG));
    providerInRiskGroupFlag = new HiddenItem(getAutomationID(ReferralEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG));
    // The last argument is null for all four DSM items.
    referralDsm1 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM1), "Referral DSM IV", null);
    referralDsm1.setShouldSaveValue(false);
    referralDsm2 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM2), "Referral DSM IV (2)", null);
    referralDsm2.setShouldSaveValue(false);
    referralDsm3 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM3), "Referral DSM IV (3)", null);
    referralDsm3.setShouldSaveValue(false);
    referralDsm4 = new DsmSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DSM4), "Referral DSM IV (4)", null);
    referralDsm4.setShouldSaveValue(false);
    // Passing this view lets each diagnosis item reach back into it.
    referralDiagnosis1 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS1), "Diagnosis Codes", this);
    referralDiagnosis1.setShouldSaveValue(false);
    referralDiagnosis2 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS2), "Diagnosis Codes (2)", this);
    referralDiagnosis2.setShouldSaveValue(false);
    referralDiagnosis3 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS3), "Diagnosis Codes (3)", this);
    referralDiagnosis3.setShouldSaveValue(false);
    referralDiagnosis4 =
        new CodeDescSelectItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_DIAGNOSIS4), "Diagnosis Codes (4)", this);
    referralDiagnosis4.setShouldSaveValue(false);
    referralComments =
        new TextAreaWithCounterPanel(getAutomationID(ReferralEventView.ControlType.REFERRAL_PRIMARY_COMMENTS), "Referral Comments", 254);
    referralKind = new HiddenItem(getAutomationID(ReferralEventView.ControlType.REFERRAL_KIND));
    referralKind.setShouldSaveValue(false);
    // Marks the event kind as "R". The value is not saved with the form's values.
    referralKind.setDefaultValue("R");

    // The close and transfer windows are still null when this runs unless they have been assigned
    // earlier, so addManagedItem receives whatever these fields hold at this point.
    addManagedItem(closeEventWindow);
    addManagedItem(eventManagerTransferWindow);

    // Must run after all four diagnosis items are created; calling it earlier would pass nulls.
    icdVersionTracker.setSelectItems(referralDiagnosis1, referralDiagnosis2, referralDiagnosis3, referralDiagnosis4);
  }

  /**
   * Maps a control type to its automation ID through the string-based overload.
   */
  private String getAutomationID(ReferralEventView.ControlType control) {
    return getAutomationID(control.id());
  }

  @Override
  public Widget asWidget() {
    return basePanel;
  }

  /**
   * Order matters here. The toolbar controls must exist before initTabSetAndIconControls uses
   * them, and the tabs are added in display order: details, line items, user-defined fields.
   * initializeUiFieldMap runs last, after every tab has placed its fields.
   */
  @Override
  public void layout() {

    createEventsToolbarImageControlList();

    initTabSetAndIconControls("ReferralEvent", rootTabSet, eventsToolbarImageControlList);

    basePanel.setHeight100();
    basePanel.setWidth100();
    rootTabSet.setID(getAutomationID("ReferralEventTabs"));

    rootTabSet.addTab(buildDetailsTab());
    rootTabSet.addTab(buildLineItemsTab());
    rootTabSet.addTab(buildUserDefineFieldsTab());

    basePanel.addMember(errorMessagePanel);
    basePanel.addMember(rootTabSet);

    initializeUiFieldMap();
  }

  /**
   * The special values, meaning the current event's status and the options built from the
   * profile's list, are computed only when both the profile and the event are present; otherwise
   * the combo box gets none. Its options come from the presenter's profile when they are fetched,
   * not from the profile argument, so they reflect the profile the presenter holds at that moment.
   */
  private ComboBoxItem buildEventManagerStatusSelector(final ReferralEventProfileDTO profile,
      final ReferralEventDTO referralEventModel) {
    LinkedHashMap<String, String> specialValues = null;
    if (profile != null && referralEventModel != null) {
      specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagementStatusList(),
          referralEventModel.getEventMgmtStatus());
    }
    return new ComboBoxItemBuilder().setId(getAutomationID(ReferralEventView.ControlType.EVENT_MANAGEMENT_STATUS)).
                                     setTitle("Event Management Status").
                                     allowEmptySelect().
                                     setSpecialValues(specialValues).
                                     setDataSource(new OptionsDataSource() {

        @Override
        protected ArrayList<ListGridRecord> getOptions() {
          ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
          for (EventManagementStatusLookupDTO lookup : ReferralEventViewImpl.this.getPresenter().getProfile()
              .getEventManagementStatusList()) {
            // The active code is carried on each option, so inactive statuses can be treated
            // differently from active ones.
            options.add(buildOption((String) lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
          }
          return options;
        }
      }).build();
  }

}

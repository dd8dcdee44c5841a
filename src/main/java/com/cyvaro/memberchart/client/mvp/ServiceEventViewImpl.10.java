package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.util.EventUtil;
import com.cyvaro.memberchart.client.widget.DsmSelectItem;
import com.cyvaro.memberchart.client.widget.LineItemWidget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form view for a service event. Lookup combo boxes, an on-demand user-defined-fields tab and line
 * items all share one ValuesManager for the user-defined fields.
 */
public class ServiceEventViewImpl extends
    AbstractView<ServiceEventPresenter> implements ServiceEventView, CreateTabView {

  private ViewModeType _viewModeType;

  private String userId;

  private boolean userCanReopenEvent;
  private boolean userCanCreateNotes;
  private boolean userCanAddReminders;
  private boolean userCanCreateAppeals;

  private boolean isServiceDiagnosis3Enabled = true;
  private boolean isServiceDiagnosis4Enabled = true;
  private boolean isServiceDsm1Enabled = true;
  private boolean isServiceDsm2Enabled = true;
  private boolean isServiceDsm3Enabled = true;
  private boolean isServiceDsm4Enabled = true;

  private LineItemWidget lineItemsCanvas;

  private IButton serviceDsmExpandButton1;

  private final VLayout udfLayout = new VLayout();

  private boolean udfTabInitialized = false;
  private boolean udfDataLoaded = false;

  private ValuesManager valueManager = new ValuesManager();

  private ComboBoxItem eventManagerNameItem;

  private ComboBoxItem eventManagerStatusItem;

  private String closeReasonCode;

  private ComboBoxItem serviceInformationStatusItem;
  private ComboBoxItem serviceInformationStatusReasonItem;

  private ComboBoxItem communicationTypeItem;

  private RelativeDateItem decisionDateItem;
  private TimeItem decisionTime;

  private ComboBoxItem authorizedBy;
  private ComboBoxItem benefitLevelItem;

  private ComboBoxItem userServiceSelect1;
  private ComboBoxItem userServiceSelect2;
  private ComboBoxItem userServiceSelect3;

  private ProviderSelectForm referToProviderForm;
  private FacilitySelectForm referToFacilityForm;

  private DsmSelectItem serviceDsm1;

  private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

  /**
   * A null profile does nothing. Every lookup combo box, apart from the manager name, must already
   * exist, or this throws NullPointerException.
   */
  @Override
  public void setProfileToView(ServiceEventProfile profile) {
    if (profile != null) {
      // The manager name is reset only when the profile carries a manager list and the item
      // exists. If userId is set, it is selected as the manager.
      if (profile.getEventManagerList() != null && eventManagerNameItem != null) {
        // Clearing the cached display values makes the combo boxes resolve their labels again from
        // the newly loaded lookup data.
        eventManagerNameItem.invalidateDisplayValueCache();

        if (userId != null) {
          eventManagerNameItem.setValue(userId);
        }
      }
      eventManagerStatusItem.invalidateDisplayValueCache();

      userServiceSelect1.invalidateDisplayValueCache();
      userServiceSelect2.invalidateDisplayValueCache();
      userServiceSelect3.invalidateDisplayValueCache();

      benefitLevelItem.invalidateDisplayValueCache();

      authorizedBy.invalidateDisplayValueCache();

      communicationTypeItem.invalidateDisplayValueCache();
      serviceInformationStatusItem.invalidateDisplayValueCache();
      serviceInformationStatusReasonItem.invalidateDisplayValueCache();
    }
  }

  /**
   * Reruns the in-plan and in-risk check for the current member from the service start date,
   * referring facility and refer-to provider.
   */
  public void checkInPlanInRisk() {
    EventUtil.inPlanInRiskGroupCheck(this, getPresenter().getMemberId(), getServiceStartDateValue(),
        getReferringFacilityID(), getReferToProviderId());
  }

  @Override
  public void setUserCanCreateNotes(boolean userCanCreateNotes) {
    this.userCanCreateNotes = userCanCreateNotes;
  }

  @Override
  public void setUserCanReopenEvent(boolean userCanReopenEvent) {
    this.userCanReopenEvent = userCanReopenEvent;
  }

  private HashMap<String, HashMap<String, String>> getRelatedLabelsMap() {
    return CustomLabelControlHelper.getRelatedLabelsMap("diagnosis_code1_t", "dsm_codes_t");
  }

  /**
   * The list passed in is changed in place: copies are appended for close reason and service
   * request date before the labels are applied.
   */
  @Override
  public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
    // handle related labels
    HashMap<String, HashMap<String, String>> relatedLabelsMap = getRelatedLabelsMap();

    if (customLabelList != null) {
      ArrayList<EventLabelDTO> newList = new ArrayList<EventLabelDTO>();
      // need to add the "close_reason_in_close_window" and the service request date section labels
      for (EventLabelDTO eventLabelDTO : customLabelList) {
        if (eventLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.CLOSE_REASON.getColumnName())) {
          // create a new EventLabelDTO for
          // CLOSE_REASON_IN_CLOSE_WINDOW
          EventLabelDTO newLabel = new EventLabelDTO();
          newLabel.setFieldName(ServiceEventView.ControlType.CLOSE_REASON_IN_CLOSE_WINDOW
              .getColumnName());
          newLabel.setHidden(eventLabelDTO.isHidden());
          newLabel.setLabelName(eventLabelDTO.getLabelName());
          newLabel.setOriginalLabel(eventLabelDTO.getOriginalLabel());
          newLabel.setScreenName(eventLabelDTO.getScreenName());
          newLabel.setSectionName(eventLabelDTO.getSectionName());
          newLabel.setUserField(eventLabelDTO.isUserField());
          newList.add(newLabel);
        } else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.SERVICE_REQUEST_DATE.getColumnName())) {
          // Service Request Date Section labels

          EventLabelDTO newLabel = new EventLabelDTO();
          newLabel.setFieldName(ServiceEventView.ControlType.SERVICE_REQUEST_DATE_SL
              .getColumnName());
          newLabel.setHidden(eventLabelDTO.isHidden());
          newLabel.setLabelName(eventLabelDTO.getLabelName());
          newLabel.setOriginalLabel(eventLabelDTO.getOriginalLabel());
          newLabel.setScreenName(eventLabelDTO.getScreenName());
          // Unlike the close-reason copy, this copy takes its section from SERVICE_REQUEST_DATE_SL
          // rather than from the source label.
          newLabel.setSectionName(ServiceEventView.ControlType.SERVICE_REQUEST_DATE_SL
              .getSectionName());
          newLabel.setUserField(eventLabelDTO.isUserField());
          newList.add(newLabel);
        }

      }
      // New entries are collected in a separate list and appended after the loop. Adding to
      // customLabelList while iterating over it would throw ConcurrentModificationException.
      customLabelList.addAll(newList);

      // Generic label handling runs first. The loop below then applies the special cases that the
      // base class does not cover, such as hidden flags and the in-plan and in-risk labels.
      super.setCustomLabelList(customLabelList, relatedLabelsMap);

      // now handle the special cases of hidden fields and the in-plan / in-risk labels
      for (EventLabelDTO customLabelDTO : customLabelList) {
        if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.REFERRING_FACILITY.getColumnName())) {
          if (customLabelDTO.isHidden()) {
            referToFacilityForm.setVisible(false);
            referToFacilityForm.setDisabled(true);
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code3")) {
          if (customLabelDTO.isHidden()) {
            isServiceDiagnosis3Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_code4")) {
          if (customLabelDTO.isHidden()) {
            isServiceDiagnosis4Enabled = false;
          }

        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code1")) {
          // When dsm_code1 is hidden, both the DSM select item and the expand button are hidden.
          // When only dsm_code2 is hidden, just the expand button is hidden and disabled.
          if (customLabelDTO.isHidden()) {
            serviceDsm1.setVisible(false);
            serviceDsmExpandButton1.setVisible(false);
            serviceDsmExpandButton1.setDisabled(true);
            isServiceDsm1Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code2")) {
          if (customLabelDTO.isHidden()) {
            serviceDsmExpandButton1.setVisible(false);
            serviceDsmExpandButton1.setDisabled(true);
            isServiceDsm2Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code3")) {
          if (customLabelDTO.isHidden()) {
            isServiceDsm3Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase("dsm_code4")) {
          if (customLabelDTO.isHidden()) {
            isServiceDsm4Enabled = false;
          }
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.FACILITY_IN_PLAN_FLAG.getColumnName())) {
          getReferToFacilityForm().setInPlanLabel(customLabelDTO.getLabelName());
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.FACILITY_IN_RISK_GROUP_FLAG.getColumnName())) {
          getReferToFacilityForm().setInRiskLabel(customLabelDTO.getLabelName());
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.PROVIDER_IN_PLAN_FLAG.getColumnName())) {
          referToProviderForm.setInPlanLabel(customLabelDTO.getLabelName());
        } else if (customLabelDTO.getFieldName().equalsIgnoreCase(
            ServiceEventView.ControlType.PROVIDER_IN_RISK_GROUP_FLAG.getColumnName())) {
          referToProviderForm.setInRiskLabel(customLabelDTO.getLabelName());
        }
      }
    }
  }

  @Override
  public void setUserCanAddReminders(boolean userCanAddReminders) {
    this.userCanAddReminders = userCanAddReminders;
  }

  @Override
  public boolean getUserCanAddReminders() {
    return this.userCanAddReminders;
  }

  @Override
  public void setUserCanCreateAppeals(boolean userCanCreateAppeals) {
    this.userCanCreateAppeals = userCanCreateAppeals;
  }

  @Override
  public boolean getUserCanCreateAppeals() {
    return this.userCanCreateAppeals;
  }

  @Override
  public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean inPlan) {
    referToProviderForm.setProviderDisplayInRiskGroupInPlanAlerts(inRiskGroup, inPlan);
  }

  @Override
  public void setCodeCost(String fieldName, Double codeCost) {

  }

  @Override
  public void setCloseReasonCode(String code) {
    this.closeReasonCode = code;
  }

  @Override
  public String getCloseReason() {
    return this.closeReasonCode;
  }

  /**
   * Only VIEW counts as view mode. _viewModeType must be set before this is called, because a
   * switch on null throws NullPointerException.
   */
  @Override
  public boolean isViewMode() {
    switch (_viewModeType) {
      case VIEW:
        return true;
      default:
        return false;
    }
  }

  @Override
  public void saveEventAfterTransferOfManager() {
    saveServiceEventAfterTransferOfManager();
  }

  @Override
  public void setDrgFields(String value, String idValue) {

  }

  @Override
  public void setDsmFields(String value, String idValue) {

  }

  @Override
  public RecordList getAllLineItems() {
    return lineItemsCanvas.getAllLineItems();
  }

  @Override
  public void refreshLineItems() {
    lineItemsCanvas.refreshLineItems();
  }

  /**
   * The tab pane is fixed at 100 pixels high with visible overflow, so the form built later can
   * grow past that height.
   */
  private Tab buildUserDefineFieldsTab() {
    Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
    udfLayout.setID(getAutomationID("serviceEventUDFLayout"));
    udfLayout.setWidth100();
    udfLayout.setHeight(100);
    udfLayout.setOverflow(Overflow.VISIBLE);
    udfLayout.setMargin(10);

    udfTab.addTabSelectedHandler(new TabSelectedHandler() {
      public void onTabSelected(TabSelectedEvent event) {
        // The first time the tab is selected, the fields are fetched from the server and stored on
        // the presenter's model. After that, the tab is built from the model, so reselecting it
        // never sends another request.
        if (!udfDataLoaded) {
          String memberId = getPresenter().getMemberId();
          Integer noteSeq = getPresenter().getEventSeq();

          LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
          request.setUdfType(UDFType.EVENT);
          request.setEventType(EventType.SERVICE.getKey());
          request.setMemberId(memberId);
          request.setSequenceNumber(noteSeq);

          BusinessServiceFactory
              .getUseCaseService()
              .execute(
                  request,
                  Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request,
                      new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>() {
                        @Override
                        public void onSuccess(LoadUserDefinedFieldsResponse response) {
                          Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                          // The map goes on the model before the tab is built, because
                          // getUserDefinedFields later reads the model's keys to decide which
                          // values to collect.
                          getPresenter().getModel().setUserDefinedFields(udfMap);
                          initializeUdfTab(udfMap);
                        }

                        @Override
                        public void onError() {

                        }
                      }));
        } else if (!udfTabInitialized) {
          Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
          initializeUdfTab(udfMap);
        }
      }

    });

    udfTab.setPane(udfLayout);
    udfTab.setID(getAutomationID("udfTab"));
    return udfTab;
  }

  /**
   * Rebuilds the user-defined values from whatever is currently in the form. Only fields already
   * known to the model are returned. If the model holds no map, the result is an empty map, not
   * null.
   */
  @Override
  public Map<FieldDTO<?>, FieldValue> getUserDefinedFields() {
    MapBasedDTO mapBased = new MapBasedDTO();
    List<FieldDTO<?>> fields = new ArrayList<>();
    Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
    Map<FieldDTO<?>, FieldValue> udfs = new HashMap<>();
    if (udfMap != null) {
      for (FieldDTO<?> field : udfMap.keySet()) {
        fields.add(field);
      }
      ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager, idHelper, mapBased);
      for (FieldDTO<?> field : fields) {
        FieldValue value = new FieldValue();
        // Each FieldValue is newly created here, so any other state on the model's FieldValue is
        // not carried over.
        value.setValue(mapBased.getFieldValue(field.getName()));
        udfs.put(field, value);
      }
    }
    return udfs;
  }

  @Override
  public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values) {
    ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
    valueManager.rememberValues();
    udfDataLoaded = true;
    setViewMode(_viewModeType);
  }

  /**
   * Builds the tab contents once. A null or empty map shows a centered "no fields" label instead.
   * Both branches set the two flags so the content is never added to udfLayout a second time.
   */
  private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) {

    if (udfMap != null && !udfMap.isEmpty()) {
      List<FieldDTO<?>> fields = new ArrayList<>();
      MapBasedDTO values = new MapBasedDTO();
      for (FieldDTO<?> field : udfMap.keySet()) {
        fields.add(field);
        // A field with a null FieldValue still gets a form item but has no initial value.
        if (udfMap.get(field) != null) {
          Serializable value = udfMap.get(field).getValue();
          values.setFieldValue(field.getName(), value);
        }
      }
      // The final argument is passed as 3 to the entry-form builder, which controls how the fields
      // are laid out on the form.
      UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);
      GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);

      Layout detailsLayout = layoutBuilder.build();
      detailsLayout.setWidth100();
      detailsLayout.setAutoHeight();
      udfLayout.addMember(detailsLayout);
      udfTabInitialized = true;
      // This must run after the form is built, because it writes values into items that
      // GwtFormBuilder registered on valueManager.
      setUserDefinedFields(fields, values);

    } else { // Blank screen.
      Label noUdfLabel = new Label(
          TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Service Events"));
      noUdfLabel.setAlign(Alignment.CENTER);
      udfLayout.addMember(noUdfLabel);
      udfLayout.setBackgroundColor("white");
      udfTabInitialized = true;
      udfDataLoaded = true;
    }
  }

  @Override
  public void setDecisionTimeValue(String time) {
    decisionTime.setValue(time);
  }

  @Override
  public void setDecisionDateValue(String decisionDate) {
    decisionDateItem.setValue(decisionDate);
  }

  @Override
  public String getDecisionTimeDisplayValue() {
    return decisionTime.getDisplayValue();
  }

  /**
   * Returns the display value, the same as getDecisionTimeDisplayValue, and not the item's stored
   * value.
   */
  @Override
  public String getDecisionTimeValue() {
    return decisionTime.getDisplayValue();
  }

  @Override
  public RelativeDateItem getDecisionDate() {
    return decisionDateItem;
  }

  @Override
  public TimeItem getDecisionTime() {
    return decisionTime;
  }

  @Override
  public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> oonReasonList) {
    this._outOfNetworkReasonList = oonReasonList;
  }

  @Override
  public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList() {
    return this._outOfNetworkReasonList;
  }

  @Override
  public void validateLineItems() {
    lineItemsCanvas.validate();
  }

  /**
   * The presenter's event sequence is copied to the line items, so this must be called again after
   * the sequence changes, for example after a first save.
   */
  @Override
  public void setLineItemsEventSeq() {
    lineItemsCanvas.setParentEventSeq(presenter.getEventSeq());
  }

  /**
   * Each toolbar image gets an automation ID made from the prefix plus its image type. For
   * example, the prefix "svc" with type X gives the ID for "svcX". Images are added in array
   * order, aligned right with 3 pixels between them.
   */
  private void initTabSetAndIconControls(
      String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList) {

    HLayout toolbarHLayout = new HLayout();
    toolbarHLayout.setAlign(Alignment.RIGHT);
    toolbarHLayout.setMembersMargin(3);

    for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList) {
      Img img = toolbarImageControl.getImg();
      img
          .setID(getAutomationID(prefix
              + toolbarImageControl.getEventsToolbarImageType().toString()));
      toolbarHLayout.addMember(img);
      img.setCursor(Cursor.POINTER);
    }

    initTabSet(prefix, tabSet, toolbarHLayout);
  }

}

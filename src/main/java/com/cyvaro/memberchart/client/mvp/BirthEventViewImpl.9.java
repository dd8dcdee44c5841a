package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfile;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BirthEventViewImpl extends AbstractView<BirthEventPresenter>
    implements BirthEventView, CreateTabView {

  // Event manager and delivery items.
  private ComboBoxItem eventManagerNameItem;
  private ComboBoxItem eventManagerStatusItem;
  private ComboBoxItem deliveryTypeItem;
  private ComboBoxItem lacerationTypeItem;
  private ComboBoxItem caesareanReasonItem;
  private ComboBoxItem deliveryInformationStatusItem;
  private ComboBoxItem deliveryInformationStatusReasonItem;

  // Prenatal items.
  private RelativeDateItem firstPrenatalVisitDateItem;
  private RelativeDateItem lastMenstrualDateItem;
  private RelativeDateItem EDCDateItem;
  private ComboBoxItem prenatalCareItem;
  private SelectItem relatedAdmissionItem;
  private ProviderSelectItem obProviderItem;

  // Newborn items.
  private ComboBoxItem genderSelectItem;
  private ComboBoxItem birthTypeItem;
  private ComboBoxItem careLevelItem;
  private ComboBoxItem feedingTypeItem;

  // User Birth Items.
  private ComboBoxItem userBirth2Item;
  private ComboBoxItem userBirth3Item;
  private ComboBoxItem userBirth4Item;
  private ComboBoxItem userBirth5Item;
  private ComboBoxItem userBirthCareItem;

  // UDF Section items
  private final VLayout udfLayout = new VLayout();
  private boolean udfTabInitialized = false;
  private boolean udfDataLoaded = false;
  private ValuesManager valueManager = new ValuesManager();

  private ArrayList<LookupBaseDTO> _outOfNetworkReasonList;

  @Override
  public void unlockRelatedPrenatalEventAssignedFields()
  {
    // Re-enables the OB provider, prenatal care and the three prenatal date items together.
    obProviderItem.setDisabled(false);
    prenatalCareItem.setDisabled(false);
    EDCDateItem.setDisabled(false);
    firstPrenatalVisitDateItem.setDisabled(false);
    lastMenstrualDateItem.setDisabled(false);
  }
  
  @Override
  public void setEventStatusAndReason(String status, String statusReason)
  {
  
  }

  @Override
  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  @Override
  public void setProfileToView(BirthEventProfile profile)
  {
    if ( profile != null )
    {
      // Combo boxes cache their display text. Clearing the caches makes them resolve the text
      // again for the profile being shown. A null profile leaves the view unchanged.
      eventManagerStatusItem.invalidateDisplayValueCache();
      eventManagerNameItem.invalidateDisplayValueCache();
      deliveryInformationStatusItem.invalidateDisplayValueCache();
      deliveryInformationStatusReasonItem.invalidateDisplayValueCache();
      deliveryTypeItem.invalidateDisplayValueCache();
      lacerationTypeItem.invalidateDisplayValueCache();
      caesareanReasonItem.invalidateDisplayValueCache();
      userBirth2Item.invalidateDisplayValueCache();
      userBirth3Item.invalidateDisplayValueCache();
      userBirth4Item.invalidateDisplayValueCache();
      userBirth5Item.invalidateDisplayValueCache();
      prenatalCareItem.invalidateDisplayValueCache();
      genderSelectItem.invalidateDisplayValueCache();
      birthTypeItem.invalidateDisplayValueCache();
      careLevelItem.invalidateDisplayValueCache();
      feedingTypeItem.invalidateDisplayValueCache();
      userBirthCareItem.invalidateDisplayValueCache();
      
      // The event manager is set to the current user only when the profile has an event manager
      // list and a user id has been set. Otherwise the item keeps its value.
      if ( profile.getEventManagerList() != null )
      {
        if ( eventManagerNameItem != null )
        {
          if ( userId != null )
          {
            eventManagerNameItem.setValue(userId);
          }
        }
      }
    }
  }


  @Override
  public void setMemberAdmissionEventsListToItem(ArrayList<RelatedAdmissionEventLookupDTO> admissionEventsList)
  {
    // A null list leaves the related admission choices as they were.
    if ( admissionEventsList != null &&
         relatedAdmissionItem != null )
    {
      FormUtil.setSelectItemValues( (List) admissionEventsList, relatedAdmissionItem);
    }
  }

  // User permissions for this user.
  private boolean userCanAddReminders;
  private boolean userCanCreateAppeals;
  private boolean userCanCreateNotes;
  private boolean userCanReopenEvent;
  private boolean userCanEditEvent;

  @Override
  public void setUserCanCreateNotes(boolean userCanCreateNotes)
  {
    this.userCanCreateNotes = userCanCreateNotes;
  }
  
  @Override
  public void setUserCanReopenEvent( boolean userCanReopenEvent )
  {
    this.userCanReopenEvent = userCanReopenEvent;
  }

  @Override
  public void setUserCanEditEvent( boolean userCanEditEvent )
  {
    this.userCanEditEvent = userCanEditEvent;
  }

  @Override
  public boolean getUserCanEditEvent()
  {
    return this.userCanEditEvent;
  }
  
  @Override
  public void setUserCanAddReminders(boolean userCanAddReminders)
  {
    this.userCanAddReminders = userCanAddReminders;
  }

  @Override
  public boolean getUserCanAddReminders()
  {
    return this.userCanAddReminders;
  }

  @Override
  public void setUserCanCreateAppeals(boolean userCanCreateAppeals)
  {
    this.userCanCreateAppeals = userCanCreateAppeals;
  }

  @Override
  public boolean getUserCanCreateAppeals()
  {
    return this.userCanCreateAppeals;
  }

  @Override
  public void setProviderDisplayInRiskGroupInPlanAlerts(boolean inRiskGroup, boolean InPlan)
  {
  }

  @Override
  public void setOutOfNetworkDropDown()
  {
  }

  private ViewModeType _viewModeType;
  @Override
  public boolean isViewMode()
  {
    // Only VIEW counts as view mode; every other mode type returns false.
    switch(_viewModeType)
    {
      case VIEW:
        return true;
      default:
        return false;
    }
  }
  
  @Override
  public String getEventManagementStatusValue()
  {
    return eventManagerStatusItem.getValueAsString();
  }

  @Override
  public void saveEventAfterTransferOfManager()
  {
    // Delegates the save after a manager transfer to saveBirthEventAfterTransferOfManager.
    saveBirthEventAfterTransferOfManager();
  }
  
  private String userId;

  // Build the tab which shows the user defined fields; its content is loaded the first time it is selected.
  private Tab buildUserDefineFieldsTab()
  {
    Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
    udfLayout.setID(getAutomationID("birthEventUDFLayout"));
    udfLayout.setWidth100();
    // Start with a non-zero height and visible overflow; the form layout added on
    // first selection of the tab decides the final height.
    udfLayout.setHeight(100);
    udfLayout.setOverflow(Overflow.VISIBLE);
    udfLayout.setMargin(10);

    udfTab.addTabSelectedHandler(new TabSelectedHandler()
    {
      @Override
      public void onTabSelected(TabSelectedEvent event)
      {
        // The first selection asks the service for the birth event's user defined fields by member
        // and event sequence. The response is stored in the model before the form is built, so
        // getUserDefinedFields later reads the same field set. udfDataLoaded becomes true only
        // once the response has been applied, not when the request is sent.
        if (!udfDataLoaded)
        {
          String memberId = getPresenter().getMemberId();

          Integer noteSeq = getPresenter().getEventSeq();
          LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
          request.setUdfType(UDFType.EVENT);
          request.setEventType(EventType.BIRTH.getKey());
          request.setMemberId(memberId);
          request.setSequenceNumber(noteSeq);

          BusinessServiceFactory.getUseCaseService().execute(
              request,
              Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>()
              {
                @Override
                public void onSuccess(LoadUserDefinedFieldsResponse response)
                {
                  Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                  getPresenter().getModel().setUserDefinedFields(udfMap);
                  initializeUdfTab(udfMap);
                }

                @Override
                public void onError()
                {
                }
              }));
        }
        else if ( !udfTabInitialized )
        {
          Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
          initializeUdfTab(udfMap);
        }
      }
    });

    // add the UDF layout inside the tab
    udfTab.setPane(udfLayout);
    udfTab.setID(getAutomationID("birthEventudfTab"));

    return udfTab;
  }

  /**
   * Reads the current values of the user defined fields from the values manager.
   * 
   * @return a map from each UDF definition field of the model to its current value;
   *         empty when the model has no user defined fields
   */
  @Override
  public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
  {

    // The result is always a new map. Each field read back from the values manager is wrapped in a
    // new FieldValue. When the model holds no user defined fields, the result is empty rather than
    // null.
    MapBasedDTO mapBased = new MapBasedDTO();
    List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
    Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
    Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();

    // if there are no UDF this Map will be null
    if (udfMap != null)
    {
      // The keys of the model's map decide which fields are read, so only fields the model already
      // knows are returned.
      for (FieldDTO<?> field : udfMap.keySet())
      {
        fields.add(field);
      }

      ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager, idHelper, mapBased);

      for (FieldDTO<?> field : fields)
      {
        FieldValue value = new FieldValue();
        value.setValue(mapBased.getFieldValue(field.getName()));
        udfs.put(field, value);
      }
    }

    return udfs;
  }

  /**
   * Marks the user defined field data as loaded, so the tab handler will not request it again.
   */
  @Override
  public void setUserDefinedFields(final List<FieldDTO<?>> fields, final MapBasedDTO values)
  {
    ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
    valueManager.rememberValues();
    udfDataLoaded = true;
    setViewMode( _viewModeType );
  }


  /**
   * Builds the content of the user defined fields tab once. The form items are bound to
   * valueManager, so their values are later read back through getUserDefinedFields.
   */
  private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap)
  {
    if (udfMap != null && !udfMap.isEmpty())
    {
      List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
      MapBasedDTO values = new MapBasedDTO();
      for (FieldDTO<?> field : udfMap.keySet())
      {
        fields.add(field);
        // A field whose FieldValue is null still gets a form item, but no value is put into the
        // DTO for it.
        if ( udfMap.get(field) != null )
        {
          Serializable value = udfMap.get(field).getValue();
          values.setFieldValue(field.getName(), value);
        }
      }

      // The generated entry form lays the user defined fields out in 3 columns.
      UiLayout layout = new UiLayoutBuilder().buildEntryForm(
          "Additional Details", fields, 3);

      GwtFormBuilder layoutBuilder = new GwtFormBuilder( fields, layout, idHelper, valueManager);

      Layout detailsLayout = layoutBuilder.build();

      detailsLayout.setWidth100();
      detailsLayout.setAutoHeight();
      udfLayout.addMember(detailsLayout);
      
      udfTabInitialized = true;

      // udfTabInitialized is set before this call. setUserDefinedFields fills the values manager,
      // remembers those values as the baseline for later change checks, and then reapplies the
      // current view mode to the newly built items.
      setUserDefinedFields( fields, values);
    }
    else
    {
      // An empty or null map shows a notice instead of a form. Both flags are set here, so later
      // selections of the tab neither request again nor add a second label.
      Label noUdfLabel = new Label(
          TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Birth Events"));
      noUdfLabel.setAlign(Alignment.CENTER);
      udfLayout.addMember(noUdfLabel);
      udfLayout.setBackgroundColor("white");
      udfTabInitialized = true;
      udfDataLoaded = true;
    }
  }

  @Override
  public void setOutOfNetworkReasonList(ArrayList<LookupBaseDTO> outOfNetworkReasonList)
  {
    // Kept as given and returned unchanged by getOutOfNetworkReasonList.
    _outOfNetworkReasonList = outOfNetworkReasonList;
  }


  @Override
  public ArrayList<LookupBaseDTO> getOutOfNetworkReasonList()
  {
    return _outOfNetworkReasonList;
  }

}

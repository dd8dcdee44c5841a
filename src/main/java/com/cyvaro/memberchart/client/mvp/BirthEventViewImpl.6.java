package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * View for a birth event, laid out as event manager, birth event, related events and baby
 * sections. The presenter drives it through the BirthEventView methods, and this class only reads
 * and writes widget state.
 */
public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {
    
    /**
     * Holds the member forms that setDisableFormElements walks. A form that is not registered here
     * is not reached by that loop and must be added to formList instead.
     */
    private ValuesManager valueManager = new ValuesManager();
    
    private ComboBoxItem eventManagerNameItem;
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private StaticTextItem closeDateItem;
    private StaticTextItem closeReasonItem;
    private ComboBoxItem deliveryTypeItem;
    private TextItem birthCountTextItem;
    private TextItem gestationAgeTextItem;
    private ComboBoxItem lacerationTypeItem;
    private ComboBoxItem caesareanReasonItem;
    private ComboBoxItem userBirth5Item;
    private ComboBoxItem deliveryInformationStatusItem;
    private ComboBoxItem deliveryInformationStatusReasonItem;
    private CheckboxItem icuItem;
    private TextAreaWithCounterPanel userBirthNote3Item;
    private RelativeDateItem firstPrenatalVisitDateItem;
   
    private RelativeDateItem lastMenstrualDateItem;
    private RelativeDateItem EDCDateItem;
    private RelativeDateItem firstPostPartumDateItem;
    private ComboBoxItem prenatalCareItem;
    private ComboBoxItem userBirthCareItem;
    private SelectItem relatedPrentalEventItem;
    private RelativeDateItem authAdmissionDateItem;
    private TimeItem authAdmissionTimeItem;
    private RelativeDateItem dischargeDateItem;
    private TimeItem dischargeTimeItem;
    private TextItem lengthOfStayItem;
    private SelectItem relatedAdmissionItem;
    private ProviderSelectItem admittingProviderItem;
    private ProviderSelectItem deliveryProviderItem;
    private ProviderSelectItem obProviderItem;
    private TextAreaWithCounterPanel birthComments;
    
    private TextItem idItem;
    private EventManagementCaseSelectItem babyTabCaseItem;
    private ComboBoxItem genderSelectItem;
    private TextItem firstNameItem;
    private TextItem middleNameItem;
    private TextItem lastNameItem;
    private ProviderSelectItem pediatricProviderItem;
    private TextItem apgar1MinuteItem;
    private TextAreaWithCounterPanel userBirthNote1Item;
    private TextItem apgar5MinuteItem;
    private RelativeDateItem dateofBirthDateItem;
    private TimeItem timeofBirthTimeItem;
    private TextItem weightItem;
    private SelectItem measureItem;
    private TextItem birthOrder1Item;
    private ComboBoxItem birthTypeItem;
    private ComboBoxItem careLevelItem;
    private ComboBoxItem userBirth2Item;
    private ComboBoxItem feedingTypeItem;
    private TextItem billiRubinLevelItem;
    private ComboBoxItem userBirth3Item;
    
    private TextAreaWithCounterPanel userBirthNote2Item;
    private ComboBoxItem userBirth4Item;
    
    /**
     * The original and new event manager id and name are kept only here. The view never derives
     * them from the name item, so they stay null until the presenter sets them.
     */
    private Integer originalEventManagerId = null;
    
    private String originalEventManagerName = null;
    
    private Integer newEventManagerId = null;
    
    private String newEventManagerName = null;
    
    private final ArrayList<DynamicForm> formList = new ArrayList<>();
    
    
    /*
        Enables or disables all of the form elements at once, so that the
        state change methods can share this behaviour.
    */
    private void setDisableFormElements(boolean disable) {
        // The id field is always disabled.
        this.idItem.setDisabled(true);

        // Every field of every managed form is toggled, including idItem. The explicit
        // setDisabled(true) above the loop is therefore overridden when disable is false. To keep
        // the id locked in both states, it has to be set after this loop.
        for (final DynamicForm form : valueManager.getMembers()) {
            for(int i = 0; i < form.getFields().length; i++) {
                final FormItem item = form.getFields()[i];
                
                item.setDisabled(disable);
            }
        }
        
        // These items are toggled one by one after the form loop. Composite widgets such as the
        // text-area panels, time items and provider selects can sit outside the managed forms, and
        // the loop would miss them. Some of these calls can repeat a field the loop already set,
        // which does no harm because the value is the same.
        eventManagerCaseItem.setDisabled(disable);
        birthCountTextItem.setDisabled(disable);
        gestationAgeTextItem.setDisabled(disable);
        icuItem.setDisabled(disable);
        userBirthNote3Item.setDisabled(disable);
        authAdmissionTimeItem.setDisabled(disable);
        dischargeTimeItem.setDisabled(disable);
        lengthOfStayItem.setDisabled(disable);
        admittingProviderItem.setDisabled(disable);
        deliveryProviderItem.setDisabled(disable);
        obProviderItem.setDisabled(disable);
        pediatricProviderItem.setDisabled(disable);
        birthComments.setDisabled(disable);
        firstNameItem.setDisabled(disable);
        middleNameItem.setDisabled(disable);
        lastNameItem.setDisabled(disable);
        babyTabCaseItem.setDisabled(disable);
        apgar1MinuteItem.setDisabled(disable);
        userBirthNote1Item.setDisabled(disable);
        apgar5MinuteItem.setDisabled(disable);
        timeofBirthTimeItem.setDisabled(disable);
        weightItem.setDisabled(disable);
        birthOrder1Item.setDisabled(disable);
        billiRubinLevelItem.setDisabled(disable);
        userBirthNote2Item.setDisabled(disable);
        // closeDateItem and the combo boxes are not listed here. They only change state through
        // the managed-form loop above.
        closeReasonItem.setDisabled(disable);
        
        // Select items also get their empty state updated.
        setSelectItemEmptyState(eventManagerCaseItem, disable);
        // The same flag drives the empty state of these select items, so their look follows their
        // disabled state.
        setSelectItemEmptyState(relatedPrentalEventItem, disable);
        setSelectItemEmptyState(relatedAdmissionItem, disable);
        setSelectItemEmptyState(babyTabCaseItem, disable);
        setSelectItemEmptyState(measureItem, disable);
        
        // Forms in formList are disabled as whole forms, not item by item. This reaches forms that
        // are not members of valueManager.
        for(DynamicForm form : formList) {
            form.setDisabled(disable);
        }
        
    }
    
    @Override
    public void setUserBirth3ItemValues(LinkedHashMap<String, String> birth3Data) {
        // The map keeps insertion order, so the options show in the order the caller built them.
        // The map replaces any options that were set before.
        userBirth3Item.setValueMap(birth3Data);
    }
    
    /**
     * Sets the event manager name item to the value provided.
     *
     * @param ccmsId The CCMS id of the event manager.
     */
    @Override
    public void setEventManagerNameItemValue(final String ccmsId) {
        // The stored value is the CCMS id. The readable name comes from
        // getEventManagerNameItemDisplayValue.
        eventManagerNameItem.setValue(ccmsId);
    }
    
    @Override
    public void addEventManagerNameChangedHandler(final ChangedHandler handler) {
        // addEventManagerNameItemChangedHandler does the same thing. Each call adds one more
        // handler, so registering through both methods fires the handler twice on each change.
        eventManagerNameItem.addChangedHandler(handler);
    }
    
    @Override
    public void addEventManagerNameBlurHandler(final BlurHandler handler) {
        eventManagerNameItem.addBlurHandler(handler);
    }
    
    @Override
    public void setEventManagerNameValidators() {
        // The name becomes required once the status item has a value. Each call adds the validator
        // again, so this should run once per view.
        ValidationHelper.addValidators(eventManagerNameItem, new RequireFormValueIfOtherFormValueExistsValidator(eventManagerStatusItem));
    }
    
    @Override
    public String getEventManagerNameItemValue() {
        // This returns the raw value, which is the CCMS id, not the name the user sees.
        return eventManagerNameItem.getValueAsString();
    }
    
    @Override
    public void addEventManagerNameItemChangedHandler(final ChangedHandler handler) {
        eventManagerNameItem.addChangedHandler(handler);
    }
    
    @Override
    public String getEventManagerNameItemDisplayValue() {
        // This is the same as getEventManagerNameDisplayValue.
        return eventManagerNameItem.getDisplayValue();
    }
    
    @Override
    public void setEventManagerNameItemFocus() {
        eventManagerNameItem.focusInItem();
    }
    
    @Override
    public Integer getOriginalEventManagerId() {
        return originalEventManagerId;
    }
    
    @Override
    public void setOriginalEventManagerId(final Integer originalEventManagerId) {
        this.originalEventManagerId = originalEventManagerId;
    }

    @Override
    public String getOriginalEventManagerName() {
        return originalEventManagerName;
    }
    
    @Override
    public void setOriginalEventManagerName(final String originalEventManagerName) {
        this.originalEventManagerName = originalEventManagerName;
    }
    
    @Override
    public Integer getNewEventManagerId() {
        return newEventManagerId;
    }
    
    @Override
    public void setNewEventManagerId(final Integer newEventManagerId) {
        this.newEventManagerId = newEventManagerId;
    }
    
    @Override
    public String getNewEventManagerName() {
        return newEventManagerName;
    }
    
    @Override
    public void setNewEventManagerName(final String newEventManagerName) {
        this.newEventManagerName = newEventManagerName;
    }
    
    @Override
    public String getEventManagerNameDisplayValue() {
        return eventManagerNameItem.getDisplayValue();
    }

    @Override
    public void addEventCaseChangedHandler(ChangedHandler handler) {
        eventManagerCaseItem.addChangedHandler(handler);
    }

    @Override
    public void addEventStatusChangedHandler(ChangedHandler handler) {
        // The handler goes on deliveryInformationStatusItem, even though the method name says
        // event status.
        deliveryInformationStatusItem.addChangedHandler(handler);
    }
    
    @Override
    public void addEventWeightMeasureChangedHandler(ChangedHandler handler) {
        measureItem.addChangedHandler(handler);
    }
    
    @Override
    public void enableAuthorizationStatusReasonItem() {
        // There is no matching disable method here. The item only goes back to disabled through
        // setDisableFormElements.
        deliveryInformationStatusReasonItem.setDisabled(false);
    }
    
    @Override
    public void clearAuthorizationStatusReasonItem() { 
        // The value is cleared but the item stays enabled.
        deliveryInformationStatusReasonItem.clearValue();
    }

    @Override
    public void addDeliveryTypeItem(ChangedHandler handler) {
        // The handler is added to deliveryTypeItem. Nothing new is created, whatever the method
        // name suggests.
        deliveryTypeItem.addChangedHandler(handler);
    }

    @Override
    public void enableCaesareanReasonItem() {
        // The caesarean reason is enabled and disabled on its own, apart from the bulk disable. A
        // later setDisableFormElements(false) re-enables it, so the presenter has to disable it
        // again if needed.
        caesareanReasonItem.setDisabled(false);
    }
    
    @Override
    public void disableCaesareanReasonItem() {
        caesareanReasonItem.setDisabled(true);
    }

    @Override
    public String getDeliveryTypeItemDisplayValue() {
        // This returns the display text, not the stored value. Any check against it has to match
        // labels.
        return deliveryTypeItem.getDisplayValue();
    }

    @Override
    public void clearCaesareanReasonItemValue() {
        caesareanReasonItem.clearValue();
    }
    
    @Override
    public String getId() {
        return idItem.getValueAsString();
    }

    @Override
    public void setId(String temporaryMemberId) {
        // The id item holds a temporary member id. It is a plain text item, so the value is not
        // checked.
        idItem.setValue(temporaryMemberId);
    }
    
    /*
        Marks each field in the given list of required fields as required.
    */
    @Override
    public void setRequiredFields(final ArrayList<RequiredFieldDTO> requiredFieldList) {
        
        // Make sure the UI field map is initialized before fields are looked up.
        initializeUiFieldMap();
        
        // Each DTO is looked up in the field map built above. Duplicates just mark the same field
        // required again, and an empty list changes nothing.
        for(final RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
            setRequiredField(requiredFieldDTO);
        }
    }
    
    @Override
    public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> requiredFieldList) {
        
        // The list passed in is changed: the close reason is appended on every call. Reusing one
        // list across calls piles up duplicate entries.
        final RequiredFieldDTO newRequiredFieldDTO = new RequiredFieldDTO();
        // Only the column name is set on the new entry. The base class must be able to resolve a
        // field without a section name.
        newRequiredFieldDTO.setFieldName(BirthEventView.CONTROL.CLOSE_REASON.getColumnName());
        requiredFieldList.add(newRequiredFieldDTO);
       
        super.setRequiredFieldsAtClosing(requiredFieldList);
    }
    
    
    // Maps each control's section and column name to its UI field.
    @Override
    protected void initializeUiFieldMap() {

        // The guard makes this method idempotent. setRequiredFields can call it any number of
        // times, and each key gets mapped only once.
        if (!isUiFieldMapInitialized()) {
            
            // Event manager tab
            addUiFieldToMap(BirthEventView.CONTROL.EVENT_MANAGER_NAME.getSectionName(), BirthEventView.CONTROL.EVENT_MANAGER_NAME.getColumnName(), this.eventManagerNameItem);
            addUiFieldToMap(BirthEventView.CONTROL.EVENT_MANAGEMENT_STATUS.getSectionName(), BirthEventView.CONTROL.EVENT_MANAGEMENT_STATUS.getColumnName(), this.eventManagerStatusItem);
            addUiFieldToMap(BirthEventView.CONTROL.EVENT_MANAGEMENT_CASE.getSectionName(), BirthEventView.CONTROL.EVENT_MANAGEMENT_CASE.getColumnName(), this.eventManagerCaseItem);
            addUiFieldToMap(BirthEventView.CONTROL.CLOSE_DATE.getSectionName(), BirthEventView.CONTROL.CLOSE_DATE.getColumnName(), this.closeDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.CLOSE_REASON.getSectionName(), BirthEventView.CONTROL.CLOSE_REASON.getColumnName(), this.closeReasonItem);
            // The close-window entry maps to the whole close event window, not to a form item.
            addUiFieldToMap(BirthEventView.CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getSectionName(), BirthEventView.CONTROL.CLOSE_REASON_IN_CLOSE_WINDOW.getColumnName(), this.getCloseEventWindow());
            
            // Birth Event Tab
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_TYPE.getSectionName(), BirthEventView.CONTROL.DELIVERY_TYPE.getColumnName(), this.deliveryTypeItem);
            addUiFieldToMap(BirthEventView.CONTROL.BIRTH_COUNT_TEXT.getSectionName(), BirthEventView.CONTROL.BIRTH_COUNT_TEXT.getColumnName(), this.birthCountTextItem);
            addUiFieldToMap(BirthEventView.CONTROL.GESTATION_AGE_TEXT.getSectionName(), BirthEventView.CONTROL.GESTATION_AGE_TEXT.getColumnName(), this.gestationAgeTextItem);
            addUiFieldToMap(BirthEventView.CONTROL.LACERATION_TYPE.getSectionName(), BirthEventView.CONTROL.LACERATION_TYPE.getColumnName(), this.lacerationTypeItem);
            addUiFieldToMap(BirthEventView.CONTROL.CAESAREAN_REASON.getSectionName(), BirthEventView.CONTROL.CAESAREAN_REASON.getColumnName(), this.caesareanReasonItem);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_5.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_5.getColumnName(), this.userBirth5Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_NOTE3.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_NOTE3.getColumnName(), this.userBirthNote3Item);
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS.getSectionName(), BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS.getColumnName(), this.deliveryInformationStatusItem);
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS_REASON.getSectionName(), BirthEventView.CONTROL.DELIVERY_INFORMATION_STATUS_REASON.getColumnName(), this.deliveryInformationStatusReasonItem);
            addUiFieldToMap(BirthEventView.CONTROL.ICU.getSectionName(), BirthEventView.CONTROL.ICU.getColumnName(), this.icuItem);
            
            // Related Events Tab
            addUiFieldToMap(BirthEventView.CONTROL.FIRST_PRENATAL_VISIT_DATE.getSectionName(), BirthEventView.CONTROL.FIRST_PRENATAL_VISIT_DATE.getColumnName(), this.firstPrenatalVisitDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.PRENATAL_CARE.getSectionName(), BirthEventView.CONTROL.PRENATAL_CARE.getColumnName(), this.prenatalCareItem);
            addUiFieldToMap(BirthEventView.CONTROL.FIRST_POST_PARTUM_VISIT_DATE.getSectionName(), BirthEventView.CONTROL.FIRST_POST_PARTUM_VISIT_DATE.getColumnName(), this.firstPostPartumDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.LAST_MENSTRUAL_DATE.getSectionName(), BirthEventView.CONTROL.LAST_MENSTRUAL_DATE.getColumnName(), this.lastMenstrualDateItem);
     
           
            addUiFieldToMap(BirthEventView.CONTROL.EDC_DATE.getSectionName(), BirthEventView.CONTROL.EDC_DATE.getColumnName(), this.EDCDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.RELATED_PRENATAL_EVENT.getSectionName(), BirthEventView.CONTROL.RELATED_PRENATAL_EVENT.getColumnName(), this.relatedPrentalEventItem);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_CARE.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_CARE.getColumnName(), this.userBirthCareItem);
           
            addUiFieldToMap(BirthEventView.CONTROL.AUTH_ADMISSION_DATE.getSectionName(), BirthEventView.CONTROL.AUTH_ADMISSION_DATE.getColumnName(), this.authAdmissionDateItem);
            addUiFieldToMap(BirthEventView.CONTROL.ADMITTING_PROVIDER.getSectionName(), BirthEventView.CONTROL.ADMITTING_PROVIDER.getColumnName(), this.admittingProviderItem);

            addUiFieldToMap(BirthEventView.CONTROL.DISCHARGE_DATE.getSectionName(), BirthEventView.CONTROL.DISCHARGE_DATE.getColumnName(), this.dischargeDateItem);
            
            addUiFieldToMap(BirthEventView.CONTROL.DELIVERY_PROVIDER.getSectionName(), BirthEventView.CONTROL.DELIVERY_PROVIDER.getColumnName(), this.deliveryProviderItem);
            addUiFieldToMap(BirthEventView.CONTROL.OB_PROVIDER.getSectionName(), BirthEventView.CONTROL.OB_PROVIDER.getColumnName(), this.obProviderItem);
           
           
            // The time items and relatedAdmissionItem have no map entry. A required-field DTO that
            // names them cannot be resolved through this map.
            addUiFieldToMap(BirthEventView.CONTROL.LENGTH_OF_STAY.getSectionName(), BirthEventView.CONTROL.LENGTH_OF_STAY.getColumnName(), this.lengthOfStayItem);
            
            
            // Baby Tab
            addUiFieldToMap(BirthEventView.CONTROL.FIRST_NAME.getSectionName(), BirthEventView.CONTROL.FIRST_NAME.getColumnName(), this.firstNameItem);
            addUiFieldToMap(BirthEventView.CONTROL.MIDDLE_NAME.getSectionName(), BirthEventView.CONTROL.MIDDLE_NAME.getColumnName(), this.middleNameItem);
            addUiFieldToMap(BirthEventView.CONTROL.LAST_NAME.getSectionName(), BirthEventView.CONTROL.LAST_NAME.getColumnName(), this.lastNameItem);
           
            // The id field is mapped even though it is kept disabled. Marking it required does not
            // make it editable.
            addUiFieldToMap(BirthEventView.CONTROL.ID.getSectionName(), BirthEventView.CONTROL.ID.getColumnName(), this.idItem);
            addUiFieldToMap(BirthEventView.CONTROL.BABY_SEX.getSectionName(), BirthEventView.CONTROL.BABY_SEX.getColumnName(), this.genderSelectItem);
            addUiFieldToMap(BirthEventView.CONTROL.DATE_OF_BIRTH_DATE.getSectionName(), BirthEventView.CONTROL.DATE_OF_BIRTH_DATE.getColumnName(), this.dateofBirthDateItem);
           
            addUiFieldToMap(BirthEventView.CONTROL.BIRTH_ORDER_1.getSectionName(), BirthEventView.CONTROL.BIRTH_ORDER_1.getColumnName(), this.birthOrder1Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_2.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_2.getColumnName(), this.userBirth2Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_3.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_3.getColumnName(), this.userBirth3Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_4.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_4.getColumnName(), this.userBirth4Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_NOTE_1.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_NOTE_1.getColumnName(), this.userBirthNote1Item);
            addUiFieldToMap(BirthEventView.CONTROL.USER_BIRTH_NOTE_2.getSectionName(), BirthEventView.CONTROL.USER_BIRTH_NOTE_2.getColumnName(), this.userBirthNote2Item);
            addUiFieldToMap(BirthEventView.CONTROL.APGAR_1_MINUTE.getSectionName(), BirthEventView.CONTROL.APGAR_1_MINUTE.getColumnName(), this.apgar1MinuteItem);
            addUiFieldToMap(BirthEventView.CONTROL.APGAR_5_MINUTE.getSectionName(), BirthEventView.CONTROL.APGAR_5_MINUTE.getColumnName(), this.apgar5MinuteItem);
            addUiFieldToMap(BirthEventView.CONTROL.CARE_LEVEL.getSectionName(), BirthEventView.CONTROL.CARE_LEVEL.getColumnName(), this.careLevelItem);
            addUiFieldToMap(BirthEventView.CONTROL.PEDIATRIC_PROVIDER.getSectionName(), BirthEventView.CONTROL.PEDIATRIC_PROVIDER.getColumnName(), this.pediatricProviderItem);
            addUiFieldToMap(BirthEventView.CONTROL.BILLI_RUBIN_LEVEL.getSectionName(), BirthEventView.CONTROL.BILLI_RUBIN_LEVEL.getColumnName(), this.billiRubinLevelItem);
            addUiFieldToMap(BirthEventView.CONTROL.BIRTH_TYPE.getSectionName(), BirthEventView.CONTROL.BIRTH_TYPE.getColumnName(), this.birthTypeItem);
            addUiFieldToMap(BirthEventView.CONTROL.FEEDING_TYPE.getSectionName(), BirthEventView.CONTROL.FEEDING_TYPE.getColumnName(), this.feedingTypeItem);
             addUiFieldToMap(BirthEventView.CONTROL.WEIGHT.getSectionName(), BirthEventView.CONTROL.WEIGHT.getColumnName(), this.weightItem);
           
            addUiFieldToMap(BirthEventView.CONTROL.MEASURE.getSectionName(), BirthEventView.CONTROL.MEASURE.getColumnName(), this.measureItem);
            
            // This is the baby section's case selector. It is a different item from
            // eventManagerCaseItem, which is mapped under EVENT_MANAGEMENT_CASE.
            addUiFieldToMap(BirthEventView.CONTROL.CASE.getSectionName(), BirthEventView.CONTROL.CASE.getColumnName(), this.babyTabCaseItem);
        }
    }
    
}

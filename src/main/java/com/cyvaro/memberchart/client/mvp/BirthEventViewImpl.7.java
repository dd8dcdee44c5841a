package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.handler.CancelManagerChangeHandler;
import com.cyvaro.memberchart.client.handler.ContinueManagerChangeHandler;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.cyvaro.memberchart.client.widget.EventManagementCaseSelectItem;
import com.cyvaro.memberchart.client.widget.ManagerTransferWindow;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * View for a birth event, with mother and delivery fields plus a second tab of baby fields. The
 * presenter reads and writes each field through the plain String, Date or Boolean accessors below,
 * so it never touches the SmartGWT items directly.
 */
public class BirthEventViewImpl extends AbstractView<BirthEventPresenter> implements BirthEventView, CreateTabView {

    // Validation
    private ValuesManager valueManager = new ValuesManager();
    private ErrorMessagesPanel errorMessagePanel;

    // Data fields
    private ComboBoxItem eventManagerStatusItem;
    private EventManagementCaseSelectItem eventManagerCaseItem;
    private ComboBoxItem deliveryTypeItem;
    private TextItem birthCountTextItem;
    private TextItem gestationAgeTextItem;
    private ComboBoxItem lacerationTypeItem;
    private ComboBoxItem caesareanReasonItem;
    private ComboBoxItem userBirth5Item;
    private ComboBoxItem deliveryInformationStatusItem;
    private ComboBoxItem deliveryInformationStatusReasonItem;
    private CheckboxItem icuItem;
    private TextItem recordedDateTextItem;
    private TextAreaWithCounterPanel userBirthNote3Item;
    private RelativeDateItem firstPrenatalVisitDateItem;
    private RelativeDateItem lastMenstrualDateItem;
    private RelativeDateItem EDCDateItem;
    private RelativeDateItem firstPostPartumDateItem;
    private ComboBoxItem prenatalCareItem;
    private ComboBoxItem userBirthCareItem;
    private SelectItem relatedPrentalEventItem;
    private RelativeDateItem authAdmissionDateItem;

    // Data fields on second tab
    private TextAreaWithCounterPanel birthComments;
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
    /**
     * This holds the weight in grams alongside the displayed weight and its unit in measureItem.
     */
    private TextItem weightGramsHiddenItem;
    private SelectItem measureItem;
    private TextItem birthOrder1Item;
    private TextItem birthOrder2Item;
    private ComboBoxItem birthTypeItem;
    private ComboBoxItem careLevelItem;
    private ComboBoxItem userBirth2Item;
    private ComboBoxItem feedingTypeItem;
    private TextItem billiRubinLevelItem;
    private ComboBoxItem userBirth3Item;
    private TextAreaWithCounterPanel userBirthNote2Item;
    private ComboBoxItem userBirth4Item;

    // Flag to determine if reminders are being transferred
    private boolean transferReminders = false;

    /**
     * This is null whenever no transfer confirmation is in progress.
     */
    private ManagerTransferWindow eventManagerTransferWindow;

    /**
     * These hold the pending manager choice while a transfer is being confirmed. The cancel path
     * sets both back to null.
     */
    private Integer newEventManagerId = null;
    private String newEventManagerName = null;

    /**
     * Every form whose fields take part in validate() must be in this list, because
     * ValidationHelper.validateFormList only sees these forms.
     */
    private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();

    // ////////// Validation methods

    // Shows the given error messages in the error panel.
    @Override
    public void setErrorMessages(ArrayList<String> messages) {
        errorMessagePanel.setErrorMessages(messages);
    }

    // Validates the fields of this view
    @Override
    public ArrayList<String> validate() {
        // Form-level validation runs first. Its result is the list that every later step appends
        // to.
        ArrayList<String> messageList = ValidationHelper.validateFormList(formList);

        // Text areas are validatable fields that we'd like to handle separately. We'll stick them into
        // the big list at this point.
        ValidationHelper.validateValidatable(messageList, userBirthNote1Item);
        ValidationHelper.validateValidatable(messageList, userBirthNote2Item);
        ValidationHelper.validateValidatable(messageList, userBirthNote3Item);

        // Validate every field that has been modified.
        @SuppressWarnings("javadoc")
        Map oldValues = valueManager.getChangedValues();
        // Because of the && short-circuit, once one changed field fails, validate() is not called
        // on the remaining changed fields in this loop.
        boolean isValid = true;
        // Only fields reported as changed by the values manager are checked here. An untouched
        // field is checked only by the form-level validation above.
        for (Object field : oldValues.keySet()) {
            isValid = isValid && valueManager.getItem((String) field).validate();
        }

        // Iterate over the values manager for any errors reported on fields
        @SuppressWarnings("javadoc")
        Map errors = valueManager.getErrors();
        // getErrors may return null when no errors are recorded. In that case only the messages
        // gathered so far are reported.
        if (errors != null) {
            for (Object obj : errors.entrySet()) {
                final Map.Entry entry = (Map.Entry) obj;
                final String field = (String) entry.getKey();
                // The field name is the fallback label when the values manager has no item for
                // that key.
                String title = field;
                FormItem item = valueManager.getItem(field);
                if (item != null) {
                    title = item.getTitle();
                }
                Object fieldErrs = entry.getValue();
                // An error entry may be a single String or a List of messages. Each List element
                // gets its own line, for example two errors on "Weight" become "Weight: a" and
                // "Weight: b". Any other non-null value is converted with String.valueOf, and null
                // entries add nothing.
                if (fieldErrs instanceof String) {
                    messageList.add(title + ": " + (String) fieldErrs);
                } else if (fieldErrs instanceof List) {
                    for (Object err : (List<?>) fieldErrs) {
                        messageList.add(title + ": " + String.valueOf(err));
                    }
                } else if (fieldErrs != null) {
                    messageList.add(title + ": " + String.valueOf(fieldErrs));
                }

            }
        }

        // Actually report the errors, which will make them visible to the user
        setErrorMessages(messageList);

        // The list is shown in the panel and returned even when it is empty, so callers can treat
        // an empty result as valid.
        return messageList;
    }

    // ///////////Getters and setters

    @Override
    public String getEventManagerStatusItemValue() {
        return eventManagerStatusItem.getValueAsString();
    }

    @Override
    public void setEventManagerStatusItemValue(String eventManagerStatusItem) {
        this.eventManagerStatusItem.setValue(eventManagerStatusItem);
    }

    @Override
    public boolean getWhetherToTransferReminders() {
        return transferReminders;
    }

    @Override
    public void setWhetherToTransferReminders(boolean transfer) {
        this.transferReminders = transfer;
    }

    // ///////////Manager Name related methods

    // Does the rest of the persistence once the manager transfer has been confirmed.
    @Override
    public void saveBirthEventAfterTransferOfManager() {
        // Both values must be read from the transfer window before
        // destroyEventManagerTransferWindow below sets it to null. After that, this method would
        // throw.
        setReminderSubject(eventManagerTransferWindow.getReminderSubjectValue());
        setWhetherToTransferReminders(eventManagerTransferWindow.getWhetherToTransferReminders());
        // The persister receives this view, so it reads the reminder subject and the transfer flag
        // that were set on the two lines above. Those setters must stay before this call.
        BirthPersister birthPersister = new BirthPersister(this, getPresenter());
        birthPersister.persistPostTransferOfManager();
        // Back to view mode
        setViewMode(ViewModeType.VIEW);
        // Clean up the transfer window instance
        destroyEventManagerTransferWindow();
    }

    @Override
    /**
     * Shows the event manager transfer window, creating it if needed.
     */
    public void showEventManagerTransferWindow() {
        // The window is built once and then reused while it exists. Its manager name, member id
        // and event sequence are fixed at creation, so a later change shows up only after
        // destroyEventManagerTransferWindow has cleared it.
        if (eventManagerTransferWindow == null) {
            eventManagerTransferWindow =
                    new ManagerTransferWindow(EventType.BIRTH, getEventManagerNameDisplayValue());
            eventManagerTransferWindow.setContinueButtonClickHandler(new ContinueManagerChangeHandler(this,
                    getPresenter().getMemberId(), getPresenter().getEventSeq()));
            eventManagerTransferWindow.setCancelButtonClickHandler(new CancelManagerChangeHandler(this));
        }
        eventManagerTransferWindow.show();
        // The audit entry is written on every show, not only when the window is first created.
        NavigationAuditHelper.logNavigationAudit(getPresenter().getMemberId(),
                "Opened " + TerminologyHelper.adjustForTerminology("Transfer Event Confirmation") + " window");
    }

    @Override
    /**
     * Cancels the manager change, which means resetting the select item to the original manager
     * and staying in edit mode for this event.
     */
    public void cancelTransferOfManager() {
        // The window is removed first, so the edit form is left as the only thing the user
        // interacts with.
        destroyEventManagerTransferWindow();
        // Reset display back to previous manager
        this.getEventManagerName().setValue(getOriginalEventManagerId());
        // Clear manager id and display values for next time
        newEventManagerId = null;
        newEventManagerName = null;
        // Go back to edit mode
        setViewMode(ViewModeType.EDIT);
        // This runs after switching to edit mode, which puts focus back on the item that was just
        // reset.
        this.getEventManagerName().focusInItem();
    }

    // Cleans up the event manager transfer window
    private void destroyEventManagerTransferWindow() {
        // The window must exist here, or this throws a NullPointerException. Both callers run only
        // after showEventManagerTransferWindow has created it.
        eventManagerTransferWindow.destroy();
        // Clearing the field makes the next showEventManagerTransferWindow build a fresh window,
        // which picks up the current manager name and event sequence.
        eventManagerTransferWindow = null;
    }

    // ///////////Manager Case related methods

    @Override
    public String getEventManagerCaseItemValue() {
        return eventManagerCaseItem.getValueAsString();
    }

    @Override
    public void refreshEventManagementCaseList() {

        // Refetch the event manager case list
        eventManagerCaseItem.fetchData();

        // refetch the case list on the baby tab as well
        babyTabCaseItem.fetchData();

    }

    @Override
    public void setEventManagerCaseItemValue(String eventManagerCaseItem) {
        this.eventManagerCaseItem.setValue(eventManagerCaseItem);
    }

    @Override
    public String getUserBirthNote3ItemValue() {
        return userBirthNote3Item.getValue();
    }

    @Override
    public void setUserBirthNote3ItemValue(String userBirthNote3Item) {
        this.userBirthNote3Item.setValue(userBirthNote3Item);
    }

    @Override
    public String getUserBirthNote1ItemValue() {
        return userBirthNote1Item.getValue();
    }

    @Override
    public void setUserBirthNote1ItemValue(String userBirthNote1Item) {
        this.userBirthNote1Item.setValue(userBirthNote1Item);
    }

    @Override
    public String getUserBirthNote2ItemValue() {
        return userBirthNote2Item.getValue();
    }

    @Override
    public void setUserBirthNote2ItemValue(String userBirthNote2Item) {
        this.userBirthNote2Item.setValue(userBirthNote2Item);
    }

    @Override

    public String getCaseItemValue() {
        return babyTabCaseItem.getValueAsString();
    }

    @Override
    public void setCaseItemValue(String caseItem) {
        this.babyTabCaseItem.setValue(caseItem);
    }

    @Override
    public String getFirstNameItemValue() {
        return firstNameItem.getValueAsString();
    }

    @Override
    public void setFirstNameItemValue(String firstNameItem) {
        this.firstNameItem.setValue(firstNameItem);
    }

    @Override
    public String getMiddleNameItemValue() {
        return middleNameItem.getValueAsString();
    }

    @Override
    public void setMiddleNameItemValue(String middleNameItem) {
        this.middleNameItem.setValue(middleNameItem);
    }

    @Override
    public String getLastNameItemValue() {
        return lastNameItem.getValueAsString();
    }

    @Override
    public void setLastNameItemValue(String lastNameItem) {
        this.lastNameItem.setValue(lastNameItem);
    }

    @Override
    public String getPediatricProviderItemId() {
        return pediatricProviderItem.getProviderId();
    }

    @Override
    public void setPediatricProviderItem(String pediatricProviderItem) {
        // The value arrives as one piped description string. The provider item splits it, and the
        // id and address sequence are then read back separately through the two getters around
        // this one.
        this.pediatricProviderItem.setProviderFromPipedDescription(pediatricProviderItem);
    }

    @Override
    public String getPediatricProviderItemAddrSeq() {
        return pediatricProviderItem.getProviderAddressSeq();
    }

    @Override
    public String getApgar1MinuteItem() {
        return apgar1MinuteItem.getValueAsString();
    }

    @Override
    public void setApgar1MinuteItem(String apgar1MinuteItem) {
        this.apgar1MinuteItem.setValue(apgar1MinuteItem);
    }

    @Override
    public String getApgar5MinuteItem() {
        return apgar5MinuteItem.getValueAsString();
    }

    @Override
    public void setApgar5MinuteItem(String apgar5MinuteItem) {
        this.apgar5MinuteItem.setValue(apgar5MinuteItem);
    }

    @Override
    public Date getDateofBirthDateItemValue() {
        // Relative date items can hold an expression instead of a date, so CalendarUtil resolves
        // the value to a Date.
        return CalendarUtil.getRelativeDateItemValue(dateofBirthDateItem);
    }

    @Override
    public String getDateofBirthDateItemString() {
        // This returns the display string, which is used where the typed text is needed rather
        // than a resolved Date.
        return dateofBirthDateItem.getDisplayValue();
    }

    @Override
    public String getDateofBirthDateItemTitle() {
        return dateofBirthDateItem.getTitle();
    }

    @Override
    public void setDateofBirthDateItemValue(Date dateofBirthDateItem) {
        this.dateofBirthDateItem.setValue(dateofBirthDateItem);
    }

    @Override
    public String getTimeofBirthTimeItemValue() {
        // This returns the displayed text rather than the stored value, so the caller gets the
        // time as the user sees it.
        return timeofBirthTimeItem.getDisplayValue();
    }

    @Override
    public void setTimeofBirthTimeItemValue(String timeofBirthTimeItem) {
        this.timeofBirthTimeItem.setValue(timeofBirthTimeItem);
    }

    @Override
    public void addTimeofBirthTimeItemBlurHandler(BlurHandler handler) {
        timeofBirthTimeItem.addBlurHandler(handler);
    }

    @Override
    public String getWeightItemValue() {
        // This returns the display text, so it matches what the user typed in the currently
        // selected unit.
        return weightItem.getDisplayValue();
    }

    @Override
    public void setWeightItemValue(String weightItem) {
        this.weightItem.setValue(weightItem);
    }

    @Override
    public String getWeightGramsHiddenItemValue() {
        return weightGramsHiddenItem.getDisplayValue();
    }

    @Override
    public void setWeightGramsHiddenItemValue(String weightGramsHiddenItem) {
        this.weightGramsHiddenItem.setValue(weightGramsHiddenItem);
    }

    @Override
    public String getMeasureItemValue() {
        // This returns the shown label of the unit, not an underlying option key.
        return measureItem.getDisplayValue();
    }

    @Override
    public void setMeasureItemValue(String measureItem) {
        this.measureItem.setValue(measureItem);
    }

    @Override
    public String getBirthCountTextItemValue() {
        return birthCountTextItem.getValueAsString();
    }

    @Override
    public TextItem getBirthCountTextItem() {
        // The item itself is exposed, unlike the other accessors, so the caller can work with the
        // field directly and not only with its value.
        return birthCountTextItem;
    }

    @Override
    public void setBirthCountTextItemValue(String birthCountTextItem) {
        this.birthCountTextItem.setValue(birthCountTextItem);
    }

    @Override
    public String getBirthCommentsValue() {
        return birthComments.getValue();
    }

    @Override
    public void setBirthCommentsValue(String birthComments) {
        this.birthComments.setValue(birthComments);
    }

    @Override
    public String getBirthOrder1ItemValue() {
        return birthOrder1Item.getValueAsString();
    }

    @Override
    public void setBirthOrder1ItemValue(String birthOrder1Item) {
        this.birthOrder1Item.setValue(birthOrder1Item);
    }

    @Override
    public String getBirthOrder2ItemValue() {
        return birthOrder2Item.getValueAsString();
    }

    @Override
    public void setBirthOrder2ItemValue(String birthOrder2Item) {
        this.birthOrder2Item.setValue(birthOrder2Item);
    }

    @Override
    public String getBilliRubinLevelItemValue() {
        return billiRubinLevelItem.getValueAsString();
    }

    @Override
    public void setBilliRubinLevelItemValue(String billiRubinLevelItem) {
        this.billiRubinLevelItem.setValue(billiRubinLevelItem);
    }

    @Override
    public String getUserBirth5ItemValue() {
        return userBirth5Item.getValueAsString();
    }

    @Override
    public void setUserBirth5ItemValue(String userBirth5Item) {
        this.userBirth5Item.setValue(userBirth5Item);
    }

    @Override
    public String getUserBirth2ItemValue() {
        return userBirth2Item.getValueAsString();
    }

    @Override
    public void setUserBirth2ItemValue(String userBirth2Item) {
        this.userBirth2Item.setValue(userBirth2Item);
    }

    @Override
    public String getUserBirth3ItemValue() {
        return userBirth3Item.getValueAsString();
    }

    @Override
    public void setUserBirth3ItemValue(String userBirth3Item) {
        this.userBirth3Item.setValue(userBirth3Item);
    }

    @Override
    public String getUserBirth4ItemValue() {
        return userBirth4Item.getValueAsString();
    }

    @Override
    public void setUserBirth4ItemValue(String userBirth4Item) {
        this.userBirth4Item.setValue(userBirth4Item);
    }

    @Override
    public String getBirthTypeItemValue() {
        return birthTypeItem.getValueAsString();
    }

    @Override
    public void setBirthTypeItemValue(String birthTypeItem) {
        this.birthTypeItem.setValue(birthTypeItem);
    }

    @Override
    public String getCareLevelItemValue() {
        return careLevelItem.getValueAsString();
    }

    @Override
    public void setCareLevelItemValue(String careLevelItem) {
        this.careLevelItem.setValue(careLevelItem);
    }

    @Override
    public String getFeedingTypeItemValue() {
        return feedingTypeItem.getValueAsString();
    }

    @Override
    public void setFeedingTypeItemValue(String feedingTypeItem) {
        this.feedingTypeItem.setValue(feedingTypeItem);
    }

    @Override
    public String getGenderSelectItemValue() {
        return genderSelectItem.getValueAsString();
    }

    @Override
    public void setGenderSelectItemValue(String gender) {
        this.genderSelectItem.setValue(gender);
    }

    @Override
    public String getDeliveryTypeItemValue() {
        return deliveryTypeItem.getValueAsString();
    }

    @Override
    public void setDeliveryTypeItemValue(String deliveryTypeItem) {
        this.deliveryTypeItem.setValue(deliveryTypeItem);
    }

    @Override
    public String getGestationAgeTextItemValue() {
        return gestationAgeTextItem.getValueAsString();
    }

    @Override
    public void setGestationAgeTextItemValue(String gestationAgeTextItem) {
        this.gestationAgeTextItem.setValue(gestationAgeTextItem);
    }

    @Override
    public String getLacerationTypeItemValue() {
        return lacerationTypeItem.getValueAsString();
    }

    @Override
    public void setLacerationTypeItemValue(String lacerationTypeItem) {
        this.lacerationTypeItem.setValue(lacerationTypeItem);
    }

    @Override
    public String getCaesareanReasonItemValue() {
        return caesareanReasonItem.getValueAsString();
    }

    @Override
    public void setCaesareanReasonItemValue(String caesareanReasonItem) {
        this.caesareanReasonItem.setValue(caesareanReasonItem);
    }

    @Override
    public String getDeliveryInformationStatusItemValue() {
        return deliveryInformationStatusItem.getValueAsString();
    }

    @Override
    public void setDeliveryInformationStatusItemValue(String deliveryInformationStatusItem) {
        this.deliveryInformationStatusItem.setValue(deliveryInformationStatusItem);
    }

    @Override
    public String getDeliveryInformationStatusReasonItemValue() {
        return deliveryInformationStatusReasonItem.getValueAsString();
    }

    @Override
    public void setDeliveryInformationStatusReasonItemValue(String deliveryInformationStatusReasonItem) {
        this.deliveryInformationStatusReasonItem.setValue(deliveryInformationStatusReasonItem);
    }

    @Override
    public Boolean getIcuItemValue() {
        // This returns a Boolean, not a boolean, so callers must allow for a null value.
        return icuItem.getValueAsBoolean();
    }

    @Override
    public void setIcuItemValue(Boolean icuItem) {
        this.icuItem.setValue(icuItem);
    }

    @Override
    public String getRecordedDateTextItemValue() {
        return recordedDateTextItem.getValueAsString();
    }

    @Override
    public void setRecordedDateTextItemValue(String recordedDateTextItem) {
        this.recordedDateTextItem.setValue(recordedDateTextItem);
    }

    @Override
    public Date getFirstPrenatalVisitDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(firstPrenatalVisitDateItem);
    }

    @Override
    public String getFirstPrenatalVisitDateItemTitle() {
        return firstPrenatalVisitDateItem.getTitle();
    }

    @Override
    public void setFirstPrenatalVisitDateItemValue(Date firstPrenatalVisitDateItem) {
        this.firstPrenatalVisitDateItem.setValue(firstPrenatalVisitDateItem);
    }

    @Override
    public void addFirstPrenatalVisitDateItemChangedHandler(ChangedHandler handler) {
        firstPrenatalVisitDateItem.addChangedHandler(handler);
    }

    @Override
    public Date getLastMenstrualDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(lastMenstrualDateItem);
    }

    @Override
    public String getLastMenstrualDateItemTitle() {
        return lastMenstrualDateItem.getTitle();
    }

    @Override
    public void setLastMenstrualDateItemValue(Date lastMenstrualDateItem) {
        this.lastMenstrualDateItem.setValue(lastMenstrualDateItem);
    }

    @Override
    public void addLastMenstrualDateItemChangedHandler(ChangedHandler handler) {
        lastMenstrualDateItem.addChangedHandler(handler);
    }

    @Override
    public Date getEDCDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(EDCDateItem);
    }

    @Override
    public void setEDCDateItemValue(Date EDCDateItem) {
        this.EDCDateItem.setValue(EDCDateItem);
    }

    @Override
    public Date getFirstPostPartumDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(firstPostPartumDateItem);
    }

    @Override
    public String getFirstPostPartumDateItemTitle() {
        return firstPostPartumDateItem.getTitle();
    }

    @Override
    public void setFirstPostPartumDateItemValue(Date firstPostPartumDateItem) {
        this.firstPostPartumDateItem.setValue(firstPostPartumDateItem);
    }

    @Override
    public void addFirstPostPartumDateItemChangedHandler(ChangedHandler handler) {
        firstPostPartumDateItem.addChangedHandler(handler);
    }

    @Override
    public String getPrenatalCareItemValue() {
        return prenatalCareItem.getValueAsString();
    }

    @Override
    public void setPrenatalCareItemValue(String prenatalCareItem) {
        this.prenatalCareItem.setValue(prenatalCareItem);
    }

    @Override
    public String getUserBirthCareItemValue() {
        return userBirthCareItem.getValueAsString();
    }

    @Override
    public void setUserBirthCareItemValue(String userBirthCareItem) {
        this.userBirthCareItem.setValue(userBirthCareItem);
    }

    /**
     * The interface name spells "Prenatal" while the field spells "Prental". Both refer to the
     * same item.
     */
    @Override
    public String getRelatedPrenatalEventValue() {
        return relatedPrentalEventItem.getValueAsString();
    }

    @Override
    public void setRelatedPrenatalEventValue(String relatedPrenatalEvent) {
        this.relatedPrentalEventItem.setValue(relatedPrenatalEvent);
    }

    @Override
    public Date getAuthAdmissionDateItemValue() {
        return CalendarUtil.getRelativeDateItemValue(authAdmissionDateItem);
    }

    @Override
    public String getAuthAdmissionDateItemTitle() {
        return authAdmissionDateItem.getTitle();
    }

    @Override
    public void setAuthAdmissionDateItemValue(Date authAdmissionDateItem) {
        this.authAdmissionDateItem.setValue(authAdmissionDateItem);
    }

}

package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.data.RecipientRecord;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderProfile;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The presenter drives this view through these methods, and the view holds no search logic of its
 * own beyond validation and reading or writing its controls. The CONTROL constants below name each
 * widget so that automated tests can find it by a stable ID.
 */
public interface WorklistSearchBuilderTabView {

    /**
     * Set the presenter.
     * 
     * @param presenter
     *            The presenter.
     */
    public void setPresenter(WorklistSearchBuilderTabPresenter presenter);

    /**
     * Get the presenter.
     * 
     * @return The presenter.
     */
    public WorklistSearchBuilderTabPresenter getPresenter();

    /**
     * Initialize the view.
     */
    public void layout();

    /**
     * Show a notification.
     * 
     * @param title
     *            The title.
     * @param message
     *            The message.
     */
    public void say(String title, String message);

    /**
     * Hide the view.
     */
    public void hide();

    /**
     * Show the view.
     */
    public void show();

    /**
     * Move to the previous page.
     */
    public void gotoPreviousPage();

    /**
     * Move to the next page.
     */
    public void gotoNextPage();

    /**
     * Display the search parameters.
     * 
     * This will hide the reminder generation panel, if it is shown.
     * 
     */
    public void displaySearchParametersPage();

    /**
     * Display the reminder generation panel.
     * 
     * This will hide the search parameters page, if it is shown.
     * 
     */
    public void displayReminderGenerationPage();

    /**
     * Disable the get count button.
     * 
     */
    public void disableGetCountButton();

    /**
     * Enable the get count button.
     * 
     */
    public void enableGetCountButton();

    /**
     * Disable the save filter button.
     * 
     */
    public void disableSaveFilterButton();

    /**
     * Enable the save filter button.
     * 
     */
    public void enableSaveFilterButton();

    /**
     * Disable the generate reminders button.
     * 
     */
    public void disableGenerateRemindersButton();

    /**
     * Enable the generate reminders button.
     * 
     */
    public void enableGenerateRemindersButton();

    /**
     * Set the 'back' button click handler.
     * 
     * @param handler
     *            The handler.
     */
    public void setBackButtonClickHandler(WorklistSearchBuilderTabBackButtonHandler handler);

    /**
     * Set the 'next' button click handler.
     * 
     * @param handler
     *            The handler.
     */
    public void setNextButtonClickHandler(WorklistSearchBuilderTabNextButtonHandler handler);

    /**
     * Set the 'get count' button click handler.
     * 
     * @param handler
     *            The handler.
     */
    public void setGetCountButtonClickHandler(WorklistSearchBuilderGetCountButtonHandler handler);

    /**
     * Set the 'save filter' button click handler.
     * 
     * @param handler
     *            The handler.
     */
    public void setSaveFilterButtonClickHandler(WorklistSearchBuilderSaveFilterButtonHandler handler);

    /**
     * Set the 'generate reminders' button click handler.
     * 
     * @param handler
     *            The handler.
     */
    public void setGenerateRemindersButtonClickHandler(WorklistSearchBuilderGenerateRemindersButtonHandler handler);

    /**
     * Set the 'cancel' button click handler.
     * 
     * @param handler
     *            The handler.
     */
    public void setCancelButtonClickHandler(WorklistSearchBuilderCancelButtonClickHandler handler);

    /**
     * Get the automation ID.
     * 
     * @return The automation ID.
     */
    public String getAutomationID();

    /**
     * Set the error messages.
     * 
     * @param errorMessages
     *            The error messages.
     */
    public void setErrorMessages(List<String> errorMessages);

    /**
     * Update the matching member count.
     * 
     * @param matchingMemberCount
     *            The matching member count.
     */
    public void updateMatchingMemberCount(int matchingMemberCount);

    /**
     * Set security property for enabling or disabling buttons.
     * 
     * @param securityProperty
     *            The security property.
     */
    public void setSecurityProperty(Integer securityProperty);

    /**
     * Get the recipient records.
     * 
     * @return The recipient records.
     */
    public RecipientRecord[] getRecipientRecords();

    /**
     * Set the reminder status select item map.
     * 
     * @param reminderStatusMap
     *            The map.
     */
    public void setReminderStatusSelectItemMap(LinkedHashMap<String, String> reminderStatusMap);

    /**
     * Set the case type select item map.
     * 
     * @param caseTypeMap
     *            The map.
     */
    public void setCaseTypeSelectItemMap(LinkedHashMap<String, String> caseTypeMap);

    /**
     * Set the case status select item map.
     * 
     * @param caseStatusMap
     *            The map.
     */
    public void setCaseStatusSelectItemMap(LinkedHashMap<String, String> caseStatusMap);

    /**
     * Set the condition select item map.
     * 
     * @param conditionMap
     *            The map.
     */
    public void setConditionSelectItemMap(LinkedHashMap<String, String> conditionMap);

    /**
     * Set the health plan select item map.
     * 
     * @param healthPlanMap
     *            The map.
     */
    public void setHealthPlanSelectItemMap(LinkedHashMap<String, String> healthPlanMap);

    /**
     * Set the reminder priority select item map.
     * 
     * @param reminderPriorityMap
     *            The map.
     */
    public void setReminderPrioritySelectItemMap(LinkedHashMap<String, String> reminderPriorityMap);

    /**
     * Initialize the UI field map.
     */
    public void initializeUiFieldMap();

    /**
     * Set the saved filters select item map.
     * 
     * @param savedFiltersMap
     *            The map.
     */
    public void setSavedFiltersSelectItemMap(LinkedHashMap<String, String> savedFiltersMap);

    /**
     * Set the custom label list.
     * 
     * @param customLabelList
     *            The custom label list.
     */
    public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList);

    /**
     * Set the required fields.
     * 
     * @param requiredFields
     *            The required fields.
     */
    public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFields);

    /**
     * Get the reminder type value.
     * 
     * @return The reminder type value.
     */
    public String getReminderTypeValue();

    /**
     * Get the reminder priority value.
     * 
     * @return The reminder priority value.
     */
    public String getReminderPriorityValue();

    /**
     * Get the reminder subject value.
     * 
     * @return The reminder subject value.
     */
    public String getReminderSubjectValue();

    /**
     * Get the due date date object.
     * 
     * @return The due date date object.
     */
    public Date getDueDateDate();

    /**
     * Get the 'worklist search filter save window'.
     * 
     * @return The 'worklist search filter save window'.
     */
    public WorklistSearchFilterSaveWindow getWorklistSearchFilterSaveWindow();

    /**
     * Get the model from the view.
     * 
     * @return The model.
     */
    public WorklistSearchBuilderCriteriaDTO getModelFromView();

    /**
     * Load the view from the model.
     * 
     * @param worklistSearchBuilderCriteriaDTO
     *            The model.
     */
    public void loadViewFromModel(WorklistSearchBuilderCriteriaDTO worklistSearchBuilderCriteriaDTO);

    /**
     * Add the savedFilters combo box changed handler.
     * 
     * @param savedFilterChangedHandler
     *            The saved filters changed handler.
     */
    public void addSavedFiltersChangedHandler(WorklistSearchSavedFilterChangedHandler savedFilterChangedHandler);

    /**
     * Get the selected saved filter.
     * 
     * @return The selected saved filter.
     */
    public String getSelectedSavedFilter();

    /**
     * Set the saved filter value.
     * 
     * @param savedFilterValue
     *            The saved filter value.
     */
    public void setSavedFilterValue(String savedFilterValue);

    /**
     * Get the selected saved filter name.
     * 
     * @return The selected saved filter name.
     */
    public String getSelectedSavedFilterName();

    /**
     * Clear the view values.
     */
    public void clearViewValues();

    /**
     * Validate the controls on the 'Generate' tab.
     * 
     * @return A list of validation errors.
     */
    public ArrayList<String> validateGenerateControls();

    /**
     * Validate the controls on the Search tab.
     * 
     * @return A list of validation errors.
     */
    public ArrayList<String> validateSearchControls();

    /**
     * Get the matching member count.
     * 
     * @return The matching member count.
     */
    public int getMatchingMemberCount();

    /**
     * Get the entered value for the batch size. If it does not exist or is not a valid integer, this will return 0.
     * 
     * @return The entered value for the batch size.
     */
    public int getEnteredBatchSizeValue();

    /**
     * Set the handler for when the add button is clicked for the inclusion criteria panel.
     * 
     * @param handler
     *            The handler.
     */
    public void setInclusionCriteriaAddButtonClickHandler(WorklistCriteriaButtonHandler handler);

    /**
     * Set the handler for when the remove button is clicked for the inclusion criteria panel.
     * 
     * @param handler
     *            The handler.
     */
    public void setInclusionCriteriaRemoveButtonClickHandler(WorklistCriteriaButtonHandler handler);

    /**
     * Add an item to the inclusion criteria.
     * 
     */
    public void addInclusionCriteriaItem();

    /**
     * Remove an item from the inclusion criteria.
     * 
     */
    public void removeInclusionCriteriaItem();

    /**
     * Get the reminder status map.
     * 
     * @return The reminder status map.
     */
    public LinkedHashMap<String, String> getReminderStatusMap();

    /**
     * Get the case type map.
     * 
     * @return The case type map.
     */
    public LinkedHashMap<String, String> getCaseTypeMap();

    /**
     * Get the case status map.
     * 
     * @return The case status map.
     */
    public LinkedHashMap<String, String> getCaseStatusMap();

    /**
     * Get the condition map.
     * 
     * @return The condition map.
     */
    public LinkedHashMap<String, String> getConditionMap();

    /**
     * Get the health plan map.
     * 
     * @return The health plan map.
     */
    public LinkedHashMap<String, String> getHealthPlanMap();

    /**
     * Set the zluMember1 map.
     * 
     * @param zluMember1Map
     *            The zluMember1 map.
     */
    public void setZluMember1Map(LinkedHashMap<String, String> zluMember1Map);

    /**
     * Get the zluMember1 map.
     * 
     * @return The zluMember1 map.
     */
    public LinkedHashMap<String, String> getZluMember1Map();

    /**
     * Set the intervention reminder type map.
     * 
     * @param interventionReminderTypeMap
     *            The intervention reminder type map.
     */
    public void setInterventionReminderTypeMap(LinkedHashMap<String, String> interventionReminderTypeMap);

    /**
     * Reset the error messages.
     */
    public void resetErrorMessages();

    /**
     * Set the handler for the double click event on the inclusion tree grid.
     * 
     * @param handler
     *            The handler.
     */
    public void setInclusionCriteriaDoubleClickHandler(WorklistCriteriaDoubleClickHandler handler);

    /**
     * Add an item to the exclusion criteria.
     * 
     */
    public void addExclusionCriteriaItem();

    /**
     * Remove an item from the exclusion criteria.
     * 
     */
    public void removeExclusionCriteriaItem();

    /**
     * Set the handler for the double click event on the exclusion tree grid.
     * 
     * @param handler
     *            The handler.
     */
    public void setExclusionCriteriaDoubleClickHandler(WorklistCriteriaDoubleClickHandler handler);

    /**
     * Set the handler for when the add button is clicked for the exclusion criteria panel.
     * 
     * @param handler
     *            The handler.
     */
    public void setExclusionCriteriaAddButtonClickHandler(WorklistCriteriaButtonHandler handler);

    /**
     * Set the handler for when the remove button is clicked for the exclusion criteria panel.
     * 
     * @param handler
     *            The handler.
     */
    public void setExclusionCriteriaRemoveButtonClickHandler(WorklistCriteriaButtonHandler handler);

    /**
     * Set the program map.
     * 
     * @param programMap
     *            The program map.
     */
    public void setProgramMap(LinkedHashMap<String, String> programMap);

    /**
     * Set the risk map.
     * 
     * @param riskMap
     *            The risk map.
     */
    public void setRiskMap(LinkedHashMap<String, String> riskMap);

    /**
     * Set the reminder type map.
     * 
     * @param reminderTypeMap
     *            The reminder type map.
     */
    public void setReminderTypeMap(LinkedHashMap<String, String> reminderTypeMap);

    /**
     * Get the program map.
     * 
     * @return The program map.
     */
    public LinkedHashMap<String, String> getProgramMap();

    /**
     * Get the risk map.
     * 
     * @return The risk map.
     */
    public LinkedHashMap<String, String> getRiskMap();

    /**
     * Get the reminder type map.
     * 
     * @return The reminder type map.
     */
    public LinkedHashMap<String, String> getReminderTypeMap();

    /**
     * Set the profile.
     * 
     * @param profile
     *            The profile.
     */
    public void setProfile(WorklistSearchBuilderProfile profile);

    /**
     * Get the profile.
     * 
     * @return The profile.
     */
    public WorklistSearchBuilderProfile getProfile();

    /**
     * Controls for the worklist search builder screen.
     */
    public enum CONTROL {

        /**
         * Each constant carries the string used as that control's automation ID. Changing a string
         * breaks any test or lookup that finds the control by it, even though the Java name stays
         * the same.
         */
        ERROR_MESSAGE_PANEL("worklistSearchBuilderErrorMessagePanel"), ERROR("worklistSearchBuilderError"),
        // Window
        WORKLIST_SEARCH_BUILDER_WINDOW("worklistSearchBuilderWindow"),
        /**
         * The count text is grouped with the window rather than with a page, because it is shown
         * whichever page is active.
         */
        WORKLIST_SEARCH_BUILDER_COUNT_TEXT("worklistSearchBuilderCountText"),
        // Buttons
        WORKLIST_SEARCH_BUILDER_SAVED_FILTERS_BUTTON("worklistSearchBuilderSavedFiltersButton"),
        /**
         * The get count, save filter and generate reminders buttons each have matching enable and
         * disable methods on the view. Keep their IDs in step with those methods.
         */
        WORKLIST_SEARCH_BUILDER_GET_COUNT_BUTTON("worklistSearchBuilderGetCountButton"),
        WORKLIST_SEARCH_BUILDER_SAVE_FILTER_BUTTON("worklistSearchBuilderSaveFilterButton"),
        WORKLIST_SEARCH_BUILDER_GENERATE_REMINDERS_BUTTON("worklistSearchBuilderGenerateRemindersButton"),
        WORKLIST_SEARCH_BUILDER_CANCEL_BUTTON("worklistSearchBuilderCancelButton"),
        /**
         * The back and next buttons move between the pages listed below, through gotoPreviousPage
         * and gotoNextPage.
         */
        WORKLIST_SEARCH_BUILDER_BACK_BUTTON("worklistSearchBuilderBackButton"),
        WORKLIST_SEARCH_BUILDER_NEXT_BUTTON("worklistSearchBuilderNextButton"),

        // Page 1 controls
        WORKLIST_COUNT_LABEL_TEXT("worklistCountLabelText"),

        // Page 2 controls
        WORKLIST_SEARCH_GENERATION_LABEL("worklistSearchGenerationLabel"),
        /**
         * The page 2 fields supply the values read by getReminderTypeValue, getDueDateDate,
         * getReminderPriorityValue and getReminderSubjectValue.
         */
        WORKLIST_SEARCH_GENERATION_REMINDER_TYPE("worklistSearchGenerationReminderType"),
        WORKLIST_SEARCH_GENERATION_DUE_DATE("worklistSearchGenerationDueDate"),
        WORKLIST_SEARCH_GENERATION_DUE_TEXT("worklistSearchGenerationDueText"),
        WORKLIST_SEARCH_GENERATION_PRIORITY("worklistSearchGenerationPriority"),
        WORKLIST_SEARCH_GENERATION_SUBJECT("worklistSearchGenerationSubject"),

        /**
         * Batch size is typed in as free text. getEnteredBatchSizeValue returns 0 when the text is
         * empty or is not a valid integer, so callers must treat 0 as "no usable batch size".
         */
        WORKLIST_SEARCH_GENERATION_BATCH_SIZE("worklistSearchGenerationBatchSize"),

        // Page 3 controls
        INCLUSION_REMOVE_BUTTON("worklistSearchInclusionRemoveButton"), INCLUSION_ADD_BUTTON(
                "worklistSearchInclusionAddButton"), EXCLUSION_REMOVE_BUTTON(
                        "worklistSearchExclusionRemoveButton"), EXCLUSION_ADD_BUTTON("worklistSearchExclusionAddButton"),

        /**
         * Inclusion and exclusion criteria each have a label, a selected grid and an available
         * grid. Every pair has its own add, remove and double-click handler setters on the view.
         */
        WORKLIST_SEARCH_INCLUSION_CRITERIA_LABEL("worklistSearchInclusionCriteriaLabel"),
        WORKLIST_SEARCH_EXCLUSION_CRITERIA_LABEL("worklistSearchExclusionCriteriaLabel"),

        /**
         * The selected grids hold the criteria the user has chosen, and the available grids hold
         * the criteria that can still be added.
         */
        SELECTED_INCLUSION_CRITERIA_GRID("worklistSearchSelectedInclusionCriteriaGrid"),

        AVAILABLE_INCLUSION_CRITERIA_GRID("worklistSearchAvailableInclusionCriteriaGrid"),

        SELECTED_EXCLUSION_CRITERIA_GRID("worklistSearchSelectedExclusionCriteriaGrid"),

        AVAILABLE_EXCLUSION_CRITERIA_GRID("worklistSearchAvailableExclusionCriteriaGrid");

        /**
         * The ID is fixed when the constant is built. getName and id both return it, so either can
         * be used.
         */
        private final String id;

        private CONTROL(final String value) {
            this.id = value;
        }

        public String getName() {
            return this.id;
        }

        public String id() {
            return this.id;
        }

        /**
         * This is a linear search over all constants. It returns null when no ID matches,
         * including when the value is null, so callers must check the result before using it.
         */
        public static CONTROL getByName(final String value) {
            // The loop compares against the stored IDs, not against the enum constant names.
            // Passing a name such as "ERROR" finds nothing unless it is also an ID.
            for (final CONTROL instance : CONTROL.values()) {
                if (instance.getName().equals(value)) {
                    return instance;
                }
            }
            return null;
        }
    };

}

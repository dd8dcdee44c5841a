/*
 * Collects a name and a public flag for the current worklist search criteria and saves them as a
 * filter, either creating a new one or updating the one selected in the builder tab. show(action)
 * records the mode, sets the title and the starting name, and resets the public flag. The Save
 * button validates the name, reads the criteria from the presenter's view, and sends a create or
 * update request to the reminder business service with a callback that is given this window.
 * displayResultOfSave reports the outcome, hides the window, asks the presenter to reload the
 * filter list and selects the saved filter when an ID comes back.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.widget.AutomatableButton;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.service.action.CreateWorklistSearchFilterRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistSearchFilterRequest;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchBuilderCriteriaDTO;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistSearchFilterDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is responsible for displaying the save worklist filter window as a modal.
 */
public class WorklistSearchFilterSaveWindowImpl extends AbstractWindow implements WorklistSearchFilterSaveWindow {

    /**
     * Static counter shared by all instances. Each constructor pre-increments it before passing it
     * to AbstractWindow, so the first window passes 1 and the second passes 2.
     */
    private static Integer instanceIndex = 0;

    private WorklistSearchBuilderTabPresenter _worklistSearchBuilderTabPresenter;
    /**
     * Read by both saveFilterValues and displayResultOfSave. Only show overwrites it, so show must
     * run before a save for the request type and the result message to match the title.
     */
    private ACTION _windowAction = ACTION.CREATE;

    /**
     * Instance field initializers run after the AbstractWindow constructor returns, so these
     * automation IDs are built only after super(++instanceIndex) has run. They are still built
     * before the rest of the constructor body.
     */
    private TextItem _filterName = new TextItem(getAutomationID(CONTROL.WORLKLIST_SEARCH_FILTER_FILTER_NAME_TEXT),
            "Filter Name");
    private CheckboxItem _publicFlag = new CheckboxItem(getAutomationID(CONTROL.WORLKLIST_SEARCH_FILTER_PUBLIC_CHECK_BOX), "Public Filter");

    private AutomatableButton _saveButton = new AutomatableButton("Save", getAutomationID(CONTROL.WORLKLIST_SEARCH_FILTER_SAVE_SAVE_BUTTON));
    private AutomatableButton _cancelButton = new AutomatableButton("Cancel",
            getAutomationID(CONTROL.WORLKLIST_SEARCH_FILTER_SAVE_CANCEL_BUTTON));

    /**
     * Private constructor.
     */
    private WorklistSearchFilterSaveWindowImpl() {

        // This constructor still uses up a counter value, even though it stores no presenter.
        super(++instanceIndex);

    } // WorklistSearchFilterSaveWindowImpl(void)

    /**
     * Constructor that allows for configuration of the window.
     * 
     * @param worklistSearchBuilderTabPresenter
     *            The worklist search builder tab presenter.
     */
    public WorklistSearchFilterSaveWindowImpl(

            WorklistSearchBuilderTabPresenter worklistSearchBuilderTabPresenter) {

        // The counter is incremented before super is called, so the superclass receives the new
        // value.
        super(++instanceIndex);

        // The presenter is kept for the window's whole life. save, show and displayResultOfSave
        // all reach the builder view through it.
        _worklistSearchBuilderTabPresenter = worklistSearchBuilderTabPresenter;

        // Configure the window.
        setID(getAutomationID(CONTROL.WORLKLIST_SEARCH_FILTER_SAVE_WINDOW));
        setWidth(500);
        setHeight(240);
        setShowMinimizeButton(false);
        setIsModal(true);
        setShowModalMask(true);
        setShowCloseButton(true);

        centerInPage();

        // The layout must add the fields and buttons before setHandlers and setCustomLabels act on
        // them.
        layout();
        setHandlers();
        // This step needs "configSettings" to be in the CacheManager when the window is
        // constructed, because the cached value is cast and used directly.
        setCustomLabels();

    } // WorklistSearchFilterSaveWindowImpl(WorklistSearchBuilderTabPresenter)

    /**
     * Set the layout.
     */
    private void layout() {

        HLayout formHLayout = new HLayout();
        formHLayout.setWidth100();
        formHLayout.setMembersMargin(40);
        formHLayout.setMargin(20);
        formHLayout.setAlign(Alignment.CENTER);

        _filterName.setTooltip("Enter a name for this filter.");
        _filterName.setTitleVAlign(VerticalAlignment.CENTER);
        _filterName.setTitleOrientation(TitleOrientation.LEFT);
        _filterName.setWidth(260);
        // isValid relies only on this field's validate() call. Marking the field required here is
        // what makes an empty name stop the save.
        AbstractView.setFieldAsRequired(_filterName);

        DynamicForm filterForm = new DynamicForm();
        filterForm.setFields(new FormItem[] { _filterName, _publicFlag });
        // A single column stacks the public checkbox under the filter name field.
        filterForm.setNumCols(1);
        filterForm.setWidth(380);
        formHLayout.addMember(filterForm);

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setMembersMargin(40);
        buttonsHLayout.setMargin(20);
        buttonsHLayout.setAlign(Alignment.CENTER);
        buttonsHLayout.addMember(_saveButton);
        buttonsHLayout.addMember(_cancelButton);

        VLayout rootVLayout = new VLayout();
        rootVLayout.setWidth100();
        rootVLayout.setHeight100();
        rootVLayout.addMember(formHLayout);
        rootVLayout.addMember(buttonsHLayout);

        addItem(rootVLayout);
    }

    /**
     * Get the automation ID for the control.
     * 
     * @param control
     *            Enumeration representing the control name used for automation testing.
     * @return The automation ID for the control.
     */
    private String getAutomationID(CONTROL control) {

        // Turns the enum constant into its string name and hands it to the inherited string-based
        // getAutomationID.
        return getAutomationID(control.getName());

    } // getAutomationID(CONTROL)

    @Override
    public String getAutomationIdPrefix() {

        return null;

    } // getAutomationIdPrefix

    /**
     * Set any custom labels that should be displayed for the window.
     */
    private void setCustomLabels() {

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();

        ArrayList<EventLabelDTO> customLabelListForScreen = customLabelList.get(ScreenType.WORKLIST_SEARCH_FILTER_SAVE);

        // A screen with no configured labels gets an empty list, so setCustomLabelList never
        // receives null for this window.
        if (customLabelListForScreen == null) {
            customLabelListForScreen = new ArrayList<EventLabelDTO>();
        }

        setCustomLabelList(customLabelListForScreen);

    } // setCustomLabels

    @Override
    protected void initializeUiFieldMap() {

        // The guard makes repeated calls harmless, so each field is added to the map only once.
        // The map keys are the enum names, not the automation IDs.
        if (!isUiFieldMapInitialized()) {

            addUiFieldToMap(WorklistSearchFilterSaveWindow.CONTROL.WORLKLIST_SEARCH_FILTER_FILTER_NAME_TEXT.getName(), _filterName);
            addUiFieldToMap(WorklistSearchFilterSaveWindow.CONTROL.WORLKLIST_SEARCH_FILTER_PUBLIC_CHECK_BOX.getName(), _publicFlag);
        }

    } // initializeUiFieldMap

    @Override
    public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {

        super.setCustomLabelList(customLabelList);

    } // setCustomLabelList

    /**
     * Set the handlers.
     */
    private void setHandlers() {

        // Save button
        _saveButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                saveFilterValues();
            } // onClick

        });

        // Cancel button
        _cancelButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                hide();
            } // onClick

        });

    } // setHandlers

    /**
     * Save the filter values
     */
    private void saveFilterValues() {

        // When the name is invalid, no request is sent and the window stays open so the user can
        // correct it.
        if (!isValid()) {

            return;
        }

        WorklistSearchFilterDTO dto = new WorklistSearchFilterDTO();

        dto.setFilterName(_filterName.getValueAsString());
        // Every filter saved from this window is marked active with "Y", whether it is created or
        // updated.
        dto.setActiveCode("Y");

        WorklistSearchBuilderCriteriaDTO worklistSearchBuilderCriteriaDTO = _worklistSearchBuilderTabPresenter.getView().getModelFromView();

        // If the view returns no criteria, nothing is sent and the window stays open with no
        // message. Otherwise the mode picks the path: UPDATE takes the filter ID from the selected
        // saved filter value, and CREATE sends the DTO without an ID.
        if (worklistSearchBuilderCriteriaDTO != null) {

            dto.setWorklistSearchBuilderCriteriaDTO(worklistSearchBuilderCriteriaDTO);

            // When the public box is unchecked, the filter becomes private by stamping the current
            // user's ID onto the criteria. When it is checked, the user ID is left as the view
            // returned it.
            if (!_publicFlag.getValueAsBoolean()) {

                // This needs "userProfile" to be in the CacheManager whenever a private filter is
                // saved.
                UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

                dto.getWorklistSearchBuilderCriteriaDTO().setUserId(userProfile.getUserId());
            }

            // Check to see if this is an create or update.
            if (_windowAction == ACTION.UPDATE) {

                // Set the filter ID.
                dto.setFilterId(NumberUtil.parseInteger(_worklistSearchBuilderTabPresenter.getView().getSelectedSavedFilter()));

                // Create the request to update the existing filter.
                UpdateWorklistSearchFilterRequest request = new UpdateWorklistSearchFilterRequest(dto);

                // Issue the request.
                BusinessServiceFactory.getReminderBusinessService().execute(request, new UpdateWorklistSearchFilterAsyncCallback(this));

            } else {

                // Create the request to create the new filter.
                CreateWorklistSearchFilterRequest request = new CreateWorklistSearchFilterRequest(dto);

                // Issue the request.
                BusinessServiceFactory.getReminderBusinessService().execute(request, new CreateWorklistSearchFilterAsyncCallback(this));
            }
        }

    } // saveFilterValues

    /**
     * Have all of the values on the screen been entered correctly.
     * 
     * @return True if all of the values on the screen have been entered correctly, else false.
     */
    private boolean isValid() {

        // Only the filter name is validated, because the checkbox always holds a true or false
        // value.
        if (!_filterName.validate()) {

            return false;
        }

        return true;

    } // isValid

    @Override
    public void show(ACTION action) {

        // Save the action.
        _windowAction = action;

        // Set the title.
        if (_windowAction == ACTION.CREATE) {

            setTitle(CONTROL.WORLKLIST_SEARCH_FILTER_SAVE_WINDOW_TITLE_CREATE.getName());
            // In create mode the name is cleared, so a new filter never inherits the name from an
            // earlier use of the window.
            _filterName.setValue("");

        } else {

            setTitle(CONTROL.WORLKLIST_SEARCH_FILTER_SAVE_WINDOW_TITLE_UPDATE.getName());
            // In update mode the name is prefilled from the selected saved filter. The public flag
            // is still reset to false below, so the user must check it again to keep the filter
            // public.
            _filterName.setValue(_worklistSearchBuilderTabPresenter.getView().getSelectedSavedFilterName());

        }

        // Default to not public.
        _publicFlag.setValue(false);

        // Show the window.
        super.show();

    } // show

    @Override
    public void displayResultOfSave(final boolean wasSuccessful, final String additionalMessage, Integer filterId) {

        // The message is built from the mode and the outcome. For example, CREATE with
        // wasSuccessful false gives "Filter Create failed."
        String message = "Filter ";

        if (_windowAction == ACTION.CREATE) {

            message += "Create";

        } else {

            message += "Update";
        }

        if (wasSuccessful) {

            message += " was successful.";

        } else {

            message += " failed.";
        }

        // Display the results.
        say("Filter Save", message);

        // Close the window.
        hide();

        // Reload the list of filters.
        _worklistSearchBuilderTabPresenter.issueGetWorklistSearchFilterList();

        // Set the filter ID.
        if (filterId != null) {

            // A null filterId leaves the saved-filters selection as it was. Otherwise the new or
            // updated filter is selected by its ID string.
            _worklistSearchBuilderTabPresenter.getView().setSavedFilterValue(filterId.toString());
        }

    } // displayResultOfSave
}

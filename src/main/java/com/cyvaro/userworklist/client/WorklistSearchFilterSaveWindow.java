package com.cyvaro.userworklist.client;

/**
 * This class is responsible for displaying the save worklist filter window as a modal.
 */
public interface WorklistSearchFilterSaveWindow {

    /**
     * Show the window.
     * 
     * @param action
     *            The action.
     */
    public void show(final ACTION action);

    /**
     * Display the results of the save and close the window.
     * 
     * @param wasSuccessful
     *            Flag indicating whether the save was successful.
     * @param additionalMessage
     *            Additional message to display.
     * @param filterId
     *            The ID of the filter that was saved.
     */
    public void displayResultOfSave(final boolean wasSuccessful, final String additionalMessage, Integer filterId);

    /**
     * The actions for the window.
     */
    public enum ACTION {
        /**
         * CREATE shows a blank name and sends a create request. UPDATE fills in the selected
         * filter's name and sends an update request for the selected filter ID.
         */
        CREATE, UPDATE
    }

    /**
     * Controls for the Worklist Search Filter Save Window.
     */
    public enum CONTROL {
        /**
         * The two TITLE constants hold window captions, not automation IDs. The remaining
         * constants hold the automation IDs of the window's controls.
         */
        WORLKLIST_SEARCH_FILTER_SAVE_WINDOW_TITLE_CREATE("Save Batch Filter"), WORLKLIST_SEARCH_FILTER_SAVE_WINDOW_TITLE_UPDATE(
                "Update Batch Filter"), WORLKLIST_SEARCH_FILTER_SAVE_WINDOW(
                        "worklistSearchFilterSaveWindow"), WORLKLIST_SEARCH_FILTER_SAVE_SAVE_BUTTON(
                                "saveButton"), WORLKLIST_SEARCH_FILTER_SAVE_CANCEL_BUTTON(
                                        "cancelButton"), WORLKLIST_SEARCH_FILTER_FILTER_NAME_TEXT(
                                                "filterNameText"), WORLKLIST_SEARCH_FILTER_PUBLIC_CHECK_BOX(
                                                        "publicCheckBox");

        /**
         * The empty default is always replaced in the constructor.
         */
        private String name = "";

        private CONTROL(String value) {
            this.name = value;
        }

        public String getName() {
            return this.name;
        }
    };

}

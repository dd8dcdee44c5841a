package com.cyvaro.memberlog.client;

/**
 * This interface establishes the various UI components for the "add member search" popup. These are controls that
 * exist on the actual popup window.
 */
public interface AddMemberSearchWindow {

    /**
     * The set of canonical UI components' names for the add member search window.
     */
    public static enum CONTROL {

        /**
         * The title text is passed through terminology adjustment before display, so it is a
         * label, not an ID.
         */
        ADD_MEMBER_SEARCH_WINDOW_TITLE("Add Member"),
        /**
         * These names become automation IDs for the window and its cancel button.
         */
        ADD_MEMBER_SEARCH_WINDOW("addMemberSearchWindow"),
        ADD_MEMBER_SEARCH_CANCEL_BUTTON("addMemberSearchWindowCancelButton");

        private String name;

        private CONTROL( final String name ) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Display this window.
     */
    void show();

    /**
     * Clean up any of the resources still allocated.
     */
    void cleanUp();
}

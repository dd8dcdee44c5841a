/*
 * Declares what the program screen must offer its presenter, plus a CONTROL enum that links each
 * screen element to a profile field name, a column key and a section key. The implementation
 * matches profile field names and widget names against each constant's id, then registers the
 * widget under that constant's section and column keys. Through these methods the presenter pushes
 * a ProgramDTO into the screen and reads edited program and search values back as DTOs. It can
 * also reload the program picker, refresh member rows and ask whether the search input is valid.
 */
package com.cyvaro.programmanagement.client;

import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramDTO;

/**
 * Provides the required view elements for the Program tasks.
 * 
 * 
 */
public interface ProgramsView extends View {
    /**
     * Ids are not unique: both button constants use "Search", so a lookup by id alone can match
     * two constants, and the column key column_start_date is shared by PROGRAM_START_DATE_DATE and
     * MEMBER_PROGRAM_START_DATE.
     */
    public enum CONTROL {
        PROGRAM_NAME("PROGRAM_NAME", "program", PROGRAM_MANAGEMENT), PROGRAM_START_DATE_TEXT("PROGRAM_START_DATE",
                "program_start_date", PROGRAM_MANAGEMENT), PROGRAM_END_DATE_TEXT("PROGRAM_END_DATE", "program_end_date",
                PROGRAM_MANAGEMENT), PROGRAM_CAPACITY_TEXT("PROGRAM_CAPACITY_TEXT", "program_capacity",
                PROGRAM_MANAGEMENT), PROGRAM_CAPACITY("PROGRAM_CAPACITY", "capacity",
                PROGRAM_MANAGEMENT), PROGRAM_START_DATE_DATE("START_DATE", "column_start_date", PROGRAM_MANAGEMENT),

        PROGRAM_END_DATE_DATE("END_DATE", "column_end_date", PROGRAM_MANAGEMENT), PROGRAM_ACTIVE("ACTIVE_CODE",
                "active_code", PROGRAM_MANAGEMENT), PROGRAM_ACTIVE_COUNT("ACTIVE_TOTAL", "active",
                PROGRAM_MANAGEMENT), PROGRAM_WAITLIST_COUNT("WAITLIST_TOTAL", "waitlist",
                PROGRAM_MANAGEMENT), PROGRAM_MEMBER_SEARCH_BUTTON("Search",
                "button_search", PROGRAM_MANAGEMENT), PROGRAM_MEMBER_CLEAR_BUTTON(
                "Search", "button_clear", PROGRAM_MANAGEMENT), MEMBER_NAME("MEMBER_NAME",
                "column_member", PROGRAM_MANAGEMENT), MEMBER_PROGRAM_NAME(
                "PROGRAM_CODE", "column_program", PROGRAM_MANAGEMENT),

        MEMBER_BIRTH_DATE("BIRTH_DATE", "birth_date", PROGRAM_MANAGEMENT), MEMBER_BIRTH_DATE_SEARCH("BIRTH_DATE_SEARCH",
                "birth_date_search", PROGRAM_MANAGEMENT), MEMBER_STATUS_SEARCH("STATUS_ID_SEARCH",
                "status_search", PROGRAM_MANAGEMENT), MEMBER_START_DATE_SEARCH("START_DATE_SEARCH",
                "start_date_search", PROGRAM_MANAGEMENT), MEMBER_END_DATE_SEARCH("END_DATE_SEARCH",
                "end_date_search", PROGRAM_MANAGEMENT),

        MEMBER_PROGRAM_START_DATE("MEMBER_PROGRAM_START_DATE", "column_start_date",
                PROGRAM_MANAGEMENT), MEMBER_PROGRAM_END_DATE("MEMBER_PROGRAM_END_DATE",
                "column_end_date", PROGRAM_MANAGEMENT), MEMBER_PROGRAM_PRIMARY("IS_PRIMARY",
                "column_primary", PROGRAM_MANAGEMENT), MEMBER_PROGRAM_STATUS("PROGRAM_STATUS_ID",
                "column_status", PROGRAM_MANAGEMENT), MEMBER_PROGRAM_STATUS_REASON("STATUS_REASON_ID",
                "column_status_reason", PROGRAM_MANAGEMENT), MEMBER_PROGRAM_DATE_DECLINED("DATE_DECLINED",
                "column_date_declined", PROGRAM_MANAGEMENT), MEMBER_PROGRAM_DECLINE_REASON(
                "DECLINE_STATUS_DECLINE_REASON", "column_decline_reason", PROGRAM_MANAGEMENT);

        /**
         * Leaves the section key empty; every listed constant uses the three-argument form
         * instead.
         */
        private CONTROL(String id, String columnName) {
            this(id, columnName, "");
        }

        private CONTROL(String id, String columnName, String sectionName) {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        private final String id;
        private final String columnName;
        private final String sectionName;

        /**
         * getName and id return the same value; the implementation compares it with profile field
         * names.
         */
        public String getName() {
            return id;
        }

        public String id() {
            return id;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getSectionName() {
            return sectionName;
        }
    }

    /**
     * Section key given to every CONTROL constant, so all registered widgets fall in one
     * terminology section.
     */
    static final String PROGRAM_MANAGEMENT = "member_program";

    void setPresenter(ProgramsPresenter programsPresenterImpl);

    /**
     * Replaces the shown program values and resets the member search for the new program.
     */
    void showProgramDetails(ProgramDTO programDetails);

    ProgramDTO collectProgramDetails();

    MapBasedDTO collectSearchDetails();

    /**
     * A null code clears the selection; either way the presenter is told which program is now
     * selected.
     */
    void refreshProgramSelector(String defaultProgramCode);

    void refreshProgramMembers();

    String getProgramSelectorValue();

    /**
     * Reports whether the member search values pass validation.
     */
    boolean validate();
}

/*
 * Declares the view contract for the member programs tab: setting the presenter, refreshing the
 * grid, and a flag for whether adding a member to a program is allowed. The nested CONTROL enum
 * maps each grid field id to a column name and a section name, which the implementing view uses to
 * register grid fields for its UI field map.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.View;

/**
 * Member Programs Tab View Interface 
 */
public interface MemberProgramsView extends View {

	/**
	 * Section name passed by every CONTROL constant, so all of the mapped columns fall under this
	 * one section.
	 */
	public static final String MEMBER_PROGRAM = "Member Program";

    /**
     * Each constant pairs a field id, which is matched against profile field names, with a column
     * name and a section name.
     */
    public enum CONTROL {

        MEMBER_PROGRAM_NAME("PROGRAM_CODE", "column_program", MEMBER_PROGRAM),
        MEMBER_PROGRAM_START_DATE("MEMBER_PROGRAM_START_DATE", "column_start_date", MEMBER_PROGRAM),
        MEMBER_PROGRAM_END_DATE("MEMBER_PROGRAM_END_DATE", "column_end_date", MEMBER_PROGRAM),
        MEMBER_PROGRAM_PRIMARY("IS_PRIMARY", "column_primary", MEMBER_PROGRAM),
        MEMBER_PROGRAM_STATUS("PROGRAM_STATUS_ID", "column_status", MEMBER_PROGRAM),
        MEMBER_PROGRAM_STATUS_REASON("STATUS_REASON_ID", "column_status_reason", MEMBER_PROGRAM),
        MEMBER_PROGRAM_DATE_DECLINED("DATE_DECLINED", "column_date_declined", MEMBER_PROGRAM),
        MEMBER_PROGRAM_DECLINE_REASON("DECLINE_STATUS_DECLINE_REASON", "column_decline_reason",MEMBER_PROGRAM);

        private final String id;
        private final String columnName;
        private final String sectionName;

        /**
         * Fills in an empty section name when only an id and a column name are given.
         */
        private CONTROL(String id, String columnName) {
            this(id, columnName, "");
        }

        private CONTROL(String id, String columnName, String sectionName) {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }

        /**
         * getName and id both return the same field id.
         */
        public String getName() {
            return this.id;
        }

        public String id() {
            return this.id;
        }

        public String getColumnName() {
            return this.columnName;
        }

        public String getSectionName() {
            return this.sectionName;
        }
    }
    
    /**
     * <code>setPresenter(MemberProgramsPresenter presenter)</code> sets the Presenter for the Member Program View.
     * @param presenter
     */
    public void setPresenter(MemberProgramsPresenter presenter);
    
    /**
     * <code>refreshMemberPrograms()</code> refreshes Member Program Tab Page on request
     */
    public void refreshMemberPrograms();
    
    /**
     * Sets and checks pemissions for View Interface methods
     * @param isAllowed
     */
    public void setIsAllowedAddMembertoProgram(boolean isAllowed);

	/**
	 * Read-side counterpart of setIsAllowedAddMembertoProgram, consulted by the view while it
	 * builds the toolbar.
	 */
	public boolean isAllowedAddMembertoProgram();
	
}

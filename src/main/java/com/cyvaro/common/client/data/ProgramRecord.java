/*
 * Holds a program's active code, code, name and description as grid-record attributes, filled
 * either from a ProgramLookupDTO or through the setters.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Data record for a program
 */
public class ProgramRecord extends ListGridRecord {

	public static final String ACTIVE_CODE = "activeCode";
	public static final String PROGRAM_CODE = "programCode";
	public static final String PROGRAM_NAME = "programName";
	public static final String PROGRAM_DESCRIPTION = "programDescription";

	public ProgramRecord() {
		super();
	}
	
	public ProgramRecord(ProgramLookupDTO reminderProgram) {
		super();
		this.setActiveCode(reminderProgram.getActiveCode());
		// The program code comes from the lookup's id, cast to String, and the name from its
		// general description; the separate program description goes into its own attribute.
		this.setProgramCode((String) reminderProgram.getId());
		this.setProgramName(reminderProgram.getDescription());
		this.setProgramDescription(reminderProgram.getProgramDescription());
	}

	/**
	 * activeCode is stored exactly as copied from the lookup, with no check on its value.
	 */
	public String getActiveCode() {
		return getAttributeAsString(ACTIVE_CODE);
	}

	public void setActiveCode(String activeCode) {
		this.setAttribute(ACTIVE_CODE, activeCode);
	}

	public String getProgramCode() {
		return getAttributeAsString(PROGRAM_CODE);
	}

	public void setProgramCode(String code) {
		this.setAttribute(PROGRAM_CODE, code);
	}

	/**
	 * Returns the programName attribute set by the constructor or by setProgramName.
	 */
	public String ProgramName() {
		return getAttributeAsString(PROGRAM_NAME);
	}

	public void setProgramName(String name) {
		this.setAttribute(PROGRAM_NAME, name);
	}
	
	public String getProgramDescription() {
		return getAttributeAsString(PROGRAM_DESCRIPTION);
	}
	
	public void setProgramDescription(String description) {
		this.setAttribute(PROGRAM_DESCRIPTION, description);
	}
}

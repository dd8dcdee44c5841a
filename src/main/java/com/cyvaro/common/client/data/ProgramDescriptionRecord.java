/*
 * Holds a program's id and description as grid-record attributes, filled either from a
 * ProgramLookupDTO or through the setters.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Data record for a program description
 */
public class ProgramDescriptionRecord extends ListGridRecord {
	
	public static final String ID = "id";
	public static final String PROGRAM_DESCRIPTION = "programDescription";

	
	public ProgramDescriptionRecord(ProgramLookupDTO reminderProgram) {
		super();
		// The lookup id is cast to String, so a DTO whose getId returns another type throws
		// ClassCastException here.
		this.setId((String) reminderProgram.getId());
		this.setProgramDescription(reminderProgram.getProgramDescription());
	}
	public ProgramDescriptionRecord() {
		super();
	}
	
	public String getId() {
		return getAttribute(ID);
	}

	public void setId(String programId) {
		this.setAttribute(ID, programId);
	}

	public String getProgramDescription() {
		return getAttributeAsString(PROGRAM_DESCRIPTION);
	}

	public void setProgramDescription(String programDescription) {
		this.setAttribute(PROGRAM_DESCRIPTION, programDescription);
	}

}

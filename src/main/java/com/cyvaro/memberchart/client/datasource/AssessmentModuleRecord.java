package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.assessment.AssessmentModuleDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Grid row for one assessment module; the attribute names are the fields of AssessmentModuleDS.
 */
public final class AssessmentModuleRecord extends ListGridRecord {

	public static final String ID = "id"; //$NON-NLS-1$
	public static final String DESCRIPTION = "description"; //$NON-NLS-1$

	/**
	 * Copies the DTO's id and description into the row; a null DTO throws before any attribute is
	 * set.
	 */
	public AssessmentModuleRecord(AssessmentModuleDTO source) {
		setAttribute(ID, source.getId());
		setAttribute(DESCRIPTION, source.getDescription());
	}
}

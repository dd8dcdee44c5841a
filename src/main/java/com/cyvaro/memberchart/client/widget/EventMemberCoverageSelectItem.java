/*
 * A drop-down for picking a member coverage record. The picklist shows plan, product, group,
 * carrier, region, sub-program and the enrollment and exit dates. The value stored is
 * memberCoverageRecordId, and the text shown is the record's "display" attribute. Only records
 * whose activeCode equals true are listed, filtered on the client from a data source that caches
 * all its rows.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.SelectItemWithValueFormatter;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.widgets.grid.ListGridField;

public class EventMemberCoverageSelectItem extends SelectItemWithValueFormatter {

	public EventMemberCoverageSelectItem(final String name, final String title) {
		super(name, title);
		setShouldSaveValue(false);
		setAddUnknownValues(false);
		setAllowEmptyValue(false);

		configurePicklist();
	}

	private void configurePicklist() {
		// The plan, product, group and region titles go through the terminology helper. The eight
		// column widths add up to 100+100+80+80+80+80+100+80 = 700, which matches the picklist
		// width set below.
		ListGridField planField = new ListGridField("benefitPlan", TerminologyHelper.adjustForTerminology("Plan"), 100);
		ListGridField productField = new ListGridField("benefitProduct", TerminologyHelper.adjustForTerminology("Product"), 100);
		ListGridField groupField = new ListGridField("benefitGroup", TerminologyHelper.adjustForTerminology("Group"), 80);
		ListGridField carrierField = new ListGridField("benefitCarrier", "Carrier", 80);
		ListGridField regionField = new ListGridField("benefitRegion", TerminologyHelper.adjustForTerminology("Region"), 80);
		ListGridField subProgramField = new ListGridField("benefitSubProgram", "Sub-Program", 80);
		ListGridField enrollmentDateField = new ListGridField("enrollmentDate", "Enrollment Date", 100);
		ListGridField exitDateField = new ListGridField("exitDate", "Exit Date", 80);

		this.setPickListFields(planField,productField,groupField,carrierField,regionField,subProgramField,enrollmentDateField, exitDateField);
		this.setPickListWidth(700);
		this.setValueField("memberCoverageRecordId");
		// "display" is not one of the picklist columns. The text shown in the closed item
		// therefore comes from a record attribute that does not appear in the list.
		this.setDisplayField("display");
		this.setAllowEmptyValue(false);
		this.setFilterLocally(true);

		// With local filtering, this keeps only rows whose activeCode equals true out of the
		// cached data.
		final AdvancedCriteria criteria = new AdvancedCriteria("activeCode", OperatorId.EQUALS, true);
		setOptionCriteria(criteria);
	}

	@Override
	public void setOptionDataSource(DataSource dataSource) {
		// setCacheAllData is called on the argument directly, so callers must pass a non-null data
		// source here.
		dataSource.setCacheAllData(true);
		super.setOptionDataSource(dataSource);
	}

}

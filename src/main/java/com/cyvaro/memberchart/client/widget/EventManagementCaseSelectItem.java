/*
 * A drop-down for picking one open case. The picklist shows each case's type, status and opened
 * date, and stores the hidden caseSeq as the value. Only records whose "closed" field is null are
 * offered, and they are filtered on the client from a data source that caches all its rows.
 * Calling setAsRequired later marks the title as required, adds a validator, and validates the
 * field on blur and change.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueWithNoIdValidator;
import com.cyvaro.common.client.mvp.widget.SelectItemWithValueFormatter;
import com.cyvaro.common.client.util.UIFormatter;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.widgets.grid.ListGridField;

public class EventManagementCaseSelectItem extends SelectItemWithValueFormatter implements Requirable {

	public EventManagementCaseSelectItem(final String name, final String title) {
		super(name, title);
		// The item's value is kept out of what the form saves, unknown values are refused, and the
		// picklist offers no blank entry, so the value can only be a listed caseSeq.
		setShouldSaveValue(false);
		setAddUnknownValues(false);
		setAllowEmptyValue(false);

		configurePicklist();
	}

	private void configurePicklist() {
		ListGridField dateField = new ListGridField("opened", "Opened Date");
		dateField.setWidth(90);
		ListGridField typeField = new ListGridField("type", "Type");
		typeField.setWidth(320);
		ListGridField statusField = new ListGridField("status", "Status");
		statusField.setWidth(100);
		// caseSeq and caseManagerId stay in the picklist as hidden columns that users cannot
		// reveal, so each record keeps its value field while the 510-pixel list shows only type,
		// status and opened date.
		ListGridField selectField = new ListGridField("caseSeq", "CaseSeq");
		selectField.setHidden(true);
		selectField.setCanHide(false);
		ListGridField managerField = new ListGridField("caseManagerId", "CaseManagerId");
		managerField.setHidden(true);
		managerField.setCanHide(false);
		this.setPickListFields(selectField, managerField, typeField, statusField, dateField);
		this.setPickListWidth(510);
		this.setValueField("caseSeq");
		this.setDisplayField("type");
		this.setFilterLocally(true);
		// Offers only cases with no closed value. Because filterLocally is on, this criteria is
		// applied to the cached rows on the client.
		final AdvancedCriteria criteria = new AdvancedCriteria("closed", OperatorId.IS_NULL);
		setOptionCriteria(criteria);
	}

	@Override
	public void setOptionDataSource(DataSource dataSource) {
		// Null is passed through unchanged. Otherwise the whole data source is cached, so local
		// filtering works on every row rather than on one fetched page.
		if (dataSource != null) {
			dataSource.setCacheAllData(true);
		}
		super.setOptionDataSource(dataSource);
	}

	/**
	 * The title is reformatted and redrawn first so the required marking shows at once. Validation
	 * then runs on blur and on every change, not only when the form is submitted. Calling this
	 * twice adds a second validator and a second pair of handlers.
	 */
	@Override
	public void setAsRequired() {

		// Add the label formatting effects
		final String newTitle = UIFormatter.formatRequiredLabel(getTitle());
		setTitle(newTitle);
		redraw();

		// Add the validators
		ValidationHelper.addValidators(this, new RequireFormValueWithNoIdValidator());

		// Add the form single item validation
		addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());

		// Add the form single item validation
		addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());

		// Field must not allow empty-string value
		setAllowEmptyValue(false);
	}
}

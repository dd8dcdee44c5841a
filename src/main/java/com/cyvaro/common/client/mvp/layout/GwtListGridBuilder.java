package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.SortBy;
import com.mckesson.mhs.cmp.dto.shared.layout.UiField;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGrid;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGridActionField;
import com.mckesson.mhs.cmp.dto.shared.layout.UiListGridField;
import com.mckesson.mhs.cmp.dto.shared.layout.UiSection;
import com.mckesson.mhs.cmp.dto.shared.layout.UiSubSection;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a ListGrid from a list of FieldDTOs and the UiListGrid of a UiLayout. Rows come from the
 * ListGridPresenter through a ListGridDataSource; the layout's link column opens a row with
 * showRecord and each action column runs performAction for rows where the presenter allows it.
 */
public class GwtListGridBuilder {
	/**
	 * Field definitions that UiField entries refer to by name; the first with a matching name
	 * wins.
	 */
	private final List<FieldDTO<?>> fields;
	/**
	 * The first UiListGrid among its sub-sections gives the columns, sort, link column and actions.
	 */
	private final UiLayout definition;
	private final ListGridPresenter presenter;

	public GwtListGridBuilder(List<FieldDTO<?>> fields, UiLayout definition, ListGridPresenter presenter) {
		this.fields = fields;
		this.definition = definition;
		this.presenter = presenter;
	}

	/**
	 * Columns follow the layout; fields marked hidden keep their values in the records but get no
	 * column. Cells can be edited only where the field allows it, the field is not part of the
	 * key, and the presenter is not read only.
	 */
	public ListGrid build() {
		UiListGrid gridLayout = findListGrid();
		ManagedListGrid grid = new ManagedListGrid();
		grid.setWidth100();

		// This is decided once for the whole grid: a read-only presenter or fields with no key
		// turn editing off in every column.
		boolean canEdit = !(presenter instanceof ListGridReadOnlyPresenter) && hasPrimaryKey();
		List<ListGridField> gridFields = new ArrayList<ListGridField>();
		for (UiField uiField : gridLayout.getFields()) {
			FieldDTO<?> field = getField(uiField.getField());
			// Layout entries naming an unknown field are skipped instead of failing; hidden fields
			// still reach the records through the data source.
			if (field == null || field.isHidden()) {
				continue;
			}
			ListGridField gridField = new ListGridField(field.getName(), determineFieldLabel(uiField, field));
			// A plain UiField, or a width of 0 or less, keeps the grid's default width.
			if (uiField instanceof UiListGridField && ((UiListGridField) uiField).getWidth() > 0) {
				gridField.setWidth(((UiListGridField) uiField).getWidth());
			}
			gridField.setCanEdit(canEdit && field.isCanEdit() && !field.isPrimaryKey());
			// Only the column named as the link field gets the link look and the click that opens
			// the row; if that field is hidden or unknown, no column opens rows.
			if (field.getName().equals(gridLayout.getLinkField())) {
				gridField.setCellFormatter(new CellFormatter() {
					public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
						return ValueHelper.getClickableValueLink(value);
					}
				});
				grid.manageHandler(gridField.addRecordClickHandler(new RecordClickHandler() {
					public void onRecordClick(RecordClickEvent event) {
						presenter.showRecord(buildRecordValues(event.getRecord()));
					}
				}));
			}
			gridFields.add(gridField);
		}

		List<String> actionFieldNames = new ArrayList<String>();
		if (gridLayout.getActionFields() != null) {
			for (final UiListGridActionField actionField : gridLayout.getActionFields()) {
				// The enabled icon is stored under "true" and the disabled one under "false", the
				// same strings the click check reads from the record.
				Map<String, String> images = new HashMap<String, String>();
				images.put("true", actionField.getEnabledIcon());
				images.put("false", actionField.getDisabledIcon());
				actionFieldNames.add(actionField.getField());
				gridFields.add(ListGridFieldBuilder.buildActionField(actionField.getField(), images, actionField.getLabel(),
						new RecordClickHandler() {
							// Boolean.valueOf of a missing attribute is false, so a click does
							// nothing unless the record says the action is allowed.
							public void onRecordClick(RecordClickEvent event) {
								// The record holds the presenter's canPerformAction answer for this action.
								if (Boolean.valueOf(event.getRecord().getAttribute(actionField.getField()))) {
									presenter.performAction(actionField.getField(), buildRecordValues(event.getRecord()));
								}
							}
						}, grid));
			}
		}

		// The data source gets every field, hidden ones too, so records carry the values
		// buildRecordValues reads.
		grid.setDataSource(new ListGridDataSource(fields, actionFieldNames, presenter));
		grid.setFields(gridFields.toArray(new ListGridField[gridFields.size()]));

		List<SortSpecifier> sortSpecifiers = new ArrayList<SortSpecifier>();
		if (gridLayout.getSortBy() != null) {
			for (SortBy sortBy : gridLayout.getSortBy()) {
				// Entries with a blank field name are dropped; the rest keep their order, so the
				// first entry is the primary sort.
				if (!StringUtil.isBlank(sortBy.getFieldName())) {
					sortSpecifiers.add(new SortSpecifier(sortBy.getFieldName(),
							sortBy.isDescending() ? SortDirection.DESCENDING : SortDirection.ASCENDING));
				}
			}
		}
		// With no usable entry the grid keeps the order the data source gives.
		if (!sortSpecifiers.isEmpty()) {
			grid.setInitialSort(sortSpecifiers.toArray(new SortSpecifier[sortSpecifiers.size()]));
		}
		return grid;
	}

	/**
	 * Only the first list grid found is used; a layout without one makes build throw.
	 */
	private UiListGrid findListGrid() {
		for (UiSection section : definition.getSections()) {
			for (UiSubSection subSection : section.getSubSections()) {
				if (subSection instanceof UiListGrid) {
					return (UiListGrid) subSection;
				}
			}
		}
		throw new IllegalArgumentException("The layout holds no list grid.");
	}

	/**
	 * Edited rows can only be saved when the data source can tell them apart by a key field.
	 */
	private boolean hasPrimaryKey() {
		for (FieldDTO<?> field : fields) {
			if (field.isPrimaryKey()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every field's value in the row, typed as its field definition says.
	 */
	private MapBasedDTO buildRecordValues(Record record) {
		MapBasedDTO values = new MapBasedDTO();
		for (FieldDTO<?> field : fields) {
			// A date may be held as a JavaScript Date, read as a Date, or as MM/dd/yyyy text, which the converter parses.
			Object value = field instanceof DateFieldDTO && !(record.getAttributeAsObject(field.getName()) instanceof String)
					? record.getAttributeAsDate(field.getName()) : record.getAttribute(field.getName());
			// Hidden fields are included too; a blank date, number or boolean becomes null, and
			// non-numeric text in a number field throws here.
			values.setFieldValue(field.getName(), FieldValueTypeConverter.convert(field, value));
		}
		return values;
	}

	private FieldDTO<?> getField(String fieldName) {
		for (FieldDTO<?> field : fields) {
			// The match is exact and case sensitive; a null fieldName never matches.
			if (field.getName().equals(fieldName)) {
				return field;
			}
		}
		return null;
	}

	private String determineFieldLabel(UiField uiField, FieldDTO<?> field) {
		// A blank or null layout label falls back to the field's own label.
		return StringUtil.isBlank(uiField.getLabel()) ? field.getLabel() : uiField.getLabel();
	}
}

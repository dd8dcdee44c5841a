package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.CaseQueueDS;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.HeaderControls;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.DataArrivedEvent;
import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;

/**
 * Portlet that shows cases in a grid with checkbox selection, filtering and terminology
 * replacement.
 */
public class CasesPortlet extends BaseAxisPortlet implements SupportsTerminology {

	/**
	 * All instances share this ID, so two portlets on one page use the same grid ID.
	 */
	private final String USER_MANAGEMENT_CASE_LISTGRID = "UserManagementCaseListGrid";

	private final ManagedListGrid _casesListGrid = new ManagedListGrid();

	private ListGridField[] _caseFields;

	/**
	 * Constructor. Create CasesPortlet with ListGrid for displaying cases.
	 */
	public CasesPortlet() {
		// By default, cases can be selected with checkboxes.
		this(true);
	}

	/**
	 * Constructor. Create CasesPortlet with ListGrid for displaying cases.
	 */
	public CasesPortlet(boolean showSelectionField) {
		this(showSelectionField, null);
	}

	/**
	 * Constructor. Create CasesPortlet using the passed in array of ListGridFields that should be used for display of cases.
	 * 
	 */
	public CasesPortlet(boolean showSelectionField, ListGridField[] caseFields) {
		_casesListGrid.setID(USER_MANAGEMENT_CASE_LISTGRID);

		// Configure the list grid ...
		if (caseFields == null) {
			_caseFields = getDefaultFields();
		} else {
			_caseFields = caseFields;
		}

		// The fields are set here and set again when a data source is attached, since changing the
		// data source can replace them.
		_casesListGrid.setFields(_caseFields);

		// Configure the cases axis portlet ...
		setTitle("Cases:");
		setShowEdges(false);
		setMinHeight(120);
		setHeaderControls(HeaderControls.HEADER_LABEL, HeaderControls.MINIMIZE_BUTTON, HeaderControls.MAXIMIZE_BUTTON);

		_casesListGrid.setWidth100();
		_casesListGrid.setHeight100();
		_casesListGrid.setShowRecordComponents(true);
		_casesListGrid.setShowRecordComponentsByCell(true);
		_casesListGrid.setCanHover(true);
		_casesListGrid.setShowHover(true);
		_casesListGrid.setShowHoverComponents(true);
		_casesListGrid.setBorder("0px");

		_casesListGrid.manageHandler(_casesListGrid.addDataArrivedHandler(new DataArrivedHandler() {
			@Override
            public void onDataArrived(DataArrivedEvent event) {
				// Reapplying the current sort makes newly arrived rows sorted the same way.
				SortSpecifier[] sortBy = _casesListGrid.getSort();
				_casesListGrid.setSort(sortBy);
			}
		}));

		_casesListGrid.manageHandler(_casesListGrid.addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {
			@Override
            public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {

				// After a filter submit, the grid scrolls back to the top and the cached rows are
				// dropped, so results are fetched again from the start.
				_casesListGrid.scrollBodyTo(0, 0);
				// When no result set exists yet there is no cache to invalidate.
				if (_casesListGrid.getResultSet() != null)
					_casesListGrid.invalidateCache();

			}
		}));

		if (showSelectionField)
			_casesListGrid.setSelectionAppearance(SelectionAppearance.CHECKBOX);
		else
			_casesListGrid.setSelectionAppearance(null);

		addItem(_casesListGrid);

	}

	/**
	 * return the ListGrid being used.
	 * 
	 * @return ListGrid object being used to display Cases.
	 */
	public ListGrid getCasesListGrid() {
		return _casesListGrid;
	}

	/**
	 * Set the CaseQueueDS to use for the display of cases.
	 * 
	 * @param datasource
	 *            CaseQueueDS to be used for the cases display.
	 */
	public void setDataSource(CaseQueueDS datasource) {
		// Fields are set again after the data source so the chosen columns stay in place.
		_casesListGrid.setDataSource(datasource);
		_casesListGrid.setFields(_caseFields);
	}

	/**
	 * Return an array of default ListGridFields to use for display of the case information.
	 * 
	 * @return Returns the field definitions as an array of ListGridFields.
	 */
	private ListGridField[] getDefaultFields() {
		final ListGridField[] defaultFields = new ListGridField[5];

		defaultFields[0] = new ListGridField("caseQueueUserName", "User Name");

		defaultFields[1] = new ListGridField("caseQueueMemberName", "Member Name");

		defaultFields[2] = new ListGridField("caseQueueCreatedDate", "Created Date");
		defaultFields[2].setType(ListGridFieldType.DATE);
		defaultFields[2].setFilterEditorProperties(new DateItem());
		defaultFields[2].setAlign(Alignment.LEFT);

		defaultFields[3] = new ListGridField("caseQueueCaseDescription", "Description");
		defaultFields[3].setType(ListGridFieldType.TEXT);
		defaultFields[3].setCellFormatter(new CellFormatter() {

			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// The value is HTML-escaped before it is placed in the span markup, so text is
				// shown as text and not read as HTML; null shows as an empty cell.
				if (value != null)
					return ("<span class=\"clickable\">" + SafeHtmlUtils.htmlEscape(value.toString()) + "</span>");
				else
					return ("");
			}

		});

		defaultFields[4] = new ListGridField("caseQueueCaseStatusDescription", "Status");

		return defaultFields;
	}

	@Override
	public void addListGridSelectionUpdatedHandler(SelectionUpdatedHandler handler) {
		if (_casesListGrid != null)
			_casesListGrid.manageHandler(_casesListGrid.addSelectionUpdatedHandler(handler));
	}

	@Override
	public Integer getListGridNumberOfSelectedRecords() {
		if (_casesListGrid != null)
			return (_casesListGrid.getSelectedRecords().length);
		else
			return (0);
	}

	@Override
	public void addListGridDataArrivedHandler(DataArrivedHandler handler) {
		_casesListGrid.manageHandler(_casesListGrid.addDataArrivedHandler(handler));
	}

	@Override
	public Integer getListGridTotalNumberOfRecords() {
		// The total comes from the original result set, so it counts rows before client-side
		// filtering; it is 0 before any fetch.
		if ((_casesListGrid != null) && (_casesListGrid.getOriginalResultSet() != null))
			return (_casesListGrid.getOriginalResultSet().getLength());
		else
			return (0);
	}

	/**
	 * Use the configured terminology to replace the terminology found in the listgrid column headers.
	 */
	@Override
	public void applyTerminology() {
		TerminologyHelper.replaceTerminologyForListGridColumns(_casesListGrid);
	}
}

/*
 * A SmartGWT list grid of PCP rows, bound to the given data source, grouped by PCP type with every
 * group open and sorted by type descending. Of the visible columns, only the end date can become
 * editable, and that is decided on each click: a click in that column enables editing only when
 * the clicked row has no end date, the grid is not read-only and the end-date flag is set.
 * Provider IDs are shown as clickable links while the view-access flag is on. Both flags are read
 * when a cell is formatted or clicked, so callers should set them before the grid is drawn or
 * used. Columns are also keyed by column name so setCustomLabels can retitle them from label DTOs.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.UIFormatter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PCPListGrid extends ManagedListGrid {

	/**
	 * Section name that every CONTROL entry below carries.
	 */
	private static final String PCP_LIST = "PCP List";
	
    //map to store ui elements with column name as key
    private HashMap<String, ListGridField> pcpListUiMap = new HashMap<String, ListGridField>();
    
	//controls used in this screen. Call enumControl.id() to get the automation id

	public static enum CONTROL {
		
		/**
		 * Each id equals the grid field name, and each column name is the key used in pcpListUiMap
		 * and matched against label field names; for example PCP_TYPE pairs field "pcpType" with
		 * key "pcp_type".
		 */
		PCP_TYPE("pcpType", "pcp_type", PCP_LIST),
		PROVIDER_ID("providerId", "id", PCP_LIST),
        CURRENT_PCP("currentPCP", "current_pcp", PCP_LIST),
        FIRST_NAME("firstName", "first_name", PCP_LIST),
        LAST_NAME("lastName", "last_name", PCP_LIST),
        START_DATE("startDate", "start_date", PCP_LIST),
        END_DATE("endDate", "end_date", PCP_LIST),
		PCP_RISK_GROUP("riskGroup", "pcp_risk_group", PCP_LIST);

		private final String id;
		private final String columnName;
		private final String sectionName;
		
		/**
		 * Defaults the section to PCP_LIST, the same value every entry passes explicitly.
		 */
		private CONTROL(String id, String columnName) {
			this(id, columnName, PCP_LIST);
		}
		
		private CONTROL(String id, String columnName, String sectionName) {
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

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
	 * These field names must match the CONTROL ids and the literals used for grouping, sorting and
	 * the click handler ("pcpType", "endDate").
	 */
	private final ListGridField pcpType = new ListGridField("pcpType", TerminologyHelper.adjustForTerminology("PCP Type"));
	private final ListGridField memberIdField = new ListGridField("memberId", "Member ID");
	private final ListGridField providerIdField = new ListGridField("providerId", "ID");
	private final ListGridField currentField = new ListGridField("currentPCP", TerminologyHelper.adjustForTerminology("Current PCP"));
	private final ListGridField firstNameField = new ListGridField("firstName", "First Name");
	private final ListGridField lastNameField = new ListGridField("lastName", "Last Name");
	private final ListGridField startDate = new ListGridField("startDate", "Start Date");
	private final ListGridField endDate = new ListGridField("endDate", "End Date");
	private final ListGridField pcpTypeDesc = new ListGridField("pcpTypeDesc", TerminologyHelper.adjustForTerminology("PCP Type DESC"));
	private final ListGridField pcpRiskGroup = new ListGridField("riskGroup", TerminologyHelper.adjustForTerminology("PCP Risk Group"));
	
	/**
	 * Both flags default to false, so links and end-date editing stay off until a caller enables
	 * them.
	 */
	private boolean _allowViewAccessForProvider = false;
	private boolean _allowEditForEndDate = false;
	
	/**
	 * renderReadOnly is unboxed here and in the click handler, so it must be non-null. Auto-fetch
	 * is off, so the caller must fetch data itself.
	 */
	public PCPListGrid(DataSource ds, Boolean renderReadOnly) {
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setShowFilterEditor(true);
		setHeight100();
		setWidth100();
		setWrapCells(Boolean.TRUE);
		setFixedRecordHeights(false);
		setDataSource(ds);
		setAutoFetchData(false);
		setCanGroupBy(false);
		setCanPickFields(false);
		setGroupByField("pcpType");
		setGroupStartOpen(GroupStartOpen.ALL);

        setShowGridSummary(false);
        setShowGroupSummary(false);
        setShowGroupSummaryInHeader(true);
        setSortField("pcpType");
        setSortDirection(SortDirection.DESCENDING);
 
        // With auto-save on, an edited end date is saved as soon as the edit is committed, with no
        // separate save step.
        setAutoSaveEdits(true);
        setCanEdit(!renderReadOnly);
        setEditEvent(ListGridEditEvent.CLICK);

        // These two columns travel with each record but stay hidden. They are never marked
        // non-editable and are left out of the label map.
        memberIdField.setHidden(true);
        memberIdField.setShowGridSummary(false);
        memberIdField.setShowGroupSummary(false);
        
        pcpTypeDesc.setHidden(true);
        
        endDate.setType(ListGridFieldType.DATE);
        endDate.setFilterEditorProperties(new DateItem());
        // The end date starts locked, and only the cell click handler below can unlock it.
        endDate.setCanEdit(false);
       
        startDate.setType(ListGridFieldType.DATE);
        startDate.setFilterEditorProperties(new DateItem());
        startDate.setCanEdit(false);
        
        providerIdField.setAlign(Alignment.LEFT);
        providerIdField.setCanEdit(false);
        // A null value becomes an empty string rather than "null". The link-or-text choice is made
        // on every render, from the current flag value.
        providerIdField.setCellFormatter(new CellFormatter() {
            @Override
            public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
                String formattedValue = "";
                if (value != null) {
                    if (isAllowViewAccessForProvider()) {
                         formattedValue = ValueHelper.getClickableValueLink(value);
                    } else {
                        formattedValue = value.toString();
                    }
                }
                return formattedValue;
            }
        });
        
        pcpType.setAlign(Alignment.LEFT);
        pcpType.setCanEdit(false);
        
        currentField.setAlign(Alignment.LEFT);
        currentField.setCanFilter(false);
        currentField.setCanEdit(false);
        
        pcpRiskGroup.setCanEdit(false);
        
        firstNameField.setCanEdit(false);
        lastNameField.setCanEdit(false);
        
        // Recomputes whether the end date can be edited on every click in that column, using the
        // clicked row. The setting lives on the shared column, so it carries over to the next row
        // until another click changes it.
        this.addCellClickHandler(new CellClickHandler() {
            public void onCellClick(CellClickEvent event) {
                int colNum = event.getColNum();
                PCPListGrid grid = (PCPListGrid) event.getSource();
                String fldName = grid.getFieldName(colNum);
                if (fldName.equals("endDate")) {
                    // A new DateItem, formatted through UIFormatter, is set as the end-date editor
                    // on each click.
                    DateItem date = new DateItem();
                    date.setCanFocus(true);
                
                    UIFormatter.configureDateItem(date);
                    endDate.setEditorType(date);
                    
                    // A row with end date 2020-01-31 locks the column; a row with none unlocks it
                    // only if _allowEditForEndDate is true.
                    Date d = event.getRecord().getAttributeAsDate("endDate");
                    if (d != null) {
                        endDate.setCanEdit(false);
                    } else if (!renderReadOnly) {
                        endDate.setCanEdit(_allowEditForEndDate);
                    }
                }
            }
        });

        setFields(pcpType, providerIdField, firstNameField, lastNameField, startDate, endDate, pcpRiskGroup,
                currentField, pcpTypeDesc, memberIdField);
        
        // Keys are column names such as "end_date", not field names such as "endDate". Hidden
        // columns have no entry, so labels cannot retitle them.
        pcpListUiMap.put(CONTROL.PCP_TYPE.getColumnName(), pcpType);
        pcpListUiMap.put(CONTROL.PROVIDER_ID.getColumnName(), providerIdField);
        pcpListUiMap.put(CONTROL.CURRENT_PCP.getColumnName(), currentField);
        pcpListUiMap.put(CONTROL.FIRST_NAME.getColumnName(), firstNameField);
        pcpListUiMap.put(CONTROL.LAST_NAME.getColumnName(), lastNameField);
        pcpListUiMap.put(CONTROL.START_DATE.getColumnName(), startDate);
        pcpListUiMap.put(CONTROL.END_DATE.getColumnName(), endDate);
        pcpListUiMap.put(CONTROL.PCP_RISK_GROUP.getColumnName(), pcpRiskGroup);
	}
	
	public ListGridField getProviderIdField() {
		return providerIdField;
	}
	
	public boolean isAllowViewAccessForProvider() {
	    return _allowViewAccessForProvider;
	}
	
    public void setAllowViewAccessForProvider(boolean b) {
        _allowViewAccessForProvider = b;
    }	
	
	/**
	 * Applied at the next end-date click, and has no effect while the grid is read-only.
	 */
	public void setAllowEditForEndDate(boolean b) {
	    _allowEditForEndDate = b;
	}
	
    /**
     * Labels whose field name is not a map key are skipped. If two labels name the same field, the
     * later one sets the title.
     */
    public void setCustomLabels(ArrayList<EventLabelDTO> labels){
        for (EventLabelDTO label : labels) {
            if(pcpListUiMap.get(label.getFieldName())!=null) {
                ListGridField field = pcpListUiMap.get(label.getFieldName());
                // The map lookup above is exact, but this test ignores case. Only the risk group
                // title goes through terminology adjustment.
                if (label.getFieldName().equalsIgnoreCase(CONTROL.PCP_RISK_GROUP.getColumnName())) {
                    field.setTitle(TerminologyHelper.adjustForTerminology(label.getLabelName()));
                } else {
                    field.setTitle(label.getLabelName());
                }
            }
        }
    }
}

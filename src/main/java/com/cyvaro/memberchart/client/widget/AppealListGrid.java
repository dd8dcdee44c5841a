/*
 * Shows a member's appeals in a Smart GWT grid that fetches through the given data source, filters
 * from the first fetch by the given default criteria, and sorts newest notification first. The
 * notification date column uses a clickable formatter tied to the presenter, and it receives the
 * record click handler only when the user holds the appeal view activity. Each column is also
 * registered under its column name from the CONTROL enum, so setCustomLabels can later replace the
 * column titles with configured labels keyed by those names.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.formatter.MemberAppealRecordClickableCellFormatter;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.AutoFitWidthApproach;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Appeal grid.
 */
public class AppealListGrid extends ManagedListGrid
{
	/**
	 * The logical section
	 */
	private static final String APPEAL_LIST = "Appeal List";

	/**
	 * User interface controls on this grid.
	 */
	public static enum CONTROL
	{
		/**
		 * Each constant pairs a grid field name with a column name; the column name is the key in
		 * appealListUiMap and is matched against label field names. Every constant passes the same
		 * section.
		 */
		NOTIFICATION_DATE("notificationDate", "notification_date", APPEAL_LIST), REQUESTED_BY("requestedBy", "requested_by", APPEAL_LIST), REQUESTED_BY_NAME("requestedByName",
				"requested_by_name", APPEAL_LIST), TYPE("appealType", "appeal_type", APPEAL_LIST), REASON("reason", "appeal_reason", APPEAL_LIST), NOTIFICATION_METHOD("notificationMethod",
				"method_of_notification", APPEAL_LIST), STATUS("status", "event_mgmt_status", APPEAL_LIST);

		private final String id;

		private final String columnName;

		private final String sectionName;

		/**
		 * Uses the appeal list section as the default section name.
		 */
		private CONTROL(String id, String columnName)
		{
			this(id, columnName, APPEAL_LIST);
		}

		private CONTROL(String id, String columnName, String sectionName)
		{
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

		/**
		 * Returns the same value as id().
		 */
		public String getName()
		{
			return id;
		}

		public String id()
		{
			return id;
		}

		public String getColumnName()
		{
			return columnName;
		}

		public String getSectionName()
		{
			return sectionName;
		}
	}

	/** The appeal fields. */
	private HashMap<String, ListGridField> appealListUiMap = new HashMap<String, ListGridField>();

	/** The requestedByName field. */
	ListGridField requestedByName;
	/** The requestedBy field. */
	ListGridField requestedBy;

	/** The type field. */
	ListGridField type;

	/** The reason field. */
	ListGridField reason;

	/** The notificationMethod field. */
	ListGridField notificationMethod;

	/** The status field. */
	ListGridField status;

	/** The notificationDate field. */
	ListGridField notificationDate;

	/**
	 * Builds the appeal grid.
	 * 
	 * @param eventBus Event bus
	 * @param memberAppealdS Member Appeal Data source
	 * @param defaultFilter Initial filter criteria
	 * @param recordClickHandler The record click handler.
	 * @param presenter Presenter owning the grid
	 */
	public AppealListGrid(EventBus eventBus, MemberAppealDS memberAppealdS, Map<String, String> defaultFilter, RecordClickHandler recordClickHandler, MemberTabPresenter presenter)
	{
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setShowRecordComponents(true);
		setShowRecordComponentsByCell(true);
		setShowFilterEditor(true);
		setCanHover(null);
		setShowHover(true);
		setShowHoverComponents(true);
		setBorder("0px");
		setWidth100();
		setHeight100();
		setAutoFitFieldWidths(true);
		setAutoFitWidthApproach(AutoFitWidthApproach.BOTH);
		// Basic fetch mode loads all matching records in one request instead of fetching them page
		// by page.
		setDataFetchMode(FetchMode.BASIC);

		setDataSource(memberAppealdS);

		// Each default filter entry becomes one criterion, so an empty map gives an unfiltered
		// first fetch; auto-fetch as filter runs that first fetch as a filter with these criteria.
		Criteria initialCriteria = new Criteria();
		for (Map.Entry<String, String> entry : defaultFilter.entrySet())
		{
			initialCriteria.addCriteria(entry.getKey(), entry.getValue());
		}
		setInitialCriteria(initialCriteria);
		setAutoFetchAsFilter(true);
		setAutoFetchData(true);
		notificationDate = new ListGridField("notificationDate", "Notif");
		notificationDate.setType(ListGridFieldType.DATE);
		notificationDate.setFilterEditorProperties(new DateItem());
		notificationDate.setCellFormatter(new MemberAppealRecordClickableCellFormatter(presenter));
		// Without the appeal view activity the date column still uses the formatter but gets no
		// click handler; the registration is passed to manageHandler so the grid keeps track of
		// it.
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.APPEALVIEW))
		{
			manageHandler(notificationDate.addRecordClickHandler(recordClickHandler));
		}
		notificationDate.setShowHover(true);

		requestedByName = new ListGridField("requestedByName", " Requested");
		requestedBy = new ListGridField("requestedBy");
		type = new ListGridField("appealType");
		reason = new ListGridField("reason");
		notificationMethod = new ListGridField("notificationMethod");
		status = new ListGridField("status");
		// Only notificationDate and requestedByName get titles here; setCustomLabels can override
		// the titles of any registered column.
		setFields(notificationDate, requestedBy, requestedByName, type, reason, notificationMethod, status);

		// Sorting descending on the notification date puts the newest appeals first.
		setSortField("notificationDate");
		setSortDirection(SortDirection.DESCENDING);

		// Keys are column names, not grid field names; for example, notification_date maps to the
		// notificationDate field.
		appealListUiMap.put(CONTROL.NOTIFICATION_DATE.getColumnName(), notificationDate);
		appealListUiMap.put(CONTROL.REQUESTED_BY_NAME.getColumnName(), requestedByName);
		appealListUiMap.put(CONTROL.REQUESTED_BY.getColumnName(), requestedBy);
		appealListUiMap.put(CONTROL.TYPE.getColumnName(), type);
		appealListUiMap.put(CONTROL.REASON.getColumnName(), reason);
		appealListUiMap.put(CONTROL.NOTIFICATION_METHOD.getColumnName(), notificationMethod);
		appealListUiMap.put(CONTROL.STATUS.getColumnName(), status);

	}

	/**
	 * Retitles each registered column whose column name matches a label's field name. Labels with
	 * unknown names are skipped, and when two labels share a name the later one's title is the one
	 * that remains.
	 */
	public void setCustomLabels(ArrayList<EventLabelDTO> eventLabels)
	{
		for (EventLabelDTO eventLabel : eventLabels)
		{
			if (appealListUiMap.get(eventLabel.getFieldName()) != null)
			{
				ListGridField comp = appealListUiMap.get(eventLabel.getFieldName());
				comp.setTitle(eventLabel.getLabelName());
			}
		}
	}

}

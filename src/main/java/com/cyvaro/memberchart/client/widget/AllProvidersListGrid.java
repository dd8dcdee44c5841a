/*
 * Shows a member's providers in a grouped, editable Smart GWT grid that loads from a data source
 * built with the member id and the owning presenter. Rows are grouped and sorted by provider
 * display name, groups start collapsed, and the name and ID summaries appear in each group header.
 * Cell formatters turn the ID and Source values into clickable links only when the viewer holds
 * the matching access. A cell-click handler decides on each click which of the two date columns
 * may be edited, an editor-exit handler processes the date change, and a delete icon column sends
 * clicks to a delete handler.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.data.MemberProviderSearchRecord;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.ListGridFieldBuilder;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.datasource.MemberProviderDS;
import com.cyvaro.memberchart.client.handler.DeleteMemberProviderRecordClickHandler;
import com.cyvaro.memberchart.client.handler.EditMemberProviderDateHandler;
import com.cyvaro.memberchart.client.mvp.MemberAllProvidersPresenter;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.HoverCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.SummaryFunction;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Every column is a final field created with the object, so the constructor only configures and
 * attaches the columns; the two date fields are changed again later by the cell-click handler.
 */
public class AllProvidersListGrid extends ManagedListGrid
{
	/**
	 * Builds the provider grid for a member.
	 * 
	 * @param memberId Member Id
	 * @param presenter Presenter owning the grid
	 */
	public AllProvidersListGrid(String memberId, MemberAllProvidersPresenter presenter)
	{
		// Initialize field information
		_presenter = presenter;
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setShowFilterEditor(true);
		setHeight100();
		setWidth100();
		setWrapCells(Boolean.TRUE);
		setFixedRecordHeights(false);
		// The automatic fetch depends on the data source, which is attached at the end of this
		// constructor.
		setAutoFetchData(true);
		setCanGroupBy(false);
		setCanPickFields(false);
		// With group summaries shown in the header, each collapsed group shows one summary line
		// built from the fields whose group summary is on, which are only the name and ID columns.
		setGroupByField("providerDisplayName");
		setGroupStartOpen(GroupStartOpen.NONE);
		setShowGridSummary(false);
		setShowGroupSummary(true);
		setShowGroupSummaryInHeader(true);
		setSortField("providerDisplayName");
		setSortDirection(SortDirection.ASCENDING);

		// Edits start on a single click and save automatically, but every column below is
		// read-only at first, so only the date column that the cell-click handler unlocks can
		// actually be edited.
		setAutoSaveEdits(true);
		setCanEdit(true);
		setEditEvent(ListGridEditEvent.CLICK);
		setConfirmDiscardEdits(true);

		// Both date columns start read-only; the cell-click handler makes at most one of them
		// editable at a time.
		endDateField.setType(ListGridFieldType.DATE);
		endDateField.setFilterEditorProperties(new DateItem());
		endDateField.setShowGridSummary(false);
		endDateField.setShowGroupSummary(false);
		endDateField.setCanEdit(false);

		startDateField.setType(ListGridFieldType.DATE);
		startDateField.setFilterEditorProperties(new DateItem());
		startDateField.setShowGridSummary(false);
		startDateField.setShowGroupSummary(false);
		startDateField.setCanEdit(false);

		specialtyField.setCanEdit(false);
		specialtyField.setCanHide(false);
		specialtyField.setShowGridSummary(false);
		specialtyField.setShowGroupSummary(false);

		sourceDescriptionField.setCanEdit(false);
		sourceDescriptionField.setCanHide(false);
		sourceDescriptionField.setShowGridSummary(false);
		sourceDescriptionField.setShowGroupSummary(false);

		displayNameField.setCanEdit(false);
		displayNameField.setCanHide(false);
		displayNameField.setShowGridSummary(false);
		displayNameField.setShowGroupSummary(true);

		providerTypeField.setCanEdit(false);
		providerTypeField.setCanHide(false);
		providerTypeField.setShowGridSummary(false);
		providerTypeField.setShowGroupSummary(false);

		inPlanField.setType(ListGridFieldType.BOOLEAN);
		inPlanField.setCanEdit(false);
		inPlanField.setCanHide(false);
		inPlanField.setShowGridSummary(false);
		inPlanField.setShowGroupSummary(false);

		riskGroupField.setType(ListGridFieldType.BOOLEAN);
		riskGroupField.setCanEdit(false);
		riskGroupField.setCanHide(false);
		riskGroupField.setShowGridSummary(false);
		riskGroupField.setShowGroupSummary(false);

		caseLevelField.setType(ListGridFieldType.BOOLEAN);
		caseLevelField.setCanEdit(false);
		caseLevelField.setCanHide(false);
		caseLevelField.setShowGridSummary(false);
		caseLevelField.setShowGroupSummary(false);

		// The ID is a clickable link only when setAllowViewAccessForProvider(true) was called and
		// the row is a real data row; grid and group summary rows get plain text, and a null value
		// becomes an empty string.
		providerIdField.setCellFormatter(new CellFormatter()
		{
			@Override
			public String format(Object value, final ListGridRecord record, int rowNum, int colNum)
			{
				if (value != null)
				{
					if (isAllowViewAccessForProvider()
						&& (record == null || (!record.getAttributeAsBoolean("isGridSummary") && !record.getAttributeAsBoolean("isGroupSummary"))))
					{
						return ValueHelper.getClickableValueLink(value);
					}
					return value.toString();
				}
				return "";
			}
		});

		providerIdField.setAlign(Alignment.LEFT);
		providerIdField.setCanEdit(false);
		providerIdField.setCanHide(false);
		providerIdField.setShowGridSummary(false);
		providerIdField.setShowGroupSummary(true);

		// Puts a group's IDs into a set: rows with IDs A, A, A give A in the group header, while
		// A, A, B give the literal Multiple IDs. An empty record array leaves the set at size 0
		// and also gives Multiple IDs.
		providerIdField.setSummaryFunction(new SummaryFunction()
		{

			@Override
			public Object getSummaryValue(Record[] records, ListGridField field)
			{
				Set<String> uniqueProviderIDs = new HashSet<String>();
				for (int i = 0; i < records.length; i++)
				{
					Record record = records[i];
					uniqueProviderIDs.add(record.getAttributeAsString("providerId"));
				}
				if (uniqueProviderIDs.size() == 1)
				{
					return uniqueProviderIDs.toArray()[0];
				}
				else
				{
					return "Multiple IDs";
				}
			}
		});

		// These columns are in the field list but hidden, so their values stay on each record for
		// handlers and formatters without being shown.
		uniqueIdField.setHidden(true);
		memberProviderSeq.setHidden(true);
		eventTypeIdField.setHidden(true);
		sourceField.setCanEdit(false);
		sourceField.setCanHide(false);
		sourceField.setShowGridSummary(false);
		sourceField.setShowGroupSummary(false);
		// Only MemberProviderSearchRecord rows can become links, and User and Claim sources always
		// stay plain text. A Case source becomes a link when the user holds the case view
		// activity. Otherwise the event type id selects the view activity the user must hold; for
		// example, an admission id needs EVTADMVW. Rows whose id matches no branch, or whose
		// activity is missing, fall through to the plain-text return below.
		sourceField.setCellFormatter(new CellFormatter()
		{
			@Override
			public String format(Object value, final ListGridRecord record, int rowNum, int colNum)
			{
				if (record instanceof MemberProviderSearchRecord)
				{
					final MemberProviderSearchRecord line = (MemberProviderSearchRecord) record;
					if (value != null && !line.getEventTypeValue().equalsIgnoreCase("User") && !line.getEventTypeValue().equalsIgnoreCase("Claim"))
					{
						// Only show a link when the user has the view activity for the event kind
						if (line.getEventTypeValue().equalsIgnoreCase("Case") && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW)) { return ValueHelper.getClickableValueLink(value); }

						// Without an event type id no view activity can be chosen, so the value is
						// shown as plain text.
						String itemTypeId = line.getEventTypeId();
						if (itemTypeId == null)
						{
							return value.toString();
						}
						else if (itemTypeId.equalsIgnoreCase(EventType.ADMISSION.getKey()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTADMVW)) { return ValueHelper.getClickableValueLink(value); }
						else if (itemTypeId.equalsIgnoreCase(EventType.REFERRAL.getKey()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTREFVW)) { return ValueHelper.getClickableValueLink(value); }
						else if (itemTypeId.equalsIgnoreCase(EventType.SERVICE.getKey()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTSVCVW)) { return ValueHelper.getClickableValueLink(value); }
						else if (itemTypeId.equalsIgnoreCase(EventType.BIRTH.getKey()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTBIRVW))
						{
							return ValueHelper.getClickableValueLink(value);
						}
						else if (itemTypeId.equalsIgnoreCase(EventType.PRENATAL.getKey()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTPRENVW)) { return ValueHelper.getClickableValueLink(value); }
						else if (itemTypeId.equalsIgnoreCase(EventType.QA_EVENT.getKey()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.EVTQAVW)) { return ValueHelper.getClickableValueLink(value); }
					}
					else if (value != null)
					{
						return value.toString();
					}
				}
				// Reached by other record types and by event kinds the user may not view; a null
				// value gives an empty string.
				if (value != null)
				{
					return value.toString();
				}
				return "";
			}
		});

		// Runs on every cell click and sets which date column is editable for the clicked row.
		// First Seen or Last Seen becomes editable, with a newly configured date editor, only on
		// rows whose source is not Claim, and a click on any other column locks both dates. The
		// two date fields are shared by all rows, so these flags apply to whichever row is edited
		// next.
		addCellClickHandler(new CellClickHandler()
		{
			@Override
			public void onCellClick(CellClickEvent event)
			{
				ListGridRecord record = event.getRecord();

				if (record != null && record instanceof MemberProviderSearchRecord)
				{
					int colNum = event.getColNum();
					// The column number is turned into a field name through the grid that raised
					// the event, so the checks below compare field names rather than positions.
					AllProvidersListGrid grid = (AllProvidersListGrid) event.getSource();
					String fieldName = grid.getFieldName(colNum);
					if (fieldName.equals("providerFirstSeen"))
					{
						MemberProviderSearchRecord line = (MemberProviderSearchRecord) event.getRecord();
						if (!line.getEventTypeValue().equalsIgnoreCase("Claim"))
						{
							// The other date column is locked first, so that only one date can be
							// edited at a time.
							endDateField.setCanEdit(false);
							startDateField.setCanEdit(true);
							// A new DateItem is built and formatted on each click and set as this
							// column's editor.
							DateItem startDateItem = new DateItem();
							UIFormatter.configureDateItem(startDateItem);
							startDateField.setEditorType(startDateItem);
						}
						else
						{
							// Claim rows never allow either date to be edited.
							endDateField.setCanEdit(false);
							startDateField.setCanEdit(false);
						}
						return;
					}
					else if (fieldName.equals("providerLastSeen"))
					{
						MemberProviderSearchRecord line = (MemberProviderSearchRecord) event.getRecord();
						if (!line.getEventTypeValue().equalsIgnoreCase("Claim"))
						{
							startDateField.setCanEdit(false);
							endDateField.setCanEdit(true);
							DateItem endDateItem = new DateItem();
							UIFormatter.configureDateItem(endDateItem);
							endDateField.setEditorType(endDateItem);
						}
						else
						{
							endDateField.setCanEdit(false);
							startDateField.setCanEdit(false);
						}
					}
					else
					{
						endDateField.setCanEdit(false);
						startDateField.setCanEdit(false);
					}
					return;
				}

			}
		});

		// Date edits are processed when the editor closes, by a handler that receives this grid.
		addEditorExitHandler(new EditMemberProviderDateHandler(this));

		// Icons are keyed by the delete action value: Y shows the active icon and NoPermission
		// shows the disabled one.
		Map<String, String> deleteActionIcons = new HashMap<String, String>();
		deleteActionIcons.put("Y", "silk/delete.png");
		deleteActionIcons.put("NoPermission", "silk/delete_Disabled.png");
		deleteActionField = ListGridFieldBuilder.buildActionField("deleteAction", deleteActionIcons, Constants.DELETE_TOOLTIP, new DeleteMemberProviderRecordClickHandler(this), this);
		deleteActionField.setTitle("");
		deleteActionField.setShowHover(true);
		deleteActionField.setWidth(30);
		// The hover text is the same delete tooltip on every row, whatever its value.
		deleteActionField.setHoverCustomizer(new HoverCustomizer()
		{
			@Override
			public String hoverHTML(Object value, ListGridRecord record, int rowNum, int colNum)
			{
				return Constants.DELETE_TOOLTIP;
			}
		});

		// The columns appear on screen in this order, with the delete action last.
		setFields(uniqueIdField, displayNameField, providerIdField, memberProviderSeq, eventTypeIdField
			,specialtyField, providerTypeField, sourceField, sourceDescriptionField, startDateField, endDateField, inPlanField, riskGroupField, deleteActionField);

		setHeaderTitleStyle("gridHeaderBold");

		// The data source is set last, after every column exists, and receives the provider
		// business service, the application event bus, the member id and the presenter.
		setDataSource(new MemberProviderDS(BusinessServiceFactory.getProvFacBusinessService(), Application.getInstance().getEventBus(), memberId, _presenter));
	}

	/**
	 * Returns the same field object the grid shows, so changes made through it affect the live ID
	 * column.
	 */
	public ListGridField getProviderIdField()
	{
		return providerIdField;
	}

	/** Unique identifier for the row. */
	private final ListGridField uniqueIdField = new ListGridField("uniqueId", "Unique ID");

	private final ListGridField providerIdField = new ListGridField("providerId", TerminologyHelper.adjustForTerminology("ID"));
	private final ListGridField displayNameField = new ListGridField("providerDisplayName", TerminologyHelper.adjustForTerminology("Name"));

	private final ListGridField specialtyField = new ListGridField("specialty", TerminologyHelper.adjustForTerminology("Specialty"));

	private final ListGridField providerTypeField = new ListGridField("providerType", TerminologyHelper.adjustForTerminology("Type"));

	private final ListGridField startDateField = new ListGridField("providerFirstSeen", TerminologyHelper.adjustForTerminology("First Seen"));

	private final ListGridField endDateField = new ListGridField("providerLastSeen", TerminologyHelper.adjustForTerminology("Last Seen"));

	private final ListGridField sourceField = new ListGridField("eventType", TerminologyHelper.adjustForTerminology("Source"));

	private final ListGridField eventTypeIdField = new ListGridField("eventTypeId", TerminologyHelper.adjustForTerminology("Event ID"));

	private final ListGridField sourceDescriptionField = new ListGridField("sourceDescription", TerminologyHelper.adjustForTerminology("Description"));

	private final ListGridField inPlanField = new ListGridField("inPlan", TerminologyHelper.adjustForTerminology("In Plan"));

	private final ListGridField riskGroupField = new ListGridField("inRiskLevel", TerminologyHelper.adjustForTerminology("Risk Group"));

	private final ListGridField caseLevelField = new ListGridField("inCase", TerminologyHelper.adjustForTerminology("Case Level"));

	private ListGridField deleteActionField = null;

	private final ListGridField memberProviderSeq = new ListGridField("memberProviderSeq", TerminologyHelper.adjustForTerminology("Member Provider Seq"));

	/**
	 * Starts false, so ID values are plain text until access is granted; the ID formatter reads
	 * this flag each time it formats a cell.
	 */
	private boolean _allowViewAccessForProvider = false;

	private MemberAllProvidersPresenter _presenter;

	public void setAllowViewAccessForProvider(boolean _allowViewAccessForProvider)
	{
		this._allowViewAccessForProvider = _allowViewAccessForProvider;
	}

	public boolean isAllowViewAccessForProvider()
	{
		return _allowViewAccessForProvider;
	}

	/**
	 * Returns the Source column, whose record attribute is eventType.
	 */
	public ListGridField getEventField()
	{
		return sourceField;
	}

}

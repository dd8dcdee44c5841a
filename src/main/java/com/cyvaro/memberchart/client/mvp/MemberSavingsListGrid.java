/*
 * Shows a member's savings entries in a paged, filterable grid with a summed savings column and a
 * cell of view, edit and delete buttons on each row. The constructor sets up the grid, loads
 * configured column titles into the title fields, builds the columns from those titles and then
 * registers the cell-click and filter handlers. The source column is shown as a clickable link
 * only when the row's source type matches a type that the current user's activities allow.
 * createRecordComponent builds the button cell for the actions column; each button is enabled from
 * the activity checks, the row's comment text and whether the presenter is locked by the current
 * user. Enabled buttons pass the record, the parent view and a UIActionType to
 * MemberSavingsClickHandler.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.handler.MemberSavingsClickHandler;
import com.cyvaro.memberchart.client.handler.MemberSavingsListgridCellClickHandler;
import com.google.gwt.i18n.client.NumberFormat;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsListgridColumnType;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.FetchMode;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SummaryFunctionType;
import com.smartgwt.client.util.Page;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.ImgButton;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitEvent;
import com.smartgwt.client.widgets.grid.events.FilterEditorSubmitHandler;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberSavingsListGrid extends ManagedListGrid {

	/**
	 * The automation id becomes the grid's ID, and parentView is kept for the click handlers and
	 * for the presenter lock check in createRecordComponent.
	 */
	public MemberSavingsListGrid(String automationId, MemberTabView parentView) {
		setID(automationId);
		this.parentView = parentView;

		setHeaderHeight(24);
		setHeaderSpanHeight(24);
		setWrapCells(true);
		setAutoFitFieldsFillViewport(true);
		// The comments column takes whatever width is left after the other columns are
		// auto-fitted, so long comments wrap there instead of widening the grid.
		setAutoFitExpandField("comments");
		setFixedRecordHeights(false);
		setShowGridSummary(true);
		setCellPadding(5);
		setShowFilterEditor(true);
		setShowRecordComponents(true);
		setShowRecordComponentsByCell(true);
		// Automatic fetching is off, so this grid loads no rows on its own; when a fetch does run,
		// its criteria are used as a filter and rows arrive in pages.
		this.setAutoFetchData(false);
		this.setAutoFetchAsFilter(true);
		setWidth100();
		setHeight100();
		setBorder("0px");
		setDataFetchMode(FetchMode.PAGED);
		// Must run before defineFields, because each ListGridField copies its title string when it
		// is built; changing a title field afterwards does not retitle an existing column.
		setCustomLabels();
		
		defineFields();
		
		manageHandler(addCellClickHandler(new MemberSavingsListgridCellClickHandler(this.parentView)));
		// Submitting the filter editor drops the cached rows, so the new criteria lead to a fresh
		// fetch instead of being applied only to the pages already loaded.
		manageHandler(addFilterEditorSubmitHandler(new FilterEditorSubmitHandler() {
			
			public void onFilterEditorSubmit(FilterEditorSubmitEvent event) {
				invalidateCache();
			}
		}));
	}

	/**
	 * The key columns are hidden and setCanHide(false) keeps them out of the column menu, so users
	 * cannot show them; their values stay on each record for the handlers. Column order on screen
	 * follows the array passed to setFields, not the order in which the fields are declared here.
	 */
	private void defineFields() {
		ListGridField uniqueIdField = new ListGridField("uniqueId");
		uniqueIdField.setHidden(true);
		uniqueIdField.setCanHide(false);

		ListGridField memberIdField = new ListGridField("memberId");
		memberIdField.setHidden(true);
		memberIdField.setCanHide(false);

		ListGridField sourceTypeFieldId = new ListGridField("sourceTypeId");
		sourceTypeFieldId.setHidden(true);
		sourceTypeFieldId.setCanHide(false);

		ListGridField sourceTypeFieldName = new ListGridField("sourceTypeName", sourceTypeFieldNameTitle);
		sourceTypeFieldName.setAutoFitWidth(false);
		sourceTypeFieldName.setCanHide(false);
		ListGridField sourceSeqIdField = new ListGridField("caseSavingsSeq");
		sourceSeqIdField.setHidden(true);
		sourceSeqIdField.setCanHide(false);

		ListGridField eventSeqField = new ListGridField("eventSeq");
		eventSeqField.setHidden(true);
		eventSeqField.setCanHide(false);

		ListGridField interventionIdField = new ListGridField("interventionId");
		interventionIdField.setHidden(true);
		interventionIdField.setCanHide(false);

		ListGridField caseSeqField = new ListGridField("caseSeq");
		caseSeqField.setHidden(true);
		caseSeqField.setCanHide(false);

		ListGridField sourceField = new ListGridField("sourceDesc", sourceFieldTitle);
		sourceField.setCanSort(false);
		sourceField.setCanFilter(false);
		sourceField.setCellFormatter(new CellFormatter() {

			// The cell shows the record's source description rather than the cell value; the value
			// is only checked for null. A non-null value on a record that is not a
			// MemberSavingsRecord shows as an empty cell.
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				if (value != null && record instanceof MemberSavingsRecord) {
					MemberSavingsRecord memberSavingsRecord = (MemberSavingsRecord) record;
					String eventTypeAsString = memberSavingsRecord.getSavingsSourceTypeId();
					String sourceText = memberSavingsRecord.getSavingsSourceDesc();

					// Admission, referral and service types are compared case-sensitively, while
					// case and care plan types below are compared ignoring case. Each type becomes
					// a link only when its matching view activity is granted; otherwise the plain
					// description is returned.
					if ((eventTypeAsString.equals(SavingsType.ADMISSION.getKey()) && ConfigSettingsUtil
							.checkActivities(ActivityAbbreviationType.EVTADMVW))
							|| (eventTypeAsString.equals(EventType.REFERRAL.getKey()) && ConfigSettingsUtil
									.checkActivities(ActivityAbbreviationType.EVTREFVW))
							|| (eventTypeAsString.equals(EventType.SERVICE.getKey()) && ConfigSettingsUtil
									.checkActivities(ActivityAbbreviationType.EVTSVCVW))) {
						return (ValueHelper.getClickableValueLink(sourceText));
					} else if (eventTypeAsString.equalsIgnoreCase(SavingsType.CASE.getKey())
							&& ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASEVW)) {
						return (ValueHelper.getClickableValueLink(sourceText));
					} else if (eventTypeAsString.equalsIgnoreCase(SavingsType.CAREPLAN.getKey())
							&& ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CLININVW)) {
						return (ValueHelper.getClickableValueLink(sourceText));
					}
					return (sourceText);
				} else {
					return ("");
				}
			}
		});

		ListGridField managerNameField = new ListGridField("managerName", managerNameFieldTitle);
		managerNameField.setCanHide(false);

		ListGridField commentsField = new ListGridField("comments", commentsFieldTitle);
		commentsField.setCanHide(false);

		ListGridField typeFieldDescField = new ListGridField("savingsTypeDesc", typeFieldDescFieldTitle);
		typeFieldDescField.setCanHide(false);

		ListGridField reasonFieldDescField = new ListGridField("savingsReasonDesc", reasonFieldDescFieldTitle);
		reasonFieldDescField.setCanHide(false);

		ListGridField totalSavingsField = new ListGridField("totalSavingsDollars", totalSavingsFieldTitle);
		totalSavingsField.setWidth(90);
		totalSavingsField.setAlign(Alignment.RIGHT);
		totalSavingsField.setType(ListGridFieldType.FLOAT);
		totalSavingsField.setAutoFitWidth(false);
		totalSavingsField.setCanHide(false);
		totalSavingsField.setCanSort(false);
		totalSavingsField.setCanFilter(false);
		totalSavingsField.setSummaryFunction(SummaryFunctionType.SUM);
		totalSavingsField.setCellFormatter(new CellFormatter() {

			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				// A null amount stays blank instead of showing "$0.00".
				if (value == null) {
					return null;
				}
				try {
					// Adds thousands separators and exactly two decimals, for example 1234.5
					// becomes "$1,234.50" and 0 becomes "$0.00". A value that is not a Number
					// fails the cast and falls back to its raw text.
					NumberFormat nf = NumberFormat.getFormat("#,###,##0.00");
					return "$" + nf.format(((Number) value).doubleValue());
				} catch (Exception e) {
					return value.toString();
				}
			}
		});
		totalSavingsField.setShowGridSummary(true);

		// Date typing gives sorting and filtering by date, and the DateItem gives the filter row a
		// date picker instead of a free-text box.
		ListGridField careBeginDateField = new ListGridField("careStartDate", careBeginDateFieldTitle);
		careBeginDateField.setWidth(90);
		careBeginDateField.setAlign(Alignment.LEFT);
		careBeginDateField.setType(ListGridFieldType.DATE);
		careBeginDateField.setFilterEditorProperties(new DateItem());
		careBeginDateField.setAutoFitWidth(false);
		careBeginDateField.setCanHide(false);

		ListGridField careEndDateField = new ListGridField("careEndDate", careEndDateFieldTitle);
		careEndDateField.setWidth(90);
		careEndDateField.setAlign(Alignment.LEFT);
		careEndDateField.setType(ListGridFieldType.DATE);
		careEndDateField.setFilterEditorProperties(new DateItem());
		careEndDateField.setAutoFitWidth(false);
		careEndDateField.setCanHide(false);

		// This column holds no data of its own; its cells are filled by createRecordComponent,
		// since record components are shown per cell.
		ListGridField actionsField = new ListGridField("savingsActions", "Actions");
		actionsField.setCanHide(false);
		actionsField.setCanEdit(true);
		actionsField.setCanGroupBy(false);
		actionsField.setAutoFitWidth(false);
		actionsField.setCanFilter(false);
		actionsField.setCanSort(false);
		actionsField.setCanHide(false);
		actionsField.setCanReorder(false);
		actionsField.setWidth(60);

		setFields(new ListGridField[] { uniqueIdField, memberIdField, sourceTypeFieldId, sourceSeqIdField,
				caseSeqField, eventSeqField, interventionIdField, careBeginDateField, careEndDateField, managerNameField,
				sourceTypeFieldName, sourceField, totalSavingsField, typeFieldDescField, reasonFieldDescField,
				commentsField, actionsField });
	}

	/**
	 * Counts the button cells built by this grid and supplies the suffix for their IDs. It is
	 * never reset, so each new cell gets a new number: the first gives savingsView_1,
	 * savingsEdit_1 and savingsDelete_1, and a later redraw continues from there.
	 */
	private int row = 0;
	private MemberTabView parentView = null;;

	/*
	 * Builds the canvas with the view, edit and delete images shown in the
	 * actions column.
	 */
	protected Canvas createRecordComponent(ListGridRecord record, Integer colNum) {

		// Runs for each visible cell; only the actions column of a MemberSavingsRecord row gets
		// buttons, and every other cell returns null.
		String fieldName = this.getFieldName(colNum);

		if ((record instanceof MemberSavingsRecord) && (fieldName.equals("savingsActions"))) {
			MemberSavingsRecord savingsRecord = (MemberSavingsRecord) record;
			row++;

			HLayout recordCanvas = new HLayout(3);
			recordCanvas.setHeight(22);
			recordCanvas.setWidth(60);
			recordCanvas.setMargin(5);

			// View image
			ImgButton viewImage = new ImgButton();
			viewImage.setShowDown(false);
			viewImage.setShowRollOver(false);
			viewImage.setPrompt("Details");
			viewImage.setID("savingsView_" + row);
			viewImage.setHeight(16);
			viewImage.setWidth(16);
			String comments = savingsRecord.getSavingsComments();
			// View is enabled only for rows whose comment is one of four fixed texts; any other
			// comment, including null, gets the plain image with no click handler.
			if (comments != null
					&& (comments.equals("Admission Cost/Savings") || comments.equals("Case Cost/Savings")
							|| comments.equals("Intervention Savings") || comments.equals("Negotiated Savings"))) {
				viewImage.setShowHover(true);
				viewImage.setSrc("silk/application_view_detail.png");
				manageHandler(viewImage.addClickHandler(new MemberSavingsClickHandler(record, parentView,
						UIActionType.VIEW)));
			} else {
				// The disabled branch registers no click handler, and setCanFocus(false) keeps the
				// image out of keyboard focus.
				String disabledEditImagePath = Page.getAppImgDir() + "application.png";
				viewImage.setSrc(disabledEditImagePath);
				viewImage.setCanFocus(false);
				viewImage.setTooltip("");
			}

			// Edit ImageButton
			ImgButton editImage = new ImgButton();
			editImage.setShowDown(false);
			editImage.setShowRollOver(false);
			editImage.setID("savingsEdit_" + row);
			editImage.setHeight(16);
			editImage.setWidth(16);

			// Edit needs both the savings-edit activity and a presenter lock held by the current
			// user; without the lock the button is shown disabled even when the activity is
			// granted.
			if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVED)
					&& parentView.getPresenter().isLockedByCurrentUser()) {
				editImage.setShowHover(true);
				editImage.setPrompt("Edit");
				editImage.setSrc("silk/vcard_edit.png");
				manageHandler(editImage.addClickHandler(new MemberSavingsClickHandler(record, parentView,
						UIActionType.EDIT)));
			} else {
				String disabledEditImagePath = Page.getAppImgDir() + "silk/vcard_edit_Disabled.png";
				editImage.setSrc(disabledEditImagePath);
				editImage.setCanFocus(false);
				editImage.setTooltip("");
			}

			// Delete Image
			ImgButton deleteImage = new ImgButton();
			deleteImage.setShowDown(false);
			deleteImage.setShowRollOver(false);
			deleteImage.setID("savingsDelete_" + row);
			deleteImage.setHeight(16);
			deleteImage.setWidth(16);

			// Delete is the inverse of view on the comment text: a row with one of the four fixed
			// comments can never be deleted here, while a row with a null or other comment can be
			// deleted when the delete activity is granted and the presenter lock is held by the
			// current user.
			if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVDEL)
					&& (((comments == null)) || ((!comments.equals("Admission Cost/Savings")
							&& !comments.equals("Case Cost/Savings") && !comments.equals("Intervention Savings") && !comments
								.equals("Negotiated Savings")))) && parentView.getPresenter().isLockedByCurrentUser()) {
				deleteImage.setShowHover(true);
				deleteImage.setPrompt("Delete");
				deleteImage.setSrc("silk/delete.png");
				manageHandler(deleteImage.addClickHandler(new MemberSavingsClickHandler(record, parentView,
						UIActionType.DELETE)));
			} else {
				String disabledEditImagePath = Page.getAppImgDir() + "silk/delete_Disabled.png";
				deleteImage.setSrc(disabledEditImagePath);
				deleteImage.setCanFocus(false);
				deleteImage.setTooltip("");
			}

			// Members are added left to right, so the buttons always appear as view, edit, delete.
			recordCanvas.addMember(viewImage);
			recordCanvas.addMember(editImage);
			recordCanvas.addMember(deleteImage);

			return recordCanvas;

		}
		return null; // default: no record component
	}

	/* Custom Labels */
	private String sourceTypeFieldNameTitle = "Type";
	private String sourceFieldTitle = "Source";
	private String managerNameFieldTitle = "Care Manager";
	private String commentsFieldTitle = "Comments";
	private String typeFieldDescFieldTitle = "Savings Type";
	private String reasonFieldDescFieldTitle = "Savings Reason";
	private String totalSavingsFieldTitle = "Calculated Savings";
	private String careBeginDateFieldTitle = "From";
	private String careEndDateFieldTitle = "To";

	/**
	 * Reads the cached config settings and overwrites a title for each configured label whose
	 * field name matches a column name, ignoring case. With no cached settings the empty list
	 * keeps every default. With settings but no entry for the savings list screen, labelList is
	 * null and the defaults are kept as well.
	 */
	public void setCustomLabels() {
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		ArrayList<EventLabelDTO> labelList = null;
		if (configSettings != null) {
			HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
			labelList = customLabelList.get(ScreenType.SAVINGS_LISTGRID);
		} else {
			labelList = new ArrayList<EventLabelDTO>();
		}

		if (labelList != null) {
			// The checks form one else-if chain, so each label changes at most one title. If two
			// labels name the same column, the later one in the list wins; labels that match no
			// column are ignored.
			for (EventLabelDTO eventLabelDTO : labelList) {
				if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.CARE_BEGIN_DATE.getColumnName())) {
					// Each configured label goes through TerminologyHelper before use, so the grid
					// shows the site's terminology rather than the raw stored label.
					careBeginDateFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.CARE_END_DATE.getColumnName())) {
					careEndDateFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.SAVINGS_COMMENTS.getColumnName())) {
					commentsFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.SAVINGS_ITEM_MANAGER_NAME.getColumnName())) {
					managerNameFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.SAVINGS_REASON_DESC.getColumnName())) {
					reasonFieldDescFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.SAVINGS_SOURCE_DESC.getColumnName())) {
					sourceFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.SAVINGS_SOURCE_TYPE_NAME.getColumnName())) {
					sourceTypeFieldNameTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.SAVINGS_TYPE_DESC.getColumnName())) {
					typeFieldDescFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
				else if (eventLabelDTO.getFieldName().equalsIgnoreCase(
						SavingsListgridColumnType.TOTAL_SAVINGS_DOLLARS.getColumnName())) {
					totalSavingsFieldTitle = TerminologyHelper.adjustForTerminology(eventLabelDTO.getLabelName());
				}
			}
		}
	}
}

/*
 * Modal window for creating or editing one member savings record. The left form holds care dates,
 * care manager, savings type and reason, a comment, and an optional link to a case or an event;
 * the right form holds the calculation method, per-unit and unit figures, and read-only cost and
 * savings amounts derived from them. Both constructors read the cached savings profile, build the
 * items in layout, apply required fields, custom labels and an entry mode; the edit constructor
 * then copies the stored record into the items. The public compute, filter and calculation-mode
 * methods refill dependent items from the typed values, validate gathers error messages,
 * getMemberSavingsDTOforSave builds a new persist DTO from the items, and destroy unregisters
 * every handler kept in the shared registration list.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.datasource.MemberCasesBySearchCritieriaDS;
import com.cyvaro.memberchart.client.datasource.MemberServiceReferralAndAdmissionEventQueueDS;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.handler.MemberSavingsCalculateUsingChangedHandler;
import com.cyvaro.memberchart.client.handler.MemberSavingsClickHandler;
import com.cyvaro.memberchart.client.handler.MemberSavingsCreateBlurHandler;
import com.cyvaro.memberchart.client.handler.MemberSavingsTypeChangedHandler;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.cyvaro.memberchart.client.persister.MemberSavingsPersister;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.i18n.client.NumberFormat;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SavingsReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SavingsTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsPersistDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSavingsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.MemberCaseSearchCriteria;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsCalculationType;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsLinkType;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.SortDirection;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemCriteriaFunction;
import com.smartgwt.client.widgets.form.fields.FormItemFunctionContext;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each instance is one window; instanceIndex and viewCount are static and so are shared by every
 * window, while the item, form and data-source fields belong to this window and are created in
 * layout or on first need.
 */
public class MemberSavingsCreateWindow extends AbstractWindow {

	/**
	 * Section name given to every data item in CONTROL and passed to setRequiredSectionField, so
	 * custom required-field entries are matched only within this section.
	 */
	private static String SAVINGS = "Savings";
	/**
	 * Passed to the AbstractWindow constructor together with the pre-incremented instance index.
	 */
	private static final String ID_PREFIX = "MemberSavingsCreateWindow";

	/**
	 * Describes each item: its automation id, used through getAutomationID(getName()) as the
	 * widget ID, and the section and column pair that initializeUiFieldMap uses to register the
	 * widget for required-field and terminology handling.
	 */
	private enum CONTROL {

		ERROR_MESSAGE_PANEL("savingsCreateWindowErrorMsgPanel"),
		ERROR("savingsCreateWindowError"),

		SAVINGS_MANAGER_NAME("savingsManagerName", "savings_entered_by", SAVINGS),
		SAVINGS_BEGIN_DATE("savingsBeginDate", "savings_begin_date", SAVINGS),
		SAVINGS_END_DATE("savingsEndDate", "savings_end_date", SAVINGS),

		SAVINGS_TYPE("savingsType", "savings_type", SAVINGS),
		SAVINGS_REASON("savingsReason", "savings_reason", SAVINGS),

		SAVINGS_CALCULATION("savingsCalculation", "savings_calculation", SAVINGS),

		SAVINGS_UNIT("savingsUnit", "savings_unit", SAVINGS),
		SAVINGS_PER_UNIT("savingsPerUnit", "savings_per_unit", SAVINGS),

		SAVINGS_EXPECTED_UNITS("savingsExpectedUnits", "expected_units", SAVINGS),
		SAVINGS_ACTUAL_UNITS("savingsActualUnits", "actual_units", SAVINGS),
		SAVINGS_SAVED_UNITS("savingsSavedUnits", "units_saved", SAVINGS),

		SAVINGS_COST_OF_ALT_SERVICE("savingsCostOfAltServices", "alt_services_cost", SAVINGS),

		SAVINGS_ACTUAL_COST("savingsSavingsActualCost", "actual_cost", SAVINGS),
		SAVINGS_EXPECTED_COST("savingsSavingsExpectedCost", "expected_cost", SAVINGS),
		SAVINGS_ESTIMATED_SAVINGS("savingsEstimatedSavings", "estimated_savings", SAVINGS),
		SAVINGS_COMMENTS("savingsComment", "savings_comment", SAVINGS),
		SAVINGS_ACTUAL_SAVINGS("savingsSavingsActualSavings", "actual_savings", SAVINGS),
		SAVINGS_LINK_TO("savingsSavingsLinkTo", "link_saving_to", SAVINGS),
		SAVINGS_CASE_SEQ("savingsCaseSeq", "case_seq", SAVINGS),
		SAVINGS_EVENT_SEQ("savingsEventSeq", "event_seq", SAVINGS),

		ADD_BUTTON("savingsCreateWindowAddButton"),
		CANCEL_BUTTON("savingsCreateWindowCancelButton");

		private final String id;
		private final String columnName;
		private final String sectionName;


		/**
		 * Used by the panel, error and button entries; their column name is derived from the id by
		 * AbstractView.createColumnName and their section name is the empty string.
		 */
		private CONTROL(final String id) {
			this(id, AbstractView.createColumnName(id));
		}

		/**
		 * Gives an empty section name; no constant in this enum calls this form directly, but the
		 * one-argument form goes through it.
		 */
		private CONTROL(final String id, final String columnName) {
			this(id, columnName, "");
		}

		/**
		 * Used by every savings data item, which all pass the SAVINGS section name.
		 */
		private CONTROL(final String id, final String columnName, final String sectionName) {
			this.id = id;
			this.columnName = columnName;
			this.sectionName = sectionName;
		}

		/**
		 * getName and id return the same value; the window code only calls getName.
		 */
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
	 * Base column widths: the window is 118 * 7 + 125 = 951 pixels wide, the left form three
	 * columns of 118, and the right form two columns of 130.
	 */
	private int MAIN_WIDTH = 118;
	private int SAVINGS_WIDTH = 130;

	/**
	 * Rounds computed amounts to at most two fraction digits before they are passed to
	 * StringUtil.formatToCurrency.
	 */
	NumberFormat decimalFormat = NumberFormat.getFormat(".##");


	/**
	 * Incremented before the super call in each constructor, so the first window built gets 1, the
	 * second 2, and so on for the life of the page.
	 */
	private static int instanceIndex = 0;

	/**
	 * Shared count of windows built; nextSuffix turns it into the per-window suffix.
	 */
	private static int viewCount;

	private String suffix = "";

	private ErrorMessagesPanel errorMessagePanel;

	/**
	 * Holds every handler registration made by this window so destroy can remove them all in one
	 * pass; any new handler should be added here too.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	/**
	 * Vertical container for the error panel, the two forms and the button row, in that order.
	 */
	private final BaseVLayoutPanel basePanel = new BaseVLayoutPanel();

	private IButton addButton = new IButton("Add");
	private IButton cancelButton = new IButton("Cancel");

	/**
	 * Both forms are passed to addFormToMainFormList, and validate runs
	 * ValidationHelper.validateFormList over formListMain, so their item validators feed the error
	 * list.
	 */
	private DynamicForm mainform = null;
	private DynamicForm savingsform = null;
	private DynamicForm linkform = null;

	private RelativeDateItem beginDateItem;
	private RelativeDateItem endDateItem;
	private ComboBoxItem managerComboItem;

	private ComboBoxItem typeSelectItem;
	private ComboBoxItem reasonSelectItem;
	private SelectItem calculateUsingSelectItem;
	private SelectItem linkSelectItem;
	private SelectItem caseSelectItem;
	private SelectItem eventSelectItem;
	private TextItem commentsTextItem;
	private TextItem usingDescTextItem;
	private TextItem savingsPerUnitTextItem;
	private TextItem expectedUnitsTextItem;
	private TextItem actualUnitsTextItem;
	private StaticTextItem savedUnitsTextItem;
	private TextItem costOfAltServicesTextItem;
	private StaticTextItem actualSavingsReadOnlyTextItem;
	private StaticTextItem expectedCostReadOnlyTextItem;
	private StaticTextItem actualCostReadOnlyTextItem;
	private StaticTextItem estimatedSavingsReadOnlyTextItem;

	/**
	 * Both data sources stay null until the case or event link is first chosen; a non-null value
	 * means the pick-list criteria function and option data source are already set on the matching
	 * item.
	 */
	private MemberCasesBySearchCritieriaDS memberCasesDS = null;
	private MemberServiceReferralAndAdmissionEventQueueDS eventDatasource = null;
	/**
	 * Carries the member id for pick-list criteria and the save DTO; in edit mode it also holds
	 * the stored case sequence and case savings sequence, the latter copied into every save DTO.
	 */
	private MemberSavingsDTO savingsDTO = null;
	private MemberTabView memberTabView = null;
	/**
	 * Each constructor overwrites this; false (create) turns on the reserved-comment check in
	 * validate.
	 */
	private boolean editMode = true;
	/**
	 * Stays null when creating; the type and reason selectors check it before building special
	 * values or reason options.
	 */
	private MemberSavingsPersistDTO model;
	/**
	 * Read from CacheManager under the key "memberSavingsProfile"; supplies the savings type,
	 * savings reason and care manager lists.
	 */
	private MemberSavingsProfileDTO profile;

	// Add new Savings
	public MemberSavingsCreateWindow(final MemberTabView memberTabView) {
		// The static index is bumped before AbstractWindow sees it, so each window gets a distinct
		// number even though the counter is shared.
		super(++instanceIndex, ID_PREFIX);
		nextSuffix();

		this.memberTabView = memberTabView;

		savingsDTO = new MemberSavingsDTO();
		// A new record belongs to the member shown in the tab, as reported by its presenter.
		savingsDTO.setMemberId(this.memberTabView.getPresenter().getMemberId());

		// Savings created here are user-entered
		savingsDTO.setSourceTypeId(SavingsType.USER.getKey());
		// The source type id and name come from the same USER constant, so they always agree.
		savingsDTO.setSourceTypeName(SavingsType.USER.getDescription());

		editMode = false;
		setTitle(TerminologyHelper.adjustForTerminology("Create Saving"));

		// The profile must be read before layout, since the type and care manager selectors built
		// there read it when they load options.
		profile = (MemberSavingsProfileDTO)CacheManager.getInstance().get("memberSavingsProfile");

		// layout must run first: the required-field, label and entry-mode steps all reference
		// items that only exist after layout.
		layout();
		setRequiredFields();
		setCustomLabels();
		// A new record always opens in full entry mode, with every input enabled and the date,
		// decimal and range validators attached.
		setDisabledStateForFullEntry();
	}

	// Edit Existing Savings
	public MemberSavingsCreateWindow(final MemberTabView memberTabView, final MemberSavingsPersistDTO savingsDetailDTO, final boolean isForMasterEntry) {
		super(++instanceIndex, ID_PREFIX);
		nextSuffix();

		this.memberTabView = memberTabView;

		// The member id and case keys come from the stored record rather than from the tab, so the
		// save DTO refers to the record being edited.
		savingsDTO = new MemberSavingsDTO();

		savingsDTO.setMemberId(savingsDetailDTO.getMemberId());
		savingsDTO.setCaseSeq(savingsDetailDTO.getCaseSeq());
		savingsDTO.setCaseSavingsSeq(savingsDetailDTO.getCaseSavingsSeq());

		editMode = true;
		setTitle(TerminologyHelper.adjustForTerminology("Edit Saving"));

		// model is set before layout so the type and manager selectors get special values for the
		// stored ids and the reason selector lists the reasons for the stored type.
		model = savingsDetailDTO;
		profile = (MemberSavingsProfileDTO)CacheManager.getInstance().get("memberSavingsProfile");

		layout();
		setRequiredFields();
		setCustomLabels();

		// Full entry enables every input and attaches validators; limited entry locks everything
		// except savings type and reason and renames the add button to Save.
		if (isForMasterEntry)
			setDisabledStateForFullEntry();
		else
			setDisabledStateForLimitedEntry();

		// Runs after the entry mode is chosen; its link branches set the case and event disabled
		// flags themselves, so for those two items the stored link decides the final state.
		applyDTOtoFields(savingsDetailDTO);
	}

	/**
	 * Applies the screen's custom required list first, which also builds the UI field map, then
	 * marks six items as required whatever that list holds.
	 */
	private void setRequiredFields() {
		ArrayList<RequiredFieldDTO> requiredFieldList = getCustomRequiredFields(ScreenType.CASE_SAVINGS);
		setRequiredFields(requiredFieldList);

		// Begin date, end date, calculation method, expected units, savings per unit and actual
		// units are always required.
		setFieldAsRequired(beginDateItem);
		setFieldAsRequired(endDateItem);
		setFieldAsRequired(calculateUsingSelectItem);
		setFieldAsRequired(expectedUnitsTextItem);
		setFieldAsRequired(savingsPerUnitTextItem);
		setFieldAsRequired(actualUnitsTextItem);
	}

	private void setCustomLabels() {
		ArrayList<EventLabelDTO> customLabelList = getCustomLabelList(ScreenType.CASE_SAVINGS);
		// No related labels are used on this screen, so an empty map is passed alongside the
		// custom label list.
		HashMap<String, HashMap<String, String>> relatedLabelsMap = new HashMap<String, HashMap<String,String>>();
		super.setCustomLabelList(customLabelList, relatedLabelsMap);
	}

	public void layout() {

		// 118 * 7 + 125 = 951 pixels; the height of 465 is raised to 650 by validate when messages
		// are shown.
		setWidth((MAIN_WIDTH * 7) + 125);
		setHeight(465);

		setShowMinimizeButton(false);
		setShowModalMask(true);
		setIsModal(true);
		setShowCloseButton(true);
		centerInPage();

		// Closing from the title bar logs a navigation audit entry and then calls destroy, which
		// also unregisters this handler.
		handlerRegistrationList.add(addCloseClickHandler(new CloseClickHandler() {
			@Override
			public void onCloseClick(CloseClickEvent event) {

				NavigationAuditHelper.logNavigationAudit(memberTabView.getPresenter().getMemberId(), "Closed Creat Saving ");
				destroy();
			}
		}));

		basePanel.setWidth100();
		basePanel.setHeight100();
		basePanel.setMargin(10);

		// Added to the base panel first so messages appear above both forms.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(CONTROL.ERROR_MESSAGE_PANEL.getName()), getAutomationID(CONTROL.ERROR.getName()));
		basePanel.addMember(errorMessagePanel);

		addButton.setID(getAutomationID(CONTROL.ADD_BUTTON.getName()));
		// The add button always carries a SAVE handler and the cancel button a CANCEL handler,
		// both bound to the member tab; setContinueButtonClickHandler and
		// setCancelButtonClickHandler can add more.
		handlerRegistrationList.add(addButton.addClickHandler(new MemberSavingsClickHandler(memberTabView, UIActionType.SAVE)));

		cancelButton.setID( getAutomationID(CONTROL.CANCEL_BUTTON.getName()));
		handlerRegistrationList.add(cancelButton.addClickHandler(new MemberSavingsClickHandler(memberTabView, UIActionType.CANCEL)));

		HLayout buttonsHLayout  = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setHeight(40);
		buttonsHLayout.setMembersMargin(10);
		buttonsHLayout.setLayoutTopMargin(12);
		buttonsHLayout.setAlign(Alignment.RIGHT);

		buttonsHLayout.addMember(addButton);
		buttonsHLayout.addMember(cancelButton);

		// The begin date rejects future dates and defaults to today; the end date has no default
		// and no future-date limit.
		beginDateItem = new RelativeDateItemBuilder().setFutureDatesNotAllowed()
				.setId(getAutomationID(CONTROL.SAVINGS_BEGIN_DATE.getName()))
				.setTitle("Begin Care") 
				.build();
		// Date, reason, link, case, event and read-only items are excluded from saved form values;
		// getMemberSavingsDTOforSave reads each item directly instead.
		beginDateItem.setShouldSaveValue(false);
		beginDateItem.setWidth(MAIN_WIDTH);
		beginDateItem.setTitleOrientation(TitleOrientation.TOP);
		beginDateItem.setValue(new Date());

		endDateItem = new RelativeDateItemBuilder()
				.setId(getAutomationID(CONTROL.SAVINGS_END_DATE.getName()))
				.setTitle("End Care")
				.build();
		endDateItem.setShouldSaveValue(false);
		endDateItem.setWidth(MAIN_WIDTH);
		endDateItem.setTitleOrientation(TitleOrientation.TOP);
		endDateItem.setEndRow(true);

		// Care manager, type, reason and comment each span three columns and end their row, so
		// each sits on its own line.
		managerComboItem = buildCareManagerSelector();
		managerComboItem.setWidth(MAIN_WIDTH * 3);
		managerComboItem.setColSpan(3);
		managerComboItem.setTitleOrientation(TitleOrientation.TOP);
		managerComboItem.setEndRow(true);

		typeSelectItem = buildSavingsTypeSelector();
		typeSelectItem.setWidth(MAIN_WIDTH * 3);
		typeSelectItem.setColSpan(3);
		typeSelectItem.setTitleOrientation(TitleOrientation.TOP);
		typeSelectItem.setEndRow(true);
		// Registered before the reason item exists, with a reference to this window;
		// filterSavingsReasonList is the public method that reloads reasons for a chosen type.
		handlerRegistrationList.add(typeSelectItem.addChangedHandler(new MemberSavingsTypeChangedHandler(this)));

		reasonSelectItem = buildSavingsReasonSelector();
		reasonSelectItem.setShouldSaveValue(false);
		reasonSelectItem.setWidth(MAIN_WIDTH * 3);
		// The reason item starts disabled; full entry, limited entry and filterSavingsReasonList
		// with a non-blank type each enable it.
		reasonSelectItem.setDisabled(true);
		reasonSelectItem.setColSpan(3);
		reasonSelectItem.setTitleOrientation(TitleOrientation.TOP);
		reasonSelectItem.setEndRow(true);

		commentsTextItem = new TextItem(getAutomationID(CONTROL.SAVINGS_COMMENTS.getName()), "Comments");
		commentsTextItem.setWidth(MAIN_WIDTH * 3);
		// The comment is limited to 60 characters.
		commentsTextItem.setLength(60);
		commentsTextItem.setColSpan(3);
		commentsTextItem.setTitleOrientation(TitleOrientation.TOP);
		commentsTextItem.setEndRow(true);

		linkSelectItem = new SelectItem(getAutomationID(CONTROL.SAVINGS_LINK_TO.getName()), "Link Saving to");
		linkSelectItem.setShouldSaveValue(false);
		UIFormatter.configureSelectItem(linkSelectItem);
		linkSelectItem.setWidth(MAIN_WIDTH);
		linkSelectItem.setDisabled(false);
		linkSelectItem.setTitleOrientation(TitleOrientation.TOP);
		linkSelectItem.setEndRow(true);
		// The event entry uses the terminology-adjusted description, so the changed handler must
		// compare against the same adjusted text to recognise it; the first entry is a "Select..."
		// placeholder.
		linkSelectItem.setValueMap("Select...", SavingsLinkType.CASE.getDescription(), TerminologyHelper.adjustForTerminology(SavingsLinkType.EVENT.getDescription()));
		linkSelectItem.setColSpan(3);
		handlerRegistrationList.add(linkSelectItem.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				// Exactly one of the case and event selectors is enabled at a time: choosing one
				// clears and disables the other, and any other value clears and disables both.
				if (event.getValue()!= null) {
					String value = (String)event.getValue();
					if (value.equals(SavingsLinkType.CASE.getDescription())) {
						caseSelectItem.setDisabled(false);
						// The case data source and its member criteria are attached only on first
						// use; later choices reuse them.
						setCasesDatasource();

						eventSelectItem.setDisabled(true);
						eventSelectItem.clearValue();
					}
					else if (value.equals(TerminologyHelper.adjustForTerminology(SavingsLinkType.EVENT.getDescription()))) {
						caseSelectItem.setDisabled(true);
						caseSelectItem.clearValue();

						eventSelectItem.setDisabled(false);
						// Like the case branch, the event data source is created once and then
						// reused.
						setEventsDataSource();
					}
					else {
						// The placeholder or any unrecognised value clears both selectors and also
						// sets an empty string as their value.
						caseSelectItem.setDisabled(true);
						caseSelectItem.clearValue();
						caseSelectItem.setValue("");

						eventSelectItem.setDisabled(true);
						eventSelectItem.clearValue();
						eventSelectItem.setValue("");
					}
				}
			}
		}));

		// Offers the member's cases; configureCaseSelectItem sets its pick-list columns, value and
		// display fields, and the option data source is attached later by setCasesDatasource.
		caseSelectItem = new SelectItem(getAutomationID(CONTROL.SAVINGS_CASE_SEQ.getName()), "Case");

		caseSelectItem.setShouldSaveValue(false);
		UIFormatter.configureSelectItem(caseSelectItem);
		caseSelectItem.setWidth((MAIN_WIDTH * 5) + 45);
		caseSelectItem.setTitleOrientation(TitleOrientation.TOP);
		caseSelectItem.setDisabled(true);
		caseSelectItem.setEndRow(true);
		// Missing values are not fetched, empty selection is not offered, and values not in the
		// list are not added, so the item shows only what the data source returns.
		caseSelectItem.setAlwaysFetchMissingValues(false);
		caseSelectItem.setPickListWidth(800);
		caseSelectItem.setAllowEmptyValue(false);
		caseSelectItem.setAddUnknownValues(false);
		caseSelectItem.setColSpan(3);
		configureCaseSelectItem(caseSelectItem);

		// Offers the member's service referral and admission events; its pick list is narrower
		// (615) than the case pick list (800).
		eventSelectItem = new SelectItem(getAutomationID(CONTROL.SAVINGS_EVENT_SEQ.getName()), "Event");

		eventSelectItem.setShouldSaveValue(false);
		UIFormatter.configureSelectItem(eventSelectItem);
		eventSelectItem.setWidth((MAIN_WIDTH * 5) + 45);
		eventSelectItem.setTitleOrientation(TitleOrientation.TOP);
		eventSelectItem.setDisabled(true);
		eventSelectItem.setEndRow(true);
		eventSelectItem.setAlwaysFetchMissingValues(false);
		eventSelectItem.setPickListWidth(615);
		eventSelectItem.setAllowEmptyValue(false);
		eventSelectItem.setAddUnknownValues(false);
		eventSelectItem.setColSpan(3);
		configureEventSelectItem(eventSelectItem);

		// Three columns with a fixed width of 118 * 3 = 354; items with colSpan 3 fill the row.
		mainform = new DynamicForm();
		mainform.setNumCols(3);
		mainform.setFields(new FormItem[] {beginDateItem, endDateItem, managerComboItem, typeSelectItem, reasonSelectItem,
				commentsTextItem, linkSelectItem, caseSelectItem, eventSelectItem});
		mainform.setTitleSuffix(null);
		mainform.setWidth(MAIN_WIDTH * 3);
		mainform.setColWidths(new Object[] {MAIN_WIDTH, MAIN_WIDTH});
		mainform.setCellPadding(5);
		mainform.setID(getAutomationID("SavingsMainForm"));
		// Registering the form here makes its validators part of validate.
		addFormToMainFormList(mainform);


		// Choosing a method goes through the registered changed handler;
		// setCalculateUsingDescriptionState sets the unit description and per-unit fields for each
		// method.
		calculateUsingSelectItem = new SelectItem(getAutomationID(CONTROL.SAVINGS_CALCULATION.getName()), "Calculate Using");
		calculateUsingSelectItem.setShouldSaveValue(false);
		UIFormatter.configureSelectItem(calculateUsingSelectItem);
		calculateUsingSelectItem.setWidth(SAVINGS_WIDTH * 2);
		calculateUsingSelectItem.setDisabled(false);
		calculateUsingSelectItem.setColSpan(2);
		calculateUsingSelectItem.setTitleOrientation(TitleOrientation.TOP);
		calculateUsingSelectItem.setEndRow(true);
		// The list holds descriptions, not keys; determineCalculationUsingId maps the chosen
		// description back to a key when saving.
		calculateUsingSelectItem.setValueMap(
				SavingsCalculationType.DAYS.getDescription(), 
				SavingsCalculationType.DOLLARS.getDescription(),
				SavingsCalculationType.UNITS.getDescription());
		handlerRegistrationList.add(calculateUsingSelectItem.addChangedHandler(new MemberSavingsCalculateUsingChangedHandler(this)));

		// The unit description starts disabled; only the Units method makes it editable.
		usingDescTextItem = new TextItem(getAutomationID(CONTROL.SAVINGS_UNIT.getName()), "Units Information");
		usingDescTextItem.setWidth(SAVINGS_WIDTH * 2);
		usingDescTextItem.setLength(15);
		usingDescTextItem.setColSpan(2);
		usingDescTextItem.setDisabled(true);
		usingDescTextItem.setTitleOrientation(TitleOrientation.TOP);
		usingDescTextItem.setEndRow(true);

		// One shared instance handles change, focus and blur for every numeric input.
		final CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();

		savingsPerUnitTextItem = new TextItem(getAutomationID(CONTROL.SAVINGS_PER_UNIT.getName()), "Savings per Unit");
		savingsPerUnitTextItem.setWidth(SAVINGS_WIDTH);
		savingsPerUnitTextItem.setLength(12);
		savingsPerUnitTextItem.setTitleOrientation(TitleOrientation.TOP);
		savingsPerUnitTextItem.setEndRow(true);
		// Keystrokes are limited to digits and dots; commas shown by currency formatting are
		// stripped again when values are parsed for saving.
		savingsPerUnitTextItem.setKeyPressFilter("[0-9\\.]");
		savingsPerUnitTextItem.setTextAlign(Alignment.RIGHT);
		handlerRegistrationList.add(savingsPerUnitTextItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(savingsPerUnitTextItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(savingsPerUnitTextItem.addBlurHandler(costKeyPressHandler));
		// Each numeric input gets a second blur handler that recomputes with a target: BOTH for
		// savings per unit, SAVED_UNITS for expected and actual units, and SAVED_DOLLARS for the
		// alternative services cost.
		handlerRegistrationList.add(savingsPerUnitTextItem.addBlurHandler(
				new MemberSavingsCreateBlurHandler(this, MemberSavingsCreateBlurHandler.SavingsComputeTarget.BOTH)));

		expectedUnitsTextItem = new TextItem(getAutomationID(CONTROL.SAVINGS_EXPECTED_UNITS.getName()), "Expected Units");
		expectedUnitsTextItem.setWidth(SAVINGS_WIDTH);
		expectedUnitsTextItem.setLength(12);
		expectedUnitsTextItem.setTitleOrientation(TitleOrientation.TOP);
		expectedUnitsTextItem.setKeyPressFilter("[0-9\\.]");
		expectedUnitsTextItem.setTextAlign(Alignment.RIGHT);
		handlerRegistrationList.add(expectedUnitsTextItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(expectedUnitsTextItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(expectedUnitsTextItem.addBlurHandler(costKeyPressHandler));
		handlerRegistrationList.add(expectedUnitsTextItem.addBlurHandler(
				new MemberSavingsCreateBlurHandler(this, MemberSavingsCreateBlurHandler.SavingsComputeTarget.SAVED_UNITS)));

		// The cost and savings amounts are static, disabled, and not saved by the form; they are
		// filled only by the compute methods or applyDTOtoFields.
		expectedCostReadOnlyTextItem = new StaticTextItem(getAutomationID(CONTROL.SAVINGS_EXPECTED_COST.getName()), "Expected Cost");
		expectedCostReadOnlyTextItem.setShouldSaveValue(false);
		expectedCostReadOnlyTextItem.setWidth(SAVINGS_WIDTH);
		expectedCostReadOnlyTextItem.setTitleOrientation(TitleOrientation.TOP);
		expectedCostReadOnlyTextItem.setEndRow(true);
		expectedCostReadOnlyTextItem.setTextAlign(Alignment.RIGHT);
		expectedCostReadOnlyTextItem.setDisabled(true);

		actualUnitsTextItem = new TextItem(getAutomationID(CONTROL.SAVINGS_ACTUAL_UNITS.getName()), "Actual Units");
		actualUnitsTextItem.setWidth(SAVINGS_WIDTH);
		actualUnitsTextItem.setLength(12);
		actualUnitsTextItem.setTitleOrientation(TitleOrientation.TOP);
		actualUnitsTextItem.setKeyPressFilter("[0-9\\.]");
		actualUnitsTextItem.setTextAlign(Alignment.RIGHT);
		handlerRegistrationList.add(actualUnitsTextItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(actualUnitsTextItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(actualUnitsTextItem.addBlurHandler(costKeyPressHandler));
		handlerRegistrationList.add(actualUnitsTextItem.addBlurHandler(
				new MemberSavingsCreateBlurHandler(this, MemberSavingsCreateBlurHandler.SavingsComputeTarget.SAVED_UNITS)));

		// Actual Cost
		actualCostReadOnlyTextItem = new StaticTextItem(getAutomationID(CONTROL.SAVINGS_ACTUAL_COST.getName()), "Actual Cost");
		actualCostReadOnlyTextItem.setShouldSaveValue(false);
		actualCostReadOnlyTextItem.setWidth(SAVINGS_WIDTH);
		actualCostReadOnlyTextItem.setTitleOrientation(TitleOrientation.TOP);
		actualCostReadOnlyTextItem.setEndRow(true);
		actualCostReadOnlyTextItem.setTextAlign(Alignment.RIGHT);
		actualCostReadOnlyTextItem.setDisabled(true);

		savedUnitsTextItem = new StaticTextItem(getAutomationID(CONTROL.SAVINGS_SAVED_UNITS.getName()), "Saved Units");
		savedUnitsTextItem.setShouldSaveValue(false);
		savedUnitsTextItem.setWidth(SAVINGS_WIDTH);
		savedUnitsTextItem.setTitleOrientation(TitleOrientation.TOP);
		savedUnitsTextItem.setTextAlign(Alignment.RIGHT);
		savedUnitsTextItem.setDisabled(true);

		estimatedSavingsReadOnlyTextItem = new StaticTextItem(getAutomationID(CONTROL.SAVINGS_ESTIMATED_SAVINGS.getName()), "Estimated Savings");
		estimatedSavingsReadOnlyTextItem.setShouldSaveValue(false);
		estimatedSavingsReadOnlyTextItem.setWidth(SAVINGS_WIDTH);
		estimatedSavingsReadOnlyTextItem.setTitleOrientation(TitleOrientation.TOP);
		estimatedSavingsReadOnlyTextItem.setEndRow(true);
		estimatedSavingsReadOnlyTextItem.setTextAlign(Alignment.RIGHT);
		estimatedSavingsReadOnlyTextItem.setDisabled(true);

		// Its length is 11, one less than the 12 used by the other numeric inputs.
		costOfAltServicesTextItem = new TextItem(getAutomationID(CONTROL.SAVINGS_COST_OF_ALT_SERVICE.getName()), "Cost of Alt Services");
		costOfAltServicesTextItem.setWidth(SAVINGS_WIDTH);
		costOfAltServicesTextItem.setLength(11);
		costOfAltServicesTextItem.setTitleOrientation(TitleOrientation.TOP);

		costOfAltServicesTextItem.setKeyPressFilter("[0-9\\.]");
		costOfAltServicesTextItem.setTextAlign(Alignment.RIGHT);
		handlerRegistrationList.add(costOfAltServicesTextItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(costOfAltServicesTextItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(costOfAltServicesTextItem.addBlurHandler(costKeyPressHandler));
		handlerRegistrationList.add(costOfAltServicesTextItem.addBlurHandler(
				new MemberSavingsCreateBlurHandler(this, MemberSavingsCreateBlurHandler.SavingsComputeTarget.SAVED_DOLLARS)));

		actualSavingsReadOnlyTextItem = new StaticTextItem(getAutomationID(CONTROL.SAVINGS_ACTUAL_SAVINGS.getName()), "Actual Savings");
		actualSavingsReadOnlyTextItem.setShouldSaveValue(false);
		actualSavingsReadOnlyTextItem.setWidth(SAVINGS_WIDTH);
		actualSavingsReadOnlyTextItem.setTitleOrientation(TitleOrientation.TOP);
		actualSavingsReadOnlyTextItem.setEndRow(true);
		actualSavingsReadOnlyTextItem.setTextAlign(Alignment.RIGHT);
		actualSavingsReadOnlyTextItem.setDisabled(true);

		// Two columns of 130; the calculation method and unit description span both columns, and
		// each computed amount sits beside its input.
		savingsform = new DynamicForm();
		savingsform.setTitleSuffix(null);
		savingsform.setNumCols(2);
		savingsform.setFields(new FormItem[] {calculateUsingSelectItem, usingDescTextItem, savingsPerUnitTextItem,
				expectedUnitsTextItem,	expectedCostReadOnlyTextItem, 	actualUnitsTextItem, actualCostReadOnlyTextItem,
				savedUnitsTextItem, estimatedSavingsReadOnlyTextItem, costOfAltServicesTextItem, actualSavingsReadOnlyTextItem});
		savingsform.setWidth(SAVINGS_WIDTH * 2);
		savingsform.setColWidths(new Object[] {SAVINGS_WIDTH, SAVINGS_WIDTH });
		savingsform.setCellPadding(5);
		savingsform.setID(getAutomationID("SavingsSavingsForm"));
		addFormToMainFormList(savingsform);

		// A fixed 20-pixel gap between the left and right forms.
		HLayout spacer = new HLayout();
		spacer.setWidth(20);

		HLayout horizontalLayout  = new HLayout();
		horizontalLayout.addMember(mainform);
		horizontalLayout.addMember(spacer);
		horizontalLayout.addMember(savingsform);

		// The forms row is added before the button row, so the buttons sit below both forms.
		basePanel.addMember(horizontalLayout);
		basePanel.addMember(buttonsHLayout);

		addItem(basePanel);
	}

	/**
	 * Builds the type selector; in edit mode it adds special values built from the profile's type
	 * list and the stored type id, and in create mode the special values stay null.
	 */
	private ComboBoxItem buildSavingsTypeSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && model != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getSavingsTypeList(), model.getSavingsTypeId());
		}

		return new ComboBoxItemBuilder()
			.setId(getAutomationID(CONTROL.SAVINGS_TYPE.getName()))
			.setTitle("Savings Type")
			.allowEmptySelect()
			.setSpecialValues(specialValues)
			.setDataSource(new OptionsDataSource() {
				@Override
				protected ArrayList<ListGridRecord> getOptions() {
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
					// Options come from the profile's full type list, each built from id text,
					// description and active code.
					for (SavingsTypeLookupDTO lookup : profile.getSavingsTypeList()) {
						options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
					}
					return options;
				}
			}).build();
	}

	/**
	 * Default sorting is off because getMatchingSavingsReasonArrayList already returns the
	 * placeholder first and the rest sorted by description.
	 */
	private ComboBoxItem buildSavingsReasonSelector() {
		return new ComboBoxItemBuilder()
			.setId(getAutomationID(CONTROL.SAVINGS_REASON.getName()))
			.setTitle("Savings Reason")
			.turnOffDefaultSorting()
			.setDataSource(new OptionsDataSource() {
				@Override
				protected ArrayList<ListGridRecord> getOptions() {
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
					// Reasons load only in edit mode, filtered to the stored type; when creating,
					// the list is empty until filterSavingsReasonList replaces the data source.
					if (profile != null && model != null) {
						for (LookupBaseDTO lookup : getMatchingSavingsReasonArrayList(model.getSavingsTypeId(), profile.getSavingsReasonList(), false)) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
						}
					}
					return options;
				}
			}).build();
	}

	/**
	 * Sets the event pick-list columns: sequence, type and display text are hidden but kept in
	 * each record, and date, type description, authorization number and description are shown.
	 */
	private void configureEventSelectItem(SelectItem selectItem) {

		ListGridField fld;

		fld = new ListGridField("eventQueueEventSeq");
		fld.setHidden(true);
		fld.setCanHide(false);
		ListGridField eventSeqField = fld;

		fld = new ListGridField("eventQueueEventType");
		fld.setHidden(true);
		fld.setCanHide(false);
		ListGridField eventTypeField = fld;

		fld = new ListGridField("display");
		fld.setHidden(true);
		fld.setCanHide(false);
		ListGridField displayField = fld;

		fld = new ListGridField("eventQueueEventDate");
		fld.setTitle("Event Date");
		fld.setWidth(80);
		ListGridField eventDateField = fld;

		fld = new ListGridField("eventQueueEventTypeDescr");
		fld.setTitle("Event Type");
		fld.setWidth(80);
		ListGridField eventTypeDescField = fld;

		fld = new ListGridField("eventQueueAuthNumber");
		fld.setTitle("Authorization #");
		fld.setWidth(88);
		ListGridField authorizationNumberField = fld;

		fld = new ListGridField("eventQueueEventDescr");
		fld.setTitle("Description");
		fld.setWidth(355);
		ListGridField eventDescriptionField = fld;

		selectItem.setPickListFields(eventSeqField, eventTypeField, displayField, eventDateField, eventTypeDescField, authorizationNumberField, eventDescriptionField);
		// The event sequence is the stored value and the display field is the text shown once
		// chosen; getMemberSavingsDTOforSave parses the stored value as an integer.
		selectItem.setValueField("eventQueueEventSeq");
		selectItem.setDisplayField("display");

		ListGrid properties = new ListGrid();
		properties.setAlternateRecordStyles(true);
		properties.setWrapCells(true);
		properties.setAutoFitFieldsFillViewport(true);
		// The description column absorbs any spare width, and rows grow to fit wrapped text.
		properties.setAutoFitExpandField("eventQueueEventDescr");
		properties.setFixedRecordHeights(false);

		// Most recent events are listed first.
		SortSpecifier[] sort = { new SortSpecifier("eventQueueEventDate", SortDirection.DESCENDING)};
		properties.setInitialSort(sort);
		selectItem.setPickListProperties(properties);
	}

	/**
	 * Runs on the first event choice and from applyDTOtoFields; later calls do nothing because the
	 * data source field is already set.
	 */
	public void setEventsDataSource() {

		//Only apply the filter and data source if it is not already set
		if (eventDatasource == null) {

			eventDatasource = new MemberServiceReferralAndAdmissionEventQueueDS(
					BusinessServiceFactory.getEventBusinessService(),
					Application.getInstance().getEventBus());

			// The criteria function runs on each pick-list fetch and always sends this window's
			// member id under the key MemberId.
			eventSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

				@Override
				public Criteria getCriteria(FormItemFunctionContext itemContext) {
					Criteria criteria = new Criteria();
					criteria.addCriteria("MemberId", savingsDTO.getMemberId());

					return criteria;
				}
			});

			eventSelectItem.setOptionDataSource(eventDatasource);
		}
	}

	/**
	 * Same lazy pattern as the events data source: the first call creates the data source, sets
	 * the criteria function and attaches it, and later calls do nothing.
	 */
	private void setCasesDatasource() {
		//Only apply the filter and data source if it is not already set
		if (memberCasesDS == null) {

			memberCasesDS = new MemberCasesBySearchCritieriaDS(BusinessServiceFactory.getMemberBusinessService(),
					Application.getInstance().getEventBus());

			caseSelectItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

				@Override
				public Criteria getCriteria(FormItemFunctionContext itemContext) {
					// Sends the member id under memberId and the status filter NONE, the constant
					// from MemberCaseSearchCriteria.CaseStatusFilter.
					Criteria criteria = new Criteria();
					criteria.addCriteria("memberId", savingsDTO.getMemberId());
					criteria.addCriteria("status", MemberCaseSearchCriteria.CaseStatusFilter.NONE.toString());

					return criteria;
				}
			});

			caseSelectItem.setOptionDataSource(memberCasesDS);
		}
	}

	/**
	 * Same pattern as the type selector: special values for the stored manager id in edit mode,
	 * null when creating, options from the profile's event manager list.
	 */
	private ComboBoxItem buildCareManagerSelector() {
		LinkedHashMap<String, String> specialValues = null;
		if (profile != null && model != null) {
			specialValues = FormUtil.buildSpecialValuesSection(profile.getEventManagerList(), model.getSavingsItemManagerId());
		}

		return new ComboBoxItemBuilder()
			.setId(getAutomationID(CONTROL.SAVINGS_MANAGER_NAME.getName()))
			.setTitle("Care Manager")
			.allowEmptySelect()
			.setSpecialValues(specialValues)
			.setDataSource(new OptionsDataSource() {
				@Override
				protected ArrayList<ListGridRecord> getOptions() {
					ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
					for (EventManagerLookupDTO lookup : profile.getEventManagerList()) {
						options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
					}
					return options;
				}
			}).build();
	}

	/**
	 * Returns a placeholder entry followed by the reasons of the given type, sorted by
	 * description; with a null list only the placeholder is returned.
	 */
	private ArrayList<LookupBaseDTO> getMatchingSavingsReasonArrayList(final String savingsType,
																	   final ArrayList<SavingsReasonLookupDTO> savingsReasonList,
																	   final boolean getActiveSavingsReasons) {
		ArrayList<LookupBaseDTO> sortedSavingsReasonData = new ArrayList<>();
		ArrayList<LookupBaseDTO> savingsReasonData = new ArrayList<>();

		LookupBaseDTO lookupBaseDTO = null;

		if (savingsReasonList != null) {
			for (SavingsReasonLookupDTO savingsReason : savingsReasonList) {
				// A reason is kept when its savings type is non-empty and equals the given type;
				// each kept reason is copied into a new LookupBaseDTO with id, active code and
				// description.
				if (getActiveSavingsReasons && "Y".equals(savingsReason.getActiveCode()) && StringUtil.isNotEmpty(savingsReason.getSavingsType()) && savingsReason.getSavingsType().equals(savingsType)) {
					lookupBaseDTO = new LookupBaseDTO();
					lookupBaseDTO.setId(savingsReason.getId());
					lookupBaseDTO.setActiveCode(savingsReason.getActiveCode());
					lookupBaseDTO.setDescription(savingsReason.getDescription());
					sortedSavingsReasonData.add(lookupBaseDTO);
				} else if (StringUtil.isNotEmpty(savingsReason.getSavingsType()) && savingsReason.getSavingsType().equals(savingsType)) {
					lookupBaseDTO = new LookupBaseDTO();
					lookupBaseDTO.setId(savingsReason.getId());
					lookupBaseDTO.setActiveCode(savingsReason.getActiveCode());
					lookupBaseDTO.setDescription(savingsReason.getDescription());
					sortedSavingsReasonData.add(lookupBaseDTO);
				}
			}
		}

		// Sorts by description; for example, reasons B and A of type T and C of type U, asked for
		// T, give Select..., A, B.
		Collections.sort(sortedSavingsReasonData, new Comparator<LookupBaseDTO>() {
			@Override
			public int compare(LookupBaseDTO lookupBaseDTO1, LookupBaseDTO lookupBaseDTO2) {
				if (lookupBaseDTO1 != null && lookupBaseDTO2 != null) {
					return lookupBaseDTO1.getDescription().compareTo(lookupBaseDTO2.getDescription());
				}
				return 0;
			}
		});

		// The placeholder uses an id made of spaces, active code Y and description Select..., and
		// is always first.
		lookupBaseDTO = new LookupBaseDTO();
		lookupBaseDTO.setId("     ");
		lookupBaseDTO.setActiveCode("Y");
		lookupBaseDTO.setDescription("Select...");

		savingsReasonData.add(lookupBaseDTO);
		savingsReasonData.addAll(sortedSavingsReasonData);

		return savingsReasonData;
	}

	/**
	 * Sets the case pick-list columns: sequence, member id and description are hidden but kept in
	 * each record; opened, closed, type, status, case manager and sensitive information are shown.
	 */
	private void configureCaseSelectItem(SelectItem selectItem) {
		ListGridField fld;

		fld = new ListGridField("caseSeq");
		fld.setCanEdit(false);
		fld.setHidden(true);
		fld.setCanHide(false);
		ListGridField caseSeqField = fld;

		fld = new ListGridField("memberId");
		fld.setCanEdit(false);
		fld.setHidden(true);
		fld.setCanHide(false);
		ListGridField caseMemberIdField = fld;

		fld = new ListGridField("description");
		fld.setCanEdit(false);
		fld.setHidden(true);
		fld.setCanHide(false);
		ListGridField caseDescriptionField = fld;

		fld = new ListGridField("opened", "Opened");
		fld.setCanEdit(false);
		fld.setWidth(80);
		ListGridField caseOpenedDateField = fld;

		fld = new ListGridField("closed", "Closed");
		fld.setCanEdit(false);
		fld.setWidth(80);
		ListGridField caseClosedDateField = fld;

		fld = new ListGridField("type","Type");
		fld.setCanEdit(false);
		ListGridField caseTypeField = fld;

		fld = new ListGridField("status","Status");
		fld.setCanEdit(false);
		fld.setWidth(100);
		ListGridField caseStatusField = fld;

		fld = new ListGridField("caseManager","Case Manager");
		fld.setCanEdit(false);
		ListGridField caseManagerField = fld;

		fld = new ListGridField("sensitiveInformation","Sensitive Information");
		fld.setCanEdit(false);
		fld.setWidth(130);
		ListGridField sensitiveInformationField = fld;

		selectItem.setPickListFields(caseSeqField, caseMemberIdField, caseOpenedDateField, caseClosedDateField,
				caseTypeField, caseDescriptionField, caseStatusField, caseManagerField, sensitiveInformationField);
		// The case sequence is the stored value and the case description is the text shown once
		// chosen.
		selectItem.setValueField("caseSeq");
		selectItem.setDisplayField("description");

		ListGrid properties = new ListGrid();
		properties.setAlternateRecordStyles(true);
		properties.setWrapCells(true);
		properties.setAutoFitFieldsFillViewport(true);
		// The type column absorbs spare width.
		properties.setAutoFitExpandField("type");
		properties.setFixedRecordHeights(false);

		// Newest opened cases appear first.
		SortSpecifier[] sort = { new SortSpecifier("opened", SortDirection.DESCENDING)};
		properties.setInitialSort(sort);
		selectItem.setPickListProperties(properties);

	}

	/**
	 * A null or blank type leaves the reason item unchanged; otherwise it is enabled and cleared,
	 * and its data source is replaced with the reasons of that type read from the cache.
	 */
	public void filterSavingsReasonList(final String savingsType) {

		if (savingsType != null && savingsType.trim().length() > 0) {
			reasonSelectItem.setDisabled(false);
			reasonSelectItem.clearValue();
			// Reads the profile from the cache again instead of using the profile field; if the
			// cached reason list is null the item stays enabled and cleared but keeps its old data
			// source.
			final MemberSavingsProfileDTO memberSavingsProfile = (MemberSavingsProfileDTO)CacheManager.getInstance().get("memberSavingsProfile");
			final ArrayList<SavingsReasonLookupDTO> allSavingsReasonList = memberSavingsProfile.getSavingsReasonList();
			if (allSavingsReasonList != null) {
				reasonSelectItem.setOptionDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
						// Each new data source filters on the type given here, so switching type A
						// to B lists only B's reasons.
						for (LookupBaseDTO eventStatusReason : getMatchingSavingsReasonArrayList(savingsType, memberSavingsProfile.getSavingsReasonList(), true)) {
							options.add(buildOption(eventStatusReason.getId().toString(), eventStatusReason.getDescription(), eventStatusReason.getActiveCode()));
						}
						return options;
					}
				});
			}
		}
	}

	/**
	 * Adds a handler beside the SAVE handler from layout rather than replacing it; the
	 * registration is kept so destroy removes it.
	 */
	public void setContinueButtonClickHandler(ClickHandler clickHandler) {
		if (addButton != null)
			handlerRegistrationList.add(addButton.addClickHandler(clickHandler));
	}

	/**
	 * Adds a handler beside the CANCEL handler from layout; destroy removes it too.
	 */
	public void setCancelButtonClickHandler(ClickHandler clickHandler) {
		if (cancelButton != null)
			handlerRegistrationList.add(cancelButton.addClickHandler(clickHandler));
	}

	/**
	 * Fills expected cost, actual cost, saved units and estimated savings from the typed inputs,
	 * skipping any amount whose inputs are empty. For example, per unit 2.5, expected 10 and
	 * actual 4 give expected cost 25, actual cost 10, saved units 6 and estimated savings 15.
	 */
	public void computeSavedUnits() {
		BigDecimal savingsPerUnit = null;
		if (StringUtil.isNotEmpty(savingsPerUnitTextItem.getValueAsString()))
			savingsPerUnit = NumberUtil.parseBigDecimalFromString(savingsPerUnitTextItem.getValueAsString());

		//Compute Expected Cost
		if (StringUtil.isNotEmpty(expectedUnitsTextItem.getValueAsString())
				&& savingsPerUnit != null) {
			// Expected cost is expected units times savings per unit, computed in float and
			// rounded to two decimals by decimalFormat.
			BigDecimal expectedUnits = NumberUtil.parseBigDecimalFromString(expectedUnitsTextItem.getValueAsString());
			float expectedCost = expectedUnits.floatValue() * savingsPerUnit.floatValue();
			expectedCostReadOnlyTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(decimalFormat.format(expectedCost))));
		}

		//Compute ActualCost
		if (StringUtil.isNotEmpty(actualUnitsTextItem.getValueAsString()) && savingsPerUnit != null) {
			// Actual cost is actual units times savings per unit; the local is named expectedCost
			// but holds the actual cost.
			BigDecimal actualUnits = NumberUtil.parseBigDecimalFromString(actualUnitsTextItem.getValueAsString());
			float expectedCost = actualUnits.floatValue() * savingsPerUnit.floatValue();
			actualCostReadOnlyTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(decimalFormat.format(expectedCost))));
		}

		//Compute Estimated Savings and Saved Units
		if (StringUtil.isNotEmpty(expectedUnitsTextItem.getValueAsString()) && StringUtil.isNotEmpty(actualUnitsTextItem.getValueAsString())) {
			// Saved units is expected minus actual; it needs both unit fields but not savings per
			// unit.
			BigDecimal expectedUnits = NumberUtil.parseBigDecimalFromString(expectedUnitsTextItem.getValueAsString());
			BigDecimal actualUnits = NumberUtil.parseBigDecimalFromString(actualUnitsTextItem.getValueAsString());
			float difference = expectedUnits.floatValue() - actualUnits.floatValue();
			savedUnitsTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(decimalFormat.format(difference))));
			// Estimated savings is saved units times savings per unit, so 6 times 2.5 gives 15.
			if (savingsPerUnit  != null)
				estimatedSavingsReadOnlyTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(decimalFormat.format(difference * savingsPerUnit.floatValue()))));
			// The saved units item is set just above so computeActualSavings reads the new value
			// rather than a stale one.
			if (StringUtil.isNotEmpty(savingsPerUnitTextItem.getValueAsString()))
				computeActualSavings();
		}
	}

	/**
	 * Actual savings is saved units times savings per unit, minus the alternative services cost
	 * when one is entered; for example 6 * 2.5 - 3 = 12.
	 */
	public void computeActualSavings() {
		if (savedUnitsTextItem != null ) {
			// String.valueOf turns a null item value into the text "null", so that text is
			// rejected along with empty text.
			String savedUnitsAsString = String.valueOf(savedUnitsTextItem.getValue());
			if (StringUtil.isNotEmpty(savedUnitsAsString) && !savedUnitsAsString.equals("null") && StringUtil.isNotEmpty(savingsPerUnitTextItem.getValueAsString())) {
				BigDecimal savedUnits = NumberUtil.parseBigDecimalFromString(savedUnitsAsString);
				BigDecimal savingsPerUnit = NumberUtil.parseBigDecimalFromString(savingsPerUnitTextItem.getValueAsString());
				// Saved units is parsed from the displayed, currency-formatted value rather than
				// recomputed from the unit inputs.
				float savingsDollars = savedUnits.floatValue() * savingsPerUnit.floatValue();
				if (StringUtil.isNotEmpty(costOfAltServicesTextItem.getValueAsString())) {
					BigDecimal costOfAltServices = NumberUtil.parseBigDecimalFromString(costOfAltServicesTextItem.getValueAsString());
					savingsDollars -= costOfAltServices.floatValue();
				}
				actualSavingsReadOnlyTextItem.setValue(StringUtil.formatToCurrency(String.valueOf(decimalFormat.format(savingsDollars))));
			}
		}
	}

	/**
	 * Called with a method description: Days shows the Days label and clears savings per unit for
	 * entry, Dollars fixes savings per unit at 1.00 and locks it, and Units unlocks the unit
	 * description for free text. Null or any other text changes nothing.
	 */
	public void setCalculateUsingDescriptionState(String calculationMethod) {
		if (calculationMethod != null && calculationMethod.equals(SavingsCalculationType.DAYS.getDescription())) {
			usingDescTextItem.setDisabled(true);
			usingDescTextItem.setValue(SavingsCalculationType.DAYS.getDescription());
			savingsPerUnitTextItem.clearValue();
			savingsPerUnitTextItem.setDisabled(false);
		}
		else if (calculationMethod != null && calculationMethod.equals(SavingsCalculationType.DOLLARS.getDescription())) {
			usingDescTextItem.setDisabled(true);
			usingDescTextItem.setValue(SavingsCalculationType.DOLLARS.getDescription());
			// With a per-unit value of 1.00 each cost equals its units; expected 500 and actual
			// 200 give 300 saved units and 300 estimated savings.
			savingsPerUnitTextItem.setValue("1.00");
			savingsPerUnitTextItem.setDisabled(true);
		}
		else if (calculationMethod != null && calculationMethod.equals(SavingsCalculationType.UNITS.getDescription())) {
			usingDescTextItem.setDisabled(false);
			usingDescTextItem.setValue("");
			savingsPerUnitTextItem.clearValue();
			savingsPerUnitTextItem.setDisabled(false);
		}
	}

	/**
	 * Copies a stored record into the items in edit mode; called last in the edit constructor,
	 * after layout and the entry mode.
	 */
	private void applyDTOtoFields(MemberSavingsPersistDTO savingsDetailDTO) {

		// Dates are set from their string forms.
		beginDateItem.setValue(savingsDetailDTO.getCareBeginDateAsString());
		endDateItem.setValue(savingsDetailDTO.getCareEndDateAsString());

		if (savingsDetailDTO.getSavingsItemManagerId() != null)
			managerComboItem.setValue(savingsDetailDTO.getSavingsItemManagerId());

		// The reason is set only when a type is stored, matching how the save DTO sets a reason
		// only under a type.
		if (StringUtil.isNotEmpty(savingsDetailDTO.getSavingsTypeId())) {
			typeSelectItem.setValue(savingsDetailDTO.getSavingsTypeId());
			reasonSelectItem.setValue(savingsDetailDTO.getReasonTypeId());
		}

		commentsTextItem.setValue(savingsDetailDTO.getComments());

		// The system case sequence counts as no case link; a real case takes precedence over an
		// event for the link choice.
		if (savingsDetailDTO.getCaseSeq() != null && savingsDetailDTO.getCaseSeq().intValue()!=Constants.SYSTEM_CASE_SEQ) {
			linkSelectItem.setValue(SavingsLinkType.CASE.getDescription());

		}
		else if (savingsDetailDTO.getEventSeq() != null) {
			linkSelectItem.setValue(SavingsLinkType.EVENT.getDescription());
		}

		// The event block runs before the case block, so when both are stored the case block's
		// disabled flags win.
		if (savingsDetailDTO.getEventSeq() != null) {
			caseSelectItem.setDisabled(true);
			eventSelectItem.setDisabled(false);
			setEventsDataSource();
			eventSelectItem.setValue(savingsDetailDTO.getEventSeq());
		}

		if (savingsDetailDTO.getCaseSeq() != null && savingsDetailDTO.getCaseSeq().intValue()!=Constants.SYSTEM_CASE_SEQ) {
			caseSelectItem.setDisabled(false);
			eventSelectItem.setDisabled(true);
			setCasesDatasource();
			caseSelectItem.setValue(savingsDetailDTO.getCaseSeq());
		}

		// Savings per unit is set before the calculation branch so the Dollars branch can
		// overwrite it with 1.00.
		savingsPerUnitTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getSavingsPerUnit()));

		// The stored calculation key is mapped back to its description; an unknown key leaves the
		// method empty.
		if (savingsDetailDTO.getSavingsCalculation() != null) {

			if (savingsDetailDTO.getSavingsCalculation().equals(SavingsCalculationType.DAYS.getKey())) {
				calculateUsingSelectItem.setValue(SavingsCalculationType.DAYS.getDescription());
				usingDescTextItem.setDisabled(true);
			}
			else if (savingsDetailDTO.getSavingsCalculation().equals(SavingsCalculationType.DOLLARS.getKey())) {
				calculateUsingSelectItem.setValue(SavingsCalculationType.DOLLARS.getDescription());
				usingDescTextItem.setDisabled(true);
				savingsPerUnitTextItem.setValue("1.00");
				savingsPerUnitTextItem.setDisabled(true);
			}
			else if (savingsDetailDTO.getSavingsCalculation().equals(SavingsCalculationType.UNITS.getKey())) {
				calculateUsingSelectItem.setValue(SavingsCalculationType.UNITS.getDescription());
				usingDescTextItem.setDisabled(false);
			}
		}

		// Stored amounts are shown as currency text, so the save path must strip commas before
		// parsing.
		usingDescTextItem.setValue(savingsDetailDTO.getSavingsUnit());
		expectedUnitsTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getExpectedUnits()));
		actualUnitsTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getActualUnits()));
		savedUnitsTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getUnitsSaved()));
		costOfAltServicesTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getAltServicesCost()));
		expectedCostReadOnlyTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getExpectedCost()));
		actualCostReadOnlyTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getActualCost()));
		estimatedSavingsReadOnlyTextItem.setValue(StringUtil.formatToCurrency(savingsDetailDTO.getEstimatedSavings()));

		// Compute Actual Savings
		if (savingsDetailDTO.getSavingsPerUnit() != null && savingsDetailDTO.getActualUnits() != null && savingsDetailDTO.getUnitsSaved() != null) {
			// Actual savings is recomputed from the stored numbers rather than read back: per unit
			// 2.50 times 4 saved units minus 3.00 alternative cost gives 7.0, which is then
			// formatted as currency.
			Double altCost = 0d;
			if (savingsDetailDTO.getAltServicesCost() != null)
				altCost = savingsDetailDTO.getAltServicesCost().doubleValue();
			// Requires savings per unit, actual units and units saved to be present; actual units
			// is checked but not used in the formula.
			Double savings = (savingsDetailDTO.getSavingsPerUnit().doubleValue() * savingsDetailDTO.getUnitsSaved().doubleValue())
					- altCost;

			if (savings != null)
				actualSavingsReadOnlyTextItem.setValue(StringUtil.formatToCurrency(savings.toString()));
		}
	}

	/**
	 * Limited entry allows changing only the savings type and reason; dates, manager, comment, the
	 * numeric inputs and the link selectors are locked, and no validators are attached.
	 */
	private void setDisabledStateForLimitedEntry() {

		// The add button reads Save in this mode.
		addButton.setTitle("Save");

		beginDateItem.setDisabled(true);
		endDateItem.setDisabled(true);
		managerComboItem.setDisabled(true);
		typeSelectItem.setDisabled(false);
		reasonSelectItem.setDisabled(false);
		commentsTextItem.setDisabled(true);

		calculateUsingSelectItem.setDisabled(true);
		savingsPerUnitTextItem.setDisabled(true);
		expectedUnitsTextItem.setDisabled(true);
		actualUnitsTextItem.setDisabled(true);
		costOfAltServicesTextItem.setDisabled(true);

		eventSelectItem.setDisabled(true);
		caseSelectItem.setDisabled(true);
		linkSelectItem.setDisabled(true);
	}

	/**
	 * Enables every input and attaches validators; each call adds another copy of the validators,
	 * and each constructor calls it at most once.
	 */
	private void setDisabledStateForFullEntry() {
		beginDateItem.setDisabled(false);
		// Begin must be on or before end and end on or after begin; each date's changed handler
		// revalidates the other date so a message on the partner clears once the pair is valid.
		ValidateFormFieldOnFormFieldEventHandler validateEndDateItem = new ValidateFormFieldOnFormFieldEventHandler(endDateItem);
		ValidationHelper.addValidators(beginDateItem,
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, endDateItem, true));
		handlerRegistrationList.add(beginDateItem.addChangedHandler(validateEndDateItem));

		ValidateFormFieldOnFormFieldEventHandler validateBeginDateItem = new ValidateFormFieldOnFormFieldEventHandler(beginDateItem);
		endDateItem.setDisabled(false);
		ValidationHelper.addValidators(endDateItem,
				new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, beginDateItem, true));
		handlerRegistrationList.add(endDateItem.addChangedHandler(validateBeginDateItem));

		managerComboItem.setDisabled(false);
		typeSelectItem.setDisabled(false);
		reasonSelectItem.setDisabled(false);
		commentsTextItem.setDisabled(false);

		calculateUsingSelectItem.setDisabled(false);

		savingsPerUnitTextItem.setDisabled(false);
		// Savings per unit, expected units and actual units must be decimals between
		// Constants.DBL_ZERO and Constants.UPPER_COST_SAVINGS_LIMIT.
		ValidationHelper.addValidators(savingsPerUnitTextItem,
				new DecimalFieldValidator(),
				new ValueRangeValidator(Constants.DBL_ZERO, Constants.UPPER_COST_SAVINGS_LIMIT));

		expectedUnitsTextItem.setDisabled(false);
		ValidationHelper.addValidators(expectedUnitsTextItem,
				new DecimalFieldValidator(),
				new ValueRangeValidator(Constants.DBL_ZERO, Constants.UPPER_COST_SAVINGS_LIMIT));

		actualUnitsTextItem.setDisabled(false);
		ValidationHelper.addValidators(actualUnitsTextItem,
				new DecimalFieldValidator(),
				new ValueRangeValidator(Constants.DBL_ZERO, Constants.UPPER_COST_SAVINGS_LIMIT));
		costOfAltServicesTextItem.setDisabled(false);
		// The alternative services cost is checked only for decimal format, with no range.
		ValidationHelper.addValidators(costOfAltServicesTextItem,
				new DecimalFieldValidator());

		linkSelectItem.setDisabled(false);
	}

	/**
	 * Builds a new persist DTO from the current items each time; the local savingsDTO shadows the
	 * field, so this.savingsDTO supplies the member id and case savings sequence.
	 */
	private MemberSavingsPersistDTO updateSavingsDetailDTOfromFields() {

		MemberSavingsPersistDTO savingsDTO = new MemberSavingsPersistDTO();
		savingsDTO.setMemberId(this.savingsDTO.getMemberId());
		// Event and case sequences are parsed from the selectors' stored values.
		savingsDTO.setEventSeq(NumberUtil.parseIntegerFromString(eventSelectItem.getValueAsString()));
		savingsDTO.setCaseSavingsSeq(this.savingsDTO.getCaseSavingsSeq());

		Integer caseSeq = NumberUtil.parseIntegerFromString(caseSelectItem.getValueAsString());

		// With no case chosen the system case sequence is stored, the same value applyDTOtoFields
		// treats as no case link.
		if (caseSeq == null)
			caseSeq = Constants.SYSTEM_CASE_SEQ;

		savingsDTO.setCaseSeq(caseSeq);

		// Dates are written as MMddyyyy strings from the relative date items.
		savingsDTO.setCareBeginDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(beginDateItem)));
		savingsDTO.setCareEndDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(endDateItem)));
		savingsDTO.setComments(commentsTextItem.getValueAsString());

		// Records saved from this window are always stored as not negotiated.
		savingsDTO.setNegotiated("N");
		savingsDTO.setSavingsItemManagerId(managerComboItem.getValueAsString());
		savingsDTO.setSavingsUnit(usingDescTextItem.getValueAsString());

		// The reason is saved only when a type is chosen, so a reason cannot be saved without its
		// type.
		if (StringUtil.isNotEmpty(typeSelectItem.getValueAsString())) {
			savingsDTO.setSavingsTypeId(typeSelectItem.getValueAsString());

			if (StringUtil.isNotEmpty(reasonSelectItem.getValueAsString()))
				savingsDTO.setReasonTypeId(reasonSelectItem.getValueAsString());
		}

		// The chosen description is converted to its key; nothing chosen gives null.
		savingsDTO.setSavingsCalculation(determineCalculationUsingId(calculateUsingSelectItem.getValueAsString()));

		if (StringUtil.isNotEmpty(expectedUnitsTextItem.getValueAsString())) {
			// Commas are stripped before parsing because amounts shown in these items can be
			// currency-formatted; new BigDecimal throws NumberFormatException if the remaining
			// text is not a plain decimal.
			BigDecimal expectedUnits = new BigDecimal(StringUtil.stripCommas(expectedUnitsTextItem.getValueAsString()));
			savingsDTO.setExpectedUnits(expectedUnits);
		}

		if (StringUtil.isNotEmpty(actualUnitsTextItem.getValueAsString())) {
			BigDecimal actualUnits = new BigDecimal(StringUtil.stripCommas(actualUnitsTextItem.getValueAsString()));
			savingsDTO.setActualUnits(actualUnits);
		}

		// A read-only amount may hold a BigDecimal or text, depending on whether it was set from a
		// stored record or by the compute methods, so both types are handled.
		if (savedUnitsTextItem.getValue() != null) {
			if (savedUnitsTextItem.getValue() instanceof BigDecimal) {
				savingsDTO.setUnitsSaved((BigDecimal)savedUnitsTextItem.getValue());
			}
			else {
				BigDecimal savedUnits = new BigDecimal(StringUtil.stripCommas((String)savedUnitsTextItem.getValue()));
				savingsDTO.setUnitsSaved(savedUnits);
			}
		}

		if (StringUtil.isNotEmpty(savingsPerUnitTextItem.getValueAsString())) {
			BigDecimal savingsPerUnit = new BigDecimal(StringUtil.stripCommas(savingsPerUnitTextItem.getValueAsString()));
			savingsDTO.setSavingsPerUnit(savingsPerUnit);
		}

		if (expectedCostReadOnlyTextItem.getValue() != null) {
			if (expectedCostReadOnlyTextItem.getValue() instanceof BigDecimal) {
				savingsDTO.setExpectedCost((BigDecimal)expectedCostReadOnlyTextItem.getValue());
			}
			else {
				BigDecimal expectedCost = new BigDecimal(StringUtil.stripCommas(String.valueOf(expectedCostReadOnlyTextItem.getValue())));
				savingsDTO.setExpectedCost(expectedCost);
			}
		}

		if (actualCostReadOnlyTextItem.getValue() != null) {
			if (actualCostReadOnlyTextItem.getValue() instanceof BigDecimal) {
				savingsDTO.setActualCost((BigDecimal)actualCostReadOnlyTextItem.getValue());
			}
			else {
				BigDecimal actualCost = new BigDecimal(StringUtil.stripCommas(String.valueOf(actualCostReadOnlyTextItem.getValue())));
				savingsDTO.setActualCost(actualCost);
			}
		}

		if (estimatedSavingsReadOnlyTextItem.getValue() != null) {
			if (estimatedSavingsReadOnlyTextItem.getValue() instanceof BigDecimal) {
				savingsDTO.setEstimatedSavings((BigDecimal)estimatedSavingsReadOnlyTextItem.getValue());
			}
			else {
				BigDecimal estimatedSavings = new BigDecimal(StringUtil.stripCommas(String.valueOf(estimatedSavingsReadOnlyTextItem.getValue())));
				savingsDTO.setEstimatedSavings(estimatedSavings);
			}
		}

		if (StringUtil.isNotEmpty(costOfAltServicesTextItem.getValueAsString())) {
			// The alternative cost is formatted as currency and then stripped of commas before
			// parsing, unlike the other typed inputs.
			BigDecimal altServicesCost = new BigDecimal(StringUtil.stripCommas(StringUtil.formatToCurrency(costOfAltServicesTextItem.getValueAsString())));
			savingsDTO.setAltServicesCost(altServicesCost);
		}

		return savingsDTO;
	}

	/**
	 * Maps a calculation description back to its key; null or an unrecognised description returns
	 * null.
	 */
	private String determineCalculationUsingId(String usingDesc) {

		if (usingDesc != null) {

			if (usingDesc.equals(SavingsCalculationType.DAYS.getDescription()))
				return SavingsCalculationType.DAYS.getKey();
			else if (usingDesc.equals(SavingsCalculationType.DOLLARS.getDescription()))
				return SavingsCalculationType.DOLLARS.getKey();
			else if (usingDesc.equals(SavingsCalculationType.UNITS.getDescription()))
				return SavingsCalculationType.UNITS.getKey();
		}
		return null;
	}

	/**
	 * Returns every error message, empty when the input is valid; on errors it also grows the
	 * window and shows the messages in the error panel.
	 */
	public ArrayList<String> validate() {
		// Starts from the item validators of both registered forms, which include the required,
		// date comparison, decimal and range checks.
		ArrayList<String> messageList = ValidationHelper.validateFormList(formListMain);

		// With the Units method, savings per unit and unit description are both required; one
		// message names all three items by title.
		if (calculateUsingSelectItem != null && calculateUsingSelectItem.getValue() != null &&
				calculateUsingSelectItem.getValueAsString().equals(SavingsCalculationType.UNITS.getDescription()) &&
				((savingsPerUnitTextItem != null && StringUtil.isEmpty(savingsPerUnitTextItem.getValueAsString())) ||
						(usingDescTextItem != null && StringUtil.isEmpty(usingDescTextItem.getValueAsString())))) {

			messageList.add("When " + ValidationHelper.cleanTitle(calculateUsingSelectItem.getTitle()) + 
					" is set to Units, " + ValidationHelper.cleanTitle(savingsPerUnitTextItem.getTitle()) + 
					" and " + ValidationHelper.cleanTitle(usingDescTextItem.getTitle()) + " are required.");
		}

		//Verify Actual Units is less than Expected Units
		if (actualUnitsTextItem != null &&
				StringUtil.isNotEmpty(actualUnitsTextItem.getValueAsString()) &&
				expectedUnitsTextItem != null &&
				StringUtil.isNotEmpty(expectedUnitsTextItem.getValueAsString())) {

			// Equal values also fail: actual 10 and expected 10 add a message, while actual 9 and
			// expected 10 pass.
			BigDecimal actualUnits = new BigDecimal(StringUtil.stripCommas(actualUnitsTextItem.getValueAsString()));
			BigDecimal expectedUnits = new BigDecimal(StringUtil.stripCommas(expectedUnitsTextItem.getValueAsString()));

			if (actualUnits.doubleValue() >= expectedUnits.doubleValue() ) {
				messageList.add(ValidationHelper.cleanTitle(actualUnitsTextItem.getTitle()) +
						" must be less than " + ValidationHelper.cleanTitle(expectedUnitsTextItem.getTitle()));
			}
		}

		// Check that comment text is not reserved comment text used by auto-generated savings.
		if (!editMode && commentsTextItem != null &&
				("Admission Cost/Savings".equals(commentsTextItem.getValueAsString()) ||
						"Case Cost/Savings".equals(commentsTextItem.getValueAsString()) ||
						"Intervention Savings".equals(commentsTextItem.getValueAsString()) ||
						"Negotiated Savings".equals(commentsTextItem.getValueAsString()))) {

			// Applies only when creating; edited records may keep these reserved comment texts.
			messageList.add("The entered comment text is not allowed as it matches reserved text for auto-generated case savings.");
		}

		// The window grows from 465 to 650 pixels so the error panel has room above the forms.
		if (messageList.size() > 0) {
			this.setHeight(650);
			errorMessagePanel.setErrorMessages(messageList);
		}

		return messageList;
	}

	/**
	 * Each call returns a new DTO reflecting the items at that moment.
	 */
	public MemberSavingsPersistDTO getMemberSavingsDTOforSave() {
		return updateSavingsDetailDTOfromFields();
	}

	/**
	 * Creates a new persister bound to this window and the member tab for each call.
	 */
	public void persistSavings() {
		MemberSavingsPersister persister = new MemberSavingsPersister(this, memberTabView);
		persister.persist();
	}

	/**
	 * Raises the shared count and builds the suffix from it, so the third window built gets "_3".
	 */
	private void nextSuffix() {
		viewCount++;
		suffix = "_" + viewCount;
	}

	/**
	 * Registers each data item and both buttons under its section and column name, then applies
	 * terminology to all of them; the guard makes repeated calls do nothing once the map exists.
	 */
	@Override
	protected void initializeUiFieldMap() {
		if (isUiSectionFieldMapInitialized() == false) {
			addUiFieldToMap(CONTROL.SAVINGS_MANAGER_NAME.getSectionName(), CONTROL.SAVINGS_MANAGER_NAME.getColumnName(), managerComboItem);
			addUiFieldToMap(CONTROL.SAVINGS_BEGIN_DATE.getSectionName(), CONTROL.SAVINGS_BEGIN_DATE.getColumnName(), beginDateItem);
			addUiFieldToMap(CONTROL.SAVINGS_END_DATE.getSectionName(), CONTROL.SAVINGS_END_DATE.getColumnName(), endDateItem);

			addUiFieldToMap(CONTROL.SAVINGS_TYPE.getSectionName(), CONTROL.SAVINGS_TYPE.getColumnName(), typeSelectItem);
			addUiFieldToMap(CONTROL.SAVINGS_REASON.getSectionName(), CONTROL.SAVINGS_REASON.getColumnName(), reasonSelectItem);
			addUiFieldToMap(CONTROL.SAVINGS_CALCULATION.getSectionName(), CONTROL.SAVINGS_CALCULATION.getColumnName(), calculateUsingSelectItem);
			addUiFieldToMap(CONTROL.SAVINGS_UNIT.getSectionName(), CONTROL.SAVINGS_UNIT.getColumnName(), usingDescTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_PER_UNIT.getSectionName(), CONTROL.SAVINGS_PER_UNIT.getColumnName(), savingsPerUnitTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_EXPECTED_UNITS.getSectionName(), CONTROL.SAVINGS_EXPECTED_UNITS.getColumnName(), expectedUnitsTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_ACTUAL_UNITS.getSectionName(), CONTROL.SAVINGS_ACTUAL_UNITS.getColumnName(), actualUnitsTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_SAVED_UNITS.getSectionName(), CONTROL.SAVINGS_SAVED_UNITS.getColumnName(), savedUnitsTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_COST_OF_ALT_SERVICE.getSectionName(), CONTROL.SAVINGS_COST_OF_ALT_SERVICE.getColumnName(), costOfAltServicesTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_ACTUAL_COST.getSectionName(), CONTROL.SAVINGS_ACTUAL_COST.getColumnName(), actualCostReadOnlyTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_EXPECTED_COST.getSectionName(), CONTROL.SAVINGS_EXPECTED_COST.getColumnName(), expectedCostReadOnlyTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_ESTIMATED_SAVINGS.getSectionName(), CONTROL.SAVINGS_ESTIMATED_SAVINGS.getColumnName(), estimatedSavingsReadOnlyTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_ACTUAL_SAVINGS.getSectionName(), CONTROL.SAVINGS_ACTUAL_SAVINGS.getColumnName(), actualSavingsReadOnlyTextItem);

			addUiFieldToMap(CONTROL.SAVINGS_LINK_TO.getSectionName(), CONTROL.SAVINGS_LINK_TO.getColumnName(), linkSelectItem);
			addUiFieldToMap(CONTROL.SAVINGS_COMMENTS.getSectionName(), CONTROL.SAVINGS_COMMENTS.getColumnName(), commentsTextItem);
			addUiFieldToMap(CONTROL.SAVINGS_CASE_SEQ.getSectionName(), CONTROL.SAVINGS_CASE_SEQ.getColumnName(), caseSelectItem);
			addUiFieldToMap(CONTROL.SAVINGS_EVENT_SEQ.getSectionName(), CONTROL.SAVINGS_EVENT_SEQ.getColumnName(), eventSelectItem);
			// The buttons use the empty section and a column name derived from their ids.
			addUiFieldToMap(CONTROL.ADD_BUTTON.getSectionName(), CONTROL.ADD_BUTTON.getColumnName(), addButton);
			addUiFieldToMap(CONTROL.CANCEL_BUTTON.getSectionName(), CONTROL.CANCEL_BUTTON.getColumnName(), cancelButton);

			applyTerminologyToAllFields();
		}
	}

	/**
	 * Builds the UI field map first so each required entry can find its widget, then marks the
	 * entries that belong to the SAVINGS section.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		initializeUiFieldMap();

		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredSectionField(requiredFieldDTO, SAVINGS);
		}
	}

	/**
	 * This window returns null for the automation id prefix.
	 */
	@Override
	public String getAutomationIdPrefix() {
		return null;
	}

	/**
	 * Removes every registered handler, destroys the case and event data sources if they were
	 * created, destroys both buttons, hides the window, then lets AbstractWindow finish.
	 */
	@Override
	public void destroy() {

		if (handlerRegistrationList != null) {
			for (HandlerRegistration registration : handlerRegistrationList) {
				registration.removeHandler();
			}
			// Clearing the list after removal means a second destroy call finds no registrations
			// to remove.
			handlerRegistrationList.clear();
		}

		if (eventDatasource != null) {
			eventDatasource.destroy();
		}

		if (memberCasesDS != null) {
			memberCasesDS.destroy();
		}

		if (addButton != null)
			addButton.destroy();

		if (cancelButton != null)
			cancelButton.destroy();

		this.hide();
		super.destroy();
	}
}

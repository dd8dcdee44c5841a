/*
 * A SmartGWT form for editing one referral or service line item: procedure code with its ICD
 * version, four modifiers, request and decision date-time, unit type and unit counts, service type
 * and dates, list, negotiated and other prices, status and reason, place of service and rich-text
 * comments. A caller constructs it, hands in the lookup lists through the setters, and then calls
 * initialize(). initialize() builds the fields, attaches validators, applies custom labels and
 * hidden items, reads default pricing and marks required fields. populateLineItemForm copies a
 * LineItemRecord into the fields, and getLineItemRecord writes the edits back into that same
 * record object, turning lookup ids into descriptions. Whether the price items are enabled depends
 * on units authorized, the user's savings permission and two flags set from the procedure code's
 * prices; destroy() removes the handlers kept in handlerRegistrationList.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.WithICD;
import com.cyvaro.common.client.core.data.InvalidArgumentException;
import com.cyvaro.common.client.core.data.LineItemRecord;
import com.cyvaro.common.client.data.SelectItemWithActiveCodeDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.DecimalFieldPositiveValueValidator;
import com.cyvaro.common.client.mvp.handlers.validators.IntegerFieldValidator;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.handlers.validators.ValueRangeValidator;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.CustomLabelControlHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.RequiredFieldHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureDatesValidator;
import com.cyvaro.common.client.mvp.widget.CodeDescSelectItem;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.RichTextEditorWithHyperlinkCanvas;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.datasource.CodeDescSuggestionDS;
import com.cyvaro.memberchart.client.datasource.CostSavingsStatusDS;
import com.cyvaro.memberchart.client.handler.CostKeyPressHandler;
import com.cyvaro.memberchart.client.mvp.helper.IcdVersionTracker;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.config.EventConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventStatusLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupId;
import com.mckesson.mhs.cmp.dto.shared.lookups.ICDVersionDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemCriteriaFunction;
import com.smartgwt.client.widgets.form.fields.FormItemFunctionContext;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.validator.IntegerRangeValidator;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.layout.VLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * LineItemEditor
 * 
 * widget class to edit referral and service line items
 */
public class LineItemEditor extends DynamicForm implements WithICD
{
    /**
     * Static counter shared by all editors and incremented once per constructor call.
     * getAutomationID(String) passes its current value to a new AutomationIdHelper each time it
     * builds a control id.
     */
    private static int instanceIndex = 0;
	private static final String ID_PREFIX = "LineItemEditor";
	/**
	 * Helper passed in by the caller. It is used only to build this form's own ID in the
	 * constructor; control ids go through getAutomationID instead.
	 */
	private AutomationIdHelper idHelper;

    /**
     * Holds every handler registration made in createFields and in the validator setup methods, so
     * destroy() can remove them. Any new handler registration should be added here as well.
     */
    private ArrayList<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    
    /**
     * Set by setUserCanEditSavings. When it is false, disableFields,
     * handlePriceDisplayWhenUnitsAuthorizedChanged and setLineItemPriceEditState keep the list and
     * negotiated price items disabled even when units authorized would allow them.
     */
    private boolean userCanEditSavings;
    /** flag that disabled the editor */
    private boolean editorDisabled = false;    
	
	/** request date/time */
	private RelativeDateItem requestDateItem;
	private TimeItem requestTimeItem;
	private RelativeDateItem decisionDateItem;
	private TextItem decisionDateText;
	private TimeItem decisionTimeItem;
 
	/** procedure code selection */
	private CodeDescSuggestionDS procedureCodeDatasource;
	/**
	 * Procedure code picker backed by procedureCodeDatasource. Its selected id is read through
	 * getIdItem() in getLineItemProcedureID, not through the form's values.
	 */
	private CodeDescSelectItem procedureCodeItem;
    
	/** modifier values - separate dynamicForm for the canvas item */
    private final DynamicForm modifierForm = new DynamicForm();
    /**
     * Hosts modifierForm, so the four modifier boxes share one cell of this six-column form and
     * are still validated through formList.
     */
    private CanvasItem modifierCanvasItem = new CanvasItem();
    private TextItem modifierItem1;
    private TextItem modifierItem2;
    private TextItem modifierItem3;
    private TextItem modifierItem4;
	
	/** prices: list, negotiated,other */
	private TextItem listPriceItem;
	private TextItem negotiatedPriceItem;
	private TextItem otherPriceItem;
	
	/** units requested and authorized */
	private TextItem unitsRequestedItem;
	private TextItem unitsAuthorizedItem;
	
	/** units types selection */
	private SelectItem unitTypeItem;
	
	/** service type and start/end date */
	private SelectItem serviceTypeItem;
	private RelativeDateItem startDateItem;
	private RelativeDateItem endDateItem;
	
	/** place of service code and its unknown value freetext box */
	private SelectItem placeOfServiceItem;
	/**
	 * Free-text place-of-service code, shown only when the synthetic "Unknown" option (id "") is
	 * chosen. getLineItemRecord stores its value as the place-of-service id in that case.
	 */
	private TextItem unknownPlaceOfServiceText;
	
	/** status and status reason selection item */
    private CostSavingsStatusSelectItem statusItem;
    /**
     * Its options are rebuilt from statusReasonList each time the status changes, so it only
     * offers reasons belonging to the selected status.
     */
    private SelectItem statusReasonItem;

    /** default pricing setting: Both, List or Negotiated */
    private String defaultPricingIdentifier = "";
    /** flag that disabled the ListPrice Item, displaying it grayed-out */
    private boolean disabledListPriceForSavings = false;
    /** flag that disabled the NegotiatedPrice Item, displaying it grayed-out */
    private boolean disabledNegotiatedPriceForSavings = false;

    /** comments section */
    private CanvasItem commentsCanvasItem = new CanvasItem();
    /**
     * Rich-text comments editor. createFields lays it into noteTextPanel, which commentsCanvasItem
     * then hosts. validateLineItem appends its own validate() messages, and disableFields switches
     * it between display and edit mode.
     */
    private final RichTextEditorWithHyperlinkCanvas commentsRichTextEditor
		= new RichTextEditorWithHyperlinkCanvas(
                getAutomationID(LineItemConstants.ControlType.COMMENTS_RICH_TEXT)
				, null, 254, 
				2000,
				"Comments", false);
	/**
	 * Container for the comments editor. disableFields changes its background colour to show the
	 * read-only and editable states.
	 */
	private final VLayout noteTextPanel = new VLayout();
	
	/**
	 * The forms that validateLineItem checks together: modifierForm for the modifier items and
	 * this form for everything else. Both are added in the constructor, before initialize() runs.
	 */
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
    
    /**
     * Loaded in the constructor for the line-item screen type and applied at the end of
     * initialize() by setRequiredFieldsForLineItems.
     */
    private ArrayList<RequiredFieldDTO> requiredFieldList = new ArrayList<RequiredFieldDTO>();
    /**
     * Loaded in the constructor for the event screen type. setCustomLabelsToControls uses only the
     * entries in the "Line Items" section to hide or retitle items.
     */
    private ArrayList<EventLabelDTO> customLabelList = new ArrayList<EventLabelDTO>();	

    /** parent referral or service event start and end date */
	private Date parentStartDate;
	/**
	 * Bounds for the line item start and end date validators. setParentStartDate and
	 * setParentEndDate replace them and rebuild the matching validators.
	 */
	private Date parentEndDate;	
	/** title of parent referral or service event */
	private final String parentTitle;

	/**
	 * The event screen type (referral or service). It chooses the unit type control id, the
	 * custom-label and required-field matching, and the hidden-item lookup for the unknown
	 * place-of-service text.
	 */
	private final ScreenType lineItemScreenType;
	/**
	 * Derived in the constructor: REFERRAL_LINE_ITEM for a referral event, SERVICE_LINE_ITEM for
	 * any other screen type. It is used only to look up the required fields.
	 */
	private final ScreenType lineItemRequiredFieldScreenType;
	
	/** the record currently represented by this instance of LineItemEditor or
	 * null if the instance represents a 'new' line item. */
	private LineItemRecord lineItemRecord = null;
	
	/** lookup lists relevant to this instance;
	 * should be provided to the widget via setters
	 */
	private ArrayList<EventStatusLookupDTO> statusList;
	/**
	 * Lookup lists read by createFields when it builds the option data sources. The setters must
	 * therefore be called before initialize(); placeOfServiceList in particular must not be null,
	 * because createFields passes it to addAll.
	 */
	private ArrayList<EventStatusReasonLookupDTO> statusReasonList;
	private ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList;
	private ArrayList<ServiceTypeDTO> serviceTypeList;
	private ArrayList<UnitTypeDTO> unitTypeList;
	
	/**
	 * ICD code version settings copied from the cached config in the constructor and handed to
	 * procedureCodeItem when it is created.
	 */
	private ArrayList<ICDVersionDTO> codeVersionsList;
	private Integer codeVersionSettingValue;
	private Integer codeVersionDefaultValue;		
	
	/**
	 * Receives the code version and lock calls forwarded by the WithICD methods
	 * evaluateDiagnosisState, setCodeVersion and setProcedureCodetoNull.
	 */
	private IcdVersionTracker icdVersionTracker;
	
	/**
	 * Only gathers configuration: no form items exist until initialize() runs, so methods that
	 * touch items must not be called before then.
	 */
	public LineItemEditor(final AutomationIdHelper idHelper, String automationId,
        final ScreenType lineItemScreenType,
		final Date parentStartDate,
		final Date parentEndDate,
		final String parentTitle,
		final IcdVersionTracker icdVersionTracker)
	{
		this.idHelper = idHelper;
	    // Bumps the shared counter before any control id is built in initialize(), so controls
	    // created from now on use this instance's index.
	    instanceIndex++;
		// The form's DOM id joins the caller's automation id with the "LineItemEditor" prefix
		// through the helper the caller passed in.
		setID(this.idHelper.getAutomationID(automationId + ID_PREFIX));
		this.parentStartDate = parentStartDate;
		this.parentEndDate = parentEndDate;
		this.parentTitle = parentTitle;
		this.lineItemScreenType = lineItemScreenType;
		
        // Only REFERRAL_EVENT maps to the referral line-item required fields; every other screen
        // type falls back to SERVICE_LINE_ITEM.
        if(lineItemScreenType.equals(ScreenType.REFERRAL_EVENT))
        	lineItemRequiredFieldScreenType = ScreenType.REFERRAL_LINE_ITEM;
        else
        	lineItemRequiredFieldScreenType = ScreenType.SERVICE_LINE_ITEM;
        
        this.icdVersionTracker = icdVersionTracker;
		
		// Both forms go into the validation list; modifierForm is filled with its items later, in
		// createFields.
		formList.add(modifierForm);
		formList.add(this);

		// Must run before createFields, which hands codeVersionsList and the two version values to
		// the procedure code item.
		setCodeVersionConfigValues();
		
		// Set the required fields for this Line Item
		requiredFieldList = RequiredFieldHelper.getRequiredFieldListByScreenType(lineItemRequiredFieldScreenType);		
		// Custom labels are keyed by the event screen type, while the required fields above use
		// the line-item screen type.
		customLabelList = CustomLabelControlHelper.getCustomLabelList(lineItemScreenType);
	}

	/**
	 * Order matters: every later step reads items that createFields creates. Custom labels come
	 * before configureLineItemStatusPanel so both can hide status items, and required-field marks
	 * are applied last, on top of the finished labels.
	 */
	public void initialize()
	{
		createFields();
		// Attaches the date and numeric validators; the start and end date validators depend on
		// the parent dates supplied to the constructor.
		setValidators();
		setCustomLabelsToControls();
		configureLineItemStatusPanel();		
		// Only stores the configured pricing mode; setCodePrices reads it later when a procedure
		// code brings in prices.
		setDefaultPricing();

		// Apply all of the required field styles
		setRequiredFieldsForLineItems(requiredFieldList);		
	}

    /**
     * createFields
     */
    private void createFields()
    {
        /** overall settings for this line item form entity  */
        setWidth("*");
        // Six columns; setNumCols must match the count of widths given here for the layout of the
        // items added by setItems.
        setColWidths(190, 190, 150, 150, 150, "*");
        setNumCols(6);
        setAutoFocus(true);
        setCellPadding(4);
        setTitleOrientation(TitleOrientation.TOP);
        setTitleSuffix("");        
        
		/** ICD code field */
        procedureCodeDatasource = new CodeDescSuggestionDS(
                BusinessServiceFactory.getAdminBusinessService(),
                Application.getInstance().getEventBus(), "PROCEDURE_CODE");
		// The editor passes itself as the WithICD owner of the picker.
		procedureCodeItem = new CodeDescSelectItem(getAutomationID(LineItemConstants.ControlType.PROCEDURE_CODE), "Procedure Code", this);
		// The code is kept out of the saved form values; getLineItemProcedureID reads it from the
		// item's id sub-item instead.
		procedureCodeItem.setShouldSaveValue(false);
		procedureCodeItem.setDataSource(procedureCodeDatasource);
		procedureCodeItem.setHint("Enter Code or Description...");
		procedureCodeItem.setWidth(380);
		procedureCodeItem.setColSpan(2);
		// Uses the config values loaded by setCodeVersionConfigValues in the constructor;
		// setICDCodeValuesList can replace them later.
		procedureCodeItem.setICDCodeVersionList(codeVersionsList, codeVersionSettingValue,codeVersionDefaultValue);        
        procedureCodeItem.setShowHintInField(true);
    	handlerRegistrationList.add(
        procedureCodeItem.addBlurHandler(new BlurHandler()
		{
            @Override
			public void onBlur(BlurEvent event)
			{
                // if the user has permission to edit savings or units req/auth fields have values
                if ((StringUtil.isEmpty(procedureCodeItem.getValueAsString())) && ((userCanEditSavings)
                        || ((StringUtil.isNotEmpty(unitTypeItem.getValueAsString()))
                        && (StringUtil.isNotEmpty(unitsRequestedItem.getValueAsString())))))
                {
                	// Resetting the flag matters even when the item stays disabled:
                	// handlePriceDisplayWhenUnitsAuthorizedChanged reads it the next time units
                	// authorized changes.
                	disabledListPriceForSavings = false;
                	boolean unitsAuthorizedHasValue = (unitsAuthorizedItem.getValue() != null) &&
                			(StringUtil.isNotEmpty(unitsAuthorizedItem.getValue().toString()));
                	// A disabled editor or an empty units authorized keeps the price items
                	// disabled; only the savings flag is reset.
                	if (!editorDisabled && unitsAuthorizedHasValue)
                	{
                		listPriceItem.setDisabled(false);
                	}
                	disabledNegotiatedPriceForSavings = false;
                    if (!editorDisabled && unitsAuthorizedHasValue)
                    {
                    	negotiatedPriceItem.setDisabled(false);
                    }
                }
			}
		}));
		
		/** attributes of the LIST_GRID_MODIFIER text items */
		modifierItem1 = new TextItem(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_MODIFIER_1), null);
        // Each modifier is a two-character masked box that starts disabled; disableFields(false)
        // enables it.
        configureModifier(modifierItem1);
        modifierItem2 = new TextItem(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_MODIFIER_2), null);
        configureModifier(modifierItem2);
        modifierItem3 = new TextItem(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_MODIFIER_3), null);
        configureModifier(modifierItem3);
        modifierItem4 = new TextItem(getAutomationID(LineItemConstants.ControlType.LINE_ITEM_MODIFIER_4), null);
        configureModifier(modifierItem4);

        modifierForm.setID(getAutomationID("lineModifiers"));
        modifierForm.setColWidths("*","*","*","*");
        modifierForm.setNumCols(4);
        modifierForm.setAutoFocus(false);
		// The modifiers live in their own form; modifierCanvasItem embeds it in this form on the
		// next line.
		modifierForm.setItems(modifierItem1,modifierItem2,modifierItem3,modifierItem4);
        modifierCanvasItem.setCanvas(modifierForm);
        modifierCanvasItem.setTitle("Modifiers");
		
		/** Request date and Request time */
        requestDateItem = new RelativeDateItemBuilder().setId(getAutomationID(LineItemConstants.ControlType.REQUEST_DATE))
        		.setTitle("Request Date").build();
        requestDateItem.setColSpan(2);
		// A new line item defaults the request date and time to now; populateLineItemForm
		// overwrites both when the record has a requestDateTime.
		String liRequestDate = CalendarUtil.convertDateToMMddyyyyString(new Date());
        requestDateItem.setValue(liRequestDate);

        requestTimeItem = new TimeItem(getAutomationID(LineItemConstants.ControlType.REQUEST_TIME), "Time");
		UIFormatter.configureTimeItem(requestTimeItem);
        requestTimeItem.setWidth(100);
		requestTimeItem.setShowHintInField(true);
		String liRequestTime = CalendarUtil.convertDateTohhmmaString(new Date());
		requestTimeItem.setValue(liRequestTime);
		
		/** decision date and time */
        decisionDateItem = new RelativeDateItemBuilder().setId(getAutomationID(LineItemConstants.ControlType.DECISION_DATE))
        		.setTitle("Decision Date").build();
        decisionDateText = new TextItem(getAutomationID(LineItemConstants.ControlType.DECISION_DATE_TEXT), null);
        decisionDateItem.setVisible(true);
        decisionDateItem.setColSpan(2);
		// Decision date and time also default to now, which satisfies the no-future-date check in
		// setLineItemDecisionDateValidators.
		String liDecisionDate = CalendarUtil.convertDateToMMddyyyyString(new Date());
		decisionDateItem.setValue(liDecisionDate);
		decisionDateText.setValue(liDecisionDate);
		// An empty value is shown as blank. getLineItemRecord treats a blank decision date display
		// as no decision date and clears the time.
		decisionDateItem.setEmptyDisplayValue("");
		decisionDateText.setEmptyDisplayValue("");
		
        decisionTimeItem = new TimeItem(getAutomationID(LineItemConstants.ControlType.DECISION_TIME), "Time");
		UIFormatter.configureTimeItem(decisionTimeItem);
		decisionTimeItem.setWidth(100);
        decisionTimeItem.setShowHintInField(true);
		String liDecisionTime = CalendarUtil.convertDateTohhmmaString(new Date());
		decisionTimeItem.setValue(liDecisionTime);
		decisionTimeItem.setEmptyDisplayValue("");
	
		/** unit type */
		if (lineItemScreenType == ScreenType.REFERRAL_EVENT)
			unitTypeItem = new SelectItem(getAutomationID(LineItemConstants.ControlType.REFERRAL_UNIT_TYPE), "Unit Type");
		else
			unitTypeItem = new SelectItem(getAutomationID(LineItemConstants.ControlType.SERVICE_UNIT_TYPE), "Unit Type");
		
		unitTypeItem.setValueField("id");
		unitTypeItem.setDisplayField("description");
		UIFormatter.configureSelectItem(unitTypeItem);
		unitTypeItem.setWidth(190);
        unitTypeItem.setAttribute("openOnDownArrow", true);
        unitTypeItem.setAttribute("showClippedValueOnHover", true);
		// addManagedItem is overridden below to do nothing, so these calls have no effect in this
		// class.
		addManagedItem(unitTypeItem);
	    handlerRegistrationList.add(
		unitTypeItem.addChangedHandler(new ChangedHandler()
		{
            @Override
			public void onChanged(ChangedEvent event)
			{
                // Any non-empty unit type enables both unit counts. Clearing the unit type clears
                // and disables the counts and both prices, because the prices depend on units
                // authorized.
                boolean hasValue = (event.getValue() != null) && (StringUtil.isNotEmpty(event.getValue().toString()));
                if (hasValue)
                {
                	unitsAuthorizedItem.setDisabled(false);
                	unitsRequestedItem.setDisabled(false);                    	
			        startDateItem.redraw();                    	
			        endDateItem.redraw();                    	
			        decisionDateItem.redraw();
                }
		        else
		        {
	               	// Clearing units authorized here does not run its changed handler, so the
	               	// prices are cleared explicitly on the next two lines.
	               	clearAndDisableFormItem(unitsAuthorizedItem);
	               	clearAndDisableFormItem(unitsRequestedItem);
	               	clearAndDisableFormItem(listPriceItem);
	               	clearAndDisableFormItem(negotiatedPriceItem);
		        }                
			}
		}));
	
		/** units requested and authorized fields */
		// Integer range of 0 to 99999 (5 digits)
  	    IntegerRangeValidator integerRangeValidator = new IntegerRangeValidator();
    	integerRangeValidator.setMin(0);
    	integerRangeValidator.setMax(99999);
		unitsRequestedItem = new TextItem(getAutomationID(LineItemConstants.ControlType.UNITS_REQUESTED), "Units Requested");
		unitsRequestedItem.setWidth(150);
		unitsRequestedItem.setVisible(true);
		// Both unit counts start disabled until a unit type is chosen, either by the unit type
		// changed handler or by disableFields.
		unitsRequestedItem.setDisabled(true);
		unitsRequestedItem.setTextAlign(Alignment.RIGHT);
		
		unitsAuthorizedItem = new TextItem(getAutomationID(LineItemConstants.ControlType.UNITS_AUTHORIZED), "Units Authorized");
		unitsAuthorizedItem.setWidth(150);
		unitsAuthorizedItem.setVisible(true);
		unitsAuthorizedItem.setDisabled(true);
		unitsAuthorizedItem.setTextAlign(Alignment.RIGHT);
		unitsAuthorizedItem.setEndRow(true);					                                  
	    handlerRegistrationList.add(
		unitsAuthorizedItem.addChangedHandler(new ChangedHandler()
		{
			@Override
			public void onChanged(ChangedEvent event)
			{
                // Price availability follows units authorized; see
                // handlePriceDisplayWhenUnitsAuthorizedChanged for the cases.
                handlePriceDisplayWhenUnitsAuthorizedChanged(event.getValue());
			}
		}));

		/** service type selection */
		serviceTypeItem = new SelectItem(getAutomationID(LineItemConstants.ControlType.SERVICE_TYPE.id()),
                TerminologyHelper.adjustForTerminology("Service Type"));
		serviceTypeItem.setValueField("id");
		serviceTypeItem.setDisplayField("description");
		UIFormatter.configureSelectItem(serviceTypeItem);
		serviceTypeItem.setWidth(190);
		serviceTypeItem.setVisible(true);
		// Lets the item hold a serviceTypeID that is not among the loaded options, so a stored
		// value is not lost on populate.
		serviceTypeItem.setAddUnknownValues(true);
		serviceTypeItem.setStartRow(true);
        serviceTypeItem.setAttribute("openOnDownArrow", true);
        serviceTypeItem.setAttribute("showClippedValueOnHover", true);
		addManagedItem(serviceTypeItem);
		
		/** service start and end date with empty defaults */
        startDateItem = new RelativeDateItemBuilder().setId(getAutomationID(LineItemConstants.ControlType.START_DATE))
                .setTitle(TerminologyHelper.adjustForTerminology("Service Start Date")).setEmptyDefaultDate().build();
        startDateItem.setColSpan(2);
        endDateItem = new RelativeDateItemBuilder().setId(getAutomationID(LineItemConstants.ControlType.END_DATE))
                .setTitle(TerminologyHelper.adjustForTerminology("Service End Date")).setEmptyDefaultDate().build();
        endDateItem.setColSpan(2);
		endDateItem.setEndRow(true);
		
		/** item prices */
		listPriceItem = new TextItem(getAutomationID(LineItemConstants.ControlType.LIST_PRICE), "List Price");
		listPriceItem.setWidth(150);
		listPriceItem.setVisible(true);
		// List price starts disabled; it is enabled only through the units authorized, savings
		// permission and editor state logic.
		listPriceItem.setDisabled(true);
		listPriceItem.setTextAlign(Alignment.RIGHT);
        listPriceItem.setLength(12);
        // Typing is limited to digits and a dot; the validators below still check the value's
        // format and range.
        listPriceItem.setKeyPressFilter("[0-9.]");
	    // One CostKeyPressHandler instance is shared by all three price items for key, change,
	    // focus and blur events.
	    CostKeyPressHandler costKeyPressHandler = new CostKeyPressHandler();
    	handlerRegistrationList.add(listPriceItem.addKeyPressHandler(costKeyPressHandler));
		handlerRegistrationList.add(listPriceItem.addKeyDownHandler(costKeyPressHandler));
		handlerRegistrationList.add(listPriceItem.addKeyUpHandler(costKeyPressHandler));
		handlerRegistrationList.add(listPriceItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(listPriceItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(listPriceItem.addBlurHandler(costKeyPressHandler));
        // A price must pass as a positive decimal and fall between Constants.DBL_ZERO and
        // Constants.UPPER_COST_SAVINGS_LIMIT.
        ValidationHelper.addValidators(listPriceItem,
                new DecimalFieldPositiveValueValidator(),
                new ValueRangeValidator(Constants.DBL_ZERO, Constants.UPPER_COST_SAVINGS_LIMIT));

        handlerRegistrationList.add(
        listPriceItem.addBlurHandler(new BlurHandler() {                    
            @Override
            public void onBlur(BlurEvent event) {
            	// On blur the entered amount is rewritten in decimal format, after the shared
            	// CostKeyPressHandler's blur handler registered above.
            	convertFieldToDecimalFormat(event);
            }
        }));

		negotiatedPriceItem = new TextItem(getAutomationID(LineItemConstants.ControlType.NEGOTIATED_PRICE), "Negotiated Price");
		negotiatedPriceItem.setWidth(150);
		negotiatedPriceItem.setVisible(true);
		negotiatedPriceItem.setDisabled(true);
		negotiatedPriceItem.setTextAlign(Alignment.RIGHT);
	    negotiatedPriceItem.setLength(12);
	    negotiatedPriceItem.setKeyPressFilter("[0-9.]");
    	handlerRegistrationList.add(negotiatedPriceItem.addKeyPressHandler(costKeyPressHandler));
		handlerRegistrationList.add(negotiatedPriceItem.addKeyDownHandler(costKeyPressHandler));
		handlerRegistrationList.add(negotiatedPriceItem.addKeyUpHandler(costKeyPressHandler));
		handlerRegistrationList.add(negotiatedPriceItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(negotiatedPriceItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(negotiatedPriceItem.addBlurHandler(costKeyPressHandler));
        ValidationHelper.addValidators(negotiatedPriceItem,
                new DecimalFieldPositiveValueValidator(),
                new ValueRangeValidator(Constants.DBL_ZERO, Constants.UPPER_COST_SAVINGS_LIMIT));
	    handlerRegistrationList.add(
    	negotiatedPriceItem.addBlurHandler(new BlurHandler() {                    
    		@Override
            public void onBlur(BlurEvent event) {
            	convertFieldToDecimalFormat(event);
            }
        }));
 	    
		// Other price is not tied to units or savings rights and starts enabled; it allows 10
		// characters instead of 12. Its validators are added in referralLineItemNumericValidators.
		otherPriceItem = new TextItem(getAutomationID(LineItemConstants.ControlType.OTHER_PRICE), "Other Price");
		otherPriceItem.setWidth(150);
		otherPriceItem.setVisible(true);
		otherPriceItem.setTextAlign(Alignment.RIGHT);
	    otherPriceItem.setLength(10);
	    otherPriceItem.setKeyPressFilter("[0-9.]");
    	handlerRegistrationList.add(otherPriceItem.addKeyPressHandler(costKeyPressHandler));
		handlerRegistrationList.add(otherPriceItem.addKeyDownHandler(costKeyPressHandler));
		handlerRegistrationList.add(otherPriceItem.addKeyUpHandler(costKeyPressHandler));
		handlerRegistrationList.add(otherPriceItem.addChangeHandler(costKeyPressHandler));
		handlerRegistrationList.add(otherPriceItem.addFocusHandler(costKeyPressHandler));
		handlerRegistrationList.add(otherPriceItem.addBlurHandler(costKeyPressHandler));
 	    handlerRegistrationList.add(           
	    otherPriceItem.addBlurHandler(new BlurHandler() {                    
            @Override
            public void onBlur(BlurEvent event) {
            	convertFieldToDecimalFormat(event);
            }
        }));
 	    
		/** status selection */
		statusItem = new CostSavingsStatusSelectItem(getAutomationID(
                LineItemConstants.ControlType.STATUS), "Status");

        UIFormatter.configureSelectItem(statusItem);
		statusItem.setWidth(190);
        statusItem.setAttribute("openOnDownArrow", true);
        statusItem.setAttribute("showClippedValueOnHover", true);
		addManagedItem(statusItem);

		handlerRegistrationList.add(statusItem.addChangedHandler(new ChangedHandler() {

            @Override
            public void onChanged(ChangedEvent event) {
                // A status change rebuilds the status reason options and clears any reason that
                // was selected.
                String selectedStatus = (String)event.getValue();
                updateLiStatusReasonForSelectedStatus(selectedStatus);
            }
        }));

		CostSavingsStatusDS statusDS = new CostSavingsStatusDS();
		// The data source takes statusList as it is at this moment, so setStatusList must be
		// called before initialize() for the options to appear.
		statusDS.setDataCache(statusList);
		statusItem.setOptionDataSource(statusDS);

		// Only statuses whose activeCode is "Y" appear in the picklist; the same filter is used
		// for the reason, unit type, service type and place of service pickers below.
		statusItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

            @Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {

                Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode",
                        "Y");

                return criteria;
            }
        });

		statusReasonItem = new SelectItem(getAutomationID(LineItemConstants.ControlType.STATUS_REASON),
                "Status Reason");
		statusReasonItem.setValueField("id");
		statusReasonItem.setDisplayField("description");

		UIFormatter.configureSelectItem(statusReasonItem);
		statusReasonItem.setWidth(190);
        statusReasonItem.setAttribute("openOnDownArrow", true);
		statusReasonItem.setStartRow(true);
        statusReasonItem.setAttribute("showClippedValueOnHover", true);
		addManagedItem(statusReasonItem);

        placeOfServiceItem = new SelectItem(getAutomationID(
                LineItemConstants.ControlType.PLACE_OF_SERVICE), TerminologyHelper
                .adjustForTerminology("Place of Service"));
		placeOfServiceItem.setValueField("id");
		placeOfServiceItem.setDisplayField("description");

		UIFormatter.configureSelectItem(placeOfServiceItem);
		placeOfServiceItem.setWidth(190);
        placeOfServiceItem.setAttribute("openOnDownArrow", true);
		addManagedItem(placeOfServiceItem);
		// Choosing the synthetic "Unknown" entry (id "") shows the free-text code box; any other
		// choice hides it.
		handlerRegistrationList.add(placeOfServiceItem.addChangedHandler(new ChangedHandler() {
            @Override
			public void onChanged(ChangedEvent event) {

                String placeOfService = (String)event.getValue();
                if ("".equals(placeOfService)) {
                    displayUnknownPlaceOfServiceCode(true);
                } else {
                    displayUnknownPlaceOfServiceCode(false);
                }
            }

		}));		

        unknownPlaceOfServiceText =  new TextItem(getAutomationID(
                LineItemConstants.ControlType.UNKNOWN_PLACE_OF_SERVICE),  TerminologyHelper.adjustForTerminology("Unknown Place of Service Code"));

		unknownPlaceOfServiceText.setWidth(190);
		unknownPlaceOfServiceText.setVisible(false);
		// Two-character mask, the same as the modifier boxes.
		unknownPlaceOfServiceText.setMask("AA");
		
        /**Comment TextFeild*/
		commentsRichTextEditor.layout(noteTextPanel, 76, 0);
		commentsCanvasItem.setCanvas(noteTextPanel);
		commentsCanvasItem.setColSpan(4);
		commentsCanvasItem.setRowSpan(2);
		// The comment cell spans four columns and two rows so the rich-text panel fits beside the
		// status items.
		commentsCanvasItem.setHeight(73);
		commentsCanvasItem.setShowTitle(false);

        // Items flow left to right into the six columns in this order; startRow and endRow flags
        // set above force the line breaks.
        setItems(
		procedureCodeItem, modifierCanvasItem, requestDateItem, requestTimeItem, 
		unitTypeItem, unitsRequestedItem, unitsAuthorizedItem, serviceTypeItem,
		startDateItem, endDateItem, listPriceItem, negotiatedPriceItem, otherPriceItem, decisionDateItem, decisionTimeItem, 
		statusItem, placeOfServiceItem, commentsCanvasItem, statusReasonItem, unknownPlaceOfServiceText);

		statusReasonItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {
            @Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {
                Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode",
                        "Y");
                return criteria;
            }
        });

        statusReasonItem.setPickListProperties(new ListGrid());
		SelectItemWithActiveCodeDS unitTypeDS = new SelectItemWithActiveCodeDS();
		// The lookup lists are passed as a raw List to the shared active-code data source; the
		// unit type list must be set before initialize().
		unitTypeDS.setDataCache((List) unitTypeList);
        unitTypeItem.setOptionDataSource(unitTypeDS);
        unitTypeItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction() {

        	@Override
            public Criteria getCriteria(FormItemFunctionContext itemContext) {

                Criteria criteria = new Criteria();
                criteria.addCriteria("activeCode",
                        "Y");
                return criteria;
            }
        });

        SelectItemWithActiveCodeDS serviceTypeDS = new SelectItemWithActiveCodeDS();
        serviceTypeDS.setDataCache((List) serviceTypeList);
        serviceTypeItem.setOptionDataSource(serviceTypeDS);
        serviceTypeItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction()
        {
            @Override
			public Criteria getCriteria(FormItemFunctionContext itemContext) {

                Criteria criteria = new Criteria();
                criteria.addCriteria(
                        "activeCode", "Y");
                return criteria;
            }
        });

        // Builds the place-of-service options: a synthetic "Unknown" row with id "" first, then
        // the loaded list. The empty id is what the changed handler and getLineItemRecord check to
        // switch to the free-text code.
        ArrayList<PlaceOfServiceLookupDTO> unknownAndPlaceOfService = new ArrayList<PlaceOfServiceLookupDTO>();
        PlaceOfServiceLookupDTO unknownPlaceOfService = new PlaceOfServiceLookupDTO();
        unknownPlaceOfService.setId(""); 
        unknownPlaceOfService.setDescription("Unknown"); 
        unknownPlaceOfService.setActiveCode("Y");
        unknownAndPlaceOfService.add(unknownPlaceOfService);
        unknownAndPlaceOfService.addAll(placeOfServiceList);

        SelectItemWithActiveCodeDS placeOfServiceDS = new SelectItemWithActiveCodeDS();
        placeOfServiceDS.setDataCache((List) unknownAndPlaceOfService);
        placeOfServiceItem.setOptionDataSource(placeOfServiceDS);
        placeOfServiceItem.setPickListFilterCriteriaFunction(new FormItemCriteriaFunction()
        {
            @Override
			public Criteria getCriteria(FormItemFunctionContext itemContext) {

                Criteria criteria = new Criteria();
                criteria.addCriteria(
                        "activeCode", "Y");
                return criteria;
            }
        });
		
        // Tab to the comments right after the unknown place of service code.
		if(unknownPlaceOfServiceText.getTabIndex()>0)
			commentsCanvasItem.setTabIndex(unknownPlaceOfServiceText.getTabIndex()+1);
    }
    
    /**
     * clearAndDisableFormItem
     * @param item
     */
    private void clearAndDisableFormItem(FormItem item)
    {
        // The item is disabled first, so it stays disabled even when clearValue throws; that
        // failure is only logged.
        item.setDisabled(true);

        try
        {
            item.clearValue();
        }
        catch(Exception e)
        {
            GwtLogger.debug(item.getName() + " does not support clearValue.");
        }
    }

    /**
     * configureModifier
     * 
     * internal method that configures the LIST_GRID_MODIFIER text items
     */
    private void configureModifier(TextItem modifier)
    {
		modifier.setWidth(30);
		modifier.setVisible(true);
		modifier.setDisabled(true);
		modifier.setMask("AA");
		modifier.setShowTitle(false);
    } // configureModifier()
    
    public CodeDescSelectItem getProcedureCodeItem(){
    	return procedureCodeItem;
    }

    /**
     * getLineItemUnitTypeID
     * returns the unit type item field value in this LineItemEditor instance
     */
    public String getLineItemUnitTypeID()
    {
    	// Returns the selected unit type id as a string, or null when nothing is selected;
    	// getLineItemRecord stores it as the unit type id.
    	return unitTypeItem.getValueAsString();
    } 
    
    public String getLineItemProcedureID()
    {
    	// The procedure id comes from the picker's id sub-item and is cast to String.
    	return (String)procedureCodeItem.getIdItem().getValue();
    }
    
    /**
     * validateLineItem
     * 
     * called to validate the editor
     * @return list of error messages found in the editor or empty if none.
     */
    public ArrayList<String> validateLineItem()
    {
        // Validates the modifier form and this form, then appends the comment editor's messages;
        // an empty list means the line item passed.
        ArrayList<String> liErrorMessageList = ValidationHelper.validateFormList(formList);
        liErrorMessageList.addAll(commentsRichTextEditor.validate());
        
        return liErrorMessageList;
    } // validateLineItem()

	/**
	 * getCodeVersion
	 * 
	 * public method from WithICD interface
	 * Passes the codeVersion out of this LineItem 
	 */
	@Override
	public Integer getCodeVersion() 
	{
		// The ICD code version currently held by the procedure code picker.
		return procedureCodeItem.getICDCodeVersion();
	}

    /**
     * setICDCodeVersionForEvent
     * locks down the ICD code version of the procedure code item
     * */

	@Override
	public void setICDCodeVersionForEvent(Integer codeVersion, String codeVersionDescription) 
	{
		// Locks the picker to the event's code version; the description argument is not used.
		procedureCodeItem.lockDownICDCodeVersion(codeVersion);
	}

	/** Refer {@link IcdVersionTracker} */
	@Override
	public void evaluateDiagnosisState() 
	{
		// Delegates to the shared tracker, which decides whether the version lock applies.
		icdVersionTracker.evaluateVersionLock();
	}
	
	/** Refer {@link IcdVersionTracker} */
	@Override
	public void setCodeVersion(Integer version)
	{
		icdVersionTracker.setCodeVersion(version);
	}	

	@Override
	public void setProcedureCodetoNull() 
	{
		// Forwarded to the tracker; the editor keeps no procedure state of its own here.
		icdVersionTracker.setProcedureCodetoNull();
	}

	/**
	 * @param icdCodeVersionList
	 * @param icdCodeVersionSettingValue
	 * @param icdCodeVersionDefaultValue
	 */
	public void setICDCodeValuesList(ArrayList<ICDVersionDTO> icdCodeVersionList,
			Integer icdCodeVersionSettingValue, Integer icdCodeVersionDefaultValue) 
	{
		// Replaces the version settings on the existing picker, so it must be called after
		// initialize() has created procedureCodeItem.
		procedureCodeItem.setICDCodeVersionList(icdCodeVersionList,icdCodeVersionSettingValue,icdCodeVersionDefaultValue);
	}

	/**
	 * <b>updateLiStatusReasonForSelectedStatus</b><br>
	 * updateLiStatusReasonForSelectedStatus is responsible for updating Status Reason item when
	 * Status item changes.
	 *
	 * @param selectedStatus - the status selected
	 */
	private void updateLiStatusReasonForSelectedStatus(String selectedStatus)
	{
		// Collects the reasons whose id carries the selected status, copied into plain lookup rows
		// with reason id, description and active code. An empty status or a null statusReasonList
		// leaves the list empty.
		ArrayList<LookupBaseDTO> statusReasonData = new ArrayList<LookupBaseDTO>();

        LookupBaseDTO statusReasonLookupBaseDTO = null;
        LookupBaseDTO statusReason = new LookupBaseDTO();
		if (StringUtil.isNotEmpty(selectedStatus))
		{
			if (statusReasonList != null)
			{
				for(EventStatusReasonLookupDTO statusReasonDTO : statusReasonList)
				{
					if(statusReasonDTO.getId().getEventStatus().equals(selectedStatus))
					{
						// create a new status reason, set values, and add to data collection
						statusReasonLookupBaseDTO = new LookupBaseDTO();
						statusReasonLookupBaseDTO.setId(statusReasonDTO.getId().getEventStatusReason());
						statusReasonLookupBaseDTO.setDescription(statusReasonDTO.getDescription());
						statusReasonLookupBaseDTO.setActiveCode(statusReasonDTO.getActiveCode());
						statusReasonData.add(statusReasonLookupBaseDTO);
					}
				}
			}
		}

        // if status is empty then disable status reason
        statusReasonItem.setDisabled(StringUtil.isEmpty(selectedStatus));
        // A new data source replaces the previous status's options each time.
        SelectItemWithActiveCodeDS statusReasonDS = new SelectItemWithActiveCodeDS();
		statusReasonDS.setDataCache(statusReasonData);
		statusReasonItem.setOptionDataSource(statusReasonDS);
        // Clearing stops a reason from an earlier status staying selected. populateLineItemForm
        // therefore sets the stored reason only after calling this method.
        statusReasonItem.clearValue();
	}

	/**convertFieldToDecimalFormat
	 * 
	 * This method converts the item value on Blur to decimal 
	 * format. Internally invokes the convertToDecimalFormat
	 * from FormattingHelper.
	 *
	 * @param event
	 */
	private void convertFieldToDecimalFormat(BlurEvent event)
	{
		// The item value passes through String.valueOf, so an empty field reaches the helper as
		// the text "null". A null result from the helper leaves the field as typed.
		String s = FormattingHelper.convertToDecimalFormat(String.valueOf(event.getItem().getValue()));
		if(s!=null)
    	{
    		event.getItem().setValue(s);
    	}
	}
	
	/**
	 * handlePriceDisplayWhenUnitsAuthorizedChanged - method that enables or disables
	 * the list price and negotiated price display
	 * 
	 * @param liUnitsAuthorizedValue
	 */
	private void handlePriceDisplayWhenUnitsAuthorizedChanged(final Object liUnitsAuthorizedValue)
	{
		try
		{
			Integer authorizedItems = 0;

			// field values flow through here as Object's, so we have
			// to parse the desired output Integer
			if (liUnitsAuthorizedValue != null)
			{
				// Units authorized arrives as an Object and is parsed as text. Example: "0" gives
				// disabledForAuthorized true, so both prices are disabled and cleared. "5" enables
				// them unless the matching savings flag is set while a procedure code is present.
				// Text such as "abc" throws NumberFormatException, which is logged, and the prices
				// keep their state.
				authorizedItems = Integer.parseInt(String.valueOf(liUnitsAuthorizedValue));			
          
	            boolean disabledForAuthorized = 
	              (authorizedItems == null) || (authorizedItems.intValue() < 1);
	            
		        // flag is set in setLineItemPriceEditState to determine if disabling the UI fields
		        // due to the user not having the ability to edit savings fields
		        listPriceItem.setDisabled(disabledForAuthorized || 
		        	(disabledListPriceForSavings && StringUtil.isNotEmpty(procedureCodeItem.getValueAsString())));
		        // The savings flag only locks a price while a procedure code is filled in, because
		        // the lock comes from the code's own price.
		        negotiatedPriceItem.setDisabled(disabledForAuthorized ||
		        	(disabledNegotiatedPriceForSavings && StringUtil.isNotEmpty(procedureCodeItem.getValueAsString())));
		            
				// clear values if disabling fields
				if (disabledForAuthorized)
				{
				    listPriceItem.clearValue();
					negotiatedPriceItem.clearValue();
				}
				
				// Users without savings rights never get the two price items enabled here,
				// whatever units authorized holds.
				if (!userCanEditSavings)
				{
			        // flag is set in setLineItemPriceEditState to determine if disabling the UI fields
			        // due to the user not having the ability to edit savings fields
			        listPriceItem.setDisabled(true);
			        negotiatedPriceItem.setDisabled(true);
				}
			}
			else if (userCanEditSavings)
			{
				clearAndDisableFormItem(listPriceItem);
				clearAndDisableFormItem(negotiatedPriceItem);
			}
		}
		catch (NumberFormatException nf)
		{
			GwtLogger.debug(nf.getMessage());
		}
		catch (Exception e)
		{
			GwtLogger.debug(e.getMessage());
		}
	}

	/**
	 * enables/disables the UI fields based on user access
	 * @param disable
	 */
    public void disableFields(Boolean disable)
    {
		// Determine if this line is read-only or not based on Line item is active
		if (lineItemRecord != null)
        {
            // A record whose active code is not "Y" is forced read-only whatever the caller
            // passes. A new item (null record) simply follows the argument.
            boolean editAllowed = lineItemRecord.getActiveCode().equals("Y");
            if (!editAllowed)
            {
                disable = true;
            }
        }
		   			
		// Stored so the procedure-code blur handler and setLineItemPriceEditState do not re-enable
		// prices on a disabled editor.
		editorDisabled = disable;
		procedureCodeItem.setDisabled(disable);
		requestDateItem.setDisabled(disable);
		requestTimeItem.setDisabled(disable);
		otherPriceItem.setDisabled(disable);
		unitTypeItem.setDisabled(disable);	            
		
		// prices are only toggled when units authorized has a value
		boolean unitsAuthorizedHasValue = (unitsAuthorizedItem.getValue() != null) &&
			(StringUtil.isNotEmpty(unitsAuthorizedItem.getValue().toString()));
        // Prices are only toggled when units authorized has a value; otherwise they keep their
        // current disabled state.
        if (unitsAuthorizedHasValue)
        {
        	listPriceItem.setDisabled(disable);
        	negotiatedPriceItem.setDisabled(disable);
        }
                
		// if the user does not have the right to edit the savings fields
		if (!userCanEditSavings && !disable)
		{
			// Runs after the toggle above, so enabling the editor still leaves both prices locked
			// for a user without savings rights.
			listPriceItem.setDisabled(true);
			negotiatedPriceItem.setDisabled(true);			
		}
		
		boolean unitTypeItemHasValue = (unitTypeItem.getValue() != null) &&
			(StringUtil.isNotEmpty(unitTypeItem.getValue().toString()));
		// Unit counts follow the disable flag only when a unit type is chosen; without one they
		// stay disabled.
		if (unitTypeItemHasValue)
		{
			unitsAuthorizedItem.setDisabled(disable);                                                                           
			unitsRequestedItem.setDisabled(disable);	            	
		}
		
		commentsRichTextEditor.setDisabled(disable);
		startDateItem.setDisabled(disable);
		endDateItem.setDisabled(disable);
		serviceTypeItem.setDisabled(disable);
		statusItem.setDisabled(disable);
		statusReasonItem.setDisabled(disable);
		decisionDateItem.setDisabled(disable);
		decisionTimeItem.setDisabled(disable);
		modifierItem1.setDisabled(disable);
		modifierItem2.setDisabled(disable);
		modifierItem3.setDisabled(disable);
		modifierItem4.setDisabled(disable);	
		placeOfServiceItem.setDisabled(disable);	
		unknownPlaceOfServiceText.setDisabled(disable);
        
        // When the comments are configured hidden, the display mode and background are left
        // untouched.
        if (commentIsNotHidden()) {
            if (disable) {
                commentsRichTextEditor.displayEditor(false);
                noteTextPanel.setBackgroundColor("#F3F3F3");
            } else {
                commentsRichTextEditor.displayEditor(true);
                noteTextPanel.setBackgroundColor("white");
            }
        }
        
	}
	

	/**displayUnknownPlaceOfServiceCode - method that dispalys unknown place of service code item
	 * 
	 * @param display - display if scenario is true 
	 */
	private void displayUnknownPlaceOfServiceCode(boolean display)
	{
		 // Even when asked to display, the free-text code stays hidden if the "Line Items"
		 // configuration for this screen type hides it.
		 if (display && !UIStateHelper.isItemHidden(LineItemConstants.ControlType.UNKNOWN_PLACE_OF_SERVICE.getColumnName(),
				 "Line Items", lineItemScreenType))
		 {
			 unknownPlaceOfServiceText.show();
		 }
		 else
		 {
			 unknownPlaceOfServiceText.hide();
		 }
	}

	/**
	 * Length-of-stay values from the procedure picker are ignored for line items.
	 */
	@Override
	public void setCodeLosValue(String fieldName, Integer codeLos) 
	{
		// LOS is not applied to line items
	}


	/**
	 * @param userCanEditSavings
	 */
	public void setUserCanEditSavings(boolean userCanEditSavings) 
	{
		// Should be set before populateLineItemForm and before any price handler runs, because
		// those read it immediately.
		this.userCanEditSavings = userCanEditSavings;		
	}

	/**
	 * A single code cost is ignored; line items take prices through setCodePrices instead.
	 */
	@Override
	public void setCodeCost(String fieldName, Double codeCost)
	{
		// Do NOT set the cost to the LI
	}
	
	/** 
	 * setDefaultPricing
	 * 
	 * set the code pricing configuration list
	 */
	private void setDefaultPricing()
	{
        // Reads the "configSettings" entry from the client cache; that entry and its event
        // configuration must already be loaded.
        ConfigSettingsDTO configSettings 
        = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        
        EventConfigDTO dtoEvent =  configSettings.getEventConfiguration();
        String setting = dtoEvent.getDefaultPrice();
		// A null setting leaves defaultPricingIdentifier at its previous value, which starts as
		// "".
		setDefaultPricing(setting);
		
	}
	
	/** 
	 * setCodeVersionConfigValues
	 * 
	 * set the code Version configuration list
	 */
	private void setCodeVersionConfigValues()
	{
        ConfigSettingsDTO configSettings 
        = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        
        // Copied into fields because procedureCodeItem does not exist yet when the constructor
        // calls this method.
        codeVersionsList = configSettings.getICDCodeVersionList();
    			codeVersionSettingValue = configSettings.getICDCodeVersionSettingValue();
    			codeVersionDefaultValue = configSettings.getICDCodeVersionDefaultValue();
	}

	/**
	 * setLineItemPriceEditState method is used to disable/enable the UI
	 * fields based on user rights and data
	 * 
	 * @param listPriceHasValue     - the list price of the selected service line item
	 * @param negotiatedPriceHasValue   - the negotiated price of the selected service line item
	 */
	private void setLineItemPriceEditState(final boolean listPriceHasValue,
			final boolean negotiatedPriceHasValue) {
		// An item counts as filled when its value is non-null and its text is not empty.
		boolean unitsAuthorizedHasValue = (unitsAuthorizedItem.getValue() != null) &&
			(StringUtil.isNotEmpty(unitsAuthorizedItem.getValue().toString()));		
		
		if (!userCanEditSavings)
		{
		    // For a user without savings rights, a stored list price locks the field and sets the
		    // flag that handlePriceDisplayWhenUnitsAuthorizedChanged reads.
		    if (listPriceHasValue)
		    {
		    	disabledListPriceForSavings = true;
	            listPriceItem.setDisabled(true);
		    }
            else
            {
            	// reset the flag for code change
            	disabledListPriceForSavings = false;
            	if (!editorDisabled && unitsAuthorizedHasValue)
            	{
                	listPriceItem.setDisabled(false);
            	}
            }
			
            if (negotiatedPriceHasValue)
            {
            	disabledNegotiatedPriceForSavings = true;
            	negotiatedPriceItem.setDisabled(true);                			
            }
            else
            {
            	// reset the flag for code change
            	disabledNegotiatedPriceForSavings = false;
            	if (!editorDisabled && unitsAuthorizedHasValue)
            	{
                   	negotiatedPriceItem.setDisabled(false);                			
            	}
            }
			
			disabledListPriceForSavings = true;
            listPriceItem.setDisabled(true);
			disabledNegotiatedPriceForSavings = true;
            negotiatedPriceItem.setDisabled(true);
		}
		else
		{
			// reset the flag for code change
			disabledListPriceForSavings = false;
        	// Users with savings rights have both flags cleared; prices are enabled only when the
        	// editor is enabled and units authorized is filled.
        	if (!editorDisabled && unitsAuthorizedHasValue)
        	{
            	listPriceItem.setDisabled(false);
        	}
			
        	// reset the flag for line item revision
        	disabledNegotiatedPriceForSavings = false;
            if (!editorDisabled && unitsAuthorizedHasValue)
            {
               	negotiatedPriceItem.setDisabled(false);                			
            }
		}
    }
	

	/**<b>setCodePrices</b><br>
	 * setCodePrices is for setting the respective 'list price' or 'negotiated price'
	 * in line items (service and referral) based on the default pricing configuration
	 * (Both, List or Negotiated).
	 *
	 * @param codeListPrice - the list price of the selected procedure code
	 * @param codeNegotiatedPrice - the negotiated price of the selected procedure code
	 */
	@Override
	public void setCodePrices(final BigDecimal codeListPrice, final BigDecimal codeNegotiatedPrice)
	{
		// Which prices the code fills in depends on the configured mode. Example: "List" sets only
		// the list price and leaves the negotiated price as it was; "Both" sets both; the initial
		// "" sets neither and only updates the flags below.
		if(defaultPricingIdentifier.equalsIgnoreCase("Both")||defaultPricingIdentifier.equalsIgnoreCase("List"))
			setListPrice(codeListPrice);
		
		if(defaultPricingIdentifier.equalsIgnoreCase("Both")||defaultPricingIdentifier.equalsIgnoreCase("Negotiated"))
			setNegotiatedPrice(codeNegotiatedPrice);
    	
		// if the user does not have the right to edit the savings fields
		if (!userCanEditSavings)
		{
	        // flag is set in setLineItemPriceEditState to determine if disabling the UI fields
	        // due to the user not having the ability to edit savings fields
			if(codeListPrice != null)
		    {
		    	// A non-null code price marks the field as locked for a user without savings
		    	// rights; a null price releases the lock.
		    	disabledListPriceForSavings = true;
		    }
            else
            {
            	disabledListPriceForSavings = false;
            }
			
			if((codeNegotiatedPrice!=null))
            {
            	disabledNegotiatedPriceForSavings = true;
            }
            else
            {
            	disabledNegotiatedPriceForSavings = false;
            }
			
		}
		else
		{
			// Users with savings rights never keep a savings lock.
			disabledListPriceForSavings = false;
			disabledNegotiatedPriceForSavings = false;			
		}

		
	}

    /** This is used to:
     * (1) Set the 'list price' of the line item when a procedure code is selected from the
     * 'Procedure' drop down list.
     *  OR
     *  (2) Set the list price of the line item to NULL so that it's associated
     *  UI control is blank when a procedure code is selected from the drop down list.
     *
     *  @param codeListPrice - parameter that can either have a copy of the list price or a NULL value
     *  @return none
     */
	private void setListPrice(final BigDecimal codeListPrice) 
	{
		if (codeListPrice != null)
         {
            if (listPriceItem != null){
                // The code price is shown as a currency-formatted string; when it is null the
                // field is cleared instead of left holding an earlier code's price.
                listPriceItem.setValue(StringUtil.formatToCurrency(codeListPrice).toString());
            }
        }
		else
		{
			listPriceItem.clearValue();
		}
	}


    /** This is used to:
     * (1) Set the 'negotiated price' of the line item when a procedure code is selected from the
     * 'Procedure' drop down list.
     *  OR
     *  (2) Set the negotiated price of the line item to NULL so that it's associated
     *  UI control is blank when a procedure code is selected from the drop down list with NO negotiated price.
     *
     * @param codeNegotiatedPrice - parameter that can either have a copy of the negotiated price or a NULL value
     *  * @return none
     */
	private void setNegotiatedPrice(final BigDecimal codeNegotiatedPrice) {
		if (codeNegotiatedPrice != null)
		{
            if (negotiatedPriceItem != null) {
                negotiatedPriceItem.setValue(StringUtil.formatToCurrency(codeNegotiatedPrice.toString()));
            }
        }
		else
		{
			// Clearing matters when the newly chosen code has no negotiated price, so the previous
			// code's price does not remain.
			negotiatedPriceItem.clearValue();
		}
	}

    /** This is used to:
     * (1) Set the defaultPricingIdentifier
     *  @param setting - parameter
     *  @return none
     */
	private void setDefaultPricing(final String setting) {
		if(setting!=null)
			defaultPricingIdentifier=setting;
	}

	/**configureLineItemStatusPanel method hides the status and status reason items
	 * when both are configured as hidden.
	 */
	private void configureLineItemStatusPanel() {
        // The hidden state is always read from the REFERRAL_EVENT screen configuration. Status and
        // reason are made invisible together, and only when both are configured hidden.
        if (UIStateHelper.isItemHidden(
                LineItemConstants.ControlType.STATUS.getColumnName(),
                LineItemConstants.ControlType.STATUS.getSectionName(),
                ScreenType.REFERRAL_EVENT)
                && UIStateHelper.isItemHidden(
		                            LineItemConstants.ControlType.STATUS_REASON.getColumnName(),
		                            LineItemConstants.ControlType.STATUS_REASON.getSectionName(),
		                            ScreenType.REFERRAL_EVENT)) {
			statusItem.setVisible(false);
			statusReasonItem.setVisible(false);
		}
    }

    private String getAutomationID(final LineItemConstants.ControlType control) {

        // Uses the control's id string as the prefix for the automation id.
        return getAutomationID(control.id());
    }

	/**
	 * @param idPrefix
	 * @return
	 */
    private String getAutomationID(final String idPrefix) {

        // Builds the id from the counter's current value, not from a value saved by this instance.
        AutomationIdHelper idHelper = new AutomationIdHelper(instanceIndex);
        return idHelper.getAutomationID(idPrefix);
    }

	/**
	 * @return
	 */
	public String getAutomationID()
	{
		// The same prefix the constructor uses for the form's own ID, but built through the
		// counter-based helper.
		return getAutomationID(ID_PREFIX);
	}
	
    /**is Active Line Item Record method that tests to see if the line item is in
     * an active state found in the record dto
     *
     * @param none
     * @return boolean true if only if the record dto has Y as its active code
     */
    public Boolean isActiveLineItemRecord()
    {
    	// Requires a non-null record; call it only after populateLineItemForm has been given one.
    	return lineItemRecord.getActiveCode().equalsIgnoreCase("Y");
    }

	/**
	 * getLineItemRecord - 	Retrieve the LineItemRecord instance that was set by the
	 * calling object.  The information regarding line has changed directly to
	 * the record.
	 * @return
	 */
	public LineItemRecord getLineItemRecord()
	{		
		// A new (null) record is returned as null and nothing is read from the fields.
		if (lineItemRecord != null)
		{
			try 
			{
	            String requestDateString = null;
	            String requestTimeString = null;
	            String decisionDateString = null;
	            String decisionTimeString = null;

                if (statusItem != null) {
                    // The raw status value is stored for now; setSelectionsToDto at the end
                    // replaces it with the matching description or null.
                    lineItemRecord.setStatus(statusItem.getValueAsString());
                }

		    	if (requestDateItem != null){
                    requestDateString = requestDateItem.getDisplayValue();
	            }
	            if (requestTimeItem != null){
                    requestTimeString = requestTimeItem.getDisplayValue();
	            }

                // Date and time display values are joined with one space, the same format
                // populateLineItemForm splits on.
                if ((requestDateString != null) && (requestTimeString != null))
                {
                    lineItemRecord.setRequestDateTime(requestDateString + " " + requestTimeString);
                }
                else
                {
                    lineItemRecord.setRequestDateTime(null);
                }

                if (decisionDateItem != null) {
                    decisionDateString = decisionDateItem.getDisplayValue();
                }

                if (decisionTimeItem != null){
                    decisionTimeString = decisionTimeItem.getDisplayValue();
                }

                // A blank decision date clears the time item and stores no decision date-time.
                if (decisionDateString.isEmpty()) {
                    decisionTimeItem.setValueField("");
                    decisionTimeItem.setValue("");
                    lineItemRecord.setDecisionDateTime(null);
                }
                else
                {

                    if ((decisionTimeString != null) && (!decisionTimeString.isEmpty()))
                    {
                        lineItemRecord.setDecisionDateTime(decisionDateString + " " + decisionTimeString);
                    }
                    else
                    {
                        // A decision date without a time is stored with "00:00am".
                        lineItemRecord.setDecisionDateTime(decisionDateString + " "
                                + "00:00am");
                    }
                }

                if (unitsRequestedItem != null) {
                    lineItemRecord.setUnitsReq(NumberUtil.parseInteger(
                            unitsRequestedItem.getValueAsString()));
                }

                if (unitsAuthorizedItem != null) {
                    lineItemRecord.setUnitsAuth(NumberUtil.parseInteger(
                            unitsAuthorizedItem.getValueAsString()));
                }

                // The service dates are read through the CalendarUtil helper for relative date
                // items rather than as display strings.
                lineItemRecord.setStartDate(CalendarUtil
                        .getRelativeDateItemValue(startDateItem));
                lineItemRecord.setEndDate(CalendarUtil
                        .getRelativeDateItemValue(endDateItem));

                if (listPriceItem != null) {
                    lineItemRecord.setListPrice(NumberUtil
                            .parseBigDecimalFromString(listPriceItem.getValueAsString()));
                }

                if (negotiatedPriceItem != null) {
                    lineItemRecord.setNegotiatedPrice(NumberUtil
                            .parseBigDecimalFromString(negotiatedPriceItem
                            .getValueAsString()));
                }

                if (otherPriceItem != null) {
                    lineItemRecord.setOtherPrice(NumberUtil
                            .parseBigDecimalFromString(otherPriceItem
                            .getValueAsString()));
                }            

                if (modifierItem1 != null) {
                    lineItemRecord.setModifier1(modifierItem1.getValueAsString());
                }

                if (modifierItem2 != null) {
                    lineItemRecord.setModifier2(modifierItem2.getValueAsString());
                }
                
                if (modifierItem3 != null) {
                    lineItemRecord.setModifier3(modifierItem3.getValueAsString());
                }

                if (modifierItem4 != null) {
                    lineItemRecord.setModifier4(modifierItem4.getValueAsString());
                }

                // The comment text is read from the editor's canvas value after prepareForEdit().
                commentsRichTextEditor.prepareForEdit();
                lineItemRecord.setCommentsRichText(commentsRichTextEditor.getCanvasValue());
        		lineItemRecord.setServiceTypeID(serviceTypeItem.getValueAsString());
        		lineItemRecord.setUnitTypeID(getLineItemUnitTypeID());
        		lineItemRecord.setProcedureID(getLineItemProcedureID());
        		lineItemRecord.setProcedure(getLineItemProcedureID(), getProcedureCodeItem().getCodeDescriptionTextValue());
                lineItemRecord.setStatusID(statusItem.getValueAsString());
        		lineItemRecord.setStatusReasonID(statusReasonItem.getValueAsString());
            	String placeOfService = placeOfServiceItem.getValueAsString();
        		// When the "Unknown" option (empty id) is selected, the free-text code becomes the
        		// place-of-service id.
        		if (StringUtil.isEmpty(placeOfService))
        		{
        			lineItemRecord.setPlaceOfServiceID(unknownPlaceOfServiceText.getValueAsString());        			
        		}
        		else
        		{
        			lineItemRecord.setPlaceOfServiceID(placeOfServiceItem.getValueAsString());
        		}

				// Stores the picker's display text, which is "Unknown" when the synthetic entry is
				// selected.
				lineItemRecord.setPlaceOfService(placeOfServiceItem.getDisplayValue());
        		// Runs last so it can resolve descriptions from the ids set above.
        		setSelectionsToDto(lineItemRecord);
        		
			} catch (NumberFormatException f)
	        {
	        	// Any failure is logged and the record is returned with the fields set before the
	        	// failing step.
	        	GwtLogger.debug(this.getClass().getName() + ": " + f.toString());
	        } catch (Exception e)
	        {
	        	GwtLogger.debug(this.getClass().getName() + ": " + e.getMessage());
	        }
		}
		
		return lineItemRecord;
	}
	
	/**
	 * setSelectionsToDto method sets the user selections to the LineItemRecord DTO.
	 * Populates name values of the DTO based on id values from user selection
	 * @param lineItemRecord
	 */
	private void setSelectionsToDto(LineItemRecord lineItemRecord) 
	{
		// Each description is reset to null first, so an id with no match in its lookup list does
		// not keep a stale description.
		lineItemRecord.setStatus(null);
		if (statusList != null)
		{
			for(EventStatusLookupDTO status : statusList)
			{
				// Statuses match on the event status part of the lookup id.
				if(((EventStatusLookupIdDTO)status.getId()).getEventStatus().equals(lineItemRecord.getStatusID()))
				{
					lineItemRecord.setStatus(status.getDescription());
					break;
				}
			}			
		}

		lineItemRecord.setStatusReason(null);
		if (statusReasonList != null)
		{
			for(EventStatusReasonLookupDTO reason : statusReasonList)
			{
				// A reason matches only when both its reason id and its status equal the record's
				// values, since the same reason id can appear under different statuses.
				if (lineItemRecord.getStatusReasonID() != null &&
						lineItemRecord.getStatusReasonID().equals(
								((EventStatusReasonLookupId)reason.getId()).getEventStatusReason()) &&
						((EventStatusReasonLookupId)reason.getId()).getEventStatus().equals(
								lineItemRecord.getStatusID()))
				{
					lineItemRecord.setStatusReason(reason.getDescription());
					break;
				}
			}			
		}

		lineItemRecord.setServiceType(null);
		if (serviceTypeList != null)
		{
			for(ServiceTypeDTO serviceType : serviceTypeList)
			{
				// Service types and unit types match on a plain id; the first match wins.
				if(serviceType.getId().equals(lineItemRecord.getServiceTypeID()))
				{
					lineItemRecord.setServiceType(serviceType.getDescription());
					break;
				}
			}			
		}
		
		lineItemRecord.setUnitType(null);
		if (unitTypeList != null)
		{
			for(UnitTypeDTO unitType : unitTypeList)
			{
				if(unitType.getId().equals(lineItemRecord.getUnitTypeID()))
				{
					lineItemRecord.setUnitType(unitType.getDescription());
					break;
				}
			}			
		}
	}

	/**
	 * populateLineItemForm
	 * Given a LineItemRecord instance, set the 
	 * editor fields.
	 * 
	 * @param lineItemRecord - data to set in the editor.
	 */
	public void populateLineItemForm(LineItemRecord lineItemRecord)
	{
		// The record is kept even when null, so a later getLineItemRecord returns null; with null
		// no field is touched.
		this.lineItemRecord = lineItemRecord;
		
		if (lineItemRecord != null)
		{
			// The price locks are decided from the record's stored prices before the fields are
			// filled.
			boolean hasListPrice = lineItemRecord.getAttributeAsString("listPrice") != null;
			boolean hasNegotiatedPrice = lineItemRecord.getAttributeAsString(
                "negotiatedPrice") != null;
	        // flag is set in setLineItemPriceEditState to determine if disabling the UI fields
	        // due to the user not having the ability to edit savings fields
			setLineItemPriceEditState(hasListPrice, hasNegotiatedPrice);

			// Set fields
			try
			{
				// A code that cannot be shown opens an error dialog; the remaining fields are
				// still populated.
				getProcedureCodeItem().setDisplayValue(
					lineItemRecord.getAttributeAsString("procedure"),
					lineItemRecord.getIcdVersion());
			}
			catch (InvalidArgumentException e)
			{
				OkDialog.say("Error", "Error setting Procedure Code: " 
					+ lineItemRecord.getAttributeAsString("procedure") 
						+ " : " + e.getMessage());
			}
			
			serviceTypeItem.setValue(
				lineItemRecord.getAttributeAsString("serviceTypeID"));
			listPriceItem.setValue(
				lineItemRecord.getAttributeAsString("listPrice"));
			otherPriceItem.setValue(
				lineItemRecord.getAttributeAsString("otherPrice"));
			negotiatedPriceItem.setValue(
				lineItemRecord.getAttributeAsString("negotiatedPrice"));
			unitTypeItem.setValue(
				lineItemRecord.getAttributeAsString("unitTypeID"));
			unitsAuthorizedItem.setValue(
				lineItemRecord.getAttributeAsString("unitsAuth"));
			unitsRequestedItem.setValue(
				lineItemRecord.getAttributeAsString("unitsRequested"));
			String comments = lineItemRecord.getAttributeAsString("lineItemCommentsRichText");
			if (comments == null)
				comments = "";
			// A missing comment is passed as "" rather than null.
			commentsRichTextEditor.initWithDatabaseContents(comments);
			String statusValue = lineItemRecord.getAttributeAsString("statusID");
			statusItem.setValue(statusValue);
			// Rebuilds the reason options for this status and clears the reason, so the stored
			// reason is set only after this call.
			updateLiStatusReasonForSelectedStatus(statusValue);
			statusReasonItem.setValue(
				lineItemRecord.getAttributeAsString("statusReasonId"));
			modifierItem1.setValue(
				lineItemRecord.getAttributeAsString("modifier1"));
			modifierItem2.setValue(
				lineItemRecord.getAttributeAsString("modifier2"));
			modifierItem3.setValue(
				lineItemRecord.getAttributeAsString("modifier3"));
			modifierItem4.setValue(
				lineItemRecord.getAttributeAsString("modifier4"));
			String placeOfServiceId = lineItemRecord.getAttributeAsString("placeOfServiceId");			
			String placeOfService = lineItemRecord.getAttributeAsString("placeOfService");			
			// A missing or "Unknown" place of service puts the stored id into the free-text box
			// and selects the synthetic entry with id "".
			if (placeOfService == null || "Unknown".equalsIgnoreCase(placeOfService))
			{	
				this.displayUnknownPlaceOfServiceCode(true);
				unknownPlaceOfServiceText.setValue(placeOfServiceId);
				placeOfServiceItem.setValue("");
			}
			else
			{
				this.displayUnknownPlaceOfServiceCode(false);
				placeOfServiceItem.setValue(placeOfServiceId);				
			}

			if (lineItemRecord.getAttribute("requestDateTime") != null)
			{                
				String requestDateTime =
					lineItemRecord.getAttributeAsString("requestDateTime");
                if (StringUtil.isNotEmpty(requestDateTime)) {

                    // The stored value is split on spaces: index 0 is the date and index 1, if
                    // present, the time. A value with no space sets only the date and keeps the
                    // default time.
                    String[] requestDateTimeArray = requestDateTime.split(" ");
                    if (requestDateTimeArray.length>0) {
                        requestDateItem.setValue(requestDateTimeArray[0]);
                        if (requestDateTimeArray.length>1) {
                            requestTimeItem.setValue(requestDateTimeArray[1]);
                        }
                    }
                }
            }

			if (lineItemRecord.getAttribute("decisionDate") != null)
			{
				String decisionDateTime =
					lineItemRecord.getAttributeAsString("decisionDate");
                if (StringUtil.isNotEmpty(decisionDateTime))
                {
                    String[] decisionDateTimeArray = decisionDateTime.split(" ");
                    if (decisionDateTimeArray.length > 0)
                    {
                        decisionDateItem.setValue(decisionDateTimeArray[0]);
                        if (decisionDateTimeArray.length>1)
                        {
                            decisionTimeItem.setValue(decisionDateTimeArray[1]);
                        }
                    }
                }
                else
                {
                	// An empty decision value blanks both items, replacing the "now" defaults set
                	// in createFields.
                	decisionDateItem.setValue("");
                	decisionTimeItem.setValue("");
                }
            }				
			if (lineItemRecord.getAttribute("startDate") != null)
			{	
				Date startDate = 
					lineItemRecord.getAttributeAsDate("startDate");
            	// Stored dates are written back as MM/dd/yyyy strings for the relative date items.
            	startDateItem.setValue(CalendarUtil.convertDateToMMddyyyyString(startDate));
			} 
			if (lineItemRecord.getAttribute("endDate") != null)
			{
				Date endDate = 
					lineItemRecord.getAttributeAsDate("endDate");
            	endDateItem.setValue(CalendarUtil.convertDateToMMddyyyyString(endDate));
			}
		
		}		
	}	
	
	/**
	 * setStatusList method is invoked by caller to set the event status lookups 
	 * @param eventStatusList
	 */
	public void setStatusList(ArrayList<EventStatusLookupDTO> eventStatusList) 
	{	
		// These setters only store the list; the option data sources are built from these lists in
		// createFields, so call them before initialize().
		statusList = eventStatusList;
	}	
	
	/**
	 *  setStatusReasonList method is invoked by caller to set the event status reason lookups 
	 * @param eventStatusReasonList
	 */
	public void setStatusReasonList(ArrayList<EventStatusReasonLookupDTO> eventStatusReasonList) 
	{
		statusReasonList = eventStatusReasonList;
	}

	/**
	 *  setPlaceOfService method is invoked by caller to set the PlaceOfService lookups 
	 * @param placeOfServiceList
	 */
	public void setPlaceOfServiceList(ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList) 
	{
		this.placeOfServiceList = placeOfServiceList;
	}	
	
	/**
	 *  setServiceTypeList method is invoked by caller to set the Service Type lookups 
	 * @param serviceTypeList
	 */
	public void setServiceTypeList(ArrayList<ServiceTypeDTO> serviceTypeList) 
	{
		this.serviceTypeList = serviceTypeList;
	}	
	
	/**
	 *  setUnitTypeList method is invoked by caller to set the Unit Type lookups 
	 * @param unitTypeList
	 */
	public void setUnitTypeList(ArrayList<UnitTypeDTO> unitTypeList) 
	{
		this.unitTypeList = unitTypeList;
	}	
	   
	/**
	 * setParentStartDate method sets the value of the parent start date and
	 * rebuilds the line item start date validators.
	 * @param startDate
	 */
	public void setParentStartDate(Date startDate)
	{
		this.parentStartDate = startDate;
		// All start date validators are removed, including the comparison with the end date, and
		// setLineItemStartDateSetValidators adds all three back using the new parent start date.
		ValidationHelper.clearValidators(startDateItem);
		setLineItemStartDateSetValidators();
	}
	
	/**
	 * setParentEndDate method sets the value of the parent end date and
	 * rebuilds the line item end date validators.
	 * @param endDate
	 */
	public void setParentEndDate(Date endDate)
	{
		this.parentEndDate = endDate;
		// As with the start date, every end date validator is removed and all three are rebuilt
		// with the new parent end date.
		ValidationHelper.clearValidators(endDateItem);
		setLineItemEndDateValidators();
	}
	
	/**setRequiredFieldsForLineItems method is used to set required indicator for all of the
	 * line item fields that are mandatory as per administration configuration.
	 *
	 * @param lineItemsRequiredList
	 */
    private void setRequiredFieldsForLineItems(
            final ArrayList<RequiredFieldDTO> lineItemsRequiredList) {

        // The first matching branch wins. Dates and status compare names exactly (ignoring case);
        // the rest check whether the column name contains the configured field name.
        for (RequiredFieldDTO requiredField : lineItemsRequiredList) {

            if (requiredField.getFieldName().equalsIgnoreCase(LineItemConstants
                    .ControlType.START_DATE.getColumnName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), startDateItem);
            } else if (requiredField.getFieldName().equalsIgnoreCase(
                    LineItemConstants.ControlType.END_DATE.getColumnName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), endDateItem);
            } else if (requiredField.getFieldName().equalsIgnoreCase("event_status")) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), statusItem);
            } else if (requiredField.getFieldName().equalsIgnoreCase("event_status_reason")) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), statusReasonItem);
            } else if (LineItemConstants.ControlType.LIST_PRICE.getColumnName()
                    .contains(requiredField.getFieldName())) {
                // Requiring list price also marks units authorized and unit type, since list price
                // can only be entered once both of those are filled.
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), listPriceItem);
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), unitsAuthorizedItem);
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), unitTypeItem);
            } else if (LineItemConstants.ControlType.NEGOTIATED_PRICE.getColumnName()
                    .contains(requiredField.getFieldName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(),
                        negotiatedPriceItem);
            } else if (LineItemConstants.ControlType.OTHER_PRICE.getColumnName()
                    .contains(requiredField.getFieldName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), otherPriceItem);
            } else if (LineItemConstants.ControlType.PROCEDURE_CODE.getColumnName()
                    .contains(requiredField.getFieldName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), procedureCodeItem);
            } else if (LineItemConstants.ControlType.DECISION_DATE.getColumnName()
                    .contains(requiredField.getFieldName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), decisionDateItem);
            } else if (LineItemConstants.ControlType.COMMENTS_RICH_TEXT.getColumnName()
                    .contains(requiredField.getFieldName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(),
                        commentsRichTextEditor);
            } else if ((lineItemScreenType == ScreenType.REFERRAL_EVENT
                    && LineItemConstants.ControlType.REFERRAL_UNIT_TYPE
                    .getColumnName().contains(requiredField.getFieldName())
            ) || (lineItemScreenType == ScreenType.SERVICE_EVENT
                    && LineItemConstants.ControlType.SERVICE_UNIT_TYPE.getColumnName()
                    .contains(requiredField.getFieldName()))) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), unitTypeItem);
            } else if (LineItemConstants.ControlType.UNITS_AUTHORIZED.getColumnName()
                    .contains(requiredField.getFieldName()) || LineItemConstants
                    .ControlType.UNITS_REQUESTED.getColumnName().contains(
                            requiredField.getFieldName())) {
                // Either unit count requires the unit type too, because the counts stay disabled
                // until a unit type is chosen.
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), unitTypeItem);
                if (LineItemConstants.ControlType.UNITS_AUTHORIZED.getColumnName()
                        .contains(requiredField.getFieldName())) {
                    RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), unitsAuthorizedItem);
                }
                if (LineItemConstants.ControlType.UNITS_REQUESTED.getColumnName()
                        .contains(requiredField.getFieldName())) {
                    RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), unitsRequestedItem);
                }
            } else if (LineItemConstants.ControlType.SERVICE_TYPE.getColumnName()
                    .contains(requiredField.getFieldName())) {
                RequiredFieldHelper.setAsRequired(requiredField.getFieldName(), serviceTypeItem);
            }
        }
    }
    
    /**
     * setCustomLabelsToControls
     * Method for setting Custom Labels and Hidden fields in the Line Items Panel
     */
    private void setCustomLabelsToControls() 
    {
        // Only entries for the "Line Items" section are applied; each one either hides its item or
        // sets its title.
        Iterator<EventLabelDTO> i = customLabelList.iterator();
          
        while (i.hasNext()) {
            EventLabelDTO labelDto = i.next();
            // If it is Line Items
            if ("Line Items".equals(labelDto.getSectionName())) {

                if (LineItemConstants.ControlType.STATUS.getColumnName().equals(
                        labelDto.getFieldName())) {
                    hideOrLabel(statusItem, labelDto.isHidden(), labelDto
                            .getLabelName());
                } else if (LineItemConstants.ControlType.STATUS_REASON
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(statusReasonItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.START_DATE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(startDateItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.END_DATE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(endDateItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.PLACE_OF_SERVICE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(placeOfServiceItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.LIST_PRICE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(listPriceItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.OTHER_PRICE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(otherPriceItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.NEGOTIATED_PRICE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(negotiatedPriceItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.SERVICE_TYPE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(serviceTypeItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if ((lineItemScreenType == ScreenType.REFERRAL_EVENT
                        && LineItemConstants.ControlType.REFERRAL_UNIT_TYPE
                        .getColumnName().contains(
                                labelDto.getFieldName())) || (
                        lineItemScreenType == ScreenType.SERVICE_EVENT
                                && LineItemConstants.ControlType.SERVICE_UNIT_TYPE
                                .getColumnName().contains(
                                        labelDto.getFieldName()))) { 
                	// Unit type uses the column for the current screen type and matches with
                	// contains, unlike the exact matches around it.
                	hideOrLabel(unitTypeItem, labelDto.isHidden(), labelDto
                            .getLabelName());
                } else if (LineItemConstants.ControlType.UNITS_AUTHORIZED
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(unitsAuthorizedItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.UNITS_REQUESTED
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(unitsRequestedItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.UNKNOWN_PLACE_OF_SERVICE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(unknownPlaceOfServiceText, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.PROCEDURE_CODE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(procedureCodeItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                } else if (LineItemConstants.ControlType.COMMENTS_RICH_TEXT
                        .getColumnName().equals(labelDto.getFieldName())) {
                    // Hidden comments are switched off through the editor's own visibility flags,
                    // which commentIsNotHidden reads later.
                    if (labelDto.isHidden()) {
                        commentsRichTextEditor.setNoteCanvasVisible(false);
                        commentsRichTextEditor.setNoteEditorVisible(false);
                    } else {
                    	commentsRichTextEditor.setTitle(labelDto.getLabelName());
                    }
                } else if (LineItemConstants.ControlType.REQUEST_DATE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(requestDateItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                }else if (LineItemConstants.ControlType.DECISION_DATE
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(decisionDateItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                }else if (LineItemConstants.ControlType.MODIFIERS_LABEL
                        .getColumnName().equals(labelDto.getFieldName())) {
                    hideOrLabel(modifierCanvasItem, labelDto.isHidden(),
                            labelDto.getLabelName());
                }
            }
        }
    }

	/**
	 * @param item
	 * @param hide
	 * @param labelText
	 */
	private void hideOrLabel(final FormItem item, final Boolean hide, final String labelText) 
	{
        // A hidden entry only hides the item; its label text is then not applied.
        if (hide == true) {
            item.hide();
        } else {
            item.setTitle(labelText);
        }		
	}
	
    private Boolean commentIsNotHidden() {

        boolean commentsIsVisible = false;
        
        // Comments count as shown when either the display canvas or the editor is visible.
        commentsIsVisible = 
            commentsRichTextEditor.getNoteCanvasVisible() ||
            commentsRichTextEditor.getNoteEditorVisible();
        

        return commentsIsVisible;
    }
            
	/**
	 * setValidators
	 * Configure the validators for all fields
	 */
	private void setValidators()
	{
	    // Each method adds validators plus changed handlers that revalidate the paired field.
	    setLineItemEndDateValidators();
	    setLineItemStartDateSetValidators();
        setLineItemDecisionDateValidators();
        setLineItemRequestDateValidators();
        referralLineItemNumericValidators();
	}
	
	/**
	 * setLineItemStartDateSetValidators() method creates validators
	 * for the line item start date field to verify that the date is
	 * between the parent start and end dates and is on or before
	 * the line item's end date.
	 * 
	 */
	private void setLineItemStartDateSetValidators()
	{
		if (startDateItem != null)
		{
			// Ensure the line item start date is a valid date - and is less than or equal to the line item end date
			ValidationHelper.addValidators(startDateItem,
			    	new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, endDateItem, true));
			// Make sure the line item start date is >= the parent's start date
			ValidationHelper.addValidators(startDateItem,
					new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, parentStartDate,
							TerminologyHelper.adjustForTerminology("Start Date")));
			// Make sure the line item start date is <= the parent's end date
			ValidationHelper.addValidators(startDateItem,
					new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, parentEndDate,
							TerminologyHelper.adjustForTerminology("End Date")));
			
		    // The start date is revalidated when either date changes, because its validators
		    // compare it with the end date.
		    handlerRegistrationList.add(
			startDateItem.addChangedHandler(
		    		new ValidateFormFieldOnFormFieldEventHandler(startDateItem)));
		    handlerRegistrationList.add(
			endDateItem.addChangedHandler(
		    		new ValidateFormFieldOnFormFieldEventHandler(startDateItem)));
	    }		
	}
	
	/**
	 * setLineItemEndDateValidators() method creates validators
	 * for the line item end date field to verify that the date is
	 * between the parent start and end dates and is on or after
	 * the line item's start date.
	 * 
	 */
	private void setLineItemEndDateValidators()
	{
		if (endDateItem != null)
		{
			// Ensure the end date must be greater than or equal to the line item start date
			ValidationHelper.addValidators(endDateItem,
				    	new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, startDateItem, true));
			// Make sure the line item end date is > than or equal to the parent start date
			ValidationHelper.addValidators(endDateItem,
					new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, parentStartDate,
							TerminologyHelper.adjustForTerminology("Start Date")));
			// Make sure the line item end date is <= the parent's end date
			ValidationHelper.addValidators(endDateItem,
					new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, parentEndDate,
							TerminologyHelper.adjustForTerminology("End Date")));
		    handlerRegistrationList.add(
			endDateItem.addChangedHandler(
		    		new ValidateFormFieldOnFormFieldEventHandler(endDateItem)));
		    // The end date likewise is revalidated when the start date changes.
		    handlerRegistrationList.add(
			startDateItem.addChangedHandler(
		    		new ValidateFormFieldOnFormFieldEventHandler(endDateItem)));
		}
	}	
	
	/**
	 * setLineItemDecisionDateValidators() -- creates validators for the
	 * decision date item: no future date (taking the decision time into
	 * account) and not before the request date.
	 */
	private void setLineItemDecisionDateValidators()
	{
		if (decisionDateItem != null)
		{
			// The no-future check is given the decision time item so that the time is taken into
			// account; a second check keeps the decision on or after the request date.
			ValidationHelper.addValidators(decisionDateItem,
					new NoFutureDatesValidator(decisionTimeItem));
			
			ValidationHelper.addValidators(decisionDateItem,
					new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, requestDateItem));
			handlerRegistrationList.add(
			decisionDateItem.addChangedHandler(
					new ValidateFormFieldOnFormFieldEventHandler()));
			handlerRegistrationList.add(
			decisionTimeItem.addChangedHandler(
					new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem)));
			// A time change revalidates both date items, since both comparisons can change with
			// it.
			handlerRegistrationList.add(
			decisionTimeItem.addChangedHandler(
					new ValidateFormFieldOnFormFieldEventHandler(requestDateItem)));
		}
	}

	/**
	 * setLineItemRequestDateValidators - requires that the requestDateItem be
	 * less than or equal to the decisionDateItem of the line item.
	 */
	private void setLineItemRequestDateValidators()
	{
		if (requestDateItem != null)
		{
			// The mirror check: the request date must be on or before the decision date; changing
			// it revalidates both.
			ValidationHelper.addValidators(requestDateItem,
					new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, decisionDateItem));
			handlerRegistrationList.add(
			requestDateItem.addChangedHandler(
					new ValidateFormFieldOnFormFieldEventHandler(requestDateItem)));
			handlerRegistrationList.add(
			requestDateItem.addChangedHandler(
					new ValidateFormFieldOnFormFieldEventHandler(decisionDateItem)));
		}
		
	}	
	
	/**
	 * referralLineItemNumericValidators
	 */
	private void referralLineItemNumericValidators()
	{
		// Unit counts must be integers and other price a positive decimal, each also checked by a
		// ValueRangeValidator.
		ValidationHelper.addValidators(unitsRequestedItem,
				new IntegerFieldValidator(), new ValueRangeValidator());

		ValidationHelper.addValidators(unitsAuthorizedItem,
				new IntegerFieldValidator(), new ValueRangeValidator());

		ValidationHelper.addValidators(otherPriceItem,
				new DecimalFieldPositiveValueValidator(), new ValueRangeValidator());
		
        handlerRegistrationList.add(
		unitsRequestedItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler()));
        handlerRegistrationList.add(
		unitsAuthorizedItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler()));
        // Each changed handler revalidates its own field on every edit.
        handlerRegistrationList.add(listPriceItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler()));
        handlerRegistrationList.add(negotiatedPriceItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler()));
        handlerRegistrationList.add(otherPriceItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler()));
	}	
	
	/**
	 * Overridden to do nothing; createFields calls it for each select item.
	 */
	@Override
	public void addManagedItem(Object itemToManage)
	{
		// Do nothing
	}
	
	/**
	 * clearValidators - remove the validators for all form elements
	 */
	public void clearValidators()
	{
		// Removes the validators from the nine items that setValidators and createFields gave
		// them.
		ValidationHelper.clearValidators(startDateItem);	
		ValidationHelper.clearValidators(endDateItem);	
		ValidationHelper.clearValidators(unitsRequestedItem);	
		ValidationHelper.clearValidators(unitsAuthorizedItem);	
		ValidationHelper.clearValidators(listPriceItem);	
		ValidationHelper.clearValidators(negotiatedPriceItem);	
		ValidationHelper.clearValidators(otherPriceItem);	
		ValidationHelper.clearValidators(requestDateItem);	
		ValidationHelper.clearValidators(decisionDateItem);				
	}	
	
	@Override
	public void destroy()
	{
        // Each stored registration is removed and the list emptied, so a second destroy() finds
        // nothing to remove.
        if(handlerRegistrationList!=null && !handlerRegistrationList.isEmpty()){
            for(HandlerRegistration registration : handlerRegistrationList){
                if(registration!=null){
                	registration.removeHandler();
                }
            }
            handlerRegistrationList.clear();
        }
        
        if (procedureCodeItem != null)
        {
	        // The picker and its data source are destroyed before the form.
	        procedureCodeItem.destroy();
        }
        
        if(procedureCodeDatasource!=null)
        {
       	 procedureCodeDatasource.destroy();
        }
       // Validators are dropped before the form itself is destroyed.
       clearValidators();
        super.destroy();
	}	
}

/*
 * Turns a list of field definitions and a layout description into a nested SmartGWT layout.
 * build() creates an outer VLayout, then one VLayout per section, then one DynamicForm per UiForm
 * subsection. Each form field is matched by name to a FieldDTO, and its type picks a builder that
 * applies shared required/disabled rules and validators. Every built item is appended to one
 * shared formItemList that build() clears first. Each form takes only its own slice of that list,
 * but getFormItem also sees items from earlier forms. All forms share one ValuesManager, which
 * required-if checks, select special values and sub-select options read.
 */
package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.handlers.GlossaryKeyPressHandler;
import com.cyvaro.common.client.mvp.handlers.LimitTextLengthOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.definition.BooleanFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.LookupDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.NumberFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.SelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.SubSelectFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiField;
import com.mckesson.mhs.cmp.dto.shared.layout.UiForm;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiSection;
import com.mckesson.mhs.cmp.dto.shared.layout.UiSubSection;
import com.smartgwt.client.types.ReadOnlyDisplayAppearance;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FloatItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.IntegerItem;
import com.smartgwt.client.widgets.form.fields.MiniDateRangeItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.RichTextItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.FocusEvent;
import com.smartgwt.client.widgets.form.fields.events.FocusHandler;
import com.smartgwt.client.widgets.form.validator.DateRangeValidator;
import com.smartgwt.client.widgets.form.validator.FloatRangeValidator;
import com.smartgwt.client.widgets.form.validator.IntegerRangeValidator;
import com.smartgwt.client.widgets.form.validator.IsFloatValidator;
import com.smartgwt.client.widgets.form.validator.IsIntegerValidator;
import com.smartgwt.client.widgets.form.validator.RequiredIfFunction;
import com.smartgwt.client.widgets.form.validator.RequiredIfValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds a form Layout from a list of FieldDTOs and a UiLayout.
 */
public class GwtFormBuilder {
	/**
	 * Holds every item built during one build(), in creation order and across all forms, including
	 * spacers and counters. buildDynamicForm slices it per form, and getFormItem searches all of
	 * it.
	 */
	private List<FormItem> formItemList = new ArrayList<FormItem>();

	/**
	 * Appended to an item name to name its character counter item
	 */
	public static final String TEXT_LIMITER_SUFFIX = "_hint";
	/**
	 * Layout tree walked by build(): sections, then subsections, then UiForm fields.
	 */
	private final UiLayout definition;
	/**
	 * Pool searched by findField when a layout field or a required-if source is resolved by name.
	 */
	private final List<FieldDTO<?>> fields;

	/**
	 * Set on every form built here, and read at build time by buildSelectItem and at run time by
	 * sub-select options and required-if checks.
	 */
	private final ValuesManager valuesManager;
	
	/**
	 * Every item name and every later lookup go through getAutomationID, so the name an item is
	 * built with matches the name it is found by.
	 */
	private AutomationIdHelper idHelper;

	/**
	 * Only stores its arguments; nothing is built until build() is called.
	 */
	public GwtFormBuilder(List<FieldDTO<?>> fields, UiLayout definition, AutomationIdHelper idHelper,ValuesManager valuesManager) {
		this.fields = fields;
		this.definition = definition;
		this.valuesManager = valuesManager;
		this.idHelper = idHelper;
	}

	/**
	 * Clearing first means a second build() starts from an empty list, so lookups cannot return
	 * items from a previous build.
	 */
	public Layout build() {
		formItemList.clear();
		VLayout stack = new VLayout();
		stack.setWidth100();
		// The group frame and its label styling are applied only when the layout has a title;
		// without one the stack has no group border.
		if (definition.getTitle() != null) {
			stack.setGroupTitle(definition.getTitle());
			JSOHelper.setAttribute(stack.getConfig(), "groupLabelStyleName", "myGroupLabel");
			stack.setIsGroup(true);
			JSOHelper.setAttribute(stack.getConfig(), "groupBorderCSS", "1px solid #BCBCBC");
		}

		// Sections are added in layout order. Subsections that are not UiForm are skipped, so a
		// section without forms still adds an empty VLayout.
		for (UiSection section : definition.getSections()) {
			VLayout sectionLayout = new VLayout();
			if (section.getTitle() != null) {
				sectionLayout.setGroupTitle(section.getTitle());
				sectionLayout.setIsGroup(true);
			}
			for (UiSubSection subSection : section.getSubSections()) {
				if (subSection instanceof UiForm) {
					sectionLayout.addMember(buildDynamicForm((UiForm)subSection));
				}
			}
			stack.addMember(sectionLayout);
		}
		
		return stack;
	}

	private DynamicForm buildDynamicForm(UiForm uiForm) {
		final DynamicForm form = new DynamicForm();
		// Marks where this form's items start in the shared list. For example, if earlier forms
		// produced 4 items, this form's items run from index 4 to the end.
		int firstItem = formItemList.size();
		
		if (uiForm.getTitle() != null) {
			form.setGroupTitle(uiForm.getTitle());
			form.setIsGroup(true);
		}


		form.setPadding(5);
		form.setWidth100();

		form.setTitleSuffix(null);
		form.setPadding(8);
		JSOHelper.setAttribute(form.getConfig(), "readOnlyDisplay", ReadOnlyDisplayAppearance.READONLY.getValue());
		// The prefix and suffix wrap the title of each item marked required, giving a red, bold
		// italic title that ends in an asterisk.
		form.setRequiredTitlePrefix("<b><i><font color=\"#ff3300\">");
		form.setRequiredTitleSuffix(" *</font></i></b>");
		
		
		// Titles sit above values by default. With labels on the left, each layout column becomes
		// a fixed 120 px title column plus a "*" value column. For example, 3 columns give numCols
		// 6 and widths [120,"*",120,"*",120,"*"].
		form.setTitleOrientation(TitleOrientation.TOP);
		if(uiForm.isLabelOnLeft()){
			form.setTitleOrientation(TitleOrientation.LEFT);
			form.setNumCols(uiForm.getColumns()*2);
			Object[] widths = new Object[uiForm.getColumns()*2];
			for(int i = 0; i < uiForm.getColumns(); i++){
				widths[i*2] = 120;
				widths[(i*2)+1] = "*";
			}
			form.setColWidths(widths);			
		}else{
			// Without left labels, each layout column is one cell, and all cells share the width
			// equally through "*".
			form.setNumCols(uiForm.getColumns());
			Object[] widths = new Object[uiForm.getColumns()];
			for(int i = 0; i < uiForm.getColumns(); i++){
				widths[i] = "*";
			}
			form.setColWidths(widths);
		}
		
		// First pass: builds items in layout order. Layout fields whose name matches no FieldDTO
		// are skipped without any item.
		for (UiField uiField : uiForm.getFields()) {
			FieldDTO<?> field = findField(uiField.getField());
			if (field != null) {
				// The layout label overrides the field label, and the value "." means no title at
				// all. A null layout label keeps the field's own label. Builders turn a null label
				// into showTitle false.
				String uiLabel = uiField.getLabel();
				String label = field.getLabel();
				if (uiLabel != null) {
					if (".".equals(uiLabel)) {
						label = null;
					}
					else {
						label = uiLabel;
					}
				}

				// Text fields become a rich text item when flagged rich. Otherwise the size
				// decides: 256 or more gives a text area, and 255 or less gives a single-line
				// TextItem.
				if (field instanceof TextFieldDTO) {
					TextFieldDTO textField = (TextFieldDTO)field;
					
					if (textField.isRichText()){
						formItemList.add(buildRichTextItem(field,uiField, label));	
					}else{
					
						int len = textField.getSize();
						if (len > 255) {
	
							TextAreaItem textAreaItem = buildTextAreaItem(field, uiField, label, len);
	
							formItemList.add(textAreaItem);
							if (uiField.showCounter()) {
								
								// With labels on the left, the spacer takes a cell in the row
								// after the full-row text area, so the counter does not start in
								// that row's first cell.
								if(uiForm.isLabelOnLeft()){							
									formItemList.add(new SpacerItem());
								}														
								
								
								// The counter is named after the text area's automation id plus
								// "_hint". It starts full, so a size of 500 shows "500 of 500
								// characters left.".
								final BlurbItem counter = new BlurbItem(idHelper.getAutomationID(textField.getName()) + TEXT_LIMITER_SUFFIX);
								counter.setValue(len + " of " + len + " characters left.");
								counter.setStartRow(false);
								counter.setEndRow(true);
	
								formItemList.add(counter);
	
								// One handler holds the limit and writes its messages into the
								// counter through the MessageHolder callback. It is registered for
								// key press, change and changed events so the counter follows each
								// kind of edit.
								final LimitTextLengthOnFormFieldEventHandler limitLengthHandler = new LimitTextLengthOnFormFieldEventHandler(len,
										new LimitTextLengthOnFormFieldEventHandler.MessageHolder() {
	
	
											@Override
											public void setMessage(String message) {
												counter.setValue(message);
											}
										});
	
								textAreaItem.addKeyPressHandler(limitLengthHandler);
								textAreaItem.addChangeHandler(limitLengthHandler);
								textAreaItem.addChangedHandler(limitLengthHandler);

								// A second key press handler is created around the same limit
								// handler instance, so both act on one shared counter.
								textAreaItem.addKeyPressHandler(new GlossaryKeyPressHandler(limitLengthHandler));
	
							}
	
						}
						else {
							formItemList.add(buildTextItem(field, uiField, label, len));
						}
					}
				}
				else if (field instanceof NumberFieldDTO) {
					NumberFieldDTO numberField = (NumberFieldDTO)field;
					// Decimal places above zero give FloatItems, and zero or fewer give
					// IntegerItems. A range field yields two items named with "_MIN" and "_MAX"
					// and titled "Minimum …" and "Maximum …". For example, "AGE" gives the ids of
					// "AGE_MIN" and "AGE_MAX".
					if (numberField.getDecimalPlaces() > 0) {
						if (uiField.isAllowRange()) {
							formItemList.add(buildFloatItem(numberField, uiField, numberField.getName() + "_MIN", "Minimum " + label));
							formItemList.add(buildFloatItem(numberField, uiField, numberField.getName() + "_MAX", "Maximum " + label));
						}
						else {
							formItemList.add(buildFloatItem(numberField, uiField, numberField.getName(), label));
						}
					}
					else {
						if (uiField.isAllowRange()) {
							formItemList.add(buildIntegerItem(numberField, uiField, numberField.getName() + "_MIN", "Minimum " + label));
							formItemList.add(buildIntegerItem(numberField, uiField, numberField.getName() + "_MAX", "Maximum " + label));
						}
						else {
							formItemList.add(buildIntegerItem(numberField, uiField, numberField.getName(), label));
						}
					}
				}
				else if (field instanceof DateFieldDTO) {
					// A range date becomes a MiniDateRangeItem. A single date becomes a
					// RelativeDateItem, which is the type the second pass casts referenced dates
					// to.
					if (uiField.isAllowRange()) {
						formItemList.add(buildDateRangeItem((DateFieldDTO)field, uiField, label));
					}
					else {
						formItemList.add(buildDateItem((DateFieldDTO)field, uiField, label));
					}
				}
				else if (field instanceof SelectFieldDTO) {
					// Selects, sub-selects and booleans each get one item. A FieldDTO of any other
					// type produces no item.
					formItemList.add(buildSelectItem((SelectFieldDTO)field, uiField, label));
				}
				else if (field instanceof SubSelectFieldDTO) {
					formItemList.add(buildSubSelectItem((SubSelectFieldDTO)field, uiField, label));
				}
				else if (field instanceof BooleanFieldDTO) {
					formItemList.add(buildCheckboxItem((BooleanFieldDTO)field, uiField, label));
				}
			}
		}

		// Second pass: once all items exist, attach the cross-field date comparison validators
		
		for (UiField uiField : uiForm.getFields()) {
			FieldDTO<?> field = findField(uiField.getField());
			if (field != null) {
				// Looks up by the plain field name. Only single-date fields use the result below,
				// and their items carry exactly that name.
				FormItem formItem = getFormItem(idHelper.getAutomationID(field.getName()));
				if (field instanceof TextFieldDTO) {

				} else if (field instanceof NumberFieldDTO) {

				}

				else if (field instanceof DateFieldDTO) {
					// Range dates get no cross-field comparison.
					if (uiField.isAllowRange()) {
						//nothing to do here
					}
					else {
						// Each must-be-after name adds a validator requiring this date to be
						// greater than or equal to the named date. The named field must be a
						// single-date field in this form or an earlier one, since only those items
						// are in formItemList yet.
						if (((DateFieldDTO)field).getMustBeAfterFieldList().size() > 0){														
							for(String afterField:((DateFieldDTO)field).getMustBeAfterFieldList()){
								CompareRelativeDateFieldsValidator relativeDateValidator =						
										new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, (RelativeDateItem)getFormItem(idHelper.getAutomationID(afterField)), true);
								relativeDateValidator.setValidateOnChange(true);
								ValidationHelper.addValidators(formItem, relativeDateValidator);							
							}

							// One changed handler is added per non-empty list, after all its
							// validators are attached.
							ValidateFormFieldOnFormFieldEventHandler validateThisField = 
									new ValidateFormFieldOnFormFieldEventHandler();															
							formItem.addChangedHandler(validateThisField);	
						}
						// Mirrors the must-be-after case with less-than-or-equal, so this date may
						// not be later than each named date.
						if (((DateFieldDTO)field).getMustBeBeforeFieldList().size() > 0){							
							for(String afterField:((DateFieldDTO)field).getMustBeBeforeFieldList()){
								CompareRelativeDateFieldsValidator relativeDateValidator =						
										new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_LESS_THAN_OR_EQUAL_TO, (RelativeDateItem)getFormItem(idHelper.getAutomationID(afterField)), true);
								relativeDateValidator.setValidateOnChange(true);
								ValidationHelper.addValidators(formItem, relativeDateValidator);							
							}

							ValidateFormFieldOnFormFieldEventHandler validateThisField = 
									new ValidateFormFieldOnFormFieldEventHandler();															
							formItem.addChangedHandler(validateThisField);	
						}

					}


				}
				else if (field instanceof SelectFieldDTO) {
					
				}
				else if (field instanceof SubSelectFieldDTO) {
					
				}
				else if (field instanceof BooleanFieldDTO) {
					
				}
			}
		}		

		// The values manager is attached before the fields, matching the required-if function,
		// which reads values through the item's form.
		form.setValuesManager(valuesManager);
		// Only the items built for this form go into it; formItemList keeps items from earlier
		// forms in the same layout for lookups.
		List<FormItem> formItems = formItemList.subList(firstItem, formItemList.size());
		// Converts this form's slice of the shared list into the array the form takes.
		form.setFields(formItems.toArray(new FormItem[formItems.size()]));
		return form;
	}

	/**
	 * The single date range item is named after the field without any _MIN or _MAX suffix, unlike
	 * number ranges.
	 */
	private FormItem buildDateRangeItem(DateFieldDTO field, UiField uiField, String label) {
		MiniDateRangeItem formItem = new MiniDateRangeItem(idHelper.getAutomationID(field.getName()), label);
		formItem.setShowTitle(label != null);
		formItem.setWidth("160");
		setCommonAttributes(field, uiField, formItem);

		List<Validator> validators = new ArrayList<Validator>();

		// adds a required-if validator when the field has a required-if source
		buildRequiredIfValidator(validators, field);

		// Past and future are both allowed unless the field says otherwise; a null flag counts as
		// allowed.
		Boolean allowPastDate = true; 	
		Boolean allowFutureDate = true; 		
		if(field.allowPastDate() != null){
			allowPastDate = field.allowPastDate();
		}
		if(field.allowFutureDate() != null){
			allowFutureDate = field.allowFutureDate();
		}

		// Both flags false is treated as no restriction at all, rather than as a contradiction.
		if(!allowPastDate && !allowFutureDate){
			allowPastDate = true;
			allowFutureDate = true;
		}

		if(!allowFutureDate){		
			DateRangeValidator rangeValidator = new DateRangeValidator();
			// The bound is taken when the form is built, not when it is validated, and is passed
			// through CalendarUtil.truncateToDay. A form left open past midnight keeps the earlier
			// day as its bound.
			rangeValidator.setMax(CalendarUtil.truncateToDay(new Date()));
			validators.add(rangeValidator);
		}

		if(!allowPastDate){
			DateRangeValidator rangeValidator = new DateRangeValidator();
			rangeValidator.setMin(CalendarUtil.truncateToDay(new Date()));
			validators.add(rangeValidator);
		}

		// Validators are set only when some exist, leaving the item's defaults untouched
		// otherwise.
		if(validators.size() > 0){
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
	}

	private FormItem buildCheckboxItem(final BooleanFieldDTO field, UiField uiField, String label) {
		CheckboxItem formItem = new CheckboxItem(idHelper.getAutomationID(field.getName()), label);
		formItem.setShowTitle(label != null);
		// Set before setCommonAttributes, which can still turn required back on for a required
		// field that the layout does not make optional.
		formItem.setRequired(false);

		setCommonAttributes(field, uiField, formItem);
		
		// Only an explicit true checks the box by default; null and false leave it unset.
		if (field.getDefaultChecked() != null && field.getDefaultChecked()){
			formItem.setDefaultValue(true);
		}

		return formItem;
	}

	private ComboBoxItem buildSelectItem(final SelectFieldDTO field, UiField uiField, final String label) {

		LinkedHashMap<String, String> specialValues = null;
		// Only when the shared values manager already holds a value for this item are special
		// values built. FormUtil builds them from the field's items and that current value.
		if (valuesManager.getValue(idHelper.getAutomationID(field.getName())) != null) {
			specialValues = FormUtil.buildSpecialValuesSectionForFormBuilder(field.getItems(),
					(String)valuesManager.getValue(idHelper.getAutomationID(field.getName())));
		}

		// Options are produced on demand from field.getItems(). Each LookupDTO becomes a record
		// from its id, description and active code.
		ComboBoxItem formItem = new ComboBoxItemBuilder()
		.setId(idHelper.getAutomationID(field.getName()))
		.setTitle(label)
		.allowEmptySelect()
		.setSpecialValues(specialValues)
		.setDataSource(new OptionsDataSource() {
			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (LookupDTO lookup : field.getItems()) {
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		})
		.build();

		setCommonAttributes(field, uiField, formItem);
		List<Validator> validators = new ArrayList<Validator>();
		buildRequiredIfValidator(validators, field);
		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}
		return formItem;
	}

	private ComboBoxItem buildSubSelectItem(final SubSelectFieldDTO field, UiField uiField, final String label) {

		ComboBoxItem formItem = new ComboBoxItemBuilder()
		.setId(idHelper.getAutomationID(field.getName()))
		.setTitle(label)
		.allowEmptySelect()
		.setDataSource(new OptionsDataSource() {
			@Override
			protected ArrayList<ListGridRecord> getOptions() {
				// The primary select's value is read from the values manager at fetch time, not at
				// build time. The option list therefore follows the primary's current value.
				String primaryValue = valuesManager.getValueAsString(idHelper.getAutomationID(field.getPrimarySelectField()));
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (LookupDTO lookup : field.getItems(primaryValue)) {
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}

		})
		.build();

		// Refetches on every focus so the list follows any change made to the primary select, but
		// not while the list shows: a click in it brings the focus back before the pick lands.
		formItem.addFocusHandler(new FocusHandler() {

			@Override
			public void onFocus(FocusEvent event) {
				// A pickList attribute of null means the list has not been created yet, so the
				// handler fetches; a hidden list also triggers a fetch.
				ComboBoxItem item = (ComboBoxItem)event.getItem();
				JavaScriptObject pickList = item.getAttributeAsJavaScriptObject("pickList");
				if (pickList == null || "hidden".equals(JSOHelper.getAttribute(pickList, "visibility"))) {
					item.fetchData();
				}
			}
		});

		// Sub-selects do not go through setCommonAttributes, so the required rule is applied here
		// and derived or inactive sub-selects stay enabled.
		if (field.isRequired() && !uiField.isMakeOptional()) {
			formItem.setRequired(true);
		}
		List<Validator> validators = new ArrayList<Validator>();
		buildRequiredIfValidator(validators, field);
		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}
		return formItem;
	}

	private RelativeDateItem buildDateItem(DateFieldDTO field, UiField uiField, String label) {

		Boolean allowPastDate = true; 
		Boolean allowFutureDate = true; 

		// Use the field's settings when present; if both disallow, allow both.
		if(field.allowPastDate() != null){
			allowPastDate = field.allowPastDate();
		}
		if(field.allowFutureDate() != null){
			allowFutureDate = field.allowFutureDate();
		}

		if(!allowPastDate && !allowFutureDate){
			allowPastDate = true;
			allowFutureDate = true;
		}

		// The resolved flags are handed to the builder as well as used for the validators below,
		// so the picker and validation share the same rule.
		RelativeDateItem formItem = new RelativeDateItemBuilder()
		.setId(idHelper.getAutomationID(field.getName()))		
		.setTitle(label)
		.setEmptyDefaultDate()
		.setEmptyDefaultDate()
		.setPastDatesAllowed(allowPastDate)
		.setFutureDatesAllowed(allowFutureDate)
		.build();

		formItem.setShowTitle(label != null);
		setCommonAttributes(field, uiField, formItem);
		List<Validator> validators = new ArrayList<Validator>();

		buildRequiredIfValidator(validators, field);

		// Unlike the range item, the bound here is the exact build-time instant without day
		// truncation. A form built at 14:30 uses that moment as its limit.
		if(!allowFutureDate){		
			DateRangeValidator rangeValidator = new DateRangeValidator();
			rangeValidator.setMax(new Date());
			validators.add(rangeValidator);
		}

		if(!allowPastDate){
			DateRangeValidator rangeValidator = new DateRangeValidator();
			rangeValidator.setMin(new Date());
			validators.add(rangeValidator);
		}

		if(validators.size() > 0){
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
	}

	/**
	 * Appends at most one validator, and only when the field names a required-if source.
	 */
	private void buildRequiredIfValidator(List<Validator> validators, final FieldDTO<?> field) {

		if (field.getRequiredIf() != null) {
			RequiredIfValidator validator = new RequiredIfValidator(new RequiredIfFunction() {

				@Override
				public boolean execute(FormItem formItem, Object value) {
					// Reads the source value through the form's ValuesManager, so the source may
					// be in another form of the same layout. A value that is blank after trimming,
					// such as "  ", counts as not set.
					Object sourceValue = formItem.getForm().getValuesManager().getValue(idHelper.getAutomationID(field.getRequiredIf()));
					return sourceValue != null && String.valueOf(sourceValue).trim().length() > 0;
				}
			});
			// If the source name matches no FieldDTO, no validator is added even though
			// getRequiredIf is non-null.
			FieldDTO<?> sourceField = findField(field.getRequiredIf());
			if (sourceField != null) {
				validator.setErrorMessage(field.getLabel() + " is required if " + sourceField.getLabel() + " is set.");
				validators.add(validator);
			}
		}
	}

	private IntegerItem buildIntegerItem(NumberFieldDTO field, UiField uiField, String name, String label) {

		IntegerItem formItem = new IntegerItem(idHelper.getAutomationID(name), label);
		formItem.setShowTitle(label != null);
		setCommonAttributes(field, uiField, formItem);
		List<Validator> validators = new ArrayList<Validator>();
		buildRequiredIfValidator(validators, field);
		// The integer check runs on every change, so bad input is flagged while typing.
		IsIntegerValidator isIntegerValidator = new IsIntegerValidator();
		isIntegerValidator.setValidateOnChange(true);
		validators.add(isIntegerValidator);
		// A range validator is added when either bound exists, with only the present bounds set.
		// intValue() drops any fraction, so a minimum of 2.9 becomes 2.
		if (field.getMinValue() != null || field.getMaxValue() != null) {
			IntegerRangeValidator rangeValidator = new IntegerRangeValidator();
			rangeValidator.setValidateOnChange(true);
			if (field.getMinValue() != null) {
				rangeValidator.setMin(field.getMinValue().intValue());
			}
			if (field.getMaxValue() != null) {
				rangeValidator.setMax(field.getMaxValue().intValue());
			}
			validators.add(rangeValidator);
		}

		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
	}

	private FloatItem buildFloatItem(NumberFieldDTO field, UiField uiField, String name, String label) {
		FloatItem formItem = new FloatItem(idHelper.getAutomationID(name), label);
		formItem.setShowTitle(label != null);
		// Both display attributes take the field's decimal places, for example 2, so precision and
		// padding stay in step.
		formItem.setAttribute("decimalPrecision", field.getDecimalPlaces());
		formItem.setAttribute("decimalPad", field.getDecimalPlaces());
		setCommonAttributes(field, uiField, formItem);

		List<Validator> validators = new ArrayList<Validator>();
		buildRequiredIfValidator(validators, field);
		IsFloatValidator isFloatValidator = new IsFloatValidator();
		isFloatValidator.setValidateOnChange(true);
		validators.add(isFloatValidator);
		// As for integers, either bound alone creates the range validator, with bounds converted
		// through floatValue().
		if (field.getMinValue() != null || field.getMaxValue() != null) {
			FloatRangeValidator rangeValidator = new FloatRangeValidator();
			rangeValidator.setValidateOnChange(true);
			if (field.getMinValue() != null) {
				rangeValidator.setMin(field.getMinValue().floatValue());
			}
			if (field.getMaxValue() != null) {
				rangeValidator.setMax(field.getMaxValue().floatValue());
			}
			validators.add(rangeValidator);
		}
		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
	}

	private TextAreaItem buildTextAreaItem(FieldDTO<?> field, UiField uiField, String label, int len) {

		TextAreaItem formItem = new TextAreaItem(idHelper.getAutomationID(field.getName()), label);

		formItem.setShowTitle(label != null);
		// The length comes from the field size, which is above 255 for every caller in this
		// builder.
		formItem.setLength(len);
		formItem.setWidth("*");
		// Starting and ending a row makes the text area take a full row, which the counter layout
		// above depends on.
		formItem.setStartRow(true);
		formItem.setEndRow(true);

		setCommonAttributes(field,uiField, formItem);

		List<Validator> validators = new ArrayList<Validator>();
		buildRequiredIfValidator(validators, field);
		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
	}

	private RichTextItem buildRichTextItem(FieldDTO<?> field, UiField uiField, String label) {
		RichTextItem formItem = new RichTextItem(idHelper.getAutomationID(field.getName()), label);
		formItem.setWidth("*");
		formItem.setShowTitle(label != null);
		// Unlike the text area, the rich text item shares rows with its neighbours and gets no
		// length limit.
		formItem.setEndRow(false);
		formItem.setStartRow(false);
		
		setCommonAttributes(field,uiField, formItem);
		
		List<Validator> validators = new ArrayList<Validator>();

		buildRequiredIfValidator(validators, field);
		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
		
	}

	/**
	 * Makes derived or inactive fields read-only; otherwise marks required fields as required
	 * unless the layout makes them optional.
	 * @param field
	 * @param uiField
	 * @param formItem
	 */
	private void setCommonAttributes(FieldDTO<?> field, UiField uiField, FormItem formItem) {

		// Derived or inactive wins: such a field is shown disabled and is never marked required,
		// even when its definition says required.
		if (field.isDerived() || !field.isActive()) {
			formItem.setDisabled(true);
			formItem.setAttribute("readOnlyDisplay", ReadOnlyDisplayAppearance.DISABLED.getValue());
		}
		else if (field.isRequired() && !uiField.isMakeOptional()) {
			formItem.setRequired(true);
		}

	}

	private TextItem buildTextItem(FieldDTO<?> field, UiField uiField, String label, int len) {
		TextItem formItem = new TextItem(idHelper.getAutomationID(field.getName()), label);
		formItem.setShowTitle(label != null);
		formItem.setLength(len);
		// Only fields longer than 20 characters stretch to the column width. A size of 10 keeps
		// the default width.
		if (len > 20) {
			formItem.setWidth("*");
		}
		setCommonAttributes(field, uiField,formItem);

		List<Validator> validators = new ArrayList<Validator>();
		buildRequiredIfValidator(validators, field);
		if (validators.size() > 0) {
			formItem.setValidators(validators.toArray(new Validator[validators.size()]));
		}

		return formItem;
	}

	/**
	 * Linear search by exact name; a null name returns null. With duplicate names, the first field
	 * in the list wins.
	 */
	private FieldDTO<?> findField(String name) {
		if (name != null) {
			for (FieldDTO<?> field : fields) {
				if (name.equals(field.getName())) {
					return field;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the live list. The next build() clears and refills this same list.
	 */
	public List<FormItem> getFormItemList() {
		return formItemList;
	}

	/**
	 * Linear search over all items built so far in this build, including earlier forms. A null id
	 * matches nothing.
	 */
	public FormItem getFormItem(String id) {
		Iterator<FormItem> iterator = formItemList.iterator();
		while (iterator.hasNext()) {
			FormItem formItem = iterator.next();
			// Skips items without a name; returns the first item whose name matches.
			if (formItem.getName() != null && formItem.getName().equals(id)) {
				return formItem;
			}
		}
		return null;
	}
}

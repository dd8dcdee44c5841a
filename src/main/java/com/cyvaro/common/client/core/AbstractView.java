package com.cyvaro.common.client.core;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.CreateTabView;
import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.Hideable;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.Disablable;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.RichTextEditorWithHyperlinkCanvas;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Side;
import com.smartgwt.client.types.TabBarControls;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractView<P extends Presenter> implements CreateTabView, Constants{

	private final HashMap<String, Object> uiFieldMap = new HashMap<String, Object>();
	private final HashMap<String, HashMap<String, Object>> uiSectionFieldMap = new HashMap<String, HashMap<String, Object>>();

	/**
	 * Shared by every view: one modal loading window is created lazily and reused, and destroying
	 * any view destroys it for all of them and clears the reference so it is created again.
	 */
	private static Window loadingWindow;
	
	private String location;
	private final List<Object> requiredFieldsAtClosing = new ArrayList<Object>();
	protected P presenter;
	protected ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();
	protected HashMap<String, ArrayList<String>> associatedFields = new HashMap<String, ArrayList<String>>();
	protected AutomationIdHelper idHelper;

	/**
	 * A view representing the UI component that can be initialized with an instance index to allow
	 * for differentiating automation ids.
	 * 
	 * @param instanceIndex
	 */
	public AbstractView(int instanceIndex) {
		idHelper = new AutomationIdHelper(instanceIndex);
	}

	@Override
	public Widget asWidget() {
		return this.getRootCanvas();
	}

	@Override
	public void alert(String message) {
		com.google.gwt.user.client.Window.alert(message);
	}

	@Override
	public void destroy() {
		// The shared loading window is destroyed before the root canvas, so a later startLoading
		// from another view creates a new instance.
		if (loadingWindow != null) {
			loadingWindow.destroy();
			loadingWindow = null;
		}
		getRootCanvas().destroy();
	}

	public final String getLocation() {
		return location;
	}

	public final P getPresenter() {
		return presenter;
	}

	@Override
	public abstract Canvas getRootCanvas();

	private BaseVLayoutPanel getBasePanel() {
		return (BaseVLayoutPanel) this.getRootCanvas();
	}

	@Override
	public void hide() {
		getRootCanvas().hide();

	}

	@Override
	public void render() {
		if (getRootCanvas().isDrawn()) {
			getRootCanvas().redraw();
		} else {
			getRootCanvas().draw();
		}

		if (!getRootCanvas().isVisible()) {
			this.show();
		}
	}

	@Override
	public void say(String title, String message) {
		ArrayList<String> messageBoxStrings = replaceTermsForMessageBox(title, message);
		SC.say(messageBoxStrings.get(0), messageBoxStrings.get(1));
	}

	@Override
	public void say(String title, String message, BooleanCallback booleanCallback) {
		ArrayList<String> messageBoxStrings = replaceTermsForMessageBox(title, message);
		SC.say(messageBoxStrings.get(0), messageBoxStrings.get(1), booleanCallback);
	}

	@Override
	public void ask(String title, String message, BooleanCallback callback) {
		SC.ask(applyTerminologyToText(title), applyTerminologyToText(message), callback);
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public void setPresenter(P presenter) {
		this.presenter = presenter;
	}

	@Override
	public void show() {
		getRootCanvas().show();
	}

	/**
	 * Returns true when at least one field has been registered in the field map.
	 */
	public boolean isUiFieldMapInitialized() {
		return this.uiFieldMap != null ? !this.uiFieldMap.isEmpty() : false;
	}

	public boolean isUiSectionFieldMapInitialized() {
		return this.uiSectionFieldMap != null ? !this.uiSectionFieldMap.isEmpty() : false;
	}

	/*
	 * Registers a field that is not tied to a section.
	 * 
	 * @param uiFieldIdentifier
	 * 
	 * @param uiControl
	 */
	public void addUiFieldToMap(final String uiFieldIdentifier, final Object uiControl) {
		this.uiFieldMap.put(uiFieldIdentifier, uiControl);
	}

	public void addUiFieldToMap(final String uiSectionIdentifier, final String uiFieldIdentifier,
			final Object uiControl) {
		HashMap<String, Object> trackedFields = this.uiSectionFieldMap.get(uiSectionIdentifier);
		if (trackedFields == null) {
			trackedFields = new HashMap<String, Object>();
			this.uiSectionFieldMap.put(uiSectionIdentifier, trackedFields);
		}
		trackedFields.put(uiFieldIdentifier, uiControl);

	}

	/*
	 * Registers a field and applies terminology to it right away.
	 * 
	 * @param uiFieldIdentifier
	 * 
	 * @param uiControl
	 */
	@Deprecated
	public void dynamicallyAddUiFieldToMap(final String uiFieldIdentifier, final Object uiControl) {
		this.addUiFieldToMap(uiFieldIdentifier, uiControl);
		if (uiControl != null) {
			if (uiControl instanceof SupportsTerminology) {
				SupportsTerminology terminologyControl = (SupportsTerminology) uiControl;
				terminologyControl.applyTerminology();
			}
		}
	}

	public void dynamicallyAddUiFieldToMap(final String uiSectionIdentifier,
			final String uiFieldIdentifier, final Object uiControl) {
		this.addUiFieldToMap(uiSectionIdentifier, uiFieldIdentifier, uiControl);
		if (uiControl != null) {
			if (uiControl instanceof SupportsTerminology) {
				SupportsTerminology terminologyControl = (SupportsTerminology) uiControl;
				terminologyControl.applyTerminology();
			}
		}
	}

	public static ArrayList<String> replaceTermsForMessageBox(final String titleText,
			final String messageText) {
		ArrayList<String> messageBoxStrings = new ArrayList<String>();
		// Index 0 always holds the title and index 1 the message; callers read them by these
		// positions.
		messageBoxStrings.add(0, titleText == null ? "" : titleText);
		messageBoxStrings.add(1, messageText == null ? "" : messageText);
		ArrayList<TerminologyDTO> terminologyList = null;
		ConfigSettingsDTO configSettings =
				(ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if (configSettings == null) {
			return messageBoxStrings;
		}
		terminologyList = configSettings.getTerminologyList();
		if (terminologyList == null || terminologyList.isEmpty()) {
			return messageBoxStrings;
		} else {
			messageBoxStrings = replaceTermsForMessageBoxStrings(messageBoxStrings, terminologyList);
			return messageBoxStrings;
		}
	}

	private static ArrayList<String> replaceTermsForMessageBoxStrings(
			ArrayList<String> messageBoxStrings, ArrayList<TerminologyDTO> terminologyList) {
		if (terminologyList != null && !terminologyList.isEmpty()) {
			String newTitle = messageBoxStrings.get(0);
			String newMessage = messageBoxStrings.get(1);
			// Each term is applied to the result of the previous one, so list order matters when
			// replacements overlap.
			for (TerminologyDTO terminologyDto : terminologyList) {
				newTitle =
						TerminologyHelper.replaceTerminology(newTitle, terminologyDto.getKey(),
								terminologyDto.getDescription());
				newMessage =
						TerminologyHelper.replaceTerminology(newMessage, terminologyDto.getKey(),
								terminologyDto.getDescription());
			}
			messageBoxStrings.set(0, newTitle);
			messageBoxStrings.set(1, newMessage);
			return messageBoxStrings;
		} else {
			// if nothing was found, return the original string unmodified
			return messageBoxStrings;
		}
	}

	public static String applyTerminology(String s) {
		String result = "";
	
		result = TerminologyHelper.adjustForTerminology(s);
		return result;
	}

	@Override
	public String applyTerminologyToText(String inputString) {
		String adjustedText = AbstractView.applyTerminology(inputString);
		return adjustedText;
	}

	@Override
	public final HashMap<String, Object> getUiFieldMap() {
		return this.uiFieldMap;
	}

	public final HashMap<String, HashMap<String, Object>> getUiSectionFieldMap() {
		return this.uiSectionFieldMap;
	}

	@Override
	public final void applyTerminologyToAllFields() {
		ArrayList<Object> uiObjectList = new ArrayList<Object>();

		if (this.isUiSectionFieldMapInitialized()) {
			for (final Map.Entry<String, HashMap<String, Object>> sectionEntry : this.uiSectionFieldMap
					.entrySet()) {
				HashMap<String, Object> sectionFieldMap = sectionEntry.getValue();
				uiObjectList.addAll(sectionFieldMap.values());
			}
		}

		if (this.isUiFieldMapInitialized()) {
			uiObjectList.addAll(this.uiFieldMap.values());
		}

		if (!uiObjectList.isEmpty()) {
			ConfigSettingsDTO configSettings =
					(ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			ArrayList<TerminologyDTO> terminologyList = null;
			if (configSettings != null) {
				terminologyList = configSettings.getTerminologyList();
			}

			for (Object uiElement : uiObjectList) {
				if (uiElement == null) {
					continue;
				} else if (uiElement instanceof FormItem) {
					FormItem formItem = (FormItem) uiElement;
					String currentTitle = formItem.getTitle();
					String titleString =
							TerminologyHelper.replaceAllTermsInString(currentTitle, terminologyList);
					formItem.setTitle(titleString);
					continue;
				} else if (uiElement instanceof SectionStackSection) {
					SectionStackSection sectionItem = (SectionStackSection) uiElement;

					// Titles containing an image keep the part before ".png" unchanged.
					String titleString = sectionItem.getTitle();

					// Only an occurrence after index 0 splits the title; the image part before
					// ".png" is kept verbatim while terminology runs on the rest, so a term inside
					// an image path is not rewritten.
					int positionPng = titleString.indexOf(".png");
					if (positionPng > 0) {
						String stringA = titleString.substring(0, positionPng);
						String stringB = titleString.substring(positionPng);

						sectionItem.setTitle(stringA
								+ TerminologyHelper.replaceAllTermsInString(stringB, terminologyList));
					} else {
						sectionItem.setTitle(TerminologyHelper.replaceAllTermsInString(titleString,
								terminologyList));
					}
					continue;
				} else if (uiElement instanceof Tab) {
					Tab tabItem = (Tab) uiElement;
					tabItem.setTitle(TerminologyHelper.replaceAllTermsInString(tabItem.getTitle(),
							terminologyList));
					continue;
				} else if (uiElement instanceof AbstractPortlet) {
					if (uiElement instanceof SupportsTerminology) {
						SupportsTerminology portlet = (SupportsTerminology) uiElement;
						portlet.applyTerminology();
					}
					continue;
				} else if (uiElement instanceof ListGrid) {
					ListGrid listGrid = (ListGrid) uiElement;
					listGrid.setTitle(TerminologyHelper.replaceAllTermsInString(listGrid.getTitle(),
							terminologyList));
					if (uiElement instanceof SupportsTerminology) {
						SupportsTerminology terminologyGrid = (SupportsTerminology) uiElement;
						terminologyGrid.applyTerminology();
					} else {
						TerminologyHelper.replaceTerminologyForListGridColumns(listGrid);
					}

					continue;
				} else if (uiElement instanceof ListGridField) {

					ListGridField listGridField = (ListGridField) uiElement;
					listGridField.setTitle(TerminologyHelper.replaceAllTermsInString(
							listGridField.getTitle(), terminologyList));
					continue;
				} else if (uiElement instanceof HasCustomLabel) {
					HasCustomLabel customControl = (HasCustomLabel) uiElement;
					String originalLabel = customControl.getCustomLabel();
					String newLabel =
							TerminologyHelper.replaceAllTermsInString(originalLabel, terminologyList);
					customControl.setCustomLabel(newLabel);
					continue;
				} else if (uiElement instanceof SupportsTerminology) {
					SupportsTerminology terminologyGrid = (SupportsTerminology) uiElement;
					terminologyGrid.applyTerminology();
					continue;
				} else {
					String unsupportedUiElement =
							"Unsupported UI Element for applyTerminology: " + uiElement.toString();
					GwtLogger.debug(unsupportedUiElement);
				}
			}
			// Column-name prompts are applied only when at least one control is registered.
			setColumnNamePrompts();
		}
	}

	public void setRequiredField(RequiredFieldDTO dto) {
		String fieldName = dto.getFieldName();
		if (this.isUiSectionFieldMapInitialized()) {
			for (Map.Entry<String, HashMap<String, Object>> sectionEntry : this.uiSectionFieldMap
					.entrySet()) {
				HashMap<String, Object> sectionFieldMap = sectionEntry.getValue();
				Object field = sectionFieldMap.get(fieldName);
				if (field != null) {
					setAsRequired(fieldName, field);
				}
			}
		}

		if (this.isUiFieldMapInitialized()) {
			Object field = this.getUiFieldMap().get(fieldName);
			if (field != null) {
				setAsRequired(fieldName, field);
			}
		}
	}

	public static void setAsRequired(String fieldName, Object field) {
		if (field == null) {
			GwtLogger.debug("The field can't be set to required: " + fieldName);
		} else if (field instanceof Requirable) {
			Requirable requirable = (Requirable) field;
			requirable.setAsRequired();
		} else if (field instanceof FormItem) {
			FormItem formItem = (FormItem) field;
			setFieldAsRequired(formItem);
		} else {
			// Unsupported control types are reported to the user in a dialog rather than only
			// logged.
			SC.say("Unknown Required Field Type", "The field can't be set to required: " + fieldName);
		}
	}

	public static void setFieldAsRequired(FormItem formItem) {
		if (formItem == null) {
			return;
		}

		String newTitle = UIFormatter.formatRequiredLabel(formItem.getTitle());
		formItem.setTitle(newTitle);
		// Redraw errors are swallowed because a title may be set before the item has been drawn.
		redrawFormItem(formItem);

		ValidationHelper.addValidators(formItem, new RequireFormValueValidator());
		formItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
		formItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());

		// Required select items lose the empty choice so a blank value cannot be picked.
		if (formItem instanceof SelectItem) {
			((SelectItem) formItem).setAllowEmptyValue(false);
		}
	}

	private static void redrawFormItem(FormItem formItem) {
		if (formItem != null) {
			try {
				formItem.redraw();
			} catch (Exception e) {
				// No need to redraw, as it's probably not drawn yet
			}
		}
	}

	/**
	 * @param formItem
	 * @param labelName
	 */
	public void setCustomLabel(FormItem formItem, String labelName) {
		if (formItem == null) {
			return;
		}

		formItem.setTitle(labelName);
		redrawFormItem(formItem);
	}

	/**
	 * Initialize the given TabSet, and add control Imgs with the given ControlDetails to a toolbar
	 * displayed on the TabSet.
	 * <p>
	 * Each control Img is given an automation ID built from the prefix and the control's name.
	 * 
	 * @param prefix
	 *            The prefix to use for id generation.
	 * @param tabSet
	 *            The TabSet on which to initialize the tool bar
	 * @param controlDetails
	 *            The ControlDetail[] objects to add to the tool bar.
	 */
	public void initTabSetAndIconControls(String prefix, TabSet tabSet,
			ControlDetail[] controlDetails) {

		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);

		for (ControlDetail controlDetail : controlDetails) {
			Img img = controlDetail.getImg();
			img.setID(getAutomationID(prefix + controlDetail.getName()));
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}

		initTabSet(prefix, tabSet, toolbarHLayout);
	}

	/**
	 * Initialize the given TabSet, and add control Imgs with the given ControlDetails to a toolbar
	 * displayed on the TabSet.
	 * <p>
	 * Each control Img is given an automation ID built from the prefix and the control's name.
	 * 
	 * @param prefix
	 *            The prefix to use for id generation.
	 * @param tabSet
	 *            The TabSet on which to initialize the tool bar.
	 * @param controlDetails
	 *            The ControlDetails to add to the tool bar.
	 */
	public void initTabSetAndIconControls(String prefix, TabSet tabSet,
			ArrayList<ControlDetail> controlDetails) {

		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);

		for (ControlDetail controlDetail : controlDetails) {
			Img img = controlDetail.getImg();
			img.setID(getAutomationID(prefix + controlDetail.getName()));
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}

		initTabSet(prefix, tabSet, toolbarHLayout);
	}

	/**
	 * Initialize the tab set.
	 * 
	 * @param prefix
	 *            the automation ID prefix
	 * @param tabSet
	 *            the tab set to initialize
	 * @param toolbarHLayout
	 *            the toolbar for the tab set
	 */
	protected void initTabSet(String prefix, TabSet tabSet, HLayout toolbarHLayout) {
		initTabSet(prefix, tabSet);

		// Make sure the buttons do not get to close to the side of the page
		Canvas toolbarSpacer = new Canvas();
		toolbarSpacer.setWidth(10);
		toolbarHLayout.addMember(toolbarSpacer);

		// Allow user to navigate through tabs when there are too many to display simultaneously
		tabSet.setTabBarControls(TabBarControls.TAB_SCROLLER, TabBarControls.TAB_PICKER,
				toolbarHLayout);
	}

	/**
	 * Initialize the tab set with a standard look and feel and controls for navigating between tabs
	 * only.
	 * 
	 * @param prefix
	 *            the automation ID prefix
	 * @param tabSet
	 *            the tab set to initialize
	 */
	protected void initTabSet(String prefix, TabSet tabSet) {

		tabSet.setTabBarPosition(Side.TOP);
		tabSet.setTabBarAlign(Side.LEFT);
		tabSet.setWidth100();
		tabSet.setHeight100();
		tabSet.setTabBarThickness(32);
		tabSet.setContents("<div><img src=\"images/work-area-toolbar-background.png\" height=\"32\" width=\"100%\"></div>");

		// Allow user to navigate through tabs when there are too many to display simultaneously
		tabSet.setTabBarControls(TabBarControls.TAB_SCROLLER, TabBarControls.TAB_PICKER);
	}

	@Override
	public String getAutomationID(String idPrefix) {
		return idHelper.getAutomationID(idPrefix);
	}

	@Override
	public String getAutomationID() {
		return getAutomationID(this.getAutomationIdPrefix());
	}

	@Override
	public void configureForm(final DynamicForm form, final String formId) {
		form.setTitleSuffix(null);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setID(getAutomationID(formId));
		// Forms are tracked once each, even when configured more than once.
		form.setMargin(10);

		addForm(form);
	}

	private void addForm(final DynamicForm form) {
		if (!formList.contains(form)) {
			formList.add(form);
		}
	}

	@Override
	public void stopLoading() {
		if (loadingWindow != null) {
			loadingWindow.hide();
		}
	}

	@Override
	public void startLoading() {
		if (loadingWindow == null) {
			loadingWindow = new Window();
			loadingWindow.setID(getAutomationID("LoadingWindow"));
			loadingWindow.setWidth(360);
			loadingWindow.setHeight(115);
			loadingWindow.setTitle("Initializing...");
			loadingWindow.setShowMinimizeButton(false);
			loadingWindow.setIsModal(true);
			loadingWindow.setShowModalMask(true);
			loadingWindow.centerInPage();
			loadingWindow.setShowCloseButton(true);

			final Label loadingLabel = new Label("<b>Please wait...</b>");
			loadingLabel.setID(getAutomationID("PleaseWaitLabel"));
			loadingLabel.setHeight100();
			loadingLabel.setAlign(Alignment.CENTER);
			loadingLabel.setValign(VerticalAlignment.CENTER);

			loadingWindow.addItem(loadingLabel);
		}

		loadingWindow.show();
	}

	/**
	 * Set a FormItem to read only on the web side by setting its readOnly attribute.
	 * 
	 * @param textItem
	 */
	public static void setReadOnly(FormItem textItem) {
		textItem.setAttribute("readOnly", "true");
	}

	/**
	 * Builds a form with consistent required-title prefix and suffix and an automation ID.
	 * 
	 * @param idHelper
	 *            An AutomationIDHelper.
	 * @param idPrefix
	 *            The id prefix to use in constructing the ID for the form.
	 * @return The constructed form.
	 */
	public static DynamicForm buildForm(AutomationIdHelper idHelper, String idPrefix) {
		DynamicForm form = new DynamicForm();
		form.setTitleSuffix("");
		form.setRequiredTitlePrefix("");
		form.setRequiredTitlePrefix("<b><i><font color=\"#ff3300\">");
		form.setRequiredTitleSuffix(" *</font></i></b>");
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setID(idHelper.getAutomationID(idPrefix));

		return form;
	}

	/**
	 * Configures the given SelectItem widget's values to the provided choices, and sets the UI
	 * selection to the preferred value.
	 * 
	 * @param field
	 *            The selection widget that is using the dropdown.
	 * @param choices
	 *            A map of the selection options for the dropdown.
	 * @param defaultValue
	 *            The key to select when present among several choices.
	 */
	public static void setChoicesWithDefaultValue(SelectItem field,
			LinkedHashMap<String, String> choices, String defaultValue) {
		try {
			// The value is cleared before new options are loaded so a value absent from the new
			// choices is not left selected.
			field.clearValue();
			ControlItemSortHelper.setSelectItemToSortedDsFromMap(field, choices);
		} catch (Exception e) {
			// Fall back to an unsorted value map
			field.setValueMap(choices);
		}

		// A default of "0" or a single choice is treated as no default; with exactly one choice
		// that choice is selected, and a default missing from the choices is ignored.
		if (defaultValue != null && choices.size() > 1 && ! defaultValue.equalsIgnoreCase("0")) {
			if (choices.get(defaultValue) != null ) {
				field.setValue(defaultValue);
			}
		} else {
			if (choices.size() == 1) {
				// LinkedHashMap keeps insertion order, so the first key is the one inserted first.
				String onlyValue = (String) choices.keySet().toArray()[0];
				field.setValue(onlyValue);
			}
		}
	}

	/**
	 * Configures the given ComboBoxItem widget's values to the provided choices, and selects the
	 * only value when there is just one.
	 * 
	 * @param field
	 *            The selection widget that is using the dropdown.
	 * @param choices
	 *            A map of the selection options for the dropdown.
	 */
	public static void setChoices(ComboBoxItem field, LinkedHashMap<String, String> choices) {
		try {
			ControlItemSortHelper.setComboBoxItemToSortedDsFromMap(field, choices);
		} catch (Exception e) {
			// Fall back to an unsorted value map
			field.setValueMap(choices);
		}

		if (choices.size() == 1) {
			String onlyValue = (String) choices.keySet().toArray()[0];
			field.setValue(onlyValue);
		}
	}

	/**
	 * Configures the given SelectItem widget's values to the provided choices.
	 * 
	 * @param field
	 *            The selection widget that is using the dropdown.
	 * @param choices
	 *            A map of the selection options for the dropdown.
	 */
	public static void setReasonChoices(SelectItem field, LinkedHashMap<String, String> choices) {
		try {
			ControlItemSortHelper.setSelectItemToSortedDsFromMap(field, choices);
		} catch (Exception e) {
			// Fall back to an unsorted value map
			field.setValueMap(choices);
		}
	}

	public static void setFieldAsRequired(TextAreaWithCounterPanel textAreaWithCounter) {
		textAreaWithCounter.setAsRequired();
	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		// Subclasses fill the field maps here, so required fields and custom labels run against
		// freshly registered controls.
		this.initializeUiFieldMap();
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			this.setRequiredField(requiredFieldDTO);
		}
	}

	/**
	 * Converts a camel-case identifier to lower case, inserting an underscore before each run of
	 * upper-case characters.
	 */
	public static String createColumnName(String id) {
		// Because the buffer grows as underscores are inserted, the loop bound is re-read on every
		// pass rather than fixed from the input length.
		StringBuilder buff = new StringBuilder(id);
		for (int pos = 1; pos < buff.length(); pos++) {
			char c = buff.charAt(pos);
			if (Character.isUpperCase(c)) {
				pos = AbstractView.skipMultipleUpper(buff, pos, c);
			}
		}
		return buff.toString();
	}

	/**
	 * Helper method to work with createColumnName
	 * 
	 * @param buff
	 * @param pos
	 * @param c
	 * @return
	 */
	private static int skipMultipleUpper(StringBuilder buff, int pos, char c) {
		// Worked example for "patientID": at the first capital 'I' this inserts '_' before it and
		// lowercases it, giving "patient_id..." after the run is consumed; the leading character
		// is never touched because the scan in createColumnName starts at index 1.
		buff.insert(pos++, '_');
		buff.setCharAt(pos, Character.toLowerCase(c));
		pos = AbstractView.skipToNextLowerCase(buff, pos);
		return pos;

	}

	/**
	 * Helper method to work with createColumnName
	 * 
	 * @param buff
	 * @param pos
	 * @return
	 */
	private static int skipToNextLowerCase(StringBuilder buff, int pos) {
		// Lowercases every character of an upper-case run until a lower-case one is met, so
		// "HTTPServer" becomes "h_t_t_p_server"? No: only the first capital of a run gets an
		// underscore, so "myHTTPServer" yields "my_httpserver" and the 'S' is swallowed into the
		// run.
		pos++;
		for (; pos < buff.length(); pos++) {
			char c = buff.charAt(pos);
			if (Character.isLowerCase(c)) {
				break;
			}
			buff.setCharAt(pos, Character.toLowerCase(c));
		}
		// we just went past the last upper case, make it pt at that character
		return pos - 1;
	}

	public static String capitalize(String string) {
		if (string != null && !string.isEmpty()) {
			return Character.toUpperCase(string.charAt(0)) + string.substring(1);
		} else {
			return null;
		}
	}

	@Override
	public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
		setCustomLabelList(customLabelList, null);
	}

	protected void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList,
			HashMap<String, HashMap<String, String>> relatedLabelsMap) {
		this.initializeUiFieldMap();
		for (EventLabelDTO customLabelDTO : customLabelList) {
			String fieldName = customLabelDTO.getFieldName();
			// User fields are matched by name in every section regardless of the section named in
			// the label.
			if (customLabelDTO.isUserField()) {

				ArrayList<Object> controls = this.getControlForPromptFields(fieldName);
				for (Object control : controls) {
					this.configureUiControl(control, customLabelDTO);
				}

				continue;
			}
			if (this.isUiSectionFieldMapInitialized()
					&& this.uiSectionFieldMap.containsKey(customLabelDTO.getSectionName())) {
				HashMap<String, Object> sectionFieldList =
						this.uiSectionFieldMap.get(customLabelDTO.getSectionName());

				if (sectionFieldList.containsKey(fieldName)) {
					configureUiControl(sectionFieldList.get(fieldName), customLabelDTO);
					if (relatedLabelsMap != null && relatedLabelsMap.containsKey(fieldName)) {
						this.configureExpandableUiControls(relatedLabelsMap, fieldName,
								customLabelDTO, sectionFieldList);
					}
				}
			}

			if (this.isUiFieldMapInitialized()
					&& this.uiFieldMap.containsKey(customLabelDTO.getFieldName())) {
				configureUiControl(this.uiFieldMap.get(customLabelDTO.getFieldName()), customLabelDTO);
			}

		}
	}

	/**
	 * @param relatedLabelsMap
	 * @param fieldName
	 * @param customLabelDTO
	 * @param sectionFieldList
	 */
	private void configureExpandableUiControls(
			HashMap<String, HashMap<String, String>> relatedLabelsMap, String fieldName,
			EventLabelDTO customLabelDTO, HashMap<String, Object> sectionFieldList) {
		HashMap<String, String> relatedLabelsReplacementMap = relatedLabelsMap.get(fieldName);
		if (relatedLabelsReplacementMap != null) {
			Set<String> replacentKeySet = relatedLabelsReplacementMap.keySet();
			for (String relatedLabel : replacentKeySet) {
				if (sectionFieldList.containsKey(relatedLabel)) {
					String postPend = relatedLabelsReplacementMap.get(relatedLabel);
					if (postPend == null) {
						postPend = "";
					}
					// Each related control gets a copy of the label whose name carries that
					// control's suffix, so the original label is not changed; a null suffix is
					// treated as empty.
					EventLabelDTO eventLabelCloneWithCorrectSuffix = new EventLabelDTO();
					eventLabelCloneWithCorrectSuffix.setFieldName(customLabelDTO.getFieldName());
					eventLabelCloneWithCorrectSuffix.setLabelName(customLabelDTO.getLabelName()
							+ postPend);
					eventLabelCloneWithCorrectSuffix.setOriginalLabel(customLabelDTO
							.getOriginalLabel());
					eventLabelCloneWithCorrectSuffix.setScreenName(customLabelDTO.getScreenName());
					eventLabelCloneWithCorrectSuffix.setSectionName(customLabelDTO.getSectionName());
					this.configureUiControl(sectionFieldList.get(relatedLabel),
							eventLabelCloneWithCorrectSuffix);
				}
			}
		}
	}

	private String getCurrentLabel(Object uiControl) {
		if (uiControl instanceof FormItem) {
			FormItem formItem = (FormItem) uiControl;
			return formItem.getTitle();
		} else if (uiControl instanceof SectionStackSection) {
			SectionStackSection sectionItem = (SectionStackSection) uiControl;
			return sectionItem.getTitle();
		} else if (uiControl instanceof Tab) {
			Tab tabItem = (Tab) uiControl;
			return tabItem.getTitle();
		} else if (uiControl instanceof ListGridField) {
			ListGridField listGridField = (ListGridField) uiControl;
			return listGridField.getTitle();
		} else if (uiControl instanceof HasCustomLabel) {
			HasCustomLabel customControl = (HasCustomLabel) uiControl;
			return customControl.getCustomLabel();
		} else if (uiControl instanceof TextAreaWithCounterPanel) {
			TextAreaWithCounterPanel textcounterField = (TextAreaWithCounterPanel) uiControl;
			return textcounterField.getTitle();
		} else if (uiControl instanceof FacilitySelectForm) {
			FacilitySelectForm facilityForm = (FacilitySelectForm) uiControl;
			return facilityForm.getTitle();
		} else {
			String unsupportedUiElement = "Unsupported UI Element for getCurrentLabel: " + uiControl.toString();
			GwtLogger.debug(unsupportedUiElement);
		}
		// This placeholder is returned for unsupported types.
		return "###########";
	}

	private void configureUiControl(Object uiControl, EventLabelDTO labelDto) {
		if (uiControl != null) {
			setUiElementLabel(uiControl, labelDto.getLabelName());
			// Hiding applies only after the label has been set, and only for controls with a
			// non-null reference.
			if (labelDto.isHidden()) {
				hideUiElement(uiControl, labelDto);
			}
		}
	}

	private void setUiElementLabel(Object uiElement, String labelText) {

		if (uiElement instanceof FormItem) {
			FormItem formItem = (FormItem) uiElement;
			formItem.setTitle(labelText);
			redrawFormItem(formItem);
		} else if (uiElement instanceof SectionStackSection) {
			SectionStackSection sectionItem = (SectionStackSection) uiElement;
			sectionItem.setTitle(labelText);
		} else if (uiElement instanceof Tab) {
			Tab tabItem = (Tab) uiElement;
			tabItem.setTitle(labelText);
		} else if (uiElement instanceof ListGridField) {
			ListGridField listGridField = (ListGridField) uiElement;
			listGridField.setTitle(labelText);
		} else if (uiElement instanceof HasCustomLabel) {
			HasCustomLabel customLabelField = (HasCustomLabel) uiElement;
			customLabelField.setCustomLabel(labelText);

		} else {
			String unsupportedUiElement = "Unsupported UI Element for setUiElementLabel: " + uiElement.toString();
			GwtLogger.debug(unsupportedUiElement);
		}
	}

	private void hideUiElement(Object uiElement, EventLabelDTO event) {
		if (uiElement instanceof Hideable) {
			Hideable control = (Hideable) uiElement;
			control.hide(event);
		} else if (uiElement instanceof FormItem) {
			FormItem formItem = (FormItem) uiElement;
			formItem.hide();
		} else if (uiElement instanceof TextAreaWithCounterPanel) {
			TextAreaWithCounterPanel textcounterField = (TextAreaWithCounterPanel) uiElement;
			textcounterField.hide();
		} else if (uiElement instanceof ListGridField) {
			ListGridField listGridField = (ListGridField) uiElement;
			listGridField.setHidden(true);
		} else {
			String unsupportedUiElement = "Unsupported UI Element for Hiding: " + uiElement.toString();
			GwtLogger.debug(unsupportedUiElement);
		}
	}

	/**
	 * Screens that use fields need to implement this method to tell the AbstractView to initialize
	 * the uiFieldMap HashMap with their fields.
	 */
	protected abstract void initializeUiFieldMap();

	/**
	 * The default is that a view is not read only. Subclasses may override this method.
	 * 
	 * @return
	 */
	@Override
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Returns Y or N based on the state of the checkboxItem.
	 * 
	 * @param checkBoxItem
	 * @return Returns Y if checked, N otherwise
	 */
	public static String getYorN(CheckboxItem checkBoxItem) {
		// A null checkbox value would fail on unboxing here.
		if (checkBoxItem.getValueAsBoolean()) {
			return "Y";
		}
		return "N";
	}

	protected void fillOrSetHeight(Layout layout, int minClientHeight, int minHeight) {
		int clientHeight = com.google.gwt.user.client.Window.getClientHeight();

		// Below the given client height a fixed pixel height is used; otherwise the layout takes
		// 60% of its container.
		if (clientHeight < minClientHeight) {
			layout.setHeight(minHeight);
		} else {
			layout.setHeight("60%");
		}
	}

	/**
	 * Creates a dynamic form with single checkbox item.
	 * 
	 * @param item
	 * @return
	 */
	public static DynamicForm createArea(String automationId, CheckboxItem item) {
		item.setWidth("300");
		DynamicForm form = new DynamicForm();
		form.setID(automationId);
		form.setFields(item);
		form.setNumCols(1);
		form.setBackgroundColor("#EEE");
		form.setPadding(8);
		form.setWidth100();
		form.setAlign(Alignment.LEFT);
		return form;
	}

	public static DynamicForm createPair(String automationId, FormItem item1, FormItem item2) {
		return createPair(automationId, item1, item2, "100%", "100%");
	}

	/**
	 * Creates a dynamic for which contains 2 items which row-wise aligned.
	 * 
	 * @param item1
	 * @param item2
	 * @param col1Width
	 * @param col2Width
	 * @return The created DynamicForm.
	 */
	public static DynamicForm createPair(String automationId, FormItem item1, FormItem item2,
			String col1Width, String col2Width) {
		DynamicForm form = new DynamicForm();
		form.setID(automationId);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setTitleSuffix(null);
		form.setNumCols(2);
		form.setColWidths(col1Width, col2Width);
		form.setWidth100();
		item1.setWidth(col1Width);
		item2.setWidth(col2Width);
		form.setFields(item1, item2);
		return form;
	}

	/**
	 * Creates a vertical pair
	 * 
	 * @param item1
	 * @param item2
	 * @param col1Width
	 * @param col2Width
	 * @return
	 */
	public static DynamicForm createVerticalPair(String automationId, FormItem item1, FormItem item2,
			String col1Width, String col2Width) {
		DynamicForm form = new DynamicForm();
		form.setID(automationId);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setTitleSuffix(null);
		form.setNumCols(1);
		form.setWidth100();
		item1.setWidth(col1Width);
		item2.setWidth(col2Width);
		form.setFields(item1, item2);
		return form;
	}

	/**
	 * Creates a dynamic form containing the 3 input FromItems aligned row-wise. The third element
	 * will span all of the 2 columns.
	 * 
	 * @param item1
	 * @param item2
	 * @param item3
	 * @param col1Width
	 * @param col2Width
	 * @param col3Width
	 * @return The created DynamicForm.
	 */
	public static DynamicForm createGroupOfThree(String automationId, FormItem item1, FormItem item2,
			FormItem item3, String col1Width, String col2Width, String col3Width) {
		DynamicForm form = new DynamicForm();
		form.setID(automationId);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setTitleSuffix(null);
		form.setNumCols(2);
		form.setColWidths(col1Width, col2Width);
		form.setWidth100();
		item1.setWidth(col1Width);
		item2.setWidth(col2Width);
		item3.setWidth(col3Width);
		item3.setColSpan(2);
		form.setFields(item1, item2, item3);
		return form;
	}

	/**
	 * Creates a relative date time group by creating a single form that is formated to behave like
	 * relative date and time item.
	 * 
	 * @param relativeDateItem
	 * @param timeItem
	 * @return
	 */
	public static Canvas createRelativeDateTime(String automationId,
			RelativeDateItem relativeDateItem, TimeItem timeItem) {
		DynamicForm form = new DynamicForm();
		form.setID(automationId);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setTitleSuffix(null);
		form.setNumCols(3);
		form.setColWidths(167, 100, "*");
		form.setAutoWidth();
		form.setFields(relativeDateItem, timeItem, new SpacerItem());
		return form;
	}

	/**
	 * Sets the row and column based on the prefix provided.
	 */
	public String getAutomationID(int rowNum, int colNum) {
		// Example: prefix "grid", row 2, column 3 gives the ID built from "grid_2_3".
		return this.getAutomationID(this.getAutomationIdPrefix() + "_" + rowNum + "_" + colNum);
	}

	public abstract String getAutomationIdPrefix();

	/**
	 * Adds the item to the row at full width.
	 * 
	 * @param row
	 * @param item
	 */
	public static void addToRow(Layout row, Canvas item) {
		item.setWidth100();
		row.addMember(item);
	}

	public static void addToRow(Layout row, String automationId, FormItem formItem) {
		addToRow(row, automationId, formItem, "100%");
	}

	public static void addToRow(Layout row, String automationId, FormItem formItem, String width) {
		DynamicForm form = new DynamicForm();
		form.setID(automationId);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setTitleSuffix(null);
		form.setNumCols(1);
		form.setWidth100();
		formItem.setWidth(width);
		form.setFields(formItem);
		row.addMember(form);
	}

	/**
	 * Sets a Disablable item as disabled.
	 * 
	 * @param field
	 *            The field to disable.
	 * @param disabled
	 *            Disablable status.
	 */
	public static void setDisabled(Object field, boolean disabled) {
		if (field instanceof FormItem) {
			FormItem formItem = (FormItem) field;
			formItem.setDisabled(disabled);
		} else if (field instanceof Disablable) {
			Disablable disablable = (Disablable) field;
			disablable.setDisabled(disabled);
		}
	}

	/**
	 * Labels the given field with the given label. Will handle fields of allowed types only.
	 * 
	 * @param fieldToLabel
	 *            The field to label
	 * @param label
	 *            The label to apply.
	 */
	private void labelField(Object fieldToLabel, String label) {
		if (fieldToLabel != null) {
			if (fieldToLabel instanceof FormItem) {
				FormItem formItem = (FormItem) fieldToLabel;
				this.setCustomLabel(formItem, label);
			} else if (fieldToLabel instanceof HasCustomLabel) {
				HasCustomLabel hasCustomLabel = (HasCustomLabel) fieldToLabel;
				hasCustomLabel.setCustomLabel(label);
			}
		}
	}

	/**
	 * Set the text item to read only style on the web side by disabling it.
	 * 
	 * @param textItem
	 */
	public static void setReadOnlyTextItemStyle(TextItem textItem) {
		textItem.setDisabled(true);
	}

	public static SpacerItem createSpacerItem() {
		SpacerItem spacerItem = new SpacerItem();
		spacerItem.setShowTitle(false);
		spacerItem.setWidth(0);
		return spacerItem;
	}

	@Override
	public Tab createTab(String title, String automationIdPrefix) {
		String adjustedTabTitle = applyTerminology(title);

		return idHelper.createTab(adjustedTabTitle, this, automationIdPrefix);
	}

	@Override
	public Tab createTabWithCustomText(String title, String automationIdPrefix, String iconPath,
			View view) {
		String adjustedTabTitle = applyTerminology(title);
		String label =
				"<table><tr><td align=\"center\" valign=\"center\"><img style=\"width:16px; height:16px;\" src=\""
						+ iconPath
						+ "\"/>&nbsp;</td><td><span style=\"white-space:nowrap; font-size: 12px; font-style: normal; text-decoration: none;\">"
						+ adjustedTabTitle + "</span></td></tr></table>";
		Tab tab = new Tab(label, iconPath);
		tab.setID(getAutomationID(automationIdPrefix));
		tab.setPane(view.getRootCanvas());
		tab.setCanClose(true);
		return tab;
	}

	@Override
	public Tab createTabWithIconAndCloseControl(String title, String automationIdPrefix,
			String iconPath, View view) {
		Tab tab = null;
		// With no icon the plain tab path is used, which also applies terminology and its own
		// automation ID.
		if (iconPath == null) {
			tab = createTab(title, automationIdPrefix);
		} else {
			tab = createBasicTabWithIconAndCloseControl(iconPath, title);
			tab.setID(getAutomationID(automationIdPrefix));
		}

		tab.setPane(view.getRootCanvas());
		return tab;
	}

	@Override
	public Tab createTabWithIcon(String title, String iconPath) {
		String adjustedTabTitle = applyTerminology(title);
		Tab tab = new Tab(adjustedTabTitle, iconPath);
		tab.setCanClose(false);
		return tab;
	}

	public static Tab createBasicTabWithIconAndCloseControl(String iconPath, String title) {
		String adjustedTabTitle = applyTerminology(title);
		Tab tab = new Tab();
		tab.setTitle("<span>" + Canvas.imgHTML(iconPath) + " " + adjustedTabTitle + "</span>");
		tab.setCanClose(true);
		return tab;
	}

	public static void updateTabTitleAndIcon(Tab tab, String iconPath, String title) {
		String label =
				"<table><tr><td align=\"center\" valign=\"center\"><img style=\"width:16px; height:16px;\" src=\""
						+ iconPath
						+ "\"/>&nbsp;</td><td><span style=\"white-space:nowrap; font-size: 12px; font-style: normal; text-decoration: none;\">"
						+ title + "</span></td></tr></table>";

		tab.setTitle(label);
	}

	public void refreshListGrid(final ListGrid listGrid) {
		if (listGrid != null) {
			refreshListGridLater(listGrid);
		}
	}

	/**
	 * Schedule a ListGrid refresh to happen after all currently scheduled operations are complete.
	 * 
	 * @param listGrid
	 */
	private void refreshListGridLater(final ListGrid listGrid) {
		// Deferred so that cache invalidation happens after pending UI work has finished.
		Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {

			@Override
			public void execute() {
				refreshListGridNow(listGrid);
			}
		});
	}

	/**
	 * Update the listGrid explicitly, invalidating the cache.
	 * 
	 * @param listGrid
	 */
	private void refreshListGridNow(final ListGrid listGrid) {
		ResultSet resultSet = listGrid.getResultSet();
		// Grids without a result set are left alone.
		if (resultSet != null) {
			resultSet.invalidateCache();
		}
	}

	@Override
	public void setRequiredFieldsAtClosing(ArrayList<RequiredFieldDTO> dto) {
		HashMap<Object, String> tempMap = new HashMap<Object, String>();

		for (RequiredFieldDTO field : dto) {
			String fieldName = field.getFieldName();
			if (this.isUiSectionFieldMapInitialized()) {
				for (Map.Entry<String, HashMap<String, Object>> sectionEntry : this.uiSectionFieldMap
						.entrySet()) {
					Object control = sectionEntry.getValue().get(fieldName);
					// tempMap records names already taken, so a field name registered in several
					// sections, or both in a section and in the flat map, adds only its first
					// control; entries accumulate across calls because requiredFieldsAtClosing is
					// never cleared here.
					if (control != null && tempMap.get(fieldName) == null) {
						tempMap.put(fieldName, fieldName);
						this.requiredFieldsAtClosing.add(control);
					}
				}
			}

			if (this.isUiFieldMapInitialized()) {
				Object control = this.getUiFieldMap().get(fieldName);
				if (control != null && tempMap.get(fieldName) == null) {
					tempMap.put(fieldName, fieldName);
					this.requiredFieldsAtClosing.add(control);
				}
			}
		}
	}

	/**
	 * Returns the TabSet associated with the view. To be used if the view is contained in a TabSet
	 * 
	 * @return
	 */
	@Override
	public TabSet getTabSet() {
		return null;
	}

	public List<Object> getRequiredFieldsAtClosing() {
		return this.requiredFieldsAtClosing;
	}

	/**
	 * Determines whether a field is hidden.
	 * 
	 * @param fieldName
	 * @param sectionName
	 * @param screen
	 * @return
	 */
	public Boolean isItemHidden(String fieldName, String sectionName, ScreenType screen) {
		return UIStateHelper.isItemHidden(fieldName, sectionName, screen);
	}

	public boolean setCustomColumnNamePrompts(String fieldName, Object uiField) {
		return false;
	}

	public void setColumnNamePrompts() {
		Boolean showColumnNames =
				(Boolean) CacheManager.getInstance().get("ColumnNamePrompts");
		if (showColumnNames == null || !showColumnNames.booleanValue()) {
			return;
		}

		if (this.isUiSectionFieldMapInitialized()) {
			for (Map.Entry<String, HashMap<String, Object>> sectionEntry : this.uiSectionFieldMap
					.entrySet()) {
				HashMap<String, Object> sectionFieldMap = sectionEntry.getValue();
				// An empty or null section map stops the whole pass, including the flat-map pass
				// below, not just that section.
				if (sectionFieldMap == null || sectionFieldMap.isEmpty()) {
					return;
				}

				for (Map.Entry<String, Object> uiObject : sectionFieldMap.entrySet()) {
					Object uiElement = uiObject.getValue();
					if (uiElement == null) {
						continue;
					}

					// A subclass override returning true takes over the prompt for that control
					// and skips the default handling.
					if (setCustomColumnNamePrompts(uiObject.getKey(), uiElement)) {
						continue;
					} else if (uiElement instanceof FormItem) {
						((FormItem) uiElement).setPrompt(uiObject.getKey());
					} else if (uiElement instanceof TextAreaWithCounterPanel) {
						((TextAreaWithCounterPanel) uiElement).setPrompt(uiObject.getKey());
					} else if (uiElement instanceof RichTextEditorWithHyperlinkCanvas) {
						((RichTextEditorWithHyperlinkCanvas) uiElement).setPrompt(uiObject.getKey());
					} else if (uiElement instanceof ProviderSelectForm) {
						((ProviderSelectForm) uiElement).setPrompt(uiObject.getKey());
					} else if (uiElement instanceof FacilitySelectForm) {
						((FacilitySelectForm) uiElement).setPrompt(uiObject.getKey());
					} else if (uiElement instanceof ListGridField) {
						((ListGridField) uiElement).setPrompt(uiObject.getKey());
					}
				}
			}
		}

		if (this.isUiFieldMapInitialized()) {
			for (Map.Entry<String, Object> uiObject : this.uiFieldMap.entrySet()) {
				Object uiElement = uiObject.getValue();
				if (uiElement == null) {
					continue;
				}

				if (setCustomColumnNamePrompts(uiObject.getKey(), uiElement)) {
					continue;
				} else if (uiElement instanceof FormItem && (uiElement instanceof TextItem
						|| uiElement instanceof SelectItem || uiElement instanceof DateItem
						|| uiElement instanceof CheckboxItem)) {
					((FormItem) uiElement).setPrompt(uiObject.getKey());
				} else if (uiElement instanceof TextAreaWithCounterPanel) {
					((TextAreaWithCounterPanel) uiElement).setPrompt(uiObject.getKey());
				} else if (uiElement instanceof ProviderSelectForm) {
					((ProviderSelectForm) uiElement).setPrompt(uiObject.getKey());
				} else if (uiElement instanceof ListGridField) {
					((ListGridField) uiElement).setPrompt(uiObject.getKey());
				}
			}
		}
	}

	public void addManagedItem(Object item) {
		this.getBasePanel().addManagedItem(item);
	}

	/**
	 * Collects the controls registered under the given field name in every section.
	 * 
	 * @param fieldName
	 * @return
	 */
	private ArrayList<Object> getControlForPromptFields(String fieldName) {
		ArrayList<Object> controlsList = new ArrayList<Object>();
		for (Map.Entry<String, HashMap<String, Object>> sectionEntry : this.uiSectionFieldMap
				.entrySet()) {
			Object control = sectionEntry.getValue().get(fieldName);
			if (control != null) {
				controlsList.add(control);
			}
		}
		return controlsList;
	}

	protected void associateFields(String sourceField, String associatedField) {
		// Duplicates are skipped, so each associated field appears once per source field.
		if (this.associatedFields.get(sourceField) != null) {
			ArrayList<String> fieldList = this.associatedFields.get(sourceField);
			if (!fieldList.contains(associatedField)) {
				fieldList.add(associatedField);
				this.associatedFields.put(sourceField, fieldList);
			}
		} else {
			ArrayList<String> fieldList = new ArrayList<String>();
			fieldList.add(associatedField);
			this.associatedFields.put(sourceField, fieldList);
		}
	}
}

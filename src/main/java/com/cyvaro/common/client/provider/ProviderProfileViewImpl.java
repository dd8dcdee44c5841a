package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.Provider1DTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProviderTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RegionTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.FormItemValueFormatter;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * View implementation of the Provider Profile tab of the Provider Component.
 */

public class ProviderProfileViewImpl extends AbstractView<ProviderProfilePresenter> implements 
		ProviderProfileView, HasCommonListGrids {

	private static final String OTHER_CONTACT_INFO_TITLE = "Provider Other Contact Information";

	/** title header for the contact phone list grid */
	private static final String PROVIDER_CONTACT_PHONE_INFO_TITLE = "Provider Phone Information";

	/** title header for the contact address list grid */
	private static final String PROVIDER_CONTACT_ADDRESS_INFO_TITLE = "Provider Address Information";

	private static final String FORM_TITLE_STYLE = "formTitle";

	private static int instanceIndex = 0;

	// the base vertical layout of the page
	private final VLayout _basePanel = new VLayout();

	// edit mode buttons #########################################
	private final IButton _editButton = new IButton("Edit");
	private final IButton _saveButton = new IButton("Save");
	private final IButton _cancelButton = new IButton("Cancel");

	/** indicates if the user has edit access for the provider profile */
	private boolean _allowEditAccessForProviderProfile = false;
	
	/** indicates if the user has access to add contact information for a provider */
	private boolean _allowAddContactForProvider = false;
	
	/** indicates if the user has access to edit contact information for a provider */
	private boolean _allowEditContactForProvider = false;
	
	/** indicates if the user has access to delete contact information for a provider */
	private boolean _allowDeleteContactForProvider = false;
	
	// row 1
	private TextItem _idItem;
	private ComboBoxItem _typeItem;
	private ComboBoxItem _specialtyItem;
	private CheckboxItem _participatingItem;

	// row 2 #####################################################
	private SelectItem	_prefixItem;
	private TextItem	_firstNameItem;
	private TextItem	_lastNameItem;
	private TextItem	_titleItem;

	// row 3 #####################################################
	private DateItem	_birthDateItem;
	private TextItem	_ageItem;
	private TextItem	_ssnItem;
	private SelectItem	_genderItem;
	private ComboBoxItem _preferredCorrespondenceMethodItem;

	// row 4 #####################################################
	private TextItem	_upinItem;
	private TextItem	_deaItem;
	private TextItem	_emailItem;

	// row 5 #####################################################
	private TextItem 	_npiItem;
	private TextItem  	_riskGroupItem;
	private ComboBoxItem  _regionItem;
	private ComboBoxItem	_userProvider1Item;

	// row 6 #####################################################
	private TextItem	_relationsRepItem;
	private TextItem	_userProviderNote1Item;

	// row 7 #####################################################
	private TextAreaWithCounterPanel _commentsItem;

	// list grid layouts #########################################
	private ProviderContactPhoneListGrid _contactPhoneListGrid; // Provider Phone information grid
	private ProviderContactAddressListGrid _contactAddressListGrid; // Provider Address information grid
	private ProviderOtherContactInfoListGrid _otherContactInfoListGrid; // Contact information grid

	// button tool strip
	private ToolStripButton addContactPhoneButton;
	private ToolStripButton addContactAddressButton;
	private ToolStripButton addOtherContactButton;

	// the error message panel of the Provider Profile screen
	private ErrorMessagesPanel	errorMessagePanel;

	// model related ###############################################
	private ProviderDetailsProfileDTO	_profile;

	//
	// note: this need only be instantiated once, and then
	// can be used where needed to populate provider contact address grid StateDS
	//
	private final StateDS _stateDS = new StateDS();

	// instance of the DTO model used to do the populating,
	// represents the "last good" version of values
	private ProviderDetailsDTO _rollbackDTO;
	
	// row 6 #####################################################
	private CheckboxItem _optOutCheckboxItem;  //Opt-out of correspondence

	/**
	 * default constructor
	 */
	public ProviderProfileViewImpl() {
		// The counter is static and shared by every instance, and it is bumped before it is passed
		// on, so the first view built gets 1, the second 2, and so on; no two views in one session
		// receive the same index.
		super(++instanceIndex);
	}

	@Override
	public void setPresenter(ProviderProfilePresenter presenter) {
		super.setPresenter(presenter);
	}

	/**
	 * Order matters here. The rows and grids must exist before populateGridsAndFields touches the
	 * grids, and before initializeUiFieldMap stores references to the field objects. setEditMode
	 * runs last so that every mapped field starts out disabled.
	 */
	@Override
	public void layout() {
		// set up the base layout canvas
		configBasePanel();
		// add row 1
		configureAndAddRow(createRow1());
		// add row 2
		configureAndAddRow(createRow2());
		// add row 3
		configureAndAddRow(createRow3());
		// add row 4
		configureAndAddRow(createRow4());
		// add row 5
		configureAndAddRow(createRow5());
		// add row 6
		configureAndAddRow(createRow6());
		// add row 7
		configureAndAddRow(createRow7());
		// The button row is added only for users with edit access. The three buttons are still
		// created as fields either way, and setEditModeControls toggles their visibility even when
		// they were never added.
		if (isAllowEditAccessForProviderProfile()) {
			// add button row
			configureAndAddRow(createButtonRow());
		}
		// create ProviderContactPhoneListGrid
		configureAndAddListGridLayout(createProviderContactPhoneListGridLayout());
		// create ProviderContactAddressListGrid
		configureAndAddListGridLayout(createProviderContactAddressListGridLayout());
		// create contact information list grid
		configureAndAddListGridLayout(createOtherContactListGridLayout());
		// This needs all three list grids to be non-null, so it must stay after the three
		// configureAndAddListGridLayout calls.
		populateGridsAndFields();
		
		fixAddContactNotVisibleBug();

		// initialize fields
		initializeUiFieldMap();

		applyTerminologyToAllFields();

		setEditMode(false);
	}

	/**
	 * A helper method to configures/adds the layout used in list grids
	 *
	 */
	private void configureAndAddListGridLayout(Layout listGridLayout) {
		// The margin is reset to 0 after the shared row setup sets it to 17, so the title bar sits
		// directly on the grid.
		configureAndAddRowForListGrid(listGridLayout);
		listGridLayout.setMembersMargin(0);
	}


	/**
	 * This method fixes list grid bug. This bug was seen in Edit Mode.
	 * This method works around the bug by adding a dummy layout with spacers
	 */
	private void fixAddContactNotVisibleBug() {

		HLayout row = new HLayout();

		// The empty 40-pixel row adds space below the last grid. In edit mode, without it, the add
		// contact row was not visible.
		Canvas spacer = new Canvas();
		spacer.setHeight(40);
		spacer.setWidth("*");
		row.addMember(spacer);

		// add row
		configureAndAddRow(row);
	}

	/**
	 * Creates the Contact Information List grid Layout
	 *
	 * @return Layout
	 */
	private Layout createOtherContactListGridLayout() {
		// Each grid gets its own data source backed by the shared provider/facility business
		// service and this presenter.
		ProviderOtherContactDS dataSource = new ProviderOtherContactDS(BusinessServiceFactory.getProvFacBusinessService(), 
				presenter);

		_otherContactInfoListGrid = new ProviderOtherContactInfoListGrid(
				getAutomationID(ControlType.OTHER_CONTACT_LIST_GRID),
				dataSource,
				getAllowAddContactForProvider(),
				getAllowEditContactForProvider(),
				getAllowDeleteContactForProvider(),
				this);

		_otherContactInfoListGrid.setHeight(250);
		_otherContactInfoListGrid.setWidth100();

		HLayout titleBar = createOtherContactButton();
		// create a "title bar" with layout members
		return createListGridLayout(_otherContactInfoListGrid, titleBar);
	}

	/**
	 * A helper method to create the contact info list grid layout
	 *
	 * @param listGrid ListGrid
	 * @param titleBar HLayout
	 * @return Layout
	 */
	private Layout createListGridLayout(ListGrid listGrid, HLayout titleBar) {
		VStack layout = new VStack();

		// Members of the grid stack are never made narrower than 400 pixels.
		layout.setMinMemberSize(400);

		layout.setMembers(titleBar, listGrid);

		return layout;
	}

	/**
	 * Creates the contact information header with the contact information
	 * "title bar" and contact info "add" button on the right hand side.
	 */
	private HLayout createOtherContactButton() {
		HLayout titleBar = new HLayout();
		titleBar.setWidth100();
		titleBar.setAutoHeight();

		Canvas title = new Canvas();
		title.setContents(OTHER_CONTACT_INFO_TITLE);
		title.setStyleName(FORM_TITLE_STYLE);
		// The three title bars use the same height and bottom alignment so that their text lines
		// up with the add buttons.
		title.setHeight(12);  // just makes the text look thinner
		title.setWidth("*");
		title.setLayoutAlign(VerticalAlignment.BOTTOM);  // so text lines up with button
		// The id is built from the title with its spaces removed, for example
		// "ProviderOtherContactInformation". Changing the title text therefore changes the id.
		title.setID(getAutomationID(OTHER_CONTACT_INFO_TITLE.replaceAll(" ", "")));

		// Without add access, the add button field stays null. The setDisabledAdd...Button methods
		// rely on that.
		if (getAllowAddContactForProvider()) {

			ClickHandler addContactClickHandler = new ClickHandler() {
				public void onClick(ClickEvent event) {
					// add another contact to the contact info
					_otherContactInfoListGrid.addContact(presenter.getProviderId());
				}};

				String addIconPath = "icons/16/add.png" ;
				addOtherContactButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
				addOtherContactButton.setID(getAutomationID(ControlType.ADD_CONTACT_OTHER_BUTTON));
				addOtherContactButton.addClickHandler(addContactClickHandler);

				titleBar.setMembers(title, addOtherContactButton);
		} else {
			titleBar.setMembers(title);
		}

		return titleBar;
	}

	/**
	 * Configures the base panel and adds the error message panel to it
	 *
	 */
	private void configBasePanel() {
		// See fillOrSetHeight in the base view. The panel is given 768 and 400 as its sizing
		// values there.
		fillOrSetHeight(_basePanel, 768, 400);
		_basePanel.setWidth100();
		_basePanel.setMembersMargin(2);

		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.ERROR_MESSAGE_PANEL),
				getAutomationID(ControlType.ERROR));

		_basePanel.addMember(errorMessagePanel);
	}

	private void configureAndAddRowForListGrid(Layout row) {
		if (row == null)
			return;

		row.setWidth100();
		// default height should be enough to make the grid the correct height
		// because it's the largest member
		row.setDefaultHeight(500);
		row.setMembersMargin(17);
		_basePanel.addMember(row);
	}

	/**
	 * Configures a row layout and adds it to the base panel
	 *
	 * @param row a GWT ha.layout.Layout (or subclass)
	 * to be added to the basePanel
	 */
	private void configureAndAddRow(Layout row) {
		if (row == null)
			return;

		row.setWidth100();
		row.setAutoHeight();
		row.setMembersMargin(17);
		_basePanel.addMember(row);
	}

	@Override
	public Widget asWidget() {
		return _basePanel;
	}

	@Override
	public String getAutomationID() {
		return getAutomationID("providerProfile");
	}

    @Override
    public Canvas getRootCanvas() {
        return _basePanel;
    }

	@Override
	public void setEditMode(boolean enableEdits) {

		// The map is filled only once, so calling this on every mode switch costs nothing after
		// the first call. It guarantees the map is ready even if setEditMode is reached before
		// layout has finished.
		initializeUiFieldMap();
		@SuppressWarnings("unchecked")
		HashMap<String,Object> uiFieldMap = getUiFieldMap();

		if (enableEdits) {
			ArrayList<ProtectedFieldDTO> protectedFields = getPresenter().getProtectedFieldList();

			ArrayList<String> protectedNames = new ArrayList<String>();
			// Age is always read-only in edit mode, whatever the protected field list says,
			// because it is derived from the birth date in setBirthDateAndAge.
			protectedNames.add(ControlType.AGE.getColumnName());

			for (ProtectedFieldDTO field : protectedFields) {
				protectedNames.add(field.getFieldName());

				// associatedFields maps a protected field name to other UI field names that must
				// be locked along with it. A name with no entry locks only itself.
				if (associatedFields.get(field.getFieldName()) != null) {
					for (String fieldName : associatedFields.get(field.getFieldName())) {
						protectedNames.add(fieldName);
					}
				}
			}

			// need to add the Provider Profile protected field for risk group (LOOKUP_PROVIDER_RISKGROUP)
			// from list
			ArrayList<ProtectedFieldDTO> providerRiskGroupProtectedFields = getPresenter()
					.getProviderRiskGroupProtectedFieldList();
			// Only the risk group entry of this second list is honoured. Any other field names it
			// carries are ignored here.
			for (ProtectedFieldDTO field : providerRiskGroupProtectedFields) {
				if (ControlType.RISK_GROUP.getColumnName().equals(field.getFieldName())) {
					protectedNames.add(field.getFieldName());

					if (associatedFields.get(field.getFieldName()) != null) {
						for (String fieldName : associatedFields.get(field.getFieldName())) {
							protectedNames.add(fieldName);
						}
					}
				}
			}

			//Loop through the uifield hashmap and if the field is a protected field,
			// disable it otherwise enable
			for (String fieldKey : uiFieldMap.keySet()) {

				// Names that appear more than once in protectedNames do no harm, because only
				// membership is tested. A protected name with no matching key in the UI field map
				// has no effect.
				if (protectedNames.contains(fieldKey)) {
					setDisabled(uiFieldMap.get(fieldKey), true);
					if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
						setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), true);
					}
				} else {
					setDisabled(uiFieldMap.get(fieldKey), false);
					if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
						setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), false);
					}
				}
			}
		} else {
			// In view mode every mapped field is disabled, with no regard to protection.
			turnEverythingOff();
		}
		setEditModeControls(enableEdits);
	}

	/**
	 * A helper method to set the empty state flag of select item
	 *
	 * @param si SelectItem
	 * @param empty Boolean
	 */
	private void setSelectItemEmptyState(SelectItem si, Boolean empty) {
		// The parameter is a boxed Boolean, so passing null would throw on unboxing. All current
		// callers pass literals.
		if (empty) {
			// A disabled select shows blank with no hint rather than a "Select..." prompt.
			// Enabling it brings the prompt back.
			si.setEmptyDisplayValue("");
			si.setShowHint(false);
		} else {
			si.setEmptyDisplayValue("Select...");
			si.setShowHint(true);
		}
	}

	/**
	 * A helper method to turn off all the In-Line editable fields for Edit mode
	 *
	 */
	private void turnEverythingOff() {

		@SuppressWarnings("unchecked")
		HashMap<String, Object> uiFieldMap = getUiFieldMap();

		for(String fieldKey : uiFieldMap.keySet())
		{
			Object field = uiFieldMap.get(fieldKey);

			setDisabled(field, true);
			if (uiFieldMap.get(fieldKey) instanceof SelectItem) {
				setSelectItemEmptyState((SelectItem) uiFieldMap.get(fieldKey), true);
			}
		}
	}

	/**
	 * A helper method to set the Edit Mode Controls
	 *
	 * @param enableEdits boolean
	 */
	private void setEditModeControls(Boolean enableEdits) {

		if (enableEdits) {
			_editButton.setVisible(false);
			_saveButton.setVisible(true);
			_cancelButton.setVisible(true);
		} else {
			_editButton.setVisible(true);
			_saveButton.setVisible(false);
			_cancelButton.setVisible(false);
		}
	}

	@Override
	protected void initializeUiFieldMap() {

		// The keys are the ControlType column names. setEditMode compares these same strings
		// against protected field names, so a key must match the name the server sends for that
		// field.
		if (!isUiFieldMapInitialized()) {

			addUiFieldToMap(ControlType.PROVIDER_ID.getColumnName(), _idItem);
			addUiFieldToMap(ControlType.PROVIDER_TYPE.getColumnName(), _typeItem);
			addUiFieldToMap(ControlType.SPECIALTY.getColumnName(), _specialtyItem);
			addUiFieldToMap(ControlType.PARTICIPATING.getColumnName(), _participatingItem);

			addUiFieldToMap(ControlType.PREFIX.getColumnName(), _prefixItem);
			addUiFieldToMap(ControlType.FIRST_NAME.getColumnName(), _firstNameItem);
			addUiFieldToMap(ControlType.LAST_NAME.getColumnName(), _lastNameItem);
			addUiFieldToMap(ControlType.TITLE.getColumnName(), _titleItem);

			addUiFieldToMap(ControlType.BIRTH_DATE.getColumnName(), _birthDateItem);
			addUiFieldToMap(ControlType.AGE.getColumnName(), _ageItem);
			addUiFieldToMap(ControlType.SSN.getColumnName(), _ssnItem);
			addUiFieldToMap(ControlType.GENDER.getColumnName(), _genderItem);
			addUiFieldToMap(ControlType.PREFERRED_CORRESPONDENCE_METHOD.getColumnName(), _preferredCorrespondenceMethodItem);

			addUiFieldToMap(ControlType.UPIN.getColumnName(), _upinItem);
			addUiFieldToMap(ControlType.DEA.getColumnName(), _deaItem);
			addUiFieldToMap(ControlType.EMAIL.getColumnName(), _emailItem);

			addUiFieldToMap(ControlType.NPI_NO.getColumnName(), _npiItem);
			addUiFieldToMap(ControlType.RISK_GROUP.getColumnName(), _riskGroupItem);
			addUiFieldToMap(ControlType.REGION.getColumnName(), _regionItem);
			addUiFieldToMap(ControlType.USER_PROVIDER_1.getColumnName(), _userProvider1Item);

			addUiFieldToMap(ControlType.RELATIONS_REP.getColumnName(), _relationsRepItem);
			addUiFieldToMap(ControlType.USER_PROVIDER_NOTE1.getColumnName(), _userProviderNote1Item);
			// The opt-out checkbox is built in row 6, so it must already exist when this map is
			// filled.
			addUiFieldToMap(ControlType.OPT_OUT.getColumnName(), _optOutCheckboxItem);
			addUiFieldToMap(ControlType.COMMENTS.getColumnName(), _commentsItem);
		}
	}

	/**
	 * Configures and populates the row 1 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the first row of this screen
	 */
	private Layout createRow1() {
		// create the fields
		_idItem = new TextItem(getAutomationID(ControlType.PROVIDER_ID), "Provider ID");
		_typeItem = buildProviderType();
		_specialtyItem = buildSpecialty();
		_participatingItem = new CheckboxItem(getAutomationID(ControlType.PARTICIPATING), "Participating Provider");

		_typeItem.setSelectOnFocus(true);
		_specialtyItem.setSelectOnFocus(true);

		// create a layout object for row1
		HLayout layout = new HLayout();

		// organize contents using a common method.
		int row = 1;
		int col = 0;

		addToRow(layout, getAutomationID(row, ++col), _idItem);
		addToRow(layout, createPair(getAutomationID(row, ++col), _typeItem, _specialtyItem));
		addToRow(layout, createArea(getAutomationID(row, ++col),  _participatingItem));

		return layout;
	}

	/**
	 * Builder to create combo box for provider type
	 *
	 * @return
	 */
	private ComboBoxItem buildProviderType() {

		LinkedHashMap<String, String> specialValues = null;
		// Before a profile and a model are loaded, no special values are set. The options data
		// source still reads the profile lazily, so the profile must be present by the time
		// options are fetched.
		if (getPresenter().getProfile() != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getProviderTypeList(),
					getPresenter().getModel().getProviderType());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.PROVIDER_TYPE)).setTitle("Provider Type")
				.allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

						// This reads the profile when the options are requested, not when the item
						// is built. A null profile or list at that point would throw.
						for (ProviderTypeDTO lookup : getPresenter().getProfile().getProviderTypeList()) {
							// The option value is the lookup id as a string, and that is the value
							// populateFromModel and populateToModel exchange with the DTO.
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
									lookup.getActiveCode()));
						}

						return options;
					}
				}).build();
	}

	/**
	 * Builder to create combo box for specialty
	 *
	 * @return
	 */
	private ComboBoxItem buildSpecialty() {

		LinkedHashMap<String, String> specialValues = null;
		if (getPresenter().getProfile() != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getProviderSpecialityList(),
					getPresenter().getModel().getProviderSpecialty());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.SPECIALTY)).setTitle("Specialty")
				.allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

						for (SpecialtyDTO lookup : getPresenter().getProfile().getProviderSpecialityList()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
									lookup.getActiveCode()));
						}

						return options;
					}
				}).build();
	}

	/**
	 * Configures and populates the row 2 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the second row of this screen
	 */
	private Layout createRow2() {
		// create the fields
		_prefixItem = new SelectItem(getAutomationID(ControlType.PREFIX), "Prefix");
		_firstNameItem = new TextItem(getAutomationID(ControlType.FIRST_NAME), "First Name");
		_firstNameItem.setLength(30);
		_lastNameItem = new TextItem(getAutomationID(ControlType.LAST_NAME), "Last Name");
		_lastNameItem.setLength(60);
		_titleItem = new TextItem(getAutomationID(ControlType.TITLE), "Title");
		_titleItem.setLength(15);

		_prefixItem.setSelectOnFocus(true);
		_prefixItem.setAttribute("openOnDownArrow", true);
		// create a layout object for row2
		HLayout layout = new HLayout();

		// organize contents using a common method.
		int row = 2;
		int col = 0;

		// The prefix column is fixed at 90 pixels and the first name takes the rest of the pair's
		// width.
		addToRow(layout, createPair(getAutomationID(row, ++col), _prefixItem, _firstNameItem, "90", "100%"));
		addToRow(layout, getAutomationID(row, ++col), _lastNameItem);
		addToRow(layout, getAutomationID(row, ++col), _titleItem);

		return layout;
	}

	/**
	 * Configures and populates the row 3 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the third row of this screen
	 */
	private Layout createRow3() {
		// create the field
		_birthDateItem = new DateItem(getAutomationID(ControlType.BIRTH_DATE), "Birth Date");

		UIFormatter.configureDateItem(_birthDateItem);

		_ageItem = new TextItem(getAutomationID(ControlType.AGE), "Age");

		_ssnItem = new TextItem(getAutomationID(ControlType.SSN), "SSN");
		// configure the SSN field
		configureSSN();

		_genderItem = new SelectItem(getAutomationID(ControlType.GENDER), "Gender");
		_preferredCorrespondenceMethodItem = buildCorrespondenceMethod();

		_genderItem.setSelectOnFocus(true);
		_genderItem.setAttribute("openOnDownArrow", true);
		_preferredCorrespondenceMethodItem.setSelectOnFocus(true);

		// create a layout object for row3
		HLayout layout = new HLayout();

		// organize contents using a common method.
		int row = 3;
		int col = 0;

		addToRow(layout, createPair(getAutomationID(row, ++col), _birthDateItem, _ageItem));
		addToRow(layout, createPair(getAutomationID(row, ++col), _ssnItem, _genderItem));
		addToRow(layout, getAutomationID(row, ++col), _preferredCorrespondenceMethodItem);

		return layout;
	}

	/**
	 * Builder to create combo box for provider Correspondence Method
	 *
	 * @return
	 */
	private ComboBoxItem buildCorrespondenceMethod() {

		LinkedHashMap<String, String> specialValues = null;
		if (getPresenter().getProfile() != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getCorrespondenceMethod(),
					getPresenter().getModel().getCorrespondenceMethod());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.PREFERRED_CORRESPONDENCE_METHOD))
				.setTitle("Preferred Correspondence Method").allowEmptySelect().setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

						for (CorrespondenceMethodDTO lookup : getPresenter().getProfile().getCorrespondenceMethod()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
									lookup.getActiveCode()));
						}
						return options;
					}
				}).build();
	}
	/**
	 * The SSN field needs to be masked and formatted for display.
	 */
	protected void configureSSN() {

		// With this mask, a stored nine-digit value such as 123456789 is edited as 123-45-6789.
		_ssnItem.setMask("###-##-####");
		// The item passes itself as its editor type, so the mask applies while it is being edited.
		_ssnItem.setEditorType(_ssnItem);

		FormItemValueFormatter ssnFormatter = new FormItemValueFormatter() {

			@Override
			public String formatValue(Object value, Record record, DynamicForm form, FormItem item) {
				// The value is cast to String, so this formatter expects a string or null value in
				// the field.
				return FormattingHelper.displaySSNFormat((String) value);
			}
		};

		_ssnItem.setEditorValueFormatter(ssnFormatter);
	}

	/**
	 * Configures and populates the row 4 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the fourth row of this screen
	 */
	private Layout createRow4() {
		//create the fields
		_upinItem = new TextItem(getAutomationID(ControlType.UPIN), "UPIN #");
		_upinItem.setLength(10);
		_deaItem = new TextItem(getAutomationID(ControlType.DEA), "DEA #");
		_deaItem.setLength(20);
		_emailItem = new TextItem(getAutomationID(ControlType.EMAIL), "Email");
		_emailItem.setLength(80);

		//create a layout object for row4
		HLayout layout = new HLayout();

		// organize contents using a common method.
		int row = 4;
		int col = 0;

		addToRow(layout, getAutomationID(row, ++col), _upinItem);
		addToRow(layout, getAutomationID(row, ++col), _deaItem);
		addToRow(layout, getAutomationID(row, ++col), _emailItem);

		return layout;
	}

	/**
	 * Configures and populates the row 5 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the fifth row of this screen
	 */
	private Layout createRow5() {
		//create the fields
		_npiItem = new TextItem(getAutomationID(ControlType.NPI_NO), "NPI #");
		_npiItem.setLength(20);
		_riskGroupItem = new TextItem(getAutomationID(ControlType.RISK_GROUP), "Risk Group");
		_regionItem = buildRegion();
		_userProvider1Item = buildUserProvider1();

		_regionItem.setSelectOnFocus(true);
		_userProvider1Item.setSelectOnFocus(true);

		// create a layout object for row5
		HLayout layout = new HLayout();

		// organize contents using a common method.
		int row = 5;
		int col = 0;

		addToRow(layout, getAutomationID(row, ++col), _npiItem);
		addToRow(layout, getAutomationID(row, ++col), _riskGroupItem);
		addToRow(layout, createPair(getAutomationID(row, ++col), _regionItem, _userProvider1Item));

		return layout;
	}

	/**
	 * Builder to create combo box for Region type
	 *
	 * @return
	 */
	private ComboBoxItem buildRegion() {

		LinkedHashMap<String, String> specialValues = null;
		if (getPresenter().getProfile() != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getProviderRegions(),
					getPresenter().getModel().getProviderRegion());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.REGION)).setTitle("Region")
				.allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

						for (RegionTypeDTO lookup : getPresenter().getProfile().getProviderRegions()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
									lookup.getActiveCode()));
						}

						return options;
					}
				}).build();
	}

	/**
	 * Builder to create combo box for UserProvider1
	 *
	 * @return
	 */
	private ComboBoxItem buildUserProvider1() {

		LinkedHashMap<String, String> specialValues = null;
		if (getPresenter().getProfile() != null && getPresenter().getModel() != null) {
			specialValues = FormUtil.buildSpecialValuesSection(getPresenter().getProfile().getUserProvider1(),
					getPresenter().getModel().getUserProvider1());
		}

		return new ComboBoxItemBuilder().setId(getAutomationID(ControlType.USER_PROVIDER_1)).setTitle("UserProvider1")
				.allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource() {

					@Override
					protected ArrayList<ListGridRecord> getOptions() {
						ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();

						for (Provider1DTO lookup : getPresenter().getProfile().getUserProvider1()) {
							options.add(buildOption(lookup.getId().toString(), lookup.getDescription(),
									lookup.getActiveCode()));
						}

						return options;
					}
				}).build();
	}

	/**
	 * Configures and populates the row 6 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the sixth row of this screen
	 */
	private Layout createRow6() {
		//create the fields
		_relationsRepItem = new TextItem(getAutomationID(ControlType.RELATIONS_REP), "Relations Rep");
		_relationsRepItem.setLength(40);
		_userProviderNote1Item = new TextItem(getAutomationID(ControlType.USER_PROVIDER_NOTE1), "User Provider Note1");
		_userProviderNote1Item.setLength(30);
		//Opt-out of correspondence flag  -- Provider
		_optOutCheckboxItem = new CheckboxItem(getAutomationID(ControlType.OPT_OUT), "Opt Out from Receiving Correspondence");

		//flyweight item
		Canvas spacer = new Canvas();

		//create a layout object for row6
		HLayout layout = new HLayout();

		//organize contents using a common method.
		int row = 6;
		int col = 0;

		addToRow(layout, getAutomationID(row, ++col), _relationsRepItem);
		addToRow(layout, getAutomationID(row, ++col), _userProviderNote1Item);
		//Opt-out of correspondence flag  -- Provider
		addToRow(layout, getAutomationID(row, ++col), _optOutCheckboxItem);
		//add flyweight item or else it doesn't line up
		addToRow(layout, spacer);

		return layout;
	}

	/**
	 * Configures and populates the row 7 layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the seventh row of this screen
	 */
	private Layout createRow7() {
		//create the fields
		_commentsItem = new TextAreaWithCounterPanel(getAutomationID(ControlType.COMMENTS),
				TerminologyHelper.adjustForTerminology("Provider Comments"), 254);

		//create a layout object for row7
		HLayout layout = new HLayout();

		//organize contents using a common method.
		addToRow(layout, _commentsItem);

		return layout;
	}

	/**
	 * Configures and populates the button row fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 *  the buttons
	 */
	private Layout createButtonRow() {

		_editButton.setID(getAutomationID(ControlType.EDIT_BUTTON.getName()));
		_saveButton.setID(getAutomationID(ControlType.SAVE_BUTTON.getName()));
		_cancelButton.setID(getAutomationID(ControlType.CANCEL_BUTTON.getName()));

		HLayout layout = new HLayout();
		layout.setWidth(50);
		layout.setAutoHeight();
		layout.setMargin(10);
		layout.setMembersMargin(17);
		layout.addMember(_editButton);
		layout.addMember(_saveButton);
		layout.addMember(_cancelButton);
		return layout;
	}

	/**
	 * Configures and populates the combined Contact Phone
	 * list plus the Contact phone title bar layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the Contact Info fields
	 */
	private Layout createProviderContactPhoneListGridLayout() {
		//build datasources
		ProviderContactPhoneDS dataSource = new ProviderContactPhoneDS(BusinessServiceFactory.getProvFacBusinessService(),
				presenter);

		_contactPhoneListGrid = new ProviderContactPhoneListGrid(
				getAutomationID(ControlType.CONTACT_PHONE_LIST_GRID),
				dataSource,
				// set true if user has access to edit phone details
				getAllowEditContactForProvider(),
				// set true if user has access to delete phone details
				getAllowDeleteContactForProvider(),
				this);

		_contactPhoneListGrid.setHeight(200);
		_contactPhoneListGrid.setWidth100();

		// A phone column is editable unless its column name appears in the protected phone field
		// list.
		ArrayList<ProtectedFieldDTO> providerPhoneProtectedFields = getPresenter().getProviderPhoneProtectedFieldList();
		// create a list of field names
		ArrayList<String> protectedNames = new ArrayList<String>();
		// test each protected field in the list
		for(ProtectedFieldDTO dto : providerPhoneProtectedFields){
			protectedNames.add(dto.getFieldName());
		}

		//can the user edit the Phone Number value in the grid
		_contactPhoneListGrid.setCanEditPhoneNumber(!protectedNames.contains(
				ControlType.CONTACT_PHONE_LIST_GRID_PHONE.getColumnName()));
		//can the user edit the Phone Type picklists in the grid
		_contactPhoneListGrid.setCanEditPhoneType(!protectedNames.contains(
				ControlType.CONTACT_PHONE_LIST_GRID_PHONE_TYPE.getColumnName()));
		//can the user edit the Phone Comment value in the grid
		_contactPhoneListGrid.setCanEditPhoneComments(!protectedNames.contains(
				ControlType.CONTACT_PHONE_LIST_GRID_PHONE_COMMENT.getColumnName()));
		//can the user edit the Phone Primary flag in the grid
		_contactPhoneListGrid.setCanEditPrimary(!protectedNames.contains(
				ControlType.CONTACT_PHONE_LIST_GRID_PRIMARY_PHONE.getColumnName()));

		HLayout titleBar = createProviderContactPhoneButton();
		//create a "title bar" with layout members
		return createListGridLayout(_contactPhoneListGrid, titleBar);
	}

	/**
	 * Configures and populates the combined Contact Address
	 * list plus the Contact Address title bar layout fields
	 *
	 * @return a GWT ha.layout.Layout for displaying
	 * the Contact Info fields
	 */
	private Layout createProviderContactAddressListGridLayout() {
		//build datasources
		ProviderContactAddressDS dataSource = new ProviderContactAddressDS(BusinessServiceFactory.getProvFacBusinessService(),
				presenter);

		_contactAddressListGrid = new ProviderContactAddressListGrid(
				getAutomationID(ControlType.CONTACT_ADDRESS_LIST_GRID),
				dataSource,
				_stateDS,
				// set true if user has access to edit address details
				getAllowEditContactForProvider(),
				// set true if user has access to delete address details
				getAllowDeleteContactForProvider(),
				this);

		_contactAddressListGrid.setHeight(200);
		_contactAddressListGrid.setWidth100();

		// Address columns follow the same rule: whatever is named in the protected address field
		// list stays read-only in the grid.
		ArrayList<ProtectedFieldDTO> providerAddressProtectedFields = getPresenter().getProviderAddressProtectedFieldList();
		// create a list of field names
		ArrayList<String> protectedNames = new ArrayList<String>();
		// test each protected field in the list
		for(ProtectedFieldDTO dto : providerAddressProtectedFields){
			protectedNames.add(dto.getFieldName());
		}

		_contactAddressListGrid.setCanEditAddress1(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS1.getColumnName()));
		_contactAddressListGrid.setCanEditAddress2(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS2.getColumnName()));
		_contactAddressListGrid.setCanEditCity(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_CITY.getColumnName()));
		_contactAddressListGrid.setCanEditState(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_STATE.getColumnName()));
		_contactAddressListGrid.setCanEditZip(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_ZIP.getColumnName()));
		_contactAddressListGrid.setCanEditCounty(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_COUNTY.getColumnName()));
		_contactAddressListGrid.setCanEditComment(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_COMMENT.getColumnName()));
		_contactAddressListGrid.setCanEditAddressType(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_ADDRESS_TYPE.getColumnName()));
		//can the user edit the Address Primary flag in the grid
		_contactAddressListGrid.setCanEditPrimary(!protectedNames.contains(
				ControlType.CONTACT_ADDRESS_LIST_GRID_PRIMARY_ADDR.getColumnName()));


		// The address grid receives the presenter's custom labels as they are when layout runs.
		ArrayList<EventLabelDTO> customListForProvider = getPresenter().getCustomLabelList();
		_contactAddressListGrid.setCustomLabels(customListForProvider);

		HLayout titleBar = createProviderContactAddressButton();
		//create a "title bar" with layout members
		return createListGridLayout(_contactAddressListGrid, titleBar);
	}

	/**
	 * Creates the provider address header with the title and
	 * add address button on the right hand side
	 */
	private HLayout createProviderContactAddressButton() {
		HLayout titleBar = new HLayout();
		titleBar.setWidth100();
		titleBar.setAutoHeight();

		Canvas title = new Canvas();
		title.setContents(PROVIDER_CONTACT_ADDRESS_INFO_TITLE);
		title.setStyleName(FORM_TITLE_STYLE);
		title.setHeight(12);  // just makes the text look thinner
		title.setWidth("*");
		title.setLayoutAlign(VerticalAlignment.BOTTOM);  // so text lines up with button
		title.setID(getAutomationID(PROVIDER_CONTACT_ADDRESS_INFO_TITLE.replaceAll(" ", "")));

		if (getAllowAddContactForProvider()) {

			ClickHandler addContactClickHandler = new ClickHandler() {
				public void onClick(ClickEvent event) {
					// add another address to the contact info
					_contactAddressListGrid.addContact(getPresenter().getProviderId());
				}};

				String addIconPath = "icons/16/add.png" ;
				addContactAddressButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
				addContactAddressButton.setID(getAutomationID(ControlType.ADD_CONTACT_ADDRESS_BUTTON));
				addContactAddressButton.addClickHandler(addContactClickHandler);

				titleBar.setMembers(title, addContactAddressButton);
		} else {
			titleBar.setMembers(title);
		}

		return titleBar;
	}

	/**
	 * Creates the provider phone header with the title and
	 * add phone button on the right hand side
	 */
	private HLayout createProviderContactPhoneButton() {
		HLayout titleBar = new HLayout();
		titleBar.setWidth100();
		titleBar.setAutoHeight();

		Canvas title = new Canvas();
		title.setContents(PROVIDER_CONTACT_PHONE_INFO_TITLE);
		title.setStyleName(FORM_TITLE_STYLE);
		title.setHeight(12);  // just makes the text look thinner
		title.setWidth("*");
		title.setLayoutAlign(VerticalAlignment.BOTTOM);  // so text lines up with button
		title.setID(getAutomationID(PROVIDER_CONTACT_PHONE_INFO_TITLE.replaceAll(" ", "")));

		if (getAllowAddContactForProvider()) {

			ClickHandler addContactPhoneClickHandler = new ClickHandler() {
				public void onClick(ClickEvent event) {
					// add another phone to the contact info
					_contactPhoneListGrid.addContact(getPresenter().getProviderId());
				}};

				String addIconPath = "icons/16/add.png" ;
				addContactPhoneButton = new ToolStripButton(Constants.ADD_TOOLTIP, addIconPath);
				addContactPhoneButton.setID(getAutomationID(ControlType.ADD_CONTACT_PHONE_BUTTON));
				addContactPhoneButton.addClickHandler(addContactPhoneClickHandler);

				titleBar.setMembers(title, addContactPhoneButton);
		} else {
			titleBar.setMembers(title);
		}

		return titleBar;
	}

	/**
	 * A helper method to convert the provided enum to
	 * an ID
	 *
	 * @param control
	 * @return
	 */
	private String getAutomationID(ControlType control) {
		return getAutomationID(control.getName());
	}

	/**
	 * Copies data from the DTO to the input fields.
	 * @param dto the working data used to populate
	 * 	this tab's fields. read only
	 */
	@Override
	public void populateFromModel(ProviderDetailsDTO dto) {
		_idItem.setValue(dto.getProviderId());
		_typeItem.setValue(dto.getProviderType());
		_specialtyItem.setValue(dto.getProviderSpecialty());
		// Any case of "Y" counts as participating. A null value or any other text leaves the box
		// unchecked.
		_participatingItem.setValue(dto.getParticiptingProvider() != null
				&& dto.getParticiptingProvider().equalsIgnoreCase("Y"));
		_prefixItem.setValue(dto.getProviderSalutation());
		_firstNameItem.setValue(dto.getProviderFirstName());
		_lastNameItem.setValue(dto.getProviderLastName());
		_titleItem.setValue(dto.getProviderTitle());
		_ssnItem.setValue(dto.getProviderSSN());
		_genderItem.setValue(dto.getProviderGender());
		_preferredCorrespondenceMethodItem.setValue(dto.getCorrespondenceMethod());
		_upinItem.setValue(dto.getProviderUPIN());
		_deaItem.setValue(dto.getProviderDEA());
		_emailItem.setValue(dto.getProviderEMail());
		_npiItem.setValue(dto.getProviderNPI());
		_riskGroupItem.setValue(dto.getProviderRiskGroup());
		_regionItem.setValue(dto.getProviderRegionId());
		_userProvider1Item.setValue(dto.getUserProvider1());
		_relationsRepItem.setValue(dto.getProviderRelationsRep());
		_userProviderNote1Item.setValue(dto.getUserProviderNote1());
		_commentsItem.setValue(dto.getProviderComment());
		// The DTO carries the birth date as an MMddyyyy string, and populateToModel writes it back
		// in the same format.
		setBirthDateAndAge(CalendarUtil.getDateFromMMddyyyyDateString(dto.getProviderDOBAsString()));

		// When the flag is null, the checkbox gets a default of false and is set unchecked.
		// Otherwise only "Y" (case-sensitive) checks it.
		if (dto.getNoCorrespondence() == null) {
			_optOutCheckboxItem.setDefaultValue("Y".equals(dto.getNoCorrespondence()));
			_optOutCheckboxItem.setValue(false);
		} else {
			_optOutCheckboxItem.setValue("Y".equals(dto.getNoCorrespondence()));
		}
		// set the last good model
		_rollbackDTO = dto;
	}

	private void setBirthDateAndAge(Date dateOfBirth) {
		_birthDateItem.setValue(dateOfBirth);
		// With no birth date, the age field is cleared.
		if (dateOfBirth != null) {
			// For example, a birth date fifteen years and one day before today should give an age
			// of 15, assuming CalendarUtil.getAge counts whole years.
			int age = CalendarUtil.getAge(dateOfBirth);
			_ageItem.setValue(age);
		} else {
			_ageItem.clearValue();
		}
	}

	/**
	 * Copies data from the input fields to the DTO model
	 * @param dto the working data being used to populate
	 * 	this tab's fields. read/write
	 */
	@Override
	public void populateToModel(ProviderDetailsDTO dto) {
		dto.setProviderId(_idItem.getValueAsString());
		dto.setProviderType(_typeItem.getValueAsString());
		dto.setProviderSpecialty(_specialtyItem.getValueAsString());
		dto.setParticiptingProvider(getParticipatingValue());
		dto.setProviderSalutation(getSelectItemValueValue(_prefixItem));
		dto.setProviderFirstName(_firstNameItem.getValueAsString());
		dto.setProviderLastName(_lastNameItem.getValueAsString());
		dto.setProviderTitle(_titleItem.getValueAsString());
		dto.setProviderSSN(_ssnItem.getValueAsString());
		dto.setProviderGender(_genderItem.getValueAsString());
		dto.setCorrespondenceMethod(_preferredCorrespondenceMethodItem.getValueAsString());
		dto.setProviderUPIN(_upinItem.getValueAsString());
		dto.setProviderDEA(_deaItem.getValueAsString());
		dto.setProviderEMail(_emailItem.getValueAsString());
		dto.setProviderNPI(_npiItem.getValueAsString());
		dto.setProviderRiskGroup(_riskGroupItem.getValueAsString());
		// Region and region id both receive the same combo value, which is the lookup id string
		// (see buildRegion).
		dto.setProviderRegion(_regionItem.getValueAsString());
		dto.setProviderRegionId(_regionItem.getValueAsString());
		dto.setUserProvider1(_userProvider1Item.getValueAsString());
		dto.setProviderRelationsRep(_relationsRepItem.getValueAsString());
		dto.setUserProviderNote1(_userProviderNote1Item.getValueAsString());
		dto.setProviderComment(_commentsItem.getValue());
		dto.setProviderDOBAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getDateItemValue(_birthDateItem)));
		// The flag is always written as "Y" or "N", so a null read in populateFromModel comes back
		// as "N" after a save.
		dto.setNoCorrespondence(getNoCorrespondence());
	}


	private String getNoCorrespondence() {
		// An unchecked box, or one with no value, yields "N".
		boolean correspondenceMethod = _optOutCheckboxItem.getValueAsBoolean();
		if(correspondenceMethod){
			return "Y";
		}
		else
		{
			return "N";
		}
	}

	private String getSelectItemValueValue(SelectItem item) {

		String value = item.getValueAsString();
		// Five spaces is the key of the "Select..." entry added in setPrefixValues. That entry,
		// together with empty input, is stored as null rather than as the placeholder key.
		if (StringUtil.isNotEmpty(value) && !value.equalsIgnoreCase("     ")) {
			return value;
		}
		return null;
	}

	private String getParticipatingValue() {
		// getYorN is inherited. Unlike the opt-out flag, participation goes through that shared
		// helper.
		return getYorN(_participatingItem);
	}

	/**
	 * A simplified view of this model used as input.
	 */
	@Override
	public void setProfile(ProviderDetailsProfileDTO profileDTO) {
		_profile = profileDTO;
	}

	@Override
	public ProviderDetailsProfileDTO getProfile() {
		return _profile;
	}

	/**
	 * Use this operation populate the contents of this Tab.
	 */
	@Override
	public void populateGridsAndFields() {

		// The state data source must be filled before the address and other contact grids receive
		// it below.
		setStateValues();

		setGenderValues();

		setPrefixValues();

		_contactPhoneListGrid.setProfile(_profile);

		_contactAddressListGrid.setProfile(_profile, _stateDS);

		_otherContactInfoListGrid.setProfile(_profile, _stateDS);
	}

	/**
	 * A helper method to transform DTO into an LinkedHashMap Containing Name Value Pair
	 *
	 * @param lookupList List<T>
	 * @return LinkedHashMap<String, String>
	 */
	private <T> LinkedHashMap<String, String> getSortedValuesFromLookupList(List<T> lookupList) {

		// A null list gives an empty map. Entries that are not LookupBaseDTO are skipped silently,
		// and if two entries share an id, the later description wins before sorting.
		if (lookupList != null) {
			Map<String,String> dropDownValues = new HashMap<String, String>();

			for (T lookup : lookupList) {
				if (lookup instanceof LookupBaseDTO) {
					LookupBaseDTO lookupBase = (LookupBaseDTO) lookup;
					dropDownValues.put(lookupBase.getId().toString(), lookupBase.getDescription());
				}
			}

			// The HashMap loses the list order, so the displayed order comes entirely from
			// DropDownValueSorter.
			return DropDownValueSorter.sort(dropDownValues);
		}

		return new LinkedHashMap<String, String>();
	}

	/**
	 * Helper to set Prefix values for the control
	 *
	 */
	private void setPrefixValues() {

		// Without a profile or a prefix list, the prefix select keeps whatever value map it had
		// before.
		if (_profile != null && _profile.getPrefixList() != null) {
			ArrayList<String> prefixList = _profile.getPrefixList();
			LinkedHashMap<String, String> prefixData = new LinkedHashMap<String,String>();
				// The five-space key is the placeholder that getSelectItemValueValue turns back
				// into null. The two must stay identical.
				prefixData.put("     ", "Select...");
			for(String prefix : prefixList) {
				prefixData.put(prefix, prefix);
			}
				// The sort helper decides the final order, so the placeholder is not guaranteed to
				// stay first.
				ControlItemSortHelper.setSelectItemToSortedDsFromMap(_prefixItem, prefixData);
		}
	}

	/**
	 * Helper to set Gender values for the control
	 *
	 */
	private void setGenderValues() {

		if (_profile != null) {
			// A null gender list gives an empty value map, which clears the choices.
			_genderItem.setValueMap(getSortedValuesFromLookupList(_profile.getGenderList()));
		}
	}

	/**
	 * Helper to set State values for the state data source
	 */
	private void setStateValues() {

		//populate stateDS from the profile list
		if (_profile != null && _profile.getStateList() != null) {
			// This one cache is shared by the address grid and the other contact grid. Without a
			// state list, it keeps its previous contents.
			_stateDS.setDataCache(_profile.getStateList());
		}
	}

	@Override
	public String getAutomationIdPrefix() {
		return "providerProfile";
	}

	@Override
	public void setCancelButtonClickHandler(
			ProviderProfileCancelButtonClickHandler providerProfileCancelButtonClickHandler) {
		// Handlers are added, not replaced, so calling this twice makes one click run both
		// handlers. The same holds for the save and edit setters below.
		_cancelButton.addClickHandler(providerProfileCancelButtonClickHandler);
	}

	@Override
	public void setSaveButtonClickHandler(
			ProviderProfileSaveButtonClickHandler providerProfileSaveButtonClickHandler) {
		_saveButton.addClickHandler(providerProfileSaveButtonClickHandler);
	}

	@Override
	public void setEditButtonClickHandler(ProviderProfileEditButtonClickHandler providerProfileEditButtonClickHandler) {
		_editButton.addClickHandler(providerProfileEditButtonClickHandler);
	}

	/**
	 * returns a working DTO that represents the last good state of
	 * the data on this screen.  Used to "undo" changes if necessary.
	 *
	 * @return ProviderDetailsDTO
	 */
	@Override
	public ProviderDetailsDTO getLastGoodModel() {
		return _rollbackDTO;
	}

	@Override
	public void setProviderDetailsInfo(ProviderDetailsDTO providerDetailsInfo) {
		// Going through populateFromModel also resets the rollback DTO to this object.
		populateFromModel(providerDetailsInfo);
	}

	@Override
	public ProviderContactPhoneListGrid getProviderContactPhoneListGrid() {
		return _contactPhoneListGrid ;
	}

	@Override
	public void setAllowEditAccessForProviderProfile(boolean allowEditAccessForProviderProfile) {
		this._allowEditAccessForProviderProfile = allowEditAccessForProviderProfile;
	}

	@Override
	public boolean isAllowEditAccessForProviderProfile() {
		return _allowEditAccessForProviderProfile;
	}

	@Override
	public void setErrorMessages(ArrayList<String> messages) {
		errorMessagePanel.setErrorMessages(messages);
	}

	@Override
	public ProviderContactAddressListGrid getProviderContactAddressListGrid() {
		return _contactAddressListGrid ;
	}

	@Override
	public ProviderOtherContactInfoListGrid getProviderOtherContactInfoListGrid() {
		return _otherContactInfoListGrid;
	}

	/**
	 * The add buttons exist only when the user has add access, so without that access these calls
	 * do nothing.
	 */
	@Override
	public void setDisabledAddContactPhoneButton(boolean disabled) {
		if (addContactPhoneButton != null) {
			addContactPhoneButton.setDisabled(disabled);
		}
	}

	@Override
	public void setDisabledAddContactAddressButton(boolean disabled) {
		if (addContactAddressButton != null) {
			addContactAddressButton.setDisabled(disabled);
		}
	}

	@Override
	public void setDisabledAddOtherContactButton(boolean disabled) {
		if (addOtherContactButton != null) {
			addOtherContactButton.setDisabled(disabled);
		}
	}

	@Override
	public void setDisabledEditButton(boolean disabled) {
		// The edit button is a final field, so it is never null here and the check always passes.
		if (_editButton != null) {
			_editButton.setDisabled(disabled);
		}
	}

	@Override
	public boolean getAllowAddContactForProvider() {
		return _allowAddContactForProvider;
	}

	@Override
	public void setAllowAddContactForProvider(boolean _allowAddContactForProvider) {
		this._allowAddContactForProvider = _allowAddContactForProvider;
	}

	@Override
	public boolean getAllowEditContactForProvider() {
		return _allowEditContactForProvider;
	}

	@Override
	public void setAllowEditContactForProvider(boolean _allowEditContactForProvider) {
		this._allowEditContactForProvider = _allowEditContactForProvider;
	}

	@Override
	public boolean getAllowDeleteContactForProvider() {
		return _allowDeleteContactForProvider;
	}

	@Override
	public void setAllowDeleteContactForProvider(boolean _allowDeleteContactForProvider) {
		this._allowDeleteContactForProvider = _allowDeleteContactForProvider;
	}

	/**
	 * Validate all the fields in the Form and return a list of
	 * error messages if any error is found.
	 *
	 * @return ArrayList of String
	 */
	@Override
	public ArrayList<String> validate() {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> uiFieldMap = getUiFieldMap();

		// Validate All the Fields in the UI Field map
		ArrayList<String> messageList = ValidationHelper.validateAllFields(uiFieldMap);

		// The messages are shown in the panel and also returned, so callers can decide whether to
		// go on with a save.
		setErrorMessages(messageList);

		return messageList;
	}

	/**
	 * Clear the all errorMessages in the errors panel
	 *
	 */
	@Override
	public void clearErrorMessagePanel() {
		@SuppressWarnings("unchecked")
		HashMap<String, Object> uiFieldMap = getUiFieldMap();

		// Clear the Selected Value in the Combo box.
		// If a previous value is set it will be shown
		// as the default selection and the required
		// flag will be passed to the field
		Object clearValue = null;
		// Every mapped form item is cleared of both its value and its error marker. The comments
		// panel is not a FormItem, so its text stays.
		for (String fieldName : uiFieldMap.keySet()) {
			Object field = uiFieldMap.get(fieldName);
			if (field instanceof FormItem) {
				((FormItem) field).setValue(clearValue);
				ValidationHelper.clearError((FormItem) field);
			}
		}

		errorMessagePanel.clearErrorMessages();

		// Set the Required fields for the Provider Profile View
		getPresenter().setRequiredFields();
	}
}

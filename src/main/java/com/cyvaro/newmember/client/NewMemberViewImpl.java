/*
 * Builds a SmartGWT screen for entering a new member and copies its values into a NewMemberDTO.
 * The constructor adds the error panel first. layout() then adds the details and address forms
 * side by side, a spacer, and an Add/Clear toolbar, and registers every field in the inherited UI
 * field map that validate() and clear() walk. setProfile fills the option lists and needs the
 * items that layout() creates. Add hands this view to NewMemberPersister, which reads
 * populateToModel. The cached requireClient flag, re-read at each use, decides whether the client
 * selector is created, laid out, mapped, filled and prefixed onto the member ID.
 */
package com.cyvaro.newmember.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.ErrorValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.IdItem;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.StateSelectItem;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.GenderIdentityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberContactDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDemographicsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.NewMemberDTO;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class NewMemberViewImpl
extends AbstractView<NewMemberPresenter>
implements NewMemberView
{

	/**
	 * Appended to the temp ID item's title to build the duplicate-ID error text in
	 * setDuplicateMemberId.
	 */
	private final static String ALREADY_EXISTS = " already exists";
	/**
	 * Shared by all instances; the constructor pre-increments it, so the first view gets index 1,
	 * the second 2, and so on.
	 */
	private static int instanceIndex = 0;
	
	private final VLayout _basePanel = new VLayout();
	private IdItem _tempIdItem;
	private TextItem	 _alternateIdItem;
	private TextItem	 _ssnItem;
	private SelectItem _prefixSelectItem;
	private TextItem	 _firstNameItem;
	private TextItem	 _lastNameItem;
	private RelativeDateItem _birthDateItem;
	private TextItem _ageItem;
	private SelectItem _genderSelectItem;
	private ComboBoxItem _genderIdentitySelectItem;
	private SelectItem _clientSelectItem;
	private TextItem	 _emailItem;
	private TextItem _addressItem;
	private TextItem _address2Item; 
	private TextItem _cityItem;
	private StateSelectItem _stateItem;
	private TextItem _zipItem;
	private CanvasItem _prefixFirstNameNestedForm;
	private CanvasItem _birthDateAgeForm;
	/**
	 * Built during field initialisation, before the constructor body, so the automation ID it uses
	 * comes from the inherited getAutomationID.
	 */
	private final ErrorMessagesPanel _errorMessagePanel = new ErrorMessagesPanel(
			this.getAutomationID(ControlType.ERROR_MESSAGE_PANEL.getName()),
			ControlType.ERROR.getAutomationIdPrefix());
	private MemberDemographicsProfileDTO _profile;
	/**
	 * Attached to the temp ID item in createRow1; its message is set only when the presenter
	 * reports a duplicate ID.
	 */
	private ErrorValidator duplicateMemberIdValidator;
	
	/**
	 * Constructor
	 */
	public NewMemberViewImpl()
	{
		// Pre-increment: each new view passes the next index, starting at 1.
		super(++instanceIndex);
		_errorMessagePanel.setMargin(5);
		// Added here so the error panel always sits above everything layout() adds later.
		_basePanel.addMember(_errorMessagePanel);
	}
	
	@Override
	public Widget asWidget()
	{
		return _basePanel;
	}
	
	@Override
	public void layout()
	{
	  // Order matters: the forms must exist before the field map is built, and terminology is
	  // applied to the mapped fields after that.
	  _basePanel.setMargin(10);
	  
	  // An empty 20-pixel layout that separates the forms from the toolbar.
	  Layout layout = new Layout();
	  layout.setHeight(20);

		configBasePanel();
		addDetails();
		_basePanel.addMember(layout);
		addButtons();
		initializeUiFieldMap();
		applyTerminologyToAllFields();
		UIFormatter.configureSelectItem(_prefixSelectItem);
		UIFormatter.configureSelectItem(_genderSelectItem);
		UIFormatter.configureSelectItem(_stateItem);
		// The cast assumes the cache already holds a ConfigSettingsDTO under this key.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
		// A null flag counts as false; only then is _clientSelectItem left null, so it is
		// configured only under the same test.
		if (requireClient != null && requireClient)
		{
			UIFormatter.configureSelectItem(_clientSelectItem);
		}
	}
	
	/**
	 * Configure the base panel canvas
	 */
	private void configBasePanel()
	{
		_basePanel.setWidth100();
		_basePanel.setHeight100();
	}
	
	
	private void addDetails()
	{
		// The details form and the address form sit side by side with 17 pixels between them.
		HLayout layout = new HLayout();
		layout.setWidth100();
		layout.setAutoHeight();
		layout.setMembersMargin(17);

		DynamicForm detailsForm = createDetailsForm();
		DynamicForm addressForm = createAddressForm();
		layout.addMember(detailsForm);
		layout.addMember(addressForm);
		
	    _basePanel.addMember(layout);
	}
	
	/**
	 * Create the detail form
	 * @return DynamicForm
	 */
	public DynamicForm createDetailsForm()
	{
		DynamicForm form = new DynamicForm();
	    form.setID(this.getAutomationID(ControlType.DETAILS_FORM.getName()));
	    form.setTitleOrientation(TitleOrientation.TOP);
	    form.setTitleSuffix(null);
	    // Four columns of 260, 20, 200 and 20 pixels; each field is paired with a spacer, so two
	    // fields fill a row. With a client the rows are client/temp ID, alternate ID/SSN,
	    // prefix-and-first-name/last name, birth date-and-age/email, gender/gender identity.
	    // Without it every field moves one slot back, so temp ID shares its row with alternate ID
	    // and SSN with the name group.
	    form.setNumCols(4);
        form.setColWidths(new Object[] { 260, 20, 200, 20});
        form.setWidth(470);
        form.setAutoHeight();
	    
        createRow1();
        createRow2();
        createRow3();
        createRow4();
        createRow5();

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) 
        		CacheManager.getInstance().get("configSettings");
        Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
        if (requireClient != null && requireClient)
    		form.setItems(
    				_clientSelectItem,  spacer20(),
    				_tempIdItem, 		spacer10(),
    				_alternateIdItem,	spacer20(), 
    				_ssnItem,   		spacer10(),
    				_prefixFirstNameNestedForm,		spacer20(),
    				_lastNameItem,  	spacer10(), 
    				_birthDateAgeForm, spacer20(), 
    				_emailItem, 		spacer10(),
    				_genderSelectItem,  spacer20(),
    				_genderIdentitySelectItem, spacer10()
    				);
        else
    		form.setItems(
    				_tempIdItem, 		spacer10(), 
    				_alternateIdItem, 	spacer20(), 
    				_ssnItem,  			spacer10(),
    				_prefixFirstNameNestedForm,		spacer20(),
    				_lastNameItem,  	spacer10(), 
    				_birthDateAgeForm, spacer20(), 
    				_emailItem,  		spacer10(), 
    				_genderSelectItem,  spacer20(),
    				_genderIdentitySelectItem, spacer10()
    				);
		return form;
	}

	/**
	 * Spacer with no title, used to fill a separator column in the details form.
	 */
	public static SpacerItem spacer20()
	{
		SpacerItem spacerItem = new SpacerItem();
		spacerItem.setShowTitle(false);
		spacerItem.setWidth(20);
		return spacerItem;
	}
	
	public static SpacerItem spacer10()
	{
		SpacerItem spacerItem = new SpacerItem();
		spacerItem.setShowTitle(false);
		spacerItem.setWidth(10);
		return spacerItem;
	}

	private void createRow1()
	{
		_tempIdItem = new IdItem(
				ControlType.TEMP_ID.getName(),
				ControlType.TEMP_ID.getTitle(), 32);
	    _tempIdItem.setWidth("100%");
	    
	    // A fresh validator on every call; keeping it in a field lets setDuplicateMemberId change
	    // its message later.
	    duplicateMemberIdValidator = new ErrorValidator();
		ValidationHelper.addValidators(_tempIdItem, duplicateMemberIdValidator);
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) 
				CacheManager.getInstance().get("configSettings");
		Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
		// The client selector exists only when the flag is true; every later use of it is guarded
		// by the same test.
		if (requireClient != null && requireClient)
		{
			_clientSelectItem = new SelectItem(
					ControlType.CLIENT.getName(),
					ControlType.CLIENT.getTitle());
			_clientSelectItem.setWidth("100%");
		}
	}
	
	private void createRow2()
	{
		_alternateIdItem = new TextItem(
				ControlType.ALTERNATE_ID.getName(),
				ControlType.ALTERNATE_ID.getTitle());
		_alternateIdItem.setLength(32);
		
		_ssnItem = new TextItem(
				ControlType.SSN.getName(),
				ControlType.SSN.getTitle());
		// The input mask allows three, two and then four digits, separated by dashes.
		_ssnItem.setMask("###-##-####");
		
		_alternateIdItem.setWidth("100%");
	    _ssnItem.setWidth("100%");
	}
	
	private void createRow3()
	{
	    _prefixSelectItem = new SelectItem(
	    		ControlType.PREFIX.getName(),
	    		ControlType.PREFIX.getTitle());
	    _firstNameItem = new TextItem(
	    		ControlType.FIRST_NAME.getName(),
	    		ControlType.FIRST_NAME.getTitle());
		_firstNameItem.setLength(30);
	    _lastNameItem = new TextItem(
	    		ControlType.LAST_NAME.getName(),
	    		ControlType.LAST_NAME.getTitle());
		_lastNameItem.setLength(30);
	    _prefixSelectItem.setWidth(80);
	    _firstNameItem.setWidth("100%");
	    _lastNameItem.setWidth("100%");
	    
	    // The prefix (80 pixels) and the first name (the rest) share one nested form, so together
	    // they fill a single cell of the outer form.
	    DynamicForm group = new DynamicForm();
	    group.setNumCols(2);
	    group.setColWidths(80, "*");
	    group.setItems(_prefixSelectItem, _firstNameItem);
	    
	    _prefixFirstNameNestedForm = createNestedForm(group, ControlType.PREFIX_FIRST_NAME);
	}
	
	private void createRow4()
	{
		_birthDateItem = new RelativeDateItemBuilder()
			.setFutureDatesNotAllowed()
			.setId(getAutomationID(ControlType.BIRTH_DATE.getName()))
			.setTitle(ControlType.BIRTH_DATE.getTitle())
			.setEmptyDefaultDate()
			.build();
		_birthDateItem.setWidth(150);
		
		// Age is recalculated only when the new value is a Date; any other value leaves the
		// previous age in place.
		_birthDateItem.addChangedHandler(new ChangedHandler() {

			@Override
			public void onChanged(ChangedEvent event)
			{
				if ( event.getValue() instanceof Date)
				{
					Date dateOfBirth = (Date) event.getValue();
					int age = CalendarUtil.getAge(dateOfBirth);
					// The handler refers to _ageItem, which is assigned below; this works because
					// it runs only after a user change.
					_ageItem.setValue(age);
				}				
			}}
		);
	    
		_ageItem = new TextItem(
				ControlType.AGE.getName(),
				ControlType.AGE.getTitle());
		_ageItem.setWidth(60);
		// Age is filled only by the birth-date handler and is given the read-only text style.
		this.setReadOnlyTextItemStyle(_ageItem);
		
		_emailItem = new TextItem(
				ControlType.EMAIL.getName(),ControlType.EMAIL.getTitle());
		_emailItem.setLength(80);
	    _emailItem.setWidth("100%");
	    
	    // Birth date (150 pixels) and age (60 pixels) are grouped into one cell, in the same way
	    // as prefix and first name.
	    DynamicForm group = new DynamicForm();
	    group.setNumCols(2);
	    group.setColWidths(150, 60);
	    group.setItems( _birthDateItem, _ageItem);
	    
	    _birthDateAgeForm = createNestedForm(group, ControlType.BIRTH_DATE_AGE_GENDER);
		
	}
	
	private void createRow5()
	{	
		_genderSelectItem = new SelectItem(
				ControlType.GENDER.getName(),
				ControlType.GENDER.getTitle());
	    _genderSelectItem.setWidth(160);
	    
	    _genderIdentitySelectItem = buildGenderIdentitySelector();
	    _genderIdentitySelectItem.setWidth("100%");

	}
	
	/**
	 * The combo box is fed by a data source whose options are built from the presenter's profile
	 * each time getOptions is called. The presenter, its profile and the gender identity list must
	 * therefore be non-null by then.
	 */
	private ComboBoxItem buildGenderIdentitySelector()
	{
		return new ComboBoxItemBuilder()
			.setId(getAutomationID(ControlType.GENDER_IDENTITY.getName()))
			.setTitle(ControlType.GENDER_IDENTITY.getTitle())
			.allowEmptySelect()
			.setDataSource(new OptionsDataSource()
			{
				  @Override
				  protected ArrayList<ListGridRecord> getOptions() 
				  {
					  ArrayList<ListGridRecord> options =  new ArrayList<ListGridRecord>();
				      
					  for(GenderIdentityLookupDTO lookup: getPresenter().getProfile().getGenderIdentityList())
					  {
						  // Each option uses the lookup ID as a string, together with its
						  // description and active code.
						  options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
					  }
					  return options;
	          }
			})
			.build();
	}


	
	 /**
	  * Wraps a DynamicForm in a CanvasItem so that several items fill one cell of the outer form.
	  * The wrapper's own title is hidden, so only the inner items' top titles show.
	  */
	 public CanvasItem createNestedForm(DynamicForm group, ControlType controlType)
	 {
	    group.setID(this.getAutomationID(controlType.getName()));
	    group.setWidth("*");
	    group.setTitleOrientation(TitleOrientation.TOP);
	    group.setTitleSuffix(null);
	    CanvasItem canvasItem = new CanvasItem(controlType.getName());
	    canvasItem.setCanvas(group);
	    canvasItem.setShowTitle(false);
	    
	    return canvasItem;
	 }

	/**
	 * Create the address form
	 * @return DynamicForm
	 */
	private DynamicForm createAddressForm()
	{
		DynamicForm form = new DynamicForm();
	    form.setID(this.getAutomationID(ControlType.ADDRESS_FORM.getName()));
	    form.setTitleOrientation(TitleOrientation.TOP);
	    form.setTitleSuffix(null);
	    // Two columns: both address lines span the full row, city and state share a row, and zip
	    // sits on the last row.
	    form.setNumCols(2);
		form.setColWidths("100%","100%");
		form.setWidth("34%");
	    form.setAutoHeight();
	    
	    form.setBorder("1px solid gray");
	    form.setPadding(10);
	    
	    _addressItem = new TextItem(
	    		ControlType.ADDRESS.getName(),
	    		ControlType.ADDRESS.getTitle());
		_addressItem.setLength(40);
		_addressItem.setColSpan(2);
	    
		_address2Item = new TextItem(
				ControlType.ADDRESS2.getName(),
				ControlType.ADDRESS2.getTitle());
		_address2Item.setLength(40);
		_address2Item.setColSpan(2);
	    
		_stateItem = new StateSelectItem(
				ControlType.STATE.getName(),
				ControlType.STATE.getTitle());
	    
		_cityItem = new TextItem(
				ControlType.CITY.getName(),
				ControlType.CITY.getTitle());
		_cityItem.setLength(40);
	    
		_zipItem =new TextItem(
				ControlType.ZIP.getName(),
				ControlType.ZIP.getTitle());
		// Zip is reformatted for display after each change; populateToModel turns it back into raw
		// form with rawZipFormat.
		_zipItem.addChangedHandler(new ChangedHandler()
		{

			@Override
			public void onChanged(ChangedEvent event)
			{
				String zipString = FormattingHelper.displayZipFormat((String) event.getValue());
				_zipItem.setValue(zipString);
			}});
	    
		_addressItem.setWidth("100%");
		_address2Item.setWidth("100%");
		_cityItem.setWidth("100%");
		_stateItem.setWidth("100%");
		_zipItem.setWidth("100%");
		
		form.setItems(
				_addressItem,
				_address2Item,
				_cityItem, _stateItem,
				_zipItem
				);
		
		return form;
	}

	/**
	 * Add the add and clear buttons
	 */
	private void addButtons()
	{
	    HLayout toolBar = new HLayout();
	    toolBar.setWidth100();
	    toolBar.setAutoHeight();
	    toolBar.setMembersMargin(17);
	    
	    String addIconPath = "icons/16/add.png";
	    IButton addButton = new IButton(ControlType.ADD_BUTTON.getTitle()); 
	    addButton.setIcon(addIconPath);
	    addButton.setID(this.getAutomationID(ControlType.ADD_BUTTON.getName()));
	    
	    ClickHandler addMemberClickHandler = new ClickHandler()
	    {
			@Override
			public void onClick(ClickEvent event)
			{
				// A new persister is created on each click and given this view and the presenter.
				NewMemberPersister persister = new NewMemberPersister(NewMemberViewImpl.this, getPresenter());
				persister.persist();
			}
		};
		addButton.addClickHandler(addMemberClickHandler);
	    
	    IButton clearButton = new IButton(ControlType.CLEAR_BUTTON.getTitle());
	    clearButton.setID(this.getAutomationID(ControlType.CLEAR_BUTTON.getName()));
		ClickHandler clearMemberClickHandler = new ClickHandler()
	    {
			@Override
			public void onClick(ClickEvent event)
			{
				clear();
			}
		};
		clearButton.addClickHandler(clearMemberClickHandler);
	    
	    toolBar.setMembers(addButton, clearButton);
	    _basePanel.addMember(toolBar);
	    
	}

	/**
	 * Return the automation ID for the root canvas
	 */
	@Override
	public String getAutomationID()
	{
		// The same string that getAutomationIdPrefix returns.
		return "newMember";
	}
	
	/**
	 * Return the root canvas
	 */
	@Override
	public Canvas getRootCanvas()
	{
		return _basePanel;
	}

	/**
	 * Init the field map
	 */
	@Override
	protected void initializeUiFieldMap()
	{
		// The guard stops entries from being registered twice if layout() runs again.
		if ( !isUiFieldMapInitialized())
		{
			// Keys are column names; clear() looks up required fields by these same names.
			addUiFieldToMap(NewMemberView.ControlType.TEMP_ID.getColumnName(), this._tempIdItem);
			addUiFieldToMap(NewMemberView.ControlType.ALTERNATE_ID.getColumnName(), this._alternateIdItem);
			addUiFieldToMap(NewMemberView.ControlType.SSN.getColumnName(), this._ssnItem);
			addUiFieldToMap(NewMemberView.ControlType.PREFIX.getColumnName(), this._prefixSelectItem);
			addUiFieldToMap(NewMemberView.ControlType.FIRST_NAME.getColumnName(), this._firstNameItem);
			addUiFieldToMap(NewMemberView.ControlType.LAST_NAME.getColumnName(), this._lastNameItem);			
			addUiFieldToMap(NewMemberView.ControlType.BIRTH_DATE.getColumnName(), this._birthDateItem);
			addUiFieldToMap(NewMemberView.ControlType.AGE.getColumnName(), this._ageItem);
			addUiFieldToMap(NewMemberView.ControlType.GENDER.getColumnName(), this._genderSelectItem);
			addUiFieldToMap(NewMemberView.ControlType.EMAIL.getColumnName(), this._emailItem);
			addUiFieldToMap(NewMemberView.ControlType.ADDRESS.getColumnName(), this._addressItem);
			addUiFieldToMap(NewMemberView.ControlType.ADDRESS2.getColumnName(), this._address2Item);
			addUiFieldToMap(NewMemberView.ControlType.CITY.getColumnName(), this._cityItem);
			addUiFieldToMap(NewMemberView.ControlType.STATE.getColumnName(), this._stateItem);
			addUiFieldToMap(NewMemberView.ControlType.ZIP.getColumnName(), this._zipItem);
			addUiFieldToMap(NewMemberView.ControlType.GENDER_IDENTITY.getColumnName(), this._genderIdentitySelectItem);

			ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
			Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
			
			// The client item is mapped only when it exists, so validate() and clear() never see a
			// null entry for it.
			if (requireClient != null && requireClient)
			{
				addUiFieldToMap(NewMemberView.ControlType.CLIENT.getColumnName(), this._clientSelectItem);
			}

		}
	}

	
	/**
	 * Return the automation IDs prefix
	 */
	@Override
	public String getAutomationIdPrefix()
	{
		return "newMember";
	}
	
	
	/**
	 * Validate the UI input values
	 * @return list of validation error messages
	 */
	@Override
	public ArrayList<String> validate()
	{
		// Runs the validators of all mapped fields, shows the resulting messages in the panel, and
		// returns the same list.
		HashMap<String , Object> uiFieldMap = getUiFieldMap();
		ArrayList<String> messageList = ValidationHelper.validateAllFields(uiFieldMap);
		
		setErrorMessages(messageList);
		
		return messageList;
	}
	
	@Override
	public void setErrorMessages(ArrayList<String> messageList)
	{
		_errorMessagePanel.setErrorMessages(messageList);
	}
	
	@Override
	public void setErrorMessage(String message)
	{
		// Wraps a single message in a list so that it goes through the same panel path as
		// validate().
		ArrayList<String> messageList = new ArrayList<String>();
		messageList.add(message);
		this.setErrorMessages(messageList);
	}
	
	/**
	 * Populate the UI values to DTO
	 * @param dto
	 * @return true
	 */

	public boolean populateToModel(NewMemberDTO dto)
	{
		// The entered ID is kept unprefixed here; the contact record below uses this bare value.
		String memberId = _tempIdItem.getValueAsString();
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
		// With a client, the member ID becomes the client code, an underscore and the ID; for
		// example, client ABC and ID 1001 give ABC_1001.
		if (requireClient != null && requireClient)
		{
			String clientCode = _clientSelectItem.getValueAsString();
			dto.setMemberId(clientCode+"_"+memberId);
			dto.setClientCode(clientCode);
		}
		else
			dto.setMemberId(memberId);
		dto.setAlternateId(_alternateIdItem.getValueAsString());
		dto.setSSN(_ssnItem.getValueAsString());
		// Prefix, gender, gender identity and state are set only when non-empty; otherwise the DTO
		// keeps its existing values.
		if (StringUtil.isNotEmpty(_prefixSelectItem.getValueAsString()))
		{
			dto.setPrefix(_prefixSelectItem.getValueAsString());
		}
		dto.setFirstName(_firstNameItem.getValueAsString());
		dto.setLastName(_lastNameItem.getValueAsString());
		Date birthDate = CalendarUtil.getRelativeDateItemValue(_birthDateItem);
		// The birth date from the relative-date item is stored as an MMddyyyy-formatted string.
		dto.setDateOfBirthAsString(CalendarUtil.convertDateToMMddyyyyString(birthDate));
		if (StringUtil.isNotEmpty(_genderSelectItem.getValueAsString()))
		{
			dto.setGender(_genderSelectItem.getValueAsString());
		}
		if (StringUtil.isNotEmpty((String)_genderIdentitySelectItem.getValue()))
		{
			dto.setGenderIdentity((String)_genderIdentitySelectItem.getValue());
		}

		dto.setEmail(_emailItem.getValueAsString());
		
		MemberContactDTO contactDTO = new MemberContactDTO();
		contactDTO.setMemberId(memberId);
		contactDTO.setAddress1(_addressItem.getValueAsString());
		contactDTO.setAddress2(_address2Item.getValueAsString());
		contactDTO.setCity(_cityItem.getValueAsString());
		if (StringUtil.isNotEmpty(_stateItem.getValueAsString()))
		{
			contactDTO.setStateId(_stateItem.getValueAsString());
		}
		contactDTO.setZip(FormattingHelper.rawZipFormat(_zipItem.getValueAsString()));
		dto.setContactInfo(contactDTO);
		
		// Always returns true; the Add path relies on validate(), not this return value, to detect
		// bad input.
		return true;

	}

	@Override
	public void clear()
	{

		// Clear every form field value and its error, then re-add the required-field validators
		HashMap<String, Object> uiFieldMap = this.getUiFieldMap();
		// Sets every mapped FormItem to null and clears its error; map entries that are not
		// FormItems are skipped.
		Object clearValue = null;
		for(String fieldName : uiFieldMap.keySet())
		{
			Object field = uiFieldMap.get(fieldName);
			if ( field instanceof FormItem)
			{
				((FormItem)field).setValue(clearValue);
				ValidationHelper.clearError((FormItem)field);
			}
		}
		
		// Adds a RequireFormValueValidator to each required field named by the presenter. A name
		// with no map entry yields null, fails the instanceof test and is skipped.
		for (RequiredFieldDTO dto : this.getPresenter().getRequiredFieldList())
		{
			String fieldName = dto.getFieldName();
			Object field = this.getUiFieldMap().get(fieldName);
			
			if (field instanceof FormItem)
			{
				ValidationHelper.addValidators(((FormItem)field), new RequireFormValueValidator());
			}
		}
	}
	
	@Override
	public void setProfile(MemberDemographicsProfileDTO profile)
	{
		// Must be called after layout(), because the fill methods write into items that layout()
		// creates; each one skips when its list is null.
		_profile = profile;
		
		setMemberPrefixValues();
		setStateValues();
		setGenderValues();
		setClientValues();
	}
	
	/**
	 * Used to fill the prefix select item
	 */
	private void setMemberPrefixValues()
	{
		if (_profile.getPrefixList() != null)
		{
			ArrayList<String> prefixList = _profile.getPrefixList();
			// A LinkedHashMap keeps the insertion order, so the prompt appears first and the
			// prefixes follow in profile order; a repeated prefix appears only once.
			LinkedHashMap<String, String> prefixData = new LinkedHashMap<String, String>();
			
			//Set the initial prompt for the Select Item
			prefixData.put("     ", "Select...");
			
			for (String prefix : prefixList)
			{
				prefixData.put(prefix, prefix);
			}
			
			_prefixSelectItem.setValueMap(prefixData);
		}
	}
	
	private void setStateValues()
	{
		ArrayList<StateLookupDTO> stateList = _profile.getStateList();
		
		if (stateList != null)
		{
			// The state list from the profile becomes the cached data of a StateDS, which the
			// state selector then uses as its option source.
			StateDS stateDS = new StateDS();
			
			stateDS.setDataCache(stateList);
			
			_stateItem.setOptionDataSource(stateDS);
		}
	}
	
	/**
	 * Used to fill the gender select item
	 */
	private void setGenderValues()
	{
		if (_profile.getMemberGender() != null)
		{
			FormUtil.setSelectItemValues(_profile.getMemberGender(), _genderSelectItem);
		}
	}

		
		/**
		 * Used to fill the client select item
		 */
	private void setClientValues()
	{
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) 
				CacheManager.getInstance().get("configSettings");
		Boolean requireClient = configSettings.getSystemConfiguration().getRequireClient();
		if (requireClient != null && requireClient)
		{
			if (_profile.getClientList() != null)
			{
				// Runs only when the flag is true, because otherwise _clientSelectItem was never
				// created.
				FormUtil.setSelectItemValues(_profile.getClientList(),_clientSelectItem);
			}
		}
	}

	@Override
	public void setDuplicateMemberId()
	{
		// Builds the message from the current temp ID title; for example, a title of Member ID
		// gives Member ID already exists, adjusted for terminology. Running validate() next makes
		// the validator show it in the panel.
		duplicateMemberIdValidator.setErrorMessage(TerminologyHelper
				.adjustForTerminology(_tempIdItem.getTitle() + ALREADY_EXISTS));
		this.validate();
		this.resetMemberID();
	}
	
	private void resetMemberID()
	{
		// Moves focus back to the ID item so the user can type a new ID after closing the dialog.
		_tempIdItem.focusInItem();
		OkDialog.say("Duplicate Member ID", "Member ID already in use, please enter a different ID");
	}
	
	@Override
	public void setMemberIdPrefix(String prefix)
	{
		// Passed on to the IdItem.
		_tempIdItem.setPrefix(prefix);
	}
	
	@Override
	public void setMemberIdLabel(String id)
	{
		// The title is formatted as a required label; setDuplicateMemberId later builds its
		// message from this title.
		_tempIdItem.setTitle(UIFormatter.formatRequiredLabel(id));
	}
}

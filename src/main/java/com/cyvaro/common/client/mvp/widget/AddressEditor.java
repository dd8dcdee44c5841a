package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.HasAddress;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.ListGridField;

import java.util.ArrayList;

/**
 * Field editor for editing an address field.  Allows the address's values to be updated
 * using convenience methods so the caller does not need to be familiar with the form
 * controls that are allowed.
 * 
 */
public class AddressEditor extends CanvasItem implements FieldEditor, Constants, ChangedHandler, KeyPressHandler
{
	
	/**
	 * A smartGWT form item validator class for an address editor field.  Makes sure
	 * that an address has been entered.
	 * 
	 */
	public class AddressValidator extends CustomValidator
	{
		
		@Override
		protected boolean condition(Object value)
		{
			HasAddress address = (HasAddress)value;
			
			if ( address == null )
			{
				setErrorMessage("Address is required.");
				return false;
			}
			
			setErrorMessage(null);
			return true;
		}
		
	}
	
	/**
	 * Shared across all editors and used to make form IDs and item names unique; it rises by two
	 * on construction and by one on each adjustHeight.
	 */
	private static int instance = 0;
	
	private ArrayList<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	
	private AddressValidator validator;
	
	private static final String ADDRESS_TITLE = "Address";
	private static final String ADDRESS_2_TITLE = "Address 2";
	private static final String CITY_TITLE = "City";
	private static final String STATE_TITLE = "State";
	private static final String ZIP_TITLE = "Zip";
	private static final String COUNTY_TITLE = "County";
	
	/**
	 * getAddress compares against this to return null when every field is empty.
	 */
	private static final AddressLookupDTO EMPTY_ADDRESS = new AddressLookupDTO();

	
	private TextItem addressItem;
	private TextItem address2Item;
	private TextItem cityItem;
	private SelectItem stateItem;
	private TextItem zipItem;
	private TextItem countyItem;
	private DynamicForm form;
	
	/**
	 * Create a new address editor.
	 * 
	 * @param stateDS the datasource to use for the state dropdown
	 */
	public AddressEditor(StateDS stateDS)
	{
		instance++;
		this.stateDS = stateDS;
		
        setShowTitle(false);
		layout();
		validator = new AddressValidator();
	}
	
	private boolean canEditAddress1 = true;
	private boolean canEditAddress2 = true;
	private boolean canEditCity = true;
	private boolean canEditState = true;
	private boolean canEditZip = true;
	private boolean canEditCounty = true;
	
	private StateDS stateDS;
	
	private void layout()
	{
		instance++;
		buildFormControls();
		
		form = new DynamicForm();
		// The ID carries the instance counter so that several editors on one page do not clash
		// over the same form ID.
		form.setID("AddressEditorForm_"+instance);
		
		form.setMargin(5);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setNumCols(3);		
		form.setFields(new FormItem[]{addressItem, address2Item, countyItem, cityItem, stateItem, zipItem});
		
		form.setColWidths(new Object[]{"50%", "25%", "25%"});
		
		form.setDefaultHeight(22);

		setCanvas(form);
		
		setupKeyPressHandlers();
		
		setEditPermissions();
	}
	
	private void buildFormControls()
	{
		// create the address fields
		addressItem = new TextItem("addressEditorAddress");
		addressItem.setName("addressEditorAddress_"+instance);
		addressItem.setLength(40);
		addressItem.setColSpan(3);
		addressItem.setWidth("100%");
		addressItem.setHint(ADDRESS_TITLE);
		addressItem.setShowHint(true);
		addressItem.setShowHintInField(true);
		addressItem.setShowTitle(false);
		addressItem.setEndRow(true);
		// Sub-item values are not saved into the outer form; the editor exposes them through
		// getAddress and a compound value instead.
		addressItem.setShouldSaveValue(false);
		handlerRegistrationList.add(addressItem.addChangedHandler(this));
		
		address2Item = new TextItem("addressEditorAddress2");
		address2Item.setName("addressEditorAddress2_"+instance);
		address2Item.setLength(40);
		address2Item.setWidth("100%");
		address2Item.setHint(ADDRESS_2_TITLE);
		address2Item.setShowHint(true);
		address2Item.setShowHintInField(true);
		address2Item.setShowTitle(false);		
		address2Item.setShouldSaveValue(false);
		handlerRegistrationList.add(address2Item.addChangedHandler(this));
		
		countyItem = new TextItem("addressEditorCounty");
		countyItem.setName("addressEditorCounty_"+instance);
		countyItem.setLength(30);
		countyItem.setWidth("100%");
		countyItem.setColSpan(2);
		countyItem.setHint(COUNTY_TITLE);
		countyItem.setShowHint(true);
		countyItem.setShowHintInField(true);
		countyItem.setShowTitle(false);		
		countyItem.setEndRow(true);
		countyItem.setShouldSaveValue(false);
		handlerRegistrationList.add(countyItem.addChangedHandler(this));
		
		cityItem = new TextItem("addressEditorCity");
		cityItem.setName("addressEditorCity_"+instance);
		cityItem.setLength(40);
		cityItem.setWidth("100%");
		cityItem.setHint(CITY_TITLE);
		cityItem.setShowHint(true);
		cityItem.setShowHintInField(true);		
		cityItem.setShowTitle(false);		
		cityItem.setShouldSaveValue(false);
		handlerRegistrationList.add(cityItem.addChangedHandler(this));
		
		stateItem = new SelectItem("addressEditorState");
		stateItem.setName("addressEditorState"+instance);
		stateItem.setWidth("100%");
		stateItem.setHint(STATE_TITLE);
		stateItem.setShowHint(true);
		stateItem.setShowHintInField(true);		
		stateItem.setShowTitle(false);		
		stateItem.setShouldSaveValue(false);
		handlerRegistrationList.add(stateItem.addChangedHandler(this));
		// Must run after stateItem is built; stateDS is set in the constructor before layout()
		// calls this.
		configStateEditor(stateItem, stateDS);
		
		zipItem = new TextItem("addressEditorZip");
		zipItem.setName("addressEditorZip"+instance);
		zipItem.setWidth("100%");
		// Changes fire on every key so onChanged can reformat the zip as it is typed; the filter
		// admits only digits and hyphens.
		zipItem.setChangeOnKeypress(true);
		zipItem.setKeyPressFilter("[0-9\\-]");
		zipItem.setHint(ZIP_TITLE);
		zipItem.setShowHint(true);
		zipItem.setShowHintInField(true);		
		zipItem.setShowTitle(false);		
		zipItem.setShouldSaveValue(false);
		handlerRegistrationList.add(zipItem.addChangedHandler(this));
	}
	
	
	/**
	 * Adjust the height of the member form.
	 * 
	 * @param height the new form height
	 */
	public void adjustHeight(int height)
	{
		// The form is rebuilt rather than resized: old handlers are removed, the counter advanced
		// for fresh IDs, and controls recreated, so entered values are not carried over.
		form.destroy();
		form = null;
		cleanupHandlerRegistrations();
		instance++;
		buildFormControls();
		
		form = new DynamicForm();
		form.setID("AddressEditorForm_"+instance);
		
		form.setMargin(5);
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setNumCols(3);		
		form.setFields(new FormItem[]{addressItem, address2Item, countyItem, cityItem, stateItem, zipItem});
		
		form.setColWidths(new Object[]{"50%", "25%", "25%"});
		
		form.setHeight(height);
		// At 22, the default single-row height, overflow is hidden so the extra rows are clipped;
		// any other height lets them show.
		if ( height == 22 )
		{
			form.setOverflow(Overflow.HIDDEN);
		}
		else
		{
			form.setOverflow(Overflow.VISIBLE);
		}

		setCanvas(form);
		
		setupKeyPressHandlers();
		
		// Reapplies the stored canEdit flags, since the rebuilt items start out enabled.
		setEditPermissions();
	}
	
	private void setupKeyPressHandlers()
	{
		handlerRegistrationList.add(addressItem.addKeyPressHandler(this));
		handlerRegistrationList.add(address2Item.addKeyPressHandler(this));
		handlerRegistrationList.add(cityItem.addKeyPressHandler(this));
		handlerRegistrationList.add(stateItem.addKeyPressHandler(this));
		handlerRegistrationList.add(zipItem.addKeyPressHandler(this));
		handlerRegistrationList.add(countyItem.addKeyPressHandler(this));
	}
	
	/**
	 * Configure a form item for state selection.
	 * 
	 * @param stateItem the form item
	 * @param stateDS the state datasource
	 */
	public static void configStateEditor(SelectItem stateItem, StateDS stateDS)
	{
		stateItem.setOptionDataSource(stateDS);
		stateItem.setValueField("stateId");
		stateItem.setDisplayField("stateId");
		
		ListGridField stateIdField = new ListGridField("stateId");
		stateIdField.setWidth(40);
		ListGridField stateDescriptionField = new ListGridField("description");
		stateDescriptionField.setWidth("*");
		stateItem.setPickListFields(stateIdField, stateDescriptionField);
		stateItem.setPickListWidth(175);
	}
	
	
	/**
	 * Set the values of the address.
	 * 
	 * @param String address
	 * @param String address2
	 * @param String city
	 * @param String stateId
	 * @param String zip
	 * @param String county
	 */
		public void setValues(String address, String address2, String city, String stateId, String zip, String county)
		{
			addressItem.setValue(address);
			address2Item.setValue(address2);
			countyItem.setValue(county);
			cityItem.setValue(city);
			stateItem.setValue(stateId);
			zipItem.setValue( FormattingHelper.displayZipFormat(zip) );
		}
		
		
		/**
		 * Set the address values from a HasAddress object.
		 * 
		 * @param HasAddress address
		 */
		public void setAddress(HasAddress address)
		{
			if (address != null)
			{
				setValues(address.getAddress1(), address.getAddress2(), address.getCity(), address.getStateId(),
				        address.getZip(), address.getCounty());
			}
		}
		
		
		/**
		 * Fill the given address with the editor's values and return null if it then equals an empty address.  
		 * Also see the AddressEditor.getDisplayFormat method.
		 * 
		 * @param address the address object to fill
		 * @return the filled address, or null if all values are empty
		 */
		public HasAddress getAddress(AddressLookupDTO address)
		{
			address.setAddress1(addressItem.getValueAsString());
			address.setAddress2(address2Item.getValueAsString());
			address.setCounty(countyItem.getValueAsString());
			address.setCity(cityItem.getValueAsString());
			address.setStateId(stateItem.getValueAsString());
			address.setZip( FormattingHelper.rawZipFormat(zipItem.getValueAsString()) );
			// The filled object is compared with a new, unfilled DTO; an all-empty editor gives
			// null and the caller's object is still modified.
			if (address.equals(EMPTY_ADDRESS))
			{
				return null;
			}
			return address;
		}
		
	
	/**
	 * Return an address object using the values that are in the editor.  This method will return
	 * null if all values are empty or it will return an address object if ANY address fields
	 * are not null.
	 * 
	 * @return the address, or null if all values are empty
	 */
	
	public HasAddress getAddress()
	{
		AddressLookupDTO address = new AddressLookupDTO();  
		address.setAddress1(addressItem.getValueAsString());
		address.setAddress2(address2Item.getValueAsString());
		address.setCounty(countyItem.getValueAsString());
		address.setCity(cityItem.getValueAsString());
		address.setStateId(stateItem.getValueAsString());
		address.setZip( FormattingHelper.rawZipFormat(zipItem.getValueAsString()) );
		if (address.equals(EMPTY_ADDRESS))
		{
			return null;
		}
		return address;
	}
	
	@Override
	
	/**
	 * Uses the address validator on the current address and appends an error if validation fails.
	 * See AddressValidator.condition(Object value)
	 * @param ArrayList<String> errorMessages
	 */
	
	public void appendErrorMessages(ArrayList<String> errorMessages)
	{	
		HasAddress value = getAddress();
		// A null address, meaning every field was empty, adds "Address is required." to the list.
		if( !validator.condition(value) )
		{
			errorMessages.add( validator.getAttribute("errorMessage") );
		}
	}
	
	/**
	 * A static method to cause the address displayed in the field is displayed in a
	 * universal format rather than in the manner the field might be presenting it as a
	 * property of its state.
	 * 
	 * @param address the address that is to be displayed in an address form format.
	 * @return String the HasAddress cast to a String value
	 */
	public static String getDisplayFormat(HasAddress address)
	{
		return FormattingHelper.displayAddressFormat(address);
	}
	
	@Override
	
	/**
	 *  
	 *  If event is coming from the zip, reformat the zip for display.
	 *  
	 *  The AddressEditor form will then set its value to a String concatenating all of the values of the
	 *  form widgets.
	 *  
	 *  @param ChangedEvent event
	 */
	
	public void onChanged(ChangedEvent event)
	{
		// The zip is reformatted for display while typing; getAddress strips the format again with
		// rawZipFormat.
		if ( event.getSource() == zipItem )
		{
			String value = (String)event.getValue();
			zipItem.setValue( FormattingHelper.displayZipFormat(value) );
		}
		
		String compoundValue = addressItem.getValueAsString()+address2Item.getValueAsString()+cityItem.getValueAsString()+stateItem.getValueAsString()+zipItem.getValueAsString()+countyItem.getValueAsString();
		// Storing the concatenated text gives the outer CanvasItem a value that changes whenever
		// any sub-field changes.
		event.getForm().getCanvasItem().storeValue(compoundValue);
	}

	@Override
	
	/**
	 *  
	 *  If event is coming from any of the address related widgets, cancel default Tab functionality and manually move the
	 *  focus to the next widget.
	 *  
	 *  @param KeyPressEvent event
	 */
	
	public void onKeyPress(KeyPressEvent event)
	{
		String keyName = event.getKeyName();
		// The zip item is not mapped, so Tab from it keeps the default behaviour and leaves the
		// editor.
		if(keyName.equals("Tab"))
		{
			FormItem nextItem = null;
			
			Object source = event.getSource();
			if ( source == addressItem )
			{
				nextItem = address2Item;
			}
			else if ( source == address2Item )
			{
				nextItem = countyItem;
			}
			else if ( source == countyItem )
			{
				nextItem = cityItem;
			}
			else if ( source == cityItem )
			{
				nextItem = stateItem;
			}
			else if ( source == stateItem )
			{
				nextItem = zipItem;
			}
			
			if ( nextItem != null )
			{
				// The default Tab is cancelled only when a next item exists, so the focus follows
				// the visual order: address, address 2, county, city, state, zip.
				event.cancel();
				nextItem.focusInItem();
			}
		}
	}

	/**
	 * Hide all of the incorporated form widgets and call the cleanupHandlerRegistrations() method.
	 * 
	 */
	public void destroy()
	{
		addressItem.hide();
		address2Item.hide();
		countyItem.hide();
		cityItem.hide();
		stateItem.hide();
		zipItem.hide();
		
		// Dropping the datasource means a later adjustHeight would build the state picker without
		// one.
		stateDS = null;
		
		cleanupHandlerRegistrations();
	}
	
	private void cleanupHandlerRegistrations()
	{
		// Cleared after removal so that a repeat call, such as destroy after adjustHeight, does
		// not remove the same handlers twice.
		if ( handlerRegistrationList != null && !handlerRegistrationList.isEmpty() )
		{
			for(HandlerRegistration registration : handlerRegistrationList)
			{
				if ( registration != null )
				{
					registration.removeHandler();
				}
			}
			handlerRegistrationList.clear();
		}
	}

	
	/**
	 * Set whether the address field is editable.
	 */
	public void setCanEditAddress1(boolean canEditAddress1)
	{
		this.canEditAddress1 = canEditAddress1;
		addressItem.setDisabled(!canEditAddress1);
	}
	
	/**
	 * Set whether the address 2 field is editable.
	 */
	public void setCanEditAddress2(boolean canEditAddress2)
	{
		this.canEditAddress2 = canEditAddress2;
		address2Item.setDisabled(!canEditAddress2);
	}
	
	/**
	 * Set whether the city field is editable.
	 */
	public void setCanEditCity(boolean canEditCity)
	{
		this.canEditCity = canEditCity;
		cityItem.setDisabled(!canEditCity);
	}
	
	/**
	 * Set whether the state field is editable.
	 */
	public void setCanEditState(boolean canEditState)
	{
		this.canEditState = canEditState;
		stateItem.setDisabled(!canEditState);
	}

	/**
	 * Set whether the zip code field is editable.
	 */
	public void setCanEditZip(boolean canEditZip)
	{
		this.canEditZip = canEditZip;
		zipItem.setDisabled(!canEditZip);
	}
	
	/**
	 * Set whether the county field is editable.
	 * 
	 */
	public void setCanEditCounty(boolean canEditCounty)
	{
		this.canEditCounty = canEditCounty;
		countyItem.setDisabled(!canEditCounty);
	}
	
	/**
	 * Calls the setCanEdit* methods.
	 * 
	 */
	private void setEditPermissions()
	{
		// The fields keep the flags across rebuilds, so permissions set before adjustHeight
		// survive it.
		setCanEditAddress1(canEditAddress1);
		setCanEditAddress2(canEditAddress2);
		setCanEditCity(canEditCity);
		setCanEditState(canEditState);
		setCanEditZip(canEditZip);
		setCanEditCounty(canEditCounty);
	}
	
}

/*
 * Serves as the SmartGWT data source behind a provider's "other contacts" grid, turning grid
 * requests into ProviderOtherContactDTO objects and sending create, fetch, update and delete
 * actions to the provider business service. Add and remove build the DTO from the raw request
 * data, while update first merges the edited values onto the old row. Both DTO builders take
 * phone, address and email values from the grid's live contact info editor when one is present,
 * and fall back to record attributes otherwise. The shared presenter supplies the provider id, the
 * view holding the grid and editor, and the event bus. Three validators on the name, method and
 * info fields check a row before it is saved.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.CreateProviderOtherContactAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.DeleteProviderOtherContactAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetProviderContactAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateProviderOtherContactAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.NameFormatter;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.ContactInfoEditor;
import com.cyvaro.common.client.mvp.widget.EmailEditor;
import com.cyvaro.common.client.mvp.widget.FieldEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.ProvFacBusinessServiceAsync;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.shared.service.action.CreateProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteProviderOtherContactRequest;
import com.cyvaro.common.shared.service.action.GetProviderContactRequest;
import com.cyvaro.common.shared.service.action.UpdateProviderOtherContactInfoRequest;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class ProviderOtherContactDS extends GwtRpcDataSource{
	
	/**
	 * ProviderContactNameValidator checks against these limits; the first covers first, middle and
	 * suffix as joined by NameFormatter, and the second covers the last name alone.
	 */
	public static final int FIRST_NAME_SEGMENT_MAX_LENGTH = 30;
	public static final int LAST_NAME_SEGMENT_MAX_LENGTH = 30;
	
	/**
	 * Only executeFetch uses this service; add, remove and update get their service from
	 * BusinessServiceFactory instead.
	 */
	private ProvFacBusinessServiceAsync providerBusinessService = null;
	/**
	 * Supplies the provider id for fetch, the view whose list grid holds the editing record and
	 * contact info editor, and the event bus returned by getEventBus.
	 */
	private ProviderProfilePresenter presenter;

    public ProviderOtherContactDS(ProvFacBusinessServiceAsync dataService, ProviderProfilePresenter presenter) {
    	providerBusinessService = dataService;
    	this.presenter = presenter;
        setCanMultiSort(true);
        // contactId and contactSeq are both flagged as primary keys, so a row is identified by the
        // pair; both are hidden and read-only in the grid.
        DataSourceTextField providerIdField = new DataSourceTextField("contactId");
        providerIdField.setCanEdit(false);
        providerIdField.setPrimaryKey(true);
        providerIdField.setHidden(true);
        
        DataSourceTextField providerContactSeq = new DataSourceTextField("contactSeq");
        providerContactSeq.setCanEdit(false);
        providerContactSeq.setPrimaryKey(true);
        providerContactSeq.setHidden(true);
        
        DataSourceTextField prefix = new DataSourceTextField("contactPrefix");
        prefix.setCanEdit(true);
        prefix.setPrimaryKey(false);
        prefix.setHidden(false);
        
        // The attribute key "conntactName" is also read by both DTO builders and the name
        // validator, so all of them must keep this exact spelling.
        DataSourceTextField name = new DataSourceTextField("conntactName");
        name.setCanEdit(true);
        name.setPrimaryKey(false);
        name.setHidden(false);
        name.setValidators(new ProviderContactNameValidator());
        
        DataSourceTextField relationshipType = new DataSourceTextField("contactRelationship");
        relationshipType.setCanEdit(true);
        relationshipType.setPrimaryKey(false);
        relationshipType.setHidden(false);
        
        DataSourceTextField contactMethod = new DataSourceTextField("contactMethod");
        contactMethod.setCanEdit(true);
        contactMethod.setPrimaryKey(false);
        contactMethod.setHidden(false);
        contactMethod.setValidators(new ProviderContactMethodValidator());
        
        DataSourceTextField contactInfo = new DataSourceTextField("contactInfo");
        contactInfo.setCanEdit(true);
        contactInfo.setPrimaryKey(false);
        contactInfo.setHidden(false);
        contactInfo.setValidators(new ProviderContactInfoValidator());
        
        DataSourceTextField comments = new DataSourceTextField("contactComment");
        comments.setCanEdit(true);
        comments.setPrimaryKey(false);
        comments.setHidden(false);
        
        // Hidden and read-only, but both builders still copy contactActive into the DTO, so it has
        // to travel with the row.
        DataSourceTextField active = new DataSourceTextField("contactActive");
        active.setCanEdit(false);
        active.setPrimaryKey(false);
        active.setHidden(true);
        
        setFields(providerIdField, providerContactSeq, prefix, name, relationshipType, contactMethod, contactInfo, comments,active);

    }

	/**
	 * Used by add and remove. The method type comes from the request data, and if it is empty it
	 * is taken from the grid's current editing record instead. The type must match "PHONE",
	 * "ADDRESS" or "EMAIL" exactly (case-sensitive); any other value leaves phone, address and
	 * email unset and fills only the common fields.
	 */
	private ProviderOtherContactDTO buildOtherContactFromRequestData(JavaScriptObject data) {
		String methodType = JSOHelper.getAttribute(data, "contactMethodType");
		if(StringUtil.isEmpty(methodType)) {
			OtherContactRecord record = presenter.getView().getProviderOtherContactInfoListGrid().getEditingRecord();
			methodType = record.getAttribute("contactMethodType");
		}
		
		ProviderOtherContactDTO dto = new ProviderOtherContactDTO();
		// The number is taken from the first source available: the phone editor inside a combined
		// ContactInfoEditor, then the editor itself if it is a PhoneEditor, then the
		// "contactPhone" attribute.
		if(methodType != null && methodType.equals("PHONE")) {
			FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
			FormItem phoneEditor = null;
			if( editor instanceof ContactInfoEditor) {
				phoneEditor = ((ContactInfoEditor)editor).getPhoneEditor();
			}
			
			String phoneNumber = null;
			if(phoneEditor != null) {
				phoneNumber = ((PhoneEditor)phoneEditor).getValueAsString();
			} else if(editor instanceof PhoneEditor) {
				PhoneEditor phonEditor = (PhoneEditor)editor;
				phoneNumber = phonEditor.getValueAsString();
			} else {
				phoneNumber = JSOHelper.getAttribute(data, "contactPhone");
			}
			
			ProviderPhoneDTO phone = new ProviderPhoneDTO();
			phone.setProviderId(JSOHelper.getAttribute(data, "contactId"));
			phone.setPhoneSeq(JSOHelper.getAttributeAsInt(data, "contactPhoneSeq"));
			phone.setPhone(phoneNumber);
			phone.setPhoneTypeId(JSOHelper.getAttribute(data, "contactMethod"));
			phone.setContactSeq(JSOHelper.getAttributeAsInt(data, "contactSeq"));
			// A phone saved through this grid is always active and never the primary phone.
			phone.setActiveCode("Y");
			phone.setPrimaryPhone("N");
			dto.setPhone(phone);
		} else if(methodType != null && methodType.equals("ADDRESS")) {
			FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
			FormItem addressEditor = null;
			AddressLookupDTO address = null;
			
			if( editor instanceof ContactInfoEditor) {
				addressEditor = ((ContactInfoEditor)editor).getAddressEditor();
			}
			
			if(addressEditor != null) {
				address = (AddressLookupDTO)((AddressEditor) addressEditor).getAddress();
			} else if(editor instanceof AddressEditor) {
				AddressEditor addrEditor = (AddressEditor)editor;
				address = new AddressLookupDTO();
				addrEditor.getAddress(address);
			} else {
				address = new AddressLookupDTO();
				address.setAddress1(JSOHelper.getAttribute(data, "contactAddress1"));
				address.setAddress2(JSOHelper.getAttribute(data, "contactAddress2"));
				address.setCity(JSOHelper.getAttribute(data, "contactCity"));
				address.setStateId(JSOHelper.getAttribute(data, "contactState"));
				address.setZip(JSOHelper.getAttribute(data, "contactZip"));
				address.setCounty(JSOHelper.getAttribute(data, "contactCounty"));
			}
			
			// Only the first branch can give null here, because it passes on what getAddress()
			// returns; in that case the DTO simply gets no address.
			if(address != null) {
				// The address is keyed by the contact's id through memberId and is always marked
				// non-primary.
				address.setMemberId(JSOHelper.getAttribute(data, "contactId"));
				address.setPrimaryAddress("N");
				dto.setAddress(address);
			}
		} else if(methodType != null && methodType.equals("EMAIL")) {
			String email = null;
			FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
			FormItem emailEditor = null;
			if( editor instanceof ContactInfoEditor) {
				emailEditor = ((ContactInfoEditor)editor).getEmailEditor();
			}
			
			if(emailEditor != null) {
				email = ((EmailEditor)emailEditor).getValueAsString();
			} else if(editor instanceof EmailEditor) {
				EmailEditor emailEdit = (EmailEditor)editor;
				email = emailEdit.getValueAsString();
			} else {
				email = JSOHelper.getAttribute(data, "contactEmail");
			}
			dto.setEmail(email);			
		}
		
		dto.setActive(JSOHelper.getAttribute(data, "contactActive"));
		dto.setProviderId(JSOHelper.getAttribute(data,"contactId"));
		dto.setSalutation(JSOHelper.getAttribute(data, "contactPrefix"));
		dto.setProviderContactSeq(JSOHelper.getAttributeAsInt(data, "contactSeq"));
		// The grid holds one free-text name. parseName splits it, getFirstMiddleSuffix joins the
		// first, middle and suffix parts into the DTO's first name, and the LAST slot becomes the
		// last name.
		String[] name = NameFormatter.parseName(JSOHelper.getAttribute(data, "conntactName"));
		dto.setFirstName(NameFormatter.getFirstMiddleSuffix(name) );
		dto.setLastName(name[NameFormatter.LAST]);
		dto.setProviderContactType(JSOHelper.getAttribute(data, "contactRelationship"));
		dto.setProviderContactType(JSOHelper.getAttribute(data, "contactRelationship"));
		dto.setComment(JSOHelper.getAttribute(data, "contactComment"));
		
		//Decode string as boolean
		String primary = JSOHelper.getAttribute(data,"contactPrimary");
		dto.setContactPrimary((primary != null && primary.equals("true")) ? "Y" : "N" );
		
		return dto;
	}
	
/**
 * Used by update on the merged old-plus-new record. It mirrors buildOtherContactFromRequestData
 * but reads attributes from the ListGridRecord. The method type comes only from this record, with
 * no fallback to the editing record, and no memberId or primary flag is set on the address.
 */
private ProviderOtherContactDTO getOtherContactDTOFromRecord(ListGridRecord contactOtherRecord) {

	ProviderOtherContactDTO dto = new ProviderOtherContactDTO();
	String methodType = contactOtherRecord.getAttribute("contactMethodType");
	
	if(methodType != null && methodType.equals("PHONE")) {
		FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
		FormItem phoneEditor = null;
		if( editor instanceof ContactInfoEditor) {
			phoneEditor = ((ContactInfoEditor)editor).getPhoneEditor();
		}
		
		String phoneNumber = null;
		if(phoneEditor != null) {
			phoneNumber = ((PhoneEditor)phoneEditor).getValueAsString();
		} else if(editor instanceof PhoneEditor) {
			PhoneEditor phonEditor = (PhoneEditor)editor;
			phoneNumber = phonEditor.getValueAsString();
		} else {
			phoneNumber = contactOtherRecord.getAttribute("contactPhone");
		}
		
		ProviderPhoneDTO phone = new ProviderPhoneDTO();
		phone.setProviderId(contactOtherRecord.getAttribute("contactId"));
		phone.setPhoneSeq(contactOtherRecord.getAttributeAsInt("contactPhoneSeq"));
		phone.setPhone(phoneNumber);
		phone.setPhoneTypeId(contactOtherRecord.getAttribute("contactMethod"));
		phone.setContactSeq(contactOtherRecord.getAttributeAsInt("contactSeq"));
		phone.setActiveCode("Y");
		phone.setPrimaryPhone("N");
		dto.setPhone(phone);
	} else if(methodType != null && methodType.equals("ADDRESS")) {
		FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
		FormItem addressEditor = null;
		AddressLookupDTO address = null;
		
		if( editor instanceof ContactInfoEditor) {
			addressEditor = ((ContactInfoEditor)editor).getAddressEditor();
		}
		
		if(addressEditor != null) {
			address = (AddressLookupDTO)((AddressEditor) addressEditor).getAddress();
		} else if(editor instanceof AddressEditor) {
			AddressEditor addrEditor = (AddressEditor)editor;
			address = new AddressLookupDTO();
			addrEditor.getAddress(address);
		} else {
			address = new AddressLookupDTO();
			address.setAddress1(contactOtherRecord.getAttribute("contactAddress1"));
			address.setAddress2(contactOtherRecord.getAttribute("contactAddress2"));
			address.setCity(contactOtherRecord.getAttribute("contactCity"));
			address.setStateId(contactOtherRecord.getAttribute("contactState"));
			address.setZip(contactOtherRecord.getAttribute("contactZip"));
			address.setCounty(contactOtherRecord.getAttribute("contactCounty"));
		}
		
		
		
		// The address is set even when the combined editor's getAddress() returned null.
		dto.setAddress(address);
	} else if(methodType != null && methodType.equals("EMAIL")) {
		FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
		FormItem emailEditor = null;
		if( editor instanceof ContactInfoEditor) {
			emailEditor = ((ContactInfoEditor)editor).getEmailEditor();
		}
		
		String email = null;
		if(emailEditor != null) {
			email = ((EmailEditor)emailEditor).getValueAsString();
		} else if(editor instanceof EmailEditor) {
			EmailEditor emailEdit = (EmailEditor)editor;
			email = emailEdit.getValueAsString();
		} else {
			email = contactOtherRecord.getAttribute("contactEmail");
		}
		
		dto.setEmail(email);			
	}
	
	dto.setActive(contactOtherRecord.getAttribute("contactActive"));
	dto.setProviderId(contactOtherRecord.getAttribute("contactId"));
	dto.setSalutation(contactOtherRecord.getAttribute("contactPrefix"));
	dto.setProviderContactSeq(contactOtherRecord.getAttributeAsInt("contactSeq"));
	String[] name = NameFormatter.parseName(contactOtherRecord.getAttribute("conntactName"));
	dto.setFirstName(NameFormatter.getFirstMiddleSuffix(name) );
	dto.setLastName(name[NameFormatter.LAST]);
	dto.setProviderContactType(contactOtherRecord.getAttribute("contactRelationship"));
	dto.setProviderContactType(contactOtherRecord.getAttribute("contactRelationship"));
	dto.setComment(contactOtherRecord.getAttribute("contactComment"));
	
	//Decode string as boolean
	String primary = contactOtherRecord.getAttribute("contactPrimary");
	dto.setContactPrimary((primary != null && primary.equals("true")) ? "Y" : "N" );
	
	return dto;
}

	/**
	 * Builds the DTO from the request data and wraps it in a create action. The DSResponse is not
	 * completed here; the callback receives the response and requestId so it can finish the
	 * request when the server replies.
	 */
	@Override
	protected void executeAdd(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		CreateProviderOtherContactRequest action = new CreateProviderOtherContactRequest();
		ProviderOtherContactDTO dto = buildOtherContactFromRequestData(request.getData());
		action.setProviderOtherContactToAdd(dto);
		
		BusinessServiceFactory.getProvFacBusinessService().execute(
				 action, 
				 new CreateProviderOtherContactAsyncCallback(response, requestId, "ProviderOtherContact", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
		
	}

	/**
	 * Ignores any criteria on the DSRequest and always loads every contact for the presenter's
	 * current provider id. The callback's class name is also passed inside the request itself.
	 */
	@Override
	protected void executeFetch(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		// Execute the server call
		GetProviderContactRequest action = new GetProviderContactRequest(presenter.getProviderId(),GetProviderContactAsyncCallback.class.getName());
		providerBusinessService.execute(action, 
	        					 new GetProviderContactAsyncCallback(response, requestId, "ProviderOtherContact", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
		
	}


	/**
	 * Goes through the same builder as add, so for phone, address and email the values come from
	 * the grid's contact info editor whenever one exists, not from the removed row's data.
	 */
	@Override
	protected void executeRemove(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		// Execute the server call
		ProviderOtherContactDTO dto = buildOtherContactFromRequestData(request.getData());
		DeleteProviderOtherContactRequest action = new DeleteProviderOtherContactRequest();
		action.setProviderOtherContactToDelete(dto);
		BusinessServiceFactory.getProvFacBusinessService().execute(
								action, 
        						 new DeleteProviderOtherContactAsyncCallback(response, requestId, "ProviderOtherContact", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
		
	}

	/**
	 * Update data is merged over oldValues before conversion, so attributes missing from the
	 * request data, such as keys and method type, still reach the DTO.
	 */
	@Override
	protected void executeUpdate(String requestId, DSRequest request,
			DSResponse response) throws DataException {
		// Execute the server call
		ListGridRecord ProviderOtherContactRecord = getEditedRecord(request);
		UpdateProviderOtherContactInfoRequest action = new UpdateProviderOtherContactInfoRequest();
		action.setProviderOtherContactInfoToUpdate(getOtherContactDTOFromRecord(ProviderOtherContactRecord));
		
		BusinessServiceFactory.getProvFacBusinessService().execute(
								action, 
								new UpdateProviderOtherContactAsyncCallback(response, requestId, "ProviderOtherContact", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
	}

	// Builds a record from the old values overlaid with the edited data
	private ListGridRecord getEditedRecord(DSRequest request) {
		// The order matters: oldValues are applied first and the new data second, so edited values
		// win. For example, an old contactComment "a" and a new "b" give a record with "b", while
		// an unchanged contactSeq 2 is kept from the old values.
		JavaScriptObject oldValues = request
				.getAttributeAsJavaScriptObject("oldValues");
		ListGridRecord newRecord = new ListGridRecord();
		JSOHelper.apply(oldValues, newRecord.getJsObj());
		JavaScriptObject data = request.getData();
		JSOHelper.apply(data, newRecord.getJsObj());

		return newRecord;
	}

	/**
	 * Returns the presenter's bus, so this data source and its callbacks share one bus with the
	 * presenter.
	 */
	@Override
	protected EventBus getEventBus() {
		return presenter.getEventBus();
	}
	
	/**
	 * Reads the name from the whole row being validated instead of the passed value. An empty name
	 * fails. Otherwise the name is parsed the same way the DTO builders parse it, so each limit
	 * checks exactly what will be saved. For example, a 31-character last name fails with the
	 * last-name message. With no record, the check passes.
	 */
	private class ProviderContactNameValidator extends CustomValidator {

		@Override
		protected boolean condition(Object value) {
			Record record = this.getRecord();

			if (record != null) {
				String enteredValue = record.getAttribute("conntactName");
				if(StringUtil.isEmpty(enteredValue)) {
					setErrorMessage("You Must Enter A Contact Name.");
					return false;
				}
				
				String[] name = NameFormatter.parseName(enteredValue);
				String firstMiddleSuffix = NameFormatter.getFirstMiddleSuffix(name);
				if ((firstMiddleSuffix != null) && (firstMiddleSuffix.length() > FIRST_NAME_SEGMENT_MAX_LENGTH)) {
					setErrorMessage("The First, Middle, and Suffix Name must be within " + FIRST_NAME_SEGMENT_MAX_LENGTH + " characters.");
					return false;
				}
				if ((name[NameFormatter.LAST] != null) && (name[NameFormatter.LAST].length() > LAST_NAME_SEGMENT_MAX_LENGTH)) {
					setErrorMessage("The Last Name must be within " + LAST_NAME_SEGMENT_MAX_LENGTH + " characters.");
					return false;
				}

			}

			return true;

		}

	}

	/**
	 * Fails only when the row has a record and its contactMethod is null or empty; with no record
	 * it passes.
	 */
	private class ProviderContactMethodValidator extends CustomValidator {

		@Override
		protected boolean condition(Object value) {
			Record record = this.getRecord();

			if (record != null) {
				String enteredValue = record.getAttribute("contactMethod");
				if(StringUtil.isEmpty(enteredValue)) {
					setErrorMessage("You Must Enter A Contact Method");
					return false;
				}
			}

			return true;

		}

	}
	
	/**
	 * Checks that the row has contact details of the kind its method calls for. It repeats the
	 * method check first, so a row without a method reports that error even on this field.
	 */
	private class ProviderContactInfoValidator extends CustomValidator {

		@Override
		protected boolean condition(Object value) {
			Record record = this.getRecord();

			if (record != null) {
				String enteredValue = record.getAttribute("contactMethod");
				if(StringUtil.isEmpty(enteredValue)) {
					setErrorMessage("You Must Enter A Contact Method");
					return false;
				}
				
				String info = null;
				FieldEditor editor = presenter.getView().getProviderOtherContactInfoListGrid().getContactInfoEditor();
						
				// This validator branches on contactMethod and compares case-insensitively,
				// whereas the DTO builders branch on contactMethodType with exact matches. Any
				// method other than ADDRESS or EMAIL is checked as a phone.
				if(enteredValue.equalsIgnoreCase("ADDRESS")) {
					FormItem addressEditor = null;

					// A standalone editor is stored in the same FormItem slot as an editor taken
					// from a combined one, so one check below covers both shapes.
					if( editor instanceof ContactInfoEditor) {
						addressEditor = ((ContactInfoEditor)editor).getAddressEditor();
					} else if (editor instanceof AddressEditor) {
						addressEditor = (AddressEditor) editor;
					}
					
					if(addressEditor != null) {
						// For an address, only the first address line counts as entered info; a
						// null address from the editor leaves info null, so the check fails.
						if(((AddressEditor) addressEditor).getAddress() != null) {
							info = ((AddressEditor) addressEditor).getAddress().getAddress1();
						}
					} else {
						info = JSOHelper.getAttribute(record.getJsObj(), "contactAddress1");
					}
				} else if (enteredValue.equalsIgnoreCase("EMAIL")) {
					FormItem emailEditor = null;

					if( editor instanceof ContactInfoEditor) {
						emailEditor = ((ContactInfoEditor)editor).getEmailEditor();
					} else if (editor instanceof EmailEditor) {
						emailEditor = (EmailEditor) editor;
					}
					
					if(emailEditor != null) {
						info = ((EmailEditor) emailEditor).getValueAsString();
					} else {
						info = JSOHelper.getAttribute(record.getJsObj(), "contactEmail");
					}
				} else {
					FormItem phoneEditor = null;

					if( editor instanceof ContactInfoEditor) {
						phoneEditor = ((ContactInfoEditor)editor).getPhoneEditor();
					} else if (editor instanceof PhoneEditor) {
						phoneEditor = (PhoneEditor) editor;
					}
					
					if(phoneEditor != null) {
						info = ((PhoneEditor) phoneEditor).getValueAsString();
					} else {
						info = JSOHelper.getAttribute(record.getJsObj(), "contactPhone");
					}
				}
				
				// Both null and "" fail, but a whitespace-only value such as " " passes, because
				// isEmpty only tests length.
				if(info == null || info.isEmpty()) {
					setErrorMessage("You Must Enter Contact Info");
					return false;
				}
			}

			return true;

		}

	}

}

/*
 * Serves a SmartGWT grid of a facility's other contacts by turning data-source operations into
 * asynchronous business-service requests. Fetch asks for the contacts of the presenter's current
 * facility. Add and remove build a DTO straight from the request data. Update first merges the
 * request's old values with its changes and builds the DTO from that merged record. Both DTO
 * builders, and the contact-info validator, prefer the live value in the grid's contact-info
 * editor over record attributes, so their result depends on what that editor holds when they run.
 * The presenter is shared by all of these to reach the view, the facility id and the event bus.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.DataException;
import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.FacilityProfilePresenter;
import com.cyvaro.common.client.mvp.callbacks.CreateFacilityOtherContactAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.DeleteFacilityOtherContactAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.GetFacilityContactAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.UpdateFacilityOtherContactAsyncCallback;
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
import com.cyvaro.common.shared.service.action.CreateFacilityOtherContactRequest;
import com.cyvaro.common.shared.service.action.DeleteFacilityOtherContactRequest;
import com.cyvaro.common.shared.service.action.GetFacilityContactRequest;
import com.cyvaro.common.shared.service.action.UpdateFacilityOtherContactInfoRequest;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.validator.CustomValidator;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Data source for displaying facility other contact
 * 
 * 
 */

public class FacilityOtherContactDS extends GwtRpcDataSource {

    /**
     * Checks that contact details exist for the chosen method. The method is compared
     * case-insensitively: "ADDRESS" and "EMAIL" get their own branches, and any other non-empty
     * value, such as a phone type id, is checked as a phone. In each branch the value comes from
     * the matching sub-editor of a combined ContactInfoEditor, or from the editor itself when it
     * is the single-kind editor. Only when neither applies is the record attribute read.
     */
    private class FacilityContactInfoValidator extends CustomValidator {

        @Override
        protected boolean condition(Object value) {
            // With no record under validation the check passes; see the final return.
            Record record = this.getRecord();
            if (record != null) {
                String enteredValue = record.getAttribute("contactMethod");
                // No need to check if method type is not specified.  We will give validation error later if type is not specified
                if (StringUtil.isEmpty(enteredValue)) return true;
                
                String info = null;
                // The editor is looked up from the grid on every call, so validation reflects
                // whatever editor the grid currently shows.
                FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
                // A method of "address" also matches here because of equalsIgnoreCase. The DTO
                // builders instead compare contactMethodType with case-sensitive equals.
                if (enteredValue.equalsIgnoreCase("ADDRESS")) {
                	FormItem addressEditor = null;
                	if (editor instanceof ContactInfoEditor) {
                		addressEditor = ((ContactInfoEditor)editor).getAddressEditor();
                	}
                	else if (editor instanceof AddressEditor) {
                		addressEditor = (AddressEditor)editor;
                	}
                	if (addressEditor != null) {
                		// An editor whose address is null leaves info null, which fails below with
                		// the "Contact Info" message.
                		if (((AddressEditor)addressEditor).getAddress() != null) {
                			info = ((AddressEditor)addressEditor).getAddress().getAddress1();
                		}
                	}
                	else {
                		// Only the first address line counts here, so an address with just a
                		// second line fails the check.
                		info = JSOHelper.getAttribute(record.getJsObj(), "contactAddress1");
                	}
                }
                else if (enteredValue.equalsIgnoreCase("EMAIL")) {
                	FormItem emailEditor = null;
                	if (editor instanceof ContactInfoEditor) {
                		emailEditor = ((ContactInfoEditor)editor).getEmailEditor();
                	}
                	else if (editor instanceof EmailEditor) {
                		emailEditor = (EmailEditor)editor;
                	}
                	if (emailEditor != null) {
                		info = ((EmailEditor)emailEditor).getValueAsString();
                	}
                	else {
                		info = JSOHelper.getAttribute(record.getJsObj(), "contactEmail");
                	}
                }
                else {
                	// Non-address, non-email methods land here, and the value is treated as a
                	// phone.
                	FormItem phoneEditor = null;
                	if (editor instanceof ContactInfoEditor) {
                		phoneEditor = ((ContactInfoEditor)editor).getPhoneEditor();
                	}
                	else if (editor instanceof PhoneEditor) {
                		phoneEditor = (PhoneEditor)editor;
                	}
                	if (phoneEditor != null) {
                		info = ((PhoneEditor)phoneEditor).getValueAsString();
                	}
                	else {
                		info = JSOHelper.getAttribute(record.getJsObj(), "contactPhone");
                	}
               }
                // Both null and "" fail. Example: a phone editor returning "" sets the message and
                // returns false.
                if (info == null || info.isEmpty()) {
                	setErrorMessage("You Must Enter Contact Info");
                	return false;
                }
            }
            return true;
        }
    }
    /**
     * Requires a contact name and limits the length of its parts after NameFormatter splits it.
     * The joined first, middle and suffix parts may not exceed 30 characters, and the same limit
     * applies to the last name. The first-part check runs first, so a name where both parts are
     * too long reports only the first-part message.
     */
    private class FacilityContactNameValidator extends CustomValidator {

        @Override
        protected boolean condition(Object value) {
            Record record = this.getRecord();
            if (record != null) {
                // The attribute name must match the field declared in the constructor exactly,
                // including its spelling.
                String enteredValue = record.getAttribute("conntactName");
                if (StringUtil.isEmpty(enteredValue)) {
                	setErrorMessage("You Must Enter A Contact Name.");
                	return false;
                }
                else {
                	// The resulting array is indexed by NameFormatter constants; LAST selects the
                	// last-name segment checked below.
                	String[] name = NameFormatter.parseName(enteredValue);
                	String firstMiddleSuffix = NameFormatter.getFirstMiddleSuffix(name);
                	if (firstMiddleSuffix != null && firstMiddleSuffix.length() > FIRST_NAME_SEGMENT_MAX_LENGTH) {
                		setErrorMessage("The First, Middle, and Suffix Name must be within " + FIRST_NAME_SEGMENT_MAX_LENGTH + " characters.");
                		return false;
                	}
                	if (name[NameFormatter.LAST] != null && name[NameFormatter.LAST].length() > LAST_NAME_SEGMENT_MAX_LENGTH) {
                		setErrorMessage("The Last Name must be within " + LAST_NAME_SEGMENT_MAX_LENGTH + " characters.");
                		return false;
                	}
                }
            }
            return true;
        }
    }
    /**
     * Makes contactMethod required. The info validator skips rows with no method, so this is the
     * only error shown for such a row.
     */
    private class FacilityContactMethodValidator extends CustomValidator{
    	
        @Override
        protected boolean condition(Object value) {
            Record record = this.getRecord();
            if (record != null) {
                String enteredValue = record.getAttribute("contactMethod");
                if (StringUtil.isEmpty(enteredValue)) {
                	setErrorMessage("You Must Enter A Contact Method");
                	return false;
                }
            }
            return true;
        }
    }
    /**
     * Upper bounds used by the name validator, both in its length checks and in its error text.
     */
    public static final int FIRST_NAME_SEGMENT_MAX_LENGTH = 30;
	public static final int LAST_NAME_SEGMENT_MAX_LENGTH = 30;
	/**
	 * Source of the view, facility id and event bus for every operation and validator.
	 */
	private FacilityProfilePresenter presenter;
    /**
     * Used only by fetch. Add, remove and update get their service from BusinessServiceFactory
     * instead.
     */
    private ProvFacBusinessServiceAsync facilityBusinessService = null;

    /**
     * Create instance of FacilityOtherContactDS
     * 
     * @param dataService
     *            - business service used to fetch the contacts
     */
    public FacilityOtherContactDS(ProvFacBusinessServiceAsync dataService, FacilityProfilePresenter presenter) {
        super();
        this.facilityBusinessService = dataService;
        this.presenter = presenter;

        this.setCanMultiSort(true);

        // contactId and contactSeq are both marked primary key, so a row is identified by the
        // pair. Both are hidden and read-only.
        DataSourceTextField facilityIdField = new DataSourceTextField("contactId");
        facilityIdField.setCanEdit(false);
        facilityIdField.setPrimaryKey(true);
        facilityIdField.setHidden(true);

        DataSourceTextField facilityContactSeq = new DataSourceTextField("contactSeq");
        facilityContactSeq.setCanEdit(false);
        facilityContactSeq.setPrimaryKey(true);
        facilityContactSeq.setHidden(true);

        DataSourceTextField prefix = new DataSourceTextField("contactPrefix");
        prefix.setCanEdit(true);
        prefix.setPrimaryKey(false);
        prefix.setHidden(false);
        
        // This field name is the key read by the name validator and by both DTO builders.
        DataSourceTextField name = new DataSourceTextField("conntactName");
        name.setCanEdit(true);
        name.setPrimaryKey(false);
        name.setHidden(false);
        name.setValidators(new Validator[]{new FacilityContactNameValidator()});
        
        DataSourceTextField relationshipType = new DataSourceTextField("contactRelationship");
        relationshipType.setCanEdit(true);
        relationshipType.setPrimaryKey(false);
        relationshipType.setHidden(false);
        
        DataSourceTextField contactMethod = new DataSourceTextField("contactMethod");
        contactMethod.setCanEdit(true);
        contactMethod.setPrimaryKey(false);
        contactMethod.setHidden(false);
        contactMethod.setValidators(new Validator[]{new FacilityContactMethodValidator()});
        
        DataSourceTextField contactInfo = new DataSourceTextField("contactInfo");
        contactInfo.setCanEdit(true);
        contactInfo.setPrimaryKey(false);
        contactInfo.setHidden(false);
        // The validator is attached to contactInfo, but it reads the editors and record attributes
        // described above rather than the value it is handed.
        contactInfo.setValidators(new Validator[]{new FacilityContactInfoValidator()});

        DataSourceTextField comments = new DataSourceTextField("contactComment");
        comments.setCanEdit(true);
        comments.setPrimaryKey(false);
        comments.setHidden(false);
        
        // Hidden and read-only, yet copied into the DTO's active flag by both builders.
        DataSourceTextField active = new DataSourceTextField("contactActive");
        active.setCanEdit(false);
        active.setPrimaryKey(false);
        active.setHidden(true);

        this.setFields(new DataSourceField[]{facilityIdField, facilityContactSeq, prefix, name, relationshipType, contactMethod,
                contactInfo, comments, active});
    }


    /*
     * Build other contact DTO from request data (add and remove cases).
     * The method type falls back to the grid's editing record when the
     * request data does not carry it.
     */
    private FacilityOtherContactDTO buildOtherContactFromRequestData(JavaScriptObject data) {
		// Reads contactMethodType, the kind of method, not contactMethod, the value the user
		// picked. When the request lacks it, the grid's editing record supplies it.
		String methodType = JSOHelper.getAttribute(data, "contactMethodType");
		if (StringUtil.isEmpty(methodType)) {
			OtherContactRecord record = presenter.getView().getFacilityOtherContactInfoListGrid().getEditingRecord();
			methodType = record.getAttribute("contactMethodType");
		}
    	FacilityOtherContactDTO dto = new FacilityOtherContactDTO();
    	// Case-sensitive match. A null or unrecognised type builds a DTO with no phone, address or
    	// email, only the shared fields set at the end.
    	if (methodType != null && methodType.equals("PHONE")) {
            FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
            FormItem phoneEditor = null;
            // Only the combined editor yields a sub-editor here. A stand-alone PhoneEditor is
            // handled by the else-if below, and anything else falls back to the request's
            // contactPhone.
            if (editor instanceof ContactInfoEditor) {
            	phoneEditor = ((ContactInfoEditor)editor).getPhoneEditor();
           }
            String phoneNumber = null;
            if (phoneEditor != null) {
            	phoneNumber = ((PhoneEditor) phoneEditor).getValueAsString();
            }
    		else if (editor instanceof PhoneEditor) {
    			PhoneEditor phonEditor = (PhoneEditor)editor;
    			phoneNumber = phonEditor.getValueAsString();
    		}
    		else {
    			phoneNumber = JSOHelper.getAttribute(data, "contactPhone");
    		}
    		FacilityPhoneDTO phone = new FacilityPhoneDTO();
    		// The phone is tied to the facility id and contact sequence. It is always sent as
    		// active "Y" and non-primary "N".
    		phone.setFacilityId(JSOHelper.getAttribute(data, "contactId"));
    		phone.setPhoneSeq(JSOHelper.getAttributeAsInt(data, "contactPhoneSeq"));
    		phone.setPhone(phoneNumber);
    		// The method the user picked, such as a phone type, becomes the phone type id.
    		phone.setPhoneTypeId(JSOHelper.getAttribute(data, "contactMethod"));
    		phone.setContactSeq(JSOHelper.getAttributeAsInt(data, "contactSeq"));
    		phone.setActiveCode("Y");
    		phone.setPrimaryPhone("N");
    		dto.setPhone(phone);
    	}
    	else if (methodType != null && methodType.equals("ADDRESS")) {
            FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
            FormItem addressEditor = null;
            AddressLookupDTO address = null;
            if (editor instanceof ContactInfoEditor) {
            	addressEditor = ((ContactInfoEditor)editor).getAddressEditor();
            }
            if (addressEditor != null) {
            	// The combined editor's address object is used as returned, cast to
            	// AddressLookupDTO, instead of being copied into a new one.
            	address = (AddressLookupDTO)((AddressEditor)addressEditor).getAddress();
            }
            else if (editor instanceof AddressEditor) {
            	AddressEditor addrEditor = (AddressEditor)editor;
            	address = new AddressLookupDTO();
            	addrEditor.getAddress(address);
            }
            else {
            	// Without an address editor, the address is assembled from the request's two
            	// address lines, city, state and zip.
            	address = new AddressLookupDTO();
            	address.setAddress1(JSOHelper.getAttribute(data,"contactAddress1"));
            	address.setAddress2(JSOHelper.getAttribute(data,"contactAddress2"));
            	address.setCity(JSOHelper.getAttribute(data,"contactCity"));
            	address.setStateId(JSOHelper.getAttribute(data,"contactState"));
            	address.setZip(JSOHelper.getAttribute(data,"contactZip"));
            }
        	// A null address from the combined editor leaves the DTO without an address. Otherwise
        	// member id is set to the facility id and primary to "N".
        	if (address != null) {
           		address.setMemberId(JSOHelper.getAttribute(data,"contactId"));
           		address.setPrimaryAddress("N");
        		dto.setAddress(address);
        	}
    	}
    	else if (methodType != null && methodType.equals("EMAIL")) {
    		String email = null;
            FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
            FormItem emailEditor = null;
            if (editor instanceof ContactInfoEditor) {
            	emailEditor = ((ContactInfoEditor)editor).getEmailEditor();
            }
            if (emailEditor != null) {
    			email = ((EmailEditor)emailEditor).getValueAsString();
    		}
    		else if (editor instanceof EmailEditor) {
    			EmailEditor emailEdit = (EmailEditor)editor;
    			email = emailEdit.getValueAsString();
    		}
    		else {
    			email = JSOHelper.getAttribute(data, "contactEmail");
    		}
    		dto.setEmail(email);
    	}
   		// These shared fields are filled for every method type, including unrecognised ones.
   		dto.setActive(JSOHelper.getAttribute(data, "contactActive"));
		dto.setFacilityId(JSOHelper.getAttribute(data, "contactId"));
		dto.setSalutation(JSOHelper.getAttribute(data, "contactPrefix"));
		dto.setFacilityContactSeq(JSOHelper.getAttributeAsInt(data, "contactSeq"));
		// The single display name is split back into first-name and last-name parts, mirroring the
		// name validator's split.
		String[] name = NameFormatter.parseName(JSOHelper.getAttribute(data, "conntactName"));
		dto.setFirstName(NameFormatter.getFirstMiddleSuffix(name));
    	dto.setLastName(name[NameFormatter.LAST]);
		dto.setFacilityContactType(JSOHelper.getAttribute(data, "contactRelationship"));
		dto.setComment(JSOHelper.getAttribute(data, "contactComment"));
		String primary = JSOHelper.getAttribute(data, "contactPrimary");
		// Only the string "true" maps to "Y". Null, "false" or any other value gives "N".
		dto.setContactPrimary(primary != null && primary.equals("true")?"Y":"N");
    	return dto;
    }

    // after the edit, we will build DTO from the edited record.
    private FacilityOtherContactDTO getOtherContactDTOFromRecord(ListGridRecord contactOtherRecord) {
    	FacilityOtherContactDTO dto = new FacilityOtherContactDTO();
        // Unlike the request-data builder, the type comes only from the merged record, with no
        // fallback to the grid's editing record.
        String methodType = contactOtherRecord.getAttribute("contactMethodType");
    	if (methodType != null && methodType.equals("PHONE")) {
    		FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
    		FormItem phoneEditor = null;
    		if (editor instanceof ContactInfoEditor) {
    			phoneEditor = ((ContactInfoEditor)editor).getPhoneEditor();
    		}
    		String phoneNumber = null;
    		if (phoneEditor != null) {
    			phoneNumber = ((PhoneEditor)phoneEditor).getValueAsString();
    		}
    		else if (editor instanceof PhoneEditor) {
    			PhoneEditor phonEditor = (PhoneEditor)editor;
    			phoneNumber = phonEditor.getValueAsString();
    		}
    		else {
    			// The fallback reads contactPhone from the merged record, which carries old values
    			// for fields the edit did not change.
    			phoneNumber = contactOtherRecord.getAttribute("contactPhone");
    		}
    		FacilityPhoneDTO phone = new FacilityPhoneDTO();
    		phone.setFacilityId(contactOtherRecord.getAttribute("contactId"));
    		phone.setPhoneSeq(contactOtherRecord.getAttributeAsInt("contactPhoneSeq"));
    		phone.setPhone(phoneNumber);
    		phone.setPhoneTypeId(contactOtherRecord.getAttribute("contactMethod"));
    		phone.setContactSeq(contactOtherRecord.getAttributeAsInt("contactSeq"));
    		phone.setActiveCode("Y");
    		phone.setPrimaryPhone("N");
    		dto.setPhone(phone);
    	}
    	else if (methodType != null && methodType.equals("ADDRESS")) {
    		FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
    		FormItem addressEditor = null;
    		AddressLookupDTO address = null;
    		if (editor instanceof ContactInfoEditor) {
    			addressEditor = ((ContactInfoEditor)editor).getAddressEditor();
    		}
    		if (addressEditor != null) {
    			address = (AddressLookupDTO)((AddressEditor)addressEditor).getAddress();
    		}
    		else if (editor instanceof AddressEditor) {
    			AddressEditor addrEditor = (AddressEditor)editor;
    			address = new AddressLookupDTO();
    			addrEditor.getAddress(address);
    		}
    		else {
    			// This fallback also copies the county, taken from the merged record.
    			address = new AddressLookupDTO();
    			address.setAddress1(contactOtherRecord.getAttribute("contactAddress1"));
    			address.setAddress2(contactOtherRecord.getAttribute("contactAddress2"));
    			address.setCity(contactOtherRecord.getAttribute("contactCity"));
    			address.setStateId(contactOtherRecord.getAttribute("contactState"));
    			address.setZip(contactOtherRecord.getAttribute("contactZip"));
    			address.setCounty(contactOtherRecord.getAttribute("contactCounty"));
    		}
    		// The address is set as obtained, possibly null, and member id and primary flag are
    		// not overridden here.
    		dto.setAddress(address);
    	}
    	else if (methodType != null && methodType.equals("EMAIL")) {
    		String email = null;
    		FieldEditor editor = presenter.getView().getFacilityOtherContactInfoListGrid().getContactInfoEditor();
    		FormItem emailEditor = null;
    		if (editor instanceof ContactInfoEditor) {
    			emailEditor = ((ContactInfoEditor)editor).getEmailEditor();
    		}
    		if (emailEditor != null) {
    			email = ((EmailEditor)emailEditor).getValueAsString();
    		}
    		else if (editor instanceof EmailEditor) {
    			EmailEditor emailEdit = (EmailEditor)editor;
    			email = emailEdit.getValueAsString();
    		}
    		else {
    			email = contactOtherRecord.getAttribute("contactEmail");
    		}
    		dto.setEmail(email);
    	}
   		dto.setActive(contactOtherRecord.getAttribute("contactActive"));
		dto.setFacilityId(contactOtherRecord.getAttribute("contactId"));
		dto.setSalutation(contactOtherRecord.getAttribute("contactPrefix"));
		// getAttributeAsInt returns an Integer, so a missing sequence passes through as null.
		dto.setFacilityContactSeq(contactOtherRecord.getAttributeAsInt("contactSeq"));
		String[] name = NameFormatter.parseName(contactOtherRecord.getAttribute("conntactName"));
		dto.setFirstName(NameFormatter.getFirstMiddleSuffix(name));
    	dto.setLastName(name[NameFormatter.LAST]);
		dto.setFacilityContactType(contactOtherRecord.getAttribute("contactRelationship"));
		dto.setComment(contactOtherRecord.getAttribute("contactComment"));
		String primary = contactOtherRecord.getAttribute("contactPrimary");
		dto.setContactPrimary(primary != null && primary.equals("true")?"Y":"N");
    	return dto;
    }

    /**
     * Add data for a specific row
     */
    @Override
    protected void executeAdd(String requestId, DSRequest request, DSResponse response) throws DataException {
        // Creates a contact. The callback receives the response and request id so it can complete
        // this data-source request when the service answers.
        CreateFacilityOtherContactRequest action = new CreateFacilityOtherContactRequest();
        FacilityOtherContactDTO dto = buildOtherContactFromRequestData(request.getData());
        action.setFacilityOtherContactToAdd(dto);
		BusinessServiceFactory.getProvFacBusinessService().execute(action, new CreateFacilityOtherContactAsyncCallback(
			response, requestId,
			"FacilityOtherContact", this, action, true, false, BusinessServiceType.PROVFAC, presenter));
    }

    /**
     * Fetch records
     */
    @Override
    protected void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {

        // Fetches every contact for the presenter's current facility. The request data is not used
        // to filter.
        GetFacilityContactRequest action = new GetFacilityContactRequest(presenter.getFacilityId(),
                GetFacilityContactAsyncCallback.class.getName());
        facilityBusinessService.execute(action, new GetFacilityContactAsyncCallback(response, requestId,
                "FacilityOtherContact", this, action, true, false, BusinessServiceType.PROVFAC, presenter));

    }

    /**
     * Remove data for a specific row
     */
    @Override
    protected void executeRemove(String requestId, DSRequest request, DSResponse response) throws DataException {
        // Removal reuses the add builder, so the editor-first rules above also decide the phone,
        // address or email values sent for deletion.
        FacilityOtherContactDTO dto = buildOtherContactFromRequestData(request.getData());
        DeleteFacilityOtherContactRequest action = new DeleteFacilityOtherContactRequest();
        action.setFacilityOtherContactToDelete(dto);
        BusinessServiceFactory.getProvFacBusinessService().execute(action, new DeleteFacilityOtherContactAsyncCallback(
            response, requestId, "FacilityOtherContact",
            this, action, true, false, BusinessServiceType.PROVFAC, presenter));
    }

    /**
     * Update record
     */
    @Override
    protected void executeUpdate(String requestId, DSRequest request, DSResponse response) throws DataException {
    	// The merged record holds every field, not only the edited ones, so the DTO is complete.
    	ListGridRecord FacilityOtherContactRecord = getEditedRecord(request);
    	UpdateFacilityOtherContactInfoRequest action = new UpdateFacilityOtherContactInfoRequest();
    	action.setFacilityOtherContactInfoToUpdate(getOtherContactDTOFromRecord(FacilityOtherContactRecord));
        BusinessServiceFactory.getProvFacBusinessService().execute(action, new UpdateFacilityOtherContactAsyncCallback(response, requestId,
            "FacilityOtherContact", this, action,
            true, false, BusinessServiceType.PROVFAC, presenter));
    }
    
    // merges the old values with the changed values of the request into one record
    private ListGridRecord getEditedRecord(DSRequest request) {
		// oldValues is applied first and data second, so changed values win. Example: old comment
		// "a" and new comment "b" give "b", while untouched fields keep their old values.
		JavaScriptObject oldValues = request.getAttributeAsJavaScriptObject("oldValues");
    	ListGridRecord newRecord = new ListGridRecord();
    	JSOHelper.apply(oldValues, newRecord.getJsObj());
        
        JavaScriptObject data = request.getData();
        JSOHelper.apply(data, newRecord.getJsObj());
        
        return newRecord;  
    }
    
    @Override
    protected EventBus getEventBus() {
        // Events from this data source go through the presenter's bus.
        return presenter.getEventBus();
    }
}

/*
 * Puts a member consent's data into a file upload form as named hidden inputs, followed by the
 * file input itself, so the server receives the consent fields and the file in one submission. The
 * member id, category code and name, required description, consent-provided flag and file name are
 * always added. The start date, end date and identified-by are added only when present. The file
 * input goes last; if adding it throws, an empty input takes its place.
 */
package com.cyvaro.memberchart.client.mvp.helper;

import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.helpers.MemberConsentFileUploadingFormHelper;
import com.cyvaro.extension.client.helpers.MemberConsentFileUploadingFormHelperBase;
import com.cyvaro.extension.client.mvp.widget.FileUploadInput;
import com.cyvaro.extension.client.sgwtext.FileUploadingForm;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.Hidden;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;

import java.util.Date;

public class MemberConsentFileUploadingFormHelperImpl extends MemberConsentFileUploadingFormHelperBase implements MemberConsentFileUploadingFormHelper {

	/**
	 * The panel holds inputs in the order they are added, and each field name must match the
	 * parameter the server reads.
	 */
	@Override
	public void addFieldsToFileUploadingForm(FileUploadRecord fileUploadRecord, FileUploadingForm fileUploadingForm, MemberConsentDTO memberConsentDTO){
		/*
		 * These fields MUST all have a "name" to be able to be processed by the server
		 */
    	Hidden memberIdField = new Hidden("memberId", memberConsentDTO.getMemberId());
    	fileUploadingForm.getPanel().add(memberIdField);

        Hidden consentCategoryCodeField = new Hidden("consentCategoryCode", memberConsentDTO.getConsentCategoryCode());
        fileUploadingForm.getPanel().add(consentCategoryCodeField);

        Hidden consentCategoryNameField = new Hidden("consentCategoryName", memberConsentDTO.getConsentCategoryName());
        fileUploadingForm.getPanel().add(consentCategoryNameField);

        Hidden consentRequiredField = new Hidden("consentRequiredDesc", memberConsentDTO.getConsentRequiredDesc());
        fileUploadingForm.getPanel().add(consentRequiredField);

        // The consent-provided value is sent as its toString text; a null value stays null instead
        // of becoming the text "null".
        Hidden consentProvidedField = new Hidden("consentProvided", (memberConsentDTO.getConsentProvided() == null) ? null : (memberConsentDTO.getConsentProvided().toString()));
        fileUploadingForm.getPanel().add(consentProvidedField);

        // A null date adds no field at all, so the server sees no startDate or endDate parameter
        // rather than an empty one.
        if (memberConsentDTO.getConsentStartDateAsString() != null) {
            Hidden consentStartDateAsStringField = new Hidden("startDate", memberConsentDTO.getConsentStartDateAsString());
            fileUploadingForm.getPanel().add(consentStartDateAsStringField);
        }

        if (memberConsentDTO.getConsentEndDateAsString() != null) {
            Hidden consentEndDateAsStringField = new Hidden("endDate", memberConsentDTO.getConsentEndDateAsString());
            fileUploadingForm.getPanel().add(consentEndDateAsStringField);
        }

        // identifiedBy is sent as its toString text and only when it is set.
        if (memberConsentDTO.getIdentifiedBy() != null) {
            Hidden identifiedByField = new Hidden("identifiedBy", memberConsentDTO.getIdentifiedBy().toString());
            fileUploadingForm.getPanel().add(identifiedByField);
        }

        Hidden fileNameField = new Hidden("fileName", fileUploadRecord.getFilename());        
        fileUploadingForm.getPanel().add(fileNameField);
        
    GWT.log("MemberConsentViewImpl filename is " + fileUploadRecord.getFilename() + " at " + new Date()
                + " ready to add file upload input");        
        // If adding the record's input throws, the exception is only logged and an empty
        // FileUploadInput is added in its place, so the form still carries a file input and the
        // hidden fields above are kept.
        try {
        	fileUploadingForm.getPanel().add(fileUploadRecord.getFileUploadInput());
GWT.log("MemberConsentViewImpl added file upload input");
        } catch(Exception fuiE) {
        	//put an empty file upload input in its place
GWT.log("MemberConsentViewImpl caught while file upload input, setting to empty string : " + fuiE.toString());
            fileUploadingForm.getPanel().add(new FileUploadInput(""));
        }  
        
	}
}

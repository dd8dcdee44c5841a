package com.cyvaro.extension.client.helpers;

import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.sgwtext.FileUploadingForm;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;

/**
 * Extension point that fills the upload form of a member consent attachment.
 */
public interface MemberConsentFileUploadingFormHelper {

	/**
	 * Adds the consent's fields and the file's input to the form before it is submitted.
	 */
	void addFieldsToFileUploadingForm(FileUploadRecord fileUploadRecord, FileUploadingForm fileUploadingForm, MemberConsentDTO memberConsentDTO);
}

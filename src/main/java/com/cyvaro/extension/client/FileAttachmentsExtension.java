package com.cyvaro.extension.client;

import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.mvp.callbacks.HasAttachments;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerBase;
import com.cyvaro.extension.client.types.ViewModeType;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.VLayout;

/**
 * Extension point for the panel that lists a record's attachments and lets the user choose files
 * to attach; created through deferred binding.
 */
public abstract class FileAttachmentsExtension extends VLayout {

	/**
	 * Builds the panel; called once, before the panel is drawn.
	 *
	 * @param automationId id of the panel, its children's ids start with it
	 * @param title title shown above the list
	 * @param member the member the attachments belong to
	 * @param hasAttachments the view that uploads the chosen files
	 * @param uploadOnSelect true to upload a file as soon as it is chosen, false to keep it until
	 *            the view uploads the pending files
	 * @param recordClickHandler handler of a click on an attachment row, may be null
	 * @param userProfile the signed-in user
	 */
	public abstract void initialize(String automationId, String title, MemberDTO member, HasAttachments hasAttachments,
			boolean uploadOnSelect, RecordClickHandlerBase recordClickHandler, UserProfileDTO userProfile);

	/**
	 * Files can be chosen in every mode but VIEW.
	 */
	public abstract void setViewModeType(ViewModeType viewModeType);

	/**
	 * The default panel appends the record and hands the grid the whole list again.
	 */
	public abstract void addFile(FileUploadRecord fileUploadRecord);

	/**
	 * Replaces the whole list. The default panel first removes from the page the inputs of the
	 * records it drops.
	 */
	public abstract void setFileList(FileUploadRecord[] fileUploadRecords);

	/**
	 * The listed records in list order; the default panel gives this array to its grid as data.
	 */
	public abstract ListGridRecord[] getRecordList();

	/**
	 * @return the first listed file not yet being uploaded, or null
	 */
	public abstract FileUploadRecord findNextFileRecordForUploading();

	/**
	 * Replaces the file input with an empty one.
	 */
	public abstract void addNewAttachmentField();

	/**
	 * The default panel shows a modal prompt here until stopLoading clears it.
	 */
	public abstract void startLoading(String title, String message);

	public abstract void stopLoading();
}

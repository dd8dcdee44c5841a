package com.cyvaro.extension.client.data;

import com.cyvaro.extension.client.mvp.widget.FileUploadInput;
import com.cyvaro.extension.client.sgwtext.FileState;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Row of an attachments list: a stored attachment, or a file chosen in its file input and waiting
 * to be uploaded.
 */
public class FileUploadRecord extends ListGridRecord {

	public static final String ID = "id";
	public static final String FILENAME = "filename";
	public static final String FILE_TYPE = "fileType";
	public static final String DESCRIPTION = "description";
	/**
	 * These names are also the grid's field names. Changing a value breaks the grids and code that
	 * read it.
	 */
	public static final String NOTE_REPOSITORY_IDENTIFIER = "noteRepositoryIdentifer";

	private FileUploadInput fileUploadInput;
	/**
	 * A new record starts pending. findNextFileRecordForUploading passes over only records marked
	 * processing.
	 */
	private FileState fileState = FileState.STATE_PENDING;

	public Integer getId() {
		// A file chosen in the panel has no id; fileChosen never sets one.
		return getAttributeAsInt(ID);
	}

	public void setId(Integer id) {
		setAttribute(ID, id);
	}

	public String getFilename() {
		return getAttributeAsString(FILENAME);
	}

	public void setFilename(String filename) {
		setAttribute(FILENAME, filename);
	}

	/**
	 * @param fileType name of the icon shown for the file's type
	 */
	public void setFileType(String fileType) {
		setAttribute(FILE_TYPE, fileType);
	}

	public String getDescription() {
		return getAttributeAsString(DESCRIPTION);
	}

	public void setDescription(String description) {
		setAttribute(DESCRIPTION, description);
	}

	public String getNoteRepositoryIdentifier() {
		return getAttributeAsString(NOTE_REPOSITORY_IDENTIFIER);
	}

	public void setNoteRepositoryIdentifier(String noteRepositoryIdentifier) {
		setAttribute(NOTE_REPOSITORY_IDENTIFIER, noteRepositoryIdentifier);
	}

	/**
	 * @return the input holding the chosen file, or null for a stored attachment
	 */
	public FileUploadInput getFileUploadInput() {
		return fileUploadInput;
	}

	public void setFileUploadInput(FileUploadInput fileUploadInput) {
		this.fileUploadInput = fileUploadInput;
	}

	public FileState getFileState() {
		return fileState;
	}

	public void setFileState(FileState fileState) {
		this.fileState = fileState;
	}
}

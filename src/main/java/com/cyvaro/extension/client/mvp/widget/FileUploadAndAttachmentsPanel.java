/*
 * Shows a title, a two-column grid of files and a holder for a file input, with _records as the
 * grid's rows. addFile and setFileList both reset the grid's data from that list after each
 * change. Choosing a file in the input moves that input, hidden, into a new row and puts a fresh
 * input in its place, so every chosen file keeps its own input until it is posted. The owning view
 * then finds rows to upload through findNextFileRecordForUploading and their state, or, with
 * upload on select, is called back for each file as soon as it is chosen.
 */
package com.cyvaro.extension.client.mvp.widget;

import com.cyvaro.extension.client.FileAttachmentsExtension;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.mvp.callbacks.HasAttachments;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerBase;
import com.cyvaro.extension.client.sgwtext.FileState;
import com.cyvaro.extension.client.types.ViewModeType;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.WidgetCanvas;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * Default attachments panel: a list of the attached files and a file input below it. A chosen file
 * is added to the list with its input kept hidden until the file is uploaded.
 */
public class FileUploadAndAttachmentsPanel extends FileAttachmentsExtension {

	/**
	 * Form field name under which every input of this panel posts its file.
	 */
	private static final String FILE_FIELD_NAME = "attachmentFile";

	/**
	 * The grid's rows are always rebuilt from this list, never edited in the grid directly.
	 */
	private final ArrayList<FileUploadRecord> _records = new ArrayList<FileUploadRecord>();
	private ListGrid _grid;
	private FlowPanel _inputPanel;
	private WidgetCanvas _inputCanvas;
	/**
	 * The visible input that is still empty; it stays null until initialize creates the first one.
	 */
	private FileUploadInput _fileUploadInput;
	private HasAttachments _hasAttachments;
	private boolean _uploadOnSelect;

	@Override
	public void initialize(String automationId, String title, MemberDTO member, HasAttachments hasAttachments,
			boolean uploadOnSelect, RecordClickHandlerBase recordClickHandler, UserProfileDTO userProfile) {
		_hasAttachments = hasAttachments;
		_uploadOnSelect = uploadOnSelect;
		setID(automationId);
		setAutoHeight();
		setMembersMargin(4);

		Label titleLabel = new Label(title);
		titleLabel.setID(automationId + "_TitleLabel");
		titleLabel.setHeight(20);

		// Image column: the row's fileType value plus the .png suffix makes the icon's URL, and
		// the blank title leaves the header empty.
		ListGridField typeField = new ListGridField(FileUploadRecord.FILE_TYPE, " ", 28);
		typeField.setType(ListGridFieldType.IMAGE);
		typeField.setImageURLSuffix(".png");
		ListGridField nameField = new ListGridField(FileUploadRecord.FILENAME, "File Name");

		_grid = new ListGrid();
		_grid.setID(automationId + "_Grid");
		_grid.setWidth100();
		_grid.setHeight(100);
		_grid.setEmptyMessage("No attachments");
		_grid.setFields(typeField, nameField);
		if (recordClickHandler != null) {
			_grid.addRecordClickHandler(recordClickHandler);
		}

		_inputPanel = new FlowPanel();
		_inputCanvas = new WidgetCanvas(_inputPanel);
		_inputCanvas.setID(automationId + "_FileInput");
		_inputCanvas.setHeight(26);
		// Created after _inputPanel exists, because addNewAttachmentField adds the new input into
		// it.
		addNewAttachmentField();

		addMember(titleLabel);
		addMember(_grid);
		addMember(_inputCanvas);
	}

	@Override
	public void setViewModeType(ViewModeType viewModeType) {
		if (viewModeType == ViewModeType.VIEW) {
			// Hiding the holder hides every input in it, including the hidden inputs of chosen
			// files.
			_inputCanvas.hide();
		} else {
			_inputCanvas.show();
		}
	}

	@Override
	public void addFile(FileUploadRecord fileUploadRecord) {
		_records.add(fileUploadRecord);
		_grid.setData(getRecordList());
	}

	@Override
	public void setFileList(FileUploadRecord[] fileUploadRecords) {
		// The rows being replaced take their chosen files with them: their inputs are detached
		// from the page before the list is dropped.
		for (FileUploadRecord record : _records) {
			if (record.getFileUploadInput() != null) {
				record.getFileUploadInput().removeFromParent();
			}
		}
		_records.clear();
		// An empty array leaves the grid showing its No attachments message.
		for (FileUploadRecord record : fileUploadRecords) {
			_records.add(record);
		}
		_grid.setData(getRecordList());
	}

	@Override
	public ListGridRecord[] getRecordList() {
		// Each call builds a new array, so changing it does not change the list.
		return _records.toArray(new FileUploadRecord[_records.size()]);
	}

	@Override
	public FileUploadRecord findNextFileRecordForUploading() {
		for (FileUploadRecord record : _records) {
			// The first row not marked processing is returned; with rows in the states processing,
			// pending, pending, the second row is returned.
			if (record.getFileState() != FileState.STATE_PROCESSING) {
				return record;
			}
		}
		return null;
	}

	@Override
	public void addNewAttachmentField() {
		// Only an input still held here is detached; fileChosen clears this field first, so the
		// input now held by a row is kept.
		if (_fileUploadInput != null) {
			_fileUploadInput.removeFromParent();
		}
		_fileUploadInput = new FileUploadInput(FILE_FIELD_NAME);
		_fileUploadInput.addChangeHandler(new ChangeHandler() {
			@Override
			public void onChange(ChangeEvent event) {
				fileChosen();
			}
		});
		_inputPanel.add(_fileUploadInput);
	}

	@Override
	public void startLoading(String title, String message) {
		SC.showPrompt(title, message);
	}

	@Override
	public void stopLoading() {
		SC.clearPrompt();
	}

	/**
	 * Lists the file chosen in the input, hides the input with the file in it and offers a new one.
	 */
	private void fileChosen() {
		String path = _fileUploadInput.getFilename();
		// A change that leaves the input empty, such as a cancelled dialog, adds no row.
		if (path == null || path.length() == 0) {
			return;
		}
		// Keeps the text after the last slash or backslash; for C:\fakepath\a.pdf lastIndexOf
		// gives 11 and the name is a.pdf, and with neither sign it is -1, so the whole text stays.
		String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
		FileUploadRecord record = new FileUploadRecord();
		record.setFilename(name);
		record.setDescription(name);
		record.setFileUploadInput(_fileUploadInput);
		// The input stays in _inputPanel, only hidden, so its file can still be posted later.
		_fileUploadInput.setVisible(false);
		// Cleared before addNewAttachmentField so that method does not detach the input the row
		// now owns.
		_fileUploadInput = null;
		addFile(record);
		addNewAttachmentField();
		// Without upload on select, or with no view, the new row just waits in the pending state.
		if (_uploadOnSelect && _hasAttachments != null) {
			_hasAttachments.createUploadingForm(record);
		}
	}
}

/*
 * An editable SmartGWT grid of contact phone numbers with columns for the primary flag, number,
 * type and comment, plus an action column when deletion is allowed. The constructor stores the
 * delete flag, then configFields builds the columns and configEditorCustomizer installs the
 * per-column editors. In the action column, createRecordComponent draws a delete icon and the
 * editor customizer supplies a cancel editor while a row is edited. The canEdit* fields hold the
 * column permissions: a cell click on a row without a record opens every column, while a click on
 * a saved row reapplies the stored flags. Subclasses supply the data source and fill the phone
 * type choices through phoneTypeListToValueMap.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.ContactPhoneRecord;
import com.cyvaro.common.client.mvp.handlers.ContactCancelRecordClickHandler;
import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.mvp.widget.ContactCancelRecordEditor;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO;
import com.smartgwt.client.data.DSCallback;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.ImgButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridEditorContext;
import com.smartgwt.client.widgets.grid.ListGridEditorCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.CellClickEvent;
import com.smartgwt.client.widgets.grid.events.CellClickHandler;
import com.smartgwt.client.widgets.grid.events.RowEditorExitEvent;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ContactPhoneListGrid extends ContactListGrid {

	/**
	 * Column titles; PHONE_NUMBER is also handed to the cancel-record click handler built in
	 * configEditorCustomizer.
	 */
	public static final String PHONE_NUMBER = "Phone Number";
	public static final String PHONE_TYPE = "Phone Type";
	public static final String PHONE_PRIMARY = "Primary Phone";
	public static final String COMMENTS = "Comments";

	/**
	 * Input mask that configFields sets on phoneNumberEditor, so typing in the phone number cell
	 * follows this fixed pattern.
	 */
	public static final String PHONE_MASK = "(###)###-#### AAAAAAAAAAAAAAA";

	protected TextItem phoneNumberEditor;
	
	protected ListGridField phoneNumber;						
	protected ListGridField phoneType;
	private ListGridField phonePrimary;
	protected ListGridField phoneComments;						
	protected ListGridField deleteActionField;
	/**
	 * Cancel widget for the row being edited; the editor customizer creates it and onRowEditorExit
	 * destroys and clears it, so each edit session builds a fresh one.
	 */
	private ContactCancelRecordEditor cancelEditor;

	private boolean userCanDeleteContact;
	/**
	 * Identifies which owner the phone grid belongs to: the type string prefixes the IDs of the
	 * delete widgets, and the title heads the delete confirmation dialog.
	 */
	public static enum ListGridType {
		FACILITY_CONTACT_PHONE_INFO_TYPE("facilityContactPhoneInfoType", "Facility Contact Phone Info"),
		PROVIDER_CONTACT_PHONE_INFO_TYPE("providerContactPhoneInfoType", "Provider Contact Phone Info"),
		MEMBER_CONTACT_PHONE_INFO_TYPE("memberContactPhoneInfoType", "Member Contact Phone Info");

		private final String type;
		private final String title;

		ListGridType(String type, String title) {
			this.type = type;
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public String getTitle() {
			return title;
		}

		/**
		 * Linear search over the three constants; an unknown or null type returns null.
		 */
		public static ListGridType getByType(String type) {
			for (ListGridType c : ListGridType.values()) {
				if (c.getType().equals(type)) {
					return c;
				}
			}
			return null;
		}

	}
	


	/**
	 * Remembered column permissions, all editable until a setter changes them; setEditPermissions
	 * copies them back onto the fields after allowEditRecordRegardlessOfEditPermissions has opened
	 * every column.
	 */
	private boolean canEditPhoneNumber = true;
	private boolean canEditPhoneType = true;
	private boolean canEditPrimary = true;
	private boolean canEditPhoneComments = true;
	/**
	 * Holds the managerControl string, used as the prefix of each cancel editor ID.
	 */
	private String gridId = null;
	private HasCommonListGrids view;
	
	/**
	 * Suffix counter for the widget IDs made in createRecordComponent; it grows by one for each
	 * delete cell built and is never reset here, so the IDs stay distinct as rows are redrawn.
	 */
	private int row = 0;	
	private ListGridType listGridType;
	
	public ContactPhoneListGrid(String automationID, boolean userCanDeleteContact, String managerControl, HasCommonListGrids view, ListGridType listGridType) {
		
		super(automationID, managerControl);
		this.view = view;
		this.gridId = managerControl;
		this.listGridType = listGridType;

		// Record components are drawn per cell and only when deletion is allowed, which is what
		// makes createRecordComponent run for the action column.
		setShowRecordComponents(userCanDeleteContact);
		setShowRecordComponentsByCell(userCanDeleteContact);
		// Must be set before configFields, which reads it to decide whether the action column
		// exists.
		this.userCanDeleteContact = userCanDeleteContact;
		
		configFields();
		configEditorCustomizer();
		
		// Runs on every cell click, so the field-level edit flags follow whichever row was clicked
		// last.
		manageHandler(addCellClickHandler(new CellClickHandler() {
			
			@Override
			public void onCellClick(CellClickEvent event) {
				// A row not saved yet has no record; SmartGWT 2.5's event.getRecord() throws for it.
				ListGridRecord record = getRecord(event.getRowNum());
				
				// Without a record every field may be edited regardless
				// of the edit permissions.
				if ( record == null ) {
					allowEditRecordRegardlessOfEditPermissions();
				} else {
			    	// Restores the stored flags, undoing any full access granted after a click on
			    	// a row without a record.
			    	setEditPermissions();			
				}
			}
		}));		
	}

	
	/**
	 * For the deleteAction column, returns a small horizontal layout holding a delete icon when
	 * deletion is allowed. Clicking the icon asks for confirmation, then removeData sends the
	 * delete and the callback refreshes the grid. Every other column gets null, meaning no
	 * component.
	 */
	protected Canvas createRecordComponent(final ListGridRecord record, Integer colNum) {
		
		String fieldName = getFieldName(colNum);

		
		if (record instanceof ListGridRecord && fieldName.equals("deleteAction")) {
			
			row++;
			HLayout recordCanvas = new HLayout(3);
			// IDs combine the grid type and the counter, for example
			// facilityContactPhoneInfoType_IconCanvas_3 and facilityContactPhoneInfoType_Delete_3.
			recordCanvas.setID(listGridType.getType() + "_IconCanvas_" + row);
			recordCanvas.setHeight(22);
			recordCanvas.setMargin(5);
			recordCanvas.setWidth(50);
            if(userCanDeleteContact){	
				ImgButton deleteImage = new ImgButton();
				deleteImage.setShowDown(false);
				deleteImage.setShowRollOver(false);
				deleteImage.setID(listGridType.getType() + "Delete" + "_" + row);
				deleteImage.setHeight(16);
				deleteImage.setWidth(16);
				deleteImage.setSrc("silk/delete.png");
				deleteImage.setPrompt("Delete");
				deleteImage.setShowHover(true);
				manageHandler(deleteImage.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						 
						SC.ask(listGridType.getTitle(), CONFIRM_DELETE,  new BooleanCallback() {
							
								@Override
							public void execute(Boolean value) {
								// Only an explicit true from the dialog deletes; a false or null
								// answer leaves the record alone.
								if (value != null && value) {
									removeData(record, new DSCallback() {
										@Override
										public void execute(DSResponse response, Object rawData, DSRequest request) {
											// The refresh runs in the data source callback, after
											// the removal response arrives.
											refreshGrid();
										}
									});
								}
							}
						});
						
						}						
				}));
				recordCanvas.addMember(deleteImage);
              
            }
				
			return recordCanvas;
		}
		
		return null;
	}

	

	private static final String CONFIRM_DELETE = "Do you want to delete this contact record?";					
	@Override
	public void configFields(){
		
		// The data field is contactPhone; the editor applies PHONE_MASK, while the formatter only
		// changes how stored values are displayed.
		phoneNumber = new ListGridField("contactPhone", PHONE_NUMBER);
		phoneNumber.setType(ListGridFieldType.TEXT);
		
		phoneNumberEditor = new TextItem();
		phoneNumberEditor.setMask(PHONE_MASK);
		phoneNumber.setEditorType(phoneNumberEditor);
		phoneNumber.setCanHide(false);						
		phoneNumber.setCanGroupBy(false);
		phoneNumber.setWidth(100);
		phoneNumber.setCanEdit(true);
		// add formatter to phone string
		CellFormatter phoneFormatter = new CellFormatter() {
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				return FormattingHelper.displayPhoneFormat((String) value);
			}        
		};
		phoneNumber.setCellFormatter(phoneFormatter);
		
		
		// No custom editor is set here; phoneTypeListToValueMap later attaches a value map so
		// stored ids display as descriptions.
		phoneType = new ListGridField("contactPhoneType", PHONE_TYPE);
		phoneType.setType(ListGridFieldType.TEXT);
		phoneType.setCanHide(false);						
		phoneType.setCanGroupBy(false);
		phoneType.setCanEdit(true);
		phoneType.setWidth(100);
		// use default for editor
		
		phonePrimary=new ListGridField("primaryPhone", PHONE_PRIMARY);
		phonePrimary.setType(ListGridFieldType.BOOLEAN);
		phonePrimary.setCanHide(false);						
		phonePrimary.setCanGroupBy(false);
		phonePrimary.setCanEdit(true);
		phonePrimary.setWidth(100);
		phonePrimary.setCanToggle(true);
		
		
		phoneComments = new ListGridField("contactPhoneComment", COMMENTS);
		phoneComments.setType(ListGridFieldType.TEXT);
		phoneComments.setCanHide(false);						
		phoneComments.setCanGroupBy(false);
		phoneComments.setCanEdit(true);
		TextItem textItem = new TextItem();
		textItem.setLength(254);
		phoneComments.setEditorType(textItem);
		
		phoneComments.setCellFormatter(new CellFormatter() {
			
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				
				// Comments are HTML-escaped before display, so text such as <b> shows literally
				// instead of being rendered; null shows as an empty cell.
				if ( value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				} else {
					return "";
				}
			}
		});
		
		// The action column exists only with delete permission; its name deleteAction is what
		// createRecordComponent and the editor customizer check for.
		if(userCanDeleteContact){
			deleteActionField = new ListGridField("deleteAction", "Actions");
			deleteActionField.setCanHide(false);
			deleteActionField.setCanEdit(true);
			deleteActionField.setCanGroupBy(false);
			deleteActionField.setWidth(60);
            
			setFields(phonePrimary, phoneNumber, phoneType, phoneComments, deleteActionField);
		}else{
			setFields(phonePrimary, phoneNumber, phoneType, phoneComments);
		}
	}
	/**
	 * Destroys the cancel editor made for the row that was being edited and clears the field, so
	 * the next edit creates a new one with the new row number in its ID.
	 */
	@Override
	public void onRowEditorExit(RowEditorExitEvent event) {
		if (cancelEditor != null) {
			cancelEditor.destroy();		
			cancelEditor = null; 
		}
	}
	
	/**
	 * Only deleteAction is customised. A row whose edited record is not a ContactPhoneRecord gets
	 * a cancel editor wired to ContactCancelRecordClickHandler with this grid, the row number, the
	 * view and the phone number title. Any other row gets an empty 15-pixel canvas, and all other
	 * columns keep their default editors.
	 */
	protected void configEditorCustomizer() {
		
		setEditorCustomizer(new ListGridEditorCustomizer() {
			
			@Override 
		    public FormItem getEditor(ListGridEditorContext context) { 
		        
		        //Get info about the field being edited
		        ListGridField field = context.getEditField(); 
		        String fieldName = field.getName();
		        
		        // Change the form elements based on the field name
		        if (fieldName.equals("deleteAction")) {				        
		        		
		        	if ( !(context.getEditedRecord() instanceof ContactPhoneRecord ) ) {
		        		// The ID joins gridId and the row, for example
		        		// facilityContactPhoneListGrid_Cancel_Record_Editor_0.
		        		cancelEditor = new ContactCancelRecordEditor(gridId + "_Cancel_Record_Editor_" + context.getRowNum());
		        		ContactCancelRecordClickHandler cancelRecordClickHandler = new ContactCancelRecordClickHandler(ContactPhoneListGrid.this, 
		        																											cancelEditor, 
		        																											context.getRowNum(),
		        																											view,
		        																											PHONE_NUMBER);

		        		cancelEditor.addCancelRecordClickHandler(cancelRecordClickHandler);
		        		deleteActionField.setEditorType(cancelEditor);
		        		return cancelEditor;
					} else {
		        		CanvasItem voidItem = new CanvasItem();
		        		voidItem.setHeight(15);
		                return voidItem;
					}

		        }
		        else {
		                //No custom editor, return the default
		        		return context.getDefaultProperties();
		        }
		    }
		});
	}
	
	
	/**
	 * Builds the phone type choices, id to description, starting with a blank entry keyed by a
	 * single space. A null list leaves only the blank entry and skips sorting. A repeated id keeps
	 * its first position but takes the last description. DropDownValueSorter orders the filled map
	 * before it replaces the phone type column's value map.
	 */
	public void phoneTypeListToValueMap(ArrayList<PhoneTypeLookupDTO> phoneTypeList) {
		// initialize the types based on what is in the profile
		LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
		choices.put(" ", "");
		
		if (phoneTypeList != null ) {
			for (PhoneTypeLookupDTO phoneType : phoneTypeList) {
				choices.put(phoneType.getId(),phoneType.getDescription());
			}
			choices = DropDownValueSorter.sort(choices);
		
		}
		phoneType.setValueMap(choices);
	}
	
	/**
	 * Applies the stored flags to the four data columns; the action column is not touched.
	 */
	protected void setEditPermissions(){
		
		phoneNumber.setCanEdit(canEditPhoneNumber);
		phoneType.setCanEdit(canEditPhoneType);
		phonePrimary.setCanEdit(canEditPrimary);
		phoneComments.setCanEdit(canEditPhoneComments);
	}

	/**
	 * This sets records to be always allowed to be edited regardless
	 * of what the permission state is. Called only for records 
	 * that should always be enabled.
	 */
	protected void allowEditRecordRegardlessOfEditPermissions() {
		
		phoneType.setCanEdit(true);
		phoneNumber.setCanEdit(true);
		phoneComments.setCanEdit(true);
		phonePrimary.setCanEdit(true);
		
	}
	
	
	
	/**
	 * Each setter both stores the flag, so later setEditPermissions calls reuse it, and applies it
	 * to the column at once.
	 */
	public void setCanEditPhoneNumber(boolean canEditPhoneNumber) {
		this.canEditPhoneNumber = canEditPhoneNumber;
		phoneNumber.setCanEdit(canEditPhoneNumber);
	}

	public void setCanEditPhoneType(boolean canEditPhoneType) {
		this.canEditPhoneType = canEditPhoneType;
		phoneType.setCanEdit(canEditPhoneType);
	}

	public void setCanEditPrimary(boolean canEditPrimary) {
		this.canEditPrimary = canEditPrimary;
		phonePrimary.setCanEdit(canEditPrimary);
	}
	
	public void setCanEditPhoneComments(boolean canEditPhoneComments) {
		this.canEditPhoneComments = canEditPhoneComments;
		phoneComments.setCanEdit(canEditPhoneComments);
	}
	
	
}

/*
 * Shows a parent's other contacts in a Smart GWT row-editing grid, with per-row action icons and
 * custom editors that change with the chosen contact method. The constructor reads the
 * protected-field settings from the cache and registers the grid as its own record click handler.
 * configFields builds one of two column layouts, chosen by the list grid type.
 * configEditorCustomizer supplies fresh editors each time a row is edited, and the editor-enter,
 * changed and editor-exit handlers fill, swap and destroy those editors. Subclasses supply
 * copyRecord and may override setEditPermissions, which runs after each record click updates
 * newRecord.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.data.SelectItemRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.OtherContactListGrid.ListGridType;
import com.cyvaro.common.client.mvp.RowEditorListGrid;
import com.cyvaro.common.client.mvp.formatters.OtherContactInfoFormatter;
import com.cyvaro.common.client.mvp.handlers.ContactCancelRecordClickHandler;
import com.cyvaro.common.client.mvp.helpers.ContactMethodEditor;
import com.cyvaro.common.client.mvp.helpers.ContactRelationshipEditor;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.ContactCancelRecordEditor;
import com.cyvaro.common.client.mvp.widget.EmailEditor;
import com.cyvaro.common.client.mvp.widget.FieldEditor;
import com.cyvaro.common.client.mvp.widget.PersonNameEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.util.DropDownValueSorter;
import com.cyvaro.memberchart.client.mvp.MemberProfileViewImpl;
import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PhoneTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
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
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridEditorContext;
import com.smartgwt.client.widgets.grid.ListGridEditorCustomizer;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.grid.events.RowEditorEnterEvent;
import com.smartgwt.client.widgets.grid.events.RowEditorExitEvent;
import com.smartgwt.client.widgets.layout.HLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * This class is a Smart GWT DataBound grid for displaying other contacts to a
 * member
 */
public abstract class OtherContactListGrid extends RowEditorListGrid  implements ChangedHandler, RecordClickHandler   {
	/**
	 * Keys accepted by getProtectedFields; each one selects the protected-field list of a
	 * different screen type from the cached config settings.
	 */
	public static final String OTHER_CONTACT_PROTECTED_FIELDS_TYPE = "OtherContactProtectedFieldsType";
	public static final String PHONE_PROTECTED_FIELDS_TYPE = "PhoneProtectedFieldsType";

	/**
	 * Column header titles shared by both layouts; the member layout uses FIRST_NAME, LAST_NAME,
	 * CARE_GIVER and PREFERRED_CONTACT_METHOD, and the other layout uses NAME and CONTACT_METHOD.
	 */
	public static final String PREFIX = "Prefix";
	public static final String NAME = "Name";
	public static final String RELATIONSHIP = "Relationship";
	public static final String CONTACT_METHOD = "Contact Method";
	public static final String PREFERRED_CONTACT_METHOD = "Preferred Contact Method";
	public static final String CONTACT_INFO = "Contact Info";
	public static final String COMMENT = "Comment";
	public static final String PRIMARY = "Primary";
	public static final String CARE_GIVER = "Caregiver";
	public static final String OTHER = "Other";
	public static final String FIRST_NAME = "First Name";
	public static final String LAST_NAME = "Last Name";
	private static final String CONFIRM_DELETE = "Do you want to delete this contact record?";
	/**
	 * The value carries its own double quotes so it can be concatenated directly after "src=" in
	 * the img tag built by the contact info formatter.
	 */
	private static final String TXT_ICON_PATH = "\"images/icons/16/todo.png\"";

	/**
	 * Column definitions assigned in configFields or configMemberContactOtherFields; which of them
	 * stay null depends on the list grid type.
	 */
	protected ListGridField contactCommentField;
	protected ListGridField contactPrimaryField;
	protected ListGridField contactCareGiverField;
	protected ListGridField contactPrefixField;
	protected ListGridField contactNameField;
	protected ListGridField contactFirstNameField;
	protected ListGridField contactLastNameField;
	protected ListGridField preferredContactMethodField;
	protected ListGridField contactRelationshipField;
	protected ListGridField contactMethodField;
	protected ListGridField contactInfoField;
	protected ListGridField actionsField;

	/**
	 * Editors created by the editor customizer each time a row editor asks for them;
	 * onRowEditorEnter fills them and onRowEditorExit destroys the contact info editor.
	 */
	protected FormItem nameEditor;
	protected ContactMethodEditor contactMethodEditor;
	protected ContactRelationshipEditor contactRelationshipEditor;
	protected FieldEditor contactInfoEditor;
	/**
	 * Only created for rows whose record is not yet an OtherContactRecord, and destroyed and
	 * nulled on every row editor exit.
	 */
	private ContactCancelRecordEditor cancelEditor;

	/**
	 * stateDS is handed to ContactInfoEditor.createFieldEditor; parentId goes into the contact
	 * info formatter and into records built for new rows, so both must be set before the fields
	 * and editors are built.
	 */
	protected StateDS stateDS;
	protected String parentId;

	private boolean userCanDeleteContact;
	private boolean userCanAddContact;
	/**
	 * Starts true and is only read when deciding whether member grids show the edit icon.
	 */
	private boolean userCanEditContact = true;
	private ListGridType listGridType;
	/**
	 * Counter bumped each time an actions cell component is built, so icon IDs stay unique; it is
	 * never reset, so IDs keep growing across redraws.
	 */
	private int row = 0;
	/**
	 * onChanged writes the resolved contactMethodType attribute onto this record.
	 */
	protected OtherContactRecord editingRecord;
	protected ArrayList<String> prefixList;
	protected ArrayList<PhoneTypeLookupDTO> phoneTypeList;

	private HasCommonListGrids view;

	/**
	 * Passed to AddEditMemberOtherContactWindow from the copy and edit icons of member grids.
	 */
	protected MemberOtherContactListGrid listGrid;
	
	/**
	 * Filled once in the constructor; getProtectedFields returns an empty list rather than null
	 * when nothing is configured.
	 */
	private ArrayList<ProtectedFieldDTO> otherContactProtectedFieldList = null;
	
	/**
	 * Set on each record click or through setNewRecord, and passed to createFieldEditor when the
	 * contact info editor is built.
	 */
	private boolean newRecord = false;


	public OtherContactListGrid(String automationId,
								boolean userCanAddContact, 
								boolean userCanDeleteContact, 
								HasCommonListGrids view, 
								ListGridType listGridType) {
		
		// The view is stored before createRecordComponent runs, because the icon code casts it to
		// MemberProfileViewImpl to read the member lock.
		super(automationId);

		// Keep the view so the member lock can be checked during row creation.
		this.view = view;

		this.userCanDeleteContact = userCanDeleteContact;
		this.userCanAddContact = userCanAddContact;
		this.listGridType = listGridType;
		// Record components and the actions column both exist only when the user may add or
		// delete, so createRecordComponent is not called at all for read-only grids.
		this.setShowRecordComponents(userCanDeleteContact || userCanAddContact);
		this.setShowRecordComponentsByCell(userCanDeleteContact || userCanAddContact);
		
		// Requires "configSettings" to be in CacheManager before any grid is constructed, since
		// getProtectedFields dereferences it without a check.
		otherContactProtectedFieldList = getProtectedFields(listGridType, OTHER_CONTACT_PROTECTED_FIELDS_TYPE);

		// Registering itself means every record click runs onRecordClick, which refreshes
		// newRecord and calls the setEditPermissions hook.
		manageHandler(this.addRecordClickHandler(this));
	}

	/**
	 * method createRecordComponent
	 * used to create the copy, delete and edit icons next to each record
	 */
	@SuppressWarnings("unchecked")
	protected Canvas createRecordComponent(final ListGridRecord listGridRecord, Integer colNum) {
		// Only the "contactActions" column receives a component; every other cell returns null and
		// so gets none.
		String fieldName = this.getFieldName(colNum);
		if (listGridRecord instanceof ListGridRecord && fieldName.equals("contactActions")) {
			row++;

			final ListGridRecord record = listGridRecord;
			// Every drawn record is marked not new, so clicking an existing row makes
			// onRecordClick set newRecord to false.
			record.setAttribute("newRecord", false);

			// create layout for copy / delete / edit icons
			HLayout recordCanvas = new HLayout(3);
			// The ID joins the grid type and the counter; for example, type "X" at row 3 gives
			// "X_IconCanvas_3".
			recordCanvas.setID(listGridType.getType() + "_IconCanvas_" + row);
			recordCanvas.setHeight(22);
			recordCanvas.setMargin(5);
			recordCanvas.setWidth(50);

			// The copy icon is offered only to users who may add contacts, and only in non-member
			// grids.
			if (userCanAddContact && !listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
				ImgButton copyImage = new ImgButton();
				copyImage.setShowDown(false);
				copyImage.setShowRollOver(false);
				copyImage.setShowHover(true);
				copyImage.setSrc("icons/16/copy.png");
				copyImage.setPrompt(Constants.COPY_TOOLTIP);
				copyImage.setID(listGridType.getType() + Constants.COPY_TOOLTIP + "_" + row);
				copyImage.setHeight(16);
				copyImage.setWidth(16);
				
				if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE) && !((MemberProfileViewImpl) view).getPresenter().getMemberTabPresenter().isLockedByCurrentUser()) {
					copyImage.setSrc("silk/page_white_text.png");
					copyImage.setPrompt("");
					copyImage.setCanFocus(false);
					copyImage.setShowHover(false);
				} else {
					copyImage.setSrc("icons/16/copy.png");
					copyImage.setPrompt(Constants.COPY_TOOLTIP);
					copyImage.setShowHover(true);
					manageHandler(copyImage.addClickHandler(new ClickHandler() {
						public void onClick(ClickEvent event) {
							if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
								// Cast the cached profile to its DTO type
								UserProfile user = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

								String memberId = record.getAttribute("contactId");
								String contactSeq = record.getAttribute("contactSeq");
								new AddEditMemberOtherContactWindow(memberId, user, Integer.valueOf(contactSeq), listGrid);
							} else {
								// Non-member grids leave copying to the subclass.
								copyRecord(record);
							}
						}
					}));
				}
				recordCanvas.addMember(copyImage);
			}

			// In member grids, users without the member lock get a disabled icon with no click
			// handler; everyone else gets a live delete icon.
			if (userCanDeleteContact) {
				ImgButton deleteImage = new ImgButton();
				deleteImage.setShowDown(false);
				deleteImage.setShowRollOver(false);
				deleteImage.setID(listGridType.getType() + "Delete" + "_" + row);
				deleteImage.setHeight(16);
				deleteImage.setWidth(16);

				if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE) && !((MemberProfileViewImpl) view).getPresenter().getMemberTabPresenter().isLockedByCurrentUser()) {
					deleteImage.setSrc("silk/delete_Disabled.png");
					deleteImage.setPrompt("");
					deleteImage.setCanFocus(false);
					deleteImage.setShowHover(false);
				} else {
					deleteImage.setSrc("silk/delete.png");
					deleteImage.setPrompt("Delete");
					deleteImage.setShowHover(true);
					manageHandler(deleteImage.addClickHandler(new ClickHandler() {
						public void onClick(ClickEvent event) {
							// SC.ask passes null when the dialog is dismissed, so only an explicit
							// yes deletes.
							SC.ask(listGridType.getTitle(), CONFIRM_DELETE, new BooleanCallback() {
								@Override
								public void execute(Boolean value) {
									if (value != null && value) {
										// The cache is invalidated inside the removeData callback,
										// so the grid refetches only after the data source has
										// answered.
										removeData(record, new DSCallback() {
											@Override
											public void execute(DSResponse response, Object rawData, DSRequest request) {
												refreshGrid();
											}
										});
									}
								}
							});
						}
					}));
				}
				recordCanvas.addMember(deleteImage);
			}
			// Member grids get an edit icon that opens AddEditMemberOtherContactWindow for the
			// row; the contactSeq attribute must hold an integer or Integer.valueOf throws
			// NumberFormatException.
			if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE) && userCanEditContact) {
				ImgButton editImage = new ImgButton();
				editImage.setID(listGridType.getType() + Constants.EDIT_TOOLTIP + "_" + row);
				editImage.setHeight(16);
				editImage.setWidth(16);
				// Without the member lock the edit icon is shown disabled
				// (silk/page_white_text.png); the lock owner gets pencil.png.
				
				if (!((MemberProfileViewImpl) view).getPresenter().getMemberTabPresenter().isLockedByCurrentUser()) {
					editImage.setSrc("silk/page_white_text.png");
					editImage.setPrompt("");
					editImage.setCanFocus(false);
					editImage.setShowHover(false);
				} else {
					editImage.setSrc("icons/16/pencil.png");
					editImage.setPrompt(Constants.EDIT_TOOLTIP);
					editImage.setShowHover(true);
					manageHandler(editImage.addClickHandler(new ClickHandler() {
						public void onClick(ClickEvent event) {
							// Cast the cached profile to its DTO type
							UserProfile user = (UserProfileDTO) CacheManager.getInstance().get("userProfile");

							String memberId = record.getAttribute("contactId");
							String contactSeq = record.getAttribute("contactSeq");
							new AddEditMemberOtherContactWindow(memberId, user, Integer.valueOf(contactSeq), listGrid);
						}
					}));
				}
				recordCanvas.addMember(editImage);
			}
			// Holds up to three icons, depending on the permissions and grid type checked above.
			return recordCanvas;
		}
		return null;
	}

	/**
	 * method configFields
	 * used to set the initial config of each field in the grid
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void configFields() {
		// Member grids use a separate column layout and skip everything below.
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			configMemberContactOtherFields();
			return;
		}
		contactPrefixField = new ListGridField("contactPrefix", PREFIX);
		contactPrefixField.setType(ListGridFieldType.TEXT);
		contactPrefixField.setCanHide(false);
		contactPrefixField.setCanGroupBy(false);
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			contactPrefixField.setCanEdit(false);
		} else {
			contactPrefixField.setCanEdit(true);
		}

		contactPrefixField.setWidth(60);

		// The data name "conntactName" must match the strings tested in configEditorCustomizer and
		// read in ensureOtherContactRecord, or the name editor and new-row copying stop working.
		contactNameField = new ListGridField("conntactName", NAME);
		contactNameField.setType(ListGridFieldType.TEXT);
		contactNameField.setCanHide(false);
		contactNameField.setCanGroupBy(false);
		contactNameField.setCanEdit(true);
		TextItem textItem = new TextItem();
		textItem.setLength(60);
		contactNameField.setEditorType(textItem);
		// Escaping makes stored names display as literal text instead of being parsed as HTML;
		// null shows as an empty cell.
		contactNameField.setCellFormatter(new CellFormatter() {
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				if (value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				}
				return "";
			}
		});

		contactRelationshipField = new ListGridField("contactRelationship", RELATIONSHIP);
		contactRelationshipField.setType(ListGridFieldType.TEXT);
		contactRelationshipField.setCanHide(false);
		contactRelationshipField.setCanGroupBy(false);
		contactRelationshipField.setCanEdit(true);

		contactMethodField = new ListGridField("contactMethod", CONTACT_METHOD);
		contactMethodField.setType(ListGridFieldType.TEXT);
		contactMethodField.setCanHide(false);
		contactMethodField.setCanGroupBy(false);
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			contactMethodField.setCanEdit(false);
		} else {
			contactMethodField.setCanEdit(true);
		}
		contactMethodField.setValidateOnChange(true);

		contactInfoField = new ListGridField("contactInfo", CONTACT_INFO);
		contactInfoField.setType(ListGridFieldType.TEXT);
		contactInfoField.setCanHide(false);
		contactInfoField.setCanGroupBy(false);
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			contactInfoField.setCanEdit(false);
		} else {
			contactInfoField.setCanEdit(true);
		}
		contactInfoField.setWidth(250);
		contactInfoField.setValidateOnChange(true);

		contactCommentField = getCommentField();

		// The formatter receives parentId as it is at this moment, so parentId must be assigned
		// before configFields runs.
		contactInfoField.setCellFormatter(new OtherContactInfoFormatter(parentId));

		//Primary Field
		contactPrimaryField = new ListGridField("contactPrimary", PRIMARY);
		contactPrimaryField.setType(ListGridFieldType.BOOLEAN);
		contactPrimaryField.setCanHide(false);
		contactPrimaryField.setCanGroupBy(false);
		contactPrimaryField.setCanToggle(true);
		contactPrimaryField.setCanEdit(true);
		contactPrimaryField.setWidth(60);

		// Without add or delete rights no actions column is added, matching the record-component
		// flags set in the constructor.
		if (!userCanAddContact && !userCanDeleteContact)
		{
			this.setFields(contactPrimaryField, contactPrefixField, contactNameField, contactRelationshipField, contactMethodField, contactInfoField, contactCommentField);
		}
		else
		{
			actionsField = new ListGridField("contactActions", "Actions");
			actionsField.setCanHide(false);
			if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
				actionsField.setCanEdit(false);
			} else {
				actionsField.setCanEdit(false);
			}

			actionsField.setCanGroupBy(false);
			actionsField.setWidth(60);

			this.setFields(contactPrimaryField, contactPrefixField, contactNameField, contactRelationshipField, contactMethodField, contactInfoField, contactCommentField, actionsField);
		}

	}
	/**
	 * Member layout: caregiver and primary checkboxes first, then separate first and last names.
	 * None of these fields call setCanEdit, so they keep the grid's default edit behaviour.
	 */
	private void configMemberContactOtherFields() {

		contactCareGiverField = new ListGridField("contactIsCaregiver", CARE_GIVER);
		contactCareGiverField.setType(ListGridFieldType.BOOLEAN);
		contactCareGiverField.setCanHide(false);
		contactCareGiverField.setCanGroupBy(false);
		contactCareGiverField.setCanToggle(true);
		contactCareGiverField.setWidth(80);

		contactPrimaryField = new ListGridField("contactPrimary", PRIMARY);
		contactPrimaryField.setType(ListGridFieldType.BOOLEAN);
		contactPrimaryField.setCanHide(false);
		contactPrimaryField.setCanGroupBy(false);
		contactPrimaryField.setCanToggle(true);
		contactPrimaryField.setWidth(60);

		contactPrefixField = new ListGridField("contactPrefix", PREFIX);
		contactPrefixField.setType(ListGridFieldType.TEXT);
		contactPrefixField.setCanHide(false);
		contactPrefixField.setCanGroupBy(false);
		contactPrefixField.setWidth(50);
		
		// One TextItem limited to 30 characters serves as the editor type for both first and last
		// name.
		TextItem textItem = new TextItem();
		textItem.setLength(30);

		contactFirstNameField = new ListGridField("contactFirstName", FIRST_NAME);
		contactFirstNameField.setType(ListGridFieldType.TEXT);
		contactFirstNameField.setCanHide(false);
		contactFirstNameField.setCanGroupBy(false);
		contactFirstNameField.setEditorType(textItem);

		contactFirstNameField.setCellFormatter(new CellFormatter() {

			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

				if (value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				}
				return "";
			}
		});

		contactLastNameField = new ListGridField("contactLastName", LAST_NAME);
		contactLastNameField.setType(ListGridFieldType.TEXT);
		contactLastNameField.setCanHide(false);
		contactLastNameField.setCanGroupBy(false);
		contactLastNameField.setEditorType(textItem);

		contactLastNameField.setCellFormatter(new CellFormatter() {

			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

				if (value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				}
				return "";
			}
		});

		contactRelationshipField = new ListGridField("contactRelationship", RELATIONSHIP);
		contactRelationshipField.setType(ListGridFieldType.TEXT);
		contactRelationshipField.setCanHide(false);
		contactRelationshipField.setCanGroupBy(false);

		// Uses the same data name "contactMethod" as the other layout, so setEditorValueMap and
		// the contact method editor work for both layouts.
		preferredContactMethodField = new ListGridField("contactMethod", PREFERRED_CONTACT_METHOD);
		preferredContactMethodField.setType(ListGridFieldType.TEXT);
		preferredContactMethodField.setCanHide(false);
		preferredContactMethodField.setCanGroupBy(false);

		contactInfoField = new ListGridField("contactInfo", CONTACT_INFO);
		contactInfoField.setType(ListGridFieldType.TEXT);
		contactInfoField.setCanHide(false);
		contactInfoField.setCanGroupBy(false);
		contactInfoField.setWidth(250);
		contactInfoField.setValidateOnChange(true);
		// Every record is cast to MemberOtherContactRecord; when phoneIsText is true, three
		// non-breaking spaces and the text icon are appended after the escaped value, and
		// otherwise only the escaped value is returned.
		contactInfoField.setCellFormatter(new CellFormatter() {

			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {

				Boolean isText = ((MemberOtherContactRecord)record).getPhoneIsText();
				if (isText != null && isText) {
					return SafeHtmlUtils.htmlEscape(value.toString()) + "&nbsp;" + "&nbsp;" + "&nbsp;" + " <img src="
						+ TXT_ICON_PATH + " style=\"vertical-align:bottom\">";
				} else if (value != null) {
						return SafeHtmlUtils.htmlEscape(value.toString());
					}
				return "";
			}
		});

		contactCommentField = getCommentField();

		if (!userCanAddContact && !userCanDeleteContact)
		{
			this.setFields(contactCareGiverField, contactPrimaryField, contactPrefixField, contactFirstNameField, contactLastNameField, contactRelationshipField, preferredContactMethodField, contactInfoField, contactCommentField);
		}
		else
		{
			actionsField = new ListGridField("contactActions", "Actions");
			actionsField.setCanHide(false);
			actionsField.setCanEdit(false);
			actionsField.setCanGroupBy(false);
			actionsField.setWidth(60);

			this.setFields(contactCareGiverField, contactPrimaryField, contactPrefixField, contactFirstNameField, contactLastNameField, contactRelationshipField, preferredContactMethodField, contactInfoField, contactCommentField, actionsField);
		}

	}

	/**
	 * Shared by both layouts: the comment column accepts up to 254 characters, is read-only in
	 * member grids, and escapes its value for display.
	 */
	private ListGridField getCommentField() {
		ListGridField resultField;
		// Comment field
		resultField = new ListGridField("contactComment", COMMENT);
		resultField.setType(ListGridFieldType.TEXT);
		resultField.setCanHide(false);
		resultField.setCanGroupBy(false);
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			resultField.setCanEdit(false);
		} else {
			resultField.setCanEdit(true);
		}
		TextItem textItem = new TextItem();
		textItem.setLength(254);
		resultField.setEditorType(textItem);
		resultField.setCellFormatter(new CellFormatter() {
			@Override
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				if (value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				}
				return "";
			}
		});
		return resultField;
	}

	/**
	 * method onRowEditorEnter
	 * Used to set the contact info UI based off of the selected contact method
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onRowEditorEnter(RowEditorEnterEvent event) {
		// Existing records get their editors filled and the method choices narrowed to their own
		// category; rows without an OtherContactRecord get every choice, which also sets the
		// column's value map.
		if (event != null && event.getRecord() != null && event.getRecord() instanceof OtherContactRecord) {
			setContactInfoEditorValues((OtherContactRecord) event.getRecord(), event.getRowNum());

			setEditorValueMap("contactMethod", getContactMethodChoices((OtherContactRecord) event.getRecord()));
		} else {
			setEditorValueMap("contactMethod", setAllContactMethodChoices());

		}

	}

	/**
	 * method onRowEditorExit
	 * used to destroy the editors created for the edited row
	 */
	@Override
	public void onRowEditorExit(RowEditorExitEvent event) {
		// The contact info editor is cast according to the record's stored method type, so the
		// editor built for the row must be of the matching class.
		if (event != null && event.getRecord() != null && event.getRecord() instanceof OtherContactRecord) {
			OtherContactRecord record = (OtherContactRecord) event.getRecord();
			
			if(record != null && contactInfoEditor != null)
			{
				if ("ADDRESS".equals(record.getContactMethodType())) {
					AddressEditor addressEditor = (AddressEditor) contactInfoEditor;
					addressEditor.destroy();
	
				}else if ("EMAIL".equals(record.getContactMethodType())) {
					EmailEditor emailEditor = (EmailEditor) contactInfoEditor;
					emailEditor.destroy();
	
				}else if ("PHONE".equals(record.getContactMethodType())) {
					PhoneEditor phoneEditor = (PhoneEditor) contactInfoEditor;
					phoneEditor.destroy();
				}
			}		
		}

		// Cleared on every exit so that a later new row builds its own cancel editor.
		if (cancelEditor != null) {
			cancelEditor.destroy();
			cancelEditor = null;
		}

	}

	/**
	 * Dropping the cached rows makes the grid fetch again from its data source.
	 */
	protected void refreshGrid() {
		this.invalidateCache();
	}

	/**
	 * method setPrefixChoices
	 * Set the prefix options for the prefix dropdown
	 */
	protected void setPrefixChoices() {
		// A single-space key with an empty title comes first so the prefix can be cleared;
		// LinkedHashMap keeps that entry ahead of the prefixes. Requires prefixList and
		// contactPrefixField to be set.
		LinkedHashMap<String, String> prefixData = new LinkedHashMap<String, String>();
		prefixData.put(" ", "");
		for (String prefix : this.prefixList) {
			prefixData.put(prefix, prefix);
		}
		this.contactPrefixField.setValueMap(prefixData);
	}

	/**
	 * method getContactMethodType
	 * returns the contact method type of the record, or null when there is no record
	 */
	public static String getContactMethodType(OtherContactRecord otherContactRecord) {
		if (otherContactRecord == null) {
			return null;
		}
		return otherContactRecord.getContactMethodType();
	}

	/**
	 * method onChanged - changed handler
	 * Used to on change listener to dynamically load the approriate editor for 
	 * entering the correct contact info. 
	 * EX: address/email/phone
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onChanged(ChangedEvent event) {
		// Acts only when the current contact info editor is a ContactInfoEditor; setEditor swaps
		// in the form item for the selected value. Phone choices are keyed by phone type IDs
		// rather than "PHONE", so a PhoneEditor result is stored as "PHONE", while "EMAIL" or
		// "ADDRESS" are stored as chosen.
		if (contactInfoEditor instanceof ContactInfoEditor) {

			ContactInfoEditor editor = (ContactInfoEditor) contactInfoEditor;

			String contactMethodType = (String) event.getValue();
			FormItem formItem = editor.setEditor(contactMethodType);

			if (formItem instanceof PhoneEditor) {
				editingRecord.setAttribute("contactMethodType", "PHONE");
			} else {
				editingRecord.setAttribute("contactMethodType", contactMethodType);
			}
		}

	}
	
	/**
	 * method onRecordClick
	 * used to set if the current record is a new record.
	 */
	public void onRecordClick(RecordClickEvent event) {

		// A click with no record counts as a new row; either way, the subclass hook runs after
		// newRecord is updated.
		if (event.getRecord() != null) {
			this.newRecord = event.getRecord().getAttributeAsBoolean("newRecord");
			setEditPermissions();
		} else {
			this.newRecord = true;
			setEditPermissions();
		}

	}
	
	/**
	 * method getContactMethodChoices
	 * Returns a Linked has with all of the valid contact method choices based off of the contact method type.
	 * EX: if the current record is email, phone should not be an option.
	 */
	protected LinkedHashMap<String, String> getContactMethodChoices(OtherContactRecord otherContactRecord) {
		// A record of type "EMAIL" yields only {EMAIL=Email}, and "PHONE" yields only the phone
		// types. A null record or an unknown type yields Address, Email, then every phone type.
		// When phoneTypeList is null, no phone entries are added.
		boolean phone = false;
		boolean email = false;
		boolean address = false;

		String contactMethodType = getContactMethodType(otherContactRecord);
		LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();

		if ("ADDRESS".equals(contactMethodType)) {
			address = true;
		} else if ("EMAIL".equals(contactMethodType)) {
			email = true;
		} else if ("PHONE".equals(contactMethodType)) {
			phone = true;
		} else {
			phone = true;
			email = true;
			address = true;
		}

		if (address) {
			choices.put("ADDRESS", "Address");
		}

		if (email) {
			choices.put("EMAIL", "Email");
		}

		if (phone) {
			LinkedHashMap<String, String> phoneChoices = new LinkedHashMap<String, String>();
			if (phoneTypeList != null) {
				for (PhoneTypeLookupDTO phoneType : phoneTypeList) {
					phoneChoices.put(phoneType.getId(), phoneType.getDescription());
				}
				// Only the phone entries are sorted, and they are appended after Address and
				// Email, so those two keep their leading places.
				phoneChoices = DropDownValueSorter.sort(phoneChoices);
			}
			choices.putAll(phoneChoices);
		}
		return choices;
	}


	/**
	 * Each edit request builds new editor instances and overwrites the matching fields, which
	 * setContactInfoEditorValues and onChanged then read; anything not matched falls back to the
	 * default properties.
	 */
	protected void configEditorCustomizer() {
		setEditorCustomizer(new ListGridEditorCustomizer() {

			@Override
			public FormItem getEditor(ListGridEditorContext context) {
				ListGridField field = context.getEditField();

				String fieldName = field.getName();

				// Name
				if (fieldName.equals("conntactName")) {
					nameEditor = new PersonNameEditor();
					contactNameField.setEditorType(nameEditor);
					return nameEditor;
				}

				// Additional Contact Method
				else if (fieldName.equals("contactMethod")) {
					contactMethodEditor = new ContactMethodEditor();
					// The grid itself listens, so choosing a method runs onChanged and swaps the
					// contact info editor.
					manageHandler(contactMethodEditor.addChangedHandler(OtherContactListGrid.this));

					return contactMethodEditor;
				}

				// Additional Contact Relationship
				else if (fieldName.equals("contactRelationship")) {
					contactRelationshipEditor = new ContactRelationshipEditor();
					return contactRelationshipEditor;
				}

				// Additional Contact Info
				else if (fieldName.equals("contactInfo")) {

					// For new rows, a record is assembled from the current edit values so that the
					// contact info editor starts from what the user has typed.
					OtherContactRecord otherContactRecord = ensureOtherContactRecord(context.getEditedRecord(), getEditValues(context.getRowNum()));
					contactInfoEditor = ContactInfoEditor.createFieldEditor(listGridType, otherContactRecord, stateDS, newRecord);
					return (FormItem) contactInfoEditor;
				} else if (fieldName.equals("contactActions")) {
					// New rows get a cancel control wired to ContactCancelRecordClickHandler;
					// saved rows get an empty 15-pixel canvas item instead of action icons.
					if (!(context.getEditedRecord() instanceof OtherContactRecord)) {
						//attach event listeners to our custom component
						cancelEditor = new ContactCancelRecordEditor(listGridType.getType() + "_Cancel_Record_Editor_" + context.getRowNum());
						ContactCancelRecordClickHandler cancelRecordClickHandler = new ContactCancelRecordClickHandler(OtherContactListGrid.this,
								cancelEditor, context.getRowNum(), view, "Other");
						cancelEditor.addCancelRecordClickHandler(cancelRecordClickHandler);
						actionsField.setEditorType(cancelEditor);
						return cancelEditor;
					} else {
						CanvasItem voidItem = new CanvasItem();
						voidItem.setHeight(15);
						return voidItem;
					}
				}
		return context.getDefaultProperties();
			}
		});
	}

	/**
	 * method ensureOtherContactRecord
	 * returns the record as an OtherContactRecord, building one from the current
	 * edit values when the row has no such record yet.
	 */
	private OtherContactRecord ensureOtherContactRecord(ListGridRecord record, Map<String, String> currentValuesMap) {
		// A saved record is returned as is. Otherwise a new record tied to parentId is filled from
		// the edit values, keyed by the column data names.
		OtherContactRecord otherContactRecord = null;

		if (record instanceof OtherContactRecord) {
			otherContactRecord = (OtherContactRecord) record;

		} else {

			otherContactRecord = new OtherContactRecord(parentId);
			otherContactRecord.setContactMethod(currentValuesMap.get("contactMethod"));
			otherContactRecord.setContactRelationshipType(currentValuesMap.get("contactRelationship"));
			otherContactRecord.setContactPrefix(currentValuesMap.get("contactPrefix"));
			otherContactRecord.setContactName(currentValuesMap.get("conntactName"));
			otherContactRecord.setContactComment(currentValuesMap.get("contactComment"));
			otherContactRecord.setContactInfo(currentValuesMap.get("contactInfo"));

			if (currentValuesMap.get("contactPrimary") != null) {

				Object isPrimary = currentValuesMap.get("contactPrimary");
				if (isPrimary instanceof Boolean) otherContactRecord.setContactPrimary((Boolean) isPrimary);
			}

		}
		return otherContactRecord;
	}

	/**
	 * method setRelationshipChoices
	 * used to set the relationship choices in the dropdown
	 */
	protected void setRelationshipChoices(ArrayList<LookupBaseDTO<String>> relationshipTypeList) {
		if (relationshipTypeList != null) {

			// The placeholder uses an ID of five spaces with the title "Select..." both in the
			// sorted data source and in the editor value map, so the two lists carry the same
			// entry.
			SelectItemRecord<Object> defaultSelectItemRecord = new SelectItemRecord<Object>();
			defaultSelectItemRecord.setId("     ");
			defaultSelectItemRecord.setDescription("Select...");
			contactRelationshipField = ControlItemSortHelper.setListGridFieldToSortedDsFromArrayList(contactRelationshipField,
					relationshipTypeList, defaultSelectItemRecord);

			//EDITOR RECORD        	

			LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
			choices.put("     ", "Select...");

			for (LookupBaseDTO<String> relationshipType : relationshipTypeList) {
				choices.put(relationshipType.getId().toString(), relationshipType.getDescription());
			}
			// Sorting runs after the placeholder is inserted, so where "Select..." ends up depends
			// on DropDownValueSorter.
			choices = DropDownValueSorter.sort(choices);
			contactRelationshipField.setValueMap(choices);
		}
	}

	/**
	 * method setAllContactMethodChoices
	 * Used to fill the entire contact method
	 */
	protected LinkedHashMap<String, String> setAllContactMethodChoices() {
		// Also sets the column's value map, so stored values of every method type can be mapped to
		// their titles.
		LinkedHashMap<String, String> choices = getContactMethodChoices(null);
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			preferredContactMethodField.setValueMap(choices);
		} else {
			contactMethodField.setValueMap(choices);
		}
		return choices;
	}

	/**
	 * method setContactInfoEditorValues
	 * Used to set the contact info editing value depending on the record's contact method type
	 */
	private void setContactInfoEditorValues(OtherContactRecord record, int rowNum) {
		// Requires the contact method, relationship and contact info editors to have been created
		// by the customizer. Addresses are loaded from the original address object, other types as
		// plain text, and a null type leaves all editors untouched.
		if (record != null) {
			String contactMethodType = record.getContactMethodType();

			if (contactMethodType != null) {
				contactMethodEditor.setValue(record.getContactMethodType());
				contactRelationshipEditor.setValue(record.getContactRelationshipType());
				if ("ADDRESS".equals(contactMethodType)) {
					AddressEditor addressEditor = (AddressEditor) contactInfoEditor;
					addressEditor.setAddress(record.getOriginalAddress());
				} else if (contactMethodType != null) {
					String value = record.getContactInfo();
					FormItem contactInfoEditorItem = (FormItem) contactInfoEditor;
					contactInfoEditorItem.setValue(value);
				}
			}
		} else {

			// With no record, values come from the row's edit values, and the branch keys off
			// contactMethod rather than contactMethodType.
			OtherContactRecord otherContactRecord = ensureOtherContactRecord(record, getEditValues(rowNum));

			String contactMethod = otherContactRecord.getContactMethod();

			if (contactMethod != null) {
				contactMethodEditor.setValue(contactMethod);
				contactRelationshipEditor.setValue(otherContactRecord.getContactRelationshipType());
				if ("ADDRESS".equals(contactMethod)) {
					AddressEditor addressEditor = (AddressEditor) contactInfoEditor;
					addressEditor.setAddress(otherContactRecord.getOriginalAddress());
				} else {
					String value = otherContactRecord.getContactInfo();
					FormItem contactInfoEditorItem = (FormItem) contactInfoEditor;
					contactInfoEditorItem.setValue(value);
				}
			}
		}
	}

	/**
	 * method getContactInfoEditor
	 * @return FieldEditor
	 */
	public FieldEditor getContactInfoEditor() {
		return contactInfoEditor;
	}

	/**
	 * method getEditingRecord
	 * @return OtherContactRecord
	 */
	public OtherContactRecord getEditingRecord() {
		return editingRecord;
	}

	/**
	 * method copyRecord
	 * used to copy the values from one record to another
	 */
	protected abstract void copyRecord(ListGridRecord record);

	/**
	 * method setEditPermissions
	 * hook for subclasses to set the record components editable permissions; does nothing here.
	 */
	protected void setEditPermissions() {};

	/**
	 * method setCanEditList
	 * used to set the correct canEdit permissions of the fields
	 */
	public void setCanEditList(boolean canEditList) {

		// Toggles the seven columns of the non-member layout together.
		this.contactCommentField.setCanEdit(canEditList);
		this.contactPrimaryField.setCanEdit(canEditList);
		this.contactPrefixField.setCanEdit(canEditList);
		this.contactNameField.setCanEdit(canEditList);
		this.contactRelationshipField.setCanEdit(canEditList);
		this.contactMethodField.setCanEdit(canEditList);
		this.contactInfoField.setCanEdit(canEditList);
	}
	
	/**
	 * The key selects the MEMBER_OTHER_CONTACT or MEMBER_PHONE entry; an unknown key or a missing
	 * entry yields an empty list, never null.
	 */
	public static ArrayList<ProtectedFieldDTO> getProtectedFields(ListGridType listGridType, String protectedFieldsType) {
		
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFieldList = configSettings.getProtectedFieldList();
		ArrayList<ProtectedFieldDTO> result = null;
		
		if (protectedFieldsType.equals(OTHER_CONTACT_PROTECTED_FIELDS_TYPE)) result = protectedFieldList.get(ScreenType.MEMBER_OTHER_CONTACT);
		else if (protectedFieldsType.equals(PHONE_PROTECTED_FIELDS_TYPE)) result = protectedFieldList.get(ScreenType.MEMBER_PHONE);
		if (result == null) result = new ArrayList<ProtectedFieldDTO>();

		return result;
	}
	
	/**
	 * method setNewRecord
	 * used to update the current new record status
	 * 
	 * @param newRecord boolean
	 */
	protected void setNewRecord(boolean newRecord) {
		// Lets subclasses mark a row as new before the editor customizer builds its contact info
		// editor, which receives this flag.
		this.newRecord = newRecord;
	}
}

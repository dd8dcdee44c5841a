/*
 * An abstract SmartGWT grid for viewing and editing "other contact" rows for three kinds of owner
 * (facility, provider and member); the kind, a ListGridType, decides which columns are built and
 * which actions appear. The constructor records the add and delete rights and loads the
 * protected-field list from the cached config settings. configFields then builds the columns, and
 * configEditorCustomizer supplies a fresh editor whenever a cell enters edit mode. Those editors
 * are kept in shared fields that onRowEditorEnter, onChanged and onRowEditorExit later read, so
 * they must exist before a row editor opens. Record clicks set the newRecord flag and call
 * setEditPermissions, which turns column editing on or off against the protected names.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.data.MemberOtherContactRecord;
import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.data.SelectItemRecord;
import com.cyvaro.common.client.data.StateDS;
import com.cyvaro.common.client.mvp.formatters.OtherContactInfoFormatter;
import com.cyvaro.common.client.mvp.handlers.ContactCancelRecordClickHandler;
import com.cyvaro.common.client.mvp.helpers.ContactMethodEditor;
import com.cyvaro.common.client.mvp.helpers.ContactRelationshipEditor;
import com.cyvaro.common.client.mvp.helpers.ControlItemSortHelper;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.BaseOtherContactListGrid;
import com.cyvaro.common.client.mvp.widget.ContactCancelRecordEditor;
import com.cyvaro.common.client.mvp.widget.ContactInfoEditor;
import com.cyvaro.common.client.mvp.widget.EmailEditor;
import com.cyvaro.common.client.mvp.widget.FieldEditor;
import com.cyvaro.common.client.mvp.widget.PersonNameEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.util.DropDownValueSorter;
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
 * The grid is its own ChangedHandler, attached to each contact-method editor, and its own
 * RecordClickHandler, registered in the constructor, so edits and clicks are handled here and not
 * in separate classes.
 */
public abstract class OtherContactListGrid extends RowEditorListGrid implements ChangedHandler, RecordClickHandler {
	/**
	 * Keys for getProtectedFields: this one selects the other-contact screen list and
	 * PHONE_PROTECTED_FIELDS_TYPE selects the phone screen list for the same grid kind.
	 */
	public static final String OTHER_CONTACT_PROTECTED_FIELDS_TYPE = "OtherContactProtectedFieldsType";
	public static final String PHONE_PROTECTED_FIELDS_TYPE = "PhoneProtectedFieldsType";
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
	/**
	 * Message shown by the SC.ask confirmation before a row is removed; the grid kind's title is
	 * the dialog title.
	 */
	private static final String CONFIRM_DELETE = "Do you want to delete this contact record?";
	/**
	 * Holds its own double quotes so it can be concatenated straight after "src=" in the HTML
	 * built by the member contact-info formatter.
	 */
	private static final String TXT_ICON_PATH = "\"images/icons/16/todo.png\"";

	/**
	 * Each grid kind pairs a type string with a title. The type string prefixes generated widget
	 * IDs and is the key for getByType, and the title heads dialogs.
	 */
	public enum ListGridType {
		FACILITY_OTHER_CONTACT_INFO_TYPE("facilityOtherContactInfoType", "Facility Other Contact Info"),
		PROVIDER_OTHER_CONTACT_INFO_TYPE("providerOtherContactInfoType", "Provider Other Contact Info"),
		MEMBER_OTHER_CONTACT_INFO_TYPE("memberOtherContactInfoType", "Member Other Contact Info");

		private final String type;
		private final String title;

		ListGridType(String type, String title) {
			this.type = type;
			this.title = title;
		}

		public String getType() {
			return this.type;
		}

		public String getTitle() {
			return this.title;
		}

		/**
		 * Linear scan over the three constants; an unknown type, or null (equals(null) is false),
		 * returns null rather than throwing.
		 */
		public static ListGridType getByType(String type) {
			for (ListGridType c : values()) {
				if (c.getType().equals(type)) {
					return c;
				}
			}
			return null;
		}
	};

	/**
	 * Column objects are created by configFields and stay null until it runs; setEditPermissions
	 * and setCanEditList dereference them directly.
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
	 * Set by the editor customizer each time the name cell is edited.
	 */
	protected FormItem nameEditor;

	protected ContactMethodEditor contactMethodEditor;
	protected ContactRelationshipEditor contactRelationshipEditor;
	/**
	 * Replaced each time the contactInfo cell requests an editor; onRowEditorExit casts it to the
	 * editor matching the record's contact method type before destroying it, so its type must
	 * match that record type.
	 */
	protected FieldEditor contactInfoEditor;
	/**
	 * Only created for rows that are not yet an OtherContactRecord (unsaved rows); destroyed and
	 * cleared on row-editor exit so the next new row builds its own.
	 */
	private ContactCancelRecordEditor cancelEditor;
	protected StateDS stateDS;
	/**
	 * Owner id handed to OtherContactInfoFormatter inside configFields and to each
	 * OtherContactRecord built for an unsaved row, so it must be set before those run.
	 */
	protected String parentId;
	private boolean userCanDeleteContact;
	private boolean userCanAddContact;
	/**
	 * Starts true and gates the pencil icon on member grids.
	 */
	private boolean userCanEditContact = true;
	private ListGridType listGridType;
	/**
	 * Incremented for every action canvas built and never reset, so each canvas and icon ID gets a
	 * new suffix even when the grid redraws its components.
	 */
	private int row = 0;
	protected OtherContactRecord editingRecord;
	protected ArrayList<String> prefixList;
	protected ArrayList<PhoneTypeLookupDTO> phoneTypeList;
	private HasCommonListGrids view;
	protected BaseOtherContactListGrid listGrid;
	/**
	 * Never null after construction, because getProtectedFields falls back to an empty list.
	 */
	private ArrayList<ProtectedFieldDTO> otherContactProtectedFieldList = null;
	/**
	 * True while the clicked or edited row is unsaved; it makes every column editable in
	 * setEditPermissions and is passed to the contact-info editor factory.
	 */
	private boolean newRecord = false;

	public OtherContactListGrid(String automationId, boolean userCanAddContact, boolean userCanDeleteContact,
			HasCommonListGrids view, ListGridType listGridType) {
		super(automationId);
		this.view = view;
		this.userCanDeleteContact = userCanDeleteContact;
		this.userCanAddContact = userCanAddContact;
		this.listGridType = listGridType;
		// Per-cell record components are only worth drawing when at least one action icon can
		// appear.
		this.setShowRecordComponents(userCanDeleteContact || userCanAddContact);
		this.setShowRecordComponentsByCell(userCanDeleteContact || userCanAddContact);
		// Reads "configSettings" from CacheManager, so that entry must be cached before any grid
		// is constructed.
		this.otherContactProtectedFieldList = getProtectedFields(listGridType, OTHER_CONTACT_PROTECTED_FIELDS_TYPE);

		this.manageHandler(this.addRecordClickHandler(this));

	}

	@Override
	protected Canvas createRecordComponent(final ListGridRecord record, Integer colNum) {
		String fieldName = this.getFieldName(colNum);
		if (record instanceof ListGridRecord && fieldName.equals("contactActions")) {
			row++;
			// Rows that receive an action strip are saved rows, so the flag is cleared here;
			// onRecordClick later reads this attribute to decide whether the row is new.
			record.setAttribute("newRecord", false);
			HLayout recordCanvas = new HLayout(3);
			recordCanvas.setID(this.listGridType.getType() + "_IconCanvas_" + row);
			recordCanvas.setHeight(22);
			recordCanvas.setMargin(5);
			recordCanvas.setWidth(50);
			// Copy is offered only with add rights, and never on member grids, which use the edit
			// icon instead.
			if (userCanAddContact && !listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
				ImgButton copyImage = new ImgButton();
				copyImage.setShowDown(false);
				copyImage.setShowRollOver(false);
				copyImage.setShowHover(true);
				copyImage.setSrc("icons/16/copy.png");
				copyImage.setPrompt(Constants.COPY_TOOLTIP);
				copyImage.setID(this.listGridType.getType() + Constants.COPY_TOOLTIP + "_" + row);
				copyImage.setHeight(16);
				copyImage.setWidth(16);
				copyImage.setSrc("icons/16/copy.png");
				copyImage.setPrompt(Constants.COPY_TOOLTIP);
				copyImage.setShowHover(true);

				this.manageHandler(copyImage.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						if (listGridType.equals(OtherContactListGrid.ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
							UserProfile user = (UserProfileDTO) CacheManager.getInstance()
									.get("userProfile");
							String memberId = record.getAttribute("contactId");
							String contactSeq = record.getAttribute("contactSeq");

							new AddEditMemberOtherContactWindow(
									memberId, user, Integer.valueOf(contactSeq), listGrid);
						} else {
							// Subclasses decide how a copy is made, typically by seeding a new row
							// from this one.
							copyRecord(record);
						}
					}
				}));
				recordCanvas.addMember(copyImage);
			}

			// Delete runs in three steps: the user confirms, removeData sends the request, and the
			// grid's cache is invalidated only in the data source callback, so the refetch follows
			// the server's reply.
			if (userCanDeleteContact) {
				ImgButton deleteImage = new ImgButton();
				deleteImage.setShowDown(false);
				deleteImage.setShowRollOver(false);
				deleteImage.setID(this.listGridType.getType() + "Delete" + "_" + row);
				deleteImage.setHeight(16);
				deleteImage.setWidth(16);
				deleteImage.setSrc("silk/delete.png");
				deleteImage.setPrompt("Delete");
				deleteImage.setShowHover(true);

				this.manageHandler(deleteImage.addClickHandler(new ClickHandler() {
					public void onClick(ClickEvent event) {
						SC.ask(listGridType.getTitle(), CONFIRM_DELETE, new BooleanCallback() {
							public void execute(Boolean value) {
								// The dialog yields null when it is dismissed without an answer;
								// only an explicit yes deletes.
								if (value != null && value) {
									removeData(record, new DSCallback() {
										public void execute(DSResponse response, Object rawData, DSRequest request) {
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

			// Member rows are edited in a separate window keyed by contactId and contactSeq
			// instead of in the grid; contactSeq must hold a numeric string, or Integer.valueOf
			// throws.
			if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE) && userCanEditContact) {
				ImgButton editImage = new ImgButton();
				editImage.setID(this.listGridType.getType() + Constants.EDIT_TOOLTIP + "_" + row);
				editImage.setHeight(16);
				editImage.setWidth(16);
				editImage.setSrc("icons/16/pencil.png");
				editImage.setPrompt(Constants.EDIT_TOOLTIP);
				editImage.setShowHover(true);

				this.manageHandler(editImage.addClickHandler(new ClickHandler() {
					@Override
					public void onClick(ClickEvent event) {
						UserProfile user = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
						String memberId = record.getAttribute("contactId");
						String contactSeq = record.getAttribute("contactSeq");
						new AddEditMemberOtherContactWindow(
								memberId, user, Integer.valueOf(contactSeq), listGrid);
					}
				}));

				recordCanvas.addMember(editImage);
			}
			return recordCanvas;
		} else {
			return null;
		}
	}

	/**
	 * Member grids get their own column set. The other kinds get an editable prefix, name,
	 * relationship, method, info, comment and primary column, plus an actions column when any add
	 * or delete right exists.
	 */
	public void configFields() {
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			configMemberContactOtherFields();
		} else {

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
			// This field name is the key that configEditorCustomizer and ensureOtherContactRecord
			// look up, so all three must be spelled identically.
			contactNameField = new ListGridField("conntactName", NAME);
			contactNameField.setType(ListGridFieldType.TEXT);
			contactNameField.setCanHide(false);
			contactNameField.setCanGroupBy(false);
			contactNameField.setCanEdit(true);
			TextItem textItem = new TextItem();
			textItem.setLength(60);
			contactNameField.setEditorType(textItem);

			// Names are HTML-escaped because the cell output is rendered as HTML; a null value
			// renders as an empty cell.
			contactNameField.setCellFormatter(new CellFormatter() {
				public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
					if (value != null) {
						return SafeHtmlUtils.htmlEscape(value.toString());
					} else {
						return "";
					}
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

			// The formatter receives parentId as it stands at this moment, so a later change to
			// parentId does not reach it.
			contactInfoField.setCellFormatter(new OtherContactInfoFormatter(parentId));
			contactPrimaryField = new ListGridField("contactPrimary", PRIMARY);
			contactPrimaryField.setType(ListGridFieldType.BOOLEAN);
			contactPrimaryField.setCanHide(false);
			contactPrimaryField.setCanGroupBy(false);
			contactPrimaryField.setCanToggle(true);
			contactPrimaryField.setCanEdit(true);
			contactPrimaryField.setWidth(60);

			// With neither add nor delete rights, no actions column is added, matching the record
			// components being switched off in the constructor.
			if (!userCanAddContact && !userCanDeleteContact) {
				this.setFields(contactPrimaryField, contactPrefixField, contactNameField, contactRelationshipField,
						contactMethodField, contactInfoField, contactCommentField);
			} else {
				actionsField = new ListGridField("contactActions", "Actions");
				actionsField.setCanHide(false);
				if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
					actionsField.setCanEdit(false);
				} else {
					actionsField.setCanEdit(false);
				}
				actionsField.setCanGroupBy(false);
				actionsField.setWidth(60);
				this.setFields(contactPrimaryField, contactPrefixField, contactNameField, contactRelationshipField,
						contactMethodField, contactInfoField, contactCommentField, actionsField);
			}

		}
	}

	/**
	 * The member layout splits the name into first and last name, adds a caregiver flag, and
	 * titles the "contactMethod" column "Preferred Contact Method". Apart from the comment column,
	 * none of these columns is marked editable, since member edits happen in a separate window.
	 */
	private void configMemberContactOtherFields() {
		contactCareGiverField = new ListGridField("contactIsCaregiver", CARE_GIVER);
		contactCareGiverField.setType(ListGridFieldType.BOOLEAN);
		contactCareGiverField.setCanHide(false);
		contactCareGiverField.setCanGroupBy(false);
		contactCareGiverField.setCanToggle(true);
		contactCareGiverField.setWidth(80);

		// Primary field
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
		// One TextItem with a 30-character limit serves as the editor type for both the first-name
		// and last-name columns.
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
				} else {
					return "";
				}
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
				} else {
					return "";
				}
			}
		});

		contactRelationshipField = new ListGridField("contactRelationship", RELATIONSHIP);
		contactRelationshipField.setType(ListGridFieldType.TEXT);
		contactRelationshipField.setCanHide(false);
		contactRelationshipField.setCanGroupBy(false);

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

		// Casts the record to MemberOtherContactRecord, so member grids must be filled with that
		// record type. When the phone takes texts, the escaped value is followed by three
		// non-breaking spaces and the text icon.
		contactInfoField.setCellFormatter(new CellFormatter() {
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				Boolean isText = ((MemberOtherContactRecord) record).getPhoneIsText();
				if (isText != null && isText) {
					return SafeHtmlUtils.htmlEscape(value.toString()) + "&nbsp;" + "&nbsp;" + "&nbsp;" + " <img src="
							+ TXT_ICON_PATH
							+ " style=\"vertical-align:bottom\">";
				} else if (value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				} else {
					return "";
				}
			}
		});
		contactCommentField = getCommentField();

		if (!userCanAddContact && !userCanDeleteContact) {
			this.setFields(contactCareGiverField, contactPrimaryField, contactPrefixField, contactFirstNameField,
					contactLastNameField, contactRelationshipField, preferredContactMethodField, contactInfoField,
					contactCommentField);
		} else {
			actionsField = new ListGridField("contactActions", "Actions");
			actionsField.setCanHide(false);
			actionsField.setCanEdit(false);
			actionsField.setCanGroupBy(false);
			actionsField.setWidth(60);

			this.setFields(contactCareGiverField, contactPrimaryField, contactPrefixField, contactFirstNameField,
					contactLastNameField, contactRelationshipField, preferredContactMethodField, contactInfoField,
					contactCommentField, actionsField);
		}
	}

	/**
	 * Shared by both layouts: a text column limited to 254 characters that is editable everywhere
	 * except on member grids, with the same HTML escaping as the name columns.
	 */
	private ListGridField getCommentField() {
		ListGridField resultField = new ListGridField("contactComment", COMMENT);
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
			public String format(Object value, ListGridRecord record, int rowNum, int colNum) {
				if (value != null) {
					return SafeHtmlUtils.htmlEscape(value.toString());
				} else {
					return "";
				}
			}
		});
		return resultField;
	}

	@Override
	public void onRowEditorEnter(RowEditorEnterEvent event) {
		if (event != null && event.getRecord() != null && event.getRecord() instanceof OtherContactRecord) {
			setContactInfoEditorValues((OtherContactRecord) event.getRecord(), event.getRowNum());
			this.setEditorValueMap("contactMethod",
					getContactMethodChoices((OtherContactRecord) event.getRecord()));
		} else {
			this.setEditorValueMap("contactMethod", setAllContactMethodChoices());
		}
	}

	@Override
	public void onRowEditorExit(RowEditorExitEvent event) {
		if (event != null && event.getRecord() != null && event.getRecord() instanceof OtherContactRecord) {
			OtherContactRecord record = (OtherContactRecord) event.getRecord();
			if (record != null && contactInfoEditor != null) {
				if ("ADDRESS".equals(record.getContactMethodType())) {
					AddressEditor addressEditor = (AddressEditor) contactInfoEditor;
					addressEditor.destroy();
				} else if ("EMAIL".equals(record.getContactMethodType())) {
					EmailEditor emailEditor = (EmailEditor) contactInfoEditor;
					emailEditor.destroy();
				} else if ("PHONE".equals(record.getContactMethodType())) {
					PhoneEditor phoneEditor = (PhoneEditor) contactInfoEditor;
					phoneEditor.destroy();
				}
			}
		}
		if (cancelEditor != null) {
			cancelEditor.destroy();
			cancelEditor = null;
		}
	}

	/**
	 * Invalidating the cache makes the grid fetch its data again from the data source.
	 */
	protected void refreshGrid() {
		this.invalidateCache();
	}

	/**
	 * A single-space key with an empty label comes first so the prefix can be cleared.
	 * LinkedHashMap keeps the list's order and collapses duplicate prefixes; prefixList and
	 * contactPrefixField must both be set before the call.
	 */
	protected void setPrefixChoices() {
		LinkedHashMap<String, String> prefixData = new LinkedHashMap<String, String>();
		prefixData.put(" ", "");
		for (String prefix : prefixList) {
			prefixData.put(prefix, prefix);
		}
		contactPrefixField.setValueMap(prefixData);
	}

	protected abstract void copyRecord(ListGridRecord record);

	/**
	 * Null-safe helper: a null record yields null, which getContactMethodChoices treats as "offer
	 * every method".
	 */
	public static String getContactMethodType(OtherContactRecord otherContactRecord) {
		if (otherContactRecord == null) {
			return null;
		}

		return otherContactRecord.getContactMethodType();
	}

	@Override
	public void onChanged(ChangedEvent event) {
		if (contactInfoEditor instanceof ContactInfoEditor) {
			ContactInfoEditor editor = (ContactInfoEditor) contactInfoEditor;
			String contactMethodType = (String) event.getValue();
			FormItem formItem = editor.setEditor(contactMethodType);
			if (formItem instanceof PhoneEditor) {
				this.editingRecord.setAttribute("contactMethodType", "PHONE");
			} else {
				this.editingRecord.setAttribute("contactMethodType", contactMethodType);
			}
		}
	}

	@Override
	public void onRecordClick(RecordClickEvent event) {
		if (event.getRecord() != null) {
			newRecord = ((ListGridRecord) event.getRecord()).getAttributeAsBoolean("newRecord");
			setEditPermissions();
		} else {
			newRecord = true;
			setEditPermissions();
		}

	}

	/**
	 * Choices come out in a fixed order: Address, then Email, then the phone types sorted by
	 * DropDownValueSorter. For example, a null type gives all three groups, and a PHONE record
	 * with a null phoneTypeList gives an empty map.
	 */
	protected LinkedHashMap<String, String> getContactMethodChoices(OtherContactRecord otherContactRecord) {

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
				phoneChoices = DropDownValueSorter.sort(phoneChoices);
			}
			choices.putAll(phoneChoices);
		}

		return choices;
	}

	/**
	 * Every time a cell enters edit mode, a new editor is built and replaces the shared field, so
	 * the fields always point at the current row's editors. Fields not named here fall back to the
	 * grid's default editor.
	 */
	protected void configEditorCustomizer() {
		this.setEditorCustomizer(new ListGridEditorCustomizer() {

			public FormItem getEditor(ListGridEditorContext context) {
				ListGridField field = context.getEditField();
				String fieldName = field.getName();

				if (fieldName.equals("conntactName")) {
					nameEditor = new PersonNameEditor();
					contactNameField.setEditorType(nameEditor);
					return nameEditor;
				} else if (fieldName.equals("contactMethod")) {
					contactMethodEditor = new ContactMethodEditor();
					manageHandler(contactMethodEditor.addChangedHandler(OtherContactListGrid.this));
					return contactMethodEditor;
				} else if (fieldName.equals("contactRelationship")) {
					contactRelationshipEditor = new ContactRelationshipEditor();
					return contactRelationshipEditor;
				} else if (fieldName.equals("contactInfo")) {
					// Unsaved rows have no OtherContactRecord yet, so one is built from the row's
					// pending edit values, letting the factory choose an editor for the method
					// already picked.
					OtherContactRecord otherContactRecord = ensureOtherContactRecord(context.getEditedRecord(),
							getEditValues(context.getRowNum()));
					contactInfoEditor = ContactInfoEditor.createFieldEditor(listGridType, otherContactRecord,
							stateDS, newRecord);
					return (FormItem) contactInfoEditor;
				} else if (fieldName.equals("contactActions")) {
					// Unsaved rows get a cancel control whose ID includes the row number; saved
					// rows get an empty 15-pixel placeholder, so no icons appear while editing.
					if (!(context.getEditedRecord() instanceof OtherContactRecord)) {
						cancelEditor = new ContactCancelRecordEditor(
								OtherContactListGrid.this.listGridType.getType() + "_Cancel_Record_Editor_"
										+ context.getRowNum());
						ContactCancelRecordClickHandler cancelRecordClickHandler = new ContactCancelRecordClickHandler(
								OtherContactListGrid.this, cancelEditor, context.getRowNum(), view, OTHER);
						cancelEditor.addCancelRecordClickHandler(cancelRecordClickHandler);
						actionsField.setEditorType(cancelEditor);
						return cancelEditor;
					}

					CanvasItem voidItem = new CanvasItem();
					voidItem.setHeight(15);
					return voidItem;
				} else {
					return context.getDefaultProperties();
				}
			}
		});
	}

	/**
	 * Returns the record itself when it is already an OtherContactRecord. Otherwise it builds a
	 * new one for parentId from the edit values under the same field names the columns use;
	 * missing keys leave those properties null.
	 */
	private OtherContactRecord ensureOtherContactRecord(ListGridRecord record,
			Map<String, String> currentValuesMap) {
		OtherContactRecord otherContactRecord = null;

		if (record instanceof OtherContactRecord) {
			otherContactRecord = (OtherContactRecord) record;
		} else {
			otherContactRecord = new OtherContactRecord(this.parentId);

			otherContactRecord.setContactMethod(currentValuesMap.get("contactMethod"));
			otherContactRecord.setContactRelationshipType(currentValuesMap.get("contactRelationship"));
			otherContactRecord.setContactPrefix(currentValuesMap.get("contactPrefix"));
			otherContactRecord.setContactName(currentValuesMap.get("conntactName"));
			otherContactRecord.setContactComment(currentValuesMap.get("contactComment"));
			otherContactRecord.setContactInfo(currentValuesMap.get("contactInfo"));

			// Primary is copied only when the stored value is a Boolean; any other value leaves it
			// unset.
			if (currentValuesMap.get("contactPrimary") != null) {
				Object isPrimary = (Object) currentValuesMap.get("contactPrimary");
				if (isPrimary instanceof Boolean) {
					otherContactRecord.setContactPrimary((Boolean) isPrimary);
				}
			}

		}

		return otherContactRecord;
	}

	/**
	 * A null list leaves the column unchanged. Otherwise the column gets both a sorted data source
	 * and a sorted value map, each holding a "Select..." entry keyed by five spaces.
	 */
	protected void setRelationshipChoices(ArrayList<LookupBaseDTO<String>> relationshipTypeList) {
		LinkedHashMap<String, String> choices;
		if (relationshipTypeList != null) {

			SelectItemRecord<Object> defaultSelectItemRecord = new SelectItemRecord<Object>();
			defaultSelectItemRecord.setId("     ");
			defaultSelectItemRecord.setDescription("Select...");
			contactRelationshipField = ControlItemSortHelper.setListGridFieldToSortedDsFromArrayList(
					contactRelationshipField, relationshipTypeList, defaultSelectItemRecord);

			choices = new LinkedHashMap<String, String>();
			choices.put("     ", "Select...");
			for (LookupBaseDTO<String> relationshipType : relationshipTypeList) {
				choices.put(((String) relationshipType.getId()).toString(), relationshipType.getDescription());
			}
			choices = DropDownValueSorter.sort(choices);
			contactRelationshipField.setValueMap(choices);
		}
	}

	/**
	 * Builds the full choice list and installs it on whichever method column exists for this grid
	 * kind, then returns it for the editor value map.
	 */
	protected LinkedHashMap<String, String> setAllContactMethodChoices() {
		LinkedHashMap<String, String> choices = getContactMethodChoices(null);
		if (listGridType.equals(ListGridType.MEMBER_OTHER_CONTACT_INFO_TYPE)) {
			preferredContactMethodField.setValueMap(choices);
		} else {
			contactMethodField.setValueMap(choices);
		}
		return choices;
	}

	/**
	 * contactMethodEditor and contactRelationshipEditor must already exist, because they are used
	 * without null checks. An ADDRESS type loads the original address into the AddressEditor; any
	 * other type puts the contact info string into the editor as a plain value.
	 */
	private void setContactInfoEditorValues(OtherContactRecord record, int rowNum) {
		if (record != null) {
			String contactMethodType = record.getContactMethodType();
			if (contactMethodType != null) {
				contactMethodEditor.setValue(record.getContactMethodType());
				contactRelationshipEditor.setValue(record.getContactRelationshipType());
				if ("ADDRESS".equals(contactMethodType)) {
					AddressEditor addressEditor = (AddressEditor) contactInfoEditor;
					addressEditor.setAddress(record.getOriginalAddress());
				} else {
					if (contactMethodType != null) {
						String value = record.getContactInfo();
						((FormItem) contactInfoEditor).setValue(value);
					}
				}
			}
		} else {
			// For a null record, the values come from the pending edits of the given row via
			// ensureOtherContactRecord, and the method is read from contactMethod instead of
			// contactMethodType.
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
					((FormItem) contactInfoEditor).setValue(value);
				}
			}
		}
	}

	public FieldEditor getContactInfoEditor() {

		return contactInfoEditor;
	}

	public OtherContactRecord getEditingRecord() {
		return editingRecord;
	}

	/**
	 * New rows are fully editable. On saved rows, each column is editable only when its protected
	 * column name is absent. Name needs both first and last name unprotected: a provider list
	 * holding just "provider_contact_last_name" still locks the name column. Member grids are left
	 * unchanged, and relationship and info are never touched.
	 */
	protected void setEditPermissions() {
		ArrayList<String> protectedNames = new ArrayList<String>();

		for (ProtectedFieldDTO dto : otherContactProtectedFieldList) {
			protectedNames.add(dto.getFieldName());
		}
		switch (listGridType) {
			case FACILITY_OTHER_CONTACT_INFO_TYPE:
				contactCommentField.setCanEdit(
						newRecord ? true
								: !protectedNames.contains(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_COMMENT.getColumnName()));
				contactPrimaryField.setCanEdit(
						newRecord ? true
								: !protectedNames.contains(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_PRIMARY.getColumnName()));
				contactPrefixField.setCanEdit(
						newRecord ? true
								: !protectedNames.contains(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_PREFIX.getColumnName()));
				contactNameField.setCanEdit(newRecord ? true
						: !protectedNames
								.contains(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_FIRST_NAME.getColumnName()) &&
								!protectedNames.contains(
										FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_LAST_NAME.getColumnName()));
				contactMethodField.setCanEdit(
						newRecord ? true
								: !protectedNames.contains(FacilityProfileView.ControlType.OTHER_CONTACT_INFO_LIST_GRID_TYPE.getColumnName()));
				break;
			case PROVIDER_OTHER_CONTACT_INFO_TYPE:
				contactCommentField.setCanEdit(newRecord ? true : !protectedNames.contains("provider_contact_comment"));
				contactPrimaryField.setCanEdit(newRecord ? true : !protectedNames.contains("primary_contact"));
				contactPrefixField.setCanEdit(newRecord ? true : !protectedNames.contains("provider_contact_salutation"));
				contactNameField.setCanEdit(newRecord ? true : !protectedNames.contains("provider_contact_first_name") &&
						!protectedNames.contains("provider_contact_last_name"));
				contactMethodField.setCanEdit(newRecord ? true : !protectedNames.contains("provider_contact_type"));
				break;
			default:
				break;

		}
	}

	/**
	 * Sets seven columns at once. contactNameField and contactMethodField are only created by the
	 * non-member layout, so this relies on configFields having built that layout.
	 */
	public void setCanEditList(boolean canEditList) {
		this.contactCommentField.setCanEdit(canEditList);
		this.contactPrimaryField.setCanEdit(canEditList);
		this.contactPrefixField.setCanEdit(canEditList);
		this.contactNameField.setCanEdit(canEditList);
		this.contactRelationshipField.setCanEdit(canEditList);
		this.contactMethodField.setCanEdit(canEditList);
		this.contactInfoField.setCanEdit(canEditList);
	}

	/**
	 * Maps grid kind plus list kind to a ScreenType key in the cached config settings. An unknown
	 * list kind, or a screen with no entry, yields a new empty list, never null.
	 */
	public static ArrayList<ProtectedFieldDTO> getProtectedFields(ListGridType listGridType,
			String protectedFieldsType) {

		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType, ArrayList<ProtectedFieldDTO>> protectedFieldList = configSettings.getProtectedFieldList();
		ArrayList<ProtectedFieldDTO> result = null;
		switch (listGridType) {
			case FACILITY_OTHER_CONTACT_INFO_TYPE:
				if (protectedFieldsType.equals(OTHER_CONTACT_PROTECTED_FIELDS_TYPE)) {
					result = protectedFieldList.get(ScreenType.FACILITY_OTHER_CONTACT);
				} else if (protectedFieldsType.equals(PHONE_PROTECTED_FIELDS_TYPE)) {
					result = protectedFieldList.get(ScreenType.FACILITY_PHONE);
				}
				break;

			case PROVIDER_OTHER_CONTACT_INFO_TYPE:
				if (protectedFieldsType.equals(OTHER_CONTACT_PROTECTED_FIELDS_TYPE)) {
					result = protectedFieldList.get(ScreenType.PROVIDER_OTHER_CONTACT);
				} else if (protectedFieldsType.equals(PHONE_PROTECTED_FIELDS_TYPE)) {
					result = protectedFieldList.get(ScreenType.PROVIDER_PHONE);
				}
				break;

			case MEMBER_OTHER_CONTACT_INFO_TYPE:
				if (protectedFieldsType.equals(OTHER_CONTACT_PROTECTED_FIELDS_TYPE)) {
					result = protectedFieldList.get(ScreenType.MEMBER_OTHER_CONTACT);
				} else if (protectedFieldsType.equals(PHONE_PROTECTED_FIELDS_TYPE)) {
					result = protectedFieldList.get(ScreenType.MEMBER_PHONE);
				}
				break;

			default:
				break;

		}
		if (result == null) {
			result = new ArrayList<ProtectedFieldDTO>();
		}

		return result;
	}

	/**
	 * Lets a subclass mark the row it is about to add as new, so setEditPermissions and the
	 * contact-info editor factory treat it as unsaved.
	 */
	protected void setNewRecord(boolean newRecord) {
		this.newRecord = newRecord;
	}
}

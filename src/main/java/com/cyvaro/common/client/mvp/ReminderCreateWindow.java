/*
 * Builds a modal SmartGWT window where a user enters one member reminder, then sends it to the
 * reminder business service as a create or an update. The constructor reads configuration, loads
 * the required-field list, lays out the forms and fills them from the GetReminderProfileResponse
 * model. All forms are bound to one ValuesManager, and the model's reminder profile also supplies
 * every picker's options. The subject type picker decides which of four lazily built data sources
 * backs the subject description picker. Save validates, builds a ReminderDTO from the fields and,
 * on success, stores the returned reminder in the model and switches to a read-only mode that Edit
 * can undo.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.LookupListDataSource;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.core.data.ReadOnlyNonPagingDataSource;
import com.cyvaro.common.client.data.CaseDescriptionRecord;
import com.cyvaro.common.client.data.ProgramDescriptionRecord;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderAppealRecord;
import com.cyvaro.common.client.data.ReminderEventRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequiredValidators;
import com.cyvaro.common.client.mvp.widget.BaseVLayoutPanel;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RecipientFormContextType;
import com.cyvaro.common.client.mvp.widget.RecipientsFormPresenter;
import com.cyvaro.common.client.mvp.widget.RecipientsFormView;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.ReminderFields;
import com.cyvaro.common.client.mvp.widget.TextAreaItemBuilder;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.CreateReminderGroupRequest;
import com.cyvaro.common.shared.service.action.CreateReminderResponse;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.common.shared.service.action.UpdateReminderRequest;
import com.cyvaro.common.shared.service.action.UpdateReminderResponse;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CaseLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventLookupSummaryDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderPriorityLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReminderTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ReadOnlyDisplayAppearance;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.DateUtil;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.validator.Validator;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Relies on AbstractWindow for idHelper, getAutomationID(String), getCustomRequiredFields and say,
 * all used below without being declared here.
 */
public class ReminderCreateWindow extends AbstractWindow {
	
	/**
	 * Logical names of the four footer buttons; layout() turns each name into an automation ID
	 * through idHelper.
	 */
	private enum CONTROL {
		
		ACTION_BUTTON ("action_button"),
		CANCEL_BUTTON ("cancel_button"),
		CLOSE_BUTTON ("close_button"),
		EDIT_BUTTON ("edit_button");
		
		private CONTROL(String id) {
			this.id = id;
		}

		private final String id;

		public String getName() {
			return id;
		}
	} 
	
	/**
	 * Shared by all windows of this class; the constructor pre-increments it, so the first window
	 * passes 1 to AbstractWindow and each later one passes the next integer.
	 */
	private static int instanceIndex = 0;
	
	/**
	 * Source of the initial field values and of every picker list. After a successful save it is
	 * replaced by the reminder the service returned, so a later save copies that reminder's
	 * sequence.
	 */
	private GetReminderProfileResponse model;
	private static final String ID_PREFIX = "ReminderCreateWindow";

	/**
	 * Receives "Success" when Cancel or Close hides the window; save() never calls it.
	 */
	private final Callbacks.ResponseCallback<String> callbackForParent;

	/**
	 * Character limit applied to the subject text item in buildRow1.
	 */
	private static final int LENGTH_SUBJECT = 50;
	
	/**
	 * Character limit handed to the description text area builder, which also builds a counter.
	 */
	private static final int LENGTH_DESCRIPTION = 254;
	
	/**
	 * The window opens in save mode: layout() hides Edit and Close, leaving Save and Cancel.
	 */
	private IButton actionButton = new IButton("Save");
	private IButton cancelButton = new IButton("Cancel");
	private IButton closeButton = new IButton("Close");
	private IButton editButton = new IButton("Edit");
	
	/**
	 * Cache for getRequiredFieldList, filled on its first call; package-private, so other classes
	 * in this package can reach it directly.
	 */
	ArrayList<RequiredFieldDTO> requiredFieldsList;
	
	//labels for create reminder form 
	private static String LABEL_PROVIDER = TerminologyHelper.adjustForTerminology("Provider");
	/**
	 * Field and pick-list titles pass through TerminologyHelper once, when the class loads, and
	 * all windows share the adjusted text; LABEL_PROVIDER above is set the same way.
	 */
	private static String LABEL_FACILITY = TerminologyHelper.adjustForTerminology("Facility");
	private static String LABEL_PRIORITY = TerminologyHelper.adjustForTerminology("Priority");
	private static String LABEL_SUBJECT = TerminologyHelper.adjustForTerminology("Subject");
	private static String LABEL_DUE_TIME = TerminologyHelper.adjustForTerminology("Time");
	private static String LABEL_SUBJECT_TYPE = TerminologyHelper.adjustForTerminology("Subject Type");
	private static String LABEL_DESCRIPTION = TerminologyHelper.adjustForTerminology("Description");
	private static String LABEL_SUBJECT_DESCRIPTION = TerminologyHelper.adjustForTerminology("Subject Description");
	private static String LABEL_DUE_DATE = TerminologyHelper.adjustForTerminology("Due Date");	
	private static String LABEL_EVENT_DATE = TerminologyHelper.adjustForTerminology("Event Date");
	private static String LABEL_EVENT_TYPE = TerminologyHelper.adjustForTerminology("Event Type");
	private static String LABEL_REFERENCE_ID = TerminologyHelper.adjustForTerminology("Reference Id");
	private static String LABEL_REQUESTED_BY = TerminologyHelper.adjustForTerminology("Requested By");
	private static String LABEL_NOTIFICATION_DATE = TerminologyHelper.adjustForTerminology("Notification Date");
	private static String LABEL_REQUESTED_BY_NAME = TerminologyHelper.adjustForTerminology("Requested By Name");
	private static String LABEL_APPEAL_TYPE = TerminologyHelper.adjustForTerminology("Appeal Type");
	private static String LABEL_AUTH_NUMBER = TerminologyHelper.adjustForTerminology("Authorization #");

	/**
	 * Width of the spacer column that separates the left and right halves of both form rows.
	 */
	private final int SPACER_WIDTH = 20;
	
	/**
	 * Returned by getRootCanvas. Its destroy override destroys any subject data source that still
	 * exists before destroying the stack itself. The window's destroy() nulls those fields after
	 * releasing them, so the two paths skip sources the other has already released.
	 */
	private final VStack rootCanvas = new VStack() {
		@Override
		public void destroy() {
			if (eventDs != null) {
				eventDs.destroy();
			}
			if (caseDs != null) {
				caseDs.destroy();
			}
			if (programDs != null) {
				programDs.destroy();
			}
			if (appealDs != null) {
				appealDs.destroy();
			}
			super.destroy();
		}
	};
	
	/**
	 * One values holder for every bound form. Fields are read and written by automation ID through
	 * it, validate() runs over all its forms, and disableEdit walks its members.
	 */
	private ValuesManager valuesManager = new ValuesManager();	
	private int MAIN_WIDTH = 1500;
	
	private ErrorMessagesPanel errMsgPanel;
	private BaseVLayoutPanel basePanel;
	/**
	 * Keeps the registrations of the close and button click handlers that layout() adds.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
	private HLayout buttonsHLayout;		
	
	/**
	 * These four widgets are created while the rows are built and later used by refresh,
	 * buildReminderFromView, validate and destroy, so layout() must run before any of those.
	 */
	private ProviderSelectItem providerField;
	private FacilitySelectItem facilityField;
	private SelectItem subjectIdField;
	private RecipientsFormView recipientsFormView;
	
	/**
	 * Subject description data sources. Each is built the first time its subject type is chosen,
	 * reused afterwards, and released in destroy().
	 */
	private DataSource eventDs;
	private DataSource caseDs;
	private DataSource appealDs;
	private DataSource programDs;
	private UserProfile user;
	
	/**
	 * Defaults to true. initializeConfigurations may overwrite it from cached settings before
	 * buildRow2 reads it, which is why the constructor configures before it lays out.
	 */
	private boolean allowDueDateInThePast = true;
	
	/**
	 * The order of steps matters. Configuration and the required-field list must exist before
	 * layout() builds the fields that depend on them, and refresh() writes into fields that only
	 * layout() creates. The audit call reads the model's reminder, so both the model and its
	 * reminder must be non-null.
	 */
	public ReminderCreateWindow(UserProfile user, GetReminderProfileResponse model, Callbacks.ResponseCallback<String> callback) {
		super(++instanceIndex, ID_PREFIX);
		this.idHelper = new AutomationIdHelper(1);
		this.model = model;
		this.callbackForParent =  callback;
		this.user = user;
		setTitle(TerminologyHelper.adjustForTerminology("Create Reminder"));
		initializeConfigurations();
		getRequiredFieldList();
		layout();
		refresh();
		NavigationAuditHelper.logNavigationAudit(model.getReminder().getAssociatedMemberId(), "Opened New Reminder ");
	}
	
	@Override
	public String getAutomationIdPrefix() {
		return "reminder";
	}

	public Canvas getRootCanvas() {		
		return rootCanvas;
	}
	
	public String getRootCanvasID() {		
		return rootCanvas.getID();
	}
	
	/**
	 * Required fields here come from getRequiredFieldList, so the list passed to this override is
	 * not used.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
	}
	
	/**
	 * Sizes the window to 85% by 75% of the page, makes it modal without minimize or close
	 * buttons, wires the four buttons, and adds the error panel above the base panel.
	 */
	public void layout() {
		setWidth("85%");
		setHeight("75%");
		setShowMinimizeButton(false);
		setShowModalMask(true);
		setIsModal(true);
		setShowCloseButton(false);
		centerInPage();
		
		// The header close button is hidden above, but any close click still destroys the window
		// together with its data sources and widgets.
		handlerRegistrationList.add(addCloseClickHandler(new CloseClickHandler() {

			public void onCloseClick(CloseClickEvent event) {
				destroy();
			}
		}));
				
		actionButton.setID(idHelper.getAutomationID(CONTROL.ACTION_BUTTON.getName()));
		// Save runs persist(): validate first, then build the DTO and create or update it.
		handlerRegistrationList.add(actionButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				persist();
			}
		}));
		
		cancelButton.setID(idHelper.getAutomationID(CONTROL.CANCEL_BUTTON.getName()));
		// Cancel only hides the window without destroying it, then reports back to the caller;
		// Close further down does the same.
		handlerRegistrationList.add(cancelButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				hide();
				callbackForParent.onSuccess("Success");
			}
		}));
		
		closeButton.setID(idHelper.getAutomationID(CONTROL.CLOSE_BUTTON.getName()));
		handlerRegistrationList.add(closeButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				hide();
				callbackForParent.onSuccess("Success");
			}
		}));
		closeButton.hide();
		
		editButton.setID(idHelper.getAutomationID(CONTROL.EDIT_BUTTON.getName()));
		// Edit re-enables every bound form and the recipients form, then brings back Save and
		// Cancel.
		handlerRegistrationList.add(editButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				disableEdit(false);		
				setSaveMode();
			}
		}));
		editButton.hide();
		
		// buildButtonsRow, called from buildBaseLayout below, assigns a new HLayout holding the
		// same four buttons to this field, and that later bar is the one placed in the base panel.
		buttonsHLayout = new HLayout();
		buttonsHLayout.setHeight(40);
		buttonsHLayout.setWidth("104%");
		buttonsHLayout.setMembersMargin(10);
		buttonsHLayout.setLayoutTopMargin(12);
		buttonsHLayout.setAlign(Alignment.RIGHT);
		buttonsHLayout.addMember(actionButton);
		buttonsHLayout.addMember(cancelButton);
		buttonsHLayout.addMember(editButton);
		buttonsHLayout.addMember(closeButton);
		
		errMsgPanel = buildErrorMessagePanel();
		basePanel = buildBaseLayout();
		
		VLayout vlayout = new VLayout();
		// The error panel sits above the form rows, so messages from validate() appear at the top.
		vlayout.setMembers(new Canvas[] {errMsgPanel, basePanel});
		
		addItem(vlayout);
	}
	
	@Override
	protected void initializeUiFieldMap() {
	}
	
	/**
	 * Copies the model's reminder into the fields. Priority falls back to the code "M " (with a
	 * trailing space) when the reminder has none. Contact type is fixed to Member and occurs to
	 * Once. The subject type is first set to the Select... placeholder, which the subject branch
	 * at the end overwrites when one applies.
	 */
	public void refresh() {
		ReminderDTO reminder = model.getReminder();
		
		setRecipients(reminder.getRecipientList());
		
		valuesManager.setValue(getAutomationID(ReminderFields.PRIORITY_FIELD), reminder.getReminderPriority() != null ? reminder.getReminderPriority() : "M ");
		// Passes the provider in its piped form; getProviderId later keeps only the part before
		// the first pipe.
		providerField.setProviderFromPipedDescription(reminder.getProviderId());
		facilityField.setFacility(reminder.getFacilityId(), reminder.getFacilityName());
		
		valuesManager.setValue(getAutomationID(ReminderFields.REGARDING_FIELD), "Member");
		valuesManager.setValue(getAutomationID(ReminderFields.REGARDING_NAME_FIELD), model.getMemberName());
		
		valuesManager.setValue(getAutomationID(ReminderFields.OCCURS_FIELD), "Once");
		
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Select...");
		valuesManager.setValue(getAutomationID(ReminderFields.TYPE_FIELD), reminder.getReminderType());
		
		valuesManager.setValue(getAutomationID(ReminderFields.SUBJECT_FIELD), reminder.getReminderSubject());
		setDueDate(reminder.getReminderDateAndTimeAsString());
		
		//comments
		valuesManager.setValue(getAutomationID(ReminderFields.DESCRIPTION_FIELD), reminder.getReminderComment());	
		
		// Fires a ChangedEvent on the description item by hand, so any Changed handlers on it
		// react to the text loaded just above. Nothing happens when no item is registered under
		// that ID.
		FormItem item = valuesManager.getItem(getAutomationID(ReminderFields.DESCRIPTION_FIELD));
		if (item != null) {
			item.fireEvent(new ChangedEvent(item.getJsObj()) {
				@Override
				public Object getValue() {
					return item.getValue();
				}
			});
		}
		
		// NOTE the order should be as follows:  1. Appeal 2. Event.
		if(model.getAppeal() != null) {
			// Only the first matching subject is shown: appeal wins over event, event over case,
			// and case over program code. For example, a model holding both an appeal and an event
			// shows type Appeal with the reminder's appeal sequence selected. With none of them,
			// the placeholder set earlier stays.
			configureSubjectTypeForAppeal(reminder.getAppealSeq());
		} else if(model.getEvent() != null) {
			configureSubjectTypeForEvent(reminder.getEventSeq());
		} else if (model.getCase() != null) {
			configureSubjectTypeForCase(reminder.getCaseSeq());
		} else if (model.getReminder() != null && model.getReminder().getProgramCode() != null) {
			configureSubjectTypeForProgram(model.getReminder().getProgramCode());
		}
	}
	
	/**
	 * Builds a fresh ReminderDTO instead of changing the model's reminder. Member, reminder
	 * sequence, group and worklist batch come from the model's reminder; everything else is read
	 * back from the fields. Which subject links are set depends on the subject type value, and a
	 * type outside the four handled here sets none.
	 */
	public ReminderDTO buildReminderFromView() {
		ReminderDTO originalReminder = model.getReminder();
		ReminderDTO result = new ReminderDTO();
		
		result.setAssociatedMemberId(originalReminder.getAssociatedMemberId());
		result.setReminderSeq(originalReminder.getReminderSeq());
		result.setGroupSeq(originalReminder.getGroupSeq());
		result.setWorklistBatchId(originalReminder.getWorklistBatchId());
		
		// reminders created here are never recurring, scheduled or system reminders
		result.setIsRecurringReminder(false);
		result.setIsReminderScheduled(false);
		result.setIsSystemReminder(false);

		// For Event, the case sequence comes from the caseSeq attribute of the selected pick-list
		// record, so event and case travel together. When the description does not parse to an
		// integer, neither is set.
		if ("Event".equals(getSubjectType())) {
			// Only pass the event seq that came from the event drop down
			Integer eventSeq = getSubjectId();
			if (eventSeq != null) {
				result.setEventSeq(eventSeq);
				result.setCaseSeq(subjectIdField.getSelectedRecord().getAttributeAsInt("caseSeq"));
			}
		} else if ("Case".equals(getSubjectType())) {
			// For Case, the sequence is whatever integer the description value parses to, or null.
			result.setCaseSeq(getSubjectId());
		}
		else if ("Program".equals(getSubjectType())) {
			// Program codes are strings, so the raw description value is sent unparsed.
			result.setProgramCode(getSubjectIdAsString());
		}
		else if ("Appeal".equals(getSubjectType())) {
			// Appeal mirrors Event: the selected record's eventSeq attribute links the appeal's
			// event as well.
			Integer appealSeq = getSubjectId();
			if (appealSeq != null) {
				result.setAppealSeq(appealSeq);
				result.setEventSeq(subjectIdField.getSelectedRecord().getAttributeAsInt("eventSeq"));
			}
		}
		
		//recipients
		RecipientRecord[] recipientRecords = this.recipientsFormView.getRecipientRecords();		
		// Names and group IDs are added for each record, but an ID only when the record has a
		// non-empty one. The ID list can therefore be shorter than the name list and need not line
		// up with it by index. When the view returns null, none of the three lists is set.
		if (recipientRecords != null) {
			ArrayList<String> recipientNames = new ArrayList<String>();
			ArrayList<String> groupIds = new ArrayList<String>();
			ArrayList<Integer> recipientIds = new ArrayList<Integer>();
			
			for (RecipientRecord recipientRecord : recipientRecords) {
				recipientNames.add(recipientRecord.getDisplayName());
				groupIds.add(recipientRecord.getGroupId());
				
            	String recipientId = recipientRecord.getID();
            	if (StringUtil.isNotEmpty(recipientId)) {
            		// Integer.valueOf throws NumberFormatException when a recipient ID is not a
            		// decimal integer.
            		recipientIds.add(Integer.valueOf(recipientId));
            	}
			}
			result.setRecipientList(recipientNames);			
			result.setGroupIds(groupIds);	
			result.setRecipientIdsList(recipientIds);
		}
		
		// set description field
		result.setReminderComment(valuesManager.getValueAsString(getAutomationID(ReminderFields.DESCRIPTION_FIELD)));
		
		//created by is the current user
		Integer userId = user.getUserId();
		// The current user's ID fills both the creator and setCcmsId; user must be non-null.
		result.setReminderCreatedBy(userId);
		result.setCcmsId(userId);
			
		// set priority & subject & type
		result.setReminderPriority(valuesManager.getValueAsString(getAutomationID(ReminderFields.PRIORITY_FIELD)));
		result.setReminderSubject(valuesManager.getValueAsString(getAutomationID(ReminderFields.SUBJECT_FIELD)));		
		result.setReminderType(valuesManager.getValueAsString(getAutomationID(ReminderFields.TYPE_FIELD)));
		
		// set provider, facility & due date.
		result.setProviderId(getProviderId());		
		result.setFacilityId(getFacilityId());		
		result.setReminderDateAndTimeAsString(getDueDateAsString());
		
		// A reminder without a sequence is new. It also gets its due date as the original date, a
		// recurring sequence of 0 and a creation time taken from the client clock.
		if (result.getReminderSeq() == null) {
			result.setOriginalReminderDateAndTimeAsString(result.getReminderDateAndTimeAsString());
			result.setRecurringReminderSeq(0);
			result.setRowCreated(new Date());
		}
		
		return result;
	}
	
	/**
	 * Gathers messages from SmartGWT validation of every bound form, plus a recipients check, and
	 * always passes the list to the error panel, even when it is empty. Returns true only when no
	 * message was gathered.
	 */
	public boolean validate() {
		ArrayList<String> messages = new ArrayList<String>();
		
		valuesManager.validate();
		// getErrors maps each field name to one string or a list of strings, and every error
		// becomes one "Title: message" line. The item's title is used when the field is found, the
		// raw name otherwise. For example, two errors on the subject item give two lines, both
		// starting with its title.
		Map errors = valuesManager.getErrors();
		if (errors != null) {
			Map.Entry<String, String> entry;
	        for (Object obj: errors.entrySet()) {
	        	entry = (Map.Entry<String, String>) obj;
	        	String field = entry.getKey();
	        	String title = field;

	        	FormItem item = valuesManager.getItem(field);
	        	if (item != null) {
	        		title = item.getTitle();
	        	}
	        	
	        	Object fieldErrors = entry.getValue();
	        	if (fieldErrors instanceof String) {
	        		messages.add(title + ": " + (String) fieldErrors);
	        	}
	        	else if (fieldErrors instanceof List) {
	        		for (Object fieldError: (List) fieldErrors) {
	        			messages.add(title + ": " + String.valueOf(fieldError));
	        		}
	        	}
	        	else if (fieldErrors != null) {
	        		messages.add(title + ": " + String.valueOf(fieldErrors));
	        	}
	        }
		}

		RecipientRecord[] recipients = this.recipientsFormView.getRecipientRecords();
		// Recipients live in a form outside the ValuesManager, so their presence is checked by
		// hand; null and an empty array both fail.
		if (recipients == null || recipients.length == 0) {
			messages.add("Recipients: Field is required.");
		}
		
		showErrorMessages(messages);		
		return messages.isEmpty();
	}
	
	/**
	 * Releases each subject data source and nulls its field, then destroys the provider, facility
	 * and recipients widgets, and finally the window itself.
	 */
	@Override
	public void destroy() {
		
		if (eventDs != null) {
			eventDs.destroy();
			eventDs = null;  
		}
		
		if (caseDs != null) {
			caseDs.destroy();
			caseDs = null;  
		}
		if (programDs != null) {
			programDs.destroy();
			programDs = null;  
		}
		
		if (appealDs != null) {
			appealDs.destroy();
			appealDs = null;  
		}
		
		// clean up the providerfield event listeners
		if (providerField != null) {
			providerField.destroy();
		}
		if (facilityField != null) {
			facilityField.destroy();
		}
		
		if (recipientsFormView != null) {
			recipientsFormView.destroy();
		}
		
		super.destroy();
	}
	
	/******************* private methods **********************/	
	
	private String getAutomationID(ReminderFields control) {
		// Maps a ReminderFields constant to an automation ID through its name. Every form item is
		// created, and looked up in the ValuesManager, under this same key.
		return getAutomationID(control.getName());
	}
	
	private ErrorMessagesPanel buildErrorMessagePanel() {
		// The panel and its error IDs follow the same automation ID scheme as the fields. Auto
		// height lets the panel grow with the number of messages.
		ErrorMessagesPanel result = new ErrorMessagesPanel(getAutomationID(ReminderFields.MESSAGE_PANEL),  getAutomationID(ReminderFields.ERROR));
		result.setAutoHeight();
		return result;
	}
	
	/**
	 * Stacks five rows top to bottom: type, priority, provider, subject and facility; then
	 * contact, occurs, subject and due date; then description, recipients and buttons. Each row
	 * builder also sets fields that later methods read.
	 */
	private BaseVLayoutPanel buildBaseLayout() {
		BaseVLayoutPanel layout =  new BaseVLayoutPanel() {
			@Override
			public void destroy() {
				super.destroy();
			}
		};
		
		layout.setWidth("96%");
		layout.addMember(buildRow1());
		layout.addMember(buildRow2());
		layout.addMember(buildDescriptionRow());
		
		layout.addMember(buildRecipientsRow());
		layout.addMember(buildButtonsRow());
		
		return layout;
	}
	
	/**
	 * Builds the first form with four columns of 300, 120, spacer and the rest, titles on top.
	 * Fields fill it row by row: type, priority, spacer, provider; then subject across two
	 * columns, spacer, facility. Type and priority are always required, subject only when the
	 * required-field list names it.
	 */
	private Canvas buildRow1() {
		//Type
		ComboBoxItemBuilder typeBuilder = new ComboBoxItemBuilder();
		ComboBoxItem typeField = typeBuilder.setId(getAutomationID(ReminderFields.TYPE_FIELD)).setTitle("Type")
				.allowEmptySelect().setDataSource(
						new LookupListDataSource<ReminderTypeLookupDTO>() {
			
							@Override
							protected ArrayList<ReminderTypeLookupDTO> getLookupList() {
								// Reads the profile at fetch time, so the model must hold a
								// reminder profile whenever the list is fetched.
								return  model.getReminderProfile().getReminderTypeList();
							}
							
							@Override
							protected String getId(ReminderTypeLookupDTO lookup) {
								return lookup.getId();
							}
			}).build();
		typeField.setWidth("*");
		typeField.setRequired(true);
		
		//Priority
		ComboBoxItemBuilder priorityBuilder = new ComboBoxItemBuilder();
		ComboBoxItem priorityField = priorityBuilder.setId(getAutomationID(ReminderFields.PRIORITY_FIELD)).setTitle(LABEL_PRIORITY)
				.allowEmptySelect().setDataSource(
						new LookupListDataSource<ReminderPriorityLookupDTO>() {
			
							@Override
							protected ArrayList<ReminderPriorityLookupDTO> getLookupList() {
								return  model.getReminderProfile().getReminderPriorityList();
							}
							
							@Override
							protected String getId(ReminderPriorityLookupDTO lookup) {
								return lookup.getId();
							}
			}).build();
		priorityField.setWidth("*");
		priorityField.setRequired(true);
		
		
		providerField = new ProviderSelectItem(getAutomationID(ReminderFields.PROVIDER_SEARCH_FIELD), LABEL_PROVIDER);
		// setShouldSaveValue(false) keeps the provider out of the ValuesManager's values;
		// getProviderId reads it straight from the item. The facility item below is set up the
		// same way.
		providerField.setShouldSaveValue(false);
		providerField.setMemberID(model.getReminder().getAssociatedMemberId());
		providerField.setClientCode(model.getReminder().getClientCode());
		providerField.setColSpan(1);
		providerField.setWidth("*");
		
		//subject
		TextItem subjectField = new TextItem(getAutomationID(ReminderFields.SUBJECT_FIELD), LABEL_SUBJECT);
		subjectField.setLength(LENGTH_SUBJECT);
		UIFormatter.configureTextItem(subjectField);
		subjectField.setColSpan(2);
		subjectField.setWidth("*");
		if (isRequiredField(ReminderFields.SUBJECT_FIELD)) {
			subjectField.setRequired(true);
		}
		
		facilityField = new FacilitySelectItem(getAutomationID(ReminderFields.FACILITY_SEARCH_FIELD), LABEL_FACILITY);
		facilityField.setShouldSaveValue(false);
		facilityField.setMemberID(model.getReminder().getAssociatedMemberId());
		facilityField.setClientCode(model.getReminder().getClientCode());
		facilityField.setColSpan(1);
		facilityField.setWidth("*");
		
		
		DynamicForm form = ReminderCreateWindow.buildForm(this.idHelper, ReminderFields.TYPE_FORM.getName());
		form.setWidth100();
		form.setNumCols(4);
		form.setColWidths(new Object[] {300, 120, SPACER_WIDTH, "*"});
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setFields(typeField, priorityField, new SpacerItem(), providerField, subjectField, new SpacerItem(), facilityField);
		
		// Sets readOnlyDisplay on the raw form config so that read-only items use SmartGWT's
		// READONLY appearance.
		JSOHelper.setAttribute(form.getConfig(), "readOnlyDisplay", ReadOnlyDisplayAppearance.READONLY.getValue());
		// Binding to the shared ValuesManager is what lets refresh and buildReminderFromView reach
		// these fields by ID.
		form.setValuesManager(valuesManager);		
		
		return form;
	}
	
	/**
	 * Builds the second form with five columns. Contact type, contact name, spacer and occurs
	 * (over two columns) come first; then subject type, subject description, spacer, due date and
	 * due time. Contact type and occurs are disabled and hold only fixed values.
	 */
	private Canvas buildRow2() {
		//regarding
		ComboBoxItemBuilder contactTypeBuilder = new ComboBoxItemBuilder();
		ComboBoxItem contactTypeField = contactTypeBuilder.setId(getAutomationID(ReminderFields.REGARDING_FIELD)).setTitle("Contact Type")
				.setDataSource(
					new LookupListDataSource<LookupBaseDTO<String>>() {
		
						@Override
						protected ArrayList<LookupBaseDTO<String>> getLookupList() {
							ArrayList<LookupBaseDTO<String>> result = new ArrayList<LookupBaseDTO<String>>();
							// Only a Member entry is kept from the profile's contact type list, so
							// the picker offers at most that value; a null list gives no options.
							if (model != null && model.getReminderProfile().getContactTypeList() != null) {
								for (String contact : model.getReminderProfile().getContactTypeList()) {
									//only the member contact type is offered
									if ("Member".equals(contact)) {
										LookupBaseDTO<String> lookup = new LookupBaseDTO<String>();
										lookup.setId(contact);
										lookup.setDescription(contact);
										lookup.setActiveCode("Y");
										result.add(lookup);
									}
								}							
							}
							
							return result;
						}
						
						@Override
						protected String getId(LookupBaseDTO<String> lookup) {
							return lookup.getId();
						}
					}).build();		
		contactTypeField.setDisabled(true);
		contactTypeField.setWidth("*");
		
		//contact name
		TextItem contactNameField = new TextItem(getAutomationID(ReminderFields.REGARDING_NAME_FIELD), "Contact Name");		
		// Set as a raw attribute; refresh fills the name from the model.
		contactNameField.setAttribute("readOnly", true);
		contactNameField.setWidth("*");
		
		ComboBoxItemBuilder occursBuilder = new ComboBoxItemBuilder();
		// Built with no data source; it holds only the Once value that refresh sets.
		ComboBoxItem occursField = occursBuilder.setId(getAutomationID(ReminderFields.OCCURS_FIELD))
				.setTitle("Occurs").build();		
		occursField.setDefaultValue("Once");
		occursField.setDisabled(true);
		occursField.setColSpan(2);
		occursField.setWidth("*");
		
		//subject
		ComboBoxItemBuilder subjectTypeBuilder = new ComboBoxItemBuilder();
		ComboBoxItem subjectTypeField = subjectTypeBuilder.setId(getAutomationID(ReminderFields.EVENT_FIELD)).setTitle(LABEL_SUBJECT_TYPE)
				.allowEmptySelect().setDataSource(
						new OptionsDataSource() {
		
							@Override
							protected ArrayList<ListGridRecord> getOptions() {
								// Keeps Case, Event, Appeal and Program from the profile's subject
								// type list, in that list's order, and drops every other string.
								// Each kept value serves as both ID and description and is marked
								// active with "Y".
								ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				             	
								ArrayList<LookupBaseDTO<String>> result = new ArrayList<LookupBaseDTO<String>>();
								
								if (model != null && model.getReminderProfile().getSubjectTypeList() != null) {
									for (String typeValue : model.getReminderProfile().getSubjectTypeList()) {
										if("Case".equals(typeValue) || "Event".equals(typeValue) || "Appeal".equals(typeValue) || "Program".equals(typeValue)) {
											LookupBaseDTO<String> type = new LookupBaseDTO<String>();
											type.setId(typeValue);
											type.setDescription(typeValue);
											type.setActiveCode("Y");
											result.add(type);
										}
									}							
								}
								
								for (LookupBaseDTO<String> option : result) {
									options.add(buildOption(option.getId(), 
											option.getDescription(),
											option.getActiveCode()));
								}
								
								return options;
							}
					}).build();
		subjectTypeField.setWidth("*");
		// Swaps the description picker's source to match the chosen subject type. Case, Appeal and
		// Program each get their own setup. None, null or blank disables and clears the picker,
		// and any other value, Event included, takes the event setup.
		subjectTypeField.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				String subjectType = ((ComboBoxItem) event.getItem()).getValueAsString();
				if("Case".equals(subjectType)) {
					configureSubjectIdFieldForCases();
				} else if ("Appeal".equals(subjectType)) {
					configureSubjectIdFieldForAppeals();
				} else if ("Program".equals(subjectType)) {
					configureSubjectIdFieldForPrograms();
				} else if ("None".equals(subjectType) || subjectType == null || subjectType.trim().isEmpty()) {
					configureSubjectIdFieldForNone();
				} else {
					configureSubjectIdFieldForEvents();
				}
			}
		});
		
		
		// One picker serves every subject type. Each configure method swaps its option data
		// source, pick-list columns, value and display fields, then clears the value. It is kept
		// out of the ValuesManager values, so buildReminderFromView reads it directly.
		subjectIdField = new SelectItem(getAutomationID(ReminderFields.SUBJECT_DETAILS_FIELD), LABEL_SUBJECT_DESCRIPTION);
		subjectIdField.setHint("Select...");
		subjectIdField.setShowHintInField(true);
		subjectIdField.setShouldSaveValue(false);
		subjectIdField.setSelectOnFocus(true);
		subjectIdField.setWidth("*");		
		subjectIdField.setValueField("id");
		subjectIdField.setAttribute("openOnDownArrow", true);	
		// A description is required only while the subject type field has a value.
		subjectIdField.setValidators(RequiredValidators.requireIf(subjectTypeField).hasValue());
		
		TimeItem dueTimeField = new TimeItem(getAutomationID(ReminderFields.TIME_FIELD), LABEL_DUE_TIME);
		UIFormatter.configureTimeItem(dueTimeField);
		dueTimeField.setWidth(Constants.TIME_WIDTH);
				
		// configure the due date
		RelativeDateItemBuilder dueDateItemBuilder = new RelativeDateItemBuilder()
			.setId(getAutomationID(ReminderFields.DATE_FIELD))
			.setTitle(LABEL_DUE_DATE)
			.setTimeItemForFutureValidator(dueTimeField)
			.doNotDecorateTitleForRequired()
			.setEmptyDefaultDate();
		// Past due dates are blocked only when the cached configuration switched
		// allowDueDateInThePast off.
		if (!allowDueDateInThePast) {
			dueDateItemBuilder.setPastDatesNotAllowed();
		}
		
		List<Validator> dueDateValidators = new ArrayList<Validator>();
		// When the required-field list names the due date, both date and time become required.
		// Otherwise the date gets a validator that requires it only when a time is filled in, so a
		// time with no date fails validation.
		if (isRequiredField(ReminderFields.DATE_FIELD)) {
			dueDateItemBuilder.setRequired();
			dueTimeField.setRequired(true); // must have a time
		}
		else {
			// conditionally require the time
			dueDateValidators.add(RequiredValidators.requireIf(dueTimeField).hasValue());
		}
		RelativeDateItem dueDateField = dueDateItemBuilder.build(); 
		
		// validate the due date when the due time changes
		ValidateFormFieldOnFormFieldEventHandler validateDueDateItem = new ValidateFormFieldOnFormFieldEventHandler(dueDateField);
		// Re-validates the date each time the due time changes, because both the conditional
		// requirement and the future-date check the builder was given depend on the time.
		dueTimeField.addChangedHandler(validateDueDateItem);
			
		// The list holds at most the conditional validator, so it is attached only in the
		// not-required case.
		if (dueDateValidators.size() > 0) {
			ValidationHelper.addValidators(dueDateField, dueDateValidators.toArray(new Validator[dueDateValidators.size()]));
		}
		
		DynamicForm form = ReminderCreateWindow.buildForm(this.idHelper, ReminderFields.EVENT_FORM.getName());
		form.setWidth100();
		form.setNumCols(5);
		form.setColWidths(new Object[] {120, "*", SPACER_WIDTH, 300, 120});
		form.setValuesManager(valuesManager);
		form.setFields(contactTypeField, contactNameField, new SpacerItem(), occursField, subjectTypeField, subjectIdField, new SpacerItem(), dueDateField, dueTimeField);
		JSOHelper.setAttribute(form.getConfig(), "readOnlyDisplay", ReadOnlyDisplayAppearance.READONLY.getValue());
		
		return form;
	}
	
	
	private DynamicForm buildDescriptionRow() {
				
		// Builds its own form holding one text area limited to LENGTH_DESCRIPTION characters, with
		// a counter. Whether it is required comes from the required-field list. Binding the form
		// to the ValuesManager puts the description under the key that refresh writes.
		DynamicForm form = new TextAreaItemBuilder(idHelper, ReminderFields.DESCRIPTION_FIELD.getName())
			.setTitle(LABEL_DESCRIPTION).setMaxLength(LENGTH_DESCRIPTION)
			.setLabelOnTop(true).setRequired(isRequiredField(ReminderFields.DESCRIPTION_FIELD)).buildWithCounter(); 
		form.setValuesManager(valuesManager);
		
		return form; 
	}
	
	
	private DynamicForm buildRecipientsRow() {		
		//recipients
		recipientsFormView = new RecipientsFormView();
		
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
		securityPermissions.add(ActivityAbbreviationType.REMLOGVW);
		this.recipientsFormView.setSecurityPermissions(securityPermissions);
		
		// configure the presenter
		RecipientsFormPresenter recipientsFormPresenter = new RecipientsFormPresenter(
				Application.getInstance().getEventBus(), recipientsFormView, Application.getInstance().getDataSourceFactory(), RecipientFormContextType.REMINDER_RECIPIENTS);

		ReminderRecipientDS dataSource = new ReminderRecipientDS(BusinessServiceFactory.getReminderBusinessService(), Application.getInstance().getEventBus(), null, recipientsFormView.getSecurityPermissions());
		recipientsFormPresenter.setDataSource(dataSource);
		
		return recipientsFormView.getForm();
	}
	
	/**
	 * Assigns a new right-aligned bar, 104% wide, holding Save, Cancel, Edit and Close in that
	 * order; setSaveMode and setEditMode decide which of them are visible.
	 */
	private HLayout buildButtonsRow() {
		buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth("104%");
		buttonsHLayout.setHeight(40);
		buttonsHLayout.setMembersMargin(10);
		buttonsHLayout.setLayoutTopMargin(12);
		buttonsHLayout.setAlign(Alignment.RIGHT);
		buttonsHLayout.addMember(actionButton);
		buttonsHLayout.addMember(cancelButton);
		buttonsHLayout.addMember(editButton);
		buttonsHLayout.addMember(closeButton);
		return buttonsHLayout;
	}
	
	/**
	 * With no name list, the current user becomes the only default recipient, with display name
	 * and user ID set, so buildReminderFromView sends that ID. With a list, one record per name is
	 * made and no ID is set. If user is null, the single record carries neither name nor ID.
	 */
	private void setRecipients(ArrayList<String> recipientNames) {		
		RecipientRecord[] recipients = null;
		
		if(recipientNames == null) {
			RecipientRecord record = new RecipientRecord();
			
			UserProfile currentUser = user;			
			if (currentUser != null) {
				record.setDisplayName(currentUser.getFullName());
				record.setID(String.valueOf(currentUser.getUserId()));
			}
			recipients = new RecipientRecord[] {record};
		} else {
			recipients = new RecipientRecord[recipientNames.size()];
			
			int i = 0;
			for (String recipientName : recipientNames) {
				RecipientRecord record = new RecipientRecord();
				record.setDisplayName(recipientName);
				recipients[i++] = record;
			}
		}
		
		this.recipientsFormView.setDefaultRecipients(recipients);
	}
	
	/**
	 * Merges the due date's year, month and day with the due time's hours, minutes and seconds
	 * into one local Date. For example, any day with a time of 9:30 becomes 9:30 on that day. With
	 * no time only the date is formatted, and with no date the result is null even when a time is
	 * set.
	 */
	private String getDueDateAsString() {
		Date dueDate = (Date) valuesManager.getValue(getAutomationID(ReminderFields.DATE_FIELD));
		Date dueTime = (Date) valuesManager.getValue(getAutomationID(ReminderFields.TIME_FIELD));
		if (dueDate != null) {
			if (dueTime != null) {
				return CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date(dueDate.getYear(), dueDate.getMonth(), dueDate.getDate(), dueTime.getHours(), dueTime.getMinutes(), dueTime.getSeconds()));
			}
			else {
				return CalendarUtil.convertDateToMMddyyyyString(dueDate);
			}
		}
		return null;
	}
	
	/**
	 * Tries the date-and-time pattern first; when it parses, that same Date fills both the date
	 * and the time field. When it fails, the time stays null and the string is parsed again as a
	 * date only, so a reminder saved without a time reloads with an empty time.
	 */
	private void setDueDate(String dateTimeString) {
		Date dueDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(dateTimeString);
		Date dueTime = dueDate;
		if (dueDate == null) {
			// fall back to a date without a time part
			dueDate = CalendarUtil.getDateFromMMddyyyyDateString(dateTimeString);
		}
		valuesManager.setValue(getAutomationID(ReminderFields.DATE_FIELD), dueDate);
		valuesManager.setValue(getAutomationID(ReminderFields.TIME_FIELD), dueTime);
	}
	
	/**
	 * The item's ID may carry several piped parts, and only the first, trimmed, is sent. For
	 * example, "123 | ABC" gives "123". An empty or null ID gives null.
	 */
	private String getProviderId() {
		String providerId = providerField.getProviderId();
		if (StringUtil.isNotEmpty(providerId)) {
			return providerId.split("\\|")[0].trim();
		}
		return null;
	}
	
	/**
	 * Same rule as getProviderId: the first piped part, trimmed, or null when the ID is empty.
	 */
	private String getFacilityId() {
		String facilityId = facilityField.getFacilityId();
		if (StringUtil.isNotEmpty(facilityId)) {
			return facilityId.split("\\|")[0].trim();
		}
		return null;
	}
	
	/**
	 * Parses the picker's value through NumberUtil; used for event, case and appeal sequences.
	 */
	private Integer getSubjectId() {
		return NumberUtil.parseInteger(subjectIdField.getValueAsString());
	}
	
	private String getSubjectIdAsString() {
		return subjectIdField.getValueAsString();
	}
	
	/**
	 * The subject type is stored in the ValuesManager under the EVENT_FIELD ID, unlike the
	 * description picker.
	 */
	private String getSubjectType() {
		return valuesManager.getValueAsString(getAutomationID(ReminderFields.EVENT_FIELD));
	}
	
	/**
	 * Each of these four setters stores the type, rebuilds the picker for it (which clears its
	 * value) and only then sets the stored value, so those steps cannot be reordered. They call
	 * the configure method directly instead of going through the type picker's changed handler.
	 */
	private void configureSubjectTypeForAppeal(Integer appealSeq) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Appeal");
		configureSubjectIdFieldForAppeals();
		subjectIdField.setValue(appealSeq);
	}
	
	private void configureSubjectTypeForEvent(Integer eventSeq) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Event");
		configureSubjectIdFieldForEvents();
		subjectIdField.setValue(eventSeq);
	}
	
	private void configureSubjectTypeForCase(Integer caseSeq) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Case");
		configureSubjectIdFieldForCases();
		subjectIdField.setValue(caseSeq);
	}
	
	private void configureSubjectTypeForProgram(String programCode) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Program");
		configureSubjectIdFieldForPrograms();
		subjectIdField.setValue(programCode);
	}
	
	/**
	 * Builds the event data source once from the profile's event list, wrapping each entry in a
	 * ReminderEventRecord, and reuses it on later switches. The picker shows authorization number,
	 * date, type and description, stores id, shows the display text, and does not allow an empty
	 * value.
	 */
	private void configureSubjectIdFieldForEvents() {
		if (eventDs == null) {
			eventDs = new ReadOnlyNonPagingDataSource() {
				{
					DataSourceIntegerField id = new DataSourceIntegerField("id");
					id.setPrimaryKey(true);
					
					DataSourceField eventDateField = new DataSourceTextField("eventDate");
					DataSourceField eventTypeField = new DataSourceTextField("eventType");
					DataSourceField authorizationNumberField = new DataSourceTextField("authorizationNumber");
					DataSourceField eventDescriptionField = new DataSourceTextField("eventDescription");
					DataSourceField eventSeqField = new DataSourceTextField("eventSeq");					
					DataSourceField displayField = new DataSourceTextField("display");
					
					setFields(id,eventDateField, eventTypeField, authorizationNumberField, eventDescriptionField, eventSeqField, displayField);				
				}
				
				@Override
				protected ListGridRecord[] fetchRecords(DSRequest request) {
					ArrayList<ReminderEventRecord> records = new ArrayList<ReminderEventRecord>();
					
					// The profile's event list must be non-null here; an empty list gives an empty
					// picker.
					for (EventLookupSummaryDTO reminderEvent : model.getReminderProfile().getEvent()) {
						records.add(new ReminderEventRecord(reminderEvent)); 
					}
					
					return records.toArray(new ReminderEventRecord[records.size()]);
				}
			};			
		}
		
		subjectIdField.enable();
		subjectIdField.setPickListFields(
				new ListGridField("authorizationNumber", LABEL_AUTH_NUMBER, 100),
				new ListGridField("eventDate", LABEL_EVENT_DATE, 100),
                new ListGridField("eventType", LABEL_EVENT_TYPE, 120),
                new ListGridField("eventDescription", 200)
         );
		subjectIdField.setPickListWidth(520);

		subjectIdField.setValueField("id");
		subjectIdField.setDisplayField("display");
		subjectIdField.setAllowEmptyValue(false);
		
		subjectIdField.setOptionDataSource(eventDs);
		// Clearing after the swap drops any value left over from the previous subject type.
		subjectIdField.clearValue();
	}
	
	/**
	 * The case source is client-only. Cases are the one type whose value field is caseSeq instead
	 * of id, so getSubjectId parses the record's caseSeq. An empty value is allowed.
	 */
	private void configureSubjectIdFieldForCases() {
		if (caseDs == null) {
			caseDs = new ReadOnlyNonPagingDataSource() {
				{
					DataSourceIntegerField id = new DataSourceIntegerField("id");
					id.setPrimaryKey(true);

					DataSourceField caseReferenceIdField = new DataSourceIntegerField("caseReferenceId");
					DataSourceField caseDescriptionField = new DataSourceTextField("caseDescription");				
					DataSourceField displayField = new DataSourceTextField("display");
					setFields(id, caseReferenceIdField, caseDescriptionField, displayField);
					setClientOnly(true);
				}
				
				@Override
				protected ListGridRecord[] fetchRecords(DSRequest request) {
					ArrayList<CaseDescriptionRecord> records = new ArrayList<CaseDescriptionRecord>();
					
					for (CaseLookupDTO caseLookup : model.getReminderProfile().getCase()) {
						records.add(new CaseDescriptionRecord(caseLookup)); 
					}
					
					return records.toArray(new CaseDescriptionRecord[records.size()]);
				}
			};			
		}
		
		subjectIdField.enable();
		subjectIdField.setPickListFields(
				new ListGridField("caseReferenceId", LABEL_REFERENCE_ID, 100),
                new ListGridField("caseDescription", LABEL_DESCRIPTION, 350)               
         );
		subjectIdField.setPickListWidth(450);
		subjectIdField.setValueField("caseSeq");
		subjectIdField.setDisplayField("display");
		subjectIdField.setAllowEmptyValue(true);
		subjectIdField.setOptionDataSource(caseDs);
		subjectIdField.clearValue();
	}
	
	/**
	 * Program records show only their description, which also serves as the display text; the id
	 * column is hidden in the source. An empty value is allowed.
	 */
	private void configureSubjectIdFieldForPrograms() {
		if (programDs == null) {
			programDs = new ReadOnlyNonPagingDataSource() {
				{
					DataSourceIntegerField id = new DataSourceIntegerField("id");
					id.setPrimaryKey(true);
					id.setHidden(true);
									
					DataSourceField programDescriptionField = new DataSourceTextField("programDescription");	
					setFields(id, programDescriptionField);
					setClientOnly(true);
				}
				
				@Override
				protected ListGridRecord[] fetchRecords(DSRequest request) {
					ArrayList<ProgramDescriptionRecord> records = new ArrayList<ProgramDescriptionRecord>();
					
					// The profile's program list must be non-null when the picker fetches.
					for (ProgramLookupDTO programLookup : model.getReminderProfile().getProgramList()) {
						records.add(new ProgramDescriptionRecord(programLookup)); 
					}
					
					return records.toArray(new ProgramDescriptionRecord[records.size()]);
				}
			};			
		}
		
		subjectIdField.enable();
		subjectIdField.setPickListFields(
                new ListGridField("programDescription", LABEL_DESCRIPTION)
         );

		subjectIdField.setValueField("id");
		subjectIdField.setDisplayField("programDescription");
		subjectIdField.setAllowEmptyValue(true);
		
		subjectIdField.setOptionDataSource(programDs);
		subjectIdField.clearValue();
	}
	
	/**
	 * Appeal records carry eventSeq next to their id, and buildReminderFromView copies it, so an
	 * appeal reminder also links its event. An empty value is not allowed.
	 */
	private void configureSubjectIdFieldForAppeals() {
		if (appealDs == null) {
			appealDs = new ReadOnlyNonPagingDataSource() {
				{
					DataSourceIntegerField id = new DataSourceIntegerField("id");
					id.setPrimaryKey(true);
					
					DataSourceField notificationDateField = new DataSourceTextField("notificationDate");
					DataSourceField requestedByNameField = new DataSourceTextField("requestedByName");
					DataSourceField requestedByField = new DataSourceTextField("requestedBy");
					DataSourceField appealTypeField = new DataSourceTextField("appealType");
					DataSourceField eventSeqField = new DataSourceTextField("eventSeq");
					DataSourceField appealSeqField = new DataSourceTextField("appealSeq");
					DataSourceField displayField = new DataSourceTextField("display");
					
					setFields(
							id, notificationDateField, requestedByNameField,
							requestedByField, appealTypeField, eventSeqField, appealSeqField, displayField);	
				}
				
				@Override
				protected ReminderAppealRecord[] fetchRecords(DSRequest request) {
					ArrayList<ReminderAppealRecord> records = new ArrayList<ReminderAppealRecord>();
					
					for (AppealLookupDTO appeal : model.getReminderProfile().getAppealList()) {
						records.add(new ReminderAppealRecord(appeal)); 
					}
					
					return records.toArray(new ReminderAppealRecord[records.size()]);
				}
			};			
		}
		
		subjectIdField.enable();
		subjectIdField.setPickListFields(
				new ListGridField("requestedBy", LABEL_REQUESTED_BY, 150),
                new ListGridField("notificationDate", LABEL_NOTIFICATION_DATE, 120),
				new ListGridField("requestedByName", LABEL_REQUESTED_BY_NAME, 150),
                new ListGridField("appealType", LABEL_APPEAL_TYPE, 120)
         );
		subjectIdField.setPickListWidth(540);

		subjectIdField.setValueField("id");
		subjectIdField.setDisplayField("display");
		subjectIdField.setAllowEmptyValue(false);
		
		subjectIdField.setOptionDataSource(appealDs);
		subjectIdField.clearValue();
	}
	
	/**
	 * Clears both the subject type and the description, then disables the picker. With the type
	 * empty, the required-if validator on the description no longer applies.
	 */
	private void configureSubjectIdFieldForNone() {
		// Clear out the dropdown values
		valuesManager.clearValue(getAutomationID(ReminderFields.EVENT_FIELD));
		subjectIdField.clearValue();
		subjectIdField.disable();
	}
	
	/**
	 * Compares each configured field name with the constant's column name using exact,
	 * case-sensitive equals; an empty list makes every field optional.
	 */
	private boolean isRequiredField(ReminderFields field) {
		for (RequiredFieldDTO requiredField : getRequiredFieldList()) {
			if (requiredField.getFieldName().equals(field.getColumnName())) {
				return true;
			}
		}
		
		return false;
	}
	
	private void showErrorMessages(List<String> messages) {
		errMsgPanel.setErrorMessages(messages);
	}
	
	/**
	 * Nothing is built or sent when validate found any message; those messages are already on
	 * screen.
	 */
	private void persist(){
		 
		if(validate()){
			ReminderDTO reminder = this.buildReminderFromView();
			save(reminder);
		}
	 }
	
	
	/**
	 * A reminder with a sequence is sent as an UpdateReminderRequest, one without as a
	 * CreateReminderGroupRequest. On success both callbacks retitle the window with the returned
	 * sequence, store the returned reminder in the model, disable the forms and switch to Edit and
	 * Close. On failure a dialog shows the exception message and the forms stay editable.
	 */
	private void save(ReminderDTO reminderDTO){
		if(reminderDTO != null){
			if(reminderDTO.getReminderSeq() != null) {
				UpdateReminderRequest request = new UpdateReminderRequest();
				request.setUserId(String.valueOf(user.getUserId()));
				
				request.setReminderEvent(reminderDTO);
				request.setReminderSeq(reminderDTO.getReminderSeq());
				BusinessServiceFactory.getReminderBusinessService().execute(request, new BaseAsyncCallback<UpdateReminderResponse>(new SimpleAsyncCallbackWatcherImpl(), true, true, BusinessServiceType.REMINDER) {
					@Override
					public void onFailure(Throwable caught) {
						// The base callback's handling runs first in each override, before this
						// window reacts.
						super.onFailure(caught);
						String message = caught.getMessage();
						say("Error", "Could not upate new reminder: " + message);
					}
		
					@Override
					public void onSuccess(UpdateReminderResponse response) {
						super.onSuccess(response);
						ReminderDTO reminder = response.getReminder();
						setTitle(TerminologyHelper.adjustForTerminology("Reminder - " + reminder.getReminderSeq()));
						// When the returned reminder carries a sequence, a save after Edit goes
						// through the update branch.
						model.setReminder(reminder);
						disableEdit(true);
						setEditMode();
					}
					
					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.mvp.ReminderCreateWindow";
					}
					
					@Override
					public String getHumanDescription() {
						return "Update new reminder from member program";
					}
					
				});
			} else {
				CreateReminderGroupRequest request = new CreateReminderGroupRequest();
				request.setUserId(String.valueOf(user.getUserId()));
				
				request.setReminderEvent(reminderDTO);
				BusinessServiceFactory.getReminderBusinessService().execute(request, new BaseAsyncCallback<CreateReminderResponse>(new SimpleAsyncCallbackWatcherImpl(), true, true, BusinessServiceType.REMINDER) {
					@Override
					public void onFailure(Throwable caught) {
						super.onFailure(caught);
						String message = caught.getMessage();
						say("Error", "Could not create new reminder: " + message);
					}
		
					@Override
					public void onSuccess(CreateReminderResponse response) {
						super.onSuccess(response);
						ReminderDTO reminder = response.getReminder();
						setTitle(TerminologyHelper.adjustForTerminology("Reminder - " + reminder.getReminderSeq()));
						// Same follow-up as the update path: the model now holds the created
						// reminder, so its sequence is reused on a later save.
						model.setReminder(reminder);
						disableEdit(true);
						setEditMode();
					}
					
					@Override
					public String getAsyncClass() {
						return "com.cyvaro.common.client.mvp.ReminderCreateWindow";
					}
					
					@Override
					public String getHumanDescription() {
						return "Create new reminder from member program";
					}
					
				});
			}
		}
	}

	/******************************** static util & helper methods **************************/
	
	public static DynamicForm buildForm(AutomationIdHelper idHelper, String idPrefix) {
		// Shared by both row builders: titles sit on top with no suffix, required titles are
		// wrapped in bold italic red markup with a trailing asterisk, and the form ID comes from
		// the given helper and prefix.
		DynamicForm form = new DynamicForm();
		form.setTitleSuffix("");
		form.setRequiredTitlePrefix("<b><i><font color=\"#ff3300\">");
		form.setRequiredTitleSuffix(" *</font></i></b>");
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setID(idHelper.getAutomationID(idPrefix));
		
		return form;
	}
	
	
	public ArrayList<RequiredFieldDTO> getRequiredFieldList() {
		// Loads the reminder screen's custom required fields on the first call and caches them;
		// the constructor triggers that first call, and each isRequiredField check reuses the
		// cached list.
		if (requiredFieldsList == null) {
			requiredFieldsList = getCustomRequiredFields(ScreenType.REMINDER);
		}
		
		return requiredFieldsList;
	}
	
	private void disableEdit(Boolean disabled) {
		// Covers every form bound to the ValuesManager plus the recipients form, which is not
		// bound to it; a successful save passes true and Edit passes false.
		for (DynamicForm form : valuesManager.getMembers()) {
			form.setDisabled(disabled);
		}
		this.recipientsFormView.getForm().setDisabled(disabled);
	}
	
	private void setSaveMode(){
		// Save mode shows Save and Cancel only.
		actionButton.show();
		cancelButton.show();
		editButton.hide();
		closeButton.hide();
	}
	
	private void setEditMode(){
		// Edit mode, entered after a successful save, shows Edit and Close only.
		actionButton.hide();
		cancelButton.hide();
		editButton.show();
		closeButton.show();
	}
	
	private void initializeConfigurations() {
		// Reads the cached configSettings entry; when it is absent, past due dates stay allowed. A
		// present entry must be a ConfigSettingsDTO with a non-null reminder configuration.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if (configSettings != null) {
			allowDueDateInThePast = configSettings.getReminderConfiguration().isAllowPastDueDate();
		}
	}
}

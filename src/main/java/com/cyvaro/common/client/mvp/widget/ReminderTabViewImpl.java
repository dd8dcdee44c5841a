/*
 * Builds and runs a reminder editor tab. layout assembles an error panel, three field rows that
 * share one ValuesManager, a recipients form and Save/Edit toolbar images, and the images call
 * back into the presenter. refresh copies the presenter's ReminderDTO into the fields and picks a
 * subject type, while buildReminderFromView reads the fields back into a new ReminderDTO for
 * saving. The Subject Description select is reconfigured for each subject type from lazily created
 * client data sources, which are released on destroy. layout must run before setDisplayMode or
 * refresh, because both use widgets that layout creates.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.core.RemindersToolbarImageControl;
import com.cyvaro.common.client.core.data.LookupListDataSource;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.core.data.ReadOnlyNonPagingDataSource;
import com.cyvaro.common.client.data.CaseDescriptionRecord;
import com.cyvaro.common.client.data.ProgramDescriptionRecord;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.ReminderAppealRecord;
import com.cyvaro.common.client.data.ReminderEventRecord;
import com.cyvaro.common.client.data.ReminderRecipientDS;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequiredValidators;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.types.RemindersToolbarImageType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.GetReminderProfileResponse;
import com.cyvaro.extension.client.types.ViewModeType;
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
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.ReadOnlyDisplayAppearance;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.DateUtil;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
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
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * View half of the reminder tab MVP pair. Most builders call getPresenter() while laying out, so
 * the presenter and its model must be attached before layout runs. The _model field is used only
 * by the Type and Priority selectors.
 */
public class ReminderTabViewImpl extends AbstractView<ReminderTabPresenterImpl>
		implements ReminderTabView {

	/**
	 * Each construction pre-increments the shared static counter and passes the new value to
	 * AbstractView, so every instance gets a distinct index. _model stays null, and the selectors
	 * then skip their special-values sections.
	 */
	public ReminderTabViewImpl() {
		super(++instanceIndex);
	}

	/**
	 * Keeps the response so buildTypeSelector and buildPrioritySelector can add the reminder's
	 * current type and priority as special values.
	 */
	public ReminderTabViewImpl(GetReminderProfileResponse model) {
		super(++instanceIndex);
		this._model = model;
	}

	@Override
	public boolean isReadOnly() {
		// Only CREATE and EDIT are editable, and every other mode reads as read-only. displayMode
		// is set by setDisplayMode, so calling this earlier switches on null and throws.
		switch (displayMode) {
		case CREATE:
		case EDIT:
			return false;
		default:
			return true;
		}
	}

	@Override
	public String getAutomationIdPrefix() {
		return "reminder";
	}

	@Override
	public Canvas getRootCanvas() {
		return rootCanvas;
	}

	@Override
	public String getRootCanvasID() {
		return rootCanvas.getID();
	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
	}

	@Override
	public void layout() {
		// The error panel goes above the rows in one VLayout. validate reports into it, so its
		// placement keeps messages above the fields.
		errMsgPanel = buildErrorMessagePanel();
		baseLayout = buildBaseLayout();
		VLayout vlayout = new VLayout();
		vlayout.setMembers(errMsgPanel, baseLayout);

		detailsTab = new Tab("View");
		detailsTab.setID(getAutomationID("ReminderTab"));
		detailsTab.setPane(vlayout);

		// The tab starts as "View". setDisplayMode later retitles it to "Create", "Edit" or
		// "View".
		TabSet tabSet = new TabSetExtendedTabClose();
		tabSet.setID(getAutomationID("ReminderTabs"));
		// The prefix "reminder" is joined with each toolbar image type to build the image
		// automation IDs.
		initTabSetAndIconControls("reminder", tabSet, toolbarControls);
		tabSet.addTab(detailsTab);

		// Save and Edit only delegate to the presenter. Validation and building the DTO happen
		// when the presenter calls back into validate and buildReminderFromView.
		saveControl.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				getPresenter().onReminderSave();
			}
		});

		editControl.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				getPresenter().onReminderEdit();
			}
		});

		rootCanvas.addMember(tabSet);
	}

	/**
	 * Lays the toolbar images out right-aligned, 3 pixels apart, in array order, so Save comes
	 * before Edit. Each image ID is prefix + type name, for example "reminder" + "Save", passed
	 * through getAutomationID. The finished strip is handed to the inherited initTabSet.
	 */
	private void initTabSetAndIconControls(String prefix,
			TabSet tabSet, RemindersToolbarImageControl[] toolbarImageForRemindersControlList) {
		HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);

		for (RemindersToolbarImageControl toolbarImageForRemindersControl : toolbarImageForRemindersControlList) {
			Img img = toolbarImageForRemindersControl.getImg();
			img.setID(getAutomationID(prefix + toolbarImageForRemindersControl.getRemindersToolbarImageType().toString()));
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}

		initTabSet(prefix, tabSet, toolbarHLayout);
	}

	@Override
	protected void initializeUiFieldMap() {}

	@Override
	public void setDisplayMode(ViewModeType mode) {
		displayMode = mode;

		switch (displayMode) {
		case CREATE:
			detailsTab.setTitle("Create");
			setDisableForms(false);
			break;
		case EDIT:
			detailsTab.setTitle("Edit");
			setDisableForms(false);
			
			// This must follow setDisableForms(false), which re-enables the recipients form.
			// Reversing the two lines would leave recipients editable in EDIT mode.
			recipientsFormView.getForm().setDisabled(true);
			
			break;
		case PROCESSING:
		case VIEW:			
			detailsTab.setTitle("View");
			setDisableForms(true);
			break;
		}

		ToolbarImagesDisplaySettings
				.setDisplayForRemindersToolbarImageControlList(
						toolbarControls, displayMode);
	}

	@Override
	public void refresh(boolean reload) {

		GetReminderProfileResponse model = getPresenter()
				.getModel();

		ReminderDTO reminder = model.getReminder();
		
		// When the reminder has no recipient names, setRecipients puts the current user in as the
		// only default recipient.
		setRecipients(reminder.getRecipientList(), reminder.getRecipientIdsList());
		
		// fall back to the default priority when the reminder has none
		valuesManager.setValue(getAutomationID(ReminderFields.PRIORITY_FIELD),(reminder.getReminderPriority() != null ? reminder.getReminderPriority() : getDefaultReminderPriority()));
		
		// Provider and facility are loaded only when an ID is present. A null or empty ID leaves
		// whatever the select item already holds.
		if (reminder.getProviderId() != null && !reminder.getProviderId().isEmpty()) {
			providerField.setProviderFromPipedDescription(reminder.getProviderId(), reminder.getProviderAddrSeq());
		}

		if (reminder.getFacilityId() != null && !reminder.getFacilityId().isEmpty()) {
			facilityField.setFacilityFromPipedDescription(reminder.getFacilityId(), reminder.getFacilityAddrSeq());
		}
		
		// Contact Type, Contact Name and Occurs are fixed on every refresh. Subject Type is set to
		// "Select..." and is overwritten below whenever a subject key applies.
		valuesManager.setValue(getAutomationID(ReminderFields.REGARDING_FIELD), "Member");		
		valuesManager.setValue(getAutomationID(ReminderFields.REGARDING_NAME_FIELD), model.getMemberName());
		valuesManager.setValue(getAutomationID(ReminderFields.OCCURS_FIELD), "Once");
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Select...");

		valuesManager.setValue(getAutomationID(ReminderFields.TYPE_FIELD), reminder.getReminderType());
		valuesManager.setValue(getAutomationID(ReminderFields.SUBJECT_FIELD), reminder.getReminderSubject());
		// setDueDate splits the stored date-and-time string across the separate date and time
		// items.
		setDueDate(reminder.getReminderDateAndTimeAsString());

		valuesManager.setValue(getAutomationID(ReminderFields.DESCRIPTION_FIELD), reminder.getReminderComment());
		// Setting a value from code does not raise SmartGWT Changed events. This synthetic
		// ChangedEvent lets handlers on the description item react to the loaded text, and the
		// override returns the item's current value as the event value.
		FormItem item =valuesManager.getItem(getAutomationID(ReminderFields.DESCRIPTION_FIELD));
		if(item != null){
			item.fireEvent(new ChangedEvent(item.getJsObj()) {    	
			    @Override
			    public Object getValue() {
			        return item.getValue();
			    }
			});
		}
		
		if (reload) {
			// Reminder was edited/saved already, get grid record values
			if (reminder.getAppealSeq() != null) {
				// These branches are exclusive, so a reminder that has both an appeal and an event
				// key is shown as an Appeal.
				configureSubjectTypeForAppeal(reminder.getAppealSeq());
			} else if (reminder.getEventSeq() != null) {
				configureSubjectTypeForEvent(reminder.getEventSeq());
			} else if (reminder.getCaseSeq() != null) {
				configureSubjectTypeForCase(reminder.getCaseSeq());
			} else if (reminder.getProgramCode() != null) {
				configureSubjectTypeForProgram(reminder.getProgramCode());
			}

		} else {
			// New reminder, leverage event/case date
			if (model.getAppeal() != null) {
				configureSubjectTypeForAppeal(reminder.getAppealSeq());
			} else if (model.getEvent() != null) { 
				configureSubjectTypeForEvent(reminder.getEventSeq());
			} else if (model.getCase() != null) {
				configureSubjectTypeForCase(reminder.getCaseSeq());
			} else if (model.getReminder() != null
					&& model.getReminder().getProgramCode() != null) {
				configureSubjectTypeForProgram(model.getReminder()
						.getProgramCode());
			}
		}
	}
	
	private String getDefaultReminderPriority()
	{
		
		String defaultReminderPriority = "";
		
		// The Moderate priority is the default, but only if it is active
		
		for(ReminderPriorityLookupDTO reminderPriorityLookupDTO:getPresenter()
				.getModel().getReminderProfile().getReminderPriorityList())
		{
			if(("M ".equals(reminderPriorityLookupDTO.getId())) && ("Y".equals(reminderPriorityLookupDTO.getActiveCode())))
			{
				return (String)reminderPriorityLookupDTO.getId();
			}
		}
		return defaultReminderPriority;
	}

	// builds the reminder dto to send as part of Save action
	@Override
	public ReminderDTO buildReminderFromView() {
		// Get already existing values from current dto from presenter
		ReminderDTO originalReminder = getPresenter().getModel()
				.getReminder();

		// A fresh DTO is filled rather than the presenter's one being changed. Only the member ID,
		// reminder/group sequences and worklist batch ID are carried over from the original, and
		// everything else comes from the fields.
		ReminderDTO result = new ReminderDTO();
		result.setAssociatedMemberId(originalReminder.getAssociatedMemberId());

		result.setReminderSeq(originalReminder.getReminderSeq());  // for edit workflow
		result.setGroupSeq(originalReminder.getGroupSeq());
		result.setWorklistBatchId(originalReminder.getWorklistBatchId());
		// This view never produces recurring, scheduled or system reminders, so all three flags
		// are always false on save.
		result.setIsRecurringReminder(false);
		result.setIsReminderScheduled(false);
		
		result.setIsSystemReminder(false);

		// The subject type string picks which keys are filled. Event also copies caseSeq from the
		// selected picklist record, and Appeal copies eventSeq. Any other value, including an
		// empty or cleared type, leaves every subject key unset. The Event and Appeal branches
		// need a selected record whenever the value parses to a number.
		if (("Event").equals(getSubjectType())) {
			Integer eventSeq = getSubjectId();
			if (eventSeq != null) {
				result.setEventSeq(eventSeq);
				result.setCaseSeq(subjectIdField.getSelectedRecord().getAttributeAsInt("caseSeq"));  // get case seq from selected record
			}
			
		} else if (("Case").equals(getSubjectType())) {
			// For cases the select's value field is "caseSeq", so the parsed value is already the
			// case sequence.
			result.setCaseSeq(getSubjectId());
			
		} else if (("Program").equals(getSubjectType())) {
			// Program codes are kept as strings, because they are not necessarily numeric.
			result.setProgramCode(getSubjectIdAsString());
			
		} else if (("Appeal").equals(getSubjectType())) {
			Integer appealSeq = getSubjectId();
			if (appealSeq != null) {
				result.setAppealSeq(appealSeq);
				result.setEventSeq(subjectIdField.getSelectedRecord().getAttributeAsInt("eventSeq"));  // get event seq from selected record
			}
		}

		// Get from user profile
		Integer userId = getPresenter().getCurrentUser().getUserId();
		// Creator and ccmsId both come from the current user's ID, so an edit records the editing
		// user as creator.
		result.setReminderCreatedBy(userId);
		result.setCcmsId(userId);

		RecipientRecord[] recipientRecords = recipientsFormView.getRecipientRecords();
		if (recipientRecords != null) {
			ArrayList<String> recipientNames = new ArrayList<String>();
			ArrayList<String> groupIds = new ArrayList<String>();
			ArrayList<Integer> recipientIds = new ArrayList<Integer>();
			// Reset before the loop so the flag reflects only this save. It becomes true when any
			// recipient ID equals the current user's ID as a string.
			setIsUserRecipient(false);
			
			for (RecipientRecord recipientRecord : recipientRecords) {
				recipientNames.add(recipientRecord.getDisplayName());
				groupIds.add(recipientRecord.getGroupId());
				
				String recipientId = recipientRecord.getID();
				// Names and group IDs are added for every record, but IDs only when non-empty, so
				// the lists can differ in length. For example, records {A, "12"} and {G, ""} give
				// names [A, G] and IDs [12]. A non-numeric ID makes Integer.valueOf throw
				// NumberFormatException.
				if (StringUtil.isNotEmpty(recipientId)) {
					recipientIds.add(Integer.valueOf(recipientId));
					
					// see if the user is the recipient
					if (userId.toString().equals(recipientId)) {
						setIsUserRecipient(true);
					}
				}
			}

			
			result.setRecipientList(recipientNames);
			result.setGroupIds(groupIds);
			result.setRecipientIdsList(recipientIds);
		}
		else {
			// setting user as recipient
			setIsUserRecipient(true);
		}

		// These four values are read from the shared ValuesManager under their automation IDs.
		// Provider, facility and subject ID are not saved there and are read from their items
		// below.
		result.setReminderComment(valuesManager.getValueAsString(getAutomationID(ReminderFields.DESCRIPTION_FIELD)));
		result.setReminderPriority(valuesManager.getValueAsString(getAutomationID(ReminderFields.PRIORITY_FIELD)));
		result.setReminderSubject(valuesManager.getValueAsString(getAutomationID(ReminderFields.SUBJECT_FIELD)));
		result.setReminderType(valuesManager.getValueAsString(getAutomationID(ReminderFields.TYPE_FIELD)));

		// The address sequence is copied only when a provider ID exists and the sequence is
		// non-empty. parseInt throws on a non-numeric sequence.
		result.setProviderId(getProviderId());
		if (result.getProviderId() != null) {
			String providerAddrSeq = providerField.getProviderAddressSeq();
			if (providerAddrSeq != null && !providerAddrSeq.isEmpty()) {
				result.setProviderAddrSeq(Integer.parseInt(providerAddrSeq));
			}
		}

		result.setFacilityId(getFacilityId());
		if (result.getFacilityId() != null) {
			String facilityAddrSeq = facilityField.getFacilityAddressSeq();
			if (facilityAddrSeq != null && !facilityAddrSeq.isEmpty()) {
				result.setFacilityAddrSeq(Integer.parseInt(facilityAddrSeq));
			}
		}

		// Null when no due date is entered. It may also set the time field to now as a side
		// effect.
		result.setReminderDateAndTimeAsString(getDueDateAsString());
		
		// New reminder
		if (result.getReminderSeq() == null) {
			// A null reminderSeq marks a new reminder. Its original due date equals the current
			// one, the recurring sequence is 0 and the creation time is now on the client.
			result.setOriginalReminderDateAndTimeAsString(result.getReminderDateAndTimeAsString());
			result.setRecurringReminderSeq(0);
			result.setRowCreated(new Date());
		}

		return result;
	}

	@Override
	public boolean validate() {
		// Collects every field error plus the recipients check into one list, shows it in the
		// error panel, and returns true only when the list is empty.
		ArrayList<String> messages = new ArrayList<String>();
		
		// validate() fills getErrors(), which maps item names (the automation IDs) to a String, a
		// List or another value. Each entry becomes "Title: message", where the required marker is
		// removed from the item's title. For example, errors {typeId: [a, b]} give two lines,
		// "Type: a" and "Type: b". When no item matches, the raw ID is used as the title.
		valuesManager.validate();
		Map errors = valuesManager.getErrors();
		if (errors != null) {
			for (Object obj : errors.entrySet()) {
				Map.Entry entry = (Map.Entry) obj;
				String field = (String) entry.getKey();
							
				String title = field;
				
				// Get the Title label from the item
				FormItem item = valuesManager.getItem(field);
				if (item != null) {
					title = item.getTitle();
					title = UIFormatter.removeRequiredLabel(title);
				}
				
				Object fieldErrors = entry.getValue();
				if (fieldErrors instanceof String) {
					messages.add(title + ": " + (String) fieldErrors);
				
				} else if (fieldErrors instanceof List) {
					for (Object fieldError : (List<Object>) fieldErrors) {
						messages.add(title + ": " + String.valueOf(fieldError));
					}

				} else {
					if (fieldErrors != null) {
						messages.add(title + ": " + String.valueOf(fieldErrors));
					}
				}
			}
		}
		
		// validate Recipients, they cannot be empty
		RecipientRecord[] recipients = recipientsFormView.getRecipientRecords();
		if (recipients == null || recipients.length == 0) {
			messages.add("Recipients: Field is required.");
		}

		// Called even when the list is empty, so the panel always reflects the latest validation.
		showErrorMessages(messages);

		return messages.isEmpty();
	}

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

	/**
	 * Uses the enum's name as the key, so each field's ID is the instance-specific automation ID
	 * for that name.
	 */
	private String getAutomationID(ReminderFields control) {
		return getAutomationID(control.getName());
	}

	/**
	 * Auto height lets the panel grow with the number of messages.
	 */
	private ErrorMessagesPanel buildErrorMessagePanel() {
		ErrorMessagesPanel result = 
				new ErrorMessagesPanel(
						getAutomationID(ReminderFields.MESSAGE_PANEL),
						getAutomationID(ReminderFields.ERROR));

		result.setAutoHeight();
		return result;
	}

	private BaseVLayoutPanel buildBaseLayout() {
		// Destroying this panel first asks the presenter to destroy the view, so removing the
		// layout tears down the whole view. Rows are added top to bottom, and building them
		// creates providerField, facilityField, subjectIdField and recipientsFormView, which later
		// methods rely on.
		BaseVLayoutPanel layout = new BaseVLayoutPanel() {
			@Override
			public void destroy() {
				getPresenter().destroyView();
				super.destroy();
			}
		};
		layout.setWidth("96%");

		layout.addMember(buildRow1());  // type, priority, provider, subject, facility
		layout.addMember(buildRow2());  // regarding, name, occurs, subject type, subject desc, date, time
		layout.addMember(buildDescriptionRow()); // description
		layout.addMember(buildRecipientsRow()); // recipients
		return layout;
	}
	
	private ArrayList<ReminderTypeLookupDTO> getTypeList() {
		// Keeps only the types that match this reminder's kind: "Y" for intervention reminders and
		// "N" otherwise. A type with any other flag, including null, is dropped for both kinds.
		// Only the special-values section uses this list.
		ArrayList <ReminderTypeLookupDTO> result = new ArrayList<ReminderTypeLookupDTO>();
		
		for (ReminderTypeLookupDTO type : _model.getReminderProfile().getReminderTypeList()) {
			if (isReminderForIntervention()) {
				if ("Y".equals(type.getIsForIntervention())) {
					result.add(type);
				}
			}
			else {
				if ("N".equals(type.getIsForIntervention())) {
					result.add(type);
				}
			}
		}
		
		return result;
	}
	
	private boolean isReminderForIntervention() {
		// A model without a reminder counts as a normal, non-intervention reminder.
		if (_model.getReminder() != null) {
			return _model.getReminder().getIsInterventionReminder();
		}
		else {
			return false;
		}
	}

	private ComboBoxItem buildTypeSelector() {
		// special values section is needed for in case the selected Type
		// in the reminder does not exist in the current Reminder Types list

		LinkedHashMap<String, String> specialValues = null;
		if (_model != null) {
			specialValues = FormUtil.buildSpecialValuesSection(this.getTypeList(), _model
					.getReminder().getReminderType());
		}

		String title = UIFormatter.formatRequiredLabel("Type");

		return new ComboBoxItemBuilder()
				.setId(getAutomationID(ReminderFields.TYPE_FIELD))
				.setTitle(title).allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
		   			protected ArrayList<ListGridRecord> getOptions() {
		   				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
		   				for (ReminderTypeLookupDTO lookup: getPresenter().getTypeList()) {
		   					options.add(buildOption(lookup.getId().toString(),
		   							lookup.getDescription(), lookup.getActiveCode()));
		   				}
		   				return options;
		   			}
				}).build();
	}

	private ComboBoxItem buildPrioritySelector() {
		// special values section is needed for in case the selected Priority
		// in the reminder does not exist in the current Reminder Priorities list
		LinkedHashMap<String, String> specialValues = null;
		if (_model != null) {
			specialValues = FormUtil.buildSpecialValuesSection(
					_model.getReminderProfile()
							.getReminderPriorityList(),
					_model.getReminder()
							.getReminderPriority());
		}

		String title = UIFormatter.formatRequiredLabel(LABEL_PRIORITY);

		return new ComboBoxItemBuilder()
				.setId(getAutomationID(ReminderFields.PRIORITY_FIELD))
				.setTitle(title).allowEmptySelect()
				.setSpecialValues(specialValues)
				.setDataSource(new OptionsDataSource() {
					@Override
		   			protected ArrayList<ListGridRecord> getOptions() {
		   				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
		   				for (ReminderPriorityLookupDTO lookup: getPresenter().getPriorityList()) {
		   					options.add(buildOption(lookup.getId().toString(),
		   							lookup.getDescription(), lookup.getActiveCode()));
		   				}
		   				return options;
		   			}
				}).build();
	}

	/**
	 * Builds a four-column form whose titles sit on top, with columns 300, 120, 20 and "*". Type,
	 * Priority, a spacer and Provider fill the first line. Subject spans two columns (300+120),
	 * then a spacer and Facility fill the second line. Type and Priority are always required,
	 * while Subject is required only when the presenter's required list names its column.
	 */
	private Canvas buildRow1() {
		// Type
		ComboBoxItem typeField = buildTypeSelector();
		typeField.setWidth("*");
        ValidationHelper.addValidators(typeField, new RequireFormValueValidator());
        
		// Priority
		ComboBoxItem priorityField = buildPrioritySelector();
		priorityField.setWidth("*");
        ValidationHelper.addValidators(priorityField, new RequireFormValueValidator());

		// Provider
		providerField = new ProviderSelectItem(getAutomationID(ReminderFields.PROVIDER_SEARCH_FIELD), LABEL_PROVIDER);
		// Provider and facility are not saved into the form values. buildReminderFromView reads
		// them through getProviderId, getFacilityId and their address-sequence getters.
		providerField.setShouldSaveValue(false);
		providerField.setMemberID(getPresenter().getModel().getReminder().getAssociatedMemberId());
		providerField.setClientCode(getPresenter().getModel().getClientCode());
		providerField.setColSpan(1);
		providerField.setWidth("*");

		// Subject
		TextItem subjectField = new TextItem(getAutomationID(ReminderFields.SUBJECT_FIELD), LABEL_SUBJECT);
		subjectField.setLength(LENGTH_SUBJECT);
		UIFormatter.configureTextItem(subjectField);
		subjectField.setColSpan(2);
		subjectField.setWidth("*");
		if (isRequiredField(ReminderFields.SUBJECT_FIELD)) {
			subjectField.setTitle(UIFormatter.formatRequiredLabel(LABEL_SUBJECT));
			ValidationHelper.addValidators(subjectField, new RequireFormValueValidator());
		}

		// Facility
		facilityField = new FacilitySelectItem(getAutomationID(ReminderFields.FACILITY_SEARCH_FIELD), LABEL_FACILITY);
		facilityField.setShouldSaveValue(false);
		facilityField.setMemberID(getPresenter().getModel().getReminder().getAssociatedMemberId());
		facilityField.setClientCode(getPresenter().getModel().getClientCode());
		facilityField.setColSpan(1);
		facilityField.setWidth("*");

		// Build the row
		DynamicForm form = buildForm(idHelper, ReminderFields.TYPE_FORM.getName());
		form.setWidth100();
		form.setNumCols(4);
		form.setColWidths(new Object[] { 300, 120, SPACER_WIDTH, "*" });
		form.setTitleOrientation(TitleOrientation.TOP);
		form.setFields(typeField, priorityField, new SpacerItem(), providerField, subjectField, new SpacerItem(), facilityField);
		// Sets readOnlyDisplay directly on the form config so that non-editable items use the
		// READONLY appearance.
		JSOHelper.setAttribute(form.getConfig(), "readOnlyDisplay", ReadOnlyDisplayAppearance.READONLY.getValue());
		form.setValuesManager(valuesManager);
		return form;
	}

	private Canvas buildRow2() {

		// REGARDING
		ComboBoxItem contactTypeField = new ComboBoxItemBuilder()
				.setId(getAutomationID(ReminderFields.REGARDING_FIELD))
				.setTitle("Contact Type")
				.setDataSource(new LookupListDataSource<LookupBaseDTO<String>>() {
		   			@Override
		   			protected ArrayList<LookupBaseDTO<String>> getLookupList() {
		   				return getPresenter().getContactTypeList();
		   			}
		   			@Override
		   			protected String getId(LookupBaseDTO<String> lookup) {
		   				return lookup.getId();
		   			}
				}).build();
		contactTypeField.setDisabled(true);
		contactTypeField.setWidth("*");

		
		// NAME

		TextItem contactNameField = new TextItem(getAutomationID(ReminderFields.REGARDING_NAME_FIELD), "Contact Name");
		contactNameField.setAttribute("readOnly", true);
		contactNameField.setWidth("*");

		// OCCURS
		ComboBoxItem occursField = new ComboBoxItemBuilder()
				.setId(getAutomationID(ReminderFields.OCCURS_FIELD))
				.setTitle("Occurs")
				.build();
		occursField.setDefaultValue("Once");
		occursField.setDisabled(true);
		occursField.setColSpan(2);
		occursField.setWidth("*");

		// SUBJECT TYPE
		ComboBoxItem subjectTypeField = new ComboBoxItemBuilder()
				.setId(getAutomationID(ReminderFields.EVENT_FIELD))
				.setTitle(LABEL_SUBJECT_TYPE).allowEmptySelect()
				.setDataSource(new OptionsDataSource() {
					@Override
		   			protected ArrayList<ListGridRecord> getOptions() {
		   				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
		   				for (LookupBaseDTO<String>  option: getPresenter().getSubjectTypeList()) {
		   					options.add(buildOption(option.getId(),
		   							option.getDescription(), option.getActiveCode()));
		   				}
		   				return options;
		   			}
				}).build();
		subjectTypeField.setWidth("*");
		// Maps the chosen subject type to a select setup. "Case", "Appeal" and "Program" each get
		// their own. "None", null or blank clears and disables the select. Any other value, such
		// as "Event", falls through to the event setup.
		subjectTypeField.addChangedHandler(new ChangedHandler() {
			@Override
			public void onChanged(ChangedEvent event) {
				String subjectType = ((ComboBoxItem) event.getItem()).getValueAsString();
				
				if ("Case".equals(subjectType)) {
					configureSubjectIdFieldForCases();
					
				} else if ("Appeal".equals(subjectType)) {
					configureSubjectIdFieldForAppeals();

				} else if ("Program".equals(subjectType)) {
					configureSubjectIdFieldForPrograms();

				} else if ("None".equals(subjectType)
						|| (subjectType == null || subjectType.trim().isEmpty())) {
					configureSubjectIdFieldForNone();

				} else {
					configureSubjectIdFieldForEvents();
				}
			}
		});

		// SUBJECT DESCRIPTION
		subjectIdField = new SelectItem(getAutomationID(ReminderFields.SUBJECT_DETAILS_FIELD), LABEL_SUBJECT_DESCRIPTION);
		subjectIdField.setHint("Select...");
		subjectIdField.setShowHintInField(true);
		// Its value stays out of the form values. getSubjectId and getSubjectIdAsString read it
		// straight from the item.
		subjectIdField.setShouldSaveValue(false);
		subjectIdField.setSelectOnFocus(true);
		subjectIdField.setWidth("*");

		subjectIdField.setValueField("id");
		subjectIdField.setAttribute("openOnDownArrow", true);
		// Subject Description is required only when Subject Type has a value.
		subjectIdField.setValidators(RequiredValidators.requireIf(subjectTypeField).hasValue());

		// TIME
		TimeItem dueTimeField = new TimeItem(getAutomationID(ReminderFields.TIME_FIELD), LABEL_DUE_TIME);
		UIFormatter.configureTimeItem(dueTimeField);
		dueTimeField.setWidth(Constants.TIME_WIDTH);

		// DATE
		RelativeDateItemBuilder dueDateItemBuilder = new RelativeDateItemBuilder()
				.setId(getAutomationID(ReminderFields.DATE_FIELD))
				.setTitle(LABEL_DUE_DATE)
				.setTimeItemForFutureValidator(dueTimeField)
				.doNotDecorateTitleForRequired().setEmptyDefaultDate();

		// Past dates are rejected unless the presenter allows them, with today's date still
		// accepted.
		if (!getPresenter().allowDueDateInThePast()) {
			dueDateItemBuilder.setPastDatesNotAllowedExcludedToday();
		}

		// Validators for Date and Time
		List<Validator> dueDateValidators = new ArrayList<Validator>();
		// When the due date is a required field, both date and time are required. Otherwise the
		// date is required only once a time is entered, so a time with an empty date fails
		// validation.
		if (isRequiredField(ReminderFields.DATE_FIELD)) {
			dueDateItemBuilder.setRequired();
			dueTimeField.setRequired(true);

		} else {
			dueDateValidators.add(RequiredValidators.requireIf(dueTimeField).hasValue());
		}

		RelativeDateItem dueDateField = dueDateItemBuilder.build();

		// Validate due date item when time field is changed
        ValidateFormFieldOnFormFieldEventHandler validateDueDateItem = new ValidateFormFieldOnFormFieldEventHandler(dueDateField);
        // The date's validators depend on the time, both the future check and requireIf, so
        // changing the time re-runs validation on the date item.
        dueTimeField.addChangedHandler(validateDueDateItem);

		// Validators are added only when the list is non-empty, which happens only in the
		// not-required branch above.
		if (dueDateValidators.size() > 0) {
			ValidationHelper.addValidators(dueDateField,
					dueDateValidators.toArray(new Validator[dueDateValidators.size()]));
		}

		// Build the row
		DynamicForm form = buildForm(idHelper, ReminderFields.EVENT_FORM.getName());
		form.setWidth100();
		form.setNumCols(5);
		form.setColWidths(new Object[] { 120, "*", SPACER_WIDTH, 300, 120 });
		form.setValuesManager(valuesManager);
		form.setFields(contactTypeField, contactNameField, new SpacerItem(), occursField, subjectTypeField, subjectIdField, new SpacerItem(), dueDateField, dueTimeField);
		JSOHelper.setAttribute(form.getConfig(), "readOnlyDisplay", ReadOnlyDisplayAppearance.READONLY.getValue());

		return form;
	}

	/**
	 * The builder creates its own form holding a text area with a counter and a 254-character
	 * limit. Joining the shared ValuesManager is what lets refresh and buildReminderFromView reach
	 * the description by ID.
	 */
	private DynamicForm buildDescriptionRow() {
		DynamicForm form = new TextAreaItemBuilder(idHelper, ReminderFields.DESCRIPTION_FIELD.getName())
				.setTitle(LABEL_DESCRIPTION)
				.setMaxLength(LENGTH_DESCRIPTION)
			    .setLabelOnTop(true)
				.setRequired(isRequiredField(ReminderFields.DESCRIPTION_FIELD))
				.buildWithCounter();
		form.setValuesManager(valuesManager);
		return form;
	}
	
	private DynamicForm buildRecipientsRow() {
		
		recipientsFormView = new RecipientsFormView();
		
		ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
		
		if (getPresenter().isReminderForIntervention()) {
			securityPermissions.add(ActivityAbbreviationType.WORKLISTVW);
		}
		else {
			// this is a normal reminder, not an intervention one
			securityPermissions.add(ActivityAbbreviationType.REMLOGVW);
		}
		
		recipientsFormView.setSecurityPermissions(securityPermissions);
		
		// The recipients presenter is connected to the view and the data source here. No reference
		// to it is kept in this class.
		RecipientsFormPresenter recipientsFormPresenter = new RecipientsFormPresenter(
				Application.getInstance().getEventBus(),
				recipientsFormView,
				Application.getInstance().getDataSourceFactory(),
				RecipientFormContextType.REMINDER_RECIPIENTS);
	
		ReminderRecipientDS dataSource = new ReminderRecipientDS(
				BusinessServiceFactory.getReminderBusinessService(),
				getPresenter().getEventBus(),
				getPresenter().getSecurityProperty(),
				recipientsFormView.getSecurityPermissions());
		
		recipientsFormPresenter.setDataSource(dataSource);
			
		return recipientsFormView.getForm();
	}

	/**
	 * Root container. Its destroy override releases any subject data sources that still exist
	 * before destroying itself.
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
	 * Shown and hidden by setDisableForms and ToolbarImagesDisplaySettings according to the
	 * display mode.
	 */
	private final Img saveControl = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
	private final Img editControl = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);

	/**
	 * Null until setDisplayMode runs, and isReadOnly switches on it.
	 */
	private ViewModeType displayMode;

	/**
	 *  Root of the tab layout
	 */
	private Tab detailsTab;
	/**
	 * Panel holding the field rows. Its destroy override also asks the presenter to destroy the
	 * view.
	 */
	private BaseVLayoutPanel baseLayout;

	/**
	 * Contains the toolbar images of the tab
	 */
	private final RemindersToolbarImageControl[] toolbarControls = {
			new RemindersToolbarImageControl(RemindersToolbarImageType.Save, saveControl),
			new RemindersToolbarImageControl(RemindersToolbarImageType.Edit, editControl) };

	/**
	 * Stores field values for both forms
	 * for validation/retrieval
	 */
	private ValuesManager valuesManager = new ValuesManager();

	/**
	 * Created in layout. validate writes all messages here.
	 */
	private ErrorMessagesPanel errMsgPanel;

	/**
	 * Composite fields created in buildRow1. They are null until layout runs, and setDisableForms
	 * and buildReminderFromView use them directly.
	 */
	private ProviderSelectItem providerField;

	private FacilitySelectItem facilityField;

	/**
	 * The single Subject Description select, reused for every subject type and reconfigured by the
	 * configureSubjectIdFieldFor methods.
	 */
	private SelectItem subjectIdField;

	/**
	 * Created in buildRecipientsRow. It holds the recipient records that validate and
	 * buildReminderFromView read.
	 */
	private RecipientsFormView recipientsFormView;
	

	/**
	 * The subject data sources are built on first use and reused afterwards. destroy and the root
	 * canvas release them.
	 */
	private DataSource eventDs;

	private DataSource caseDs;

	private DataSource appealDs;

	private DataSource programDs;
	
	/**
	 * Set by buildReminderFromView and read back through isUserRecipient.
	 */
	private boolean userIsRecipient;

	/**
	 * Shared by all instances and incremented in each constructor.
	 */
	private static int instanceIndex = 0;

	/**
	 * Maximum input lengths for the subject text item and the description text area.
	 */
	private static final int LENGTH_SUBJECT = 50;
	private static final int LENGTH_DESCRIPTION = 254;
	/**
	 * Width of the spacer column in both row forms.
	 */
	private final int SPACER_WIDTH = 20;

	// Labels
	private static String LABEL_PROVIDER = TerminologyHelper.adjustForTerminology("Provider");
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
	 * Set only by the model constructor. The selectors test it for null.
	 */
	private GetReminderProfileResponse _model;

	// event date/time
	private String getDueDateAsString() {

		// Builds the saved due string. A date plus a time gives the date's day combined with the
		// time's hours, minutes and seconds in MM/dd/yyyy hh:mm a format; for example, a date with
		// time 2:05 PM becomes that day at 2:05 PM. Without a time, a date equal to today when
		// past dates are disallowed uses the current moment and writes that time back into the
		// field. Otherwise the date alone is formatted, and no date gives null.
		Date dueDate = (Date)valuesManager.getValue(getAutomationID(ReminderFields.DATE_FIELD));
		Date dueTime = (Date)valuesManager.getValue(getAutomationID(ReminderFields.TIME_FIELD));

		if (dueDate != null) {
			if (dueTime != null) {
				return CalendarUtil.convertDateToMMddyyyyhhmmaString(
						new Date(dueDate.getYear(), dueDate.getMonth(), dueDate.getDate(), dueTime.getHours(), dueTime.getMinutes(), dueTime.getSeconds()));

			} else {
				// If the date is today and past due dates are not allowed,
				// use the current time
				if (CalendarUtil.convertDateToMMddyyyyString(dueDate).equals(CalendarUtil.convertDateToMMddyyyyString(new Date())) && getPresenter().allowDueDateInThePast()==false)
				{					
				
					valuesManager.setValue(
							getAutomationID(ReminderFields.TIME_FIELD),
							CalendarUtil
									.convertDateTohhmmaString(new Date()));
				    return CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date());
				}
				else
				{
				 return CalendarUtil.convertDateToMMddyyyyString(dueDate);
				}
			}
		}
		return null;
	}

	private void setDueDate(String dateTimeString) {
		// Parses with the time format first. dueTime is captured before the date-only fallback, so
		// a string without a time part supplies only a date.
		Date dueDate = CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(dateTimeString);
		Date dueTime = dueDate;

		if (dueDate == null) {
			// date/time is null, set only date
			dueDate = CalendarUtil.getDateFromMMddyyyyDateString(dateTimeString);
		}
		valuesManager.setValue(getAutomationID(ReminderFields.DATE_FIELD), dueDate);
		valuesManager.setValue(getAutomationID(ReminderFields.TIME_FIELD),
				CalendarUtil.convertDateTohhmmaString(dueTime));
	}

	// provider id is pipe-delimited combination value
	private String getProviderId() {
		// Takes the part before the first pipe and trims it, so "1234 |Main|2" gives "1234". A
		// null or empty ID gives null.
		String providerId = providerField.getProviderId();
		if (StringUtil.isNotEmpty(providerId)) {
			return providerId.split("\\|")[0].trim();
		}
		return null;
	}

	// facility id is pipe-delimited combination value
	private String getFacilityId() {
		// Same rule as the provider ID: the first pipe-separated part, trimmed, or null when
		// empty.
		String facilityId = facilityField.getFacilityId();
		if (StringUtil.isNotEmpty(facilityId)) {
			return facilityId.split("\\|")[0].trim();
		}
		return null;
	}

	private Integer getSubjectId() {
		// Numeric keys are used for events, cases and appeals, while programs use
		// getSubjectIdAsString, because codes may not be numbers.
		return NumberUtil.parseInteger(subjectIdField.getValueAsString());
	}

	private String getSubjectIdAsString() {
		return subjectIdField.getValueAsString();
	}

	private String getSubjectType() {
		// The Subject Type combo is registered under the EVENT_FIELD ID, so this returns strings
		// such as "Event", "Case" or "None".
		return valuesManager.getValueAsString(getAutomationID(ReminderFields.EVENT_FIELD));
	}
	
	/**
	 * The order matters. Setting the type value from code does not fire the changed handler, so
	 * the select is configured explicitly. Configuring clears the select, so the key must be set
	 * last or it would be wiped.
	 */
	private void configureSubjectTypeForAppeal(Integer appealSeq) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Appeal");
		configureSubjectIdFieldForAppeals();
		subjectIdField.setValue(appealSeq);
	}
	
	/**
	 * Same order as the appeal variant: set type, configure, then set the event sequence.
	 */
	private void configureSubjectTypeForEvent(Integer eventSeq) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Event");
		configureSubjectIdFieldForEvents();
		subjectIdField.setValue(eventSeq);
	}
	
	/**
	 * Same order, and the value here is matched against the case data source's "caseSeq" value
	 * field.
	 */
	private void configureSubjectTypeForCase(Integer caseSeq) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Case");
		configureSubjectIdFieldForCases();
		subjectIdField.setValue(caseSeq);
	}
	
	/**
	 * Same order. The program code is set as a string key.
	 */
	private void configureSubjectTypeForProgram(String programCode) {
		valuesManager.setValue(getAutomationID(ReminderFields.EVENT_FIELD), "Program");
		configureSubjectIdFieldForPrograms();
		subjectIdField.setValue(programCode);
	}

	private void configureSubjectIdFieldForEvents() {
		// The data source is created once and then reused. Each fetch rebuilds the records from
		// the presenter's current event list. Event selection cannot be empty, and clearValue
		// drops any value left from the previous subject type.
		if (eventDs == null) {
			eventDs = new ReadOnlyNonPagingDataSource() {
		        {
		        	DataSourceIntegerField id = new DataSourceIntegerField("id");
		            id.setPrimaryKey(true);

		            setFields(
		                id,
		                new DataSourceTextField("eventDate"),
		                new DataSourceTextField("eventType"),
		                new DataSourceTextField("authorizationNumber"),
		                new DataSourceTextField("eventDescription"),
		                new DataSourceTextField("eventSeq"),
		                new DataSourceTextField("display")
		            );
		        }

				@Override
				protected ListGridRecord[] fetchRecords(final DSRequest request) {
					ArrayList<ReminderEventRecord> records = new ArrayList<ReminderEventRecord>();
					for (EventLookupSummaryDTO reminderEvent : getPresenter().getEventList()) {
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
				new ListGridField("eventDescription", 200));
		subjectIdField.setPickListWidth(520);
		
		subjectIdField.setValueField("id");
		subjectIdField.setDisplayField("display");
		subjectIdField.setAllowEmptyValue(false);
		subjectIdField.setOptionDataSource(eventDs);
		
		subjectIdField.clearValue();
	}
	
	private void configureSubjectIdFieldForCases() {
		// Unlike the other subject types, the value field is "caseSeq" rather than "id", so the
		// select's value is the case sequence. Empty selection is allowed.
		if (caseDs == null) {
			caseDs = new ReadOnlyNonPagingDataSource() {
				
				{
					DataSourceIntegerField id = new DataSourceIntegerField("id");
					id.setPrimaryKey(true);
					
					setFields(
							id,
							new DataSourceIntegerField("caseReferenceId"),
							new DataSourceTextField("caseDescription"),
							new DataSourceTextField("display")
							);
					
					setClientOnly(true);
				}

				@Override
				protected ListGridRecord[] fetchRecords(final DSRequest request) {
					ArrayList<CaseDescriptionRecord> records = new ArrayList<CaseDescriptionRecord>();
					for (CaseLookupDTO caseLookup : getPresenter().getCaseList()) {
						records.add(new CaseDescriptionRecord(caseLookup));
					}
					return records.toArray(new CaseDescriptionRecord[records.size()]);
				}
				
			};
		}
		subjectIdField.enable();
		subjectIdField.setPickListFields(
				new ListGridField("caseReferenceId", LABEL_REFERENCE_ID, 100),
				new ListGridField("caseDescription", LABEL_DESCRIPTION, 350));
		subjectIdField.setPickListWidth(450);
		
		subjectIdField.setValueField("caseSeq");
		subjectIdField.setDisplayField("display");
		subjectIdField.setAllowEmptyValue(true);
		subjectIdField.setOptionDataSource(caseDs);

		subjectIdField.clearValue();
	}
	
	private void configureSubjectIdFieldForPrograms() {
		// The hidden ID is the key, and the picklist shows only the description. Empty selection
		// is allowed.
		if (programDs == null) {
			programDs = new ReadOnlyNonPagingDataSource() {
				
				{
					DataSourceIntegerField id = new DataSourceIntegerField("id");
					id.setPrimaryKey(true);
					id.setHidden(true);
					
					setFields(
							id,
							new DataSourceTextField("programDescription")
							);
					
					setClientOnly(true);
				}

				@Override
				protected ListGridRecord[] fetchRecords(final DSRequest request) {
					ArrayList<ProgramDescriptionRecord> records = new ArrayList<ProgramDescriptionRecord>();
					for (ProgramLookupDTO programLookup : getPresenter().getProgramList()) {
						records.add(new ProgramDescriptionRecord(programLookup));
					}
					return records.toArray(new ProgramDescriptionRecord[records.size()]);
				}
				
			};
		}
		subjectIdField.enable();
		subjectIdField.setPickListFields(
				new ListGridField("programDescription", LABEL_DESCRIPTION));
		
		subjectIdField.setValueField("id");
		subjectIdField.setDisplayField("programDescription");
		subjectIdField.setAllowEmptyValue(true);
		subjectIdField.setOptionDataSource(programDs);
		
		subjectIdField.clearValue();
	}
	
	private void configureSubjectIdFieldForAppeals() {
		// The fetch reads the presenter through the presenter field. The value is the appeal's
		// "id", and buildReminderFromView takes eventSeq from the selected record.
		if (appealDs == null) {
			appealDs = new ReadOnlyNonPagingDataSource() {
		        {
		        	DataSourceIntegerField id = new DataSourceIntegerField("id");
		            id.setPrimaryKey(true);

		            setFields(
		                id,
		                new DataSourceTextField("notificationDate"),
		                new DataSourceTextField("requestedByName"),
		                new DataSourceTextField("requestedBy"),
		                new DataSourceTextField("appealType"),
		                new DataSourceTextField("eventSeq"),
		                new DataSourceTextField("appealSeq"),
		                new DataSourceTextField("display")
		            );
		        }

				@Override
				protected ReminderAppealRecord[] fetchRecords(final DSRequest request) {
					ArrayList<ReminderAppealRecord> records = new ArrayList<ReminderAppealRecord>();
					for (AppealLookupDTO appeal : presenter.getAppealList()) {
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
				new ListGridField("appealType", LABEL_APPEAL_TYPE, 120));
		subjectIdField.setPickListWidth(540);
		
		subjectIdField.setValueField("id");
		subjectIdField.setDisplayField("display");
		subjectIdField.setAllowEmptyValue(false);
		subjectIdField.setOptionDataSource(appealDs);
		
		subjectIdField.clearValue();
	}
	
	/**
	 * Clears both the subject type and the select, then disables the select. subjectTypeField's
	 * requireIf then no longer requires a subject.
	 */
	private void configureSubjectIdFieldForNone() {
		valuesManager.clearValue(getAutomationID(ReminderFields.EVENT_FIELD));
		subjectIdField.clearValue();
		subjectIdField.disable();
	}

	private boolean isRequiredField(ReminderFields field) {
		// Matches the enum's column name against each required field name from the presenter. The
		// rows call this while they are built, so the list must be loaded before layout.
		for (RequiredFieldDTO requiredField : getPresenter().getRequiredFieldList()) {
			if (requiredField.getFieldName().equals(field.getColumnName())) {
				return true;
			}
		}
		return false;
	}

	private void setDisableForms(boolean disabled) {
		// Hides Save when disabling. Besides the ValuesManager member forms, the recipients form
		// (not a member) and the provider and facility items are set explicitly.
		if (disabled) {
			saveControl.hide();
		} else {
			saveControl.show();
		}

		for (DynamicForm form : valuesManager.getMembers()) {
			form.setDisabled(disabled);
		}
		recipientsFormView.getForm().setDisabled(disabled);
		providerField.setDisabled(disabled);
		facilityField.setDisabled(disabled);
	}

	private void setRecipients(ArrayList<String> recipientNames, ArrayList<Integer> recipientIds) {
		// With no names, the only recipient is the current user; the record stays blank if there
		// is no user. Otherwise names and IDs are paired by index, so the ID list must be at least
		// as long as the name list. For example, names [A, B] with IDs [7, 9] give A/"7" and
		// B/"9".
		RecipientRecord[] recipients = null;
		
		if (recipientNames == null) {
			// if no recipient is assigned, default to current user
			RecipientRecord record = new RecipientRecord();
			UserProfile currentUser = getPresenter().getCurrentUser();
			if (currentUser != null) {
				record.setDisplayName(currentUser.getFullName());
				record.setID(String.valueOf(currentUser.getUserId()));
			}
			
			recipients = new RecipientRecord[] { record };
			
		} else {
			recipients = new RecipientRecord[recipientNames.size()];
			int i = 0;
			for (String recipientName : recipientNames) {
				RecipientRecord record = new RecipientRecord();
				record.setDisplayName(recipientName);
				record.setID(String.valueOf(recipientIds.get(i)));
				recipients[i++] = record;
			}
		}
		
		recipientsFormView.setDefaultRecipients(recipients);
	}
	
	private void showErrorMessages(List<String> messages) {
		// Replaces the panel's contents with the given list.
		errMsgPanel.setErrorMessages(messages);
	}
	
	@Override
	public boolean isUserRecipient() {
		return userIsRecipient;
	}
	
	@Override
	public void setIsUserRecipient(boolean isRecipient) {
		userIsRecipient = isRecipient;
	}
	
}

/*
 * Builds and runs the appeal screen in SmartGWT: a tab set with a Details tab, made of management,
 * appeal and comments sections, and an Additional Details tab whose user defined field forms are
 * loaded lazily. The presenter sets the permission flags first and then calls layout(), which
 * reads those flags. populateFromModel, setProfile, setHandlers and setEditMode all work on
 * widgets that layout() created. populateFromModel copies an AppealDTO into the widgets and
 * populateToModel copies the widget values back. Read-only state, required fields and validation
 * run over the section field map and over the ValuesManager that holds the dynamic forms.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.EventsToolbarImageControl;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.validators.ValidationOperatorType;
import com.cyvaro.common.client.mvp.helpers.DropDownHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.smartgwt.validators.CompareRelativeDateFieldsValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureRelativeDatesValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueIfOtherFormValueExistsValidator;
import com.cyvaro.common.client.mvp.widget.CardLayoutForm;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.FacilitySelectItem;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.cyvaro.common.client.types.ToolbarEventType;
import com.cyvaro.common.client.types.ToolbarImagesDisplaySettings;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.datasource.AppealRelatedEventQueueRecord;
import com.cyvaro.memberchart.client.handler.AddNoteAppealClickHandler;
import com.cyvaro.memberchart.client.handler.AppealEditButtonClickHandler;
import com.cyvaro.memberchart.client.handler.AppealManagementStatusChangeHandler;
import com.cyvaro.memberchart.client.handler.AppealSaveButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.type.AppealViewModeType;
import com.cyvaro.memberchart.client.widget.CloseEventWindow;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.events.AppealRelatedEventDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AppealTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CommunicationTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RequesterTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VisibilityMode;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Widget fields are assigned while layout() builds the sections and are then reused by the
 * populate, mode and validation methods. Those methods therefore depend on layout() having run.
 */
public class AppealViewImpl extends AbstractView<AppealPresenter> implements AppealView, Constants
{
	/**
	 * Counter shared by all instances and never reset. Each constructor pre-increments it before
	 * passing it to the base view, so the first view created gets 1, the second gets 2, and so on.
	 */
	private static int instanceIndex = 0;
	/**
	 * Root panel returned by asWidget and getRootCanvas. Its destroy override releases the
	 * requested-by search items and tells the presenter before the panel's own destroy runs.
	 */
	private final VLayout basePanel = new VLayout()
	{
		@Override
		public void destroy()
		{
			// Both search items are created in createAppealRow1 during layout(), so they are
			// assigned by the time the panel can be destroyed after layout.
			providerSelectItem.destroy();
			facilitySelectItem.destroy();
			// The presenter hears about the teardown while the child widgets are still attached,
			// because super.destroy() comes after this call.
			presenter.destroyView();
			super.destroy();
		}
	};
	/**
	 * Holds the Details tab and the Additional Details tab. initTabSetAndIconControls attaches the
	 * toolbar images to it before any tab is added.
	 */
	private final TabSet baseTabSet = new TabSetExtendedTabClose();
	/**
	 * A single window is reused for every close action. showCloseEventWindow and
	 * resetCloseEventWindow re-check its remove-reminders box each time, so a previous choice does
	 * not carry over.
	 */
	private final CloseEventWindow closeEventWindow = new CloseEventWindow();
	/**
	 * Chosen at construction, it decides whether the management section gets the read-only
	 * authorization number field or the related event picker. setEditMode(VIEW) later overwrites
	 * it with VIEW_MODE, which changes the branch populateToModel takes.
	 */
	private AppealViewModeType _appealViewModeType;
	/**
	 * Changed only by setViewMode. Besides reporting read-only state, it tells pickRequestedByItem
	 * whether switching cards may clear the card's value.
	 */
	private boolean _isReadOnly;

	private ComboBoxItem appealManagerNameItem;
	private ComboBoxItem appealManagementStatusItem;
	/**
	 * Exactly one of these two is created in createAndAddAppealManagementSection, depending on the
	 * view mode; the other stays null for the life of the view.
	 */
	private TextItem _authNumTextItem;
	private SelectItem _appealEventSelectItem;
	private StaticTextItem closeDateItem;
	private StaticTextItem closeReasonItem;
	private ComboBoxItem requestedByItem;
	private TextItem memberNameItem;
	private TextItem otherNameItem;
	private ProviderSelectItem providerSelectItem;
	private FacilitySelectItem facilitySelectItem;
	private ComboBoxItem appealTypeItem;
	private ComboBoxItem appealLevelItem;
	private RelativeDateItem notificationDateItem;
	private TimeItem notificationTimeItem;
	private ComboBoxItem notificationMethodItem;
	private RelativeDateItem notificationLetterSentOnItem;
	private ComboBoxItem statusItem;
	private ComboBoxItem reasonItem;
	private StaticTextItem recordedItem;
	private RelativeDateItem informationRequestedOnItem;
	private RelativeDateItem informationReceivedOnItem;
	private RelativeDateItem decisionLetterSentOnItem;
	private ComboBoxItem userAppeal1Item;
	private ComboBoxItem userAppeal2Item;
	private ComboBoxItem userAppeal3Item;
	private ComboBoxItem userAppeal4Item;
	private RelativeDateItem userAppeal5Item;
	private TextAreaWithCounterPanel commentsItem;

	/**
	 * Assigned by setProfile and read by setEventStatusList. The selector builders use _profile
	 * from the constructor instead, and their option lists read the presenter's profile.
	 */
	private AppealProfileDTO profileDTO;
	private boolean userCanEditEvent;
	private boolean userCanAddReminders;
	private boolean userCanCreateNotes;
	/**
	 * Filled by createEventsToolbarImageControlList during layout(). Its contents depend on the
	 * permission flags at that moment, so flags changed afterwards do not add or remove images.
	 */
	private EventsToolbarImageControl[] eventsToolbarImageControlList;
	private ErrorMessagesPanel errorMessagePanel;
	/**
	 * Holds the four requested-by inputs as cards, keyed by control names. pickRequestedByItem
	 * chooses the visible card from the requested-by code.
	 */
	private CardLayoutForm cardLayout;
	private SectionStack _sectionStack;
	/**
	 * Set only by the three-argument constructor, together with _profile. When either is null, the
	 * selector builders skip computing special values.
	 */
	private AppealDTO _appealModel;
	private AppealProfileDTO _profile;
	/**
	 * Pane of the Additional Details tab. It stays empty until the tab is first selected and
	 * initializeUdfTab adds either the generated form layout or a label.
	 */
	private final VLayout udfLayout = new VLayout();
	/**
	 * Set once initializeUdfTab has added content to udfLayout, so the tab handler does not build
	 * the layout twice.
	 */
	private boolean udfTabInitialized = false;
	/**
	 * Set by setUserDefinedFields and by the empty-map branch of initializeUdfTab. While false,
	 * selecting the tab sends a load request; once true, the tab is built from the presenter's
	 * model.
	 */
	private boolean udfDataLoaded = false;
	/**
	 * Owns the dynamic forms that GwtFormBuilder creates for user defined fields. validate,
	 * setViewMode and getUserDefinedFields read these forms.
	 */
	private ValuesManager valueManager = new ValuesManager();

	/**
	 * Default constructor.
	 */
	private AppealViewImpl()
	{
		// Even this unused-by-callers constructor consumes a counter value, so indexes stay unique
		// across all construction paths.
		super(++instanceIndex);
	}

	/**
	 * Parameterized constructor for the view.
	 * 
	 * @param appealViewModeType
	 */
	public AppealViewImpl(AppealViewModeType appealViewModeType)
	{
		super(++instanceIndex);
		_appealViewModeType = appealViewModeType;
		// The error panel is added to basePanel here, before layout() adds the tab set, so
		// messages appear above the tabs.
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(AppealView.ControlType.APPEAL_VIEW_ERROR_MESSAGE_PANEL.getAutomationIdPrefix()), AppealView.ControlType.APPEAL_VIEW_ERROR.getAutomationIdPrefix());
		basePanel.addMember(errorMessagePanel);
		baseTabSet.setID(getAutomationID("appealTabs"));
	}

	/**
	 * Same setup as the mode-only constructor. It also keeps the appeal and profile, so each
	 * selector can compute special values for the stored codes before any option data loads.
	 */
	public AppealViewImpl(AppealViewModeType appealViewModeType, AppealDTO appealModel, AppealProfileDTO profile)
	{
		super(++instanceIndex);
		_appealModel = appealModel;
		_profile = profile;
		_appealViewModeType = appealViewModeType;
		errorMessagePanel = new ErrorMessagesPanel(getAutomationID(AppealView.ControlType.APPEAL_VIEW_ERROR_MESSAGE_PANEL.getAutomationIdPrefix()), AppealView.ControlType.APPEAL_VIEW_ERROR.getAutomationIdPrefix());
		basePanel.addMember(errorMessagePanel);
		baseTabSet.setID(getAutomationID("appealTabs"));
	}

	@Override
	public Widget asWidget()
	{
		return basePanel;
	}

	@Override
	public void layout()
	{
		// The toolbar list must exist before the tab set is initialized, because
		// initTabSetAndIconControls iterates over it.
		createEventsToolbarImageControlList();
		initTabSetAndIconControls("appeal", baseTabSet, eventsToolbarImageControlList);
		configBasePanel();

		// Create and add the appeal details tab.
		baseTabSet.addTab(this.createDetailsTab());
		// The user defined fields tab is added with an empty pane. Its content is built on first
		// selection, not here.
		baseTabSet.addTab(this.buildUserDefineFieldsTab());
		basePanel.addMember(baseTabSet);

		// Registration runs after every section has created its widgets, so the map references the
		// live items. Terminology is applied after the map is filled.
		initializeUiFieldMap();
		applyTerminologyToAllFields();
	}

	/**
	 * Initializes the TabSet and the icon controls.
	 * @param prefix IDs for the toolbar icon images are automatically given the prefix 'prefix'+[Event Toolbar Image Type].
	 * @param tabSet
	 * @param toolbarImageControlList
	 */
	private void initTabSetAndIconControls(String prefix, TabSet tabSet, EventsToolbarImageControl[] toolbarImageControlList)
	{
		// Add icon controls
		HLayout toolbarHLayout = new HLayout();
		// Toolbar images sit right-aligned with 3 pixels between them.
		toolbarHLayout.setAlign(Alignment.RIGHT);
		toolbarHLayout.setMembersMargin(3);
		for (EventsToolbarImageControl toolbarImageControl : toolbarImageControlList)
		{
			Img img = toolbarImageControl.getImg();
			// Each image ID is the prefix followed by the image type's toString(), passed through
			// getAutomationID. For example, the save image gets the ID for "appeal" plus SAVE's
			// string form.
			img.setID(getAutomationID(prefix + toolbarImageControl.getEventsToolbarImageType().toString()));
			toolbarHLayout.addMember(img);
			img.setCursor(Cursor.POINTER);
		}
		// The assembled toolbar row is handed to the inherited initTabSet together with the same
		// prefix.
		initTabSet(prefix, tabSet, toolbarHLayout);
	}

	private void configBasePanel()
	{
		basePanel.setHeight100();
		basePanel.setWidth100();
		basePanel.setMembersMargin(2);
	}

	/**
	 * Sections are added in a fixed order: management, appeal, then comments. The validators are
	 * wired only after all three exist.
	 */
	private Tab createDetailsTab()
	{
		// Create the tab.
		Tab tab = new Tab(DETAILS_TAB_TITLE);

		// Create the section stack and add the sections.
		_sectionStack = new SectionStack();
		_sectionStack.setID(getAutomationID(AppealView.ControlType.APPEAL_VIEW_SECTION_STACK.getName()));
		// MULTIPLE lets several sections stay expanded at the same time instead of one replacing
		// another.
		_sectionStack.setVisibilityMode(VisibilityMode.MULTIPLE);
		_sectionStack.setWidth100();
		_sectionStack.setOverflow(Overflow.VISIBLE);
		_sectionStack.setMargin(10);

		this.createAndAddAppealManagementSection(_sectionStack);
		this.createAndAddAppealSection(_sectionStack);
		this.createAndAddCommentsSection(_sectionStack);

		// This must follow the section builders, because it registers validators and handlers on
		// date and combo items that those builders assign. Called earlier, it would find those
		// fields null.
		setDetailsValidators();

		// Add the contents to the tab and return it.
		tab.setPane(_sectionStack);
		return tab;
	}

	@SuppressWarnings("unchecked")
	private void setDetailsValidators()
	{
		// The single-argument overload only adds a changed handler. The no-future rule for these
		// four dates comes from setFutureDatesNotAllowed in their builders.
		addNotFutureValidator(notificationLetterSentOnItem);
		addNotFutureValidator(informationRequestedOnItem);
		addNotFutureValidator(informationReceivedOnItem);
		addNotFutureValidator(decisionLetterSentOnItem);
		addNotFutureValidator(notificationDateItem, notificationTimeItem);

		// Letter Sent Comparator By Notification Date.
		ValidationHelper.addValidators(notificationLetterSentOnItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, notificationDateItem, true));
		notificationLetterSentOnItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
		notificationDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(notificationLetterSentOnItem));

		// Decision Letter Sent Comparator By Notification Letter Date.
		ValidationHelper.addValidators(decisionLetterSentOnItem, new CompareRelativeDateFieldsValidator(ValidationOperatorType.IS_GREATER_THAN_OR_EQUAL_TO, notificationLetterSentOnItem, true));
		decisionLetterSentOnItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
		notificationLetterSentOnItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(decisionLetterSentOnItem));

		// The manager name's validator is built around the management status item, and the status
		// item gets a changed handler so the pairing is re-checked when the status changes.
		ValidationHelper.addValidators(this.appealManagerNameItem, new RequireFormValueIfOtherFormValueExistsValidator(this.appealManagementStatusItem));
		this.appealManagementStatusItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
	}

	/**
	 * Its only caller passes notificationDateItem and notificationTimeItem, which are also the
	 * items the validator line names. The time item's handler targets the date item, so editing
	 * the time re-checks the date.
	 */
	private void addNotFutureValidator(RelativeDateItem relativeDateItem, TimeItem timeItem)
	{
		ValidationHelper.addValidators(notificationDateItem, new NoFutureRelativeDatesValidator(notificationTimeItem));
		relativeDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
		timeItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler(relativeDateItem));
	}

	/**
	 * Adds only a self-targeted changed handler. Any validator for the item is configured through
	 * its RelativeDateItemBuilder.
	 */
	private void addNotFutureValidator(RelativeDateItem relativeDateItem)
	{
		relativeDateItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
	}

	/**
	 * Builds the manager combo. If the stored manager id matches a lookup whose active code is
	 * "N", that single entry becomes the special values. For example, manager "42" with an
	 * inactive lookup 42 yields {"42": its description}; an active or missing match leaves
	 * specialValues null.
	 */
	private ComboBoxItem buildAppealManagerSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			for (EventManagerLookupDTO lookup : _profile.getEventManagerList())
			{
				// The lookup's id is converted with toString() and compared to the model's event
				// manager string, so the match is exact text equality.
				if (lookup.getId().toString().equals(_appealModel.getEventManager()))
					if ("N".equals(lookup.getActiveCode()))
					{
						specialValues = new LinkedHashMap<String, String>();
						specialValues.put(lookup.getId().toString(), lookup.getDescription());
						break;
					}
			}
		}
		// The options data source reads the presenter's profile when the list is requested, not
		// _profile. Each option carries the lookup's active code.
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGER_NAME.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGER_NAME.getTitle()).allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (EventManagerLookupDTO lookup : getPresenter().getProfile().getEventManagerList())
				{
					options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Special values come from FormUtil.buildSpecialValuesSection, which is given the management
	 * status list and the stored status. The built item is kept in the field and also returned.
	 */
	private ComboBoxItem buildAppealManagementStatusSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getEventManagementStatusList(), _appealModel.getEventMgmtStatus());
		}
		this.appealManagementStatusItem = new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGEMENT_STATUS.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGEMENT_STATUS.getTitle()).allowEmptySelect().setSpecialValues(specialValues).setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (EventManagementStatusLookupDTO lookup : getPresenter().getProfile().getEventManagementStatusList())
				{
					options.add(buildOption(lookup.getId().toString(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
		return this.appealManagementStatusItem;
	}

	/**
	 * The option list is built from requester type lookups. Their ids are passed as they are,
	 * while the manager and management status ids go through toString().
	 */
	private ComboBoxItem buildRequestedBySelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getRequesterTypeList(), _appealModel.getRequestedBy());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_REQUESTED_BY.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_REQUESTED_BY.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (RequesterTypeLookupDTO lookup : getPresenter().getProfile().getRequesterTypeList())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Options come from the profile's appeal type list each time the data source asks for them.
	 */
	private ComboBoxItem buildAppealTypeSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppealTypeList(), _appealModel.getAppealType());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_APPEAL_TYPE.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_APPEAL_TYPE.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealTypeLookupDTO lookup : getPresenter().getProfile().getAppealTypeList())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Options come from the profile's appeal level list. The combo allows an empty selection, like
	 * the other lookups.
	 */
	private ComboBoxItem buildAppealLevelSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppealLevelList(), _appealModel.getAppealLevel());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_APPEAL_LEVEL.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_APPEAL_LEVEL.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealLevelLookupDTO lookup : getPresenter().getProfile().getAppealLevelList())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Options come from the profile's communication type list and are used for the notification
	 * method.
	 */
	private ComboBoxItem buildNotificationMethodSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getCommunicationTypeList(), _appealModel.getMethodOfNotification());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_METHOD.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_METHOD.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (CommunicationTypeLookupDTO lookup : getPresenter().getProfile().getCommunicationTypeList())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Event status lookups have a compound id, so the option value is taken from
	 * getId().getEventStatus() instead of the id itself.
	 */
	private ComboBoxItem buildStatusSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getEventStatusList(), _appealModel.getEventMgmtStatus());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_STATUS.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_STATUS.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (EventStatusLookupDTO lookup : getPresenter().getProfile().getEventStatusList())
				{
					options.add(buildOption(lookup.getId().getEventStatus(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * Options come from the profile's appeal reason list. populateToModel later maps a blank
	 * placeholder reason to null.
	 */
	private ComboBoxItem buildReasonSelector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppealReasonList(), _appealModel.getAppealReason());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_REASON.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_REASON.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealReasonLookupDTO lookup : getPresenter().getProfile().getAppealReasonList())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	/**
	 * The four user appeal combos follow the same pattern, each reading its own numbered list from
	 * the profile and its matching model value.
	 */
	private ComboBoxItem buildAppeal1Selector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppeal1List(), _appealModel.getUserAppeal1());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_1.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_1.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealLookupDTO lookup : getPresenter().getProfile().getAppeal1List())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	private ComboBoxItem buildAppeal2Selector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppeal2List(), _appealModel.getUserAppeal2());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_2.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_2.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealLookupDTO lookup : getPresenter().getProfile().getAppeal2List())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	private ComboBoxItem buildAppeal3Selector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppeal3List(), _appealModel.getUserAppeal3());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_3.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_3.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealLookupDTO lookup : getPresenter().getProfile().getAppeal3List())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	private ComboBoxItem buildAppeal4Selector()
	{
		LinkedHashMap<String, String> specialValues = null;
		if (_profile != null && _appealModel != null)
		{
			specialValues = FormUtil.buildSpecialValuesSection(_profile.getAppeal4List(), _appealModel.getUserAppeal4());
		}
		return new ComboBoxItemBuilder().setId(getAutomationID(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_4.getName())).setTitle(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_4.getTitle()).allowEmptySelect().setDataSource(new OptionsDataSource()
		{
			@Override
			protected ArrayList<ListGridRecord> getOptions()
			{
				ArrayList<ListGridRecord> options = new ArrayList<ListGridRecord>();
				for (AppealLookupDTO lookup : getPresenter().getProfile().getAppeal4List())
				{
					options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
				}
				return options;
			}
		}).build();
	}

	// ----------------------------------------------------------------------------------------
	// Appeal management section.
	// ----------------------------------------------------------------------------------------
	/**
	 * Creates the Appeal Management section and adds it to the given section stack.
	 * 
	 * @param sectionStack
	 *            The section stack.
	 */
	@SuppressWarnings("unchecked")
	private void createAndAddAppealManagementSection(SectionStack sectionStack)
	{
		// Create the section, set the text and add it to the section stack.
		VLayout layout = new VLayout();
		// The section is created and given this layout first; the rows added to the layout below
		// then appear inside the section.
		this.createAndAddSection(sectionStack, layout, AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGEMENT_TITLE, "eventMgmtSection.png");

		// Create the rows and controls.
		this.appealManagerNameItem = this.buildAppealManagerSelector();
		this.appealManagementStatusItem = this.buildAppealManagementStatusSelector();

		closeDateItem = new StaticTextItem(AppealView.ControlType.APPEAL_VIEW_CLOSE_DATE.getName(), AppealView.ControlType.APPEAL_VIEW_CLOSE_DATE.getTitle());
		// Close date and close reason are display-only. populateFromModel fills and shows them
		// only for management status Z4.
		this.setDisabled(closeDateItem, true);
		closeReasonItem = new StaticTextItem(AppealView.ControlType.APPEAL_VIEW_CLOSE_REASON.getName(), AppealView.ControlType.APPEAL_VIEW_CLOSE_REASON.getTitle());
		this.setDisabled(closeReasonItem, true);

		HLayout row = createRow(layout);

		// Row 0 uses pre-incremented column numbers, so the first three automation IDs use columns
		// 1, 2 and 3.
		int rowNum = 0;
		int colNum = 0;
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.appealManagerNameItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.appealManagementStatusItem);

		// Add either an Authorization Number Text Item or the Appeal Event Select Item
		// based on the context for which this view was created.
		if (_appealViewModeType == AppealViewModeType.CREATE_FROM_AN_EVENT || _appealViewModeType == AppealViewModeType.VIEW_MODE)
		{
			_authNumTextItem = new TextItem(AppealView.ControlType.APPEAL_VIEW_AUTH_NUM_TEXT.getName(), AppealView.ControlType.APPEAL_VIEW_AUTH_NUM_TEXT.getTitle());
			this.setDisabled(_authNumTextItem, true);
			this.addToRow(row, this.getAutomationID(rowNum, ++colNum), _authNumTextItem);
		}
		else
		{
			_appealEventSelectItem = new SelectItem(AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getName(), AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getTitle());
			UIFormatter.configureSelectItem(_appealEventSelectItem);
			// The picker's pick list and its option data source are set up before it is added to
			// the row.
			this.configureRelatedEventSelectItem(_appealEventSelectItem);
			this.addToRow(row, this.getAutomationID(rowNum, ++colNum), _appealEventSelectItem);
		}

		// The second row keeps row number 0 and continues counting columns at 4, 5 and 6, so its
		// automation IDs stay distinct from the first row's.
		row = createRow(layout);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), closeDateItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), closeReasonItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), createSpacerItem());
	}

	// ----------------------------------------------------------------------------------------
	// Appeal section.
	// ----------------------------------------------------------------------------------------
	/**
	 * Creates the Appeal section and adds it to the given section stack.
	 * 
	 * @param sectionStack
	 *            The section stack.
	 */
	private void createAndAddAppealSection(SectionStack sectionStack)
	{
		// Create the section, set the text and add it to the section stack.
		Layout layout = new HLayout();
		// The section body is horizontal: a full-width left column for the data rows and a
		// 200-pixel right column for status, reason and recorded date.
		this.createAndAddSection(sectionStack, layout, AppealView.ControlType.APPEAL_VIEW_APPEAL_TITLE, "section_stack_icon.png");

		Layout leftLayout = new VLayout();
		Layout rightLayout = new VLayout();
		leftLayout.setWidth100();
		rightLayout.setWidth(200);
		layout.addMember(leftLayout);
		layout.addMember(rightLayout);

		this.createAppealDataSection(leftLayout);
		this.createAppealStatusSection(rightLayout);
	}

	/**
	 * Rows are created top to bottom, one HLayout per row, each appended to the left column.
	 */
	private void createAppealDataSection(Layout layout)
	{
		// Create the rows and controls.
		this.createAppealRow1(layout);
		this.createAppealRow2(layout);
		this.createAppealRow3(layout);
		this.createAppealRow4(layout);
		this.createAppealRow5(layout);
		this.createAppealRow6(layout);
	}

	/**
	 * Re-selects the requested-by card whenever the requested-by combo changes.
	 */
	private class PickMemberFacilityProviderHandler implements ChangedHandler
	{
		@Override
		public void onChanged(ChangedEvent event)
		{
			pickRequestedByItem();
		}
	};

	/**
	 * Maps the requested-by code to a card: Z3 shows the facility card, Z2 the provider card, Z1
	 * the member name card, and any other value, including null, the others card. Example: in an
	 * editable view, choosing Z2 shows the provider card with clearValue true; in read-only mode
	 * the flag stays false.
	 */
	private void pickRequestedByItem()
	{
		String requestedByType = requestedByItem.getValueAsString();

		String card;
		boolean clearValue = false;
		if ("Z3".equals(requestedByType))
		{
			card = AppealView.ControlType.APPEAL_VIEW_FACILITY.getName();
			if (this._isReadOnly == false)
				clearValue = true;
		}
		else if ("Z2".equals(requestedByType))
		{
			card = AppealView.ControlType.APPEAL_VIEW_PROVIDER.getName();
			if (this._isReadOnly == false)
				clearValue = true;
		}
		else if ("Z1".equals(requestedByType))
		{
			// The member card never clears, because its value is preset from the member's model or
			// from the stored name.
			clearValue = false;
			card = AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getName();
		}
		else
		{
			card = AppealView.ControlType.APPEAL_VIEW_OTHERS.getName();
			if (this._isReadOnly == false)
				clearValue = true;
		}

		// The card name must match a key registered with addFormItem in createAppealRow1, since
		// both sides use the same ControlType names.
		this.cardLayout.showCard(card, clearValue);
	}

	/**
	 * Creates the requested-by combo and its four alternative inputs, registers the inputs as
	 * cards of one CardLayoutForm, and places the combo, the cards and a spacer on row 1.
	 */
	private void createAppealRow1(Layout layout)
	{
		this.requestedByItem = this.buildRequestedBySelector();
		// This handler keeps the visible card in step with user changes. fillInRequestedBy calls
		// pickRequestedByItem directly for programmatic changes.
		this.requestedByItem.addChangedHandler(new PickMemberFacilityProviderHandler());

		this.memberNameItem = new TextItem(AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getName(), TerminologyHelper.adjustForTerminology(AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getTitle()));
		this.configMemberNameItem();

		this.facilitySelectItem = new FacilitySelectItem(this.getAutomationID(AppealView.ControlType.APPEAL_VIEW_FACILITY.getName()), AppealView.ControlType.APPEAL_VIEW_FACILITY.getTitle());
		this.configFacilitySelectItem();

		this.providerSelectItem = new ProviderSelectItem(this.getAutomationID(AppealView.ControlType.APPEAL_VIEW_PROVIDER.getName()), AppealView.ControlType.APPEAL_VIEW_PROVIDER.getTitle());
		this.configureProviderSelectItem();

		this.otherNameItem = new TextItem(AppealView.ControlType.APPEAL_VIEW_OTHERS.getName(), AppealView.ControlType.APPEAL_VIEW_OTHERS.getTitle());
		// The free-text requester name is capped at 100 characters.
		this.otherNameItem.setLength(100);
		this.configOtherNameItem();

		int rowNum = 1;
		this.cardLayout = new CardLayoutForm(this.getAutomationID(AppealView.ControlType.APPEAL_VIEW_REQUESTED_BY.getName()));
		this.cardLayout.addFormItem(AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getName(), this.memberNameItem);
		this.cardLayout.addFormItem(AppealView.ControlType.APPEAL_VIEW_FACILITY.getName(), this.facilitySelectItem);
		this.cardLayout.addFormItem(AppealView.ControlType.APPEAL_VIEW_PROVIDER.getName(), this.providerSelectItem);
		this.cardLayout.addFormItem(AppealView.ControlType.APPEAL_VIEW_OTHERS.getName(), this.otherNameItem);
		// Initialization runs after all four cards are registered, and before width and title
		// settings are applied.
		this.cardLayout.initialize(null);
		this.cardLayout.setWidth100();
		this.cardLayout.setTitleOrientation(TitleOrientation.TOP);
		this.cardLayout.setTitleSuffix(null);

		HLayout row = createRow(layout);
		int colNum = 0;
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.requestedByItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.cardLayout);
		// The trailing spacer is given a width of "150", which matches the width given to the last
		// cell on rows 3, 4 and 6.
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), new SpacerItem(), "150");
	}

	/**
	 * The member name is read-only and pre-filled with the full name from the member tab
	 * presenter's model. fillInRequestedBy can later replace it with the stored requester name.
	 */
	private void configMemberNameItem()
	{
		this.setDisabled(this.memberNameItem, true);
		String memberFullName = this.presenter.getMemberTabPresenter().getModel().getFullName();
		this.memberNameItem.setValue(memberFullName);
	}

	/**
	 * The facility search is scoped to the current member id and the member's client code.
	 */
	private void configFacilitySelectItem()
	{
		String memberID = this.getPresenter().getMemberId();
		this.facilitySelectItem.setMemberID(memberID);
		this.facilitySelectItem.setClientCode(this.getPresenter().getMemberTabPresenter().getModel().getClientCode());
	}

	/**
	 * The provider search uses the same member id and client code as the facility search.
	 */
	private void configureProviderSelectItem()
	{
		String memberID = this.getPresenter().getMemberId();
		this.providerSelectItem.setMemberID(memberID);
		this.providerSelectItem.setClientCode(this.getPresenter().getMemberTabPresenter().getModel().getClientCode());
	}

	private void configOtherNameItem()
	{
		this.otherNameItem.setValue("");
	}

	/**
	 * The visible pick-list columns are 70 + 70 + 60 + 160 = 360 pixels wide, the same as the
	 * pick-list width. The stored value is the event sequence, and the text shown is the display
	 * field.
	 */
	private void configureRelatedEventSelectItem(SelectItem selectItem)
	{
		ListGridField authorizationNumberField = new ListGridField("appealRelatedEventQueueAuthNumber");
		authorizationNumberField.setTitle("Authorization #");
		authorizationNumberField.setWidth(70);
		ListGridField eventDateField = new ListGridField("eventQueueEventDate");
		eventDateField.setTitle("Event Date");
		eventDateField.setWidth(70);
		ListGridField eventTypeField = new ListGridField("appealRelatedEventQueueEventTypeDescr");
		eventTypeField.setTitle("Event Type");
		eventTypeField.setWidth(60);
		ListGridField eventDescriptionField = new ListGridField("appealRelatedEventQueueEventDescr");
		eventDescriptionField.setTitle("Description");
		eventDescriptionField.setWidth(160);
		ListGridField eventSeqField = new ListGridField("appealRelatedEventQueueEventSeq");
		eventSeqField.setHidden(true);
		eventSeqField.setCanHide(false);
		selectItem.setPickListFields(authorizationNumberField, eventDateField, eventTypeField, eventDescriptionField);
		selectItem.setPickListWidth(360);
		selectItem.setValueField("appealRelatedEventQueueEventSeq");
		selectItem.setDisplayField("appealRelatedEventQueueDisplay");
		// No empty entry is allowed, so the picker can only hold a related event or no value at
		// all.
		selectItem.setAllowEmptyValue(false);

		// Related events are filtered by the member id from the member tab presenter and loaded
		// from the presenter's related-events data source.
		Criteria criteria = new Criteria();
		criteria.addCriteria("MemberId", getPresenter().getMemberTabPresenter().getMemberId());
		selectItem.setOptionCriteria(criteria);
		selectItem.setOptionDataSource(getPresenter().getAppealRelatedEventsDS());
	}

	/**
	 * Overload used for the requested-by card form: it sets the automation ID and full width
	 * before adding the form to the row.
	 */
	private void addToRow(HLayout row, String automationID, CardLayoutForm cardLayout)
	{
		cardLayout.setID(automationID);
		cardLayout.setWidth100();
		row.addMember(cardLayout);
	}

	/**
	 * Each new row gets 10 pixels between members and is appended to the layout right away, so
	 * rows appear in creation order.
	 */
	private HLayout createRow(Layout layout)
	{
		HLayout row = new HLayout();
		row.setMembersMargin(10);
		layout.addMember(row);
		return row;
	}

	private void createAppealRow2(Layout layout)
	{
		this.appealTypeItem = this.buildAppealTypeSelector();
		this.appealLevelItem = this.buildAppealLevelSelector();

		HLayout row = createRow(layout);
		int rowNum = 2;
		int colNum = 0;
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.appealTypeItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.appealLevelItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), new SpacerItem(), "150");
	}

	/**
	 * Builds the notification date and time, the notification method and the letter-sent date on
	 * row 3. Widths are set after the items are placed.
	 */
	@SuppressWarnings("unchecked")
	private void createAppealRow3(Layout layout)
	{
		this.notificationDateItem = new RelativeDateItemBuilder().setId(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_DATE.getName()).setTitle(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_DATE.getTitle()).setTimeItemForFutureValidator(notificationTimeItem).setFutureDatesNotAllowed().build();
		UIStateHelper.setDateItemEmptyState(this.notificationDateItem, new Boolean(true));
		// The notification date defaults to the client's current date. setDatabaseTime can later
		// replace it through setNotificationDateTime.
		this.notificationDateItem.setValue(new Date());

		this.notificationTimeItem = new TimeItem(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_TIME.getName(), AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_TIME.getTitle());
		UIFormatter.configureTimeItem(notificationTimeItem);

		this.notificationMethodItem = this.buildNotificationMethodSelector();

		this.notificationLetterSentOnItem = new RelativeDateItemBuilder().setId(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_LETTER_SENT_ON.getName()).setTitle(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_LETTER_SENT_ON.getTitle()).setFutureDatesNotAllowed().setEmptyDefaultDate().build();
		UIStateHelper.setDateItemEmptyState(this.notificationLetterSentOnItem, false);

		HLayout row = createRow(layout);
		row.setLayoutTopMargin(15);
		row.setLayoutBottomMargin(15);
		int rowNum = 3;
		int colNum = 0;
		// createRelativeDateTime puts the date and time items into a single cell, which counts as
		// one column in the automation ID.
		this.addToRow(row, this.createRelativeDateTime(this.getAutomationID(rowNum, ++colNum), this.notificationDateItem, this.notificationTimeItem));
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.notificationMethodItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.notificationLetterSentOnItem, "150");
		this.notificationDateItem.setWidth(150);
		this.notificationTimeItem.setWidth(100);
	}

	/**
	 * The three dates on row 4 start empty and are built with setFutureDatesNotAllowed.
	 */
	private void createAppealRow4(Layout layout)
	{
		this.informationRequestedOnItem = new RelativeDateItemBuilder().setId(AppealView.ControlType.APPEAL_VIEW_INFORMATION_REQUESTED_ON.getName()).setTitle(AppealView.ControlType.APPEAL_VIEW_INFORMATION_REQUESTED_ON.getTitle()).setFutureDatesNotAllowed().setEmptyDefaultDate().build();

		this.informationReceivedOnItem = new RelativeDateItemBuilder().setId(AppealView.ControlType.APPEAL_VIEW_INFORMATION_RECEIVED_ON.getName()).setTitle(AppealView.ControlType.APPEAL_VIEW_INFORMATION_RECEIVED_ON.getTitle()).setFutureDatesNotAllowed().setEmptyDefaultDate().build();

		this.decisionLetterSentOnItem = new RelativeDateItemBuilder().setId(AppealView.ControlType.APPEAL_VIEW_DECISION_LETTER_SENT_ON.getName()).setTitle(AppealView.ControlType.APPEAL_VIEW_DECISION_LETTER_SENT_ON.getTitle()).setFutureDatesNotAllowed().setEmptyDefaultDate().build();

		HLayout row = createRow(layout);
		int rowNum = 4;
		int colNum = 0;
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.informationRequestedOnItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.informationReceivedOnItem);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.decisionLetterSentOnItem, "150");
		// Only the first two date items get a 180-pixel width. The last one is sized by the "150"
		// cell it is added with.
		this.informationRequestedOnItem.setWidth(180);
		this.informationReceivedOnItem.setWidth(180);
		row.setLayoutBottomMargin(15);
	}

	/**
	 * Row 5 holds the first two user appeal combos and a 150-wide spacer.
	 */
	private void createAppealRow5(Layout layout)
	{
		this.userAppeal1Item = this.buildAppeal1Selector();
		this.userAppeal2Item = this.buildAppeal2Selector();

		HLayout row = createRow(layout);
		int rowNum = 5;
		int colNum = 0;
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.userAppeal1Item);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.userAppeal2Item);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), new SpacerItem(), "150");
	}

	private void createAppealRow6(Layout layout)
	{
		this.userAppeal3Item = this.buildAppeal3Selector();
		this.userAppeal4Item = this.buildAppeal4Selector();

		// Unlike the other date builders, this one does not call setFutureDatesNotAllowed. It
		// starts empty through setEmptyDefaultDate.
		this.userAppeal5Item = new RelativeDateItemBuilder().setId(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_5.getName()).setTitle(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_5.getTitle()).setEmptyDefaultDate().build();

		HLayout row = createRow(layout);
		int rowNum = 6;
		int colNum = 0;
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.userAppeal3Item);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.userAppeal4Item);
		this.addToRow(row, this.getAutomationID(rowNum, ++colNum), this.userAppeal5Item, "150");
	}

	/**
	 * Status, reason and the recorded date stack in a single-column DynamicForm in the right-hand
	 * column. The recorded date is display-only.
	 */
	private void createAppealStatusSection(Layout layout)
	{
		this.statusItem = this.buildStatusSelector();
		this.reasonItem = this.buildReasonSelector();
		// This item's name is built with getAutomationID from the control's prefix, while most
		// other static items use the plain control name.
		this.recordedItem = new StaticTextItem(this.getAutomationID(AppealView.ControlType.APPEAL_VIEW_RECORDED.getAutomationIdPrefix()), AppealView.ControlType.APPEAL_VIEW_RECORDED.getTitle());
		this.recordedItem.setWidth(68);
		this.recordedItem.setAlign(Alignment.RIGHT);
		this.recordedItem.setAttribute("padding-bottom", "20px");
		this.recordedItem.setDisabled(true);

		DynamicForm form = new DynamicForm();
		configureForm(form, this.getAutomationID("appealStatusForm"));
		form.setStyleName("prenatalStatusInfoForm");
		form.setNumCols(1);
		form.setItems(statusItem, reasonItem, recordedItem);

		layout.addMember(form);
	}

	// ----------------------------------------------------------------------------------------
	// Comments section.
	// ----------------------------------------------------------------------------------------
	/**
	 * Creates the Comments section and adds it to the given section stack.
	 * 
	 * @param sectionStack
	 *            The section stack.
	 */
	@SuppressWarnings("unchecked")
	private void createAndAddCommentsSection(SectionStack sectionStack)
	{
		// Create the section, set the text and add it to the section stack.
		Layout layout = new HLayout();
		// The comments section holds one text area with a counter. It fills the remaining height
		// ("*") but never shrinks below 50 pixels.
		this.createAndAddSection(sectionStack, layout, AppealView.ControlType.APPEAL_VIEW_COMMENTS_TITLE, "commentBalloon.png");

		// Add the comments text area.
		this.commentsItem = new TextAreaWithCounterPanel(this.getAutomationID(AppealView.ControlType.APPEAL_VIEW_COMMENTS.getAutomationIdPrefix()), AppealView.ControlType.APPEAL_VIEW_COMMENTS.getTitle(), 200);
		this.commentsItem.setWidth100();
		this.commentsItem.setMinHeight(50);
		this.commentsItem.setHeight("*");
		layout.addMember(this.commentsItem);
	}

	// ----------------------------------------------------------------------------------------
	// General helper methods.
	// ----------------------------------------------------------------------------------------
	/**
	 * Creates a SectionStackSection for the given section type, adds it to the given section stack and adds the given layout to the section stack section.
	 * 
	 * @param sectionStack
	 *            The section stack.
	 * @param layout
	 *            The layout to be added to the section stack section.
	 * @param sectionType
	 *            The section type providing the title and ID.
	 * @param imageFileName
	 *            The icon shown before the title, or null for none.
	 */
	private void createAndAddSection(SectionStack sectionStack, Layout layout, AppealView.ControlType sectionType, String imageFileName)
	{
		// When an image name is given, its HTML is prepended to the title; a null name leaves the
		// plain title.
		String sectionTitle = sectionType.getTitle();
		if (imageFileName != null)
		{
			sectionTitle = Canvas.imgHTML(imageFileName) + sectionTitle;
		}
		SectionStackSection section = new SectionStackSection(sectionTitle);
		section.setID(this.getAutomationID(sectionType.getName()));
		// Every section can collapse and starts expanded. The layout gets a 10-pixel margin, auto
		// height and 17 pixels between members before it is attached.
		section.setCanCollapse(true);
		section.setExpanded(true);
		sectionStack.addSection(section);
		layout.setMargin(10);
		layout.setAutoHeight();
		layout.setMembersMargin(17);
		section.addItem(layout);
	}

	@Override
	public String getAutomationID()
	{
		// The no-argument form reuses the "appeal" prefix that getAutomationIdPrefix also returns.
		return this.getAutomationID("appeal");
	}

	/**
	 * The save image is always added. Edit, add-reminder and add-note images are added only when
	 * their permission flags are true at the time layout() runs.
	 */
	private void createEventsToolbarImageControlList()
	{
		List<EventsToolbarImageControl> eventToolbarList = new ArrayList<EventsToolbarImageControl>();

		Img save = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
		save.addClickHandler(new AppealSaveButtonClickHandler(this, this.getPresenter()));
		eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.SAVE, save));

		if (userCanEditEvent)
		{
			Img edit = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
			edit.addClickHandler(new AppealEditButtonClickHandler(this, this.getPresenter()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.EDIT, edit));
		}

		if (userCanAddReminders)
		{
			Img addReminder = new Img("amenu_reminder.png", MEMBER_BUTTON_REMINDER_W, MEMBER_BUTTON_HEIGHT);
			// The appeal sequence is read from the presenter's model when the toolbar is built and
			// bound into the reminder handler then.
			addReminder.addClickHandler(ReminderButtonClickHandler.forAppeal(this.getPresenter().getMemberTabPresenter(), getPresenter().getModel().getAppealSeq()));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_REMINDER, addReminder));
		}

		if (getUserCanCreateNotes())
		{
			Img note = new Img("amenu_note.png", MEMBER_BUTTON_NOTE_W, MEMBER_BUTTON_HEIGHT);
			note.addClickHandler(new AddNoteAppealClickHandler(presenter.getMemberTabPresenter(), presenter));
			eventToolbarList.add(new EventsToolbarImageControl(EventsToolbarImageType.ADD_NOTE, note));
		}

		// The list is turned into an array because initTabSetAndIconControls and
		// ToolbarImagesDisplaySettings take arrays.
		this.eventsToolbarImageControlList = eventToolbarList.toArray(new EventsToolbarImageControl[eventToolbarList.size()]);
	}

	// ----------------------------------------------------------------------------------------
	// Populate & populate to model.
	// ----------------------------------------------------------------------------------------
	@Override
	public void populateFromModel(AppealDTO model)
	{
		// Copies the model into the widgets. Each branch below relies on the field for its mode
		// having been created by layout().
		this.appealManagerNameItem.setValue(model.getEventManager());
		this.appealManagementStatusItem.setValue(model.getEventMgmtStatus());

		// In VIEW_MODE, the authorization field shows the parent authorization number if there is
		// one. Otherwise, for an event sequence above zero, it is retitled and shows "sequence |
		// type | description", for example "17 | type | desc". Failing both, it is hidden.
		if (_appealViewModeType == AppealViewModeType.VIEW_MODE)
		{
			// save the appeal seq
			if (model.getAppealSeq() != null && model.getAppealSeq() > 0)
				this.getPresenter().getModel().setAppealSeq(model.getAppealSeq());

			// set the authorization number if there is one
			if (this._authNumTextItem != null && !StringUtil.isEmpty(model.getParentAuthNumber()))
				this._authNumTextItem.setValue(model.getParentAuthNumber());
			else if (this._authNumTextItem != null && model.getEventSeq() != null && model.getEventSeq() > 0)
			{
				// Changing the title matters later: populateToModel copies this field back as the
				// parent authorization number only while its title is still the
				// authorization-number title.
				this._authNumTextItem.setTitle(AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getTitle());
				this._authNumTextItem.setValue(model.getEventSeq() + " | " + model.getEventType() + " | " + model.getEventDescription());
			}
			else if (this._authNumTextItem != null)
				this._authNumTextItem.setVisible(false);
		}
		else if (_appealViewModeType == AppealViewModeType.CREATE_FROM_AN_EVENT)
		{
			// In CREATE_FROM_AN_EVENT, the presenter decides whether the parent has an
			// authorization number. If it does not, the field is retitled and shows the parent
			// event's display text.
			if (this.presenter.parentHasAuthorizationNumber())
				this._authNumTextItem.setValue(model.getParentAuthNumber());
			else
			{
				// No authorization number: show the parent event with select semantics.
				this._authNumTextItem.setTitle(AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getTitle());
				this._authNumTextItem.setValue(this.presenter.getParentEventDisplay());
				// The redraw makes the new title and value visible on a field that may already be
				// drawn.
				this._authNumTextItem.redraw();
			}
		}
		// Populate the appeal by (requested by), which may be a provider, facility, or
		// a user name, an entered 'other' name, or the member name.
		this.fillInRequestedBy(model);

		// Requested-by handling has already run above; now the plain lookup codes are copied as
		// they are.
		this.appealTypeItem.setValue(model.getAppealType());
		this.appealLevelItem.setValue(model.getAppealLevel());
		// The combined notification string is parsed as a date and time with CalendarUtil, then
		// split across the two items by setNotificationDateTime.
		Date notificationDate = CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(model.getNotificationDateAndTimeAsString());
		this.setNotificationDateTime(notificationDate);

		this.notificationMethodItem.setValue(model.getMethodOfNotification());
		// Optional dates are set only when the model string is non-empty. Otherwise the item keeps
		// the empty default from its builder.
		if (StringUtil.isNotEmpty(model.getNotificationLetterDateAsString()))
		{
			this.notificationLetterSentOnItem.setValue(CalendarUtil.getDateFromMMddyyyyDateString((model.getNotificationLetterDateAsString())));
		}
		this.statusItem.setValue(model.getAppealStatus());
		this.reasonItem.setValue(model.getAppealReason());
		// The recorded field shows the row-created date formatted as MMddyyyy text, and is left
		// untouched when that date is null.
		if (model.getRowCreated() != null)
		{
			String recordedDate = CalendarUtil.convertDateToMMddyyyyString(model.getRowCreated());
			this.recordedItem.setValue(recordedDate);
		}
		if (StringUtil.isNotEmpty(model.getMedicalInfoRequestDateAsString()))
		{
			this.informationRequestedOnItem.setValue(CalendarUtil.getDateFromMMddyyyyDateString((model.getMedicalInfoRequestDateAsString())));
		}
		if (StringUtil.isNotEmpty(model.getInfoRecdDateAsString()))
		{
			this.informationReceivedOnItem.setValue(CalendarUtil.getDateFromMMddyyyyDateString((model.getInfoRecdDateAsString())));
		}
		if (StringUtil.isNotEmpty(model.getDecisionLetterDateAsString()))
		{
			this.decisionLetterSentOnItem.setValue(CalendarUtil.getDateFromMMddyyyyDateString((model.getDecisionLetterDateAsString())));
		}
		this.userAppeal1Item.setValue(model.getUserAppeal1());
		this.userAppeal2Item.setValue(model.getUserAppeal2());
		this.userAppeal3Item.setValue(model.getUserAppeal3());
		this.userAppeal4Item.setValue(model.getUserAppeal4());
		if (StringUtil.isNotEmpty(model.getUserAppeal5DateAsString()))
		{
			this.userAppeal5Item.setValue(CalendarUtil.getDateFromMMddyyyyDateString((model.getUserAppeal5DateAsString())));
		}
		// The comments text is stored in the model's userAppeal6 property.
		this.commentsItem.setValue(model.getUserAppeal6());

		// For management status Z4 (case-insensitive), close reason and close date are filled and
		// shown. For any other status they are cleared and hidden. The redraws afterwards refresh
		// whichever state was chosen.
		if (model.getEventMgmtStatus() != null && model.getEventMgmtStatus().equalsIgnoreCase("Z4"))
		{
			this.closeReasonItem.setValue(model.getCloseReasonDescription());
			this.closeReasonItem.show();
			this.closeDateItem.setValue(model.getCloseReasonTimestamp());
			this.closeDateItem.show();
		}
		else
		{
			this.closeReasonItem.clearValue();
			this.closeReasonItem.hide();
			this.closeDateItem.clearValue();
			this.closeDateItem.hide();
		}
		closeReasonItem.redraw();
		closeDateItem.redraw();
		// Populate the user defined fields
		if (model.getUserDefinedFields() != null && !model.getUserDefinedFields().isEmpty())
		{
			// Entries whose FieldValue is null are left out of both the field list and the values
			// here. initializeUdfTab, by contrast, keeps such fields without a value.
			MapBasedDTO values = new MapBasedDTO();
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

			for (FieldDTO<?> field : model.getUserDefinedFields().keySet())
			{
				if (model.getUserDefinedFields().get(field) != null)
				{
					fields.add(field);
					Serializable value = model.getUserDefinedFields().get(field).getValue();
					values.setFieldValue(field.getName(), value);
				}
			}
			// setUserDefinedFields also sets udfDataLoaded, so a later tab selection builds the
			// form from the presenter's model instead of requesting the data again.
			this.setUserDefinedFields(fields, values);
		}

	}

	/**
	 * set the notification date and time
	 */
	public void setNotificationDateTime(Date notificationDate)
	{
		// The date item always receives the full date, but the time item is written only when the
		// formatted time is not "12:00am". So a midnight value, for example a date parsed without
		// a time, leaves the time item as it was.
		this.notificationDateItem.setValue(notificationDate);

		String timePartAsString = CalendarUtil.convertDateTohhmmaString(notificationDate);
		if (!timePartAsString.equals("12:00am"))
		{
			this.notificationTimeItem.setValue(timePartAsString);
		}

	}

	/**
	 * Puts the stored requester into the matching input, then sets the requested-by code and calls
	 * pickRequestedByItem. The code must be set first, because pickRequestedByItem reads it back
	 * from the combo.
	 */
	private void fillInRequestedBy(AppealDTO model)
	{
		String requestedByType = model.getRequestedBy();
		String requestedById = model.getRequestedById();
		String requestedByName = model.getRequestedByName();
		if ("Z2".equals(requestedByType))
		{
			this.providerSelectItem.setProvider(requestedById, requestedByName);
		}
		else if ("Z3".equals(requestedByType))
		{
			this.facilitySelectItem.setFacility(requestedById, requestedByName);
		}
		else if ("Z1".equals(requestedByType))
		{
			// Requested by the member: just need to show the member's name; other
			// information is assumed.
			this.memberNameItem.setValue(requestedByName);
		}
		else
		{
			// For the others case, the free-text name travels in the model's requestedById, so
			// that value fills the other-name field.
			this.otherNameItem.setValue(requestedById);
		}
		this.requestedByItem.setValue(requestedByType);
		this.pickRequestedByItem();
	}

	/**
	 * Copies widget values into the given model and returns true. Any exception is logged at debug
	 * level and turns the result into false, in which case the model may be partly updated.
	 */
	@Override
	public boolean populateToModel(AppealDTO model)
	{
		try
		{
			try
			{
				if (StringUtil.isNotEmpty(this.appealManagerNameItem.getValueAsString()))
				{
					// The manager combo value is parsed as an integer. A non-numeric value stores
					// null, and an empty value leaves the model's existing manager unchanged.
					model.setEventManager(Integer.parseInt(this.appealManagerNameItem.getValueAsString()));
					model.setEventManagerName(appealManagerNameItem.getDisplayValue());
				}
			}
			catch (NumberFormatException nfe)
			{
				model.setEventManager(null);
			}

			// Maintain appeal seq and created date without any UI item.
			AppealDTO appealDTO = this.getPresenter().getModel();
			if (appealDTO != null)
			{
				model.setAppealSeq(appealDTO.getAppealSeq());
				model.setRowCreated(appealDTO.getRowCreated());
			}

			// The management status goes through getComboBoxItemValue, so a blank or
			// whitespace-only selection is stored as null.
			model.setEventMgmtStatus(this.getComboBoxItemValue(appealManagementStatusItem));
			// Save the auto-generated close reason and close reason timestamp if
			// an event management status was selected to close the event.
			if (this.appealManagementStatusItem != null && this.appealManagementStatusItem.getValue() != null && ValueHelper.eventManagementStatusIndicatesClosed((String)this.appealManagementStatusItem.getValue(), this.getPresenter().getProfile().getEventManagementStatusList()))
			{
				// Close data is written only when the chosen status indicates closed according to
				// the profile's management status list. The close timestamp is today's client date
				// as MMddyyyy text, and the reason code and remove-reminders choice come from the
				// close window.
				String nowDate = CalendarUtil.convertDateToMMddyyyyString(new Date());

				model.setCloseReasonTimestamp(nowDate);
				model.setCloseReason(this.getCloseReasonCode());
				model.setToRemoveReminders(this.getCloseWindowRemoveRemindersValue());
			}

			// The parent authorization number is reset first, so it is set only by the mode branch
			// below that finds one.
			model.setParentAuthNumber(null);
			if (_appealViewModeType == AppealViewModeType.VIEW_MODE)
			{
				// In VIEW_MODE the field is copied back only while it still carries the
				// authorization-number title, not when populateFromModel retitled it to show event
				// details.
				if (this._authNumTextItem != null && this._authNumTextItem.getTitle().equals(AppealView.ControlType.APPEAL_VIEW_AUTH_NUM_TEXT.getTitle()))
				{
					model.setParentAuthNumber(this._authNumTextItem.getValueAsString());
				}
			}
			else if (_appealViewModeType == AppealViewModeType.CREATE_FROM_AN_EVENT)
			{
				if (this.presenter.parentHasAuthorizationNumber())
				{
					model.setParentAuthNumber(this._authNumTextItem.getValueAsString());
				}
			}
			else
			{
				// In picker mode, both the parent authorization number and the event sequence come
				// from the selected related event record. With nothing selected, both are left as
				// they were after the reset.
				AppealRelatedEventDTO appealRelatedEventDTO = this.getSelectedMemberCoverage();
				if (appealRelatedEventDTO != null)
				{
					model.setParentAuthNumber(appealRelatedEventDTO.getAuthorizationNumber());
					model.setEventSeq(appealRelatedEventDTO.getEventSeq());
				}
			}
			// Populate the appeal by (requested by), which may be a provider, facility, or
			// a user name, an entered 'other' name, or the member name.
			String requestedByType = this.requestedByItem.getValueAsString();
			model.setRequestedBy(requestedByType);
			// For Z1 the stored id is null, even though getRequestedByIdGivenType would return the
			// member id for that type. The name is stored for every type.
			if (requestedByType.equalsIgnoreCase("Z1"))
			{
				model.setRequestedById(null);
			}
			else
			{
				model.setRequestedById(this.getRequestedByIdGivenType(requestedByType));
			}
			model.setRequestedByName(this.getRequestedByNameGivenType(requestedByType));

			// Type and level overwrite the model only when non-empty, so clearing either combo
			// keeps the model's previous code.
			if (StringUtil.isNotEmpty(this.appealTypeItem.getValueAsString()))
			{
				model.setAppealType(getComboBoxItemValue(this.appealTypeItem));
			}
			if (StringUtil.isNotEmpty(this.appealLevelItem.getValueAsString()))
			{
				model.setAppealLevel(getComboBoxItemValue(this.appealLevelItem));
			}
			// Set the notification date and time.
			model.setNotificationDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(this.getNotificationDate()));

			// Each optional date is read from its relative date item and formatted as MMddyyyy
			// text. The notification date and time above are merged by getNotificationDate first.
			model.setInfoRecdDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(this.informationReceivedOnItem)));
			model.setNotificationLetterDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(this.notificationLetterSentOnItem)));
			model.setDecisionLetterDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(this.decisionLetterSentOnItem)));
			model.setMedicalInfoRequestDateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(this.informationRequestedOnItem)));
			model.setUserAppeal5DateAsString(CalendarUtil.convertDateToMMddyyyyString(CalendarUtil.getRelativeDateItemValue(this.userAppeal5Item)));

			// Unlike type and level, the notification method is always written, so a cleared combo
			// stores null.
			model.setMethodOfNotification(this.getComboBoxItemValue(this.notificationMethodItem));

			if (StringUtil.isNotEmpty(this.statusItem.getValueAsString()))
			{
				model.setAppealStatus(this.statusItem.getValueAsString());
			}

			String reasonCode = this.reasonItem.getValueAsString();
			if (StringUtil.isNotEmpty(reasonCode))
			{
				// A non-empty reason that DropDownHelper treats as a blank selection is stored as
				// null. A truly empty reason leaves the model unchanged.
				reasonCode = !DropDownHelper.isSelectionBlank(reasonCode) ? reasonCode : null;
				model.setAppealReason(reasonCode);
			}

			// The four user appeal codes follow the same rule: they overwrite the model only when
			// non-empty.
			if (StringUtil.isNotEmpty(this.userAppeal1Item.getValueAsString()))
			{
				model.setUserAppeal1(this.userAppeal1Item.getValueAsString());
			}
			if (StringUtil.isNotEmpty(this.userAppeal2Item.getValueAsString()))
			{
				model.setUserAppeal2(this.userAppeal2Item.getValueAsString());
			}
			if (StringUtil.isNotEmpty(this.userAppeal3Item.getValueAsString()))
			{
				model.setUserAppeal3(this.userAppeal3Item.getValueAsString());
			}
			if (StringUtil.isNotEmpty(this.userAppeal4Item.getValueAsString()))
			{
				model.setUserAppeal4(this.userAppeal4Item.getValueAsString());
			}
			// Comments are always copied, including an empty value, into userAppeal6.
			model.setUserAppeal6(this.commentsItem.getValue());
			// Add User Defined Fields
			model.setUserDefinedFields(this.getUserDefinedFields());

			return true;
		}
		catch (Exception e)
		{
			GwtLogger.debug("error in AppealViewImpl ", e);
		}
		return false;
	}

	// ----------------------------------------------------------------------------------------
	// Getter methods for fields.
	// ----------------------------------------------------------------------------------------

	private String getSelectItemValue(SelectItem selectItem)
	{
		// Returns the value unless it is null or only whitespace. For example, "  " returns null,
		// while " A " is returned with its spaces kept.
		if (selectItem != null)
		{
			String value = selectItem.getValueAsString();
			if (value != null && StringUtil.isNotEmpty(value.trim()))
			{
				return value;
			}
		}
		return null;
	}

	/**
	 * Same rule for combo boxes. A five-space key such as the "Select..." entry in
	 * setEventStatusList comes back as null.
	 */
	private String getComboBoxItemValue(ComboBoxItem comboBoxItem)
	{
		if (comboBoxItem != null)
		{
			String value = comboBoxItem.getValueAsString();
			if (value != null && StringUtil.isNotEmpty(value.trim()))
			{
				return value;
			}
		}
		return null;
	}

	/**
	 * Reads the id from the input that matches the type. If the id contains "|", everything from
	 * the character just before it onward is dropped and the rest is trimmed. For example, "1234 |
	 * Smith" gives "1234".
	 */
	private String getRequestedByIdGivenType(String requestedByType)
	{
		String requestedById = "";
		if ("Z2".equals(requestedByType))
		{
			requestedById = this.providerSelectItem.getProviderId();
		}
		else if ("Z3".equals(requestedByType))
		{
			requestedById = this.facilitySelectItem.getFacilityId();

		}
		else if ("Z1".equals(requestedByType))
		{
			// Requested by the member: use the member's ID.
			requestedById = this.getPresenter().getMemberId();
		}
		else
		{
			requestedById = this.otherNameItem.getValueAsString();
		}
		if (requestedById != null && requestedById.contains("|"))
			requestedById = requestedById.substring(0, requestedById.indexOf("|") - 1).trim();
		return requestedById;
	}

	/**
	 * Provider and facility names come from their search items. Member and others names use the
	 * text items' display values.
	 */
	private String getRequestedByNameGivenType(String requestedByType)
	{
		String requestedByName = "";
		if ("Z2".equals(requestedByType))
		{
			requestedByName = this.providerSelectItem.getProviderName();
		}
		else if ("Z3".equals(requestedByType))
		{
			requestedByName = this.facilitySelectItem.getFacilityName();
		}
		else if ("Z1".equals(requestedByType))
		{
			// Requested by the member: just need to show the member's name; other
			// information is assumed.
			requestedByName = this.memberNameItem.getDisplayValue();
		}
		else
		{
			requestedByName = this.otherNameItem.getDisplayValue();
		}
		return requestedByName;
	}

	/**
	 * Combines the date item's value with the time item's display text through
	 * CalendarUtil.setTime. Failures propagate to populateToModel's catch.
	 */
	private Date getNotificationDate() throws Exception
	{
		Date date = CalendarUtil.getRelativeDateItemValue(this.notificationDateItem);
		String time = this.notificationTimeItem.getDisplayValue();
		return CalendarUtil.setTime(date, time);
	}

	// ----------------------------------------------------------------------------------------
	// Read-only view.
	// ----------------------------------------------------------------------------------------
	/**
	 * Sets the Edit Mode for the view.
	 * 
	 * @param viewType
	 *            The mode to set the view to.
	 */
	@Override
	public void setEditMode(ViewModeType viewType)
	{
		// VIEW also switches the mode type to VIEW_MODE and makes the view read-only. EDIT makes
		// it editable, ADDITIONS makes it read-only, and any other value changes nothing.
		switch (viewType)
		{
			case VIEW:
				_appealViewModeType = AppealViewModeType.VIEW_MODE;
				this.setViewMode(true);
				break;
			case EDIT:
				this.setViewMode(false);
				break;
			case ADDITIONS:
				this.setViewMode(true);
				break;
			default:
				break;
		}

		// Executed regardless of view mode.
		ToolbarImagesDisplaySettings.setDisplayForEventsToolbarImageControlList(this.eventsToolbarImageControlList, ToolbarEventType.APPEAL, viewType);
	}

	@Override
	public boolean isReadOnly()
	{
		return this._isReadOnly;
	}

	/**
	 * Sets the view to read-only mode.
	 * 
	 * @param isReadOnly
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void setViewMode(boolean isReadOnly)
	{
		// Re-runs initializeUiFieldMap, which returns early once done, so the section map is
		// populated before it is walked.
		this._isReadOnly = isReadOnly;

		this.initializeUiFieldMap();
		HashMap<String, HashMap<String, Object>> sectionMap = this.getUiSectionFieldMap();

		if (isReadOnly == true)
		{
			// Read-only mode hides the calculated-date blurbs, disables every mapped widget, and
			// disables every item in every user defined field form.
			this.showCalculatedDates(false);

			for (Map.Entry<String, HashMap<String, Object>> sectionEntry : sectionMap.entrySet())
			{
				HashMap<String, Object> section = sectionEntry.getValue();
				for (String fieldKey : section.keySet())
				{
					Object field = section.get(fieldKey);
					this.setDisabled(field, true);
				}
			}
			// The ValuesManager has no forms until the user defined field tab is built, so this
			// loop may do nothing. setUserDefinedFields calls setViewMode again to cover the new
			// forms.
			for (DynamicForm form : valueManager.getMembers())
			{
				for (int i = 0; i < form.getFields().length; i++)
				{
					FormItem item = form.getFields()[i];
					item.setDisabled(true);
				}
			}

		}
		else
		{
			// Editable mode shows the blurbs and enables everything first. The five display-only
			// items are then disabled again, so the order of these steps matters.
			this.showCalculatedDates(true);
			for (Map.Entry<String, HashMap<String, Object>> sectionEntry : sectionMap.entrySet())
			{
				HashMap<String, Object> section = sectionEntry.getValue();
				for (String fieldKey : section.keySet())
				{
					Object field = section.get(fieldKey);
					this.setDisabled(field, false);
				}
			}
			for (DynamicForm form : valueManager.getMembers())
			{
				for (int i = 0; i < form.getFields().length; i++)
				{
					FormItem item = form.getFields()[i];
					item.setDisabled(false);
				}
			}

			this.setDisabled(this._authNumTextItem, true);
			this.setDisabled(this.memberNameItem, true);
			this.setDisabled(this.recordedItem, true);
			this.setDisabled(this.closeDateItem, true);
			this.setDisabled(this.closeReasonItem, true);
		}
	}

	// Shows or hides the date calculation fields.
	private void showCalculatedDates(boolean showCalculatedDates)
	{
		// Each of the six date items keeps a "calculatedDateField" attribute pointing at a blurb.
		// getOrCreateRef wraps it so it can be shown or hidden.
		if (showCalculatedDates)
		{
			BlurbItem.getOrCreateRef(this.notificationDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(this.notificationLetterSentOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(this.informationRequestedOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(this.informationReceivedOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(this.decisionLetterSentOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).show();
			BlurbItem.getOrCreateRef(this.userAppeal5Item.getAttributeAsJavaScriptObject("calculatedDateField")).show();
		}
		else
		{
			BlurbItem.getOrCreateRef(this.notificationDateItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(this.notificationLetterSentOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(this.informationRequestedOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(this.informationReceivedOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(this.decisionLetterSentOnItem.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
			BlurbItem.getOrCreateRef(this.userAppeal5Item.getAttributeAsJavaScriptObject("calculatedDateField")).hide();
		}
	}

	/**
	 * Sets the view profile.
	 * 
	 * @param profileDTO
	 *            The new profile.
	 */
	@Override
	public void setProfile(AppealProfileDTO profileDTO)
	{
		// Stores the profile. When it is not null, the twelve lookup combos drop their cached
		// display values so their labels are looked up again, and the close reasons are passed to
		// the close window.
		this.profileDTO = profileDTO;

		if (profileDTO != null)
		{
			this.appealManagerNameItem.invalidateDisplayValueCache();
			this.appealManagementStatusItem.invalidateDisplayValueCache();
			this.appealTypeItem.invalidateDisplayValueCache();
			this.appealLevelItem.invalidateDisplayValueCache();
			this.statusItem.invalidateDisplayValueCache();
			this.reasonItem.invalidateDisplayValueCache();
			this.notificationMethodItem.invalidateDisplayValueCache();
			this.requestedByItem.invalidateDisplayValueCache();
			this.userAppeal1Item.invalidateDisplayValueCache();
			this.userAppeal2Item.invalidateDisplayValueCache();
			this.userAppeal3Item.invalidateDisplayValueCache();
			this.userAppeal4Item.invalidateDisplayValueCache();
			this.setCloseReasonList(profileDTO.getCloseReasonList());
		}
	}

	/**
	 * Sets the event status list.
	 */
	private void setEventStatusList()
	{
		// The five-space key comes first, and a LinkedHashMap keeps it first, followed by the
		// statuses in profile order. It reads profileDTO, so setProfile must have been called with
		// a profile.
		LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
		choices.put("     ", "Select...");
		for (EventStatusLookupDTO lookupDTO : this.profileDTO.getEventStatusList())
		{
			choices.put(lookupDTO.getId().getEventStatus(), lookupDTO.getDescription());
		}
		this.setChoices(this.statusItem, choices);
	}

	// ----------------------------------------------------------------------------------------
	// UI Field Map.
	// ----------------------------------------------------------------------------------------
	@Override
	public Canvas getRootCanvas()
	{
		// The same panel that asWidget returns.
		return basePanel;
	}

	/**
	 * Maps each widget under its control's section name and column name. setViewMode,
	 * setRequiredFields and validate all walk this map.
	 */
	@Override
	protected void initializeUiFieldMap()
	{
		// This method can be called multiple times for a view.
		// Check to see if it has already been done.
		if (!this.isUiFieldMapInitialized())
		{
			// Set up the UI field map so that sections and fields are mapped to their individual widgets.
			// This simplifies the computation of required fields and read-only fields.
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGER_NAME.getSectionName(), AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGER_NAME.getColumnName(), this.appealManagerNameItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGEMENT_STATUS.getSectionName(), AppealView.ControlType.APPEAL_VIEW_APPEAL_MANAGEMENT_STATUS.getColumnName(), this.appealManagementStatusItem);

			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_AUTH_NUM_TEXT.getSectionName(), AppealView.ControlType.APPEAL_VIEW_AUTH_NUM_TEXT.getColumnName(), this._authNumTextItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getSectionName(), AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getColumnName(), this._appealEventSelectItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_CLOSE_REASON.getSectionName(), AppealView.ControlType.APPEAL_VIEW_CLOSE_REASON.getColumnName(), this.closeReasonItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_CLOSE_DATE.getSectionName(), AppealView.ControlType.APPEAL_VIEW_CLOSE_DATE.getColumnName(), this.closeDateItem);

			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_REQUESTED_BY.getSectionName(), AppealView.ControlType.APPEAL_VIEW_REQUESTED_BY.getColumnName(), this.requestedByItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getSectionName(), AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getColumnName(), this.memberNameItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_FACILITY.getSectionName(), AppealView.ControlType.APPEAL_VIEW_FACILITY.getColumnName(), this.facilitySelectItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_PROVIDER.getSectionName(), AppealView.ControlType.APPEAL_VIEW_PROVIDER.getColumnName(), this.providerSelectItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_OTHERS.getSectionName(), AppealView.ControlType.APPEAL_VIEW_OTHERS.getColumnName(), this.otherNameItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_APPEAL_TYPE.getSectionName(), AppealView.ControlType.APPEAL_VIEW_APPEAL_TYPE.getColumnName(), this.appealTypeItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_APPEAL_LEVEL.getSectionName(), AppealView.ControlType.APPEAL_VIEW_APPEAL_LEVEL.getColumnName(), this.appealLevelItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_DATE.getSectionName(), AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_DATE.getColumnName(), this.notificationDateItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_TIME.getSectionName(), AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_TIME.getColumnName(), this.notificationTimeItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_METHOD.getSectionName(), AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_METHOD.getColumnName(), this.notificationMethodItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_LETTER_SENT_ON.getSectionName(), AppealView.ControlType.APPEAL_VIEW_NOTIFICATION_LETTER_SENT_ON.getColumnName(), this.notificationLetterSentOnItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_STATUS.getSectionName(), AppealView.ControlType.APPEAL_VIEW_STATUS.getColumnName(), this.statusItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_REASON.getSectionName(), AppealView.ControlType.APPEAL_VIEW_REASON.getColumnName(), this.reasonItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_RECORDED.getSectionName(), AppealView.ControlType.APPEAL_VIEW_RECORDED.getColumnName(), this.recordedItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_INFORMATION_REQUESTED_ON.getSectionName(), AppealView.ControlType.APPEAL_VIEW_INFORMATION_REQUESTED_ON.getColumnName(), this.informationRequestedOnItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_INFORMATION_RECEIVED_ON.getSectionName(), AppealView.ControlType.APPEAL_VIEW_INFORMATION_RECEIVED_ON.getColumnName(), this.informationReceivedOnItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_DECISION_LETTER_SENT_ON.getSectionName(), AppealView.ControlType.APPEAL_VIEW_DECISION_LETTER_SENT_ON.getColumnName(), this.decisionLetterSentOnItem);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_1.getSectionName(), AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_1.getColumnName(), this.userAppeal1Item);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_2.getSectionName(), AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_2.getColumnName(), this.userAppeal2Item);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_3.getSectionName(), AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_3.getColumnName(), this.userAppeal3Item);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_4.getSectionName(), AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_4.getColumnName(), this.userAppeal4Item);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_5.getSectionName(), AppealView.ControlType.APPEAL_VIEW_USER_APPEAL_5.getColumnName(), this.userAppeal5Item);
			this.addUiFieldToMap(AppealView.ControlType.APPEAL_VIEW_COMMENTS.getSectionName(), AppealView.ControlType.APPEAL_VIEW_COMMENTS.getColumnName(), this.commentsItem);
		}
	}

	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList)
	{
		// Ensures the field map exists, so each required-field entry can find its widget.
		this.initializeUiFieldMap();
		for (RequiredFieldDTO requiredFieldDTO : requiredFieldList)
		{
			this.setRequiredField(requiredFieldDTO);
		}
	}

	/**
	 * Returns the 'Automation ID' prefix used by unit tests.
	 * 
	 * @return The 'Automation ID' used by unit tests.
	 */
	@Override
	public String getAutomationIdPrefix()
	{
		// Must match the prefix used in getAutomationID() and initTabSetAndIconControls.
		return "appeal";
	}

	@Override
	public ArrayList<String> validate()
	{
		// Collects ValidationHelper messages section by section, then the user defined field
		// errors, shows them all in the error panel and returns the same list.
		ArrayList<String> messageList = new ArrayList<String>();
		for (Map.Entry<String, HashMap<String, Object>> sectionEntry : this.getUiSectionFieldMap().entrySet())
		{
			HashMap<String, Object> sectionFieldMap = sectionEntry.getValue();
			ArrayList<String> messages = ValidationHelper.validateAllFields(sectionFieldMap);
			for (String message : messages)
			{
				messageList.add(message);
			}
		}

		// Validate the changed user defined field values, then collect the errors.
		Map oldValues = valueManager.getChangedValues();
		boolean isValid = true;
		for (Object field : oldValues.keySet())
		{
			isValid = isValid && valueManager.getItem((String) field).validate();
		}
		// Error values may be a String, a List or another object, and each message is prefixed
		// with the item's title, or the raw field name if no item is found. For example, title
		// "Score" with errors ["too low", "required"] gives "Score: too low" and "Score:
		// required".
		Map errors = valueManager.getErrors();
		if (errors != null)
		{
			for (Object obj : errors.entrySet())
			{
				Map.Entry entry = (Map.Entry) obj;
				String field = (String) entry.getKey();
				String title = field;
				FormItem item = valueManager.getItem(field);
				if (item != null)
					title = item.getTitle();
				Object fieldErrors = entry.getValue();
				if (fieldErrors instanceof String)
				{
					messageList.add(title + ": " + (String) fieldErrors);
				}
				else if (fieldErrors instanceof List)
				{
					for (Object fieldError : (List) fieldErrors)
						messageList.add(title + ": " + String.valueOf(fieldError));
				}
				else if (fieldErrors != null)
				{
					messageList.add(title + ": " + String.valueOf(fieldErrors));
				}
			}
		}
		// Displaying and returning happen together, so an empty result also clears the error
		// panel.
		this.setErrorMessages(messageList);
		return messageList;
	}

	/**
	 * Set the error messages list. Error messages shall be displayed in a panel above the section stack.
	 * 
	 * @param messageList
	 *            The list of error messages. Set to an empty list to just redraw.
	 */
	@Override
	public void setErrorMessages(ArrayList<String> messageList)
	{
		// An empty list is how clearErrorMessages empties the panel.
		this.errorMessagePanel.setErrorMessages(messageList);
	}

	/**
	 * Gets the root canvas ID.
	 * 
	 * @return The ID of the root canvas.
	 */
	@Override
	public String getRootCanvasID()
	{
		return this.getRootCanvas().getID();
	}

	/**
	 * Sets the database time for the view.
	 * 
	 * @param databaseTime
	 *            The database time.
	 */
	@Override
	public void setDatabaseTime(Date databaseTime)
	{
		// Database time replaces the client default on the notification date. A midnight value
		// leaves the time item unchanged.
		this.setNotificationDateTime(databaseTime);
	}

	@Override
	public void setHandlers()
	{
		// Each call registers another presenter handler on the management status combo, in
		// addition to the validation handler added in setDetailsValidators.
		AppealManagementStatusChangeHandler changeHandler = new AppealManagementStatusChangeHandler(this.getPresenter());
		this.appealManagementStatusItem.addChangedHandler(changeHandler);
	}

	/**
	 * Returns the selected appeal related event as a DTO, or null if none is selected.
	 * 
	 * @return The selected appeal related event.
	 */
	@Override
	public AppealRelatedEventDTO getSelectedMemberCoverage()
	{
		// Converts the picker's selected record to a DTO, or returns null when nothing is selected
		// or the record is of another type.
		AppealRelatedEventQueueRecord appealRelatedEventQueueRecord = this.getSelectedAppealRelatedEventQueueRecord();
		if (appealRelatedEventQueueRecord != null)
		{
			return appealRelatedEventQueueRecord.convertToAppealRelatedEventDTO();
		}
		return null;
	}

	/**
	 * Returns the selected appeal related event.
	 * 
	 * @return The selected appeal related event.
	 */
	@Override
	public AppealRelatedEventQueueRecord getSelectedAppealRelatedEventQueueRecord()
	{
		// Reads _appealEventSelectItem, which exists only when the view was not created in
		// VIEW_MODE or CREATE_FROM_AN_EVENT. populateToModel calls this only in that branch.
		ListGridRecord selectedRecord = this._appealEventSelectItem.getSelectedRecord();
		if (selectedRecord != null && selectedRecord instanceof AppealRelatedEventQueueRecord)
		{
			return (AppealRelatedEventQueueRecord) this._appealEventSelectItem.getSelectedRecord();
		}
		return null;
	}

	@Override
	public ComboBoxItem getEventManagementStatus()
	{
		return this.appealManagementStatusItem;
	}

	@Override
	public void setAppealManagerNameItemFocus()
	{
		this.appealManagerNameItem.focusInItem();
	}

	@Override
	public void setAppealManagementStatusItemFocus()
	{
		this.appealManagementStatusItem.focusInItem();
	}

	@Override
	public boolean setCustomColumnNamePrompts(String fieldName, Object uiObject)
	{
		// Sets a prompt and returns true for five specific columns: member name gets an empty
		// prompt, facility, provider and others share "requested_by", and the event picker gets
		// "event_seq". Any other column returns false.
		if (AppealView.ControlType.APPEAL_VIEW_MEMBER_NAME.getColumnName().equals(fieldName))
		{
			((FormItem) uiObject).setPrompt("");
			return (true);
		}
		if (AppealView.ControlType.APPEAL_VIEW_FACILITY.getColumnName().equals(fieldName))
		{
			((FormItem) uiObject).setPrompt("requested_by");
			return (true);
		}
		if (AppealView.ControlType.APPEAL_VIEW_PROVIDER.getColumnName().equals(fieldName))
		{
			((FormItem) uiObject).setPrompt("requested_by");
			return (true);
		}
		if (AppealView.ControlType.APPEAL_VIEW_OTHERS.getColumnName().equals(fieldName))
		{
			((FormItem) uiObject).setPrompt("requested_by");
			return (true);
		}
		if (AppealView.ControlType.APPEAL_VIEW_APPEAL_EVENT_SELECT.getColumnName().equals(fieldName))
		{
			((FormItem) uiObject).setPrompt("event_seq");
			return (true);
		}
		return (false);
	}

	@Override
	public void setUserCanEditEvent(boolean userCanEditEvent)
	{
		// Read by createEventsToolbarImageControlList, so it must be set before layout() to affect
		// the edit image.
		this.userCanEditEvent = userCanEditEvent;
	}

	// ----------------------------------------------------------------------------------------
	// Method to clear any error messages appearing.
	// ----------------------------------------------------------------------------------------
	/**
	 * Clears out any error messages which may be visible on the view.
	 */
	@Override
	public void clearErrorMessages()
	{
		// Passes an empty list, which clears the panel.
		this.errorMessagePanel.setErrorMessages(new ArrayList<String>());
	}

	// ----------------------------------------------------------------------------------------
	// View interface methods concerning the Close Window.
	// ----------------------------------------------------------------------------------------
	/**
	 * Returns the Close Event Window.
	 * 
	 * @return The Close Event Window.
	 */
	@Override
	public CloseEventWindow getCloseEventWindow()
	{
		return this.closeEventWindow;
	}

	/**
	 * Makes the Close Window visible.
	 */
	@Override
	public void showCloseEventWindow()
	{
		// The remove-reminders box is re-checked before every show, so each close starts with that
		// option selected.
		this.closeEventWindow.setRemoveRemindersCheckboxToChecked();
		this.closeEventWindow.show();
	}

	/**
	 * Resets the Close Window.
	 */
	@Override
	public void resetCloseEventWindow()
	{
		this.closeEventWindow.setRemoveRemindersCheckboxToChecked();
		// Reset also re-checks the box before hiding the window.
		this.closeEventWindow.hide();
	}

	/**
	 * Sets focus in the Reasons ComboBox.
	 */
	@Override
	public void focusInCloseEventWindowReasonItem()
	{
		this.closeEventWindow.getReasonsItem().focusInItem();
	}

	/**
	 * Sets the close event reason list.
	 * 
	 * @param reasons
	 *            The list of close reasons
	 */
	@Override
	public void setCloseReasonList(ArrayList<CloseReasonLookupDTO> reasons)
	{
		// Called by setProfile with the profile's close reasons.
		this.closeEventWindow.setCloseReasonList(reasons);
	}

	/**
	 * Returns the close reason description.
	 * 
	 * @return The close reason description.
	 */
	@Override
	public String getCloseReasonDesc()
	{
		return this.closeEventWindow.getCloseReasonDesc();
	}

	/**
	 * Returns the close reason code.
	 * 
	 * @return The close reason code.
	 */
	@Override
	public String getCloseReasonCode()
	{
		// Read by populateToModel when the chosen management status indicates closed.
		return this.closeEventWindow.getCloseReasonCode();
	}

	/**
	 * Returns the remove reminder value.
	 * 
	 * @return True if the remove reminders checkbox indication removing them.
	 */
	@Override
	public Boolean getCloseWindowRemoveRemindersValue()
	{
		// Also read by populateToModel on close, to set the model's remove-reminders flag.
		return this.closeEventWindow.getRemoveRemindersCheckboxIsChecked();
	}

	/**
	 * Sets the event handler for the cancel button click event.
	 * 
	 * @param handler
	 *            The event handler.
	 */
	@Override
	public void addCloseWindowCancelButtonClickHandler(ClickHandler handler)
	{
		this.closeEventWindow.setCancelButtonClickHandler(handler);
	}

	/**
	 * Sets the event handler for the continue button click event.
	 * 
	 * @param handler
	 *            The event handler.
	 */
	@Override
	public void addCloseWindowContinueButtonClickHandler(ClickHandler handler)
	{
		// The presenter supplies the continue and cancel handlers; the view only passes them on to
		// the window.
		this.closeEventWindow.setContinueButtonClickHandler(handler);
	}

	/**
	 * Sets the content of the message label.
	 * 
	 * @param contents
	 *            The label contents.
	 */
	@Override
	public void setCloseWindowMessageLabelContents(String contents)
	{
		this.closeEventWindow.setMessageLabelContent(contents);
	}

	/**
	 * Sets the Close Event Window title.
	 * 
	 * @param title
	 *            The title to use.
	 */
	@Override
	public void setCloseEventWindowTitle(String title)
	{
		this.closeEventWindow.setTitle(title);
	}

	/**
	 * Sets the Reasons ComboBox title.
	 * 
	 * @param title
	 *            The title to use.
	 */
	@Override
	public void setCloseEventWindowReasonsItemTitle(String title)
	{
		this.closeEventWindow.getReasonsItem().setTitle(title);
	}

	@Override
	public void setUserCanAddReminders(boolean userCanAddReminders)
	{
		// Like the edit permission, this must be set before layout() to add the reminder image.
		this.userCanAddReminders = userCanAddReminders;
	}

	@Override
	public boolean getUserCanAddReminders()
	{
		return this.userCanAddReminders;
	}

	@Override
	public void setUserCanCreateNotes(boolean userCanCreateNotes)
	{
		// Read through getUserCanCreateNotes while the toolbar is built, so it too must be set
		// before layout().
		this.userCanCreateNotes = userCanCreateNotes;
	}

	@Override
	public Boolean getUserCanCreateNotes()
	{
		return this.userCanCreateNotes;
	}

	/**
	 * Creates the User Defined Fields tab.
	 */
	private Tab buildUserDefineFieldsTab()
	{
		// The first time the tab is selected without loaded data, a request is sent with the
		// APPEAL type, the member id and the appeal sequence (null when the presenter has no
		// model). If data is already loaded but the tab is not built, it is built from the
		// presenter's model.
		Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));

		this.udfLayout.setID(this.getAutomationID("appealUDFLayout"));
		this.udfLayout.setWidth100();
		this.udfLayout.setHeight(100);
		this.udfLayout.setOverflow(Overflow.VISIBLE);
		this.udfLayout.setMargin(10);

		udfTab.addTabSelectedHandler(new TabSelectedHandler()
		{
			public void onTabSelected(TabSelectedEvent event)
			{
				if (udfDataLoaded == false)
				{
					String memberId = AppealViewImpl.this.getPresenter().getMemberId();

					Integer appealSeq = null;
					if (AppealViewImpl.this.getPresenter().getModel() != null)
					{
						appealSeq = AppealViewImpl.this.getPresenter().getModel().getAppealSeq();
					}
					LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
					request.setUdfType(UDFType.APPEAL);
					request.setMemberId(memberId);
					request.setSequenceNumber(appealSeq);

					// The request goes through the use-case service with a retriable callback. On
					// error nothing changes, so udfDataLoaded stays false and the next selection
					// sends the request again.
					BusinessServiceFactory.getUseCaseService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>()
					{
						@Override
						public void onSuccess(LoadUserDefinedFieldsResponse response)
						{
							Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
							// The loaded map is stored in the presenter's model before the tab is
							// built, because getUserDefinedFields later reads its keys from there.
							AppealViewImpl.this.getPresenter().getModel().setUserDefinedFields(udfMap);
							AppealViewImpl.this.initializeUdfTab(udfMap);
						}

						@Override
						public void onError()
						{
						}
					}));
				}
				else
				{
					if (udfTabInitialized == false)
					{
						Map<FieldDTO<?>, FieldValue> udfMap = AppealViewImpl.this.getPresenter().getModel().getUserDefinedFields();

						initializeUdfTab(udfMap);

					}
				}
			}
		});

		// The tab's pane is the shared udfLayout, filled later by initializeUdfTab.
		udfTab.setPane(this.udfLayout);
		udfTab.setID(this.getAutomationID("appealudfTab"));
		return udfTab;

	}

	@Override
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields()
	{
		// Uses the keys of the presenter model's map as the field list, reads their current values
		// from the ValuesManager through the mapper, and wraps each one in a new FieldValue. A
		// null model map gives an empty map, not null.
		MapBasedDTO mapBased = new MapBasedDTO();
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();

		Map<FieldDTO<?>, FieldValue> udfMap = this.getPresenter().getModel().getUserDefinedFields();
		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<FieldDTO<?>, FieldValue>();
		if (udfMap != null)
		{
			for (FieldDTO<?> field : udfMap.keySet())
			{
				fields.add(field);
			}
			ValuesManagerToDtoMapper.populateFromValuesManager(fields, this.valueManager, this.idHelper, mapBased);
			for (FieldDTO<?> field : fields)
			{
				FieldValue value = new FieldValue();
				value.setValue(mapBased.getFieldValue(field.getName()));
				udfs.put(field, value);
			}
		}
		return udfs;
	}

	@Override
	public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values)
	{
		// drive which of the fields are set in the form.
		ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, this.idHelper, this.valueManager);
		// The snapshot taken here is what validate compares against when it asks for changed
		// values.
		this.valueManager.rememberValues();
		udfDataLoaded = true;
		// Reapplies the current read-only state, so newly created forms get the same enabled or
		// disabled state as the rest of the view.
		this.setViewMode(this.isReadOnly());
	}

	private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap)
	{
		// A non-empty map builds a form layout through GwtFormBuilder, bound to the ValuesManager.
		// Fields with a null FieldValue stay in the form but get no value.
		if (udfMap != null && !udfMap.isEmpty())
		{
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
			MapBasedDTO values = new MapBasedDTO();
			for (FieldDTO<?> field : udfMap.keySet())
			{
				fields.add(field);
				if (udfMap.get(field) != null)
				{
					Serializable value = udfMap.get(field).getValue();
					values.setFieldValue(field.getName(), value);
				}
			}

			UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details", fields, 3);

			GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, this.valueManager);
			Layout detailsLayout = layoutBuilder.build();
			detailsLayout.setWidth100();
			detailsLayout.setAutoHeight();
			this.udfLayout.addMember(detailsLayout);
			udfTabInitialized = true;
			// This call also sets udfDataLoaded, so both flags are true after a successful build.
			this.setUserDefinedFields(fields, values);
		}
		else
		{
			// There are no user defined fields so just add a simple label.
			Label noUdfLabel = new Label(TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Appeals"));
			// An empty or null map shows a centered label and sets both flags, so later selections
			// of the tab do nothing.
			noUdfLabel.setAlign(Alignment.CENTER);
			this.udfLayout.addMember(noUdfLabel);
			this.udfLayout.setBackgroundColor("white");
			udfTabInitialized = true;
			udfDataLoaded = true;

		}
	}

	@Override
	public String getRequestedBy()
	{
		// The requested-by code straight from the combo.
		return this.requestedByItem.getValueAsString();
	}

	@Override
	public String getRequestedById()
	{
		// The id is resolved from the current type through getRequestedByIdGivenType. Unlike
		// populateToModel, Z1 here yields the member id.
		return this.getRequestedByIdGivenType(this.getRequestedBy());
	}

	@Override
	public String getRequestedByName()
	{
		// The name is resolved through the same type switch that populateToModel uses.
		return this.getRequestedByNameGivenType(this.getRequestedBy());
	}

}

/*
 * Builds and runs the Smart GWT widget tree for one member note: a tab set holding the note-entry
 * tab, an additional-details tab of user-defined fields and, when the parent presenter allows it,
 * an assessments tab. The presenter calls layout() once to wire the attachments extension, the
 * forms and the rich text editor. It then reads and writes values through the getters and setters
 * and switches between view and edit state through setDisableForms. The two secondary tabs query
 * the use-case service on first selection and record that in flags. Every handler registration
 * goes into one shared list, which the base panel's destroy() removes before the widgets are torn
 * down.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.OptionsDataSource;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.UIStateHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.GwtListGridBuilder;
import com.cyvaro.common.client.mvp.layout.ListGridPresenter;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.mvp.widget.ComboBoxItemBuilder;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.mvp.widget.RelativeDateItemBuilder;
import com.cyvaro.common.client.mvp.widget.RichTextEditorWithHyperlinkCanvas;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.AssessmentContentTypeSettingsUtil;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.FormUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.LoadNoteAssessmentsRequest;
import com.cyvaro.common.shared.service.action.LoadNoteAssessmentsResponse;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsRequest;
import com.cyvaro.common.shared.service.action.LoadUserDefinedFieldsResponse;
import com.cyvaro.extension.client.FileAttachmentsExtension;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.mvp.callbacks.HasAttachments;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerExtension;
import com.cyvaro.extension.client.mvp.widget.FileUploadAndAttachmentsPanel;
import com.cyvaro.extension.client.sgwtext.FileUploadingForm;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedEvent;
import com.cyvaro.memberchart.client.extension.ExtensionException;
import com.cyvaro.memberchart.client.extension.ExtensionFactory;
import com.cyvaro.memberchart.client.handler.NoteCaseItemChangedHandler;
import com.cyvaro.memberchart.client.handler.NoteListGridViewAttachmentClickHandler;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.SortBy;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayoutBuilder;
import com.mckesson.mhs.cmp.dto.shared.lookups.EncounterMethodLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EncounterTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteContactTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteTemplateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.Note;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfile;
import com.mckesson.mhs.cmp.dto.shared.notes.NoteProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.types.UDFType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.Autofit;
import com.smartgwt.client.types.Cursor;
import com.smartgwt.client.types.DateDisplayFormat;
import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.Overflow;
import com.smartgwt.client.types.Side;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.WidgetCanvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.HStack;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the class NoteTabViewImpl.
 *   The view class that houses all of the smartgwt components and layouts necessary for creating a member note tab.
 */
public class NoteTabViewImpl extends AbstractView<NoteTabPresenter> implements NoteTabView, HasAttachments
{
    /**
     * Collects every handler registration this view makes: tab selection, changed handlers on the
     * combo and select items, and upload completion. basePanel.destroy() removes them all in one
     * pass, so any new addXxxHandler call in this class should add its registration here as well,
     * or it outlives the widgets.
     */
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<>();

    private static final String CREATE_TITLE = "Create";
    private static final String EDIT_TITLE   = "Edit";
    private static final String VIEW_TITLE   = "View";
    /**
     * Shared by all instances and incremented in the constructor before being passed to
     * AbstractView. It keeps growing for the life of the client and is never reset, so each view
     * gets a distinct index.
     */
    private static int instanceIndex = 0;

    private final static String CREATE_MODE = "create";
    private final static String VIEW_MODE = "view";
    private final static String EDIT_MODE = "edit";

	/**
	 * Holds one of the three mode strings below. It starts in create mode and only setDisableForms
	 * moves it to view or edit. isReadOnly tests for view mode, and createNotesTab tests it when
	 * deciding whether to build the audit log grid. That grid therefore appears only if
	 * setDisableForms ran before layout().
	 */
	private String noteEnabled = CREATE_MODE;

	private final HLayout pageTitle = new HLayout();
	
	/**
	 * private final decleration of basePanel
	 * 
	 * overriding the original destroy() method so we can perform some cleanup - specifically unhook
	 * handlers - prior to killing off the actual smartgwt objects.
	*/ 
    private final VLayout basePanel = new VLayout()
    {
        // Removes the handlers while the Smart GWT objects still exist, and only then lets the
        // superclass destroy them. Moving super.destroy() first would leave the loop unregistering
        // handlers on already destroyed widgets.
        @Override
        public void destroy()
        {
            if(handlerRegistrationList != null)
            {             
                for(HandlerRegistration reg : handlerRegistrationList)
                {
                    reg.removeHandler();
                    reg = null;
                }
                // Emptying the list means a second destroy() call finds nothing to remove, rather
                // than unregistering the same registrations twice.
                handlerRegistrationList.clear();
            }
            super.destroy();
        }
    };
    private TabSetExtendedTabClose rootTabSet;
    private final Tab noteTab = new Tab(CREATE_TITLE);
    private final VLayout udfLayout = new VLayout();
    private final VLayout assessmentLayout = new VLayout();
    /**
     * Set once the user-defined-field form, or the "no fields" label, has been added to udfLayout.
     * It stops the detail tab from adding a second form on a later selection.
     */
    private boolean udfTabInitialized = false;
    /**
     * Set once user-defined-field data is on hand, either by setUserDefinedFields or by the empty
     * case in initializeUdfTab. While false, selecting the detail tab asks the service for the
     * data.
     */
    private boolean udfDataLoaded = false;
    /**
     * Set only after a successful assessments fetch has added the grid, so a failed fetch leaves
     * it false and the next tab selection tries again.
     */
    private boolean assessmentTabInitialized = false;
    /**
     * Binds the forms that GwtFormBuilder generates for user-defined fields. It has no member
     * forms until initializeUdfTab runs. setDisableForms, setUserDefinedFields,
     * getUserDefinedFields and validate all walk its members.
     */
    private ValuesManager valueManager = new ValuesManager();
	ListGrid auditListGrid;
	ListGrid assessmentsListGrid;

	private ErrorMessagesPanel errMsgPanel;
	/**
	 * The fixed note-tab forms, each appended in createNotesTab. validate() hands this list to
	 * ValidationHelper, so a form left out of it is never checked.
	 */
	private final ArrayList<DynamicForm> formList = new ArrayList<DynamicForm>();


    private final DynamicForm noteDateForm        = new DynamicForm();
    private final TimeItem noteEncounterTimeItem;
    private final RelativeDateItem noteEncounterDateItem;

    private final DynamicForm noteContactForm        = new DynamicForm();
    private final ComboBoxItem noteContactNoteTypeItem;
    private final CheckboxItem noteContactConfidentialItem;
    private final TextItem contactPersonNameItem;
    private final ProviderSelectItem contactPersonProviderItem;
    private final TextItem contactPersonPhoneItem;
    /**
     * Records whether the provider picker is the visible contact field instead of the free-text
     * name. showProviderField keeps it in step with the items' visibility.
     */
    private Boolean isContactTypeProvider = false;
    
    private final DynamicForm noteInfoForm        = new DynamicForm();
    private final ComboBoxItem noteTypeItem;
    private final ComboBoxItem noteReasonItem;
    private final ComboBoxItem noteTemplateItem;
    
    private final DynamicForm noteEventInfoForm        = new DynamicForm();
    private final SelectItem noteEventItem;
    private final DynamicForm noteAppealInfoForm        = new DynamicForm();
    private final SelectItem noteAppealItem;
    private final DynamicForm noteCaseInfoForm        = new DynamicForm();
    private final SelectItem noteCaseItem;
    private FileAttachmentsExtension _fileUploadAndAttachmentsPanel;
    private FileUploadingForm formFileUpload;


    private Boolean isContactTypePCP = false;
    private Boolean isContactTypeMember = false;
    private String pcpId = null;
    private final RichTextEditorWithHyperlinkCanvas richTextEditorWithHyperlinkCanvas;

	private final HLayout notesRoot = new HLayout();
	private final VLayout notesMain = new VLayout();
	private final HLayout noteHeader = new HLayout();
	private final HStack noteHeaderLeft = new HStack();
	private final HStack noteHeaderRight = new HStack();	
	
	private final VLayout noteInfoPanel = new VLayout();
	private final VLayout noteTextPanel = new VLayout();
	VLayout contactPanel = new VLayout();
	Label contactLabelItem = new Label("Contact");
	
	
	/**
	 * Its image source doubles as state. setDisableForms offers the edit button only while the
	 * source is still the unlocked image, and other code can reach the image through getLockImage.
	 */
	private final Img lockImage = new Img("lock_unlocked.png", 34, 30);
	private final Img saveImage = new Img("amenu_save.png", BUTTON_SAVE_W, BUTTON_HEIGHT);
	private final Img editImage = new Img("amenu_edit.png", BUTTON_EDIT_W, BUTTON_HEIGHT);
	private final Img reviewImage = new Img("amenu_review.png", MEMBER_BUTTON_REVIEW_W, MEMBER_BUTTON_HEIGHT);
	private final Img caseImage = new Img("amenu_case.png", MEMBER_BUTTON_CASE_W, MEMBER_BUTTON_HEIGHT);
	private final Img requestImage = new Img("amenu_request.png", MEMBER_BUTTON_REQUEST_W, MEMBER_BUTTON_HEIGHT);

	private final HLayout noteBody = new HLayout();
	
	/**
	 * Static and shared by every instance, unlike suffix, which holds the value this instance last
	 * took from it.
	 */
	private static int viewCount;
	
	private String suffix;

	private String standardNoteAcceptDays;

	private String standardNoteAcceptTime;

	private String _memberId;

	private UserProfileDTO _userProfile;

	private NoteDTO _noteModel;

	private NoteProfileDTO _profile;

    private AssessmentContentType assessmentContentType;

	/**
	 * Builds every final form item up front, because the fields are final and the constructor is
	 * their only chance to be set. Their automation IDs come from getAutomationID, which depends
	 * on the index passed to super here. The combo-box options are not read now: each data source
	 * asks the presenter's profile only when it fetches.
	 */
	public NoteTabViewImpl()
	{
	    super(++instanceIndex);

	    richTextEditorWithHyperlinkCanvas = new RichTextEditorWithHyperlinkCanvas(getAutomationID(CONTROL.NOTE_TEXT), "Note");

	    contactPersonNameItem = new TextItem(getAutomationID(CONTROL.NOTE_CONTACT_PERSON), "Person");
	    contactPersonProviderItem = new ProviderSelectItem(getAutomationID(CONTROL.NOTE_CONTACT_PERSON_PHYSCIAN), "Provider");
        contactPersonPhoneItem = new TextItem(getAutomationID(CONTROL.NOTE_CONTACT_PHONE), "Phone");

        noteContactNoteTypeItem = buildTypeSelector();

		noteEncounterTimeItem = new TimeItem(getAutomationID(CONTROL.NOTE_ENCOUNTER_TIME),
											UIFormatter.formatRequiredLabel("Time"));
        noteEncounterDateItem = new RelativeDateItemBuilder()
                                     .setId(getAutomationID(CONTROL.NOTE_ENCOUNTER_DATE))
                                     .setTitle(UIFormatter.formatRequiredLabel("Encounter Date"))
                                     .build();
        noteContactConfidentialItem = new CheckboxItem(getAutomationID(CONTROL.NOTE_CONTACT_CONFIDENTIAL), "Confidential");
        noteTypeItem = buildNoteTypeSelector();
        noteReasonItem = buildReasonSelector();
        noteTemplateItem = buildTemplateSelector();
        noteEventItem = new SelectItem(getAutomationID(CONTROL.NOTE_EVENT), "Event");
        noteAppealItem = new SelectItem(getAutomationID(CONTROL.NOTE_APPEAL), "Appeal");
        noteCaseItem = new SelectItem(getAutomationID(CONTROL.NOTE_CASE), "Case");
        
        createErrorMessagePanel();

        // Expects the client cache to hold the configuration object under "configSettings" before
        // any note view is created. The assessment content type is then fixed for the life of this
        // view and sent with every assessments request.
        ConfigSettingsDTO configDto = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        this.assessmentContentType = AssessmentContentTypeSettingsUtil.getAssessmentContentType(configDto);
	}

	/**
	 * Chains to the no-argument constructor first, so all items are built before the note and its
	 * profile are stored.
	 */
	public NoteTabViewImpl(NoteDTO note, NoteProfileDTO noteProfileDTO) {
		this();
		this._noteModel = note;
		this._profile = noteProfileDTO;
    }

  /**
   * Asks ExtensionFactory for the attachments panel and, if one comes back, initializes it for the
   * current member. The MemberDTO carries only _memberId, so setMemberId has to be called before
   * layout() for attachments to belong to the right member. An ExtensionException is logged at
   * debug level and swallowed, leaving _fileUploadAndAttachmentsPanel at its previous value.
   */
  private void doDeferredBinding() {
		try 
		{
			VLayout attachmentsExtension = ExtensionFactory.createAdditiveExtensionForFileAttachment(FileAttachmentsExtension.class.getName(),
					FileAttachmentsExtension.class.getName(), FileUploadAndAttachmentsPanel.class.getName());
			
			if (attachmentsExtension != null)
			{
			   _fileUploadAndAttachmentsPanel = (FileAttachmentsExtension)attachmentsExtension;

				MemberDTO member = new MemberDTO();
				member.setMemberId(_memberId);

				// A profile in the cache replaces whatever setUserProfile stored. Without one, the
				// field keeps its earlier value, which may be null.
				Object userProfileFromCache = CacheManager.getInstance().get("userProfile");
				if(userProfileFromCache != null) {
					_userProfile = (UserProfileDTO) userProfileFromCache;
				}

				RecordClickHandlerBase attachmentsRecordClickHandlerExtension = 
					ExtensionFactory.createRecordClickHandlerExtensionForFileViewing(
							RecordClickHandlerExtension.class.getName(), RecordClickHandlerExtension.class.getName(), 
								NoteListGridViewAttachmentClickHandler.class.getName());

				// A null click handler is only logged. It is still passed to initialize below, so
				// the panel receives whatever the factory returned.
				if (attachmentsRecordClickHandlerExtension != null)
				{
					GwtLogger.debug("attachmentsRecordClickHandlerExtension returned : " + attachmentsRecordClickHandlerExtension.getClass().getName());
				}
				else
				{
					GwtLogger.debug("attachmentsRecordClickHandlerExtension is NULL, bad click handler for fileUploadAndAttachmentsPanel");
				}

				_fileUploadAndAttachmentsPanel.initialize(
						getAutomationID(CONTROL.NOTE_ATTACHMENTS),
						"Attachments", 
						member, 
						this, 
						false, 
						attachmentsRecordClickHandlerExtension,
						_userProfile);
			}
		}
		catch (ExtensionException e)
		{
			GwtLogger.debug("Could not create FileAttachmentsExtension", e);
		}
	}

	private void createErrorMessagePanel()
    {
        errMsgPanel = new ErrorMessagesPanel(getAutomationID(CONTROL.ERROR_MESSAGE_PANEL), getAutomationID(CONTROL.ERROR));
    }

    /**
     * Resolves a control to its name and reuses the inherited string-based ID builder, so items
     * and layouts share one naming scheme.
     */
    private String getAutomationID(CONTROL control)
    {
        return getAutomationID(control.getName());
    }

    @Override
	public Widget asWidget()
	{		 
        return basePanel;
	}
    
    @Override
    public Canvas getRootCanvas()
    {
        return basePanel;
    }
    
    /**
     * Since there can be multiple instances of this tab on a page, we need to append a suffix
     * to IDs that increments each time a view is created.  This function should be called once for each 
     * view instance.
     */
    private void nextSuffix()
    {
        // layout() calls this once and createNotesTab calls it again, so one view moves the
        // counter by two. In the first view, layout() sets suffix to "_1" and the tab set gets ID
        // "NoteTabSet_1". createNotesTab then moves suffix to "_2" for any later createId call.
        viewCount++;
        suffix = "_" + viewCount;
    }
    
    /**
     * Simple ID creation using the current suffix.  nextSuffix() must be called first
     */
    private String createId(String id)
    {
        return id + suffix;
    }
    
    public AssessmentContentType getAssessmentContentType() {
      return assessmentContentType;
    }

	/**
	 * Order matters here. doDeferredBinding must come first because createNotesTab adds the
	 * attachments panel it creates. nextSuffix must come before createId names the tab set. The
	 * field map is filled after all items exist so that terminology can be applied to them.
	 */
	@Override
	public void layout()
	{
		doDeferredBinding();
		nextSuffix();
		
		saveImage.setID("NoteSaveButton");
		pageTitle.setWidth100();
		pageTitle.setBackgroundColor("#C3D9FF");
		pageTitle.setMargin(10);
		pageTitle.setLayoutMargin(5);
		pageTitle.setAlign(Alignment.RIGHT);
		pageTitle.setHeight(50);
		
		Canvas toolbarSpacer = new Canvas();
    	toolbarSpacer.setWidth(40);
    	
		final HLayout toolbarHLayout = new HLayout();
		toolbarHLayout.setMembersMargin(3);
		toolbarHLayout.addMember(saveImage);
		toolbarHLayout.addMember(editImage);
		toolbarHLayout.addMember(caseImage);
		toolbarHLayout.addMember(reviewImage);
		toolbarHLayout.addMember(requestImage);
		toolbarHLayout.addMember(toolbarSpacer);

		// Only the save button starts visible. setDisableForms later swaps save and edit, and the
		// case, review and request images stay hidden unless other code shows them.
		editImage.hide();
		caseImage.hide();
		reviewImage.hide();
		requestImage.hide();
		
		saveImage.setCursor(Cursor.POINTER);
		editImage.setCursor(Cursor.POINTER);
		caseImage.setCursor(Cursor.POINTER);
		reviewImage.setCursor(Cursor.POINTER);
		requestImage.setCursor(Cursor.POINTER);

		basePanel.setHeight100();
		basePanel.setWidth100();

        rootTabSet = new TabSetExtendedTabClose();
        rootTabSet.setID(createId("NoteTabSet"));
        rootTabSet.setTabBarPosition(Side.TOP);
        rootTabSet.setHeight100();
        rootTabSet.setWidth100();
        rootTabSet.setTabBarThickness(30);
        rootTabSet.setStyleName("tabs");
        // Putting the toolbar into the tab bar controls places the buttons on the same row as the
        // tab headers instead of in a separate strip.
        rootTabSet.setTabBarControls(toolbarHLayout);

        rootTabSet.setContents("<div><img src=\"images/work-area-toolbar-background.png\" height=\"32\" width=\"100%\"></div>");
        rootTabSet.addTab(createNotesTab());
        rootTabSet.addTab(createNotesDetailTab());
        // The assessments tab exists only when the parent view's presenter reports the permission,
        // so code that looks up this tab must handle its absence.
        if(getPresenter().getParentView().getPresenter().isAssessmentTabPermissionsEnabled()) {
        	rootTabSet.addTab(createNotesAssessmentTab());
        }
        basePanel.addMember(errMsgPanel);
        basePanel.addMember(rootTabSet);
        
        initializeUiFieldMap();
    	applyTerminologyToAllFields();
	}
	/**
	 * Builds the contact-type combo box. Its options come from the presenter profile's contact
	 * types each time the data source fetches, and the active code goes into each option. Special
	 * values are added only when both the profile and the note model are already set, using the
	 * profile's types and the note's current contact-type id.
	 */
	private ComboBoxItem buildTypeSelector()
    {
	    
        LinkedHashMap<String, String> specialValues = null;
        if(_profile != null && _noteModel != null){
            specialValues = FormUtil.buildSpecialValuesSection(_profile.getType(), _noteModel.getNoteContactTypeId());
        }
        return new ComboBoxItemBuilder()
            .setId(getAutomationID(CONTROL.NOTE_CONTACT_TYPE))
            .setTitle("Type")
            .allowEmptySelect()
            .setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<>();
                    for (NoteContactTypeLookupDTO lookup : getPresenter().getProfile().getType())
                    {
                        options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                    }
                    return options;
                }
            })
        .build();
    }

    /**
     * Same pattern as the contact-type selector, but fed by the profile's note types and keyed on
     * the note's encounter type id. Its label carries the required marker.
     */
    private ComboBoxItem buildNoteTypeSelector()
    {
	    
	    LinkedHashMap<String, String> specialValues = null;
	    if(_profile != null && _noteModel != null){
	        specialValues = FormUtil.buildSpecialValuesSection(_profile.getNoteType(), _noteModel.getEncounterTypeId());
	    }
        return new ComboBoxItemBuilder()
            .setId(getAutomationID(CONTROL.NOTE_TYPE))
            .setTitle(UIFormatter.formatRequiredLabel("Note Type"))
            .allowEmptySelect()
            .setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<>();
                    for (EncounterTypeLookupDTO lookup : getPresenter().getProfile().getNoteType())
                    {
                        options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                    }
                    return options;
                }
            })
        .build();
    }

    /**
     * Same pattern again, using the profile's reasons and the note's encounter method id.
     * createNotesTab adds the required marker to its title only if configuration marks the reason
     * as required.
     */
    private ComboBoxItem buildReasonSelector()
    {
	    
	    LinkedHashMap<String, String> specialValues = null;
        if(_profile != null && _noteModel != null){
            specialValues = FormUtil.buildSpecialValuesSection(_profile.getReason(), _noteModel.getEncounterMethodId());
        }
        
        
        return new ComboBoxItemBuilder()
            .setId(getAutomationID(CONTROL.NOTE_REASON))
            .setTitle("Reason")
            .allowEmptySelect()
            .setSpecialValues(specialValues)
            .setDataSource(new OptionsDataSource()
            {
                @Override
                protected ArrayList<ListGridRecord> getOptions()
                {
                    ArrayList<ListGridRecord> options = new ArrayList<>();
                    for (EncounterMethodLookupDTO lookup : getPresenter().getProfile().getReason())
                    {
                        options.add(buildOption(lookup.getId(), lookup.getDescription(), lookup.getActiveCode()));
                    }
                    return options;
                }
            })
        .build();
    }
    /**
     * The assessments tab holds an empty layout until its first successful selection. An unsaved
     * note, meaning one with no note sequence, gets a prompt instead of a fetch.
     */
    private Tab createNotesAssessmentTab() {
    	final Tab assessmentTab = new Tab(TerminologyHelper.adjustForTerminology("Assessments"));
    	
    	assessmentLayout.setID(getAutomationID("NoteAssessmentLayout"));
    	assessmentLayout.setWidth100();
    	assessmentLayout.setHeight(100);
    	assessmentLayout.setOverflow(Overflow.VISIBLE);
    	assessmentLayout.setMargin(10);

    	handlerRegistrationList.add(assessmentTab.addTabSelectedHandler(new TabSelectedHandler()
        {
			@Override
			public void onTabSelected(TabSelectedEvent event) {
				// The flag is checked as well as the sequence, so once the grid exists, later
				// selections are quiet even if the model's sequence is cleared. A saved note whose
				// grid is not built yet falls through to loadNoteAssessments.
				if(getPresenter().getModel().getNoteSeq() == null && !assessmentTabInitialized) {
					SC.say("Please save the note before assigning assessments");
				} else {
					if(!assessmentTabInitialized) {
						loadNoteAssessments(event);
	                }
					
				}
			}
    	}));
    	
    	assessmentTab.setPane(assessmentLayout);
    	assessmentTab.setID(getAutomationID("assessmentTab"));
        return assessmentTab;
    }
	/**
	 * Sends one request for the member, note sequence and configured content type through a
	 * retriable use-case callback. On success it builds a grid whose presenter serves rows from
	 * the response already in hand instead of calling the server again. Edits go back through the
	 * note presenter's updateNoteAssessment, and clicking a row fires an assessment-selected event
	 * on the event bus.
	 */
	private void loadNoteAssessments(TabSelectedEvent event) {
		
		final String memberId = getPresenter().getMemberId();
		final Integer noteSeq = getPresenter().getModel().getNoteSeq();
		final LoadNoteAssessmentsRequest request = new LoadNoteAssessmentsRequest();
        request.setMemberId(memberId);
        request.setNoteSeq(noteSeq);
        request.setAssessmentContentType(getAssessmentContentType());
        BusinessServiceFactory.getUseCaseService().execute(request, Callbacks.createRetriableCallback(
        		BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<LoadNoteAssessmentsResponse>() {

					@Override
					public void onSuccess(final LoadNoteAssessmentsResponse response) {
						final List<FieldDTO<?>> fields = response.getFields();
						
						final UiLayout layout = response.getLayout();
						
						GwtListGridBuilder builder = new GwtListGridBuilder(fields, layout, new ListGridPresenter() {
							@Override
							public void deleteRecord(MapBasedDTO toDelete,
									Callbacks.ResponseCallback<MapBasedDTO> callback) {
								// Reports the same record back as deleted without any service
								// call.
								callback.onSuccess(toDelete);
								
							}

							@Override
							public void updateRecord(MapBasedDTO toUpdate,
									Callbacks.ResponseCallback<MapBasedDTO> callback) {
								getPresenter().updateNoteAssessment(noteSeq, memberId, toUpdate, callback);
								
							}

							@Override
							public void loadRecords(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers,  Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> responseCallback){
								
								// Adds a "DateFormat" value to each row, parsed from the "Date"
								// string in month-day-year hour:minute AM/PM form. A date-typed
								// column can then sit beside the raw text. Every fetch repeats
								// this on the same response objects.
								for (MapBasedDTO dto : response.getAssessments()) {
									String dateString = dto.getFieldValueAsString("Date");
									dto.setFieldValue("DateFormat", CalendarUtil.getDateWithTimeFromMMddyyyyhhmmaDateString(dateString));
								}
								responseCallback.onSuccess(new ArrayList<MapBasedDTO>(response.getAssessments()));
							}

							@Override
							public void showRecord(MapBasedDTO toLoad) {
								
								// Rows with no content type are treated as the default type. Rows
								// of the AP type whose status is "Pending" (compared
								// case-insensitively) do not open. The others fire the event in
								// view mode. AssessmentContentType.valueOf needs an exact constant
								// name and throws IllegalArgumentException for any other text.
								String contentType = toLoad.getFieldValueAsString("AssessmentContentType");
								if(contentType == null || contentType.trim().isEmpty())
								{
									contentType = AssessmentContentType.IC3.toString();
								}
								boolean doOpen = true;
								if (AssessmentContentType.AP.toString().equalsIgnoreCase(contentType) &&
									toLoad.getFieldValueAsString("Status").equalsIgnoreCase("Pending"))
								{
									doOpen = false;
								}
								if (doOpen)
								{
									AssessmentRecordSelectedEvent.fire(getPresenter().getEventBus(), memberId, toLoad.getFieldValueAsInteger("ID"), toLoad.getFieldValueAsString("Name"),
											 AssessmentContentType.valueOf(contentType),
											CalendarUtil.getDateFromMMddyyyyhhmmaDateString(toLoad.getFieldValueAsString("Date")), toLoad.getFieldValueAsString("AssessmentType"), AssessmentMode.VIEW_MODE);
								}
							}

							@Override
							public void addRecord(MapBasedDTO toAdd,
									Callbacks.ResponseCallback<MapBasedDTO> callback) {
							}


							@Override
							public void performAction(String actionName,
									MapBasedDTO buildRecordKeys) {
								
								
							}

							@Override
							public boolean canPerformAction(String actionName,
									MapBasedDTO buildRecordKeys) {
								return true;
							}
						});
						// The built grid edits on a single click, one cell at a time, and
						// auto-fetches. Auto-fetch invokes loadRecords above as soon as the grid
						// is drawn, and the vertical autofit lets the rows set its height.
						assessmentsListGrid = builder.build();
						assessmentsListGrid.setDateFormatter(DateDisplayFormat.TOUSSHORTDATETIME);
						assessmentsListGrid.setEditEvent(ListGridEditEvent.CLICK);
						assessmentsListGrid.setEditByCell(true);
						assessmentsListGrid.setAutoFetchData(true);
						assessmentsListGrid.setAutoFitData(Autofit.VERTICAL);
						assessmentLayout.addMember(assessmentsListGrid);
						assessmentTabInitialized = true;
						
					}

					// A failed request shows nothing and leaves assessmentTabInitialized false, so
					// the next selection of the tab repeats the request.
					@Override
					public void onError() {
						
					}
        }));
    }

   /**
    * Builds the user-defined-fields tab around udfLayout. Its contents are produced the first time
    * the tab is selected, not here.
    */
   private Tab createNotesDetailTab()
    {
        final Tab udfTab = new Tab(TerminologyHelper.adjustForTerminology("Additional Details"));
        
        udfLayout.setID(getAutomationID("NoteUDFLayout"));
        udfLayout.setWidth100();
        udfLayout.setHeight(100);
        udfLayout.setOverflow(Overflow.VISIBLE);
        udfLayout.setMargin(10);

        handlerRegistrationList.add(udfTab.addTabSelectedHandler(new TabSelectedHandler()
        {
            @Override
            public void onTabSelected(TabSelectedEvent event)
            {
                // Without data, it fetches, stores the map on the presenter's model and builds the
                // tab. initializeUdfTab then sets both flags, so later selections do nothing. The
                // else branch covers data that arrived through setUserDefinedFields before the tab
                // was ever shown: the form is built from the model's map with no new request.
                if(!udfDataLoaded) {
                    final String memberId = getPresenter().getMemberId();
                    final Integer noteSeq = getPresenter().getNoteId();
                    
                    LoadUserDefinedFieldsRequest request = new LoadUserDefinedFieldsRequest();
                    request.setUdfType(UDFType.NOTE);
                    request.setMemberId(memberId);
                    request.setSequenceNumber(noteSeq);
                    
                    BusinessServiceFactory.getUseCaseService().execute(request, Callbacks.createRetriableCallback(BusinessServiceType.USECASE, 
                   		 request, new Callbacks.ResponseCallback<LoadUserDefinedFieldsResponse>()
                   		 {
                   			 @Override
                   			 public void onSuccess(LoadUserDefinedFieldsResponse response) {
                   				 Map<FieldDTO<?>, FieldValue> udfMap = response.getUdfMap();
                                   getPresenter().getModel().setUserDefinedFields(udfMap);
                                   initializeUdfTab(udfMap);
                                   
                   			 }

                   			 @Override
                   			 public void onError() {
                   			 }
                   		 }));
                }
                else if(!udfTabInitialized){
                    
                    Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
                    initializeUdfTab(udfMap);
                    
                }
            }
        }));
        udfTab.setPane(udfLayout);
        udfTab.setID(getAutomationID("NoteudfTab"));

        return udfTab;
    }

    /**
     * Assembles the note-entry tab: a header row with date, time, template and lock image, a left
     * column of contact and note detail forms plus attachments, and a right column with the rich
     * text editor and optionally the audit log. Each fixed form is also added to formList for
     * validation. It assumes doDeferredBinding has already produced the attachments panel.
     */
    private Tab createNotesTab()
	{

		nextSuffix();
		
		final int margin = 5;
		final Integer leftRightPad = 10;
		
        final VLayout notesMainLeft = new VLayout();
        final VLayout notesMainRight = new VLayout();
        final VLayout notesMainCenter = new VLayout();

        // These three fixed-width layouts serve only as spacing: one at each outer edge and one
        // between the detail column and the text column.
        notesMainLeft.setWidth(leftRightPad);
        notesMainRight.setWidth(leftRightPad);
        notesMainCenter.setWidth(leftRightPad);
		
		noteHeader.setHeight(30);
		noteHeader.setWidth100();

        UIFormatter.configureTimeItem(noteEncounterTimeItem);
        noteEncounterTimeItem.setShowHintInField(true);
        // The default time is captured once, when this tab is built, not when the note is saved.
        noteEncounterTimeItem.setDefaultValue(new Date());
		
		UIStateHelper.setDateItemEmptyState(noteEncounterDateItem, new Boolean(true));
		
		noteDateForm.setColWidths("*", "*", "*");
		noteDateForm.setNumCols(3);
		noteDateForm.setTitleOrientation(TitleOrientation.TOP);
		noteDateForm.setMargin(margin);
		noteDateForm.setTitleSuffix(null);

		noteTemplateItem.setWidth(200);
		
	    noteDateForm.setFields(new FormItem[] {
	            noteEncounterDateItem,
                noteEncounterTimeItem,
                noteTemplateItem
            });
		noteDateForm.setID(getAutomationID("noteDateForm"));
		formList.add(noteDateForm);
		
		noteHeaderLeft.addMember(noteDateForm);
		noteHeaderLeft.setAlign(Alignment.LEFT);
		noteHeaderLeft.setWidth("70%");
		
		lockImage.setID(getAutomationID("CreateNoteLockImage"));
		noteHeaderRight.addMember(lockImage);
		noteHeaderRight.setAlign(Alignment.RIGHT);
		noteHeaderRight.setWidth("50%");
		
		noteHeader.addMember(noteHeaderLeft);
		noteHeader.addMember(noteHeaderRight);

		noteContactForm.setColWidths("50%", "50%");
		noteContactForm.setPadding(10);
		noteContactForm.setNumCols(2);
		noteContactForm.setTitleOrientation(TitleOrientation.TOP);
		noteContactForm.setTitleSuffix(null);
		noteContactForm.setID("noteContactForm");

	    noteContactNoteTypeItem.setWidth(205);
		
		contactPersonNameItem.setWidth(213);
		contactPersonProviderItem.setWidth(213);

		contactPersonPhoneItem.setWidth(205);
		// Each '#' in the mask accepts one digit, so the field holds ten digits shown as three,
		// three and four separated by hyphens.
		contactPersonPhoneItem.setMask("###-###-####");

		noteContactForm.setFields(new FormItem[] {
            noteContactNoteTypeItem,
            noteContactConfidentialItem,
            contactPersonNameItem,
            contactPersonProviderItem,
            contactPersonPhoneItem
		});
		
		noteContactForm.setBackgroundColor("#f3f3f3");
		noteContactForm.setBorder("1px solid #A9A9A9;");
		noteContactForm.setID(getAutomationID("noteContactForm"));
		// The provider picker starts hidden with the free-text name shown. showProviderField swaps
		// them when the contact type calls for a provider.
		noteContactForm.hideItem(getAutomationID(CONTROL.NOTE_CONTACT_PERSON_PHYSCIAN));
		contactPersonProviderItem.setVisible(false);
		contactPersonProviderItem.setAllProvidersOnly(true);
		formList.add(noteContactForm);
		
		contactLabelItem.setID(getAutomationID("NoteCreateContact"));
		contactLabelItem.setHeight(20);
		contactLabelItem.setPadding(3);
		contactPanel.setAutoHeight();
		contactPanel.setMargin(8);
		contactPanel.setHeight(20);
		contactPanel.addMember(contactLabelItem);
		contactPanel.addMember(noteContactForm);
		
		noteInfoPanel.setWidth(470);
		noteInfoPanel.addMember(contactPanel);
		
		noteInfoForm.setAutoHeight();
		noteInfoForm.setWidth100();
		noteInfoForm.setColWidths("50%", "50%");
		noteInfoForm.setNumCols(2);
		noteInfoForm.setMargin(margin);
		noteInfoForm.setTitleOrientation(TitleOrientation.TOP);
		noteInfoForm.setTitleSuffix(null);
		noteInfoForm.setID(getAutomationID("noteInfoForm"));
		
		noteTypeItem.setWidth(230);
		noteReasonItem.setWidth(230);

		noteInfoForm.setFields(new FormItem[] {
			noteTypeItem,
			noteReasonItem
		});
		
		formList.add(noteInfoForm);
		  // Changing the note type rebuilds the template options for that type and clears any
		  // chosen template, since templates are listed per note type.
		  handlerRegistrationList.add(noteTypeItem.addChangedHandler(new ChangedHandler() {
	            public void onChanged(ChangedEvent event) {
	                setNoteTemplateOptions();
	            }
	        }));
		noteInfoPanel.addMember(noteInfoForm);
		
		 // Picking a template puts that template's text in front of what is already in the editor.
		 // It matches the template id case-insensitively within the current note type's list. With
		 // template text "<p>Intro</p>" and editor text "<p>Body</p>", the editor is reloaded with
		 // "<p>Intro</p><p>Body</p>".
		 handlerRegistrationList.add(noteTemplateItem.addChangedHandler(new ChangedHandler() {
	            public void onChanged(ChangedEvent event) {
	                String noteType = getNoteTypeItem().getValueAsString();
	                String noteTemplate = noteTemplateItem.getValueAsString();
	                for(NoteTemplateLookupDTO lookup : getPresenter().getProfile().getNoteTemplates().get(noteType)){
	                   if(lookup.getId().equalsIgnoreCase(noteTemplate)){
	                       String templateText = lookup.getNoteTemplateText();
	                       String currentText = richTextEditorWithHyperlinkCanvas.getEditorValue();
	                       // An empty editor can report null. Treating it as empty keeps the
	                       // literal text "null" from being appended after the template.
	                       if(currentText == null){
	                           currentText = "";
	                       }
	                       StringBuffer buffer = new StringBuffer();
	                       buffer.append(templateText);
	                       buffer.append(currentText);
	                       setNoteContents(buffer.toString());
	                   }
	                }
	            }
	        }));
		 
		noteEventItem.setWidth(462);
        UIFormatter.configureSelectItem(noteEventItem);

		configureEventSelectItem(noteEventItem);
		 
		noteEventInfoForm.setAutoHeight();
		noteEventInfoForm.setWidth100();
		noteEventInfoForm.setMargin(margin); 
		noteEventInfoForm.setColWidths("100%");
		noteEventInfoForm.setNumCols(1);
		
		
		noteEventInfoForm.setFields(new FormItem[] {
		            noteEventItem
		    });
		noteEventInfoForm.setTitleOrientation(TitleOrientation.TOP);
		noteEventInfoForm.setTitleSuffix(null);
		noteEventInfoForm.setID(getAutomationID("noteEventInfoForm"));
		formList.add(noteEventInfoForm);
		noteInfoPanel.addMember(noteEventInfoForm);

		noteAppealItem.setWidth(462);
        UIFormatter.configureSelectItem(noteAppealItem);

        configureAppealSelectItem(noteAppealItem);

		noteAppealInfoForm.setAutoHeight();
		noteAppealInfoForm.setWidth100();
		noteAppealInfoForm.setMargin(margin); 
		noteAppealInfoForm.setColWidths("100%");
		noteAppealInfoForm.setNumCols(1);
		noteAppealInfoForm.setFields(new FormItem[] {
		            noteAppealItem
		    });
		noteAppealInfoForm.setTitleOrientation(TitleOrientation.TOP);
		noteAppealInfoForm.setTitleSuffix(null);
		noteAppealInfoForm.setID(getAutomationID("noteAppealInfoForm"));
		formList.add(noteAppealInfoForm);
		noteInfoPanel.addMember(noteAppealInfoForm);

		noteCaseItem.setWidth(462);
        // A Smart GWT item with shouldSaveValue false is left out of its form's saved values, so
        // the case choice is read only through getNoteCaseValue and the change handler registered
        // by addCaseControlChangeHandler.
        noteCaseItem.setShouldSaveValue(false);
        configureCaseSelectItem(noteCaseItem);
        UIFormatter.configureSelectItem(noteCaseItem);

		noteCaseInfoForm.setAutoHeight();
		noteCaseInfoForm.setWidth100();
		noteCaseInfoForm.setMargin(margin); 
		noteCaseInfoForm.setColWidths("100%");
		noteCaseInfoForm.setNumCols(1);
		noteCaseInfoForm.setFields(new FormItem[] {
		            noteCaseItem
		    });
		noteCaseInfoForm.setTitleOrientation(TitleOrientation.TOP);
		noteCaseInfoForm.setTitleSuffix(null);
		noteCaseInfoForm.setID(getAutomationID("noteCaseInfoForm"));
		formList.add(noteCaseInfoForm);
		noteInfoPanel.addMember(noteCaseInfoForm);

		noteBody.setAutoHeight();

		// The attachments panel always starts in create mode here. setDisableForms moves it to
		// view or edit later.
		_fileUploadAndAttachmentsPanel.setViewModeType(ViewModeType.CREATE);
		noteInfoPanel.addMember(_fileUploadAndAttachmentsPanel);
		
		VLayout textLayout = new VLayout();
		VLayout notesLayout = new VLayout();
		
        // initialize note text
        int noteTextPanelHeight = 430;
        if (isNoteAuditLogEnabled() && !noteEnabled.equals(CREATE_MODE))
        {
            noteTextPanelHeight = 230;
        }
        int noteTextPanelMargin = 5;
        richTextEditorWithHyperlinkCanvas.layout(noteTextPanel, noteTextPanelHeight, noteTextPanelMargin);
        richTextEditorWithHyperlinkCanvas.setTextPanelWidth("100%");
        textLayout.addMember(noteTextPanel);
        notesLayout.addMember(textLayout);
        // The audit grid is read-only and fills itself from the audit section of the model's rich
        // text, with no filter editor. It grows vertically to fit its rows instead of scrolling.
        if (isNoteAuditLogEnabled() && !noteEnabled.equals(CREATE_MODE))
        {
        	noteBody.setHeight100();
        	VLayout gridLayout = new VLayout();
        	gridLayout.setOverflow(Overflow.VISIBLE);
        	auditListGrid = createLogsListGrid();
        	auditListGrid.setWidth100();
        	auditListGrid.setShowFilterEditor(false);
        	auditListGrid.setAutoFetchData(true);
        	auditListGrid.setCanEdit(false);
        	auditListGrid.setAutoFitData(Autofit.VERTICAL);
        	auditListGrid.setBodyOverflow(Overflow.VISIBLE);
        	auditListGrid.setOverflow(Overflow.VISIBLE);
        	auditListGrid.setLeaveScrollbarGap(false);
            gridLayout.addMember(auditListGrid);
            notesLayout.addMember(gridLayout);
        }
		
		noteBody.addMember(noteInfoPanel);
		noteBody.addMember(notesMainCenter);
		noteBody.addMember(notesLayout);
		notesMain.addMember(noteHeader);
		notesMain.addMember(noteBody);


		notesRoot.addMember(notesMainLeft);
		notesRoot.addMember(notesMain);
		notesRoot.addMember(notesMainRight);
		noteTab.setPane(notesRoot);
        noteTab.setTitleStyle("tab");
        // The reason label picks up the required marker only when the configuration lists the
        // reason column as required for the note screen.
        if(isReasonRequired()) {
            noteReasonItem.setTitle(UIFormatter.formatRequiredLabel("Reason"));
        }
        
        return noteTab;
	}

	@Override
    public DynamicForm getNoteContactForm()
    {
        return noteContactForm;
    }
	
	/**
	 * Configures the appeal picker to show four visible columns and a hidden sequence column that
	 * the user cannot reveal. The records it receives must carry "id" for the stored value and
	 * "display" for the text shown in the closed field. Disallowing an empty value removes the
	 * blank row from the list.
	 */
	public void configureAppealSelectItem(SelectItem selectItem)
    {
        ListGridField requestedByField = new ListGridField("requestedBy");
        requestedByField.setTitle("Requested By");
        requestedByField.setWidth(90);
        ListGridField notificationDateField = new ListGridField("notificationDate");
        notificationDateField.setWidth(125);

        ListGridField requestedByNameField = new ListGridField("authNumber");
        requestedByNameField.setWidth(130);

        ListGridField appealTypeField = new ListGridField("appealType");
        appealTypeField.setWidth(105);

        ListGridField appealSeqField = new ListGridField("appealSeq");
        appealSeqField.setHidden(true);
        appealSeqField.setCanHide(false);

        selectItem.setPickListFields(new ListGridField[] {
        								requestedByField,
        								notificationDateField,
                                        requestedByNameField,
                                        appealTypeField,
                                        appealSeqField});
        selectItem.setPickListWidth(450);
        selectItem.setValueField("id");
        selectItem.setDisplayField("display");
        selectItem.setAllowEmptyValue(false);
    }

	/**
	 * Mirrors the appeal picker. The hidden event sequence comes first and the
	 * authorization-number column title goes through terminology adjustment. Values and display
	 * text come from the records' "id" and "display" fields.
	 */
	private void configureEventSelectItem(SelectItem selectItem)
    {
        ListGridField eventDateField = new ListGridField("eventDate");
        eventDateField.setWidth(75);
        ListGridField eventTypeField = new ListGridField("eventType");
        eventTypeField.setWidth(80);
        ListGridField authorizationNumberField = new ListGridField("authorizationNumber");
        authorizationNumberField.setTitle(TerminologyHelper.adjustForTerminology("Authorization #"));
        authorizationNumberField.setWidth(85);
        ListGridField eventDescriptionField = new ListGridField("eventDescription");
        ListGridField eventSeqField = new ListGridField("eventSeq");
        eventSeqField.setHidden(true);
        eventSeqField.setCanHide(false);
        
        selectItem.setPickListFields(new ListGridField[] {
                                        eventSeqField,
                                        authorizationNumberField,
                                        eventDateField,
                                        eventTypeField,
                                        eventDescriptionField});
        selectItem.setPickListWidth(450);
        selectItem.setValueField("id");
        selectItem.setDisplayField("display");
        selectItem.setAllowEmptyValue(false);
    }

    /**
     * Unlike the event and appeal pickers, the case picker stores "caseSeq" as its value, and it
     * does not turn off the empty choice.
     */
    private void configureCaseSelectItem(SelectItem selectItem)
    {
        ListGridField caseIdField = new ListGridField("id");
        caseIdField.setWidth(50);
        ListGridField caseDescriptionField = new ListGridField("caseDescription");
        caseDescriptionField.setWidth(400);
        ListGridField caseSeqField = new ListGridField("caseSeq");
        caseSeqField.setHidden(true);
        caseSeqField.setCanHide(false);
        selectItem.setPickListFields(new ListGridField[] {
                                    caseIdField,
                                    caseDescriptionField,
                                    caseSeqField});
        selectItem.setPickListWidth(450);
        selectItem.setValueField("caseSeq");
        selectItem.setDisplayField("display");
    }
    
	@Override
    public void setErrorMessages(List<String> messages)
    {
        errMsgPanel.setErrorMessages(messages);
    }
	
	@Override
	public Canvas getSaveButton() {
		return saveImage;
	}
	
	@Override
	public Canvas getEditButton() {
			return editImage;
	}

	@Override
	public RelativeDateItem getNoteEncounterDateItem() {
	    return noteEncounterDateItem;
	}

	@Override
	public TimeItem getNoteEncounterTimeItem() {
	    return noteEncounterTimeItem;
	}

	@Override
	public void addAttachmentFile(FileUploadRecord fileUploadRecord) {
		_fileUploadAndAttachmentsPanel.addFile(fileUploadRecord);
	}
	
	@Override
	public void setAttachmentFileList(FileUploadRecord[] fileUploadRecordList) {
		_fileUploadAndAttachmentsPanel.setFileList(fileUploadRecordList);
	}
	
	@Override
	public ListGridRecord[] getAttachmentRecords() {
		return _fileUploadAndAttachmentsPanel.getRecordList();
	}	

	@Override
	public DynamicForm getNoteDateForm() {
		return noteDateForm;
	}

	/**
	 * Creates a hidden GWT FormPanel that posts to the module's UploadService, parks it as a child
	 * of the root canvas and waits for each submit to complete. A trimmed result of "success"
	 * moves the presenter to the next file. Any other result is shown to the user with a choice to
	 * continue or stop. The presenter drives the file sequence, and this handler only decides the
	 * next step after each upload.
	 */
	@Override
	public void createUploadingForm(final Note note) {
	    
		formFileUpload = new FileUploadingForm(GWT.getModuleBaseURL() + "UploadService");
		Canvas canvas = new WidgetCanvas(formFileUpload);
		canvas.hide();
		getRootCanvas().addChild(canvas);
	
		handlerRegistrationList.add(formFileUpload.addSubmitCompleteHandler(new FormPanel.SubmitCompleteHandler() {
			public void onSubmitComplete(FormPanel.SubmitCompleteEvent event) {
				// When the form submission is successfully completed, this event is
	            // fired. Assuming the service returned a response of type text/html,
	            // we can get the result text here (see the FormPanel documentation for
	            // further explanation).
		    	if (event.getResults().trim().equals("success"))
		    	{
		    		getPresenter().processNextFile(note);
		    	}
		    	else
		    	{
		    		// The server's reply text becomes the message body. Answering yes moves on to
		    		// the next file despite the failure, and answering no ends the whole upload
		    		// process for this note.
		    		NoteTabViewImpl.this.ask("Error uploading file",  event.getResults() + " Do you want to continue uploading files?" ,new BooleanCallback() {
		    			@Override
		    			public void execute(Boolean value) {
		    				if (value)
		    				{
		    					getPresenter().processNextFile(note);
		    				}
		    				else
		    				{
		    					getPresenter().completeUploadProcess(note);
		    				}
		    			}
		    		});
		    	}
		    }		
		}));

	}
	
	@Override
	public FileUploadRecord findNextFileRecordForUploading() {
		return _fileUploadAndAttachmentsPanel.findNextFileRecordForUploading();
	}
	
	@Override
	public FileUploadingForm getFormFileUpload() {
		return formFileUpload;
	}
	
	@Override
	public void clearFormFileUpload() {
		formFileUpload = null;
	}
	
	@Override
	public void stopLoading() {
		_fileUploadAndAttachmentsPanel.stopLoading();
	}

	@Override
	public void startLoading(String title,String message) {
		_fileUploadAndAttachmentsPanel.startLoading(title, message);
	}

    @Override
    public ComboBoxItem getNoteContactNoteTypeItem()
    {
        return noteContactNoteTypeItem;
    }

    @Override
    public ComboBoxItem getNoteTypeItem()
    {
        return noteTypeItem;
    }
    
    @Override
    public ComboBoxItem getNoteReasonItem()
    {
        return noteReasonItem;
    }

    @Override
    public SelectItem getNoteEventItem()
    {
        return noteEventItem;
    }

	@Override
	public SelectItem getNoteAppealItem()
    {
		return noteAppealItem;
	}

	@Override
	public CheckboxItem getNoteContactConfidentialItem()
    {
	    return noteContactConfidentialItem;
	}

    @Override
    public TextItem getContactPersonNameItem()
    {
        return contactPersonNameItem;
    }

    @Override
    public TextItem getContactPersonPhoneItem()
    {
        return contactPersonPhoneItem;
    }

    @Override
    public void prepareNoteForSave()
    {
        richTextEditorWithHyperlinkCanvas.prepareForSave();
    }

    @Override
    public void prepareNoteForEdit()
    {
        richTextEditorWithHyperlinkCanvas.prepareForEdit();
    }

    @Override
    public void setNoteContents(String value)
    {
        // Both a shared null marker and the literal text "null" load the editor with an empty
        // document.
        if(value == Constants.NULL || value.equals("null")) {
            value = "";
        }
        richTextEditorWithHyperlinkCanvas.initWithDatabaseContents(value);
    }

    @Override
    public void displayNoteEditor(boolean isInEditMode)
    {
        richTextEditorWithHyperlinkCanvas.displayEditor(isInEditMode);
    }

    @Override
    public Boolean getNoteEditorVisible()
    {
        return richTextEditorWithHyperlinkCanvas.getNoteEditorVisible();
    }

    @Override
    public Boolean getNoteCanvasVisible()
    {
        return richTextEditorWithHyperlinkCanvas.getNoteCanvasVisible();
    }

    @Override
    public String getNoteValue()
    {
        return richTextEditorWithHyperlinkCanvas.getCanvasValue();
    }

    @Override
    public TabSetExtendedTabClose getRootTabSet()
    {
        return rootTabSet;
    }

    /**
     * setDisableForms(true) also sets the view title, switches the mode and disables every item,
     * so this method only adds the title again.
     */
    @Override
    public void setReadOnly()
    {
        noteTab.setTitle(VIEW_TITLE);
    setDisableForms(true);
	}
	
	@Override
	public boolean isReadOnly() {
		return noteEnabled.equals("view");
	}

	/**
	 * Switches the whole view between read-only and editable. It toggles the save and edit buttons
	 * and the mode string, the attachments panel mode, every fixed item, the rich text editor, the
	 * relative date's calculated-date line and every generated user-defined-field item. In
	 * read-only mode, the edit button appears only when the lock image still shows unlocked and
	 * the presenter says the user can edit.
	 */
	@Override
	public void setDisableForms(boolean disable)
    {

            if(disable) {
        
                noteTab.setTitle(VIEW_TITLE);
            saveImage.hide();
                if ("lock_unlocked.png".equals(lockImage.getSrc()) && getPresenter().canEdit())
                {
                	editImage.show();
                }
                else
                {
                	editImage.hide();
                }
                noteEnabled = VIEW_MODE;
            if(_fileUploadAndAttachmentsPanel != null)
                _fileUploadAndAttachmentsPanel.setViewModeType(ViewModeType.VIEW);

            noteEncounterDateItem.setDisabled(true);
            noteEncounterTimeItem.setDisabled(true);
            noteTemplateItem.setDisabled(true);

            noteContactConfidentialItem.setDisabled(true);
            contactPersonNameItem.setDisabled(true);
            contactPersonProviderItem.setDisabled(true);
            contactPersonPhoneItem.setDisabled(true);
            setSelectItemEmptyState(noteEventItem, true);
            noteEventItem.setDisabled(true);
            setSelectItemEmptyState(noteAppealItem, true);
            noteAppealItem.setDisabled(true);
            noteCaseItem.setDisabled(true);
            
            displayNoteEditor(false);
            
            // calculatedDateField is the RelativeDateItem child that prints the resolved date
            // under the input. It is hidden in view mode and shown again in edit mode.
            if(getNoteEncounterDateItem() != null && BlurbItem.getOrCreateRef(getNoteEncounterDateItem().getAttributeAsJavaScriptObject("calculatedDateField")) != null) {
                BlurbItem.getOrCreateRef(getNoteEncounterDateItem().getAttributeAsJavaScriptObject("calculatedDateField")).hide();
            }
            
            noteContactNoteTypeItem.setDisabled(true);
            noteTypeItem.setDisabled(true);
            noteReasonItem.setDisabled(true);
            
            // Generated user-defined-field forms are locked too. Before initializeUdfTab has run
            // the value manager has no members and this loop does nothing, but
            // setUserDefinedFields applies the same state when those forms arrive.
            for(DynamicForm form : valueManager.getMembers()) {
                for (int i = 0; i < form.getFields().length; i++) {
                     FormItem item = form.getFields()[i];
                     item.setDisabled(true);
                }
            }
            
        } else {

            noteTab.setTitle(EDIT_TITLE);
            saveImage.show();
        editImage.hide();
            noteEnabled = EDIT_MODE;
            if(_fileUploadAndAttachmentsPanel != null)
                _fileUploadAndAttachmentsPanel.setViewModeType(ViewModeType.EDIT);
            noteEncounterDateItem.setDisabled(false);
            noteEncounterTimeItem.setDisabled(false);
            noteTemplateItem.setDisabled(false);

            noteContactConfidentialItem.setDisabled(false);
            contactPersonNameItem.setDisabled(false);
            contactPersonPhoneItem.setDisabled(false);
            contactPersonProviderItem.setDisabled(false);
            setSelectItemEmptyState(noteEventItem, false);
            noteEventItem.setDisabled(false);
            setSelectItemEmptyState(noteAppealItem, false);
            noteAppealItem.setDisabled(false);
            noteCaseItem.setDisabled(false);
            
            displayNoteEditor(true);
            
            if(getNoteEncounterDateItem() != null && BlurbItem.getOrCreateRef(getNoteEncounterDateItem().getAttributeAsJavaScriptObject("calculatedDateField")) != null) {
                BlurbItem.getOrCreateRef(getNoteEncounterDateItem().getAttributeAsJavaScriptObject("calculatedDateField")).show();
            }
            
            noteContactNoteTypeItem.setDisabled(false);
            noteTypeItem.setDisabled(false);
            noteReasonItem.setDisabled(false);
            
            for(DynamicForm form : valueManager.getMembers()) {
                for (int i = 0; i < form.getFields().length; i++) {
                     FormItem item = form.getFields()[i];
                     item.setDisabled(false);
                 }
            }
            
        }
        
        UIStateHelper.setDateItemEmptyState(noteEncounterDateItem, disable);
    }
	
	/**
	 * In view mode, the pick lists show nothing instead of a "Select..." prompt and lose their
	 * hint. Edit mode restores the prompt but not the hint.
	 */
	public void setSelectItemEmptyState(SelectItem si, Boolean empty){
        if(empty){
            si.setEmptyDisplayValue("");
            si.setHint("");
        }
        else {
            si.setEmptyDisplayValue("Select...");
        }
	}
	
    /**
     * Maps five database column names to their form items and returns null for any other name, so
     * callers must handle a missing mapping.
     */
    @Override
    public FormItem mapFieldNameForDtoColumn(String columnName)
    {
        FormItem fi = null;

        if(columnName.equals("contact_person"))
            fi = getContactPersonNameItem();
        else if(columnName.equals("encounter_method"))
            fi = getNoteReasonItem();
        else if(columnName.equals("encounter_phone"))
            fi = getContactPersonPhoneItem();
        else if(columnName.equals("encounter_type"))
            fi = getNoteTypeItem();
        else if(columnName.equals("notes_contact_type"))
            fi = getNoteContactNoteTypeItem();

        return fi;
    }

    @Override
	public DynamicForm getNoteInfoForm() {
		return noteInfoForm;
	}

	public Img getLockImage() {
		return lockImage;
	}

	@Override
	public SelectItem getNoteCase() {
		return noteCaseItem;
	}
	
	public Img getEditImage() {
	        return editImage;
	}

    @Override
    public String getAutomationID()
    {
        return getAutomationID("Note");
    }

    @Override
    public void addCaseControlChangeHandler(NoteCaseItemChangedHandler changedHandler)
    {
        handlerRegistrationList.add(noteCaseItem.addChangedHandler(changedHandler));
    }

    /**
     * Registers items under their section and column names once; the guard makes later calls, such
     * as the one in setRequiredFields, harmless. Encounter time and note template are not
     * registered here.
     */
    @Override
    protected void initializeUiFieldMap()
    {
        if(!isUiFieldMapInitialized())
        {
          addUiFieldToMap(CONTROL.NOTE_EVENT.getSectionName()
                  ,CONTROL.NOTE_EVENT.getColumnName()
                ,noteEventItem);

          addUiFieldToMap(CONTROL.NOTE_ENCOUNTER_DATE.getSectionName()
                  ,CONTROL.NOTE_ENCOUNTER_DATE.getColumnName()
                ,noteEncounterDateItem);

          addUiFieldToMap(CONTROL.NOTE_CONTACT_TYPE.getSectionName()
                  ,CONTROL.NOTE_CONTACT_TYPE.getColumnName()
                ,noteContactNoteTypeItem);

          addUiFieldToMap(CONTROL.NOTE_CONTACT_CONFIDENTIAL.getSectionName()
                  ,CONTROL.NOTE_CONTACT_CONFIDENTIAL.getColumnName()
                ,noteContactConfidentialItem);

          addUiFieldToMap(CONTROL.NOTE_CONTACT_PERSON.getSectionName()
                  ,CONTROL.NOTE_CONTACT_PERSON.getColumnName()
                ,contactPersonNameItem);

          addUiFieldToMap(CONTROL.NOTE_CONTACT_PERSON_PHYSCIAN.getSectionName()
                  ,CONTROL.NOTE_CONTACT_PERSON_PHYSCIAN.getColumnName()
                ,contactPersonProviderItem);

          addUiFieldToMap(CONTROL.NOTE_TYPE.getSectionName()
                  ,CONTROL.NOTE_TYPE.getColumnName()
                ,noteTypeItem);

          addUiFieldToMap(CONTROL.NOTE_REASON.getSectionName()
                  ,CONTROL.NOTE_REASON.getColumnName()
                ,noteReasonItem);

          addUiFieldToMap(CONTROL.NOTE_APPEAL.getSectionName()
                  ,CONTROL.NOTE_APPEAL.getColumnName()
                ,noteAppealItem);

          addUiFieldToMap(CONTROL.NOTE_CASE.getSectionName()
                  ,CONTROL.NOTE_CASE.getColumnName()
                ,noteCaseItem);

          addUiFieldToMap(CONTROL.NOTE_TEXT.getSectionName()
                  ,CONTROL.NOTE_TEXT.getColumnName()
                ,richTextEditorWithHyperlinkCanvas);

          addUiFieldToMap(CONTROL.NOTE_CONTACT_PHONE.getSectionName()
                  ,CONTROL.NOTE_CONTACT_PHONE.getColumnName()
                ,contactPersonPhoneItem);
      }
  }

  @Override
    public void noteCaseItemEnabled()
    {
        noteCaseItem.setDisabled(false);
    }

    @Override
    public void noteCaseItemDisabled()
    {
        noteCaseItem.setDisabled(true);
    }

  /**
   * Joins the fixed forms' validation messages with the value manager's errors for the generated
   * fields. The result is shown in the error panel and returned. For each error entry, the item
   * title replaces the field name when the item is found. For example, entry "udf7" holding the
   * list ["Required", "Too long"] with item title "Risk" yields "Risk: Required" and "Risk: Too
   * long".
   */
  @Override
  public ArrayList<String> validate()
    {
        ArrayList<String> messageList = ValidationHelper.validateFormList(formList);

        Map errors = valueManager.getErrors();
        if(errors != null)
        {
            for (Object obj : errors.entrySet())
            {
                 @SuppressWarnings("rawtypes")
                Map.Entry entry = (Map.Entry)obj;
                 String field = (String) entry.getKey();
                 String title = field;
                 FormItem item = valueManager.getItem(field);
                 if(item != null)
                 {
                     title = item.getTitle();
                 }
                 Object fieldErrors = entry.getValue();
                 if (fieldErrors instanceof String)
                 {
                     messageList.add(title + ": " + (String)fieldErrors);
                 }
                 else if (fieldErrors instanceof List<?>)
                 {
                    for (Object fieldError : (List<?>)fieldErrors)
                    {
                         messageList.add(title + ": " + String.valueOf(fieldError));
                    }
                 }
                 else if (fieldErrors != null)
                 {
                     messageList.add(title + ": " + String.valueOf(fieldErrors));
                 }
             }
        }
        setErrorMessages(messageList);
        return messageList;
    }

@Override
public void addContactTypeChangedHandler(ChangedHandler handler) {
	handlerRegistrationList.add(noteContactNoteTypeItem.addChangedHandler(handler));
}

@Override
public String getAutomationIdPrefix() {
	return "Note";
}

/**
 * Swaps the contact person between the provider picker and the free-text name. Showing the picker
 * clears the typed name and the phone. Hiding it clears the chosen provider but keeps the phone.
 * Each item is redrawn so the visibility change shows at once.
 */
@Override
public void showProviderField(Boolean show)
{
	isContactTypeProvider = show;
	if(show){
		contactPersonProviderItem.setVisible(true);
		contactPersonProviderItem.redraw();
		contactPersonNameItem.setVisible(false);
		contactPersonNameItem.setValue((String)null);
		contactPersonPhoneItem.setValue((String)null);
		contactPersonNameItem.redraw();
	} else {
		contactPersonProviderItem.setVisible(false);
		contactPersonProviderItem.setValue((String)null);
		contactPersonProviderItem.redraw();
		contactPersonNameItem.setVisible(true);
		contactPersonNameItem.redraw();
	}
}

@Override
public Boolean isContactTypeProvider() {
	return isContactTypeProvider;
}

@Override
public String getContactPersonPhysicianItemValue()
{
    return contactPersonProviderItem.getValueAsString();
}

@Override
public String getContactPersonPhysicianItemProviderId()
{
    return contactPersonProviderItem.getProviderId();
}

@Override
public void setContactPersonPhysicianItemValue(String physician)
{
	contactPersonProviderItem.setValue(physician);
}

@Override
public void setContactPersonPhysicianItemProviderId(String providerId)
{
	contactPersonProviderItem.setProviderID(providerId);
}

@Override
public void setContactPersonName(String name)
{
	contactPersonNameItem.setValue(name);
}

@Override
public void enableContactPersonName() {
	contactPersonNameItem.setDisabled(false);
}

@Override
public void disableContactPersonName() {
	contactPersonNameItem.setDisabled(true);
}

@Override
public void setContactPersonPhone(String number)
{
	contactPersonPhoneItem.setValue(number);
}

/**
 * Combines the relative date with the separate time item. The time is turned into an hour:minute
 * AM/PM string and applied to the date, so a time of 2:30 PM sets the returned date to 14:30. With
 * no date it returns null without looking at the time. When the time conversion returns null, the
 * date keeps its own time part.
 */
@Override
public Date getNoteEncounterDate()
{
	Date encounterDate = CalendarUtil.getRelativeDateItemValue(noteEncounterDateItem);
	if (encounterDate != null)
	{
		String encounterTime = CalendarUtil.convertDateTohhmmaString((Date)noteEncounterTimeItem.getValue());
		if(encounterTime != null){
			encounterDate = CalendarUtil.setTime(encounterDate, encounterTime);
		}
	}
	return encounterDate;
}

@Override
public Boolean getNoteContactConfidential()
{
	return noteContactConfidentialItem.getValueAsBoolean();
}

@Override
public String getNoteType()
{
	return noteTypeItem.getValueAsString();
}

@Override
public String getNoteReason()
{
	return noteReasonItem.getValueAsString();
}

@Override
public String getContactPersonPhone()
{
	return contactPersonPhoneItem.getValueAsString();
}

@Override
public String getContactPersonName()
{
	return contactPersonNameItem.getValueAsString();
}

@Override
public String getNoteContactType()
{
	return noteContactNoteTypeItem.getValueAsString();
}

@Override
public Object getNoteCaseValue()
{
	// Returns the raw picker value, which is the chosen case's "caseSeq" because of the value
	// field set in configureCaseSelectItem.
	return noteCaseItem.getValue();
}

@Override
public Boolean isContactTypePCP()
{
	return isContactTypePCP;
}

@Override
public void setContactTypePCP(Boolean isPCP)
{
	isContactTypePCP = isPCP;
}

@Override
public Boolean isContactTypeMember()
{
	return isContactTypeMember;
}

@Override
public void setContactTypeMember(Boolean isMember)
{
	isContactTypeMember = isMember;
}

@Override
public void setPCPId(String id)
{
	pcpId = id;
}

@Override
public String getPCPId()
{
	return pcpId;
}

@Override
public ProviderSelectItem getContactPersonProviderItem()
{
	return contactPersonProviderItem;
}

@Override
public String getRootCanvasID()
{
	return getRootCanvas().getID();
}

@Override
public String getStandardNoteAcceptDays() {
	return standardNoteAcceptDays;
}

@Override
public void setStandardNoteAcceptDays(String standardNoteAcceptDays) {
	this.standardNoteAcceptDays = standardNoteAcceptDays;
}

@Override
public String getStandardNoteAcceptTime() {
	return standardNoteAcceptTime;
}

@Override
public void setStandardNoteAcceptTime(String standardNoteAcceptTime) {
	this.standardNoteAcceptTime = standardNoteAcceptTime;
}
/**
 * Shows the message in a modal dialog titled "Error" instead of the inline error panel used by
 * validate.
 */
@Override
public void showError(String errorMessage)
{
	say("Error", errorMessage);
}

public void createUploadingForm(FileUploadRecord fileUploadRecord)
{
	return;
}

@Override
public void setMemberId(String memberId)
{
	_memberId = memberId;
}


public UserProfileDTO getUserProfile()
{
	return _userProfile;
}

public void setUserProfile(UserProfileDTO userProfile)
{
	_userProfile = userProfile;
}

/**
 * Only clears the cached display text of the three lookup combo boxes. Their data sources already
 * read the presenter's profile on each fetch, so they show the new descriptions when they next
 * resolve.
 */
@Override
public void setProfileToView(NoteProfile profile)
{
	noteContactNoteTypeItem.invalidateDisplayValueCache();
	noteTypeItem.invalidateDisplayValueCache();
	noteReasonItem.invalidateDisplayValueCache();
}	

	/**
	 * Fills the field map first, because required-field entries are matched by section and column
	 * against that map.
	 */
	@Override
	public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
		initializeUiFieldMap();
		for(RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
			setRequiredField(requiredFieldDTO);
		}	
	}

	/**
	 * Reads the current generated-form values back into a map keyed by the same FieldDTO objects
	 * as the model's map. Each field gets a fresh FieldValue holding whatever the value manager
	 * had under that field's name. When the model has no map, an empty map is returned. If the
	 * model has fields A and B and only A was filled, the map holds A with that value and B with
	 * an empty value.
	 */
	@Override
	public Map<FieldDTO<?>, FieldValue> getUserDefinedFields() {
		MapBasedDTO mapBased = new MapBasedDTO();
		
		List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
		Map<FieldDTO<?>, FieldValue> udfMap = getPresenter().getModel().getUserDefinedFields();
		Map<FieldDTO<?>, FieldValue> udfs = new HashMap<>();
		if(udfMap != null)
		{
			for(FieldDTO<?> field : udfMap.keySet()) {
				fields.add(field);
			}
			
			ValuesManagerToDtoMapper.populateFromValuesManager(fields, valueManager, idHelper, mapBased);
	        
	        for(FieldDTO<?> field : fields) {
	        	FieldValue value = new FieldValue();
	        	value.setValue(mapBased.getFieldValue(field.getName()));
	        	udfs.put(field, value);
	        }
		}
		return udfs;
	}
	
	/**
	 * Loads values into the generated forms and remembers them as the baseline for later change
	 * checks. It marks the data as loaded so the detail tab will not fetch again. Items are then
	 * enabled or disabled to match the current read-only state, because new items would otherwise
	 * ignore an earlier setDisableForms call.
	 */
	@Override
	public void setUserDefinedFields(List<FieldDTO<?>> fields, MapBasedDTO values) {
		ValuesManagerToDtoMapper.populateIntoValuesManager(fields, values, idHelper, valueManager);
		valueManager.rememberValues();
		udfDataLoaded = true;
		if(isReadOnly()) {
			for(DynamicForm form : valueManager.getMembers()) {
				for (int i = 0; i < form.getFields().length; i++) {
					FormItem item = form.getFields()[i];
					item.setDisabled(true);
				}
	    	}
		} else {
			for(DynamicForm form : valueManager.getMembers()) {
				for (int i = 0; i < form.getFields().length; i++) {
					FormItem item = form.getFields()[i];
					item.setDisabled(false);
				}
	    	}
		}
	}

	/**
	 * With fields, it lays them out as one entry form, adds it to the tab and loads the values.
	 * Fields whose map entry is null get no value. Without fields, it shows a centred notice and
	 * sets both flags directly, since setUserDefinedFields is not called on that path.
	 */
	private void initializeUdfTab(Map<FieldDTO<?>, FieldValue> udfMap) 
    {
       if(udfMap != null && !udfMap.isEmpty()){
           List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
           MapBasedDTO values = new MapBasedDTO();
           Serializable value;
           for(FieldDTO<?> field : udfMap.keySet()) {
               fields.add(field);
               if(udfMap.get(field) != null){
                   value = udfMap.get(field).getValue();
                   values.setFieldValue(field.getName(),value);
               }
           }
           UiLayout layout = new UiLayoutBuilder().buildEntryForm("Additional Details",fields,3);
           GwtFormBuilder layoutBuilder = new GwtFormBuilder(fields, layout, idHelper, valueManager);
           Layout detailsLayout = layoutBuilder.build();
           detailsLayout.setWidth100();
           detailsLayout.setAutoHeight();

           udfLayout.addMember(detailsLayout);
           udfTabInitialized = true;
           setUserDefinedFields(fields, values);
       } else {
           Label noUdfLabel = new Label(TerminologyHelper.adjustForTerminology("No User Defined Fields Setup for Notes"));
           noUdfLabel.setAlign(Alignment.CENTER);
           udfLayout.addMember(noUdfLabel);
           udfLayout.setBackgroundColor("white");
           udfTabInitialized = true;
           udfDataLoaded = true;
       }
   }
	
	/**
	 * The template combo has no data source until setNoteTemplateOptions runs on a note-type
	 * change, so it offers nothing before a note type is chosen.
	 */
	private ComboBoxItem buildTemplateSelector()
    {
        return new ComboBoxItemBuilder().setId(createId(CONTROL.NOTE_TEMPLATE.getName()))
                                        .setTitle("Note Template")
                                        .setTitleOrientation(TitleOrientation.TOP)
                                        .allowEmptySelect()
                                        .build();
    }
	
	 /**
	  * Clears the chosen template and installs a data source that lists templates for the note
	  * type selected when the options are fetched. No note type, or none configured for it, gives
	  * an empty list.
	  */
	 public void setNoteTemplateOptions()
     {
         noteTemplateItem.clearValue();
         noteTemplateItem.setOptionDataSource(new OptionsDataSource()
         {
             @Override
             protected ArrayList<ListGridRecord> getOptions()
             {
                 ArrayList<ListGridRecord> options = new ArrayList<>();
                 String noteType = getNoteTypeItem().getValueAsString();
                 if(noteType != null && getPresenter().getProfile().getNoteTemplates().get(noteType) != null){
                       for(NoteTemplateLookupDTO lookup : getPresenter().getProfile().getNoteTemplates().get(noteType)){
                           options.add(buildOption(lookup.getId(), lookup.getNoteTemplateName(), lookup.getActiveCode()));
                       }
                   }
                   return options;
                 }
         });
     }
	 
	 /**
	  * Builds a one-column, read-only grid whose rows come from splitting the model's rich text on
	  * each fetch. Its presenter refuses every action, and its add, edit and delete callbacks do
	  * nothing.
	  */
	 private ListGrid createLogsListGrid() {
			
			List<FieldDTO<?>> fields = new ArrayList<FieldDTO<?>>();
			FieldDTO<?> field = new TextFieldDTO("auditLogField", "Audit Log").setAlignment("LEFT").setSequence(1);
			fields.add(field);
			SortBy sortByName = new SortBy("");
			UiLayout layout = new UiLayoutBuilder().buildGrid(fields, Arrays.asList(sortByName));
			
			GwtListGridBuilder builder = new GwtListGridBuilder(fields, layout, new ListGridPresenter()
			{
				@Override
				public void deleteRecord(MapBasedDTO toDelete,
						Callbacks.ResponseCallback<MapBasedDTO> callback)
				{	
				}

				@Override
				public void updateRecord(MapBasedDTO toUpdate,
						Callbacks.ResponseCallback<MapBasedDTO> callback)
				{	
				}

				@Override
				public void loadRecords(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers,  Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> responseCallback)
				{
					responseCallback.onSuccess(new ArrayList<MapBasedDTO>(getAuditLogFromRichText(getPresenter().getModel().getNoteRichText())));
				}

				@Override
				public void showRecord(MapBasedDTO toLoad)
				{

				}

				@Override
				public void addRecord(MapBasedDTO toAdd,
						Callbacks.ResponseCallback<MapBasedDTO> callback)
				{

				}

				@Override
				public void performAction(String actionName,
						MapBasedDTO buildRecordKeys)
				{

				}

				@Override
				public boolean canPerformAction(String actionName,
						MapBasedDTO buildRecordKeys)
				{
					return false;
				}
			});
			return builder.build();
		}

	  /**
	   * Splits the text at the audit marker paragraph. With a marker, it takes the part after the
	   * first one; with none, or with the marker only at the very end, it takes the whole text.
	   * That part is split on "<p>" and the piece before the first tag is dropped.
	   * "<p>x</p><p>***NoteAuditLog***</p><p>a</p><p>b</p>" gives rows "a</p>" and "b</p>". Text
	   * that is only the marker splits into zero pieces and yields no rows.
	   */
	  public List<MapBasedDTO> getAuditLogFromRichText(String value) {
		  List<MapBasedDTO> auditLog = new ArrayList<MapBasedDTO>();
		  if (value != null) {
		   String[] startLog = value.split("<p>\\*\\*\\*NoteAuditLog\\*\\*\\*</p>");
		   if (startLog != null) {
			   if (startLog.length != 0) {
				   String[] lines = null;
				   if (startLog.length == 1)
				   {
					   lines = startLog[0].split("<p>");
			       }
				   else
				   {
					   lines = startLog[1].split("<p>");
				   }
				   // Starts at 1 because String.split puts any text before the first "<p>" in slot
				   // 0, which is empty or not a log line.
				   for (int i=1; i<lines.length; i++) {
					   MapBasedDTO line = new MapBasedDTO();
					   line.setFieldValue("auditLogField", lines[i]);
					   auditLog.add(line);
				   }
			   }
		   }
		  }
		  return auditLog;
	  }
	  
	  /**
	   * Returns the text from the first audit marker to the end, marker included, or an empty
	   * string when there is no text or no marker.
	   */
	  @Override
	  public String getNoteLog() {
		  String log = "";
		  String text = getPresenter().getModel().getNoteRichText();
		  if (text != null) {
			  Integer index = text.indexOf("<p>***NoteAuditLog***</p>");
			  if (index != -1) {
				  log = getPresenter().getModel().getNoteRichText().substring(index);
			  }
		  }
		  return log;
	  }
	  
	  @Override
	  public ListGrid getAuditLogGrid() {
		  return auditListGrid;
	  }
	  
	  /**
	   * Reads the note configuration from the cached settings each time. createNotesTab calls it
	   * twice, once for the editor height and once to decide whether to build the grid.
	   */
	  private boolean isNoteAuditLogEnabled()
	  {
	      ConfigSettingsDTO configSettings = 
				(ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
	      return configSettings.getNoteConfiguration().isNoteAuditLogEnabled();
	  }
	  
	  /**
	   * Looks through the configured required fields for the note screen and reports true when any
	   * of them names the reason column, ignoring case. It returns false when none does.
	   */
	  public Boolean isReasonRequired() 
	  {
	        ConfigSettingsDTO configSettings = 
	                (ConfigSettingsDTO)CacheManager.getInstance().get("configSettings");
	        HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList = configSettings.getRequiredFieldList();
	        ArrayList<RequiredFieldDTO> result = AbstractPresenter.findRequiredFieldsByScreenType(requiredFieldList, ScreenType.NOTE);
	        for(RequiredFieldDTO noteField : result) {
	            if(noteField.getFieldName().equalsIgnoreCase(CONTROL.NOTE_REASON.getColumnName())) {
	                return true;
	            }
	        }
	        return false;
	    }

	  @Override
	  public void addNewAttachmentField() {
		  _fileUploadAndAttachmentsPanel.addNewAttachmentField();
	  }
}

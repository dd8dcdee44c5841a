/*
 * Builds and drives the member consent screen. It has a single-select category grid filled from
 * the consent profile, an Add button, the member consent list grid, a file attachments panel, and
 * Save and Clear buttons. The presenter must be set, and initializeGrids() must have run, before
 * layout(), because layout() reads the member id through the presenter and places the list grid.
 * Selecting a category hides the attachments panel and refetches the consent list filtered by that
 * category code. Add appends a new consent row only when no listed row has an end date later than
 * now. An upload goes through a hidden form, and the attachments panel shows a loading indicator
 * until the submit completes.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.OkDialog;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.extension.client.FileAttachmentsExtension;
import com.cyvaro.extension.client.data.FileUploadRecord;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.cyvaro.extension.client.helpers.MemberConsentFileUploadingFormHelperBase;
import com.cyvaro.extension.client.mvp.callbacks.HasAttachments;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerBase;
import com.cyvaro.extension.client.mvp.handlers.RecordClickHandlerExtension;
import com.cyvaro.extension.client.mvp.widget.FileUploadAndAttachmentsPanel;
import com.cyvaro.extension.client.sgwtext.FileState;
import com.cyvaro.extension.client.sgwtext.FileUploadingForm;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.datasource.ConsentByStateRecord;
import com.cyvaro.memberchart.client.datasource.MemberConsentDS;
import com.cyvaro.memberchart.client.extension.ExtensionException;
import com.cyvaro.memberchart.client.extension.ExtensionFactory;
import com.cyvaro.memberchart.client.handler.NoteListGridViewAttachmentClickHandler;
import com.cyvaro.memberchart.client.mvp.helper.MemberConsentFileUploadingFormHelperImpl;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentByStateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.data.AdvancedCriteria;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.Criterion;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.OperatorId;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.WidgetCanvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedEvent;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.LayoutSpacer;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Implementation for MemberConsentView interface.
 * 
 */
public class MemberConsentViewImpl extends AbstractView<MemberConsentPresenter> implements
        MemberConsentView, HasAttachments, Constants {

    /**
     * Counts constructed views; the constructor pre-increments it and hands the result to the base
     * view, so the first instance gets 1 and the second gets 2.
     */
    private static int instanceIndex = 0;
    /**
     * Consent value given to a new row unless the selected category's threshold code is
     * ALWAYSSHARE, which switches it to CONSENT_PROVIDED_YES.
     */
    private static final String DEFAULT_CONSENT_PROVIDED = "No";
    private static final String CONSENT_PROVIDED_YES = "Yes";
    private static final Integer BUTTON_WIDTH = 70;
    /**
     * Built lazily by initializeUiFieldMap(); maps the consent list column name to the list grid.
     */
    private HashMap<String, Object> _fieldLookupByName;
    private VLayout _basePanel;
    /**
     * Set together with the record below by setSelectedMemberConsent(); createUploadingForm()
     * attaches uploads to this DTO and does nothing while it is null.
     */
    private MemberConsentDTO _selectedMemberConsentDTO;
    private MemberConsentRecord _selectedMemberConsentRecord;
    /**
     * Obtained through ExtensionFactory in doDeferredBinding(); layout(), the show and hide
     * methods and the loading methods all dereference it.
     */
    private FileAttachmentsExtension _fileUploadAndAttachmentsPanel;
    private MemberConsentFileUploadingFormHelperBase _memberConsentFileUploadingFormHelper;
    /**
     * Copied from the presenter in setPresenter() and passed as the member id of each new consent
     * row.
     */
    private String _memberId;
    private MemberConsentProfileDTO _profile;
    private MemberConsentListGrid memberConsentListGrid;
    /**
     * Created with the view so that initializeGrids() can set its ID before layout() gives it
     * fields and a selection handler.
     */
    private ListGrid consentByStateGrid = new ListGrid();
    /**
     * Holds one ConsentByStateRecord per lookup entry of the profile and serves as the category
     * grid's data.
     */
    private RecordList _consentByStateRecords = new RecordList();
    private ToolStripButton _addConsentButton;
    private IButton _saveButton;
    private IButton _clearButton;
    private UserProfileDTO _userProfile;
    /**
     * Used as the consentCategoryCode criterion when the profile lists no categories, so the
     * consent list still gets fetched.
     */
    private static String ALL_CATEGORIES = "ALL_CATEGORIES";

    /**
     * Default constructor
     */
    public MemberConsentViewImpl() {
        // Pre-increment, so numbering starts at 1 rather than 0.
        super(++instanceIndex);
    }

    /** {@inheritDoc} */
    @Override
    public void initializeGrids(MemberConsentDS datasource, boolean renderReadOnly) {

        // The readOnly flag goes to the list grid; layout() and initializeUiFieldMap() both read
        // this field, so this method has to run before either of them.
        memberConsentListGrid =
                new MemberConsentListGrid(getAutomationID(MemberConsentView.ControlType.CONSENT_LIST),
                        datasource, this, renderReadOnly);
        // Only the ID is set here; fields, selection mode and size are applied later by
        // getConsentByStateGrid() during layout().
        consentByStateGrid.setID(getAutomationID(MemberConsentView.ControlType.CONSENT_BY_STATE_LIST));

    }

    /** {@inheritDoc} */
    @Override
    public Widget asWidget() {
        // Null until layout() has run.
        return _basePanel;
    }

    /** {@inheritDoc} */
    @Override
    public void setPresenter(MemberConsentPresenter memberConsentPresenter) {
        this.presenter = memberConsentPresenter;
        // Caches the member id at this point, so the presenter must already know its member when
        // it is attached.
        this._memberId = getPresenter().getMemberId();
    }

    /** {@inheritDoc} */
    @Override
    public String getMemberID() {
        return _memberId;
    }

    /**
     * Requires a userProfile entry in CacheManager, because the lookup result is dereferenced
     * directly.
     */
    private Integer getUserID() {
        return ((UserProfile) CacheManager.getInstance().get("userProfile"))
                .getUserId();
    }

    /** {@inheritDoc} */
    @Override
    public String getUserName() {
        return ((UserProfile) CacheManager.getInstance().get("userProfile"))
                .getFullName();
    }

    /** {@inheritDoc} */
    @Override
    public void layout() {
        // Builds three rows from top to bottom: the categories with the Add button, the consent
        // list beside the attachments panel, and the Save and Clear buttons. The base panel is
        // replaced on each call.
        _basePanel = new VLayout();

        HLayout categoryHLayout = new HLayout();
        categoryHLayout.setWidth100();

        // The category grid's selection handler uses _addConsentButton, so configAddButton()
        // follows straight away to create the button before any selection can fire.
        categoryHLayout.addMember(getConsentByStateGrid());
        configAddButton();
        HLayout buttonHLayout = new HLayout();
        // Star sizing lets the button row take the space left beside the 60% wide category grid.
        buttonHLayout.setHeight("*");
        buttonHLayout.setWidth("*");
        buttonHLayout.setAlign(Alignment.LEFT);
        buttonHLayout.setLayoutAlign(VerticalAlignment.TOP);
        buttonHLayout.addMember(_addConsentButton);
        categoryHLayout.addMember(buttonHLayout);

        _basePanel.addMember(categoryHLayout);

        HLayout consentHLayout = new HLayout();
        consentHLayout.setWidth100();

        consentHLayout.addMember(memberConsentListGrid);

        // Must come before the lines below, which configure the attachments panel that this call
        // creates.
        doDeferredBinding();

        _fileUploadAndAttachmentsPanel.setHeight100();
        _fileUploadAndAttachmentsPanel.setWidth100();
        _fileUploadAndAttachmentsPanel.setViewModeType(ViewModeType.CREATE);
        _fileUploadAndAttachmentsPanel.setBorder("1px solid grey");
        VLayout consentAttachmentLayout = new VLayout();
        consentAttachmentLayout.setPadding(12);
        consentAttachmentLayout.setAlign(VerticalAlignment.TOP);
        consentAttachmentLayout.addMember(_fileUploadAndAttachmentsPanel);
        consentHLayout.addMember(consentAttachmentLayout);

        // Hidden until a consent is chosen; each category selection and each upload completion
        // hide it again.
        hideFileUploadAndAttachmentsPanel();

        _basePanel.addMember(consentHLayout);

        // Both buttons must exist before they are added to the row below.
        configSaveButton();
        configClearButton();

        HLayout saveClearButtonsHLayout = new HLayout();
        saveClearButtonsHLayout.setWidth100();
        saveClearButtonsHLayout.setMembersMargin(10);
        saveClearButtonsHLayout.addMember(_saveButton);
        saveClearButtonsHLayout.addMember(_clearButton);
        saveClearButtonsHLayout.setAlign(Alignment.RIGHT);

        LayoutSpacer spacer = new LayoutSpacer();
        spacer.setWidth100();

        HLayout buttonsHLayout = new HLayout();
        // Limits the button row to 60% of the panel width, the same fraction the category grid
        // gets in the top row.
        buttonsHLayout.setWidth("60%");
        buttonsHLayout.setMargin(10);
        buttonsHLayout.addMember(saveClearButtonsHLayout);
        buttonsHLayout.addMember(spacer);

        _basePanel.addMember(buttonsHLayout);

    }

    /**
     * Obtains the upload form helper, the attachments panel and the panel's record click handler
     * from ExtensionFactory, passing the base type name twice and the default implementation name
     * for each. An ExtensionException is only logged, and fields not yet assigned keep their
     * values.
     */
    private void doDeferredBinding() {

        try {
            GWT.log("calling deferred binding for _memberConsentFileUploadingFormHelper");
            _memberConsentFileUploadingFormHelper = ExtensionFactory
                    .createMemberConsentFileUploadingFormHelper(
                            MemberConsentFileUploadingFormHelperBase.class.getName(),
                            MemberConsentFileUploadingFormHelperBase.class.getName(),
                            MemberConsentFileUploadingFormHelperImpl.class.getName());

            // A null helper is only logged here; createUploadingForm() is the method that later
            // uses it.
            if (_memberConsentFileUploadingFormHelper == null) {
                GwtLogger
                        .debug("_memberConsentFileUploadingFormHelper is null, deferred binding failed");
            }
            else {
                GwtLogger
                        .debug("_memberConsentFileUploadingFormHelper deferred binding succeeded");
            }

            VLayout attachmentsExtension =
                    ExtensionFactory.createAdditiveExtensionForFileAttachment(
                            FileAttachmentsExtension.class.getName(),
                            FileAttachmentsExtension.class.getName(),
                            FileUploadAndAttachmentsPanel.class.getName());

            // When no extension comes back, the panel field stays unset and nothing in this block
            // runs.
            if (attachmentsExtension != null) {

                _fileUploadAndAttachmentsPanel = (FileAttachmentsExtension) attachmentsExtension;

                // A bare member carrying only the presenter's member id is what the attachments
                // panel receives.
                MemberDTO member = new MemberDTO();
                member.setMemberId(getPresenter().getMemberId());
                Object userProfileFromCache = CacheManager.getInstance().get("userProfile");

                // When the cache has no profile, _userProfile keeps its previous value.
                if (userProfileFromCache != null) {
                    _userProfile = (UserProfileDTO) userProfileFromCache;

                }

                RecordClickHandlerBase attachmentsRecordClickHandlerExtension =
                        ExtensionFactory.createRecordClickHandlerExtensionForFileViewing(
                                RecordClickHandlerExtension.class.getName(),
                                RecordClickHandlerExtension.class.getName(),
                                NoteListGridViewAttachmentClickHandler.class.getName());

                // Both outcomes are only logged; the handler is passed to initialize() below
                // whether or not it is null.
                if (attachmentsRecordClickHandlerExtension != null) {
                    GwtLogger
                            .debug("MemberConsentViewImpl attachmentsRecordClickHandlerExtension returned : "
                                    + attachmentsRecordClickHandlerExtension.getClass().getName());

                }
                else {
                    GwtLogger
                            .debug("MemberConsentViewImpl attachmentsRecordClickHandlerExtension is NULL, bad click handler for fileUploadAndAttachmentsPanel");
                }

                // The automation ID is derived from the attachments control name. The panel also
                // receives this view, which implements HasAttachments, along with the member, the
                // click handler and the user profile.
                _fileUploadAndAttachmentsPanel.initialize(
                        getAutomationID(MemberConsentView.ControlType.CONSENT_ATTACHMENTS
                                .getName()), "Attachments", member, this, true,
                        attachmentsRecordClickHandlerExtension, _userProfile);

            }
        }
        catch (ExtensionException e) {
            GwtLogger.debug("Could not create FileAttachmentsExtension", e);
        }
    }

    /**
     * Returns the userProfile.
     * 
     * @return UserProfileDTO the userProfile
     */
    public UserProfileDTO getUserProfile() {
        return _userProfile;
    }

    /**
     * Sets the userProfile.
     * 
     * @param userProfile UserProfileDTO value to set
     */
    public void setUserProfile(UserProfileDTO userProfile) {
        this._userProfile = userProfile;
    }

    /**
     * Save commits every pending edit held by the consent list grid; how the edits are validated
     * and stored is up to that grid.
     */
    private void configSaveButton() {
        _saveButton =
                new IButton("Save");
        _saveButton.setWidth(BUTTON_WIDTH);
        _saveButton.setID(getAutomationID(MemberConsentView.ControlType.SAVE_CONSENT_BUTTON));


        ClickHandler saveConsentClickHandler = new ClickHandler() {

            public void onClick(ClickEvent event)
            {
                memberConsentListGrid.saveAllEdits();
            }
        };
        _saveButton.addClickHandler(saveConsentClickHandler);
    }

    /**
     * Clear removes the category selection and invalidates the list grid's cached rows.
     */
    private void configClearButton() {

        _clearButton =
                new IButton("Clear");
        _clearButton.setWidth(BUTTON_WIDTH);
        _clearButton.setID(getAutomationID(MemberConsentView.ControlType.CLEAR_CONSENT_BUTTON));


        ClickHandler consentClickHandler = new ClickHandler() {

            public void onClick(ClickEvent event)
            {
                consentByStateGrid.deselectAllRecords();
                memberConsentListGrid.invalidateCache();

            }
        };
        _clearButton.addClickHandler(consentClickHandler);

    }

    /**
     * Add starts disabled. enableAddConsentButton() turns it on only while a category is selected,
     * and a successful add or a selection update with nothing selected turns it off again.
     */
    private void configAddButton() {
        _addConsentButton = new ToolStripButton("Add", "icons/16/plus.gif");
        _addConsentButton.setID(getAutomationID(MemberConsentView.ControlType.ADD_CONSENT_BUTTON));
        _addConsentButton.setMargin(10);
        _addConsentButton
                .setTooltip("Please select a specific category type to add consent details.");
        _addConsentButton.disable();

        ClickHandler addContactClickHandler = new ClickHandler() {

            public void onClick(ClickEvent event)
            {

                // The grid uses single selection, so this is the one chosen category, or null when
                // nothing is selected.
                ListGridRecord consentByStateRecord = consentByStateGrid.getSelectedRecord();
                if (consentByStateRecord == null) {
                    SC.say("Add Category Error", "You must select one category to add.");
                    return;
                }

                String consentProvided = DEFAULT_CONSENT_PROVIDED;
                String consentCategoryCode =
                        consentByStateRecord.getAttributeAsString("categoryCode");
                String consentCategoryName =
                        consentByStateRecord.getAttributeAsString("categoryName");
                String consentCategoryThresholdCode =
                        consentByStateRecord.getAttributeAsString("threshCode");
                String consentCategoryThresholdName =
                        consentByStateRecord.getAttributeAsString("threshName");

                // Example: a category with threshold ALWAYSSHARE gets Yes; any other threshold
                // code, including null, keeps No, because equals is called on the literal.
                if ("ALWAYSSHARE".equals(consentCategoryThresholdCode)) {
                    consentProvided = CONSENT_PROVIDED_YES;
                }

                AdvancedCriteria activeConsentCriteria =
                        new AdvancedCriteria(OperatorId.AND, new Criterion[] {
                                new Criterion("endDate", OperatorId.NOT_NULL),
                                new AdvancedCriteria("endDate", OperatorId.GREATER_THAN, new Date()) });

                // Finds the first listed row whose end date is later than now; rows without an end
                // date never count. With one row ending yesterday and one ending next week, the
                // next-week row is found and no consent is added.
                MemberConsentRecord existingActiveConsentRecord = null;
                for (ListGridRecord consentRecord : memberConsentListGrid.getRecords()) {
                    Date endDate = consentRecord.getAttributeAsDate("endDate");
                    if (existingActiveConsentRecord == null && endDate != null && endDate.after(new Date())) {
                        existingActiveConsentRecord = (MemberConsentRecord) consentRecord;
                    }
                }
                // The member's state is read from the member tab presenter's model and stored on
                // the new row.
                String state = getPresenter().getMemberTabPresenter().getModel().getState();

                // When no active consent exists, Add is disabled first so it cannot add a second
                // row until re-enabled. A row is then added with today's date, without its time
                // part, as the start date, and the current user's id.
                if (existingActiveConsentRecord == null) {
                    _addConsentButton.disable();
                    Date startDate = CalendarUtil.getTimelessDate(new Date());
                    memberConsentListGrid.addConsent(_memberId, consentCategoryCode,
                            consentCategoryName, consentProvided, consentCategoryThresholdName,
                            null, startDate, state, null, getUserID());
                }
                // Runs whether or not a row was added.
                memberConsentListGrid.setCanEditFields();
            }
        };
        _addConsentButton.addClickHandler(addContactClickHandler);

    }

    /**
     * Resolves a control to its automation ID through the control's name.
     */
    private String getAutomationID(MemberConsentView.ControlType control) {
        return getAutomationID(control.getName());
    }

    /** {@inheritDoc} */
    @Override
    public String getAutomationID() {
        return super.getAutomationID("MemberConsent");
    }

    /** {@inheritDoc} */
    @Override
    public Canvas getRootCanvas() {
        return _basePanel;
    }

    /** {@inheritDoc} */
    @Override
    public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
        // Builds the field map; initializeGrids() must have run first, or the map stores a null
        // grid.
        initializeUiFieldMap();

    }

    /** {@inheritDoc} */
    @Override
    protected void initializeUiFieldMap() {

        // Built only once; later calls keep the first map and the grid reference it captured then.
        if (_fieldLookupByName == null) {
            _fieldLookupByName = new HashMap<String, Object>();
            _fieldLookupByName.put(MemberConsentView.ControlType.CONSENT_LIST
                    .getColumnName(), memberConsentListGrid);
        }

    }

    /** {@inheritDoc} */
    @Override
    public void setProfile(MemberConsentProfileDTO profile) {
        _profile = profile;
        loadConsentByStateGrid();
    }

    /**
     * Requires a non-null profile. With categories, one record per lookup entry is appended and
     * becomes the category grid's data, and the consent list waits for a selection. With a null or
     * empty list, the consent list is fetched once with ALL_CATEGORIES and the category grid stays
     * empty, so Add can never be enabled.
     */
    private void loadConsentByStateGrid() {
        if ( _profile.getConsentByStateList()  != null && !_profile.getConsentByStateList().isEmpty())
        {
            for (ConsentByStateLookupDTO consentByState : _profile.getConsentByStateList()) {
                ConsentByStateRecord  consentByStateRecord =  new ConsentByStateRecord(consentByState);
                _consentByStateRecords.add(consentByStateRecord);
            }
            consentByStateGrid.setData(_consentByStateRecords);

        }
        else
        {
            Criteria criteria =
                new Criteria("consentCategoryCode",
                        ALL_CATEGORIES);
            memberConsentListGrid.fetchData(criteria);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void showError(String message) {
        SC.say("Validation Error", message);
    }

    /** {@inheritDoc} */
    @Override
    public String getAutomationIdPrefix() {
        return "MemberConsent";
    }

    /**
     * Configures the shared grid instead of creating one. Only the category name and threshold
     * name are visible. The other fields are hidden, and all except state use setCanHide(false),
     * which keeps users from showing them.
     */
    private ListGrid getConsentByStateGrid() {

        ListGridField stateField = new ListGridField("state", "State");
        stateField.setHidden(true);

        ListGridField categoryIdField =
                new ListGridField("categoryCode", "Category Id");
        categoryIdField.setHidden(true);
        categoryIdField.setCanHide(false);

        ListGridField categoryNameField =
                new ListGridField("categoryName", "Category Name");

        ListGridField thresholdIdField =
                new ListGridField("threshCode", "Threshold Code");
        thresholdIdField.setHidden(true);
        thresholdIdField.setCanHide(false);

        ListGridField thresholdNameField =
                new ListGridField("threshName", "Threshold Name");

        ListGridField activeField = new ListGridField("activeCode");
        activeField.setHidden(true);
        activeField.setCanHide(false);

        ListGridField consentLastUpdatedBy =
                new ListGridField("lastUpdatedBy");
        consentLastUpdatedBy.setHidden(true);
        consentLastUpdatedBy.setCanHide(false);

        ListGridField consentLastUpdatedDate =
                new ListGridField("lastUpdatedDate");
        consentLastUpdatedDate.setHidden(true);
        consentLastUpdatedDate.setCanHide(false);

        consentByStateGrid.setFields(new ListGridField[] { stateField, categoryIdField,
                categoryNameField, thresholdIdField, thresholdNameField, activeField,
                consentLastUpdatedBy, consentLastUpdatedDate });
        // Single selection makes getSelectedRecord() here and in the Add handler return the one
        // chosen category.
        consentByStateGrid.setSelectionType(SelectionStyle.SINGLE);
        consentByStateGrid
                .addSelectionUpdatedHandler(new SelectionUpdatedHandler() {
                    public void onSelectionUpdated(SelectionUpdatedEvent event)
                    {
                        // Runs on every selection change, so attachments of a previously chosen
                        // consent are not left showing.
                        hideFileUploadAndAttachmentsPanel();

                        // A single space is the fallback code used when nothing is selected, in
                        // which case Add is also disabled. Selecting a category with code X
                        // fetches consentCategoryCode = X; this handler never enables Add.
                        String categoryCode = " ";
                        ListGrid grid = (ListGrid) event.getSource();
                        if (grid.getSelectedRecord() != null) {
                            categoryCode =
                                    grid.getSelectedRecord().getAttribute(
                                            "categoryCode");
                        }
                        else{
                            _addConsentButton.disable();
                        }
                        Criteria criteria =
                                new Criteria("consentCategoryCode",
                                        categoryCode);
                        memberConsentListGrid.fetchData(criteria);
                    }
                });

        // Full height and 60% width, leaving the rest of the top row to the Add button layout.
        consentByStateGrid.setHeight100();
        consentByStateGrid.setWidth("60%");

        return consentByStateGrid;

    }

    /** {@inheritDoc} */
    @Override
    public void enableAddConsentButton(boolean enableAdd) {
        // Enables Add only when asked to and a category is selected; for example, enableAdd true
        // with nothing selected still disables it.
        if(enableAdd && consentByStateGrid.anySelected())
        {
            _addConsentButton.enable();
        }
        else
        {
            _addConsentButton.disable();
        }
    }

    /**
     * Returns without doing anything when no consent is selected. Otherwise it builds a hidden
     * form aimed at the upload service with type MemberConsent, lets the helper add fields from
     * the file record and consent DTO, marks the record as processing, and submits.
     */
    public void createUploadingForm(FileUploadRecord fileUploadRecord) {
        MemberConsentDTO memberConsentDTO = getSelectedMemberConsentDTO();
        if (memberConsentDTO == null) {
            return;
        }

        // Resolved against GWT.getModuleBaseURL(), so the request goes to the module's own base
        // path.
        String url = "UploadService?UploadType=MemberConsent";

        final FileUploadingForm fileUploadingForm =
                new FileUploadingForm(GWT.getModuleBaseURL() + url);

        // Runs on any completion. It stops the loading indicator, empties the panel's file list,
        // hides the panel and refreshes the grid before checking the result. Only a response that
        // trims to exactly success avoids the failure dialog.
        fileUploadingForm.addSubmitCompleteHandler(new FormPanel.SubmitCompleteHandler() {

            public void onSubmitComplete(FormPanel.SubmitCompleteEvent event) {

                stopLoading();
                final FileUploadRecord[] fileUploadRecordList = new FileUploadRecord[0];
                _fileUploadAndAttachmentsPanel.setFileList(fileUploadRecordList);
                hideFileUploadAndAttachmentsPanel();
                memberConsentListGrid.refreshGrid();

                if (!event.getResults().trim().equals("success")) {
                    OkDialog.say("Member Consent File Upload",
                            "The consent file upload failed.", null);
                }
            }
        });

        // The form must be attached to submit, so it is wrapped in a hidden canvas under the root
        // canvas; this needs layout() to have run.
        Canvas canvas = new WidgetCanvas(fileUploadingForm);
        canvas.hide();
        getRootCanvas().addChild(canvas);
        startLoading("Uploading attachments",
                "Currently Uploading:  " + fileUploadRecord.getFilename());
        // Clears the form panel so the helper starts from an empty form.
        fileUploadingForm.getPanel().clear();

        _memberConsentFileUploadingFormHelper.addFieldsToFileUploadingForm(fileUploadRecord,
                fileUploadingForm, memberConsentDTO);

        // Marked as processing just before submit; nothing else in this method changes the
        // record's state.
        fileUploadRecord.setFileState(FileState.STATE_PROCESSING);

        fileUploadingForm.submit();
    }

    /** {@inheritDoc} */
    @Override
    public MemberConsentDTO getSelectedMemberConsentDTO() {
        return _selectedMemberConsentDTO;
    }

    /** {@inheritDoc} */
    @Override
    public MemberConsentRecord getSelectedMemberConsentRecord() {
        return _selectedMemberConsentRecord;
    }

    /** {@inheritDoc} */
    @Override
    public void setSelectedMemberConsent(MemberConsentRecord memberConsentRecord) {
        _selectedMemberConsentRecord = memberConsentRecord;
        // The record must be non-null; the DTO is converted from it once here, and uploads use
        // that DTO.
        _selectedMemberConsentDTO = memberConsentRecord.convertToMemberConsentDTO();
    }

    /** {@inheritDoc} */
    @Override
    public void showFileUploadAndAttachmentsPanel() {
        // This method and the ones below delegate to the attachments panel, which
        // doDeferredBinding() must have created.
        _fileUploadAndAttachmentsPanel.show();
    }

    /** {@inheritDoc} */
    @Override
    public void hideFileUploadAndAttachmentsPanel() {
        _fileUploadAndAttachmentsPanel.hide();
    }

    /** {@inheritDoc} */
    @Override
    public void stopLoading() {
        // Called by the submit completion handler to end the indicator that startLoading() began.
        _fileUploadAndAttachmentsPanel.stopLoading();
    }

    private void startLoading(String title, String message) {
        _fileUploadAndAttachmentsPanel.startLoading(title, message);
    }

}

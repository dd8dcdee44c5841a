/*
 * Builds and owns a member's related-providers panel: an error panel, a title row with Refresh and
 * Add buttons, and a fixed-open section holding an AllProvidersListGrid whose clicks and provider
 * choices feed the presenter. layout() assembles everything once and must run after setPresenter,
 * because the grid reads the member id from the presenter and the grid and the provider selection
 * window are both built with it. The grid is the shared state most methods act on, and the ones
 * that touch it without a null check need layout() to have run first. Destroying the root panel
 * also destroys the grid's data source and the selection window.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.memberchart.client.widget.AllProvidersListGrid;
import com.cyvaro.memberchart.client.widget.SelectProviderForMemberWindow;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.RecordList;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.List;

public class MemberAllProvidersViewImpl extends AbstractView<MemberAllProvidersPresenter> implements MemberAllProvidersView {

    /**
     * Shared by all instances and bumped by each constructor, so each new view passes the next
     * number to the base class.
     */
    private static int instanceIndex = 0;
    private final VLayout _basePanelWithControls = new VLayout();
    /**
     * Root panel returned by asWidget and getRootCanvas; its destroy override releases the grid's
     * data source and the provider selection window, which is never added to this panel, before
     * destroying the panel itself.
     */
    private final VLayout _basePanel = new VLayout() {

        @Override
        public void destroy() {
            // The null checks cover destroy being called before layout() has created the grid or
            // the window.
            if (MemberAllProvidersViewImpl.this._memberAllProvidersGrid != null) {
                MemberAllProvidersViewImpl.this._memberAllProvidersGrid.getDataSource().destroy();
            }
            if (MemberAllProvidersViewImpl.this.providerSelectionWindow != null) {
                MemberAllProvidersViewImpl.this.providerSelectionWindow.destroy();
            }
            super.destroy();
        }

    };
    private ErrorMessagesPanel _errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.ERROR_MESSAGE_PANEL),
            getAutomationID(ControlType.ERROR));

    private static final int TITLE_LAYOUT_HEIGHT = 12;
    private static final String RELATED_PROVIDERS = "Related Providers";

    private SectionStack relatedProvidersSectionStack = null;
    private SectionStackSection relatedProvidersSection = null;

    private AllProvidersListGrid _memberAllProvidersGrid;
    private StaticTextItem _currentProviderStartDate;
    private StaticTextItem _currentProviderRiskGroup;
    private IButton _editButton;
    private IButton _cancelButton;
    private IButton _saveButton;
    private final ToolStripButton _showProviderSelectionWindowButton = new ToolStripButton(
            TerminologyHelper.adjustForTerminology("Add"), "icons/16/add.png");
    private final ToolStripButton _refreshListButton = new ToolStripButton(
            TerminologyHelper.adjustForTerminology("Refresh"), "silk/refresh.png");
    private SelectProviderForMemberWindow providerSelectionWindow;
    /**
     * Read from the client cache when the view is constructed, so permitAdd is fixed at that
     * moment and alone decides whether the Add button is visible.
     */
    private final UserProfile currentUser = (UserProfile) CacheManager.getInstance().get("userProfile");
    private final Boolean permitAdd = currentUser.userHasActivity(ActivityAbbreviationType.MEMPRVADD);

    /**
     * Copied into the grid only when createListGrid runs, so it must be set before layout() to
     * have any effect on the grid.
     */
    private boolean _allowViewAccessForProvider = false;

    public MemberAllProvidersViewImpl() {
        // Pre-increment means the first view gets 1, the second 2, and so on.
        super(++MemberAllProvidersViewImpl.instanceIndex);
    }

    @Override
    public void setPresenter(final MemberAllProvidersPresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * Builds the grid for the presenter's member, copies the view-access flag into it, and starts
     * the first fetch right away; the grid is kept in the field the other methods use.
     */
    private AllProvidersListGrid createListGrid() {
        _memberAllProvidersGrid = new AllProvidersListGrid(getPresenter().getMemberId(), getPresenter());
        _memberAllProvidersGrid.setAllowViewAccessForProvider(isAllowViewAccessForProvider());
        _memberAllProvidersGrid.setID(getAutomationID(ControlType.MEMBER_ALL_PROVIDER_GRID));

        _memberAllProvidersGrid.setBorder("0px");
        _memberAllProvidersGrid.fetchData();

        return _memberAllProvidersGrid;

    }

    /**
     * Turns the control type into its name and delegates to the inherited string overload.
     */
    private String getAutomationID(ControlType control) {
        return getAutomationID(control.getName());
    }

    @Override
    public Widget asWidget() {
        return _basePanel;
    }

    @Override
    public String getAutomationID() {
        return super.getAutomationID("MemberProfile");
    }

    @Override
    public Canvas getRootCanvas() {
        return _basePanel;
    }

    @Override
    protected void initializeUiFieldMap() {
        if (!isUiFieldMapInitialized()) {
            addUiFieldToMap(ControlType.MEMBER_ALL_PROVIDER_GRID.getColumnName(), _memberAllProvidersGrid);
        }
    }

    @Override
    public void fetchGridData() {
        // Invalidating the cache, instead of calling fetchData, makes the grid drop its records
        // and fetch again with its current criteria; the grid must already exist.
        _memberAllProvidersGrid.invalidateCache();
    }

    @Override
    public void layout() {
        // configure the base panel and the panel with controls. The base panel will always contain only the panel with controls.
        _basePanel.addChild(_basePanelWithControls);
        _basePanel.setWidth100();
        _basePanel.setMargin(0);
        _basePanelWithControls.setWidth100();
        _basePanelWithControls.setHeight100();
        _basePanelWithControls.setMargin(0);

        _basePanelWithControls.addMember(_errorMessagePanel); // error panel should be added first, above all control rows

        // Rows stack vertically in the order they are added: error panel, then title row, then the
        // providers section.
        configureAndAddRow(createTitleRow());
        _basePanelWithControls.addMember(createProvidersDataRow());

        // create the provider selection window (but do not show it)
        createProviderSelectionWindow();

        // Must come after createProvidersDataRow, which creates the grid this registers, or a null
        // grid would be mapped.
        initializeUiFieldMap();
    }

    @Override
    public void setEditMode(final boolean enableEdits) {
    }

    /**
     * Stretches the row to full width and lets its height follow its content before appending it
     * below the rows already added.
     */
    private void configureAndAddRow(final Layout row) {
        row.setWidth100();
        row.setAutoHeight();
        _basePanelWithControls.addMember(row);
    }

    private Layout createTitleRow() {
        HLayout titleBar = new HLayout();
        titleBar.setWidth100();

        titleBar.setLayoutAlign(VerticalAlignment.BOTTOM);
        // Fixed height of TITLE_LAYOUT_HEIGHT, 12 pixels, aligned to the bottom of the parent.
        titleBar.setHeight(TITLE_LAYOUT_HEIGHT);

        // add provider selection button

        _showProviderSelectionWindowButton.setID(getAutomationID(ControlType.PROVIDER_ADD_BUTTON));
        // The Add button only shows the selection window that layout() built with the presenter.
        _showProviderSelectionWindowButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(final ClickEvent event) {
                showProviderSelectionWindow();
            }
        });

        //refresh button
        _refreshListButton.setID(getAutomationID(ControlType.PROVIDER_REFRESH_BUTTON));
        _refreshListButton.setLayoutAlign(Alignment.RIGHT);
        _refreshListButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(final ClickEvent event) {
                // Clearing criteria first makes Refresh reload the full list instead of repeating
                // a filtered fetch.
                _memberAllProvidersGrid.clearCriteria();
                fetchGridData();
            }
        });

        _showProviderSelectionWindowButton.setLayoutAlign(Alignment.RIGHT);

        HLayout right = new HLayout();
        right.addMember(_refreshListButton);
        // Hidden, not left out, for users without the MEMPRVADD activity; the Refresh button stays
        // visible for everyone.
        _showProviderSelectionWindowButton.setVisible(permitAdd);
        right.addMember(_showProviderSelectionWindowButton);

        right.setHeight100();
        right.setAlign(VerticalAlignment.BOTTOM);
        right.setLayoutAlign(Alignment.RIGHT);

        this.addToRow(titleBar, right);
        return titleBar;
    }

    private SectionStack createProvidersDataRow() {
        // Built only once, so a second call returns the same stack without creating another grid
        // or starting another fetch.
        if (relatedProvidersSectionStack == null) {
            relatedProvidersSectionStack = new SectionStack();
            relatedProvidersSection = new SectionStackSection(TerminologyHelper.adjustForTerminology(RELATED_PROVIDERS));
            relatedProvidersSectionStack.setWidth100();
            relatedProvidersSectionStack.setHeight100();
            relatedProvidersSectionStack.setMargin(5);
            // Fixed open and not collapsible, so the grid stays visible under the section header.
            relatedProvidersSection.setCanCollapse(false);
            relatedProvidersSection.setExpanded(true);
            relatedProvidersSectionStack.addSection(relatedProvidersSection);
            relatedProvidersSectionStack.addMember(createListGrid());
        }
        return relatedProvidersSectionStack;
    }

    @Override
    public String getAutomationIdPrefix() {
        return "MemberProfileAllProviders";
    }

    @Override
    public StaticTextItem getCurrentProviderStartDate() {
        return _currentProviderStartDate;
    }

    @Override
    public StaticTextItem getCurrentProviderRiskGroup() {
        return _currentProviderRiskGroup;
    }

    @Override
    public IButton getEditButton() {
        return _editButton;
    }

    @Override
    public IButton getCancelButton() {
        return _cancelButton;
    }

    @Override
    public IButton getSaveButton() {
        return _saveButton;
    }

    @Override
    public void setErrorMessages(List<String> messages) {
        _errorMessagePanel.setErrorMessages(messages);
    }

    @Override
    public void clearErrorMessages() {
        _errorMessagePanel.setErrorMessages(new ArrayList<String>());
    }

    @Override
    public int getAllProvidersCount() {
        // Returns 0 before layout() has created the grid; after that it counts the records the
        // grid currently holds.
        if (_memberAllProvidersGrid != null) {
            return _memberAllProvidersGrid.getRecords().length;
        }
        return 0;
    }

    @Override
    public void addProviderIdRecordClickHandler(RecordClickHandler handler) {
        // Does nothing when the grid or its provider id field does not exist yet, so handlers must
        // be attached after layout().
        if (_memberAllProvidersGrid != null
                && _memberAllProvidersGrid.getProviderIdField() != null) {
            _memberAllProvidersGrid.manageHandler(_memberAllProvidersGrid.getProviderIdField().addRecordClickHandler(handler));
        }

    }

    @Override
    public RecordList getMemberAllProvidersRecords() {
        // Unlike the count, this and addEventRecordClickHandler have no null check and need the
        // grid that layout() creates.
        return _memberAllProvidersGrid.getRecordList();
    }

    @Override
    public void addEventRecordClickHandler(final RecordClickHandler handler) {
        _memberAllProvidersGrid.manageHandler(_memberAllProvidersGrid.getEventField()
                .addRecordClickHandler(handler));
    }

    private void showProviderSelectionWindow() {
        // Does nothing before layout() has created the window; each call shows the same window
        // instance again.
        if (providerSelectionWindow != null) {
            providerSelectionWindow.show();
        }
    }

    private void createProviderSelectionWindow() {
        providerSelectionWindow = new SelectProviderForMemberWindow(getPresenter());
    }

    @Override
    public void hideProviderSelectionWindow() {
        // The null check makes this a no-op when the window has not been created yet.
        if (providerSelectionWindow != null) {
            providerSelectionWindow.hide();
        }
    }

    @Override
    public void setAllowViewAccessForProvider(boolean allowViewAccessForProvider) {
        _allowViewAccessForProvider = allowViewAccessForProvider;
    }

    @Override
    public boolean isAllowViewAccessForProvider() {
        return _allowViewAccessForProvider;
    }

}

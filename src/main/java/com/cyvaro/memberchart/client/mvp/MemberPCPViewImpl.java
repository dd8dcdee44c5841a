/*
 * Builds the SmartGWT panel that lists a member's primary care providers and hands its controls to
 * the presenter. From top to bottom the panel holds an error panel, a row with an Add button, and
 * a non-collapsible section holding a grid grouped by "pcpType". A separate selection window holds
 * the provider, type, risk group and start date fields. The presenter must be set before layout(),
 * and layout() must run before any method that uses the grid or the window, because most of them
 * dereference those fields without a null check. Destroying the root panel also removes the
 * registered click handlers and destroys the window and the grid's data source.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.ErrorMessagesPanel;
import com.cyvaro.common.client.mvp.widget.ProviderSelectItem;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.PCPDescriptionDS;
import com.cyvaro.memberchart.client.handler.MemberPCPCancelButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberPCPSaveButtonClickHandler;
import com.cyvaro.memberchart.client.widget.PCPListGrid;
import com.cyvaro.memberchart.client.widget.SelectPCPForMemberWindow;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.GroupStartOpen;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.StaticTextItem;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MemberPCPViewImpl extends AbstractView<MemberPCPPresenter> implements MemberPCPView {
    /**
     * Shared by every instance: each constructor increments it before passing it to the base
     * constructor, so the first view passes 1, the second 2, and so on.
     */
    static private int instanceIndex = 0;


    public MemberPCPViewImpl() {
        super(++instanceIndex);
    }

    @Override
    public void setPresenter(MemberPCPPresenter aPresenter) {
        super.setPresenter(aPresenter);
    }

    // Controls
    private final VLayout _basePanelWithControls = new VLayout();
    private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();
    /**
     * The root panel overrides destroy so that tearing down the view also releases everything it
     * created outside the widget tree.
     */
    private final VLayout _basePanel = new VLayout() {

        @Override
        public void destroy() {
            if (handlerRegistrationList != null) {
                // Removes the click handlers stored in createRow3. The list is cleared afterwards,
                // so a second destroy finds nothing to remove.
                for (HandlerRegistration registration : handlerRegistrationList) {
                    registration.removeHandler();
                    registration = null;
                }
                handlerRegistrationList.clear();
            }

            if (_pcpSelectionWindow != null) {
                // The type select item's option data source is destroyed on its own before the
                // window itself.
                _pcpSelectionWindow.getPcpTypeSelectItem().getOptionDataSource().destroy();
                _pcpSelectionWindow.destroy();
            }

            // Destroys whatever data source the grid holds at the time, including one swapped in
            // through populateFromModel.
            if (_memberPCPGridItem != null && _memberPCPGridItem.getDataSource() != null) {
                _memberPCPGridItem.getDataSource().destroy();
            }

            super.destroy();
        }
    };

    private SectionStack pcpSectionStack = null;
    private SectionStackSection pcpSection = null;
    private ErrorMessagesPanel _errorMessagePanel = new ErrorMessagesPanel(getAutomationID(ControlType.ERROR_MESSAGE_PANEL),
            getAutomationID(ControlType.ERROR));
    private static final int TITLE_LAYOUT_HEIGHT = 12;
    private static final String PCP_HISTORY = TerminologyHelper.adjustForTerminology("Primary Care Information:");

    private PCPListGrid _memberPCPGridItem;
    private final ToolStripButton _showPCPSelectionWindowButton = new ToolStripButton(TerminologyHelper.adjustForTerminology("Add"),
            "icons/16/add.png");
    private SelectPCPForMemberWindow _pcpSelectionWindow;
    /**
     * Read only once, when createListGrid builds the grid. Unlike the end-date flag, a later call
     * to the setter is not pushed to an existing grid.
     */
    private boolean _allowViewAccessForProvider;
    private boolean _isAllowEditForEndDate = false;

    // Controls - END ========================================================

    private PCPListGrid createListGrid() {
        // Needs the presenter already set. The grid's data source is built from the
        // provider/facility business service, the presenter's event bus and the presenter, and the
        // grid is read-only when the presenter asks for it.
        _memberPCPGridItem = new PCPListGrid(
                new PCPDescriptionDS(BusinessServiceFactory.getProvFacBusinessService(),
                        getPresenter().getEventBus(), getPresenter()),
                getPresenter().renderReadOnly());
        _memberPCPGridItem.setAllowViewAccessForProvider(isAllowViewAccessForProvider());
        _memberPCPGridItem.setAllowEditForEndDate(_isAllowEditForEndDate);
        _memberPCPGridItem.setID(getAutomationID(ControlType.MEMBER_PCP_GRID));
        _memberPCPGridItem.setHeight("*");
        _memberPCPGridItem.setBorder("0px");
        // Fetch, then group by type, then open every group. fetchGridData repeats the same order
        // after a reload.
        _memberPCPGridItem.fetchData();
        _memberPCPGridItem.groupBy("pcpType");
        _memberPCPGridItem.setGroupStartOpen(GroupStartOpen.ALL);
        // create the item for custom labels
        ArrayList<EventLabelDTO> customListForMemberPCP = getPresenter().getCustomLabelList();
        _memberPCPGridItem.setCustomLabels(customListForMemberPCP);
        return _memberPCPGridItem;
    }

    /**
     * Turns the control enum into its name so the base class can build the ID from a string.
     */
    private String getAutomationID(ControlType control) {
        return getAutomationID(control.getName());
    }

    // View Implementation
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
        // The guard keeps the map from being filled twice. The map reads from the selection
        // window, which is why layout() creates the window before calling this.
        if (!isUiFieldMapInitialized()) {
            addUiFieldToMap(ControlType.MEMBER_PCP_GRID.getColumnName(), _memberPCPGridItem);
            addUiFieldToMap(ControlType.CURRENT_PCP_PROVIDER_ID_SELECT_ITEM.getColumnName(), _pcpSelectionWindow.getProviderSelectItem());
            addUiFieldToMap(ControlType.CURRENT_PCP_START_DATE.getColumnName(), _pcpSelectionWindow.getCurrentPCPStartDate());
            addUiFieldToMap(ControlType.CURRENT_PCP_RISK_GROUP.getColumnName(), _pcpSelectionWindow.getCurrentPCPRiskGroup());
        }
    }

    @Override
    public int getPCPCount() {
        // Before layout() creates the grid there is nothing to count, so this gives 0.
        if (_memberPCPGridItem != null)
            return _memberPCPGridItem.getRecords().length;
        return 0;
    }

    @Override
    public void fetchGridData() {
        // Dropping the cache first makes the fetch go back to the data source instead of reusing
        // rows already loaded.
        _memberPCPGridItem.invalidateCache();
        _memberPCPGridItem.fetchData();
        _memberPCPGridItem.groupBy("pcpType");
        _memberPCPGridItem.setGroupStartOpen(GroupStartOpen.ALL);
    }

    @Override
    public void populateFromModel(PCPDescriptionDS model) {
        _memberPCPGridItem.setDataSource(model);
    }

    @Override
    public void populateToModel(MemberPCPProfileResultListDTO model) {
    }

    @Override
    public void layout() {
        // Order matters: the error panel, the Add row and the grid section are added top to
        // bottom. Then the window is created, and only after that can the field map, which needs
        // both the grid and the window, be built.
        _basePanel.addChild(_basePanelWithControls);
        _basePanel.setWidth100();
        _basePanel.setMargin(0);

        _basePanelWithControls.setWidth100();
        _basePanelWithControls.setHeight100();
        _basePanelWithControls.setMargin(0);

        _basePanelWithControls.addMember(_errorMessagePanel);
        configureAndAddRow(createRow3());
        _basePanelWithControls.addMember(createListGridRow());
        createPCPSelectionWindow();
        initializeUiFieldMap();
    }

    private void configureAndAddRow(Layout widget) {
        widget.setWidth100();
        widget.setAutoHeight();
        _basePanelWithControls.addMember(widget);
    }

    /**
     * The row is TITLE_LAYOUT_HEIGHT (12) high, with the Add button pushed to the right and
     * bottom. Its click registration goes into handlerRegistrationList so the root panel's destroy
     * can remove it.
     */
    private Layout createRow3() {
        HLayout row = new HLayout();
        row.setWidth100();
        row.setLayoutAlign(VerticalAlignment.BOTTOM);
        row.setHeight(TITLE_LAYOUT_HEIGHT);

        _showPCPSelectionWindowButton.setLayoutAlign(Alignment.RIGHT);
        _showPCPSelectionWindowButton.setID(getAutomationID(ControlType.PCP_ADD_BUTTON));
        handlerRegistrationList.add(_showPCPSelectionWindowButton.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                showProviderSelectionWindow();
            }
        }));

        VLayout vlay = new VLayout();
        vlay.addMember(_showPCPSelectionWindowButton);
        vlay.setHeight100();
        vlay.setAlign(VerticalAlignment.BOTTOM);
        vlay.setLayoutAlign(Alignment.RIGHT);
        addToRow(row, vlay);

        return row;
    }

    /**
     * Built lazily: later calls return the same stack and do not create a second grid.
     */
    private SectionStack createListGridRow() {
        if (pcpSectionStack == null) {

            pcpSectionStack = new SectionStack();
            pcpSection = new SectionStackSection(TerminologyHelper.adjustForTerminology(PCP_HISTORY));

            pcpSectionStack.setWidth100();
            pcpSectionStack.setHeight100();
            pcpSectionStack.setMargin(5);
            pcpSection.setCanCollapse(false);
            pcpSection.setExpanded(true);
            pcpSectionStack.addSection(pcpSection);
            pcpSectionStack.addMember(createListGrid());
        }
        return pcpSectionStack;
    }

    @Override
    public String getAutomationIdPrefix() {
        return "MemberProfilePCP";
    }


    @Override
    public StaticTextItem getCurrentPCPStartDate() {
        return _pcpSelectionWindow.getCurrentPCPStartDate();
    }

    @Override
    public StaticTextItem getCurrentPCPRiskGroup() {
        return _pcpSelectionWindow.getCurrentPCPRiskGroup();
    }

    @Override
    public ProviderSelectItem getCurrentProviderSelectItem() {
        return _pcpSelectionWindow.getProviderSelectItem();
    }

    @Override
    public String getCurrentProviderPCPType() {
        return _pcpSelectionWindow.getPcpTypeSelectItem().getValueAsString();
    }

    @Override
    public ToolStripButton getEditButton() {
        return _showPCPSelectionWindowButton;
    }

    @Override
    public void setCancelButtonClickHandler(MemberPCPCancelButtonClickHandler clickHandler) {
        _pcpSelectionWindow.setCancelButtonClickHandler(clickHandler);
    }

    @Override
    public void setSaveButtonClickHandler(MemberPCPSaveButtonClickHandler clickHandler) {
        _pcpSelectionWindow.setSaveButtonClickHandler(clickHandler);
    }

    @Override
    public DynamicForm getCurrentPCPForm() {
        return _pcpSelectionWindow.getProviderSelectForm();
    }

    @Override
    public void setErrorMessages(List<String> messages) {
        _errorMessagePanel.setErrorMessages(messages);
    }

    @Override
    public void clearErrorMessages() {
        // Errors are cleared by passing an empty list rather than a separate clear call.
        _errorMessagePanel.setErrorMessages(new ArrayList<String>());
    }

    @Override
    public void showProviderSelectionWindow() {
        _pcpSelectionWindow.show();
    }

    @Override
    public void hideProviderSelectionWindow() {
        _pcpSelectionWindow.hide();
    }

    @Override
    public void clearProviderSelectionWindow() {
        // Resets the window to the same defaults used when its choices are loaded: no provider,
        // type "ZGENERALPCP", and empty risk group and start date. The window is then hidden.
        _pcpSelectionWindow.getProviderSelectItem().clearProviderId();
        _pcpSelectionWindow.getPcpTypeSelectItem().setValue("ZGENERALPCP");
        _pcpSelectionWindow.getCurrentPCPRiskGroup().clearValue();
        _pcpSelectionWindow.getCurrentPCPStartDate().clearValue();
        _pcpSelectionWindow.hide();
    }

    private void createPCPSelectionWindow() {
        // Uses the inherited presenter field directly, so setPresenter must have run first.
        _pcpSelectionWindow = new SelectPCPForMemberWindow(presenter);
    }

    @Override
    public void setCurrentProviderPCPTypeList(ArrayList<PcpTypeDTO> pcpTypeList) {
        // A LinkedHashMap keeps the choices in the order of pcpTypeList. A repeated type id keeps
        // its first position but takes the later description. An empty list leaves only the
        // default value set.
        LinkedHashMap<String, String> choices = new LinkedHashMap<String, String>();
        for (PcpTypeDTO types : pcpTypeList)
            choices.put(types.getPcpTypeId(), types.getPcpTypeDescription());
        setChoicesWithDefaultValue(_pcpSelectionWindow.getPcpTypeSelectItem(),
                choices, "ZGENERALPCP");
    }

    @Override
    public void addProviderIdClickHandler(RecordClickHandler handler) {
        // This registration is handed to the grid's own manageHandler, not to
        // handlerRegistrationList, so the panel's destroy does not remove it.
        _memberPCPGridItem.manageHandler(_memberPCPGridItem.getProviderIdField().addRecordClickHandler(handler));
    }

    @Override
    public void setAllowViewAccessForProvider(boolean allowViewAccessForProvider) {
        _allowViewAccessForProvider = allowViewAccessForProvider;
    }

    @Override
    public boolean isAllowViewAccessForProvider() {
        return _allowViewAccessForProvider;
    }

    @Override
    public void setIsAllowEditForEndDate(boolean isAllow) {
        this._isAllowEditForEndDate = isAllow;
        // If the grid already exists, the new value is pushed to it at once. Otherwise
        // createListGrid applies it when the grid is built.
        if (_memberPCPGridItem != null)
            _memberPCPGridItem.setAllowEditForEndDate(_isAllowEditForEndDate);

    }
}

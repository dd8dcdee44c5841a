/*
 * Shows a modal window that lists assessment modules from an AssessmentModuleDS in a single-select
 * grid and hands the chosen one to a SelectAssessmentModulesCallback. The constructor lays out the
 * grid above a centered Create/Cancel row and keeps Create enabled only while a row is selected.
 * Create sends a map of record id to description, and Cancel calls onCancel. Either button then
 * destroys the window, so each instance serves one choice.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.mvp.ManagedListGrid;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.memberchart.client.datasource.AssessmentModuleDS;
import com.cyvaro.memberchart.client.handler.SelectAssessmentModulesCallback;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.SelectionStyle;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedEvent;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VStack;

import java.util.HashMap;

public class SelectAssessmentModulesWindow extends Window {
    /**
     * Static and pre-incremented in each constructor, giving each window a distinct number (1, 2,
     * ...) for the AutomationIdHelper that names its buttons and grid. Several windows on one page
     * therefore don't share IDs.
     */
    private static int _instanceCounter = 0;

    private int DEFAULT_MODAL_WINDOW_MIN_HEIGHT = 239;
    private int DEFAULT_MODAL_WINDOW_WIDTH = 350;
    private IButton createButton = new IButton("Create");
    private IButton cancelButton = new IButton("Cancel");

    private ManagedListGrid listGrid;

    private final SelectAssessmentModulesCallback _callback;
    private AutomationIdHelper _idHelper;

    public SelectAssessmentModulesWindow(SelectAssessmentModulesCallback callback, AssessmentModuleDS dataSource, int numberOfAssessmentsInList) {
        super();

        int assessmentModalWindowHeight = DEFAULT_MODAL_WINDOW_MIN_HEIGHT;
        _idHelper = new AutomationIdHelper(++_instanceCounter);
        _callback = callback;
        createButton.setID(_idHelper.getAutomationID("createSelectedAssessmentsButton"));
        cancelButton.setID(_idHelper.getAutomationID("cancelCreateAssessmentButton"));

        setWidth(DEFAULT_MODAL_WINDOW_WIDTH);

        setHeight(assessmentModalWindowHeight);

        setMargin(10);
        setPadding(0);
        setTitle("Select Assessment");
        setShowMinimizeButton(false);
        setShowModalMask(true);
        setIsModal(true);
        setShowCloseButton(true);
        centerInPage();

        VStack rootVLayout = new VStack();
        rootVLayout.setWidth100();
        // Leaves 239 - 85 = 154 px for the grid plus the 30 px button row inside the fixed-height
        // window.
        rootVLayout.setHeight(assessmentModalWindowHeight - 85);

        HLayout buttonsHLayout = new HLayout();
        buttonsHLayout.setWidth100();
        buttonsHLayout.setHeight(30);
        buttonsHLayout.setMembersMargin(15);
        buttonsHLayout.setAlign(Alignment.CENTER);
        buttonsHLayout.addMember(createButton);
        buttonsHLayout.addMember(cancelButton);

        listGrid = new ManagedListGrid();
        listGrid.setID(_idHelper.getAutomationID("selectAssessmentModulesGrid"));
        listGrid.setWidth100();
        listGrid.setHeight100();
        listGrid.setMargin(10);
        listGrid.setShowAllRecords(true);
        listGrid.setSelectionType(SelectionStyle.SINGLE);
        listGrid.setShowHeader(false);
        listGrid.setSortField("description");

        listGrid.setDataSource(dataSource);
        // Together with the data source, this makes the grid fetch from AssessmentModuleDS when
        // drawn, sorted by description.
        listGrid.setAutoFetchData(true);

        rootVLayout.addMember(listGrid);
        rootVLayout.addMember(buttonsHLayout);

        addItem(rootVLayout);

        // Handlers:
        cancelButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                // A null callback is allowed; the window is still destroyed.
                if (_callback != null) {
                    _callback.onCancel();
                }
                destroy();
            }

        });

        createButton.addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                if (_callback != null) {
                    // Reads the selection before destroy() tears down the grid.
                    _callback.onCreate(getSelectedAssessmentDetails());
                }

                destroy();
            }

        });


        listGrid.manageHandler(listGrid.addSelectionUpdatedHandler(new SelectionUpdatedHandler() {
            @Override
            public void onSelectionUpdated(SelectionUpdatedEvent event) {
                // Keeps Create in step with the selection, disabling it again if the row is
                // deselected.
                updateCreateButtonState();
            }
        }));

        // Nothing is selected yet at construction, so Create starts disabled.
        updateCreateButtonState();
    }

    /**
     * Maps each selected record's id to its description. With single selection the map holds at
     * most one entry, and none if nothing is selected.
     */
    private HashMap<String, String> getSelectedAssessmentDetails() {
        ListGridRecord[] selectedRecords = listGrid.getSelectedRecords();
        HashMap<String, String> itemsMap = new HashMap<String, String>(selectedRecords.length);

        for (int i = 0; i < selectedRecords.length; i++) {
            itemsMap.put(selectedRecords[i].getAttribute("id"), selectedRecords[i].getAttribute("description"));
        }

        return itemsMap;
    }

    void updateCreateButtonState() {
        ListGridRecord[] selectedRecords = listGrid.getSelectedRecords();
        // A null selection and an empty selection both disable Create.
        createButton.setDisabled(selectedRecords == null || selectedRecords.length == 0);
    }
}

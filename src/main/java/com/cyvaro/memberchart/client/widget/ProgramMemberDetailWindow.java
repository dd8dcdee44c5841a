/*
 * A modal window that shows one member's program details from a ShowProgramMemberDetailsResponse
 * and lets the user view but not edit them. It builds up to three sections, each only when the
 * response carries its layout: a generated detail form, a grid of associated cases and a grid of
 * status history. Both grids get their rows from lists already held in the response, through
 * presenters whose other operations do nothing. After the layout is built, the constructor
 * disables the forms, copies user-defined values and four fixed fields into the values manager,
 * and applies custom labels. Those labels depend on initializeUiFieldMap matching detail form
 * items and status grid fields to CONTROL entries. The close button and the header close control
 * both destroy the window.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.layout.GwtFormBuilder;
import com.cyvaro.common.client.mvp.layout.GwtListGridBuilder;
import com.cyvaro.common.client.mvp.layout.ListGridPresenter;
import com.cyvaro.common.client.mvp.layout.ValuesManagerToDtoMapper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.shared.service.action.program.ShowProgramMemberDetailsResponse;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldValue;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusDTO;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.Layout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgramMemberDetailWindow extends AbstractWindow {
    /**
     * Section name given to every CONTROL entry, and so to every label-map entry made in
     * initializeUiFieldMap.
     */
    public static final String MEMBER_PROGRAM_DETAIL = "Member Program Detail";
    
    public static enum CONTROL {
        
        /**
         * Each id is the field name matched against form items and status grid fields, and each
         * column name is the key under which a match is registered; for example "PROGRAM_CODE"
         * maps to "view_program".
         */
        MEMBER_PROGRAM_NAME("PROGRAM_CODE", "view_program",MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_START_DATE("MEMBER_PROGRAM_START_DATE","view_start_date",MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_END_DATE("MEMBER_PROGRAM_END_DATE", "view_end_date", MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_PRIMARY("IS_PRIMARY", "view_is_primary", MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_STATUS("PROGRAM_STATUS_ID", "view_status", MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_STATUS_REASON("STATUS_REASON_ID", "view_status_reason", MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_DATE_DECLINED("DATE_DECLINED", "view_decline_date", MEMBER_PROGRAM_DETAIL),
        MEMBER_PROGRAM_DECLINE_REASON("DECLINE_STATUS_DECLINE_REASON", "view_decline_reason", MEMBER_PROGRAM_DETAIL);

        private final String id;
        private final String columnName;
        private final String sectionName;
        
        /**
         * Gives an empty section name, unlike the entries above, which all pass
         * MEMBER_PROGRAM_DETAIL.
         */
        private CONTROL(String id, String columnName) {
            this(id, columnName, "");
        }
        
        private CONTROL(String id, String columnName, String sectionName) {
            this.id = id;
            this.columnName = columnName;
            this.sectionName = sectionName;
        }
        
        public String getName() {
            return id;
        }
    
        public String id() {
            return id;
        }
    
        public String getColumnName() {
            return columnName;
        }
    
        public String getSectionName() {
            return sectionName;
        }
        
    }
    
    /**
     * Shared with GwtFormBuilder, which adds the detail forms to it, so those forms can later be
     * disabled and filled through this manager.
     */
    private ValuesManager valuesManager = new ValuesManager();
    private static final String ID_PREFIX = "ProgramMemberDetailWindow";
    /**
     * Static counter; the pre-increment in the constructor gives the first window 1, the next 2,
     * and so on, as the index passed to the superclass.
     */
    private static int instanceIndex = 0;  
    /**
     * Starts as an empty list, so initializeUiFieldMap finds nothing to match when no detail
     * layout is present.
     */
    List<FormItem> detailItems = new ArrayList<FormItem>();
    
    /**
     * Held so the presenters' loadRecords methods can read the response after the constructor has
     * returned.
     */
    final ShowProgramMemberDetailsResponse model;
    ListGrid statusListGrid;
    ListGrid casesListGrid;
    
    /**
     * The response must carry a program member detail with its profile, user-defined fields and
     * statuses, because the steps after the optional sections read them unconditionally.
     */
    public ProgramMemberDetailWindow(ShowProgramMemberDetailsResponse models) {
        super(++instanceIndex, ID_PREFIX);
        
        AutomationIdHelper idHelper = new AutomationIdHelper(1);
        
        model = models;
        
        setWidth(800);
        setHeight(575);        
        setTitle(TerminologyHelper.adjustForTerminology("Member's Program Details"));
        setShowMinimizeButton(false);
        setShowModalMask(true);
        setIsModal(true);
        setShowCloseButton(true);
        centerInPage();
        
        VLayout rootLayout = new VLayout();
        rootLayout.setWidth100();
        rootLayout.setHeight100();
        
        if(model.getDetailLayout() != null) {
            GwtFormBuilder builder = new GwtFormBuilder(
                    model.getProgramMemberDetail().getProgramMemberProfile().getFields(), 
                    model.getDetailLayout(),
                    idHelper,
                    valuesManager);
            Layout detailLayout = builder.build();
            
            // Keeps the generated items so initializeUiFieldMap can match their names against
            // CONTROL ids.
            detailItems = builder.getFormItemList();
            
            rootLayout.addMember(detailLayout);           
        }
        
        if(model.getProgramMemberCasesLayout() != null) {
            GwtListGridBuilder builder = new GwtListGridBuilder(
                    model.getProgramMemberCasesProfile().getFields(), 
                    model.getProgramMemberCasesLayout(),
                    new ListGridPresenter(){

                        @Override
                        public void updateRecord(MapBasedDTO toUpdate, Callbacks.ResponseCallback<MapBasedDTO> callback) { 
                        }

                        @Override
                        public void deleteRecord(MapBasedDTO toDelete, Callbacks.ResponseCallback<MapBasedDTO> callback) { 
                        }

                        @Override
                        public void addRecord(MapBasedDTO toAdd, Callbacks.ResponseCallback<MapBasedDTO> callback) { 
                        }

                        // Returning false denies every action, and the CRUD methods do nothing, so
                        // the cases grid is display-only.
                        @Override
                        public boolean canPerformAction(String actionName, MapBasedDTO buildRecordKeys) { 
                            return false;
                        }

                        @Override
                        public void performAction(String actionName, MapBasedDTO values) { 
                        }

                        @Override
                        public void showRecord(MapBasedDTO toLoad) { 
                        }

                        // Ignores the query values and ordering and returns a new list holding the
                        // response's associated cases.
                        @Override
                        public void loadRecords(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers,
                                Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> responseCallback) {
                            responseCallback.onSuccess(new ArrayList <MapBasedDTO>(model.getProgramMemberDetail().getAssociatedCases()));    
                        }
                
                    }
                    );
           
            casesListGrid = builder.build();
            casesListGrid.setHeight("100%");
            casesListGrid.setMargin(8);
            // With auto-fetch on, the grid requests its own data when drawn, so no explicit fetch
            // call is needed.
            casesListGrid.setAutoFetchData(true);
        
            rootLayout.addMember(casesListGrid);
        }
        
        // The status grid is built the same way as the cases grid; only its loadRecords differs.
        if(model.getStatusGridLayout() != null) {
            GwtListGridBuilder builder = new GwtListGridBuilder(
                    model.getProgramMemberStatusProfile().getFields(), 
                    model.getStatusGridLayout(),
                    new ListGridPresenter(){

                        @Override
                        public void updateRecord(MapBasedDTO toUpdate, Callbacks.ResponseCallback<MapBasedDTO> callback) { 
                        }

                        @Override
                        public void deleteRecord(MapBasedDTO toDelete, Callbacks.ResponseCallback<MapBasedDTO> callback) { 
                        }

                        @Override
                        public void addRecord(MapBasedDTO toAdd, Callbacks.ResponseCallback<MapBasedDTO> callback) { 
                        }

                        @Override
                        public boolean canPerformAction(String actionName, MapBasedDTO buildRecordKeys) { 
                            return false;
                        }

                        @Override
                        public void performAction(String actionName, MapBasedDTO values) { 
                        }

                        @Override
                        public void showRecord(MapBasedDTO toLoad) {
                        }

                        @Override
                        public void loadRecords(
                        MapBasedDTO queryValues, 
                        List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers,
                        Callbacks.ResponseCallback<ArrayList<MapBasedDTO>> responseCallback) {
                            
                            // Replaces each status's PROGRAM_STATUS_DATE text, read as MM/dd/yyyy,
                            // with a date value. This changes the shared model objects themselves,
                            // and runs again on every load.
                            for(ProgramMemberStatusDTO statusDTO : model.getProgramMemberDetail().getStatuses()) {
                                statusDTO.setFieldValue("PROGRAM_STATUS_DATE", 
                                        CalendarUtil.getDateFromMMddyyyyDateString(statusDTO.getFieldValueAsString("PROGRAM_STATUS_DATE")));
                            }
                            
                            responseCallback.onSuccess(new ArrayList <MapBasedDTO>(model.getProgramMemberDetail().getStatuses()));   
                        }
                    }
                    );
            statusListGrid = builder.build();
            statusListGrid.setHeight("100%");
            statusListGrid.setMargin(8);
            statusListGrid.setAutoFetchData(true);
            rootLayout.addMember(statusListGrid);            
        }

        ToolStrip commandBar = new ToolStrip();
        commandBar.setPadding(4);
        commandBar.setPaddingAsLayoutMargin(true);
        commandBar.addFill();
                
        IButton closeButton = new IButton("Close");
        // Hides the window and then destroys it, instead of just hiding it and leaving it to be
        // reused.
        closeButton.addClickHandler(new ClickHandler() {

            @Override
            public void onClick(ClickEvent event) {
                hide();
                destroy();
            }
        });
        commandBar.addMember(closeButton);
                
        rootLayout.addMember(commandBar);
        
        addItem(rootLayout);
        
        // The header close control destroys the window too, so neither way of closing leaves it to
        // be reopened.
        addCloseClickHandler(new CloseClickHandler() {
            @Override
            public void onCloseClick(CloseClickEvent event) {
                destroy();
            }
        });
        
        // Disables every form the builder registered, which makes the detail section read-only. If
        // no detail layout was built, this loop has nothing to do.
        for(DynamicForm form : valuesManager.getMembers()) {
            form.setDisabled(true);
        }

        MapBasedDTO values = new MapBasedDTO();

        // Each user-defined field must have an entry in getUdfs(), because the entry is cast and
        // its value is read without a null check.
        for(FieldDTO<?> field : model.getProgramMemberDetail().getProgramMemberProfile().getUserDefinedFields()) {
            Serializable value = ((FieldValue) model.getProgramMemberDetail().getUdfs().get(field)).getValue();
            values.setFieldValue(field.getName(), value);
        }
        
        // Only these four fixed fields, plus the user-defined ones, go into the values passed on;
        // their keys match the CONTROL ids for name, start date, end date and primary.
        values.setFieldValue("PROGRAM_CODE",
                model.getProgramMemberDetail().getFieldValue("PROGRAM_CODE"));

        values.setFieldValue("MEMBER_PROGRAM_START_DATE", 
                model.getProgramMemberDetail().getFieldValue("MEMBER_PROGRAM_START_DATE"));
        
        values.setFieldValue("MEMBER_PROGRAM_END_DATE",
                model.getProgramMemberDetail().getFieldValue("MEMBER_PROGRAM_END_DATE"));
        
        values.setFieldValue("IS_PRIMARY",
                model.getProgramMemberDetail().getFieldValue("IS_PRIMARY"));
        
        // Pushes the collected values into the disabled forms, using the same id helper the
        // builder used.
        ValuesManagerToDtoMapper.populateIntoValuesManager(
                model.getProgramMemberDetail().getProgramMemberProfile().getFields(), values, idHelper, valuesManager);
        
        // Runs last, once detailItems and statusListGrid exist, because label mapping goes through
        // initializeUiFieldMap, which reads them.
        setCustomLabels();
    }
    
    private void setCustomLabels() { 
        
        // Labels come from the inherited lookup for the MEMBER_PROGRAM screen; no related labels
        // are supplied, so an empty map is passed.
        ArrayList<EventLabelDTO> customLabelList = getCustomLabelList(ScreenType.MEMBER_PROGRAM);
        HashMap<String, HashMap<String, String>> relatedLabelsMap = new HashMap<String, HashMap<String, String>>();
      
        super.setCustomLabelList(customLabelList, relatedLabelsMap);
        
    }
    
    @Override
    protected void initializeUiFieldMap() {
        // The inherited flag makes the matching run only once per window. The cases grid is never
        // scanned, so its fields get no custom labels.
        if (!isUiSectionFieldMapInitialized()) {
            if(detailItems != null) {
                for (FormItem item : detailItems) {
                    for (CONTROL control : CONTROL.values()) {
                        // Item names pass through stripAutomationId before comparison, so a form
                        // item whose stripped name is "PROGRAM_CODE" is registered under "Member
                        // Program Detail" / "view_program".
                        if (control.getName().equals(stripAutomationId(item.getName())))
                            addUiFieldToMap(control.getSectionName(), control.getColumnName(), item);
                    }
                }                
            }
            if(statusListGrid != null) {
                for (ListGridField field : statusListGrid.getFields()) {
                    for (CONTROL control : CONTROL.values()) {
                        // Grid field names are compared as they are, with no stripping, unlike the
                        // form item names above.
                        if(control.getName().equals(field.getName()))
                            addUiFieldToMap(control.getSectionName(), control.getColumnName(), field);
                    }
                }      
            }
        }
    }

    /**
     * Returns the same prefix the constructor passed to the superclass.
     */
    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }
}

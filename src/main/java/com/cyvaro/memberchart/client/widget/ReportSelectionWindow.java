/*
 * Builds a modal SmartGWT window where the user picks a start date, the member summary sections to
 * include and whether to add sensitive information, then opens a PDF report for the member.
 * Builder stores the presenter, section list and display name. Its show creates the window, calls
 * init to fill and preselect the grid, then calls show, which clears the date and disables Create.
 * Grid selection changes and start-date blur, change and changed events each rerun isValid to
 * toggle Create. Create turns the selected sections into Y/N flags on a runReport URL handed to
 * the presenter, and every exit path ends in destroy, which removes the registered handlers and
 * drops the presenter.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureDatesValidator;
import com.cyvaro.common.client.util.AssessmentContentTypeSettingsUtil;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.AssessmentContentType;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.ListGridFieldType;
import com.smartgwt.client.types.SelectionAppearance;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.IButton;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionEvent;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportSelectionWindow extends Window {

    /**
     * Within this file, the only way to create the window, because its constructor is private.
     * init must run before show: without it the window's init receives a null report list and
     * throws when its loop iterates that list.
     */
    public static class Builder {
        public void init (MemberTabPresenter memberTabPresenter, ArrayList<MemberSummaryReportLookupDTO> userReportList, String memberDisplayName) {
            _presenter = memberTabPresenter;
            _userReportList = userReportList;
            _memberDisplayName = memberDisplayName;
        }

        /**
         * Each call makes a new window with its own automation index, so calling show twice opens
         * two windows built from the same stored arguments.
         */
        public void show () {
            final ReportSelectionWindow window = new ReportSelectionWindow();

            window.init (_presenter, _userReportList, _memberDisplayName);
            window.show ();
        }

        private MemberTabPresenter _presenter;
        private ArrayList<MemberSummaryReportLookupDTO> _userReportList;
        private String _memberDisplayName;
    }

    /**
     * Shared by all windows and pre-incremented in the constructor, so the first window's
     * AutomationIdHelper gets index 1, the next gets 2, and so on.
     */
    private static Integer instanceIndex = 0;
    private AutomationIdHelper idHelper;

    private static final String REPORT_SEQ_ID = "reportSeq";
    private static final String START_DATE_ID = "startDate";
    private static final String START_DATE_TITLE = "Start Date";
    private static final String START_DATE_TEXT = "startDateText";
    /**
     * REPORT_DESCRIPTION_ID holds the terminology-adjusted text shown in the grid, while
     * REPORT_SECTION_NAME_ID holds the raw name that checkReportSections matches.
     */
    private static final String REPORT_DESCRIPTION_ID = "reportDescription";
    private static final String REPORT_DESCRIPTION_TITLE = "Section";
    private static final String REPORT_SECTION_NAME_ID = "reportSectionName";
    private static final String INCLUDE_SENSITIVE_INFORMATION = "Include Sensitive Information";

    /**
     * Raw section names as they arrive in the lookup DTOs; checkReportSections compares each
     * selected row against these ignoring case.
     */
    private static final String REPORT_SECTION_PCP = "PCP";
    private static final String REPORT_SECTION_CASES = "Cases";
    private static final String REPORT_SECTION_DEMOGRAPHICS = "Demographics";
    private static final String REPORT_SECTION_ADMISSIONS = "Admissions";
    private static final String REPORT_SECTION_REFERRALS = "Referrals";
    private static final String REPORT_SECTION_SERVICES = "Services";
    private static final String REPORT_SECTION_NOTES = "Notes";
    private static final String REPORT_SECTION_SAVINGS = "Savings";
    /**
     * Used only to build the sensitive-information checkbox's automation ID; no grid row is
     * matched against it.
     */
    private static final String REPORT_SECTION_SENSITIVE_INFO = "SensitiveInfo";

    /**
     * The IC3 and AP names are compared with exact equals when init filters rows, but ignoring
     * case in checkReportSections.
     */
    private static final String REPORT_SECTION_IC3_GOALS = "Case Management Goals";
	private static final String REPORT_SECTION_IC3_BARRIERS = "Case Management Barriers";
    private static final String REPORT_SECTION_IC3_INTERVENTIONS = "Case Management Interventions";
    
    private static final String REPORT_SECTION_AP_GOALS = "Care Management Goals";
    private static final String REPORT_SECTION_AP_BARRIERS = "Care Management Barriers";
    private static final String REPORT_SECTION_AP_INTERVENTIONS = "Care Management Interventions";

    /**
     * Static, so every window shares it and each init overwrites it; it is only read inside init
     * right after being set, so the filter follows the config read by that same call.
     */
    private static String displayAp = "IC3";
    private static final String IC3 = "IC3";
    private static final String AP = "AP";
    
    private DateItem _startDateItem;
    private CheckboxItem _sensitiveInfo;
    private MemberTabPresenter _memberTabPresenter;
    private ListGrid _reportListGrid = new ListGrid();
    private ListGridField _reportDescListGridField;
    private IButton _createButton = new IButton ("Create");
    private IButton _cancelButton = new IButton ("Cancel");

    /**
     * Each flag becomes one query parameter of the runReport URL, where "Y" includes the section
     * and "N" leaves it out; createChosenReport resets them all to "N" before reading the
     * selection.
     */
    private String _showPcpValue = "N";
    private String _showCasesValue = "N";
    private String _showDemographicsValue = "N";
    private String _showAdmissionsValue = "N";
    private String _showReferralsValue = "N";
    private String _showServicesValue = "N";
    private String _showNotesValue = "N";
    private String _showIC3GoalsValue = "N";
    private String _showIC3BarriersValue = "N";
    private String _showIC3InterventionsValue = "N";
    private String _showAPGoalsValue = "N";
    private String _showAPBarriersValue = "N";
    private String _showAPInterventionsValue = "N";
    private String _showSavingsValue = "N";
    private String _showSensitiveInfoValue = "N";

    /**
     * Every handler added in setHandlers is stored here so destroy can remove it before the window
     * itself is destroyed.
     */
    private ArrayList<HandlerRegistration> _handlerRegistrationList = new ArrayList<HandlerRegistration>();

    /**
     * layout must run before setHandlers, because the handlers attach to _startDateItem, which
     * only layout creates; the grid and buttons already exist from field initialisation.
     */
    private ReportSelectionWindow () {
        idHelper = new AutomationIdHelper (++instanceIndex);
        setWidth (340);
        setHeight (524);
        setShowMinimizeButton (false);
        setIsModal (true);
        setShowModalMask (true);
        setShowCloseButton (true);
        centerInPage ();

        layout ();
        setHandlers ();
    }

    private void layout () {

        //  Create the layout for the start date selector
        HLayout startDateHLayout = new HLayout ();
        startDateHLayout.setWidth100 ();
        // Marked required and given NoFutureDatesValidator; independently, isValid refuses to
        // enable Create until the item yields a non-null date.
        _startDateItem = new DateItem (getAutomationID (START_DATE_ID), START_DATE_TITLE);
        _startDateItem.setAttribute ("ID", getAutomationID (START_DATE_ID));
        _startDateItem.setShowTitle (true);
        _startDateItem.setTitleOrientation (TitleOrientation.TOP);
        _startDateItem.setShouldSaveValue (false);
        UIFormatter.configureDateItem (_startDateItem);
        _startDateItem.setWidth (120);
        AbstractView.setFieldAsRequired(_startDateItem);
        ValidationHelper.addValidators (_startDateItem, new NoFutureDatesValidator());
        startDateHLayout.setMargin (10);
        DynamicForm startDateForm = new DynamicForm ();
        startDateForm.setFields (_startDateItem);
        startDateHLayout.addMember (startDateForm);

        //  Create the layout for the sensitive info selector
        HLayout sensitiveInfoHLayout = new HLayout ();
        sensitiveInfoHLayout.setWidth100();
        // The checkbox sits outside the grid, and its value alone sets showSensitiveInfo in
        // createChosenReport, whatever rows are selected.
        _sensitiveInfo = new CheckboxItem (getAutomationID(REPORT_SECTION_SENSITIVE_INFO), TerminologyHelper.adjustForTerminology(INCLUDE_SENSITIVE_INFORMATION));
        sensitiveInfoHLayout.setMargin (5);
        DynamicForm sensitiveInfoForm = new DynamicForm ();
        sensitiveInfoForm.setFields (_sensitiveInfo);
        sensitiveInfoHLayout.addMember (sensitiveInfoForm);

        VLayout rootVLayout = new VLayout ();
        rootVLayout.setWidth100 ();
        rootVLayout.setHeight100 ();

        //  Create the layout for the buttons
        HLayout buttonsHLayout = new HLayout ();

        buttonsHLayout.setWidth100 ();
        _cancelButton.setID (getAutomationID("reportCancelButton"));
        _createButton.setID (getAutomationID("reportCreateButton"));
        buttonsHLayout.setMembersMargin (20);
        buttonsHLayout.setMargin (10);
        buttonsHLayout.setAlign (Alignment.CENTER);
        buttonsHLayout.addMember (_createButton);
        buttonsHLayout.addMember (_cancelButton);

        //Section Description
        _reportDescListGridField = new ListGridField (REPORT_DESCRIPTION_ID, REPORT_DESCRIPTION_TITLE);
        _reportDescListGridField.setType (ListGridFieldType.TEXT);

        _reportListGrid.setID (getAutomationID ("reportTypeGrid"));
        _reportListGrid.setWidth100 ();
        _reportListGrid.setHeight100 ();
        _reportListGrid.setMargin (10);
        _reportListGrid.setShowHeader (true);
        _reportListGrid.setHeaderHeight (24);
        _reportListGrid.setTitle ("Report Sections");
        _reportListGrid.setShowAllRecords (true);
        _reportListGrid.setShowSelectedStyle (false);
        // CHECKBOX appearance gives each row a checkbox, and the checked rows are exactly what
        // getSelectedRecords returns to isValid and createChosenReport.
        _reportListGrid.setSelectionAppearance (SelectionAppearance.CHECKBOX);
        _reportListGrid.setShowRollOver (false);
        _reportListGrid.setFields (_reportDescListGridField);

        // Configure the root Layout
        rootVLayout.addMember (startDateHLayout);
        rootVLayout.addMember (sensitiveInfoHLayout);
        rootVLayout.addMember (_reportListGrid);
        rootVLayout.addMember (buttonsHLayout);

        addItem (rootVLayout);
    }

    private String getAutomationID (final String automationIdPrefix) {
        return idHelper.getAutomationID(automationIdPrefix);
    }

    /**
     * Sets the title and presenter, reads the cached "configSettings" to decide which goal,
     * barrier and intervention family to hide, then loads the remaining sections into the grid.
     */
    public void init (MemberTabPresenter memberTabPresenter, ArrayList<MemberSummaryReportLookupDTO> userReportList, String memberDisplayName) {
        setTitle (TerminologyHelper.adjustForTerminology("Member Summary Report for ") + memberDisplayName);

        _memberTabPresenter = memberTabPresenter;

        ConfigSettingsDTO configDto = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        AssessmentContentType assessmentContentType = AssessmentContentTypeSettingsUtil.getAssessmentContentType(configDto);
        if (assessmentContentType == AssessmentContentType.IC3_AP){
        	displayAp = "Both"; //IC3 and AP sections both appear, since "Both" matches neither filter below.
        } else if (assessmentContentType == AssessmentContentType.AP){
        	displayAp = AP;        	
        } else {
        	displayAp = IC3;
        }
        List<ListGridRecord> listGridRecordList = new ArrayList<ListGridRecord> ();
        for (MemberSummaryReportLookupDTO dto : userReportList){
            ListGridRecord listGridRecord = new ListGridRecord ();
            listGridRecord.setAttribute (REPORT_SEQ_ID, dto.getDisplaySeq ());
            listGridRecord.setAttribute (REPORT_DESCRIPTION_ID, TerminologyHelper.adjustForTerminology(dto.getMemberSummarySectionName ()));
            listGridRecord.setAttribute (REPORT_SECTION_NAME_ID, dto.getMemberSummarySectionName ());
    		// A row is dropped when it is Savings and the MEMSAVVW activity check returns false,
    		// or when it belongs to the excluded family. With type AP, displayAp is "AP", so the
    		// three "Case Management" rows are skipped and the three "Care Management" rows stay;
    		// with IC3 or any type other than AP and IC3_AP the reverse holds. An empty
    		// userReportList leaves the grid empty, so isValid never passes.
    		if ((REPORT_SECTION_SAVINGS.equals (dto.getMemberSummarySectionName()) && ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMSAVVW) == false) 
    				||
    				(REPORT_SECTION_AP_GOALS.equals(dto.getMemberSummarySectionName()) && displayAp.equals(IC3) ) 
    				||
    				(REPORT_SECTION_AP_BARRIERS.equals(dto.getMemberSummarySectionName()) && displayAp.equals(IC3)) 
    				||
    				(REPORT_SECTION_AP_INTERVENTIONS.equals(dto.getMemberSummarySectionName()) && displayAp.equals(IC3))
    				||
    				(REPORT_SECTION_IC3_GOALS.equals(dto.getMemberSummarySectionName()) && displayAp.equals(AP))
    				||
    				(REPORT_SECTION_IC3_BARRIERS.equals(dto.getMemberSummarySectionName()) && displayAp.equals(AP))
    				||
    				(REPORT_SECTION_IC3_INTERVENTIONS.equals(dto.getMemberSummarySectionName()) && displayAp.equals(AP))
    				){
   		    } else {
   		    	listGridRecordList.add (listGridRecord);            
   		    }
        }
        ListGridRecord[] listGridRecordArrayList = listGridRecordList.toArray (new  ListGridRecord[listGridRecordList.size ()]);
        _reportListGrid.setData (listGridRecordArrayList);
        // Every remaining section starts checked, so the user only unchecks what should be left
        // out.
        _reportListGrid.selectAllRecords();
    }

    /**
     * Sets the one flag whose constant matches sectionName ignoring case, e.g. "notes" sets
     * _showNotesValue to "Y". A name matching no constant changes nothing, and a null name throws
     * a NullPointerException from equalsIgnoreCase.
     */
    private void checkReportSections ( String sectionName) {

        if (sectionName.equalsIgnoreCase (REPORT_SECTION_PCP) ) {
            _showPcpValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_CASES) ) {
            _showCasesValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_DEMOGRAPHICS) ) {
            _showDemographicsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_ADMISSIONS) ) {
            _showAdmissionsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_REFERRALS) ) {
            _showReferralsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_SERVICES) ) {
            _showServicesValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_NOTES) ) {
            _showNotesValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_IC3_GOALS) ){
            _showIC3GoalsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_IC3_BARRIERS) ) {
            _showIC3BarriersValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_IC3_INTERVENTIONS) ) {
            _showIC3InterventionsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_SAVINGS) ) {
            _showSavingsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_AP_GOALS) ){
            _showAPGoalsValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_AP_BARRIERS) ) {
            _showAPBarriersValue = "Y";
        } else if (sectionName.equalsIgnoreCase (REPORT_SECTION_AP_INTERVENTIONS) ) {
            _showAPInterventionsValue = "Y";
        } 
    }

    private void setHandlers () {
        final ReportSelectionWindow self = this;

        HandlerRegistration handlerRegistration;

        // Selection changes and three kinds of start-date events all rerun
        // checkCreateButtonActivation, so Create tracks both the chosen sections and the date
        // however it is entered.
        handlerRegistration = _reportListGrid.addSelectionChangedHandler (new SelectionChangedHandler () {
            public void onSelectionChanged (SelectionEvent event) {
                checkCreateButtonActivation ();
            }
        });
        _handlerRegistrationList.add (handlerRegistration);

        handlerRegistration = _startDateItem.addBlurHandler (new BlurHandler () {
            public void onBlur (BlurEvent event) {
                checkCreateButtonActivation ();
            }
        });
        _handlerRegistrationList.add (handlerRegistration);

        handlerRegistration = _startDateItem.addChangedHandler (new ChangedHandler () {
            public void onChanged (ChangedEvent event) {
                checkCreateButtonActivation ();
            }
        });
        _handlerRegistrationList.add (handlerRegistration);

        handlerRegistration = _startDateItem.addChangeHandler (new ChangeHandler () {
            public void onChange (ChangeEvent event) {
                checkCreateButtonActivation ();
            }
        });
        _handlerRegistrationList.add (handlerRegistration);

        // Create builds and opens the report, then destroys the window. destroy is deferred
        // because it sets _memberTabPresenter to null; the audit call below still needs the
        // presenter for the member ID, and it runs before the deferred command does.
        handlerRegistration = _createButton.addClickHandler (new ClickHandler () {
            public void onClick (ClickEvent event) {
                createChosenReport ();
                Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
                    public void execute() {
                        self.destroy ();
                    }
                });
                NavigationAuditHelper.logNavigationAudit( _memberTabPresenter.getMemberId(), "Run Report ");
            }
        });
        _handlerRegistrationList.add (handlerRegistration);

        // Cancel and the title-bar close button both destroy the window at once without opening a
        // report.
        handlerRegistration = _cancelButton.addClickHandler (new ClickHandler () {
            public void onClick (ClickEvent event) {
                self.destroy ();
            }
        });
        _handlerRegistrationList.add (handlerRegistration);

        handlerRegistration = addCloseClickHandler (new CloseClickHandler () {
            public void onCloseClick (CloseClickEvent event) {
                self.destroy ();
            }
        });
        _handlerRegistrationList.add (handlerRegistration);
    }

    /**
     * Returns without opening a report when isValid fails, for example with no date, no selected
     * section, or a null presenter after destroy.
     */
    private void createChosenReport () {

        if (! isValid ()) {
            return;
        }

        // All flags are reset first so that only the sections selected now, and the current
        // checkbox state, end up as "Y".
        _showPcpValue = "N";
        _showCasesValue = "N";
        _showDemographicsValue = "N";
        _showAdmissionsValue = "N";
        _showReferralsValue = "N";
        _showServicesValue = "N";
        _showNotesValue = "N";
        _showIC3GoalsValue = "N";
        _showIC3BarriersValue = "N";
        _showIC3InterventionsValue = "N";
        _showAPGoalsValue = "N";
        _showAPBarriersValue = "N";
        _showAPInterventionsValue = "N";
        _showSavingsValue = "N";
        _showSensitiveInfoValue = "N";

        ListGridRecord[] listGridRecordList = _reportListGrid.getSelectedRecords ();

        for (ListGridRecord listGridRecord : listGridRecordList ){
            // The grid shows the section name after TerminologyHelper.adjustForTerminology, but
            // the unadjusted name is kept in its own attribute and matched against the constants.
            String sectionName = listGridRecord.getAttributeAsString (REPORT_SECTION_NAME_ID);
            checkReportSections (sectionName);
        }
        if (this._sensitiveInfo.getValueAsBoolean()) {
        	_showSensitiveInfoValue = "Y";
        }

        // isValid has already ensured this date is not null before it is formatted for
        // ActivityFromDate.
        Date startDate = CalendarUtil.getDateItemValue (_startDateItem);
        String startDateString = CalendarUtil.convertDateToMMddyyyyString (startDate);
        // The user's full name comes from the cached profile and is the only value passed through
        // encodeURL; the member ID, date and Y/N flags are appended as they are.
        UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance ().get("userProfile");

        // Example: with PCP and Notes selected and the checkbox unchecked, the URL carries
        // showPCP=Y and showNotes=Y, every other show parameter set to N, and
        // ReportGenerationFormat=pdf.
        String urlSubPath =
              "/runReport?ReportName=memberOverview&MemberId=" + _memberTabPresenter.getMemberId ()
            + "&ReportGenerationFormat=" + "pdf"
            + "&ActivityFromDate=" + startDateString
            + "&CurrentUserName=" + StringUtil.encodeURL (userProfile.getFullName ())
            + "&showDemographics=" + _showDemographicsValue
            + "&showPCP=" + _showPcpValue
            + "&showCases=" + _showCasesValue
            + "&showAdmissions=" + _showAdmissionsValue
            + "&showReferrals=" + _showReferralsValue
            + "&showServices=" + _showServicesValue
            + "&showNotes=" + _showNotesValue
            + "&showIC3Goals=" + _showIC3GoalsValue
            + "&showIC3Barriers=" + _showIC3BarriersValue
            + "&showIC3Interventions=" + _showIC3InterventionsValue
            + "&showAPGoals=" + _showAPGoalsValue
            + "&showAPBarriers=" + _showAPBarriersValue
            + "&showAPInterventions=" + _showAPInterventionsValue
            + "&showSavings=" + _showSavingsValue
            + "&showSensitiveInfo=" + _showSensitiveInfoValue
            ;
        _memberTabPresenter.openNewWindow (urlSubPath, "MemberOverview");
    }

    @Override
    public void show () {
        // Runs on every show, after Builder.show has already called init, so even with all
        // sections preselected the user must still enter a date before any handler can enable
        // Create.
        _startDateItem.setValue ("");
        _createButton.setDisabled (true);
        super.show ();
    }

    private void checkCreateButtonActivation () {
        if (isValid ()) {
            _createButton.setDisabled (false);
        } else {
            _createButton.setDisabled (true);
        }
    }

    /**
     * True only when a start date is set, at least one section is selected and the presenter is
     * present; after destroy the presenter is null, so this returns false from then on.
     */
    private boolean isValid () {
        Date startDate = CalendarUtil.getDateItemValue (_startDateItem);
        if (startDate == null) {
          return false;
        }

        if (_reportListGrid.getSelectedRecords ().length == 0) {
            return false;
        }

        if (_memberTabPresenter == null) {
            return false;
        }

        return true;
    }

    @Override
    public void destroy () {

        // Each stored handler is removed and the list emptied, so a repeated call finds nothing
        // left to remove.
        if (_handlerRegistrationList != null) {
            for (HandlerRegistration handlerRegistration : _handlerRegistrationList) {
                handlerRegistration.removeHandler ();
            }
            _handlerRegistrationList.clear ();
        }

        // Dropping the presenter makes isValid fail for any event that still arrives.
        _memberTabPresenter = null;

        super.destroy ();
    }
}

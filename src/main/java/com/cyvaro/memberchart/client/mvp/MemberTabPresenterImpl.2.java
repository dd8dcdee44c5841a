package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.event.MemberHeaderRefreshHandler;
import com.cyvaro.common.client.event.ReminderSavedHandler;
import com.cyvaro.common.client.mvp.handlers.ReminderEditedHandler;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.datasource.MemberAttachmentDS;
import com.cyvaro.memberchart.client.datasource.MemberMedicationDS;
import com.cyvaro.memberchart.client.datasource.MemberSavingsDS;
import com.cyvaro.memberchart.client.datasource.MemberSummaryCasePortletDS;
import com.cyvaro.memberchart.client.event.AdmissionEventSavedHandler;
import com.cyvaro.memberchart.client.event.AppealSavedHandler;
import com.cyvaro.memberchart.client.event.AssessmentRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.BirthEventSavedHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewCreateHandler;
import com.cyvaro.memberchart.client.event.CaseRecordSelectedHandler;
import com.cyvaro.memberchart.client.event.CaseSavedHandler;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedHandler;
import com.cyvaro.memberchart.client.event.MemberProfileEditedHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberCoverageHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberLabsTabHandler;
import com.cyvaro.memberchart.client.event.NavigateToMemberMedicationsTabHandler;
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.event.PrenatalEventSavedHandler;
import com.cyvaro.memberchart.client.event.QAEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReferralEventSavedHandler;
import com.cyvaro.memberchart.client.event.ReviewCompletedHandler;
import com.cyvaro.memberchart.client.event.RiskLevelCreatedHandler;
import com.cyvaro.memberchart.client.event.ServiceEventSavedHandler;
import com.cyvaro.memberchart.client.handler.AddNoteClickHandler;
import com.cyvaro.memberchart.client.handler.AssessmentForMemberButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberCaseButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReminderButtonClickHandler;
import com.cyvaro.memberchart.client.handler.ReviewRequestForMemberButtonClickHandler;
import com.cyvaro.memberchart.client.type.AppealViewModeType;
import com.cyvaro.memberchart.client.widget.MemberCasesPortlet;
import com.google.gwt.core.client.Scheduler;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.mckesson.mhs.cmp.dto.shared.types.MemberMedicationType;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;
import java.util.Date;

public class MemberTabPresenterImpl extends AbstractPresenter<MemberTabView,MemberDTO> implements MemberTabPresenter,
                                                                                                  AdmissionEventSavedHandler, 
                                                                                                  PrenatalEventSavedHandler,
                                                                                                  ReferralEventSavedHandler,
                                                                                                  ReviewCompletedHandler,
                                                                                                  BirthEventSavedHandler, CaseSavedHandler, NoteSavedHandler, ServiceEventSavedHandler,
                                                                                                  QAEventSavedHandler, AppealSavedHandler,ReminderSavedHandler,
                                                                                                  ReminderEditedHandler, MemberHeaderRefreshHandler,NavigateToMemberCoverageHandler,
                                                                                                  MemberProfileEditedHandler, MemberCoverageEditedHandler, AssessmentRecordSelectedHandler,
                                                                                                  CaseRecordSelectedHandler, RiskLevelCreatedHandler, CarePlanViewCreateHandler, NavigateToMemberMedicationsTabHandler,
                                                                                                  NavigateToMemberLabsTabHandler
                                                                                                  {
	
	
    private MemberSummaryCasePortletDS                      _memberCasesDS;
    private MemberMedicationDS                              _memberMedicationsDS;
    private MemberAttachmentDS                              _memberAttachmentsDS;
    private MemberSavingsDS                                 _memberSavingsDS;   
        
    
   
    //********************************************* Handlers for view ***********************************************//
    private void setHandlersForView()
    {    	
    	getView().addNoteImageClickHandler( new AddNoteClickHandler( this ) );
        getView().addRequestImageClickHandler( new ReviewRequestForMemberButtonClickHandler( this,ReviewRequestType.ReviewType.MEMBER_REVIEW) );
	    	
	    // The assessment handler is attached only when the user holds the member-assessment-add
	    // activity; otherwise clicks on that image do nothing.
	    if(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMASSADD))
	    { 
	    	getView().addAssessmentImageClickHandler( new AssessmentForMemberButtonClickHandler( this ) );
	    }
        
        getView().addReminderClickHandler( ReminderButtonClickHandler.forMember( getMemberTabPresenter() ) );
        
        getView().addRepotImageImageClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getReportSelectionWindowBuilder().show();
                // Each report window open is recorded against the current member for navigation
                // auditing.
                NavigationAuditHelper.logNavigationAudit(getMemberId(), "Add Report");
            }
        } );
        
        getView().addAuthorizationEventsButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
            	getView().getMemberEventsPortlet().selectAuthorizationsEventsButton();   
            	// The column title is set on every click because the Authorization, QA, Prenatal
            	// and Birth buttons share one grid and each sets its own title.
            	getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Authorization Number" );
            	// set message for no authorization data to be displayed on click on authorization button
            	if(getView().isAllowViewAccessForAdmission()||getView().isAllowViewAccessForReferral()
                        ||getView().isAllowViewAccessForService())
            		{
            		    // The empty-result message is reset before the refresh, so a denied-access
            		    // message from an earlier click does not show when the permitted query
            		    // returns no rows.
            		    getView().getMemberEventsPortlet().setEmptyResultSetMessage();
                        refreshMemberEventsListGrid(EventType.AUTHORIZATION.getKey());
            		}
            	else
            		{
            		    getView().getMemberEventsPortlet().setAuthorizationMessage();
            		    // Without view rights the grid is emptied rather than left alone, so rows
            		    // from the previously selected event type do not stay visible under the
            		    // authorization message.
            		    getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
            		}
            }
        } );
        
       	 getView().addQAEventsButtonClickHandler( new ClickHandler() {
             
             public void onClick( ClickEvent event )
             {
             	getView().getMemberEventsPortlet().selectQAEventsButton(); 
             	getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Event" );
                 // set message for no QA Event data to be displayed on click on QA Event button                
                 if(getView().isAllowViewAccessForQA())
                 	{
            		    getView().getMemberEventsPortlet().setEmptyResultSetMessage();
                        refreshMemberEventsListGrid(EventType.QA_EVENT.getKey());
                 	}
                    else
                 	{
                        getView().getMemberEventsPortlet().setAuthorizationMessage();
                        getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
                 	}
             	
             }
         } );

       	// The date is parsed before the null checks below; whether parsing tolerates a null string
       	// or null model is not guarded here, so moving this line inside the conditions changes
       	// when that parse runs.
       	Date memberDOB =  CalendarUtil.getDateFromMMddyyyyDateString(getModel().getDateOfBirthAsString());

       	//PRENATAL button handler is added only if Gender of Member is female and age is at least 10 years.
       	if(getModel()!= null && "F".equals(getModel().getGender())
   			&& getModel().getDateOfBirthAsString() != null && CalendarUtil.getAge(memberDOB) >= 10)
       	{

       		getView().addPrenatalEventsButtonClickHandler( new ClickHandler() {

       			public void onClick( ClickEvent event )
       			{
       				getView().getMemberEventsPortlet().selectPrenatalEventsButton();  
       				getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Event");
               	    // set message for no prenatal data to be displayed on click on prenatal button               	    
       				if(getView().isAllowViewAccessForPrenatal())
       				{
       					getView().getMemberEventsPortlet().setEmptyResultSetMessage();
       					refreshMemberEventsListGrid(EventType.PRENATAL.getKey());
       				}
       				else
       				{
       					getView().getMemberEventsPortlet().setAuthorizationMessage();
       					getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
       				}
       			}
       		} );
       	}

       	//Birth button handler is added unless the member is male with a known age of at least 1 year.
       	if(getModel()!= null && (! "M".equals(getModel().getGender()) || getModel().getDateOfBirthAsString() == null || CalendarUtil.getAge(memberDOB) < 1)){

       		getView().addBirtEventsButtonClickHandler( new ClickHandler() {

       			public void onClick( ClickEvent event )
       			{
       				getView().getMemberEventsPortlet().selectBirthEventsButton();  
       				getView().getMemberEventsPortlet().getMemberEventsListGrid().setFieldTitle("eventTitle", "Event" );
               	    // set message for no birth data to be displayed on click on birth button
               	    
       				if(getView().isAllowViewAccessForBirth())
       				{
       					getView().getMemberEventsPortlet().setEmptyResultSetMessage();
       					refreshMemberEventsListGrid(EventType.BIRTH.getKey());
       				}
       				else
       				{
       					getView().getMemberEventsPortlet().setAuthorizationMessage();
       					getView().getMemberEventsPortlet().getMemberEventsListGrid().setData(new ListGridRecord[0]);
       				}
       			}
       		} );
       	}
       	
        getView().addActiveCoverageButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberCoveragePortlet().selectActiveCoverageButton();            

                refreshMemberCoverageListGrid(MemberCoverageType.MEMBER_COVERAGE);
            }
        } );

        getView().addHistoryCoverageButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberCoveragePortlet().selectHistoryCoverageButton();            

                refreshMemberCoverageListGrid(MemberCoverageType.MEMBER_COVERAGE_HISTORY);
            }
        } );
        
        getView().addMemberCasesAllButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
            	// Filters are cleared first so that the current-user filter set by the Mine button
            	// does not carry over into the All view.
            	_memberCasesDS.clearFilters();
                getView().selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton.ALL);
                getView().refreshMemberCasesListGrid();
            }
        } );
        
        getView().addMemberCasesMineButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
            	// Clearing before setting the user filter keeps each click from building on
            	// filters left by an earlier button.
            	_memberCasesDS.clearFilters();
                _memberCasesDS.setFilterByCurrentUser( true );
                getView().selectMemberCasesPortletButton(MemberCasesPortlet.CasePortletButton.MINE);
                getView().refreshMemberCasesListGrid();
            }
        } );
        
        getView().addConditionButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberDiagnosesPortlet().selectConditionButton();
            }
        } );
     
        getView().addDiagnosisButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberDiagnosesPortlet().selectDiagnosisButton();                
            }
        } );
        
        getView().addMineRemindersButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberRemindersPortlet().selectMineRemindersButton();
                Boolean currentUserOnly = true;
                refreshMemberRemindersListGrid(currentUserOnly);
            }
        } );
        
        getView().addAllRemindersButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberRemindersPortlet().selectAllRemindersButton();
                Boolean currentUserOnly = false;
                refreshMemberRemindersListGrid(currentUserOnly);
            }
        } );
        
        getView().addActiveMedicationsButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberMedicationsPortlet().selectActiveMedicationsButton();                               
                Boolean currentMedicationsOnly = true;
            	// The button state changes even without view rights, but the data source type and
            	// the grid reload only happen when the medications portlet may be viewed.
            	if(getView().canViewMemberMedicationsPortlet())
            	{               
            		// The medication type must be set on the data source before the refresh, since
            		// the refresh reads from the same data source for both the active and history
            		// lists.
            		_memberMedicationsDS.setMemberMedicationType( MemberMedicationType.MEMBER_MEDICATION );
            		refreshMemberMedicationsListGrid(currentMedicationsOnly);
            	}
            }
        } );
        
        getView().addHistoryMedicationsButtonClickHandler( new ClickHandler() {
            
            public void onClick( ClickEvent event )
            {
                getView().getMemberMedicationsPortlet().selectHistoryMedicationsButton();
                Boolean currentMedicationsOnly = false;
                if(getView().canViewMemberMedicationsPortlet())
                {
                    _memberMedicationsDS.setMemberMedicationType( MemberMedicationType.MEMBER_MEDICATION_HISTORY );
                    refreshMemberMedicationsListGrid(currentMedicationsOnly);
                }
            }
        } );
                       
        // The case image can be absent from the view, so the handler is attached only when it
        // exists.
        if(getView().getCaseImage() != null)
        {
	        getView().getCaseImage().addClickHandler( new MemberCaseButtonClickHandler( getView(), this ) );
	    }
        
        // Case button visibility is applied last, after all handlers are attached, and depends
        // only on the case-create activity right.
        applySecurityToToolbar();
    }
    
    private void applySecurityToToolbar()
    {
        getView().setCaseButtonVisibility( ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.CASECREATE) );
    }
    
    @Override
    public MemberAttachmentDS getMemberAttachmentsDataSource()
    {
        return _memberAttachmentsDS;
    }
    
        
    @Override
    public MemberSavingsDS getMemberSavingsDataSource()
    {
        return _memberSavingsDS;
    }

    // Opens a new-event tab for the chosen type. A null type or an unlisted type does nothing.
    // Each case writes its audit entry at once, then opens the tab in a deferred command so the
    // tab is built after the current event handling finishes.
    @Override
    public void createChosenEvent( EventType selectedType )
    {
        if(selectedType != null)
        {
            switch(selectedType)
            {
                case PRENATAL:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Prenatal Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createPrenatalEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case ADMISSION:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Admission Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createAdmissionEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case QA_EVENT:
                    // The label goes through terminology adjustment so the audit text matches the
                    // configured naming for this event kind.
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new " + TerminologyHelper.adjustForTerminology("QA Event") );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createQAEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case REFERRAL:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new " + TerminologyHelper.adjustForTerminology("Referral Event") );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createReferralEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case BIRTH:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Birth Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createBirthEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case SERVICE:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new " + TerminologyHelper.adjustForTerminology("Service Event") );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            createServiceEventTab( getUserFilter() );
                        }
                    } );
                break;
                
                case APPEAL:
                    NavigationAuditHelper.logNavigationAudit( getMemberId(), "Opened new Appeal Event" );
                    Scheduler.get().scheduleDeferred( new Scheduler.ScheduledCommand() {
                        public void execute()
                        {
                            // Appeals are opened with no existing record and in stand-alone create
                            // mode, unlike the other types, which receive the user filter.
                            createAppealTab( null, AppealViewModeType.CREATE_STAND_ALONE );
                        }
                    } );
                break;
                
                // Event types without a case here are ignored silently.
                default:
                break;
            }
        }
    }
}

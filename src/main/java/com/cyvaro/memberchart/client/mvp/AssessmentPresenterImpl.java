package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.memberchart.client.core.AssessmentInViewModeEvent;
import com.cyvaro.memberchart.client.core.AssessmentInViewModeHandler;
import com.cyvaro.memberchart.client.type.AssessmentMode;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.smartgwt.client.widgets.tab.Tab;

import java.util.Date;
import java.util.HashMap;

/**
 * The Class AssessmentPresenterImpl - presenter for assessment view
 */
public class AssessmentPresenterImpl extends
        AbstractPresenter<AssessmentView, MemberDTO>
implements AssessmentInViewModeHandler {

    /** The Constant ID_PREFIX. */
    public static final String ID_PREFIX = "Assessment";
    
    /**
     * The mode which this assessment is currently opened in.
     */
    private AssessmentMode _modeThisAssessmentIsOpenedIn;

    /**
     * Instantiates a new assessment presenter impl.  This constructor
     * is used when creating an assessment.
     *
     * @param eventBus the event bus
     * @param view the assessment view
     * @param model the model - MemberDTO
     * @param dataSourceFactory the data source factory
     * @param selectedAssessments a list of selected assessments
     */
    public AssessmentPresenterImpl(EventBus eventBus,
                                   AssessmentView view,
                                   MemberDTO model,
                                   DataSourceFactory dataSourceFactory,
                                   HashMap<String, String> selectedAssessments) {
        // Registers this presenter for view-mode events under the view's automation ID, and the
        // create mode is fixed before the URL is set and the view is laid out.
        super(eventBus, view, model, dataSourceFactory, false);

        final HandlerRegistrationManager handler = HandlerRegistrationManager.getInstance();
        handler.addRegistration(view.getAutomationID(),
                eventBus.addHandler(AssessmentInViewModeEvent.getType(), this));
        _modeThisAssessmentIsOpenedIn = AssessmentMode.CREATE_MODE;
        // A null assessment id together with the selected-assessment map tells the view to create
        // rather than open an existing assessment.
        view.setURL("./iccc/assessment", getModel().getMemberId(), null, selectedAssessments);
        view.layout();
    }

    /**
     * Instantiates a new assessment presenter impl.  This constructor
     * is used when viewing an assessment.
     *
     * @param eventBus the event bus
     * @param view the assessment view
     * @param model the model - MemberDTO
     * @param dataSourceFactory the data source factory
     * @param assessmentId id of the assessment to be viewed
     * @param assessmentMode the assessment mode in which the assessment should be opened
     */
    public AssessmentPresenterImpl(EventBus eventBus,
                                   AssessmentView view,
                                   MemberDTO model,
                                   DataSourceFactory dataSourceFactory,
                                   Integer assessmentId,
                                   int assessmentMode) {
        super(eventBus, view, model, dataSourceFactory, false);
        // Mode is taken from the int code; what getByValue returns for an unknown code decides
        // whether saving is allowed.
        _modeThisAssessmentIsOpenedIn = AssessmentMode.getByValue(assessmentMode);
        final HandlerRegistrationManager handler = HandlerRegistrationManager.getInstance();
        handler.addRegistration(view.getAutomationID(),
                eventBus.addHandler(AssessmentInViewModeEvent.getType(), this));
        // Reverse of create mode: an id is given and no selection map.
        view.setURL("./iccc/assessment", model.getMemberId(), assessmentId, null);
        view.layout();
    }

    /**
     * Save assessment.
     */
    public void saveAssessment() {
        // Saving is skipped only in VIEW_MODE; any other mode, including one from an unknown code,
        // attempts the save.
        if (_modeThisAssessmentIsOpenedIn != AssessmentMode.VIEW_MODE) {
            getView().saveAssessment();
        }
    }

    /**
     * Destroy view called when the tab is being removed
     */
    @Override
    public void destroyView() {
        getView().destroy();
    }

    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.Presenter#hideView()
     */
    @Override
    public void hideView() {
       getView().hide(); 
    }
    
    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.Presenter#showView()
     */
    @Override
    public void showView() {
        getView().show();       
    }

  
    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.Presenter#renderView()
     */
    @Override
    public void renderView() {
        getView().render();       
    }    
    
    /**
     * Creates a tab object with an opened URL in it for a create assessment event
     *
     * @param assessmentName Name of the assessment form
     * @return the new Tab
     */
    public Tab createAssessmentCreateTab(String assessmentName){
        Date todaysDate = new Date();
        String dateString = CalendarUtil.convertDateToMMddyyyyString(todaysDate);
        return createTab(getAssessmentName(assessmentName, dateString),
            "AssessmentCreate");
    }

    /**
     * Creates a tab object with an opened URL in it for a view assessment event
     *
     * @param assessmentName Name of the assessment form
     * @param assessmentDate the assessment date
     * @param assessmentId the assessment id
     * @return the new Tab
     */
    public Tab createAssessmentViewTab(String assessmentName, String assessmentDate, Integer assessmentId) {
        return createTab(getAssessmentName(assessmentName, assessmentDate, assessmentId),
            "AssessmentView");
    }

    /**
     * Constructs this assessment's name for title bar display from the event field.
     *
     * @param assessmentName The assessment name
     * @param assessmentDate the assessment date
     * @return This assessment's name for title bar display, built from the assessment name added to the date
     */
    public String getAssessmentName(String assessmentName, String assessmentDate) {
        String assessmentNameDisplay = assessmentName;
        // The length test uses the trimmed name but truncation uses the raw one, and substring(0,
        // 59) keeps 59 characters, so a 70-character name becomes 59 characters followed by "...".
        if (assessmentName.trim().length() > 60) {
            assessmentNameDisplay = assessmentName.substring(0, 59) + "...";
        }
        // For example, "Intake" with "01/02/2024" gives "Intake - 01/02/2024".
        assessmentNameDisplay += " - " + assessmentDate;
        return assessmentNameDisplay;
    }

    /**
     * Constructs this assessment's name for title bar display from the event field.
     *
     * @param assessmentName The assessment name
     * @param assessmentDate the assessment date
     * @param assessmentId the assessment id
     * @return This assessment's name for title bar display, built from the assessment name added to the date
     */
    public String getAssessmentName(String assessmentName, String assessmentDate, Integer assessmentId) {
        String assessmentNameDisplay = getAssessmentName(assessmentName, assessmentDate);
        // A null id leaves the name without a trailing id suffix.
        if (assessmentId != null) {
            assessmentNameDisplay += " - " + assessmentId;
        }
        return assessmentNameDisplay;
    }

    /**
     * Creates a tab with the open URL in it
     *
     * @param title title name for new tab
     * @param automationIdPrefix automation ID prefix for this tab
     * @return Tab
     */
    public Tab createTab(String title, String automationIdPrefix) {
        return getView().createTab(title, automationIdPrefix);
    }

    /* (non-Javadoc)
     * @see com.cyvaro.common.client.core.Presenter#getAutomationIdPrefix()
     */
    @Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}
 
    /**
     * Sets the view to view mode when the event refers to this view's HTML pane
     */
     @Override
     public void onAssessmentInViewMode(AssessmentInViewModeEvent event) {
         String paneId = getView().getHtmlPaneId();
         // Compared against the view's own pane ID, so an event from another open assessment is
         // ignored and a null pane ID never matches.
         if (paneId != null && paneId.equals(event.getPaneId())) {
             getView().setAssessmentInViewMode();
         }
     }
}

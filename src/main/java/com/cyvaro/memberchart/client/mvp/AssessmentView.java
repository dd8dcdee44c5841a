package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.mvp.CreateTabView;
import com.smartgwt.client.widgets.Canvas;

import java.util.HashMap;

/**
 * 
 * The Interface AssessmentView.
 */
public interface AssessmentView extends CreateTabView {

    /**
    * Returns the root canvas of this view
    */
    Canvas getRootCanvas();

    /**
     * Sets the URL to be used by this view's Assessment pane
     *
     * @param url the assessment URL
     * @param memberId id of the member to whom this assessment will belong
     * @param assessmentId the id of the assessment which is to be viewed
     * @param selectedAssessments a list of selected assessments
     */
    void setURL(String url, String memberId, Integer assessmentId, HashMap<String, String> selectedAssessments);

    /**
     * Save assessment.
	 */
	void saveAssessment();
	
    /**
     * Returns the assessment pane's HTML pane ID.
     *
     * @return HTML pane ID of assessment pane
     */
    String getHtmlPaneId();

    /**
     * Sets the assessment view to view mode
     */
    void setAssessmentInViewMode();

    /**
     * Updates assessment due to an update in medications made by a save action in another open assessment in create
     * mode.
     */
    void updateAssessmentDueToUpdatedMedications();

    /**
     * Returns whether this assessment is in view mode or not
     *
     * @return true for view mode; false otherwise
     */
    boolean isViewMode();
}

package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

/**
 * Handles post processing after a Tab is selected on Admission Event Form
 * 
 * 
 */
public class AdmissionEventReviewTabSelectedHandler implements TabSelectedHandler {

    private final AdmissionEventView view;

    /**
     * Constructor.
     * 
     * @param view
     */
    public AdmissionEventReviewTabSelectedHandler(AdmissionEventView view) {
        this.view = view;
    }

    @Override
    public void onTabSelected(TabSelectedEvent event) {

        //re-evaluate the state of the Review Detail grid
        view.evaluateReviewDetailState();
    }
}

/*
 * Builds the facility tab's UI in layout(). It reads the facility and event bus from the presenter
 * and creates a view and presenter pair for the Profile and Plan sub-tabs. It puts their root
 * canvases into a TabSet and stacks the title bar above it in basePanel. setProfile only stores
 * the profile, which layout later passes to the profile presenter and the title bar. If layout
 * runs first, they get null.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.widget.FacilityTitleBar;
import com.cyvaro.common.client.mvp.widget.TabSetExtendedTabClose;
import com.cyvaro.memberchart.client.facility.FacilityPlanPresenterImpl;
import com.cyvaro.memberchart.client.facility.FacilityPlanViewImpl;
import com.cyvaro.memberchart.client.facility.FacilityProfilePresenterImpl;
import com.cyvaro.memberchart.client.facility.FacilityProfileViewImpl;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.tab.Tab;
import com.smartgwt.client.widgets.tab.TabSet;

/**
 * View of one facility tab: the facility's title bar over its Profile and Plan sub-tabs. It is laid
 * out once, after setProfile, when the facility details profile has come.
 */
public class FacilityTabViewImpl extends AbstractView<FacilityTabPresenter> implements FacilityTabView {

    /**
     * A counter shared by all instances. Each constructor increments it before use, so the first
     * view passes 1 to the base view and the second passes 2.
     */
    private static int instanceIndex = 0;

    /**
     * Returned by getRootCanvas. It stays empty until layout adds its members.
     */
    private final VLayout basePanel = new VLayout();

    private FacilityDetailsProfileDTO profile;

    public FacilityTabViewImpl() {
        super(++instanceIndex);
    }

    @Override
    public void layout() {
        FacilityDetailsDTO facility = getPresenter().getModel();
        EventBus eventBus = getPresenter().getEventBus();

        FacilityProfileViewImpl profileView = new FacilityProfileViewImpl();
        // The presenters are not kept in fields. This method only places their views into the tab
        // set.
        new FacilityProfilePresenterImpl(eventBus, profileView, facility, getPresenter(), profile);
        FacilityPlanViewImpl planView = new FacilityPlanViewImpl();
        new FacilityPlanPresenterImpl(eventBus, planView, facility, getPresenter().getDataSourceFactory());

        TabSet tabSet = new TabSetExtendedTabClose();
        tabSet.addTab(createSubTab("facilityProfileTab", "Facility Profile", profileView));
        // Only the Plan title goes through applyTerminology. The Facility Profile title is fixed
        // text.
        tabSet.addTab(createSubTab("facilityPlanTab", applyTerminology("Plan"), planView));

        FacilityTitleBar titleBar = new FacilityTitleBar(facility);
        titleBar.setProfile(profile);

        // The order of adding sets the stacking: the title bar first, then the tab set below it.
        // Each call to layout adds another pair.
        basePanel.addMember(titleBar);
        basePanel.addMember(tabSet);
    }

    private Tab createSubTab(String idPrefix, String title, View view) {
        Tab tab = new Tab(title);
        // The id comes from getAutomationID with the given prefix, so the two sub-tabs get
        // different ids.
        tab.setID(getAutomationID(idPrefix));
        tab.setPane(view.getRootCanvas());
        return tab;
    }

    @Override
    protected void initializeUiFieldMap() {
        // The tab has no fields of its own.
    }

    @Override
    public String getAutomationIdPrefix() {
        return FacilityTabPresenterImpl.ID_PREFIX;
    }

    @Override
    public Canvas getRootCanvas() {
        return basePanel;
    }

    /**
     * No tab container holds this tab: the member chart page shows the view itself.
     */
    @Override
    public Tab getBaseTab() {
        // Callers of getBaseTab must handle a null result for this view.
        return null;
    }

    @Override
    public void setProfile(FacilityDetailsProfileDTO profile) {
        this.profile = profile;
    }
}

/*
 * Wraps an InterventionsListGrid as the tab's root canvas. layout builds the grid from the
 * presenter's event bus and a MemberInterventionsDS. refresh invalidates the grid's cache, and
 * both getRootCanvas and refresh depend on layout having run.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.memberchart.client.datasource.MemberInterventionsDS;
import com.cyvaro.memberchart.client.widget.InterventionsListGrid;
import com.smartgwt.client.widgets.Canvas;

public class InterventionsTabViewImpl extends AbstractView<InterventionsTabPresenter> implements InterventionsTabView {
    /**
     * Pre-incremented once per instance, so constructed views pass 1, 2, 3 and so on to the base
     * class.
     */
    private static int instanceIndex = 0;
    private InterventionsListGrid interventionListGrid;

    public InterventionsTabViewImpl(){
        super(++instanceIndex);
    }


    @Override
    public Canvas getRootCanvas() {
        return interventionListGrid;
    }

    @Override
    public void layout() {
        interventionListGrid = new InterventionsListGrid(getPresenter().getEventBus(), new MemberInterventionsDS(getPresenter()));
    }

    @Override
    protected void initializeUiFieldMap() {

    }

    @Override
    public String getAutomationIdPrefix() {
        return InterventionsTabPresenter.ID_PREFIX;
    }

    @Override
    public void refresh() {
        if (interventionListGrid != null){
            interventionListGrid.invalidateCache();
        }


    }
}

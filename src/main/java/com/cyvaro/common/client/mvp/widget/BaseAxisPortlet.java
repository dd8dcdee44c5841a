package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.grid.events.DataArrivedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionUpdatedHandler;
import com.smartgwt.client.widgets.layout.Portlet;

/**
 * A portlet that exposes its inner grid's events and counts without handing out the grid itself.
 */
public abstract class BaseAxisPortlet extends Portlet
{
    /**
     * Subclasses must explicitly delegate to the 
     *  parent ListGrid.addSelectionUpdatedHandler(SelectionUpdatedHandler handler)
     * @param handler
     */
    public abstract void addListGridSelectionUpdatedHandler(SelectionUpdatedHandler handler );
    
    /**
     * Subclasses must explicitly delegate to the 
     *  parent ListGrid.addDataArrivedHandler(DataArrivedHandler handler)
     * @param handler
     */
    public abstract void addListGridDataArrivedHandler( DataArrivedHandler handler );
    
    /**
     * Returns the number of rows currently selected in the portlet's grid.
     */
    public abstract Integer getListGridNumberOfSelectedRecords();
    
    public abstract Integer getListGridTotalNumberOfRecords();
}

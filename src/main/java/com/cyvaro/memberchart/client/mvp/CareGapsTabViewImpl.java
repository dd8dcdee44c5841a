/*
 * Builds the care gaps tab view, whose only control and root canvas is a CareGapsListGrid.
 * layout() creates the grid with a MemberCareGapsDS built for the presenter, so setPresenter must
 * come first. The grid is registered in the UI field map under its control name.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.memberchart.client.datasource.MemberCareGapsDS;
import com.smartgwt.client.widgets.Canvas;

public class CareGapsTabViewImpl extends AbstractView<CareGapsTabPresenter> implements CareGapsTabView {

   
    
    /**
     * Shared across instances and incremented before use, so the first view gets index 1 and each
     * later view gets the next number.
     */
    private static int instanceIndex = 0;
    
    /**
     * Stays null until layout() runs. Before that, getRootCanvas returns null and the field map
     * would register null.
     */
    private CareGapsListGrid careGapsListGrid = null;
    
    
    public CareGapsTabViewImpl()
    {
        super(++instanceIndex);
    }


    @Override
    public void layout()
    {
        this.careGapsListGrid = new CareGapsListGrid(getAutomationID(ControlType.CARE_GAPS_LISTGRID),
                                                  new MemberCareGapsDS(getPresenter()) );
    }


    @Override
    protected void initializeUiFieldMap()
    {
        if (!isUiFieldMapInitialized())
        {
            
            // Add all of the UIField's...
			addUiFieldToMap(ControlType.CARE_GAPS_LISTGRID.getName(), careGapsListGrid);
         }
    }

    @Override
    public String getAutomationIdPrefix()
    {

        return CareGapsTabPresenter.ID_PREFIX;
    }

   
    /**
     * Turns a control's name into its full automation id through the inherited string overload.
     */
    private String getAutomationID(ControlType control)
    {
        return getAutomationID(control.getName());
    }
    
    @Override
    public Canvas getRootCanvas()
    {
        
        return this.careGapsListGrid;
    }
}

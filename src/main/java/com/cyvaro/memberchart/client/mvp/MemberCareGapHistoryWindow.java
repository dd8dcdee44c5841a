package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.MemberCareGapHistoryDS;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

/**
 * Window that displays member's care gap history
 * in a grid
 * 
 */
public class MemberCareGapHistoryWindow extends AbstractWindow
{

    /**
     * Shared by all windows; each new window gets the next number, starting at 1, to keep
     * automation ids distinct.
     */
    private static int instanceIndex = 0;
    
    // Listgrid for showing care gaps history
    private MemberCareGapHistoryListGrid memberCareGapHistoryGrid;
    // Datasource for the care gaps history listgrid
    private MemberCareGapHistoryDS memberCareGapHistoryDS;
    // Window title
    private String title;
    private Presenter presenter;
    private String memberId;
    
    // Registration of the close click handler, removed when the window is closed
    private HandlerRegistration handlerRegistration = null;

    /**
     * Constructor
     * Pass in arguments from parent presenter so that we can get member history
     *  
     * @param title
     * @param presenter
     * @param memberId
     */
    public MemberCareGapHistoryWindow(String title, Presenter presenter, String memberId)
    {
        super(++instanceIndex, "MemberCareGapHistoryWindow");
        this.title = title;
        this.presenter = presenter;
        this.memberId = memberId;
    }
    
    /**
     * Builds the history grid and its data source, configures the window
     * and shows it.
     */
    public void showHistory()
    {
        // clean up
        if (memberCareGapHistoryDS != null)
        {
            // A second showHistory call drops the earlier layout, grid and data source before
            // building new ones.
            memberCareGapHistoryGrid.getParentElement().destroy();
            memberCareGapHistoryDS.destroy();
        }
        memberCareGapHistoryDS = new MemberCareGapHistoryDS(BusinessServiceFactory.getMemberBusinessService(),
                presenter.getEventBus(), memberId, presenter);
        
        VLayout rootLayout = new VLayout();
        
        // init History grid columns
        memberCareGapHistoryGrid = new MemberCareGapHistoryListGrid();
        // The data source must be set before filterData, or the fetch below would have nothing to
        // query.
        memberCareGapHistoryGrid.setDataSource(memberCareGapHistoryDS);
                
        // Configure member history grid window
        setWidth(755);
        setHeight(450);
        setShowMinimizeButton(false);
        setCanDrag(true);
        setIsModal(true);
        setShowModalMask(true);
        setShowCloseButton(true);
        setCanDragResize(true);
        centerInPage();
    
        // Finish constructing the window and display it.
        rootLayout.addMember(memberCareGapHistoryGrid);
        addItem(rootLayout);
        
        // Set window title
        setTitle(title);
        // filterData with no criteria loads every care gap history row for this member.
        memberCareGapHistoryGrid.filterData(); 
        
        
        // Register the CloseClickHandler and remember the registration, so it
        // can be removed on close.
        handlerRegistration = addCloseClickHandler(new CloseClickHandler() {
            @Override
            public void onCloseClick(CloseClickEvent event) {
                
                // Destroy the datasource
                if (memberCareGapHistoryDS != null)
                {
                    memberCareGapHistoryDS.destroy();
                } 
                
                // Removes event handlers
                if (handlerRegistration != null)
                {
                    // The registration is cleared so a second close click does not remove the
                    // handler twice.
                    handlerRegistration.removeHandler();
                    handlerRegistration = null;
                }
                
                // Mark the window for destruction
                markForDestroy();
            }});

        // Show the window
        show();
    }

    @Override
    protected void initializeUiFieldMap()
    {

    }

    @Override
    public String getAutomationIdPrefix()
    {
        // Returns null, so this window supplies no prefix of its own.
        return null;
    }
}

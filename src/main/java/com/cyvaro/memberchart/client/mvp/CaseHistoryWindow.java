/*
 * Shows a modal, draggable and resizable window listing the history of one case, identified by the
 * member id and case sequence given to the constructor. showHistory builds a CaseHistoryDS from
 * the case business service, the presenter's event bus and the presenter, binds it to a
 * CaseHistoryListGrid inside a VLayout, starts the fetch and shows the window. A close click marks
 * the window for destruction.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.CaseHistoryDS;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

public class CaseHistoryWindow extends AbstractWindow {
    /**
     * Shared by every instance and pre-incremented in the constructor, so the first window gets
     * index 1, the second 2, and so on.
     */
    private static int instanceIndex = 0;
    private final String title;
    private final CasePresenter presenter;
    private CaseHistoryDS caseHistoryDS;
    private final Integer caseSeq;
    private final String memberId;
    private CaseHistoryListGrid _caseHistoryGrid;

    public CaseHistoryWindow(String title, CasePresenter presenter, String memberId, Integer caseSeq) {
        super(++instanceIndex, "HistoryWindow");
        this.title = TerminologyHelper.adjustForTerminology(title);
        this.presenter = presenter;
        this.caseSeq = caseSeq;
        this.memberId = memberId;
    }

    @Override
    protected void initializeUiFieldMap() {

    }

    @Override
    public String getAutomationIdPrefix() {
        return null;
    }

    public void showHistory() {
        // Destroys the layout, grid and data source left by an earlier call before replacing
        // them, so repeated calls keep only one alive.
        if (caseHistoryDS != null) {
            // Destroying the grid's parent, the VLayout from the previous call, removes the old
            // grid with it. This relies on _caseHistoryGrid being set whenever caseHistoryDS is,
            // and both are assigned together below.
            _caseHistoryGrid.getParentElement().destroy();
            caseHistoryDS.destroy();
        }
        caseHistoryDS = new CaseHistoryDS(BusinessServiceFactory.getCaseBusinessService(), presenter.getEventBus(), presenter, this.memberId, this
                .caseSeq);
        final VLayout rootLayout = new VLayout();
        _caseHistoryGrid = new CaseHistoryListGrid();
        _caseHistoryGrid.setDataSource(caseHistoryDS);
        setWidth(755);
        setHeight(450);

        setShowMinimizeButton(false);
        setCanDrag(true);
        setIsModal(true);
        setShowModalMask(true);
        setShowCloseButton(true);
        setCanDragResize(true);
        centerInPage();
        rootLayout.addMember(_caseHistoryGrid);
        addItem(rootLayout);
        setTitle(title);
        // Fetches through the data source set above, so setDataSource must come first.
        _caseHistoryGrid.filterData();
        _caseHistoryGrid.manageHandler(addCloseClickHandler(new  CloseClickHandler() {
            @Override
            public void onCloseClick(final CloseClickEvent event) {
            	CaseHistoryWindow.this.markForDestroy();
            }
        }));
        show();
    }
}

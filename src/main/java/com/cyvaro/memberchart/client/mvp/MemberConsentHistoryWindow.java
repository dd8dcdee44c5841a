/*
 * Opens a modal, draggable, resizable window listing one member's consent history. Nothing is
 * built in the constructor. Each showHistory call creates a MemberConsentHistoryDS for the member
 * and a fresh grid, lays it out, and fetches through filterData. Closing the window marks it for
 * destroy.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.MemberConsentHistoryDS;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

public class MemberConsentHistoryWindow extends AbstractWindow {

	/**
	 * Shared by all instances and incremented before each super call, so the first window gets
	 * index 1.
	 */
	private static int instanceIndex = 0;
	private MemberConsentHistoryListGrid _memberConsentHistoryGrid;

	private MemberConsentHistoryDS memberConsentHistoryDS;

	final private String title;

	private final MemberConsentPresenter presenter;

	private final String memberId;

	public MemberConsentHistoryWindow(String title, MemberConsentPresenter presenter, String memberId) {
		super(++instanceIndex, "HistoryWindow");
		this.title = TerminologyHelper.adjustForTerminology(title);
		this.presenter = presenter;
		this.memberId = memberId;
	}

	@Override
	public String getAutomationIdPrefix() {
		return null;
	}

	@Override
	protected void initializeUiFieldMap() {
	}

	/**
	 * A new data source and grid are created on every call and any previous ones are destroyed
	 * first, so repeated calls do not keep stale data sources or grids alive.
	 */
	public void showHistory() {

		if (memberConsentHistoryDS != null) {
			// The grid's parent is the layout from the previous call, so destroying it also
			// removes the old grid. A non-null data source means both were created earlier.
			_memberConsentHistoryGrid.getParentElement().destroy();
			memberConsentHistoryDS.destroy();
		}

		memberConsentHistoryDS = new MemberConsentHistoryDS(BusinessServiceFactory.getMemberBusinessService(), presenter.getEventBus(), presenter, memberId);

		VLayout rootLayout = new VLayout();

		// A new grid is created and added on every call; the earlier one was destroyed above.
		_memberConsentHistoryGrid = new MemberConsentHistoryListGrid();
		_memberConsentHistoryGrid.setDataSource(memberConsentHistoryDS);

		this.setWidth(755);
		this.setHeight(450);
		this.setShowMinimizeButton(false);
		this.setCanDrag(true);
		this.setIsModal(true);
		this.setShowModalMask(true);
		this.setShowCloseButton(true);
		this.setCanDragResize(true);
		this.centerInPage();

		rootLayout.addMember(_memberConsentHistoryGrid);
		this.addItem(rootLayout);
		this.setTitle(title);

		// Fetches through the new data source with no filter criteria.
		_memberConsentHistoryGrid.filterData();

		_memberConsentHistoryGrid.manageHandler(this.addCloseClickHandler(new CloseClickHandler() {
			@Override
			public void onCloseClick(CloseClickEvent event) {
				markForDestroy();
			}
		}));
		this.show();
		

	}

}

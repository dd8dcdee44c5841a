/*
 * A modal window lists one member's event history in a grid backed by a MemberHistoryDS. The
 * constructor only stores the title, presenter and member id, and nothing is built until
 * showHistory runs. showHistory creates the data source, grid and layout, sizes and centers the
 * window, starts the fetch, registers a close handler and shows the window. On close, the handler
 * destroys the data source, removes its own registration and marks the window for destruction.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.MemberHistoryDS;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

public class MemberHistoryWindow extends AbstractWindow {

	/**
	 * Shared by every instance and pre-incremented in the constructor, so the first window passes
	 * 1 to AbstractWindow, the second 2, and so on.
	 */
	private static int instanceIndex = 0;
	private EventHistoryListGrid _memberHistoryGrid;

	private MemberHistoryDS memberHistoryDS;
	private String title;
	private Presenter presenter;
	private String memberId;

	/**
	 * Kept so the close handler can unregister itself; set back to null once removed.
	 */
	private HandlerRegistration handlerRegistration = null;

	public MemberHistoryWindow(String title, Presenter presenter,
			String memberId) {
		super(++instanceIndex, "MemberHistoryWindow");
		this.title = title;
		this.presenter = presenter;
		this.memberId = memberId;
	}

	public void showHistory() {

		// Calling showHistory again replaces the layout, grid and data source, so the previous
		// ones are destroyed first rather than left behind.
		if (memberHistoryDS != null) {
			_memberHistoryGrid.getParentElement().destroy();
			memberHistoryDS.destroy();
		}

		memberHistoryDS = new MemberHistoryDS(
				BusinessServiceFactory.getMemberBusinessService(),
				presenter.getEventBus(), memberId, presenter);

		VLayout rootLayout = new VLayout();

		_memberHistoryGrid = new EventHistoryListGrid();
		_memberHistoryGrid.setDataSource(memberHistoryDS);

		this.setWidth(755);
		this.setHeight(450);
		this.setShowMinimizeButton(false);
		this.setCanDrag(true);
		this.setIsModal(true);
		this.setShowModalMask(true);
		this.setShowCloseButton(true);
		this.setCanDragResize(true);
		this.centerInPage();

		rootLayout.addMember(_memberHistoryGrid);
		this.addItem(rootLayout);
		this.setTitle(title);

		// Issues the fetch through memberHistoryDS, so it must come after setDataSource; with no
		// criteria the grid requests the member's full history.
		_memberHistoryGrid.filterData();

		// The anonymous handler reads the fields at click time, so it destroys whichever data
		// source is current when the window is closed.
		handlerRegistration = addCloseClickHandler(new CloseClickHandler() {

			@Override
			public void onCloseClick(CloseClickEvent event) {
				if (memberHistoryDS != null) {
					memberHistoryDS.destroy();
				}
				if (handlerRegistration != null) {
					handlerRegistration.removeHandler();
					handlerRegistration = null;
				}
				// Removal of the window itself is left to markForDestroy from AbstractWindow once
				// the data source and handler are released.
				markForDestroy();
			}
		});

		show();
	}

	@Override
	protected void initializeUiFieldMap() {
	}

	@Override
	public String getAutomationIdPrefix() {
		return null;
	}
}

/*
 * A modal window lists a member's medication reconciliation history in a
 * MemberMedReconcHistoryListGrid fed by a MemberMedReconcHistoryDS. The constructor only stores
 * the title, the MemberMedicationPresenter and the member id. showHistory builds the data source,
 * grid and layout, starts the fetch, adds a close handler and shows the window. Closing destroys
 * the data source, unregisters the handler and marks the window for destruction.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.memberchart.client.datasource.MemberMedReconcHistoryDS;
import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.VLayout;

public class MemberMedReconcHistoryWindow extends AbstractWindow {

	/**
	 * This counter is separate from MemberHistoryWindow's, so both window types number their
	 * instances from 1.
	 */
	private static int instanceIndex = 0;

	private MemberMedReconcHistoryListGrid reconciledHistoryGrid;

	private MemberMedReconcHistoryDS reconciledHistoryDS;
	private String title;
	private MemberMedicationPresenter presenter;
	private String memberId;

	private HandlerRegistration handlerRegistration = null;

	public MemberMedReconcHistoryWindow(String title,
			MemberMedicationPresenter presenter, String memberId) {
		// Passes the counter value and the name "MemberMedReconcWindow" to AbstractWindow.
		super(++instanceIndex, "MemberMedReconcWindow");
		this.title = title;
		this.presenter = presenter;
		this.memberId = memberId;
	}

	public void showHistory() {

		// Destroys any layout, grid and data source from an earlier showHistory call before
		// creating their replacements.
		if (reconciledHistoryDS != null) {
			reconciledHistoryGrid.getParentElement().destroy();
			reconciledHistoryDS.destroy();
		}

		reconciledHistoryDS = new MemberMedReconcHistoryDS(
				BusinessServiceFactory.getMemberBusinessService(),
				presenter.getEventBus(), memberId, presenter);
		VLayout rootLayout = new VLayout();

		reconciledHistoryGrid = new MemberMedReconcHistoryListGrid();
		reconciledHistoryGrid.setDataSource(reconciledHistoryDS);

		this.setWidth(755);
		this.setHeight(450);
		this.setShowMinimizeButton(false);
		this.setCanDrag(true);
		this.setIsModal(true);
		this.setShowModalMask(true);
		this.setShowCloseButton(true);
		this.setCanDragResize(true);
		this.centerInPage();

		rootLayout.addMember(reconciledHistoryGrid);
		this.addItem(rootLayout);
		this.setTitle(title);

		// Runs after setDataSource so that the initial fetch goes through reconciledHistoryDS.
		reconciledHistoryGrid.filterData();

		handlerRegistration = addCloseClickHandler(new CloseClickHandler() {

			@Override
			public void onCloseClick(CloseClickEvent event) {
				// Guards the destroy call; the handler reads the current field value when clicked.
				if (reconciledHistoryDS != null) {
					reconciledHistoryDS.destroy();
				}
				if (handlerRegistration != null) {
					handlerRegistration.removeHandler();
					handlerRegistration = null;
				}
				// The window is not destroyed directly; markForDestroy from AbstractWindow handles
				// that.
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
		// No automation prefix is supplied for this window.
		return null;
	}
}

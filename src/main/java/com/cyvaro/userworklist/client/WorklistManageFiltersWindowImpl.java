/*
 * Builds a modal 700 by 500 window with two fixed, expanded sections, each holding a
 * WorklistManageFiltersListGrid. The top grid shows "my" filters and the bottom grid shows shared
 * filters, and both data sources come from the presenter. After an edit completes in the
 * my-filters grid, both grids drop their cache and refetch, so a filter whose Share box was
 * toggled shows up in the right list. show() also refetches before displaying. The no-argument
 * constructor builds no layout, which leaves both grids null.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractWindow;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.grid.events.EditCompleteEvent;
import com.smartgwt.client.widgets.grid.events.EditCompleteHandler;
import com.smartgwt.client.widgets.layout.SectionStack;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.layout.VLayout;

/**
 * 
 * This displays the Manage Filters window
 * 
 */
public class WorklistManageFiltersWindowImpl extends AbstractWindow implements
		WorklistManageFiltersWindow {
	/**
	 * A static counter shared by all instances; the pre-increment gives the first window index 1,
	 * the next 2, and so on.
	 */
	private static Integer instanceIndex = 0;
	private WorklistPresenter _myWorkTabPresenter;
	private WorklistManageFiltersListGrid _myFiltersListGrid;
	private WorklistManageFiltersListGrid _sharedFiltersListGrid;

	private static final String TITLE_MY_FiLTERS = "My Filters:";
	private static final String TITLE_SHARED_FiLTERS = "Shared Filters:";

	public WorklistManageFiltersWindowImpl() {
		super(++instanceIndex);
	}

	public WorklistManageFiltersWindowImpl(WorklistPresenter myWorkTabPresenter) {
		super(++instanceIndex);

		// Must be set before layout() runs, because layout() asks this presenter for both data
		// sources.
		_myWorkTabPresenter = myWorkTabPresenter;

		setID(getAutomationID(CONTROL.WORLKLIST_MANAGE_FILTERS_WINDOW));
		setWidth(700);
		setHeight(500);
		setShowMinimizeButton(false);
		setIsModal(true);
		setShowModalMask(true);
		centerInPage();

		layout();
	}

	public void layout() {

		VLayout basePanel = new VLayout();
		basePanel.setWidth100();
		basePanel.setHeight100();

		VLayout myFiltersLayout = new VLayout();
		myFiltersLayout.setWidth100();
		myFiltersLayout.setHeight100();
		myFiltersLayout.setMargin(10);

		SectionStack sectionMyFiltersStack = new SectionStack();
		sectionMyFiltersStack.setHeight100();
		sectionMyFiltersStack.setWidth100();
		sectionMyFiltersStack.setBorder("1px solid white");

		SectionStackSection sectionMyFilters = new SectionStackSection(
				TITLE_MY_FiLTERS);
		sectionMyFilters.setCanCollapse(false);
		sectionMyFilters.setExpanded(true);
		sectionMyFilters.setAttribute("border", "1px solid white");

		_myFiltersListGrid = new WorklistManageFiltersListGrid(
				_myWorkTabPresenter.getWorklistMyFiltersDataSource(), false);

		sectionMyFilters.setItems(_myFiltersListGrid);

		sectionMyFiltersStack.setSections(sectionMyFilters);

		myFiltersLayout.addMember(sectionMyFiltersStack);

		VLayout sharedFiltersLayout = new VLayout();
		sharedFiltersLayout.setWidth100();
		sharedFiltersLayout.setHeight100();
		sharedFiltersLayout.setMargin(10);

		SectionStack sectionSharedFiltersStack = new SectionStack();
		sectionSharedFiltersStack.setHeight100();
		sectionSharedFiltersStack.setWidth100();
		sectionSharedFiltersStack.setBorder("1px solid white");

		SectionStackSection sectionSharedFilters = new SectionStackSection(
				TITLE_SHARED_FiLTERS);
		sectionSharedFilters.setCanCollapse(false);
		sectionSharedFilters.setExpanded(true);
		sectionSharedFilters.setAttribute("border", "1px solid white");

		_sharedFiltersListGrid = new WorklistManageFiltersListGrid(
				_myWorkTabPresenter.getWorklistSharedFiltersDataSource(), true);

		sectionSharedFilters.setItems(_sharedFiltersListGrid);

		sectionSharedFiltersStack.setSections(sectionSharedFilters);

		sharedFiltersLayout.addMember(sectionSharedFiltersStack);

		basePanel.addMember(myFiltersLayout);
		basePanel.addMember(sharedFiltersLayout);

		addItem(basePanel);

		// Only the my-filters grid gets this handler, because the shared grid hides its editable
		// columns.
		_myFiltersListGrid.manageHandler(_myFiltersListGrid
				.addEditCompleteHandler(new EditCompleteHandler() {
					@Override
					public void onEditComplete(EditCompleteEvent event) {

						refreshListGrids();
					}
				}));

	}

	/**
	 * invalidateCache comes before fetchData so the grid asks the server again instead of reusing
	 * rows it already holds; the null checks cover a window built without layout().
	 */
	public void refreshListGrids() {
		if (_myFiltersListGrid != null) {
			_myFiltersListGrid.invalidateCache();
			_myFiltersListGrid.fetchData();
		}

		if (_sharedFiltersListGrid != null) {
			_sharedFiltersListGrid.invalidateCache();
			_sharedFiltersListGrid.fetchData();
		}
	}

	@Override
	public void show() {

		// Refreshing before showing means a reopened window reflects changes made since it was
		// last open.
		refreshListGrids();

		setTitle(CONTROL.WORLKLIST_MANAGE_FILTERS_WINDOW_TITLE.getName());
		super.show();
	}

	@Override
	protected void initializeUiFieldMap() {
		// The guard keeps both grids from being added to the map more than once.
		if (!isUiFieldMapInitialized()) {
			addUiFieldToMap(
					CONTROL.WORLKLIST_MANAGE_FILTERS_MY_FILTERS_LISTGRID
							.getName(), _myFiltersListGrid);

			addUiFieldToMap(
					CONTROL.WORLKLIST_MANAGE_FILTERS_SHARED_FILTERS_LISTGRID
							.getName(), _sharedFiltersListGrid);
		}
	}

	/**
	 * Converts the CONTROL constant to its string name before asking the base class for the ID.
	 */
	private String getAutomationID(CONTROL control) {
		return super.getAutomationID(control.getName());
	}

	@Override
	public String getAutomationIdPrefix() {
		return null;
	}
}

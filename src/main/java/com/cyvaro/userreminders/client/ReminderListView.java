package com.cyvaro.userreminders.client;

import com.cyvaro.common.client.core.View;
import com.google.gwt.user.client.ui.Widget;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

/**
 * <p>
 * The View for the ReminderList.
 * </p>
 */
public interface ReminderListView extends View
{
	/**
	 * Default column labels; terminology may replace them on the grid.
	 */
	public static final String LABEL_PROVIDER = "Provider";
	public static final String LABEL_FACILITY = "Facility";
	public static final String LABEL_SUBJECT = "Subject";
	public static final String LABEL_TYPE = "Type";

	public static final String LABEL_MEMBER = "Member";
	public static final String LABEL_PRIORITY = "Priority";
	public static final String LABEL_DUEDATE = "Due Date";

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.View#asWidget()
	 */
	@Override
	public Widget asWidget();

	/**
	 * Gets the Root canvas of the view.
	 * 
	 * @return Canvas
	 */
	@Override
	public Canvas getRootCanvas();

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.core.View#layout()
	 */
	@Override
	public void layout();

	/**
	 * Gets the ListGrid of the View.
	 * 
	 * @return ListGrid
	 */
	public ListGrid getListGrid();

	/**
	 * Gets the Active Filter Button
	 * 
	 * @return ToolStripButton
	 */
	public ToolStripButton getActiveButton();

	/**
	 * Id used by automation to find this view.
	 */
	@Override
	public String getAutomationID();

	/**
	 * Sets the ReminderListPresenter of this view.
	 */
	public void setPresenter(ReminderListPresenter presenter);

	/**
	 * Invalidates the cached data of the ListGrid.
	 */
	public void invalidateListGridCache();

	/**
	 * Sets all Filters (Active, Completed, All) on the list grid to inactive.
	 */
	public void setAllFiltersInactive();

	/**
	 * Sets the Active Filter on the list grid to active.
	 */
	public void setActiveFilterActive();

	/**
	 * Sets the Complete Filter on the list grid to active.
	 */
	public void setCompleteFilterActive();

	/**
	 * Sets the All Filter on the list grid to active.
	 */
	public void setAllFiltersActive();

	/**
	 * Loads the reminder data in this view
	 */
	public void loadReminderData();

}

/*
 * Handles a click on one of the worklist's reminder status filter buttons by refiltering the grid.
 * It always scrolls the grid to the top and builds criteria from the grid's filter editor plus the
 * logged-in-user flag. Only when the clicked source is a selected tool strip button does it reset
 * the view's filter buttons, mark the one for this handler's status, add that status as criteria,
 * clear the grid cache and filter the grid.
 */
package com.cyvaro.userworklist.client;

import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

public class WorklistReminderQueueFilterButtonClickHandler implements ClickHandler {

	/**
	 * The status this handler applies; fixed at construction, one handler per button.
	 */
	private ReminderStatusType _currentState;
	private ListGrid _gridToFilter;
	private WorklistView _view;
	
	public WorklistReminderQueueFilterButtonClickHandler(WorklistView view, ListGrid targetGrid, ReminderStatusType status) {
		_gridToFilter = targetGrid;
		_currentState = status;
		_view = view;
	}
	
	@Override
	public void onClick(ClickEvent event) {
		_gridToFilter.scrollBodyTo(0, 0);
		
		// init the criteria
		Criteria filterCriteria = _gridToFilter.getFilterEditorCriteria();
		// A grid with no filter editor criteria yields null, so fresh criteria are started.
		if (filterCriteria == null) {
			filterCriteria = new Criteria();
		}
		filterCriteria.addCriteria("useLoggedInUserId", true);
	
		Object source = event.getSource();
		if (source instanceof ToolStripButton) {
			ToolStripButton filterButton = (ToolStripButton) source;
			// Clicking a button that ends up unselected only scrolls and builds criteria; no
			// filter is applied.
			if (filterButton.getSelected()) {
				// wipe them all out
				_view.setAllFiltersInactive();
				
				// Statuses other than ACTIVE, COMPLETED and ALL match no case, so no status
				// criterion is added, but the grid is still refreshed below.
				switch (_currentState) {
				case ACTIVE:
					_view.setActiveFilterActive();
					filterCriteria.addCriteria("worklistRemindersFilter", ReminderStatusType.ACTIVE.toString());
					break;
				case COMPLETED:
					_view.setCompleteFilterActive();
					filterCriteria.addCriteria("worklistRemindersFilter", ReminderStatusType.COMPLETED.toString());
					break;
				case ALL:
					_view.setAllFiltersActive();
					filterCriteria.addCriteria("worklistRemindersFilter", ReminderStatusType.ALL.toString());
					break;
				}				
				
				// Clearing the cache first makes filterData fetch from the server instead of
				// filtering rows already held.
				_view.invalidateListGridCache();
				_gridToFilter.filterData(filterCriteria);
			}
		}		
	}
}

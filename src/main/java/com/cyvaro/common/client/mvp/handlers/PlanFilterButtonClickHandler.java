/*
 * Reacts to a click on a plan status filter button. When the clicked toolbar button ends up
 * selected, it marks only the matching filter active on the view. It then adds a planFilter
 * criterion for this handler's status, which is fixed at construction, to the grid's current
 * filter-editor criteria and re-filters the grid.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.mvp.PlanView;
import com.mckesson.mhs.cmp.dto.shared.types.PlanStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.ResultSet;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

/**
 * 
 * Filter update based on All, Active, & InActive action.
 *
 */
public class PlanFilterButtonClickHandler implements ClickHandler {

	private PlanStatusType _currentState;
	private ListGrid _gridToFilter;
	private PlanView _view;
	
	public PlanFilterButtonClickHandler(PlanView view, ListGrid targetGrid, PlanStatusType currentState) 
	{
		_gridToFilter = targetGrid;
		_currentState = currentState;
		_view = view;
	}
	@Override
	public void onClick(ClickEvent event) {
		_gridToFilter.scrollBodyTo(0, 0);
		
		Criteria c = _gridToFilter.getFilterEditorCriteria();
		
		if(c == null)
		{
			c = new Criteria();
		}
		
		Object source = event.getSource();
		
		// Clicks that leave the button unselected, or that come from another kind of source,
		// change nothing.
		if(source instanceof ToolStripButton && ((ToolStripButton) source).getSelected())
		{
			//deselect all the filter buttons first
			_view.setAllFiltersInactive();

			switch(_currentState)
			{
				case ACTIVE:
				{
					_view.setActiveFilterActive();
					c.addCriteria("planFilter", PlanStatusType.ACTIVE.toString());
					break;
				}
				
				case INACTIVE:
				{
					_view.setInActiveFilterActive();
					c.addCriteria("planFilter", PlanStatusType.INACTIVE.toString());
					break;
				}
				
				case ALL:
				{
					_view.setAllFilterActive();
					c.addCriteria("planFilter", PlanStatusType.ALL.toString());
					break;
				}
				
				// Any other status adds no criterion but still re-filters with the filter-editor
				// criteria, and every filter button is left shown as inactive.
				default:
				{
					break;
				}
			}

			ResultSet resultSet = _gridToFilter.getResultSet();
		    // Dropping the cached rows makes filterData fetch again with the new criteria instead
		    // of reusing rows it already holds.
		    if (resultSet!=null) resultSet.invalidateCache();
			
			_gridToFilter.filterData(c);
		}
	}
}

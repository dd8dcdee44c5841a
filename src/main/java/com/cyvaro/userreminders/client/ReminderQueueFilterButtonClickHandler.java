/*
 * Handles clicks on the reminder status buttons. When the clicked button is selected, it
 * underlines every title, marks its own status as current on the view, and refilters the grid by
 * that status for the logged-in user while keeping any filter-row values.
 */
package com.cyvaro.userreminders.client;

import com.mckesson.mhs.cmp.dto.shared.types.ReminderStatusType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

/**
 * This is the handler for the various filter buttons on the reminder list.
 * 
 */
public class ReminderQueueFilterButtonClickHandler implements ClickHandler
{
    /**
     * The status this handler applies; it is fixed at construction, and each button gets its own
     * handler.
     */
    private ReminderStatusType _currentState;
    private ListGrid _gridToFilter;
    private ReminderListView _view;

    /**
     * Constructor.
     * 
     * @param view
     * @param gridToFilter
     * @param currentState
     */
    public ReminderQueueFilterButtonClickHandler(ReminderListView view, ListGrid gridToFilter, ReminderStatusType currentState)
    {
        this._gridToFilter = gridToFilter;
        this._currentState = currentState;
        this._view = view;
    }

    /**
     * {@inheritDoc}
     */
    public void onClick(ClickEvent event)
    {
        this._gridToFilter.scrollBodyTo(0, 0);

        // Starts from the grid's filter-row values so switching status keeps them, or from empty
        // criteria when there are none.
        Criteria filterCriteria = this._gridToFilter.getFilterEditorCriteria();
        if (filterCriteria == null)
        {
            filterCriteria = new Criteria();
        }
        
        filterCriteria.addCriteria("useLoggedInUserId", true);

        Object source = event.getSource();
        // Acts only when the source is a toolbar button that is selected after the click, which
        // for a radio button is the one just chosen.
        if ((source instanceof ToolStripButton) && (((ToolStripButton) source).getSelected()))
        {
            _view.setAllFiltersInactive();
            switch (_currentState)
            {
                case ACTIVE:
                    this._view.setActiveFilterActive();
                    filterCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.ACTIVE.toString());
                    break;
                case COMPLETED:
                    this._view.setCompleteFilterActive();
                    filterCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.COMPLETED.toString());
                    break;
                case ALL:
                    this._view.setAllFiltersActive();
                    filterCriteria.addCriteria("myWorkRemindersFilter", ReminderStatusType.ALL.toString());
                    break;
                // Any other status adds no status criterion but still refilters with the user-id
                // flag and the filter-row values.
                default:
                    break;
            }
            // Cached rows are cleared first so filterData fetches fresh rows for the new status.
            this._view.invalidateListGridCache();
            this._gridToFilter.filterData(filterCriteria);
        }
    }
}

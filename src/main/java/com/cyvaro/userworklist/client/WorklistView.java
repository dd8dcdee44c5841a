package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.View;
import com.google.gwt.user.client.ui.Widget;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.LinkedHashMap;

/**
 * This is the view for the worklist reminders grid, together with its filter buttons and its saved
 * sort filters.
 */
public interface WorklistView extends View {

    /**
     * Default label names for the reminders grid.
     */
    public static final String LABEL_DUEDATE = "Due Date";
    /**
     * These are the default column titles for the reminders grid.
     */
    public static final String LABEL_PRIORITY = "Priority";
    public static final String LABEL_MEMBER = "Member";
    public static final String LABEL_TYPE = "Type";
    public static final String LABEL_SUBJECT = "Subject";
    public static final String LABEL_COMPLETED_DATE = "Completed";
    public static final String LABEL_PROGRAMS = "Program";
    public static final String LABEL_CONDITIONS = "Conditions";
    public static final String LABEL_CLAIMS_RISK_LEVEL = "Claims Risk";
    public static final String LABEL_USER_RISK_LEVEL = "User Risk";

    /**
     * These are member location and plan columns. They use the same default title scheme as the
     * columns above.
     */
    public static final String LABEL_HEALTH_PLAN_REGION = "Region";
    public static final String LABEL_COUNTY = "County";
    public static final String LABEL_ZIP = "Zip";
    public static final String LABEL_SPOKEN_LANGUAGE = "Spoken Language";
    public static final String LABEL_HEALTH_PLAN = "Health Plan";

    /**
     * Get the widget associated with this view.
     * 
     * @return The widget.
     */
    public Widget asWidget();

    /**
     * Get the root canvas.
     * 
     * @return The root canvas.
     */
    public Canvas getRootCanvas();

    /**
     * Initialize the view.
     */
    public void layout();

    /**
     * Get the ListGrid.
     * 
     * @return The ListGrid.
     */
    public ListGrid getListGrid();

    /**
     * Get the active button.
     * 
     * @return The active button.
     */
    public ToolStripButton getActiveButton();

    /**
     * Get the automation ID.
     * 
     * @return The automation ID.
     */
    public String getAutomationID();

    /**
     * Set the presenter.
     * 
     * @param presenter
     *            The presenter.
     */
    public void setPresenter(WorklistPresenter presenter);

    /**
     * Invalidate the listgrid cache.
     */
    public void invalidateListGridCache();

    /**
     * Set the filter value to all inactive.
     * 
     */
    public void setAllFiltersInactive();

    /**
     * Set the filter value to active active.
     * 
     */
    public void setActiveFilterActive();

    /**
     * Set the filter value to complete active.
     * 
     */
    public void setCompleteFilterActive();

    /**
     * Set the filter value to all active.
     * 
     */
    public void setAllFiltersActive();

    /**
     * Get the 'Worklist Results Sort Filter Save Window".
     * 
     * @return The 'Worklist Results Sort Filter Save Window"
     */
    public WorklistResultsSortFilterSaveWindow getWorklistResultsSortFilterSaveWindow();

    /**
     * Get the select item for the sort filters.
     * 
     * @return The select item for the sort filters.
     */
    public SelectItem getSavedSortFiltersSelectItem();

    /**
     * Set the saved sort filter value.
     * 
     * @param savedSortFilterValue
     *            The saved sort filter value.
     */
    public void setSavedSortFiltersValue(String savedSortFilterValue);

    /**
     * Get the selected saved sort filter.
     * 
     * @return The selected saved sort filter.
     */
    public String getSelectedSavedSortFilter();

    /**
     * Get the selected saved sort filter name.
     * 
     * @return The selected saved sort filter name.
     */
    public String getSelectedSavedSortFiltersName();

    /**
     * Set the saved sort filters select item map.
     * 
     * @param savedSortFiltersMap
     *            The map.
     */
    public void setSavedSortFiltersSelectItemMap(LinkedHashMap<String, String> savedSortFiltersMap);

    /**
     * Load the WorklistResultsSortFilter.
     * 
     * @param sortFilter
     *            The sort filter.
     */
    public void loadWorklistResultsSortFilter(WorklistResultsSortFilterDTO sortFilter);

    /**
     * Clear the WorklistResultsSortFilter.
     * 
     */
    public void clearWorklistResultsSortFilter();

    /**
     * Get the worklist manage filters window.
     * 
     * @return The worklist manage filters window.
     */
    public WorklistManageFiltersWindow getWorklistManageFiltersWindow();
}

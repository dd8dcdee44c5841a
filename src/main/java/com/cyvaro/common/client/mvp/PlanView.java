package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.View;
import com.smartgwt.client.widgets.grid.ListGrid;

public interface PlanView extends View {
	/**
	 * Refresh Records
	 */
	void invalidateListGridCache();

	/**
	 * Set ALL Filters Button Inactive
	 */
	void setAllFiltersInactive();

	/**
	 * Set Active Button Active
	 */
	void setActiveFilterActive();

	/**
	 * Set InActive Button Active
	 */
	void setInActiveFilterActive();

	/**
	 * Set ALL Filters Button Active
	 */
	void setAllFilterActive();
	
	/**
	 * Return Plan List Grid
	 * 
	 * @return ListGrid
	 */
	ListGrid getPlanListGrid();

	/**
	 * Display labels for plan grid columns and filters; they are non-final, so any code may
	 * reassign them at runtime.
	 */
	public static String BENEFIT_PLAN = "Plan";
	public static String BENEFIT_PRODUCT = "Benefit Product";
	public static String BENEFIT_CARRIER = "Benefit Carrier";
	public static String BENEFIT_REGION = "Benefit Region";
	public static String BENEFIT_SUB_PROGRAM = "Benefit Subprogram";
	public static String PLAN_START_DATE = "Start Date";
	public static String PLAN_END_DATE = "End Date";
	public static String LEVEL_IN_PLAN = "Level in Plan";
	public static String PARTICIPATION_LEVEL = "Participation Level";
}

/*
 * Contract for the window that saves a worklist sort-filter. show opens it in create or update
 * mode, and displayResultOfSave receives a save's success flag, filter name and id. CONTROL holds
 * the titles and component names an implementation uses.
 */
package com.cyvaro.userworklist.client;

public interface WorklistResultsSortFilterSaveWindow
{	
	public enum ACTION 
	{
		CREATE,
		UPDATE;
	}
	
	/**
	 * Each constant carries either a window title or a component name string, read through
	 * getName.
	 */
	public enum CONTROL
	{
		WORLKLIST_RESULTS_FILTER_SAVE_WINDOW_TITLE_CREATE("Worklist Results Sort-Filter Create Window"),
		WORLKLIST_RESULTS_FILTER_SAVE_WINDOW_TITLE_UPDATE("Worklist Results Sort-Filter Update Window"),
		WORLKLIST_RESULTS_FILTER_SAVE_WINDOW("worklistSortFilterSaveWindow"),
		WORLKLIST_RESULTS_FILTER_SAVE_SAVE_BUTTON("saveButton"),
		WORLKLIST_RESULTS_FILTER_SAVE_CANCEL_BUTTON("cancelButton"),
		WORLKLIST_RESULTS_FILTER_FILTER_NAME_TEXT("filterNameText"),
		WORLKLIST_RESULTS_FILTER_PUBLIC_CHECK_BOX("publicCheckBox");

		private String name;
		
		CONTROL(final String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}

	public void show(ACTION action);
	public void displayResultOfSave(boolean success, String filterName, Integer filterId);
}

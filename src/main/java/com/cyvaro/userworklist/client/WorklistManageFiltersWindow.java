/*
 * The contract for the Manage Filters window is just show(). CONTROL maps each constant to either
 * the window title or the string used for automation IDs and UI field lookups.
 */
package com.cyvaro.userworklist.client;

public interface WorklistManageFiltersWindow {
	
	enum CONTROL {
		WORLKLIST_MANAGE_FILTERS_WINDOW_TITLE("Manage Filters"),
		WORLKLIST_MANAGE_FILTERS_WINDOW("worklistManageFiltersWindow"),
		WORLKLIST_MANAGE_FILTERS_MY_FILTERS_LISTGRID("worklistMyFiltersListGrid"),
		WORLKLIST_MANAGE_FILTERS_SHARED_FILTERS_LISTGRID("worklistSharedFiltersListGrid");

		private String name;

		private CONTROL(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
	
	void show();
}

/*
 * Declares the tab factory calls a view must offer: plain tabs, tabs with custom text tied to a
 * view, icon tabs, and icon tabs with a close control.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.View;
import com.smartgwt.client.widgets.tab.Tab;

public interface CreateTabView extends View{
	
	public Tab createTab(String idParam, String description);
	public Tab createTabWithCustomText(String idParam, String description, String id, View tabView);
	public Tab createTabWithIconAndCloseControl(String lastOpenItem, String displayItemName, String dropdownItemName, View presenter);
	public Tab createTabWithIcon(String description,String tabId);

}

package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.View;
import com.smartgwt.client.widgets.tab.Tab;

/**
 * A convenient class for controlling the rendering of contents into different tabs.
 * <ul>
 * <li>getTabId - return the ID of the target tab.</li>
 * <li>render - renders the contents of the given View.</li>
 * </ul>
 * @see TabRenderer
 */
public class TabRendererImpl implements TabRenderer
{
	private final Tab tab;

	public TabRendererImpl(Tab tab)
	{
		this.tab = tab;
	}

	@Override
	public void render(View view)
	{
		// Each render replaces the tab's current pane with the view's root canvas.
		tab.setPane(view.getRootCanvas());
	}
	
	@Override
	public String getTabId()
	{
		return tab.getID();
	}
}

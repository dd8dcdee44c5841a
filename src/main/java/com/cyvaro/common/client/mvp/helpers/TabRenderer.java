package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.View;

/**
 * A convenient interface for controlling the rendering of contents into different tabs.
 * <ul>
 * <li>getTabId - return the ID of the target tab.</li>
 * <li>render - renders the contents of the given View.</li>
 * </ul>
 * @see TabRendererImpl
 */
public interface TabRenderer
{
	/**
	 * Retrieves the id of the target tab.
	 */
	String getTabId();
	/**
	 * Renders the contents of the given View.
	 */
	void render(View view);
}

/*
 * Marks a component that can show a sub-tab by name, or a sub-sub-tab given both names.
 */
package com.cyvaro.common.client.mvp;

public interface HasSubTab {

	public void showSubTab(final String tabName);

	public void showSubSubTab(final String subTabName, final String subSubTabName);
}

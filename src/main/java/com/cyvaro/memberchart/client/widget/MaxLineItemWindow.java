/*
 * Contract for the max line item notice: positioning, manager ids kept for callers, and hiding.
 */
package com.cyvaro.memberchart.client.widget;

public interface MaxLineItemWindow {

	void setLocation(int top, int left);

	void setOrigMgrId(Integer origMgrId);
	Integer getOrigMgrId();

	void setNewMgrId(Integer newMgrId);
	Integer getNewMgrId();

	void hide();
}

/*
 * Declares the contract for the modal savings-detail window, plus a CONTROL enum whose strings
 * supply the window title and the names from which automation IDs for the window, its close button
 * and its grid are built.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;

/**
 * Window displays the savings detail listgrid in a modal dialog
 */
public interface MemberSavingsDetailWindow {
	public static enum CONTROL {
		SAVINGS_DETAIL_WINDOW_TITLE("Savings Detail"),
		SAVINGS_DETAIL_WINDOW("savingsDetailWindow"),
		SAVINGS_DETAIL_WINDOW_CLOSE_BUTTON("savingsDetailWindowCloseButton"),
		SAVINGS_DETAIL_LISTGRID("savingsDetailListgrid");

		private String name;

		CONTROL(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

	public boolean isVisible();
	public void destroy();
	public void showSavingsDetail(MemberSavingsRecord record);
	public void refreshDetailListgrid();
}

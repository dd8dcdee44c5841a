/*
 * Display contract the cases tab presenter drives: filtering, refresh, access flag and visibility
 * checks.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

public interface CasesTabView  extends View {

	void setPresenter( CasesTabPresenter casesTabPresenter );

	void refresh();

	void setAllowViewAccessForCases(boolean allowViewAccessForCases);

	void showOpenCasesOnly();

	void showClosedCasesOnly();

	void showAllCases();

	boolean isVisible();
}

/*
 * Declares a presenter for a reminder detail hover, bound to its view and a reminder search
 * result, with calls controlling the view's lifecycle.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.Presenter;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;

public interface ReminderDetailHoverPresenter extends Presenter<ReminderDetailHoverView, ReminderSearchResultDTO> {

	void destroyView();

	void hideView();

	void showView();

	String getAutomationIdPrefix();

	void renderView();
}

/*
 * Contract for the goals tab view: it accepts its presenter and can be told to refresh.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

public interface GoalsTabView extends View {

	void setPresenter(GoalsTabPresenter presenter);

	void refresh();

}

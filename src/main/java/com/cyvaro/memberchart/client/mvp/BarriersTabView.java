/*
 * Contract letting the barriers presenter attach itself and refresh the view's data.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

public interface BarriersTabView extends View {

	void setPresenter(BarriersTabPresenter presenter);

	void refresh();

}

/*
 * View contract for the interventions tab: binding to its presenter and refreshing its data.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.View;

public interface InterventionsTabView extends View{

    void setPresenter(InterventionsTabPresenter presenter);
    void refresh();


}

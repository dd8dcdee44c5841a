/*
 * Opens an appeal tab for a service event when its appeal button is clicked, by asking the member
 * tab presenter to create it and passing the service event presenter along.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ServiceEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ServiceEventAppealButtonClickHandler implements ClickHandler {
    private final ServiceEventView view;
    private ServiceEventPresenterImpl presenter;

    public ServiceEventAppealButtonClickHandler(ServiceEventView view, ServiceEventPresenterImpl presenter) {
        super();
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public void onClick(ClickEvent event) {
        presenter.getMemberTabPresenter().createAppealTab(presenter);
    }

}

package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.persister.AdmissionPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * The Class AdmissionEventCloseReasonSaveHandler.
 */
public class AdmissionEventCloseReasonSaveHandler implements ClickHandler {
	
	/** The view. */
	private AdmissionEventView view;
	
	/** The presenter. */
	private AdmissionEventPresenterImpl presenter;
	
	/**
	 * Instantiates a new admission event close reason save handler.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public AdmissionEventCloseReasonSaveHandler(AdmissionEventView view, AdmissionEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	/** {@inheritDoc} */
	public void onClick(ClickEvent event) {
		// A new persister is built on each click. Closing the event is delegated entirely to it.
		AdmissionPersister persister = new AdmissionPersister(this.view, this.presenter);
		persister.closeTheEvent();
	}
}

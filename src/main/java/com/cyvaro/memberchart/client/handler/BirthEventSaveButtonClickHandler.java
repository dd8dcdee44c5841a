/*
 * Saves the birth event on a button click by handing the view and presenter to a new
 * BirthPersister, which does the persisting.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.BirthEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.cyvaro.memberchart.client.persister.BirthPersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class BirthEventSaveButtonClickHandler implements ClickHandler {

	private final BirthEventView _view;
	private BirthEventPresenterImpl _presenter;	
	
	public BirthEventSaveButtonClickHandler(BirthEventView view, BirthEventPresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	@Override
	public void onClick(ClickEvent event) {
		// A new persister is built on every click, so no persister state carries over from an
		// earlier save.
		BirthPersister birthPersister = new BirthPersister(_view, _presenter);
		
		birthPersister.persist();
	}	
}

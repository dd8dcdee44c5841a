/*
 * Reopens a birth event after the user confirms in a dialog, but only if the event-reopen
 * configuration check reports no problem. On confirmation it fills the model obtained from the
 * presenter with three values: the status lookup id resolved from the view's status text, the
 * reopen management status and the user-defined fields. It then sends the model as a reopen update
 * request, and ReopenBirthEventAsyncCallback handles the reply.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.UpdateBirthEventRequest;
import com.cyvaro.memberchart.client.callback.ReopenBirthEventAsyncCallback;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.BirthEventViewImpl;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class BirthEventReopenButtonClickHandler implements ClickHandler {

	private final BirthEventViewImpl _view;
	private BirthEventPresenterImpl _presenter;

	public BirthEventReopenButtonClickHandler(BirthEventViewImpl view, BirthEventPresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	@Override
	public void onClick(ClickEvent event) {
	    // A null message means reopening is allowed. Any other text is shown as a configuration
	    // issue and nothing is sent.
	    String configErrorMessage = EventConfigHelper.checkEventReopenConfigurationSetting();
	    if (configErrorMessage == null) {
		  ConfirmationDialog.confirm("Reopen Event Confirmation", "Do you want to reopen the Event?", 
		  						new BooleanCallback(){
									@Override
									public void execute(Boolean value) {
										// Declining the dialog sends nothing and leaves the model
										// untouched.
										if(value) {
											BirthEventDTO birthEvent = _presenter.getModel();
											
											//Have to retrieve the EventStatusLookupID from the profile list
											birthEvent.setEventStatusLookupId(ValueHelper.getEventStatusLookupId(_view.getDeliveryInformationStatusItemValue(), _presenter.getProfile().getEventStatusList()));
											birthEvent.setEventMgmtStatus(_presenter.determineReopenStatusValue());
											birthEvent.setUserDefinedFields(_view.getUserDefinedFields()); 
											
											UpdateBirthEventRequest request = new UpdateBirthEventRequest();
											// The ccms id is held as a string by the presenter and
											// parsed here, so a non-numeric value throws
											// NumberFormatException before any request goes out.
											request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
											request.setBirthEvent(birthEvent);
											request.setReopen(true); //This is a reopen event
											BusinessServiceFactory.getEventBusinessService().execute(
													request, new ReopenBirthEventAsyncCallback(_view, _presenter));
										}
									}
		  			}
		  );
		} else {
			_view.say("Configuration Issue", configErrorMessage);
		}
	}
}

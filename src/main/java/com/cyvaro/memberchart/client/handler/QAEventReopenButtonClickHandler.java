/*
 * Reopens a QA event after a configuration check and a user confirmation. When EventConfigHelper
 * returns an error message, the view shows it and nothing is sent. Otherwise a confirm dialog
 * runs, and a yes answer writes the reopen status and the view's user-defined fields into the
 * presenter's model. That model then goes out in an update request flagged as a reopen, and
 * ReopenQAEventAsyncCallback handles the reply.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.shared.service.action.UpdateQAEventRequest;
import com.cyvaro.memberchart.client.callback.ReopenQAEventAsyncCallback;
import com.cyvaro.memberchart.client.mvp.QAEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.QAEventViewImpl;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class QAEventReopenButtonClickHandler implements ClickHandler {

	private QAEventViewImpl _view;
	private QAEventPresenterImpl _presenter;
	
	public QAEventReopenButtonClickHandler(QAEventViewImpl view, QAEventPresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}
	@Override
	public void onClick(ClickEvent event) {
		String configErrorMessage = EventConfigHelper.checkEventReopenConfigurationSetting();

		// A null message means the reopen setting is usable; any non-null text is shown to the
		// user in the else branch instead.
		if (configErrorMessage == null) {
			ConfirmationDialog.confirm("Reopen Event Confirmation",
					"Do you want to reopen the Event?", new BooleanCallback() {

						public void execute(Boolean value) {
							// Only a true answer proceeds; declining leaves the model and server
							// untouched.
							if (value) {
								QAEventDTO qaEvent = _presenter.getModel();
								// The presenter's model object itself is changed here and then
								// sent as the request payload.
								qaEvent.setEventMgmtStatus(_presenter.determineReopenStatusValue());
								qaEvent.setUserDefinedFields(_view.getUserDefinedFields());
								UpdateQAEventRequest request = new UpdateQAEventRequest();

								// The ccms id must be a decimal integer string, for example "1234"
								// becomes 1234; parseInt throws on anything else.
								request.setCcmsId(Integer.parseInt(_presenter.getCcmsId()));
								request.setQAEvent(qaEvent);
								request.setReopen(true);
								BusinessServiceFactory.getEventBusinessService().execute(
										request,
										new ReopenQAEventAsyncCallback(_view, _presenter));
							}
						}
					});
		} else {
			_view.say("Configuration Issue", configErrorMessage);
		}
	}
}

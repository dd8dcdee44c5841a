package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.View;
import com.cyvaro.common.client.mvp.widget.ConfirmationDialog;
import com.cyvaro.memberchart.client.core.EventPresenter;
import com.cyvaro.memberchart.client.mvp.helper.EventConfigHelper;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * <code>EventReopenButtonClickHandler</code> handles Event Reopen Button Click.
 * 
 */
public class EventReopenButtonClickHandler implements ClickHandler {
	private final View view;
	private final EventPresenter presenter;
	/**
	 * Constructor method for the EventReopenButtonClickHandler class.
	 * 
	 * @param view
	 * @param presenter
	 */
	public EventReopenButtonClickHandler(final View view, EventPresenter presenter) {
		super();
		this.view = view;
		this.presenter = presenter;
	}

	/**
	 * Function to handle the Event Reopen button click.
	 * 
	 * @param event
	 */
	@Override
	public void onClick(ClickEvent event) {
			
		// Validate Member Coverage
		String memberCoverageErrorMessage = this.presenter.validateMemberCoverageForReopen();
		
		// Coverage is checked before configuration; a null message means the check passed.
		if(memberCoverageErrorMessage == null) {

			// Check event reopen configuration setting
			String configErrorMessage = EventConfigHelper.checkEventReopenConfigurationSetting();
			
			if(configErrorMessage == null) {
				
				// Show dialog
				ConfirmationDialog.confirm("Reopen Event Confirmation", "Do you want to reopen the Event?", new BooleanCallback() {
					
					@Override
					public void execute(Boolean value) {
						// A null answer would throw on unboxing.
						if(value) {
							presenter.reopenTheEvent();
						}
					}
				});
				
			} else {
				view.say("Configuration Issue", configErrorMessage);
			}
			
		} else {
			view.say("Validation Issue", memberCoverageErrorMessage);
		}
	}

}

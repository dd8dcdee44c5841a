/*
 * Stores each non-null radio selection in the modify-admission-date confirmation view and enables
 * its continue button, which reads that stored option when clicked.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowPresenter;
import com.cyvaro.memberchart.client.widget.ModifyAdmissionDateConfirmationWindowView;
import com.smartgwt.client.widgets.form.fields.RadioGroupItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

public class ModifyAdmissionDateRadioButtonHandler implements ChangedHandler {


	private final ModifyAdmissionDateConfirmationWindowView _view;
	private ModifyAdmissionDateConfirmationWindowPresenter _presenter;

	public ModifyAdmissionDateRadioButtonHandler(ModifyAdmissionDateConfirmationWindowView view, ModifyAdmissionDateConfirmationWindowPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onChanged(ChangedEvent event) {
		Object source = event.getSource();
		
		// The event source is cast to RadioGroupItem, so this handler must be attached only to a
		// radio group item.
		RadioGroupItem radioGroupItem = (RadioGroupItem)source;
		
		String selectedRadioOption = radioGroupItem.getValueAsString();
		
		// A null value leaves both the stored option and the continue button untouched.
		if(selectedRadioOption != null) {
			
			_view.setSelectedRadioOption(selectedRadioOption);
			_view.enableContinueButton();
		}
		
	}
	
	
}

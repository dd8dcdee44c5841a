package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * The Class AdmissionEventAuthLOSNumericOnlyHandler.
 * 
 */
public class AdmissionEventAuthLOSNumericOnlyHandler implements BlurHandler,
		ChangedHandler {

	/** The view. */
	private AdmissionEventView view;

	/** The presenter. */
	private AdmissionEventPresenterImpl presenter;

	/**
	 * Instantiates a new admission event auth lo s numeric only handler.
	 * 
	 * @param view
	 *            the view
	 * @param presenter
	 *            the presenter
	 */
	public AdmissionEventAuthLOSNumericOnlyHandler(AdmissionEventView view,
			AdmissionEventPresenterImpl presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	/** {@inheritDoc} */
	public void onBlur(BlurEvent event) {
		this.validateAuthLos();
	}

	/** {@inheritDoc} */
	public void onChanged(ChangedEvent event) {
		this.validateAuthLos();
	}

	/**
	 * Validate auth los.
	 */
	private void validateAuthLos() {
		// Runs on both blur and change, and writes the cleaned value back into the item so that it
		// only ever shows digits.
		String losTextItem = this.view.getAuthLosItem().getValueAsString();
		this.view.setAuthLosValue(this.ensureNumericOnlyData(losTextItem));
	}

	/**
	 * Ensure numeric only data.
	 * 
	 * @param losValue
	 *            the los value
	 * 
	 * @return the integer
	 */
	private Integer ensureNumericOnlyData(String losValue) {
		// Strips every non-digit before parsing, so "12 days" becomes 12. When nothing numeric is
		// left, the result is null, which clears the field.
		String strippedLosValue = StringUtil.stripNonNumeric(losValue);

		if (StringUtil.isEmpty(strippedLosValue)) {
			return null;
		}

		// A long run of digits can exceed the int range and make valueOf throw
		// NumberFormatException.
		return Integer.valueOf(strippedLosValue);
	}
}

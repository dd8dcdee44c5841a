/*
 * When the unit select changes between pounds and grams, converts the weight already typed in the
 * birth event form and writes the result back into the same field. The value is parsed, converted
 * with NumberUtil, formatted to three decimals and then formatted again for the chosen unit.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.math.BigDecimal;

public class BirthEventWeightMeasureChangedHandler implements ChangedHandler{

	private final BirthEventView _view;
	private BirthEventPresenter _presenter;

	public BirthEventWeightMeasureChangedHandler(BirthEventView view, BirthEventPresenter presenter) {
		_view = view;
		_presenter = presenter;
	}
	
	@Override
	public void onChanged(ChangedEvent event) {
		SelectItem weightMetricItem = (SelectItem)event.getItem();

		// The unit is read after the change, so the typed number counts as being in the other
		// unit: picking Lbs. treats it as grams and converts it to pounds.
		String weightMetric = weightMetricItem.getValueAsString();
		
		// 1. Retrieve the Weight value from UI
		// 2. Depending on Weight Select Menu value, then convert to that value
		// 3. Set the converted value in the Weight value
		Double from = NumberUtil.parseDouble(_view.getWeightItemValue());
		
        // This stays 0.0 when the unit is neither Lbs. nor Grams, and in that case zero is what
        // gets written back.
        double convertedValue = 0.0;

        // A null parse result leaves the weight field unchanged.
        if (from != null) {
        	if ("Lbs.".equals(weightMetric)) {
        		convertedValue = NumberUtil.convertGramsToPounds(from);

        	} else if ("Grams".equals(weightMetric)) {
        		convertedValue = NumberUtil.convertPoundsToGrams(from);
        	}
        	
        	// new BigDecimal(double) keeps the full binary expansion of the double. For example,
        	// 0.1 becomes 0.1000000000000000055511151231257827..., so the display text depends on
        	// the three-decimal formatting that follows.
        	BigDecimal convertedValueAsBigDecimal = new BigDecimal(convertedValue);
        	
        	String to = FormattingHelper.formatDoubleWIthThreeDecimalPoints(convertedValueAsBigDecimal);

        	String weightFormatedForGramsOrPounds = FormattingHelper.displayDecimalStringInGramsOrPounds(to, weightMetric);
        	
        	_view.setWeightItemValue(weightFormatedForGramsOrPounds);
        }
	}
}

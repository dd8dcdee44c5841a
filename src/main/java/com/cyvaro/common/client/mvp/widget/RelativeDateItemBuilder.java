/*
 * Builds a configured SmartGWT RelativeDateItem from settings gathered through chained setters,
 * each of which returns the builder. build() reads those settings once. It picks the title and
 * subclasses the item so that text values become dates and failed reads give null. It then chooses
 * the preset options and at most one range validator from the allow flags, and attaches display,
 * hint and keyboard handlers. The preset helpers put entries into the builder's preSetOptions map
 * and hand that same map to the item.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.NoFutureRelativeDatesValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RelativeDateFieldNotInThePastExcludedTodayValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.RelativeDateFieldNotInThePastValidator;
import com.cyvaro.common.client.mvp.smartgwt.validators.ValidRelativeDateValidator;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.UIFormatter;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.DateDisplayFormat;
import com.smartgwt.client.types.TimeUnit;
import com.smartgwt.client.widgets.form.fields.ComboBoxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.FormItemIcon;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;
import com.smartgwt.client.widgets.form.fields.TimeItem;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.form.fields.events.ShowValueEvent;
import com.smartgwt.client.widgets.form.fields.events.ShowValueHandler;
import com.smartgwt.client.widgets.form.validator.Validator;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class RelativeDateItemBuilder {

	private String id = "ID";
	private String title = "Title";
	private boolean futureDatesAllowed = true;
	private boolean pastDatesAllowed = true;
	private boolean pastDatesAllowedExcluedToday = true;
	private boolean isDefaultDateEmpty = false;
	private boolean decorateTitleWhenFieldIsRequired = true;
	private boolean required = false;
	/**
	 * Passed to whichever range validator build() adds; it stays null unless
	 * setTimeItemForFutureValidator is called.
	 */
	private TimeItem timeItemForFutureValidators = null; // NOTE: Default to be
															// null
	private LinkedHashMap<String, String> preSetOptions = new LinkedHashMap<String, String>();
	private static final String TODAY = "Today";
	private static final String YESTERDAY = "Yesterday";
	private static final String TOMORROW = "Tomorrow";
	private static final String CURRENT_DAY_LAST_WEEK = "Current day of last week";
	private static final String CURRENT_DAY_NEXT_WEEK = "Current day of next week";
	private static final String CURRENT_DAY_LAST_MONTH = "Current day of last month";
	private static final String CURRENT_DAY_NEXT_MONTH = "Current day of next month";

	public RelativeDateItemBuilder setId(String id) {
		this.id = id;
		return this;
	}
	
	public RelativeDateItemBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public RelativeDateItemBuilder doNotDecorateTitleForRequired() {
		this.decorateTitleWhenFieldIsRequired = false;
		return this;
	}
	
	public RelativeDateItemBuilder setTimeItemForFutureValidator(TimeItem timeItem) {
		this.timeItemForFutureValidators = timeItem;
		return this;
	}

	public RelativeDateItemBuilder setFutureDatesNotAllowed() {
		this.futureDatesAllowed = false;
		return this;
	}

	public RelativeDateItemBuilder setPastDatesNotAllowed() {
		this.pastDatesAllowed = false;
		return this;
	}

	/**
	 * Unlike setPastDatesNotAllowed, this can also turn past dates back on, for example
	 * setPastDatesAllowed(true) after that call.
	 */
	public RelativeDateItemBuilder setPastDatesAllowed(Boolean allowed) {
		this.pastDatesAllowed = allowed;
		return this;
	}

	public RelativeDateItemBuilder setPastDatesNotAllowedExcludedToday() {
		this.pastDatesAllowedExcluedToday = false;
		return this;
	}

	public RelativeDateItemBuilder setPastDatesAllowedExcludedToday(Boolean allowed) {
		this.pastDatesAllowedExcluedToday = allowed;
		return this;
	}

	public RelativeDateItemBuilder setFutureDatesAllowed(Boolean allowed) {
		this.futureDatesAllowed = allowed;
		return this;
	}

	public RelativeDateItemBuilder setEmptyDefaultDate() {
		this.isDefaultDateEmpty = true;
		return this;
	}

	public RelativeDateItemBuilder setRequired() {
		required = true;
		return this;
	}
	
	public RelativeDateItem build() {

		// The title gets the required decoration only when setRequired was called and
		// doNotDecorateTitleForRequired was not; otherwise it is used as given.
		String label = this.title;
		if (required && decorateTitleWhenFieldIsRequired) {
			label = UIFormatter.formatRequiredLabel(title);
		}

		RelativeDateItem result = new RelativeDateItem(id, label) {
			@Override
			public void setValue(Date value) {

				super.setValue(value);
				// After every Date set, the item's inner quantity field is hidden again if its
				// reference resolves, so it stays out of sight whatever the new value is.
				if (FormItem.getOrCreateRef(getAttributeAsJavaScriptObject("quantityField")) != null) {
					FormItem.getOrCreateRef(getAttributeAsJavaScriptObject("quantityField")).hide();
				}
			}

			// SmartGWT 2.5 keeps a text value as text, which getValue and the date validators reject;
			// a MM/dd/yyyy or MM/dd/yyyy hh:mma text is set as its date.
			@Override
			public void setValue(String value) {
				setValue(CalendarUtil.getDateFromDateString(value));
			}

			@Override
			public Date getValue() {
				Date returnDate = null;
				try {
					// A stored value that is not a Date, such as leftover text, makes this cast
					// throw; the exception is logged at debug level and null is returned, so
					// callers get either a Date or null.
					returnDate = (Date) (super.getValue());
				} catch (Exception e) {
					GwtLogger.debug("Exception in RelativeDateItemBuilder getValue(): " + e.toString());
				}
				return returnDate;
			}
		};
		// Dates are shown in US short format and the picker's time item is switched off, so only a
		// day is picked.
		result.setHoverWidth(150);
		result.setTextAlign(Alignment.LEFT);
		result.setDateFormatter(DateDisplayFormat.TOUSSHORTDATE);
		result.setDisplayFormat(DateDisplayFormat.TOUSSHORTDATE);
		result.setAttribute("showPickerTimeItem", new Boolean(false));
		result.setWidth(Constants.RELATIVEDATE_WIDTH);

		if (required) {
			result.setRequired(true);
		}

		result.addShowValueHandler(new ShowValueHandler() {
			// The flag belongs to this one handler instance, so the hint is set on the first
			// show-value event only and later events skip the lookup.
			private boolean reconfigured = false;
			public void onShowValue(ShowValueEvent event) {
				if (!reconfigured) {
					reconfigured = true;
					final FormItem valueField = event.getItem();
					// The item's inner value field is reached by wrapping its "valueField"
					// JavaScript object as a ComboBoxItem, and the hint is shown inside that box.
					ComboBoxItem valueFieldComboBox = ComboBoxItem.getOrCreateRef(((RelativeDateItem) valueField).getAttributeAsJavaScriptObject("valueField"));
					valueFieldComboBox.setHint("Select...");
					valueFieldComboBox.setShowHintInField(true);
				}
			}
		});

		// Relative quantities can be counted only in days, weeks or months, in that order.
		result.setTimeUnitOptions(getTimeOptions());

		// ValidRelativeDateValidator is added for every item; at most one of the three range
		// validators below joins it.
		List<Validator> validators = new ArrayList<Validator>();
		validators.add(new ValidRelativeDateValidator());

		// Only the first false flag, checked in this order, takes effect. With both
		// setFutureDatesNotAllowed and setPastDatesNotAllowed called, the item hides future
		// options and gets NoFutureRelativeDatesValidator alone, while past options stay shown.
		if (!futureDatesAllowed) {
			result.setShowFutureOptions(Boolean.FALSE);
			result.setPresetOptions(getPresentOrPastPreSetOptions());
			validators.add(new NoFutureRelativeDatesValidator(timeItemForFutureValidators));
		} else if (!pastDatesAllowed) {
			result.setShowPastOptions(Boolean.FALSE);
			result.setPresetOptions(getPresentOrFuturePreSetOptions());
			validators.add(new RelativeDateFieldNotInThePastValidator(timeItemForFutureValidators));
		} else if (!pastDatesAllowedExcluedToday){
			result.setShowPastOptions(Boolean.FALSE);
			result.setPresetOptions(getPresentOrFuturePreSetOptions());
			validators.add(new RelativeDateFieldNotInThePastExcludedTodayValidator(timeItemForFutureValidators));
		} else {
			result.setPresetOptions(getFullPreSetOptions());
		}

		if (isDefaultDateEmpty) {
			// Both the default and the current value are cleared; the String overloads are used,
			// so the current value passes through the overridden setValue(String).
			result.setDefaultValue((String) null);
			result.setValue((String) null);
		}

		if (validators.size() > 0) {
			ValidationHelper.addValidators(result, validators.toArray(new Validator[validators.size()]));
		}

		result.setValidateOnExit(true);

		FormItemIcon icon = new FormItemIcon();
		// set this option to -1 to prevent this from being tabbed to.
		icon.setTabIndex(-1);
		// The icon's JavaScript object is stored as pickerIconProperties, so the tab index set
		// above applies to the item's picker icon.
		result.setAttribute("pickerIconProperties", icon.getJsObj());

		// allow for users to open dropdown of relative date item with arrow
		// down key
		KeyPressHandler keyPressHandler = new KeyPressHandler() {
			@Override
			public void onKeyPress(KeyPressEvent event) {
				if ("Arrow_Down".equals(event.getKeyName())) {
					RelativeDateItem field = (RelativeDateItem) event.getItem();
					ComboBoxItem valueFieldComboBox = ComboBoxItem.getOrCreateRef(field.getAttributeAsJavaScriptObject("valueField"));
					valueFieldComboBox.showPicker();
				}
			}
		};
		result.addKeyPressHandler(keyPressHandler);

		return result;
	}

	/**
	 * Puts all seven presets into preSetOptions and returns that map: today, yesterday and
	 * tomorrow, then the same day of last and next week and of last and next month.
	 */
	private LinkedHashMap<String, String> getFullPreSetOptions() {
		preSetOptions.put("$today", TODAY);
		preSetOptions.put("$yesterday", YESTERDAY);
		preSetOptions.put("$tomorrow", TOMORROW);
		preSetOptions.put("-1w", CURRENT_DAY_LAST_WEEK);
		preSetOptions.put("+1w", CURRENT_DAY_NEXT_WEEK);
		preSetOptions.put("-1m", CURRENT_DAY_LAST_MONTH);
		preSetOptions.put("+1m", CURRENT_DAY_NEXT_MONTH);
		return preSetOptions;
	}

	/**
	 * Past-side subset of today, yesterday, last week and last month, used when future dates are
	 * not allowed.
	 */
	private LinkedHashMap<String, String> getPresentOrPastPreSetOptions() {
		preSetOptions.put("$today", RelativeDateItemBuilder.TODAY);
		preSetOptions.put("$yesterday", RelativeDateItemBuilder.YESTERDAY);
		preSetOptions.put("-1w", RelativeDateItemBuilder.CURRENT_DAY_LAST_WEEK);
		preSetOptions.put("-1m", RelativeDateItemBuilder.CURRENT_DAY_LAST_MONTH);
		return preSetOptions;
	}

	/**
	 * Future-side subset of today, tomorrow, next week and next month, used by both branches that
	 * hide past options.
	 */
	private LinkedHashMap<String, String> getPresentOrFuturePreSetOptions() {
		preSetOptions.put("$today", RelativeDateItemBuilder.TODAY);
		preSetOptions.put("$tomorrow", RelativeDateItemBuilder.TOMORROW);
		preSetOptions.put("+1w", RelativeDateItemBuilder.CURRENT_DAY_NEXT_WEEK);
		preSetOptions.put("+1m", RelativeDateItemBuilder.CURRENT_DAY_NEXT_MONTH);
		return preSetOptions;
	}

	private TimeUnit[] getTimeOptions() {
		TimeUnit[] units = new TimeUnit[3];
		units[0] = TimeUnit.DAY;
		units[1] = TimeUnit.WEEK;
		units[2] = TimeUnit.MONTH;
		return units;
	}

}

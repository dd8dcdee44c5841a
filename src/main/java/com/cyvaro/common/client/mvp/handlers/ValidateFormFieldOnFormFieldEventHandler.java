/*
 * Validates a form item in response to any of ten form-item events. Every handler method follows
 * one rule. With no item given at construction, it validates the item that raised the event. With
 * an item given, it validates that item whichever item raised the event, so a handler on field A
 * can re-check field B. Only validate is called; the events are not cancelled or changed.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.events.BlurEvent;
import com.smartgwt.client.widgets.form.fields.events.BlurHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangeEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.ClickEvent;
import com.smartgwt.client.widgets.form.fields.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.DoubleClickEvent;
import com.smartgwt.client.widgets.form.fields.events.DoubleClickHandler;
import com.smartgwt.client.widgets.form.fields.events.FocusEvent;
import com.smartgwt.client.widgets.form.fields.events.FocusHandler;
import com.smartgwt.client.widgets.form.fields.events.IconClickEvent;
import com.smartgwt.client.widgets.form.fields.events.IconClickHandler;
import com.smartgwt.client.widgets.form.fields.events.ItemHoverEvent;
import com.smartgwt.client.widgets.form.fields.events.ItemHoverHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.form.fields.events.TitleHoverEvent;
import com.smartgwt.client.widgets.form.fields.events.TitleHoverHandler;

/**
 * ValidateFormFieldOnFormFieldEventHandler
 * 
 *
 */
public class ValidateFormFieldOnFormFieldEventHandler implements BlurHandler, ChangeHandler, ChangedHandler
        ,ClickHandler, DoubleClickHandler, FocusHandler
        ,IconClickHandler, ItemHoverHandler ,KeyPressHandler, TitleHoverHandler
{
	/**
	 * Fixed target item; null means each event validates its own item.
	 */
	private FormItem _item = null;

	/**
	 * Event-driven mode: each event validates the item it came from.
	 */
	public ValidateFormFieldOnFormFieldEventHandler()
	{
		this._item = null;
	}

	/**
	 * Fixed mode: events from any item validate fieldToValidate. Passing null here behaves the
	 * same as the no-argument constructor.
	 */
	public ValidateFormFieldOnFormFieldEventHandler(FormItem fieldToValidate)
	{
		this._item = fieldToValidate;
	}
	
	public void onBlur(BlurEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
	}

	public void onChange(ChangeEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
	}	

	public void onChanged(ChangedEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
	}

	/**
	 * Hover events trigger validation too, so just hovering over the title runs the item's
	 * validators.
	 */
	public void onTitleHover(TitleHoverEvent event) {
		if(_item == null){
			event.getItem().validate();
		} else {
			_item.validate();
		}
	}

	/**
	 * Runs on every key press, so validation repeats with each keystroke.
	 */
	public void onKeyPress(KeyPressEvent event) {
		if(_item == null){
			event.getItem().validate();
		} else {
			_item.validate();
		}
	}

	/**
	 * Like the title hover, hovering over the item itself runs validation.
	 */
	public void onItemHover(ItemHoverEvent event) {
		if(_item == null){
			event.getItem().validate();
		} else {
			_item.validate();
		}
	}

	public void onIconClick(IconClickEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
	}

	/**
	 * Focus validates as soon as the item is entered, before anything is typed.
	 */
	public void onFocus(FocusEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
		
	}

	public void onDoubleClick(DoubleClickEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
	}

	/**
	 * Click validates as well, and so does double-click above, so both gestures re-run validation.
	 */
	public void onClick(ClickEvent event) {
		if(_item == null){
			event.getItem().validate();
		}
		else {
			_item.validate();
		}
	}
}

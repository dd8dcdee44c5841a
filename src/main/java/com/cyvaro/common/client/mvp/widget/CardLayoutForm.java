package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.HashMap;

/**
 * A single-column form that shows one keyed FormItem at a time; the cards become form items only
 * when initialize runs.
 */
public class CardLayoutForm extends DynamicForm implements CardLayout
{
	HashMap<String, FormItem> _cardMap = null;
	private FormItem _currentItem = null;

	public CardLayoutForm( String automationId )
	{
		super();
		this.setID( automationId );
		this.setNumCols( 1 );
		this.setAttribute( "padding-right", "5px", false );
		_cardMap = new HashMap<String, FormItem>();
	}

	@Override
	public void addFormItem( String id, FormItem item )
	{
		item.setWidth( "*" );
		// Adding with an existing key replaces the earlier card.
		_cardMap.put( id, item );
	}

	@Override
	public void addCanvas( String key, Canvas canvas, String automationId )
	{
		CanvasItem canvasItem = new CanvasItem( automationId );
		canvasItem.setShowTitle( false );
		canvasItem.setCanvas( canvas );
		addFormItem( key, canvasItem );

	}

	/**
	 * Makes a card visible within form.
	 * 
	 * @param key
	 *            Key for FormItem to be displayed.
	 */
	@Override
	public void showCard( String key )
	{
		// This only warns; execution continues, and a missing key passes null on and fails in
		// showCard.
		if( _cardMap.size() == 0 )
		{
			SC.say( "Error", "CardLayoutForm has not been initialized" );
		}

		FormItem formItem = _cardMap.get( key );
		showCard( formItem );
	}
	
	/**
	 * Makes a card visible within form.
	 * 
	 * @param key
	 *            Key for FormItem to be displayed.
	 * @param clearValue
	 * 			  Boolean value to indicate if clearValue is to be called for FormItem
	 */
	@Override
	public void showCard( String key, boolean clearValue )
	{
		if( _cardMap.size() == 0 )
		{
			SC.say( "Error", "CardLayoutForm has not been initialized" );
		}

		FormItem formItem = _cardMap.get( key );
		showCard( formItem, clearValue );
	}

	/**
	 * Displays a card within the form. <br>
	 * Prior to display, calls clearValue() if requested
	 * 
	 * @param editor
	 *            FormItem to be displayed.
	 */
	@Override
	public void showCard( FormItem editor, boolean clearValue )
	{
		// Showing the card already shown does nothing, so clearValue is also skipped in that case.
		if( editor == _currentItem )
		{
			return; // same as current item -- just return
		}

		// The old card is hidden before the current item is replaced, so only one card is visible.
		hideCurrentItem(); // hides _currenItem

		_currentItem = editor; // update _currentItem

		if (clearValue)
		{
			// A null editor throws NullPointerException here or at show below.
			editor.clearValue(); // Clear previous edit value.
		}
		
		editor.show();
		editor.setVisible( true );
	}

	/**
	 * Displays a card within the form.
	 * 
	 * @param editor
	 *            FormItem to be displayed.
	 */
	@Override
	public void showCard( FormItem editor )
	{
		if( editor == _currentItem )
		{
			return; // same as current item -- just return
		}

		hideCurrentItem(); // hides _currenItem

		_currentItem = editor; // update _currentItem

		editor.show();
		editor.setVisible( true );
	}

	/**
	 * Hides the current item (card)
	 */
	@Override
	public void hideCurrentItem()
	{
		if( _currentItem != null )
		{
			_currentItem.hide();
		}

		// Reset even when nothing was shown, so the next showCard always shows its card.
		_currentItem = null; // set current editor to null
	}

	/**
	 * Returns the card currently displayed within the form.
	 * 
	 * @return FormItem currently displayed, or null.
	 */
	@Override
	public FormItem getCurrentItem()
	{
		return _currentItem;
	}

	/**
	 * Initializes the form with all items being hidden and displays the item
	 * specified by the key
	 * 
	 * @param key
	 *            FormItem to be displayed on initialization.
	 */
	@Override
	public void initialize( String key )
	{
		int size = _cardMap.size();
		FormItem[] formItemArray = new FormItem[size];
		// The HashMap gives no fixed order, so card positions in the form can vary.
		_cardMap.values().toArray( formItemArray );

		for( int i = 0; i < size; i++ )
		{
			formItemArray[i].setVisible( false );
		}

		FormItem formItem = _cardMap.get( key );
		_currentItem = formItem;
		// An unknown key leaves every card hidden.
		if( formItem != null )
		{
			formItem.setVisible( true );
		}

		// Items added after this call are not part of the form until initialize is called again.
		this.setItems( formItemArray );

	}

	@Override
	public void setWidth( int width )
	{
		super.setWidth( width );

		// Card widths follow the form width, overriding the "*" set when each card was added.
		for( FormItem formItem : _cardMap.values() )
		{
			formItem.setWidth( width );
		}
	}

	@Override
	public void setWidth( String width )
	{
		super.setWidth( width );

		for( FormItem formItem : _cardMap.values() )
		{
			formItem.setWidth( width );
		}
	}

}

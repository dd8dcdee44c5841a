package com.cyvaro.common.client.mvp.widget;

import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.fields.CanvasItem;
import com.smartgwt.client.widgets.form.fields.FormItem;

/**
 * Wraps a CardLayoutForm so a card set can sit inside another form as one item.
 */
public class CardLayoutItem extends CanvasItem implements CardLayout
{

	CardLayoutForm cardLayoutForm;

	public CardLayoutItem( String automationId )
	{
		super();
		cardLayoutForm = new CardLayoutForm( automationId );
		this.setCanvas( cardLayoutForm );
	}

	@Override
	public void addFormItem( String id, FormItem item )
	{
		cardLayoutForm.addFormItem( id, item );
	}

	@Override
	public void addCanvas( String key, Canvas canvas, String automationId )
	{
		cardLayoutForm.addCanvas( key, canvas, automationId );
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
		cardLayoutForm.showCard( key );
	}
	
	/**
	 * Makes a card visible within form.
	 * 
	 * @param key
	 *            Key for FormItem to be displayed.
	 * @param clearValue
	 * 			  Boolean to indicate if clearValue needs to be called for the FormItem
	 */
	@Override
	public void showCard( String key, boolean clearValue )
	{
		cardLayoutForm.showCard( key, clearValue );
	}


	/**
	 * Displays a card within the form.
	 * 
	 * @param formItem
	 *            FormItem to be displayed.
	 */
	@Override
	public void showCard( FormItem formItem )
	{
		cardLayoutForm.showCard( formItem );
	}
	
	/**
	 * Displays a card within the form.
	 * 
	 * @param formItem
	 *            FormItem to be displayed.
	 * @param clearValue
	 * 			  Boolean to indicate whether to call clearValue on FormItem.
	 */
	@Override
	public void showCard( FormItem formItem, boolean clearValue )
	{
		cardLayoutForm.showCard( formItem, clearValue );
	}



	/**
	 * Returns the card currently displayed within the form.
	 * 
	 * @return FormItem currently displayed, or null.
	 */
	@Override
	public FormItem getCurrentItem()
	{
		return cardLayoutForm.getCurrentItem();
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
		cardLayoutForm.initialize( key );
	}

	/**
	 * Hides the current item (card)
	 */
	@Override
	public void hideCurrentItem()
	{
		// Unlike CardLayoutForm, the current item stays set here, so showing that same card again
		// returns early and leaves it hidden.
		FormItem editor = cardLayoutForm.getCurrentItem();
		if( editor != null )
		{
			editor.hide();
		}
	}

	@Override
	public void setWidth( int width )
	{
		super.setWidth( width );
		// The inner form and its cards are kept the same width as this item.
		cardLayoutForm.setWidth( width );
	}

	@Override
	public void setWidth( String width )
	{
		super.setWidth( width );
		cardLayoutForm.setWidth( width );
	}

	public void setCardLayoutFormHeight( int height )
	{
		cardLayoutForm.setHeight( height );
	}
}

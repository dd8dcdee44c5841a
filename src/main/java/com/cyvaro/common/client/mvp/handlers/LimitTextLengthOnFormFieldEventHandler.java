/*
 * Keeps a form field's text within a maximum length, counting each newline as two characters, and
 * can report how many remain to a MessageHolder. A key press with a character value is cancelled
 * once the text is at or past the limit. A change that exceeds the limit is truncated and written
 * back to the item, and each completed change refreshes the counter message.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.smartgwt.client.widgets.form.fields.events.ChangeEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangeHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;

public class LimitTextLengthOnFormFieldEventHandler implements KeyPressHandler, ChangeHandler, ChangedHandler 
{
	/**
	 * Optional message target; when it is null, resetCounter shows its message nowhere and
	 * onChanged does nothing.
	 */
	private final MessageHolder _canvas;
	private final int _maxLength;
		
	public LimitTextLengthOnFormFieldEventHandler(int maxLength)
	{
		_canvas = null;
		_maxLength = maxLength;
	}

	public LimitTextLengthOnFormFieldEventHandler(int maxLength, MessageHolder messageCanvas)
	{
		_canvas = messageCanvas;
		_maxLength = maxLength;
	}

	@Override
	public void onKeyPress(KeyPressEvent event) 
	{
		
		//Line breaks are counted as \r\n so the counter calculation is accurate.
			
			Object comment = event.getItem().getValue();
	
			if (comment != null)
			{
				String text = comment.toString();
		        text = text.replaceAll("\n", "\r\n");
		        int textLength = text.length();
				
				// Only keys with a character value are cancelled, so keys without one still pass
				// at the limit.
				if (textLength >= _maxLength && (event.getCharacterValue() != null)) 
				{
					event.cancel();
				}
			}
		
	}

	@Override
	public void onChange(ChangeEvent event) 
	{

	    Object textValue = event.getValue();
	    
	//Line breaks are counted as \r\n so the counter calculation is accurate.
			
	    if (textValue != null)
	    {
	        String text = textValue.toString();
	        text = text.replaceAll("\n", "\r\n");
	        int textLength = text.length();
        
			if ((textValue != null) && (textLength > _maxLength)) 
			{
				event.cancel(); // this does not discard user's changes
				
				// take the maximum characters allowable and discard the rest
				String truncatedValue = text.substring(0, _maxLength);
				// Example: with limit 5, "abcd\nx" becomes "abcd\r\nx", and the cut "abcd\r" ends
				// in a lone \r, so it is cut again to "abcd" rather than keeping half a line
				// break.
				if (truncatedValue.endsWith("\r"))
				{
					truncatedValue = truncatedValue.substring(0, _maxLength - 1);
				}
				// Converts back to plain newlines before writing to the item, because the doubled
				// count is only for measuring.
				truncatedValue = truncatedValue.replaceAll("\r\n", "\n");
				
				event.getItem().setValue(truncatedValue);
				resetCounter(truncatedValue);
			}
	    }
	
	}
	
	public void resetCounter(String value)
	{
		String message = _maxLength + " of " + _maxLength +  " characters left";
		
		if (value != null)
		{
			String text = value.toString();
	        text = text.replaceAll("\n", "\r\n");
	        int textLength = text.length();
			
			// Example: with limit 10, "ab\ncd" counts as 6, leaving 4. Longer text clamps to 0,
			// and a null value reports the full limit left.
			Integer charsLeft = _maxLength - textLength;
			if(charsLeft < 0)
			{
				charsLeft = 0;
			}
			message = charsLeft + " of " + _maxLength +  " characters left";
		}
		
		if(_canvas != null){
			_canvas.setMessage(message);
		}
	}

	
	@Override
	public void onChanged(ChangedEvent event) 
	{
		Object commentValue = null; 
		if(_canvas != null && event != null)
		{
			commentValue = event.getValue();
			resetCounter((String)commentValue);
		}
		
	}
	
	public int getMaxLength(){
		return this._maxLength;
	}
	
	
	public interface MessageHolder
	{
		public void setMessage(String message);
	}
}

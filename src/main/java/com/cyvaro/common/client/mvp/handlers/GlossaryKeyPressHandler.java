/*
 * Expands a glossary abbreviation in a note text area on Shift+Space or Ctrl+Space. onKeyPress
 * finds the word around the cursor, selects it and sends it to the note business service. The
 * async callback later calls gotGlossary, which splices the expanded term into the current value
 * if the result stays within the limiter's maximum, then refreshes the counter. The text area from
 * the last trigger is kept in a field for that later call.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.mvp.callbacks.GetGlossaryAbbreviationAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.helpers.GotGlossary;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationRequest;
import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;
import com.smartgwt.client.util.EventHandler;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;

public final class GlossaryKeyPressHandler implements KeyPressHandler, GotGlossary
{

	private LimitTextLengthOnFormFieldEventHandler limitNote;

	/**
	 * Set on each triggering key press, and gotGlossary reads it, so a lookup must start here
	 * first.
	 */
	private TextAreaItem comment;
	
	/**
	 * The helper searches use both space and newline as word bounds, while the cursor checks in
	 * onKeyPress compare against the space entry alone.
	 */
	private String[] _separators = {" ", "\n"};

	public GlossaryKeyPressHandler(LimitTextLengthOnFormFieldEventHandler limitNote)
	{
		this.limitNote = limitNote;
	}

	@Override
	public void onKeyPress(KeyPressEvent event)
	{
		if ((EventHandler.shiftKeyDown() || EventHandler.ctrlKeyDown()) && event.getKeyName().equals("Space"))
		{
			comment = (TextAreaItem) event.getItem();
			
			int[] sr = comment.getSelectionRange();
			// Only the selection start is used. At position 0 there is no preceding character, so
			// the key is cancelled with nothing to expand.
			int cursorLocation = sr[0];
			
			if (cursorLocation == 0){
				event.cancel();
				return;
			}
			
			GwtLogger.debug("Glossary: cursorLocation = " + cursorLocation);
			
			String noteText = comment.getValueAsString();
			int noteLength = noteText.length();
			
			if(noteText.length() > 0)
			{
				String toExpand;
				
				int startWord = 0;
				int endWord = 0;
				//cursor at end of note
				if (cursorLocation == noteLength)
				{
					// Example: note "pt bp" with the cursor at 5 has previous char "p"; the last
					// separator before it is at 2, so the word spans 3 to 5, giving "bp".
					GwtLogger.debug("Glossary: end of note");
					String previousCursorChar = noteText.substring(cursorLocation - 1, cursorLocation);
					endWord = cursorLocation;
					
					//previous char is a separator: nothing to expand
					if (_separators[0].equals(previousCursorChar)){
						return;
					}
					else{
						startWord = getPreviousSeparator(noteText, cursorLocation) + 1;
					}
				}
				else
				{
					GwtLogger.debug("Glossary: not end of note");
    				String cursorChar = noteText.substring(cursorLocation, cursorLocation+1);
    				String previousCursorChar = noteText.substring(cursorLocation-1, cursorLocation);
    				
    				GwtLogger.debug("Glossary: cursor char = [" + cursorChar + "], previous char = [" + previousCursorChar + "]");
    				
					//cursor char is separator && previous char is separator
    				if (_separators[0].equals(cursorChar) && _separators[0].equals(previousCursorChar)){
    					return;
    				}
    				//cursor char is not separator && previous char is not separator
    				else if (!_separators[0].equals(cursorChar) && !_separators[0].equals(previousCursorChar))
    				{
						// Example: in "bp now" with the cursor at 1, there is no previous
						// separator (-1), so the word starts at 0; the next separator is at 2,
						// which gives "bp".
						startWord = getPreviousSeparator(noteText, cursorLocation) + 1;
						endWord = getNextSeparator(noteText, cursorLocation);
						
						//cursor on last word 
						if (endWord < 0){
							endWord = noteLength;
						}
    				}
    				//cursor char is separator && previous char is not separator
    				else if (_separators[0].equals(cursorChar) && !_separators[0].equals(previousCursorChar)){
							startWord = getPreviousSeparator(noteText, cursorLocation) + 1;
							endWord = cursorLocation;
					}
				}
				
				toExpand = noteText.substring(startWord, endWord);
				final int start = startWord;
				final int end = endWord;
				
				// Selects the word being looked up; the same bounds go to the callback in end,
				// start order.
				comment.setSelectionRange(start, end);
				
				GwtLogger.debug("toExpand: [" + toExpand + "]");
				
				GetGlossaryByAbbreviationRequest request = new GetGlossaryByAbbreviationRequest(toExpand, GetGlossaryAbbreviationAsyncCallback.class.getName());
				BusinessServiceFactory.getNoteBusinessService().execute(request,
						new GetGlossaryAbbreviationAsyncCallback(end, start, this, request, true, false, BusinessServiceType.NOTE));
				// Cancelling keeps the shortcut's space out of the note.
				event.cancel();
			}
		}

	}
	
	/**
	 * Returns the highest index of any separator before startingPosition, or -1 when there is
	 * none, so callers add 1 to get the word start.
	 */
	private int getPreviousSeparator(String noteText, int startingPosition){
		int previousPosition = -1;

		for (String separator : _separators){
			int foundAt = noteText.lastIndexOf(separator, (startingPosition  - 1));
			
			if (foundAt > previousPosition){
				previousPosition = foundAt;
			}
		}

		return previousPosition;
	}
	
	private int getNextSeparator(String noteText, int startingPosition){
		int nextPosition = -1;

		for (String separator : _separators){
			int foundAt = noteText.indexOf(separator, startingPosition);
			
			if ((foundAt > -1) && ((nextPosition == -1) || (nextPosition > foundAt))){
				nextPosition = foundAt;
			}
		}

		return nextPosition;
	}

	@Override
	public void gotGlossary(int start, int end, GlossaryDTO glossary, String abbreviation)
	{
		String value = comment.getValueAsString();
		String newValue = null;
		int cursorPos = 0;
		// Example: value "pt bp", start 3, end 5 and term "blood pressure" give "pt blood
		// pressure", with the cursor at 17, just after the term.
		if (start > 0)
		{
			newValue = value.substring(0, start) + glossary.getGlossaryExpandedTerm();
			cursorPos = newValue.length();
			newValue += value.substring(end);
		}
		else
		{
			// With start 0, the cursor position is taken after the suffix is appended, so it lands
			// at the end of the whole value.
			newValue = glossary.getGlossaryExpandedTerm() + value.substring(end);
			cursorPos = newValue.length();
		}
		
		// An over-limit result is rejected with a message, and the note stays as it was.
		if(newValue.length() > limitNote.getMaxLength())
		{
			SC.say("Over maximum number of characters with expansion");
			return;
		}
		
		comment.setValue(newValue);
		comment.setSelectionRange(cursorPos, cursorPos);
		
		limitNote.resetCounter(newValue);

	}

}

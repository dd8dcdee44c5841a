/*
 * Handles the cancel click of a contact row editor. It discards pending edits on the bound grid
 * row, re-enables the add button matching the contact type, then destroys the cancel editor. The
 * type string picks the button by substring, checking Address before Phone, and anything else
 * counts as other contact info.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.HasCommonListGrids;
import com.cyvaro.common.client.mvp.widget.ContactCancelRecordEditor;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;

public final class ContactCancelRecordClickHandler implements ClickHandler 
{
	private final ListGrid contactListgrid;
	private final ContactCancelRecordEditor cancelEditor;
	private final int rowNumber;
	private final HasCommonListGrids view;
	private final String type;
	
	public ContactCancelRecordClickHandler(ListGrid contactListgrid, ContactCancelRecordEditor cancelEditor, int rowNumber, HasCommonListGrids view,  String type) 
	{
		this.contactListgrid = contactListgrid;
		this.cancelEditor = cancelEditor;
		this.rowNumber = rowNumber;
		this.view = view;
		this.type = type;
	}

	@Override
	public void onClick(ClickEvent event) 
	{
		if (contactListgrid != null)
		{
			// When a grid is present, type must be non-null because contains is called on it; a
			// type containing both words would match Address first.
			contactListgrid.discardEdits(rowNumber, 0);
			
			//enable the "add" button
			if (type.contains("Address"))
			{
				view.setDisabledAddContactAddressButton(false);
			}
			else if (type.contains("Phone"))
			{
				view.setDisabledAddContactPhoneButton(false);
			}
			else
			{
				//Other contact info: enable the add other contact button
				view.setDisabledAddOtherContactButton(false);
			}
		}
		
		if (cancelEditor != null)
		{
			cancelEditor.destroy();
		}
	}

}

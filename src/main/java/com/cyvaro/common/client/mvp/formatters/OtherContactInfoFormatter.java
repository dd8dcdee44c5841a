/*
 * Renders an other-contact grid cell according to the record's contactMethod attribute. Email and
 * phone values go through the matching editor's display format. Addresses are rebuilt from the
 * record's separate contact address attributes into an address lookup object, which the address
 * editor formats. A record without a contactMethod renders as null.
 */
package com.cyvaro.common.client.mvp.formatters;

import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.EmailEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.mckesson.mhs.cmp.dto.shared.lookups.AddressLookupDTO;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class OtherContactInfoFormatter implements CellFormatter
{
	/**
	 * Member id used to build a fresh contact record when a given record is not already one.
	 */
	private String memberId;
	
	public OtherContactInfoFormatter(String memberId)
	{
		this.memberId = memberId;
	}

	@Override
	public String format(Object value, ListGridRecord record, int rowNum, int colNum)
	{
		String contactMethodType = JSOHelper.getAttribute(record.getJsObj(),
				"contactMethod");

		if (contactMethodType == null)
		{
			return null;
		}

		// Any method other than EMAIL or ADDRESS, including unexpected values, falls through to
		// phone formatting.
		if ("EMAIL".equals(contactMethodType))
		{
			// The cell value is cast to String, so email and phone rows must hold string values in
			// this column.
			return EmailEditor.getDisplayFormat((String) value);
		}
		else if ("ADDRESS".equals(contactMethodType))
		{
			// The cell value is not used for addresses; each part is read from its own record
			// attribute instead.
			AddressLookupDTO displayAddress = new AddressLookupDTO();
			displayAddress.setAddress1(JSOHelper.getAttribute(record.getJsObj(),
					"contactAddress1"));
			displayAddress.setAddress2(JSOHelper.getAttribute(record.getJsObj(),
					"contactAddress2"));
			displayAddress.setCity(JSOHelper.getAttribute(record.getJsObj(),
					"contactCity"));
			displayAddress.setStateId(JSOHelper.getAttribute(
					record.getJsObj(), "contactState"));
			displayAddress.setZip(JSOHelper.getAttribute(record.getJsObj(),
					"contactZip"));
			displayAddress.setCounty(JSOHelper.getAttribute(
					record.getJsObj(), "contactCounty"));
			
			return AddressEditor.getDisplayFormat(displayAddress);

		}
		else
		{
			return PhoneEditor.getDisplayFormat((String) value);
		}

	}
	
	/**
	 * Returns the record itself when it is already a contact record, otherwise a new one tied to
	 * the stored member id.
	 */
	private OtherContactRecord ensureOtherContactRecord(ListGridRecord record)
	{
		OtherContactRecord otherContactRecord = null;
		
		if(record instanceof OtherContactRecord)
		{
			otherContactRecord = (OtherContactRecord)record;
		}
		else
		{
			otherContactRecord = new OtherContactRecord(this.memberId);
		}
		
		return otherContactRecord;
	}


}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.ServiceLineItemListDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain holder for the line items of a service or referral event.
 */
public class ServiceLineItemListDTO implements Serializable
{
	private ArrayList<LineItemDTO> serviceLineResultList;

	public ArrayList<LineItemDTO> getServiceLineResultList()
	{
		return serviceLineResultList;
	}

	public void setServiceLineResultList(ArrayList<LineItemDTO> serviceLineResultList)
	{
		this.serviceLineResultList = serviceLineResultList;
	}
}

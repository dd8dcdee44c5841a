package com.cyvaro.common.shared.model;

import java.io.Serializable;

/**
 * A filter of one field and one value, e.g. a search criterion or a user id with a member id.
 */
public class SimpleFilterItem implements Serializable, Filter 
{
	private String field;
	
	private String value;
	
	/**
	 * Serialization needs this constructor; field and value stay null until set.
	 */
	public SimpleFilterItem() 
	{
	}
	
	public SimpleFilterItem(String field, String value) 
	{
		this.field = field;
		this.value = value;
	}
	
	@Override
	public String getField() 
	{
		return field;
	}
	
	@Override
	public String getValue() 
	{
		return value;
	}
	
	@Override
	public void setField(String field) 
	{
		this.field = field;
	}
	
	@Override
	public void setValue(String value) 
	{
		this.value = value;
	}
	
	@Override
	public String toString() 
	{
		// A filter of "status" and "open" gives "status=open"; a null part prints as "null".
		return field + "=" + value;
	}
}

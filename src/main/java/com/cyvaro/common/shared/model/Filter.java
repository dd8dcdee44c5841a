package com.cyvaro.common.shared.model;

/**
 * Filter for Reminder and Reviews
 *
 */
public interface Filter 
{
	/**
	 * Returns field for filtering.
	 *  
	 * @return
	 */
	public String getField();
	
	/**
	 * Gets value for filtering
	 * @return
	 */
	public String getValue();
	
	/**
	 * Setter for filtering field
	 * 
	 * @param field
	 */
	public void setField(String field);
	
	/**
	 * Sets filtering values 
	 * @param value
	 */
	public void setValue(String value);
	
}

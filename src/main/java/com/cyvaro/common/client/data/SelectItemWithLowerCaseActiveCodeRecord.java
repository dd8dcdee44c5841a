package com.cyvaro.common.client.data;

import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Same as SelectItemWithActiveCodeRecord except the active code key is lower case "activecode".
 */
public class SelectItemWithLowerCaseActiveCodeRecord<T> extends ListGridRecord {
	//TODO: decide if this should be ListGridRecord or mapped Record

	public static final String ID = "id";
	public static final String DESCRIPTION = "description";
	/**
	 * Lower case key, so data sources and records keyed on "activeCode" will not see this value.
	 */
	public static final String ACTIVE_CODE = "activecode";

	public String getActiveCode() { 
		return getAttributeAsString(ACTIVE_CODE); 
	} 

	/**
	 * Setting the active code of the entity
	 * 
	 * @param the active code
	 */
	public void setActiveCode(String activeCode) { 
		setAttribute(ACTIVE_CODE, activeCode); 
	} 

	/**
	 * Getting the Id of the entity
	 * 
	 * @return the Id
	 */
	// TODO: can the ID be set to the attribute ID w/o clobbering it
	// TODO: for now creating attribute ID in each
	@SuppressWarnings("unchecked")
	public T getId() { 
		return (T)getAttributeAsObject(ID);
	}

	/**
	 * Setting the Id of the entity
	 * 
	 * @param the Id
	 */
	public void setId(T id) { 
		setAttribute(ID, id); 
	} 

	/**
	 * Getting the Description of the entity
	 * 
	 * @return the description
	 */
	public String getDescription() { 
		return getAttributeAsString(DESCRIPTION); 
	} 

	/**
	 * Setting the description of the entity
	 * 
	 * @param the description
	 */
	public void setDescription(String description) { 
		setAttribute(DESCRIPTION, description); 
	} 
}

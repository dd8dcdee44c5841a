package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * modeled after ListGridRecord
 */
public class SelectItemWithActiveCodeRecord<T> extends ListGridRecord 
{
	//TODO: decide if this should be ListGridRecord or mapped Record

	public static final String ID = "id";
	public static final String DESCRIPTION = "description";
	public static final String ACTIVE_CODE = "activeCode";

	public SelectItemWithActiveCodeRecord() {
		super();
	}
	
	/**
	 * A record built from a DTO with a null id has no attributes set.
	 */
	@SuppressWarnings("unchecked")
	public SelectItemWithActiveCodeRecord(LookupBaseDTO<T> dto) {
		super();
		if (dto.getId() == null)
			return;
		
		setActiveCode(dto.getActiveCode());
		setId((T) dto.getId());
		setDescription(dto.getDescription());
	}
	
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

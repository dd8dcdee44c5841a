package com.cyvaro.common.client.data;

import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * record for a select item list
 */
public class SelectItemRecord<T> extends ListGridRecord {
	//TODO: decide if this should be ListGridRecord or mapped Record

	public static final String ID = "id";
	/**
	 * DESCRIPTION attribute name.
	 */
	public static final String DESCRIPTION = "description";
	/**
	 * SORTDESCRIPTION attribute name.
	 */
	public static final String SORTDESCRIPTION = "sortDescription";

	/**
	 * Getting the Id of the Select Item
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
	 * Setting the Id of the Select Item
	 * 
	 * @param the Id
	 */
	public void setId(T id) { 
		setAttribute(ID, id); 
	} 

	/**
	 * Getting the Description of the SelectItem
	 * 
	 * @return the description
	 */
	public String getDescription() { 
		return getAttributeAsString(DESCRIPTION); 
	} 

	/**
	 * Setting the description of the SelectItem
	 * also sets the sort description
	 * 
	 * @param the description
	 */
	public void setDescription(String description) { 
		// A null description falls back to the id text, or "" if the id is missing too, so set the
		// id first.
		if (description == null){
			String idAsString = getAttributeAsString(ID);
			description = idAsString == null ? "" : idAsString;
		}
		setAttribute(DESCRIPTION, description);
		// Keeps the sort key in step with every description change.
		setSortDescription (description);
	}

	/**
	 * Getting the Sort Description of the SelectItem
	 * 
	 * @return the sort description
	 */
	public String getSortDescription() { 
		return getAttributeAsString(SORTDESCRIPTION); 
	} 

	/**
	 * Setting the sort description of the SelectItem to make sure "Select..." is 
	 * always the 1st entry in the SelectItem list
	 * 
	 * @param the description
	 */
	private void setSortDescription(String description) { 
		// The empty key sorts "Select..." ahead of every other entry; other values are upper-cased
		// for case-insensitive ordering.
		if("Select...".equals(description)){
			setAttribute(SORTDESCRIPTION, "");
		}else{
			setAttribute(SORTDESCRIPTION, description.toUpperCase());
		}
	}
}

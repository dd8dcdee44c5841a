/*
 * Defines a grid record for one financial day type lookup entry, holding its id, description and
 * active code as SmartGWT attributes. It can wrap an existing JavaScript object or be filled from
 * a lookup DTO. A DTO without an id gives an empty record.
 */
package com.cyvaro.common.client.data;

import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class FinancialDayTypeRecord extends ListGridRecord {
	
	public static final String FINANCIAL_DAY_TYPE_ID = "id";
	public static final String FINANCIAL_DAY_TYPE_DESC = "description";
	public static final String ACTIVE_CODE = "activeCode";
	
	public FinancialDayTypeRecord (){
	}
	
	/**
	 * Wraps an existing JavaScript record object; its attributes are not copied.
	 */
	public FinancialDayTypeRecord(JavaScriptObject jsObj) {
		super(jsObj);
	}
	
	/**
	 * The early return on a null id leaves the record without any attributes, so every getter then
	 * returns null.
	 */
	public FinancialDayTypeRecord(FinancialDayTypeLookupDTO def){
		
		if (def.getId() == null){
			return;
		}
		
		this.setFinancialDayTypeActiveCode(def.getActiveCode());
		// getId() is cast to String, so a non-String id throws ClassCastException here.
		this.setFinancialDayTypeId((String)def.getId());
		this.setFinancialDayTypeDesc(def.getDescription());
	}
	
 	public String getFinancialDayTypeActiveCode(){return getAttributeAsString(FinancialDayTypeRecord.ACTIVE_CODE);}
	public void   setFinancialDayTypeActiveCode(String activeCode){this.setAttribute(FinancialDayTypeRecord.ACTIVE_CODE, activeCode);}
	
	/**
	 * The id sits under "id", so grids and lookups that key on it must use that name.
	 */
	public String getFinancialDayTypeId(){return getAttributeAsString(FinancialDayTypeRecord.FINANCIAL_DAY_TYPE_ID);}
	public void	  setFinancialDayTypeId(String financialDayTypeId){this.setAttribute(FinancialDayTypeRecord.FINANCIAL_DAY_TYPE_ID, financialDayTypeId);}
	
	public String getFinancialDayTypeDesc(){return getAttributeAsString(FinancialDayTypeRecord.FINANCIAL_DAY_TYPE_DESC);}
	public void	  setFinancialDayTypeDesc(String financialDayTypeDesc){this.setAttribute(FinancialDayTypeRecord.FINANCIAL_DAY_TYPE_DESC, financialDayTypeDesc);}	
}

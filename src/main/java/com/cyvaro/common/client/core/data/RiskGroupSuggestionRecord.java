/*
 * Grid row for a risk group suggestion, keeping description, code and alternate id as record
 * attributes together with the search text that produced the suggestion. The copying constructor
 * takes the first three from a search result and the search text from the caller.
 */
package com.cyvaro.common.client.core.data;

import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class RiskGroupSuggestionRecord extends ListGridRecord implements RiskGroupSearchResult{
	
	public static final String ALTERNATE_ID = "alternateId";
	/**
	 * This key is upper case, unlike the others, so grid fields must use this exact string.
	 */
	public static final String CODE = "CODE";
	public static final String DESCRIPTION = "description";
	public static final String SEARCH = "search";

	public String getSearch() {
		return getAttributeAsString(SEARCH);
	}
	public void setSearch(String search) {
		setAttribute(SEARCH, search);
	}
	
	public String getDescription() {
		return getAttributeAsString(DESCRIPTION);
	}
	public void setDescription(String desc) {
		setAttribute(DESCRIPTION, desc);
	}
	
	public String getCode() {
		return getAttributeAsString(CODE);
	}
	public void setCode(String code) {
		setAttribute(CODE, code);
	}
	
	public String getAlternateId() {
		return getAttributeAsString(ALTERNATE_ID);
	}
	public void setAlternateId(String alternateId) {
		setAttribute(ALTERNATE_ID, alternateId);
	}

	public RiskGroupSuggestionRecord(){
		super();
	}

	public RiskGroupSuggestionRecord(RiskGroupSearchResult risk, String search){
		super();
		setDescription(risk.getDescription());
		setCode(risk.getCode());
		setAlternateId(risk.getAlternateId());
		setSearch(search);
	}
}

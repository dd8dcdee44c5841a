package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * &lt;riskBean&gt; Contains risk information.
 */
public class RiskRecord extends ListGridRecord {

	/**
	 * Record for one risk level identifier; its attributes are keyed by the constants below.
	 */
	public static final String ACTIVE_CODE = "activeCode";
	public static final String RISK_ID = "riskId";
	public static final String RISK_CODE = "riskCode";
	public static final String RISK_SOURCE_CODE = "riskSource";
	public static final String RISK_SOURCE_CODE_DESCRIPTION = "riskSourceDescription";
	public static final String RISK_TYPE_CODE = "riskType";
	public static final String RISK_TYPE_CODE_DESCRIPTION = "riskTypeDescription";
	public static final String RISK_DESCRIPTION = "riskDescription";

	public RiskRecord() {
	}

	public RiskRecord(RiskLevelIdentifierDTO dto) {
		setActiveCode(dto.getActiveCode());
		setRiskCode(dto.getRiskLevelIdentifierCode());
		setRiskDescription(dto.getRiskLevelIdentifierDescription());
		setRiskTypeCode(dto.getRiskTypeCode());
		setRiskTypeDescription(dto.getRiskTypeDescription());
		setRiskSourceCode(dto.getRiskSourceCode());
		setRiskSourceDescription(dto.getRiskSourceDescription());
		// Built after the setters and read back from the attributes, giving code|source|type, e.g.
		// 5|SRC|TYP; a null part appears as "null".
		setRiskId(getRiskCode()+"|"+getRiskSourceCode()+"|"+getRiskTypeCode());
	}

	
	/**
	 * Getting the active code of the Risk
	 * 
	 * @return the active code
	 */
	public String getActiveCode() { 
		return getAttributeAsString(ACTIVE_CODE); 
	} 

	/**
	 * Setting the active code of the Risk
	 * 
	 * @param the active code
	 */
	public void setActiveCode(String activeCode) { 
		setAttribute(ACTIVE_CODE, activeCode);
	}
	
	/**
	 * Getting the id of the Risk
	 * 
	 * @return the id
	 */
	public String getRiskId() { 
		return getAttributeAsString(RISK_ID); 
	} 

	/**
	 * Setting the id of the Risk
	 * 
	 * @param the id
	 */
	public void setRiskId(String id) { 
		setAttribute(RISK_ID, id);
	}
	
	
	/**
	 * Get risk code.
	 * @return risk code
	 */
	public Integer getRiskCode() {
		return getAttributeAsInt(RISK_CODE);
	}

	/**
	 * Set risk code.
	 * @param code risk code
	 */
	public void setRiskCode(Integer code) {
		setAttribute(RISK_CODE, code);
	}

	/**
	 * Get risk description.
	 * @return risk description
	 */
	public String getRiskDescription() {
		return getAttributeAsString(RISK_DESCRIPTION);
	}

	/**
	 * Set risk description.
	 * @param description risk description
	 */
	public void setRiskDescription(String description) {
		setAttribute(RISK_DESCRIPTION, description);
	}

	/**
	 * Get riskTypeCode.
	 * @return riskTypeCode
	 */
	public String getRiskTypeCode() {
		return getAttributeAsString(RISK_TYPE_CODE);
	}

	/**
	 * Set riskTypeCode.
	 * @param type riskTypeCode
	 */
	public void setRiskTypeCode(String type) {
		setAttribute(RISK_TYPE_CODE, type);
	}
	
	/**
	 * Get riskTypeDescription.
	 * @return description
	 */
	public String getRiskTypeDescription() {
		return getAttributeAsString(RISK_TYPE_CODE_DESCRIPTION);
	}

	/**
	 * Set riskTypeDescription.
	 * @param type riskTypeDescription
	 */
	public void setRiskTypeDescription(String type) {
		setAttribute(RISK_TYPE_CODE_DESCRIPTION, type);
	}

	
	/**
	 * Get riskSourceCode.
	 * @return source
	 */
	public String getRiskSourceCode() {
		return getAttributeAsString(RISK_SOURCE_CODE);
	}

	/**
	 * Set riskSourceCode.
	 * @param source riskSourceCode
	 */
	public void setRiskSourceCode(String source) {
		setAttribute(RISK_SOURCE_CODE, source);
	}
	
	
	/**
	 * Get riskSourceDescription.
	 * @return source
	 */
	public String getRiskSourceDescription() {
		return getAttributeAsString(RISK_SOURCE_CODE_DESCRIPTION);
	}

	/**
	 * Set riskSourceDescription.
	 * @param source riskSourceDescription
	 */
	public void setRiskSourceDescription(String source) {
		setAttribute(RISK_SOURCE_CODE_DESCRIPTION, source);
	}
	
}

/*
 * Standalone contract for views that handle ICD diagnosis and procedure codes, the code version,
 * length of stay and costs; unlike EventViewWithDiagnosis, it extends no view type.
 */
package com.cyvaro.common.client.core;

import java.math.BigDecimal;

public interface WithICD {
    public void setCodePrices(BigDecimal procCostValue, BigDecimal hcpcsCost);

	public void setICDCodeVersionForEvent(Integer codeVersion, String primaryICDCode);

	public void setCodeLosValue(String mode, Integer los);

	public void setCodeCost(String proc, Double cost);

	public void setProcedureCodetoNull();

	public void evaluateDiagnosisState();

	public Integer getCodeVersion();
	
	public void addManagedItem(Object item);

	public void setCodeVersion(Integer codeVersion);
}

/*
 * Adds diagnosis-coding operations to the event view contract, so any implementation also
 * satisfies EventView and View.
 */
package com.cyvaro.common.client.core;

public interface EventViewWithDiagnosis extends EventView{
	
	void setICDCodeVersionForEvent(Integer codeVersion);

	void setCodeLosValue(String mode, Integer los);

	void setCodeCost(String proc, Double cost);

	void evaluateDiagnosisState();

	Integer getCodeVersion();

	void addManagedItem(Object item);

    void setDrgFields(String key, String description);

    void setDsmFields(String key, String description);

}

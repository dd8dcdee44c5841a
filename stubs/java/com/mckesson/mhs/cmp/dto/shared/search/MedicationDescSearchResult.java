/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResult, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

/**
 * A row of a medication search; the suggestion record implements it too.
 */
public interface MedicationDescSearchResult
{
	String getSearch();

	void setSearch(String search);

	String getMedicationDescription();

	void setMedicationDescription(String medicationDescription);

	String getNdc();

	void setNdc(String ndc);

	String getActiveCode();

	void setActiveCode(String activeCode);

	String getAhfs();

	void setAhfs(String ahfs);

	String getGcn();

	void setGcn(String gcn);

	String getGpi();

	void setGpi(String gpi);

	String getMaint();

	void setMaint(String maint);

	String getTcc();

	void setTcc(String tcc);

	String getRouteCode();

	void setRouteCode(String routeCode);

	String getRouteDesc();

	void setRouteDesc(String routeDesc);

	String getTccCode();

	void setTccCode(String tccCode);

	String getGcnCode();

	void setGcnCode(String gcnCode);

	String getSensitiveCategoryList();

	void setSensitiveCategoryList(String sensitiveCategoryList);
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A drug the medication suggestions found.
 */
public class MedicationDescSearchResultDTO implements MedicationDescSearchResult, Serializable
{
	private String search;
	private String medicationDescription;
	private String ndc;
	private String activeCode;
	private String ahfs;
	private String gcn;
	private String gpi;
	private String maint;
	private String tcc;
	private String routeCode;
	private String routeDesc;
	private String tccCode;
	private String gcnCode;
	private String sensitiveCategoryList;

	public String getSearch()
	{
		return search;
	}

	public void setSearch(String search)
	{
		this.search = search;
	}

	public String getMedicationDescription()
	{
		return medicationDescription;
	}

	public void setMedicationDescription(String medicationDescription)
	{
		this.medicationDescription = medicationDescription;
	}

	public String getNdc()
	{
		return ndc;
	}

	public void setNdc(String ndc)
	{
		this.ndc = ndc;
	}

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public String getAhfs()
	{
		return ahfs;
	}

	public void setAhfs(String ahfs)
	{
		this.ahfs = ahfs;
	}

	public String getGcn()
	{
		return gcn;
	}

	public void setGcn(String gcn)
	{
		this.gcn = gcn;
	}

	public String getGpi()
	{
		return gpi;
	}

	public void setGpi(String gpi)
	{
		this.gpi = gpi;
	}

	public String getMaint()
	{
		return maint;
	}

	public void setMaint(String maint)
	{
		this.maint = maint;
	}

	public String getTcc()
	{
		return tcc;
	}

	public void setTcc(String tcc)
	{
		this.tcc = tcc;
	}

	public String getRouteCode()
	{
		return routeCode;
	}

	public void setRouteCode(String routeCode)
	{
		this.routeCode = routeCode;
	}

	public String getRouteDesc()
	{
		return routeDesc;
	}

	public void setRouteDesc(String routeDesc)
	{
		this.routeDesc = routeDesc;
	}

	public String getTccCode()
	{
		return tccCode;
	}

	public void setTccCode(String tccCode)
	{
		this.tccCode = tccCode;
	}

	public String getGcnCode()
	{
		return gcnCode;
	}

	public void setGcnCode(String gcnCode)
	{
		this.gcnCode = gcnCode;
	}

	public String getSensitiveCategoryList()
	{
		return sensitiveCategoryList;
	}

	public void setSensitiveCategoryList(String sensitiveCategoryList)
	{
		this.sensitiveCategoryList = sensitiveCategoryList;
	}
}

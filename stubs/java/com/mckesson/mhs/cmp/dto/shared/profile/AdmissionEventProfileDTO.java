/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.AdmissionTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DischargeStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserAdmissionLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import java.util.ArrayList;

/**
 * Choices for the admission event screen: reasons, sources, types, day types, statuses and the
 * user-defined drop-downs.
 */
public class AdmissionEventProfileDTO extends BaseEventProfileDTO implements AdmissionEventProfile, Model
{
	private ArrayList<AdmissionReasonLookupDTO> admissionReasonList;
	private ArrayList<AdmissionSourceLookupDTO> admissionSourceList;
	private ArrayList<AdmissionTypeLookupDTO> admissionTypeList;
	private ArrayList<EventManagerLookupDTO> decisionMadeByList;
	private ArrayList<DischargeStatusLookupDTO> dischargeStatusList;
	private ArrayList<LookupBaseDTO> outOfNewtorkReasonList;
	private ArrayList<UserAdmissionLookupDTO> userAdmission1List;
	private ArrayList<UserAdmissionLookupDTO> userAdmission2List;
	private ArrayList<UserAdmissionLookupDTO> userAdmission3List;
	private ArrayList<UserAdmissionLookupDTO> userAdmission4List;
	private ArrayList<UserAdmissionLookupDTO> userAdmission5List;
	private ArrayList<UserAdmissionLookupDTO> userAdmission6List;
	private ArrayList<UserAdmissionLookupDTO> userAdmission7List;
	private ArrayList<VarianceReasonLookupDTO> varianceReasonList;
	private ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList;
	private ArrayList<EventStatusLookupDTO> costSavingsStatusList;
	private ArrayList<DayReasonLookupDTO> dayReasonList;
	private ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList;

	public ArrayList<AdmissionReasonLookupDTO> getAdmissionReasonList()
	{
		return admissionReasonList;
	}

	public void setAdmissionReasonList(ArrayList<AdmissionReasonLookupDTO> admissionReasonList)
	{
		this.admissionReasonList = admissionReasonList;
	}

	public ArrayList<AdmissionSourceLookupDTO> getAdmissionSourceList()
	{
		return admissionSourceList;
	}

	public void setAdmissionSourceList(ArrayList<AdmissionSourceLookupDTO> admissionSourceList)
	{
		this.admissionSourceList = admissionSourceList;
	}

	public ArrayList<AdmissionTypeLookupDTO> getAdmissionTypeList()
	{
		return admissionTypeList;
	}

	public void setAdmissionTypeList(ArrayList<AdmissionTypeLookupDTO> admissionTypeList)
	{
		this.admissionTypeList = admissionTypeList;
	}

	public ArrayList<EventManagerLookupDTO> getDecisionMadeByList()
	{
		return decisionMadeByList;
	}

	public void setDecisionMadeByList(ArrayList<EventManagerLookupDTO> decisionMadeByList)
	{
		this.decisionMadeByList = decisionMadeByList;
	}

	public ArrayList<DischargeStatusLookupDTO> getDischargeStatusList()
	{
		return dischargeStatusList;
	}

	public void setDischargeStatusList(ArrayList<DischargeStatusLookupDTO> dischargeStatusList)
	{
		this.dischargeStatusList = dischargeStatusList;
	}

	public ArrayList<LookupBaseDTO> getOutOfNewtorkReasonList()
	{
		return outOfNewtorkReasonList;
	}

	public void setOutOfNewtorkReasonList(ArrayList<LookupBaseDTO> outOfNewtorkReasonList)
	{
		this.outOfNewtorkReasonList = outOfNewtorkReasonList;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission1List()
	{
		return userAdmission1List;
	}

	public void setUserAdmission1List(ArrayList<UserAdmissionLookupDTO> userAdmission1List)
	{
		this.userAdmission1List = userAdmission1List;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission2List()
	{
		return userAdmission2List;
	}

	public void setUserAdmission2List(ArrayList<UserAdmissionLookupDTO> userAdmission2List)
	{
		this.userAdmission2List = userAdmission2List;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission3List()
	{
		return userAdmission3List;
	}

	public void setUserAdmission3List(ArrayList<UserAdmissionLookupDTO> userAdmission3List)
	{
		this.userAdmission3List = userAdmission3List;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission4List()
	{
		return userAdmission4List;
	}

	public void setUserAdmission4List(ArrayList<UserAdmissionLookupDTO> userAdmission4List)
	{
		this.userAdmission4List = userAdmission4List;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission5List()
	{
		return userAdmission5List;
	}

	public void setUserAdmission5List(ArrayList<UserAdmissionLookupDTO> userAdmission5List)
	{
		this.userAdmission5List = userAdmission5List;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission6List()
	{
		return userAdmission6List;
	}

	public void setUserAdmission6List(ArrayList<UserAdmissionLookupDTO> userAdmission6List)
	{
		this.userAdmission6List = userAdmission6List;
	}

	public ArrayList<UserAdmissionLookupDTO> getUserAdmission7List()
	{
		return userAdmission7List;
	}

	public void setUserAdmission7List(ArrayList<UserAdmissionLookupDTO> userAdmission7List)
	{
		this.userAdmission7List = userAdmission7List;
	}

	public ArrayList<VarianceReasonLookupDTO> getVarianceReasonList()
	{
		return varianceReasonList;
	}

	public void setVarianceReasonList(ArrayList<VarianceReasonLookupDTO> varianceReasonList)
	{
		this.varianceReasonList = varianceReasonList;
	}

	public ArrayList<ClinicalDayTypeLookupDTO> getClinicalDayTypeList()
	{
		return clinicalDayTypeList;
	}

	public void setClinicalDayTypeList(ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList)
	{
		this.clinicalDayTypeList = clinicalDayTypeList;
	}

	public ArrayList<EventStatusLookupDTO> getCostSavingsStatusList()
	{
		return costSavingsStatusList;
	}

	public void setCostSavingsStatusList(ArrayList<EventStatusLookupDTO> costSavingsStatusList)
	{
		this.costSavingsStatusList = costSavingsStatusList;
	}

	public ArrayList<DayReasonLookupDTO> getDayReasonList()
	{
		return dayReasonList;
	}

	public void setDayReasonList(ArrayList<DayReasonLookupDTO> dayReasonList)
	{
		this.dayReasonList = dayReasonList;
	}

	public ArrayList<FinancialDayTypeLookupDTO> getFinancialDayTypeList()
	{
		return financialDayTypeList;
	}

	public void setFinancialDayTypeList(ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList)
	{
		this.financialDayTypeList = financialDayTypeList;
	}
}

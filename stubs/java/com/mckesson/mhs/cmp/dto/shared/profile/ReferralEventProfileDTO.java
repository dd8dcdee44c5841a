/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ReferralReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserReferralLookupDTO;
import java.util.ArrayList;

/**
 * Choices for the referral event screen.
 */
public class ReferralEventProfileDTO extends BaseEventProfileDTO implements ReferralEventProfile, Model
{
	private ArrayList<LookupBaseDTO> outOfNewtorkReasonList;
	private ArrayList<ReferralReasonLookupDTO> referralReasonList;
	private ArrayList<UserReferralLookupDTO> userReferral1List;
	private ArrayList<UserReferralLookupDTO> userReferral2List;
	private ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList;
	private ArrayList<ServiceTypeDTO> serviceTypeList;
	private ArrayList<UnitTypeDTO> unitTypeList;

	public ArrayList<LookupBaseDTO> getOutOfNewtorkReasonList()
	{
		return outOfNewtorkReasonList;
	}

	public void setOutOfNewtorkReasonList(ArrayList<LookupBaseDTO> outOfNewtorkReasonList)
	{
		this.outOfNewtorkReasonList = outOfNewtorkReasonList;
	}

	public ArrayList<ReferralReasonLookupDTO> getReferralReasonList()
	{
		return referralReasonList;
	}

	public void setReferralReasonList(ArrayList<ReferralReasonLookupDTO> referralReasonList)
	{
		this.referralReasonList = referralReasonList;
	}

	public ArrayList<UserReferralLookupDTO> getUserReferral1List()
	{
		return userReferral1List;
	}

	public void setUserReferral1List(ArrayList<UserReferralLookupDTO> userReferral1List)
	{
		this.userReferral1List = userReferral1List;
	}

	public ArrayList<UserReferralLookupDTO> getUserReferral2List()
	{
		return userReferral2List;
	}

	public void setUserReferral2List(ArrayList<UserReferralLookupDTO> userReferral2List)
	{
		this.userReferral2List = userReferral2List;
	}

	public ArrayList<PlaceOfServiceLookupDTO> getPlaceOfServiceList()
	{
		return placeOfServiceList;
	}

	public void setPlaceOfServiceList(ArrayList<PlaceOfServiceLookupDTO> placeOfServiceList)
	{
		this.placeOfServiceList = placeOfServiceList;
	}

	public ArrayList<ServiceTypeDTO> getServiceTypeList()
	{
		return serviceTypeList;
	}

	public void setServiceTypeList(ArrayList<ServiceTypeDTO> serviceTypeList)
	{
		this.serviceTypeList = serviceTypeList;
	}

	public ArrayList<UnitTypeDTO> getUnitTypeList()
	{
		return unitTypeList;
	}

	public void setUnitTypeList(ArrayList<UnitTypeDTO> unitTypeList)
	{
		this.unitTypeList = unitTypeList;
	}
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserServiceLookupDTO;
import java.util.ArrayList;

/**
 * Choices for the service event screen.
 */
public class ServiceEventProfileDTO extends BaseEventProfileDTO implements ServiceEventProfile, Model
{
	private ArrayList<LookupBaseDTO> outOfNewtorkReasonList;
	private ArrayList<UserServiceLookupDTO> userService1List;
	private ArrayList<UserServiceLookupDTO> userService2List;
	private ArrayList<UserServiceLookupDTO> userService3List;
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

	public ArrayList<UserServiceLookupDTO> getUserService1List()
	{
		return userService1List;
	}

	public void setUserService1List(ArrayList<UserServiceLookupDTO> userService1List)
	{
		this.userService1List = userService1List;
	}

	public ArrayList<UserServiceLookupDTO> getUserService2List()
	{
		return userService2List;
	}

	public void setUserService2List(ArrayList<UserServiceLookupDTO> userService2List)
	{
		this.userService2List = userService2List;
	}

	public ArrayList<UserServiceLookupDTO> getUserService3List()
	{
		return userService3List;
	}

	public void setUserService3List(ArrayList<UserServiceLookupDTO> userService3List)
	{
		this.userService3List = userService3List;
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

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import java.util.ArrayList;

/**
 * Choices for the birth event screen.
 */
public class BirthEventProfileDTO extends BaseEventProfileDTO implements BirthEventProfile, Model
{
	private ArrayList<DeliveryTypeLookupDTO> deliveryTypeList;
	private ArrayList<GenderDTO> genderList;
	private ArrayList<EventStatusReasonLookupDTO> statusReasonList;
	private ArrayList<BabyCareLevelLookupDTO> babyCareLevelFieldList;
	private ArrayList<BirthLookupDTO> birth1FieldList;
	private ArrayList<BirthLookupDTO> birth2FieldList;
	private ArrayList<BirthLookupDTO> birth3FieldList;
	private ArrayList<BirthLookupDTO> birth4FieldList;
	private ArrayList<BirthLookupDTO> birth5FieldList;
	private ArrayList<BirthTypeLookupDTO> birthTypeFieldList;
	private ArrayList<CesareanLookupDTO> cesareanFieldList;
	private ArrayList<FeedingTypeLookupDTO> feedingTypeFieldList;
	private ArrayList<LacerationLookupDTO> lacerationFieldList;
	private ArrayList<PrenatalCareLookupDTO> prenatalCareList;

	public ArrayList<DeliveryTypeLookupDTO> getDeliveryTypeList()
	{
		return deliveryTypeList;
	}

	public void setDeliveryTypeList(ArrayList<DeliveryTypeLookupDTO> deliveryTypeList)
	{
		this.deliveryTypeList = deliveryTypeList;
	}

	public ArrayList<GenderDTO> getGenderList()
	{
		return genderList;
	}

	public void setGenderList(ArrayList<GenderDTO> genderList)
	{
		this.genderList = genderList;
	}

	public ArrayList<EventStatusReasonLookupDTO> getStatusReasonList()
	{
		return statusReasonList;
	}

	public void setStatusReasonList(ArrayList<EventStatusReasonLookupDTO> statusReasonList)
	{
		this.statusReasonList = statusReasonList;
	}

	public ArrayList<BabyCareLevelLookupDTO> getBabyCareLevelFieldList()
	{
		return babyCareLevelFieldList;
	}

	public void setBabyCareLevelFieldList(ArrayList<BabyCareLevelLookupDTO> babyCareLevelFieldList)
	{
		this.babyCareLevelFieldList = babyCareLevelFieldList;
	}

	public ArrayList<BirthLookupDTO> getBirth1FieldList()
	{
		return birth1FieldList;
	}

	public void setBirth1FieldList(ArrayList<BirthLookupDTO> birth1FieldList)
	{
		this.birth1FieldList = birth1FieldList;
	}

	public ArrayList<BirthLookupDTO> getBirth2FieldList()
	{
		return birth2FieldList;
	}

	public void setBirth2FieldList(ArrayList<BirthLookupDTO> birth2FieldList)
	{
		this.birth2FieldList = birth2FieldList;
	}

	public ArrayList<BirthLookupDTO> getBirth3FieldList()
	{
		return birth3FieldList;
	}

	public void setBirth3FieldList(ArrayList<BirthLookupDTO> birth3FieldList)
	{
		this.birth3FieldList = birth3FieldList;
	}

	public ArrayList<BirthLookupDTO> getBirth4FieldList()
	{
		return birth4FieldList;
	}

	public void setBirth4FieldList(ArrayList<BirthLookupDTO> birth4FieldList)
	{
		this.birth4FieldList = birth4FieldList;
	}

	public ArrayList<BirthLookupDTO> getBirth5FieldList()
	{
		return birth5FieldList;
	}

	public void setBirth5FieldList(ArrayList<BirthLookupDTO> birth5FieldList)
	{
		this.birth5FieldList = birth5FieldList;
	}

	public ArrayList<BirthTypeLookupDTO> getBirthTypeFieldList()
	{
		return birthTypeFieldList;
	}

	public void setBirthTypeFieldList(ArrayList<BirthTypeLookupDTO> birthTypeFieldList)
	{
		this.birthTypeFieldList = birthTypeFieldList;
	}

	public ArrayList<CesareanLookupDTO> getCesareanFieldList()
	{
		return cesareanFieldList;
	}

	public void setCesareanFieldList(ArrayList<CesareanLookupDTO> cesareanFieldList)
	{
		this.cesareanFieldList = cesareanFieldList;
	}

	public ArrayList<FeedingTypeLookupDTO> getFeedingTypeFieldList()
	{
		return feedingTypeFieldList;
	}

	public void setFeedingTypeFieldList(ArrayList<FeedingTypeLookupDTO> feedingTypeFieldList)
	{
		this.feedingTypeFieldList = feedingTypeFieldList;
	}

	public ArrayList<LacerationLookupDTO> getLacerationFieldList()
	{
		return lacerationFieldList;
	}

	public void setLacerationFieldList(ArrayList<LacerationLookupDTO> lacerationFieldList)
	{
		this.lacerationFieldList = lacerationFieldList;
	}

	public ArrayList<PrenatalCareLookupDTO> getPrenatalCareList()
	{
		return prenatalCareList;
	}

	public void setPrenatalCareList(ArrayList<PrenatalCareLookupDTO> prenatalCareList)
	{
		this.prenatalCareList = prenatalCareList;
	}
}

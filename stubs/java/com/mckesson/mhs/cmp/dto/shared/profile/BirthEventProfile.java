/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.BabyCareLevelLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.BirthTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CesareanLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FeedingTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LacerationLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import java.util.ArrayList;

/**
 * The choices of the birth event screen that its handlers read.
 */
public interface BirthEventProfile
{
	ArrayList<BabyCareLevelLookupDTO> getBabyCareLevelFieldList();
	ArrayList<BirthLookupDTO> getBirth1FieldList();
	ArrayList<BirthLookupDTO> getBirth2FieldList();
	ArrayList<BirthLookupDTO> getBirth3FieldList();
	ArrayList<BirthLookupDTO> getBirth4FieldList();
	ArrayList<BirthLookupDTO> getBirth5FieldList();
	ArrayList<BirthTypeLookupDTO> getBirthTypeFieldList();
	ArrayList<CesareanLookupDTO> getCesareanFieldList();
	ArrayList<DeliveryTypeLookupDTO> getDeliveryTypeList();
	ArrayList<EventManagementStatusLookupDTO> getEventManagementStatusList();
	ArrayList<EventManagerLookupDTO> getEventManagerList();
	ArrayList<EventStatusLookupDTO> getEventStatusList();
	ArrayList<EventStatusReasonLookupDTO> getEventStatusReasonList();
	ArrayList<FeedingTypeLookupDTO> getFeedingTypeFieldList();
	ArrayList<LacerationLookupDTO> getLacerationFieldList();
	ArrayList<PrenatalCareLookupDTO> getPrenatalCareList();
}

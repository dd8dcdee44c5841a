/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DeliveryTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PrenatalCareLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.RelatedAdmissionEventLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UserPrenatalLookupDTO;
import java.util.ArrayList;

/**
 * The choices of the prenatal event screen that its handlers read.
 */
public interface PrenatalEventProfile
{
	ArrayList<CloseReasonLookupDTO> getCloseReasonList();
	ArrayList<DeliveryTypeLookupDTO> getDeliveryTypeList();
	ArrayList<EventManagementStatusLookupDTO> getEventManagementStatusList();
	ArrayList<EventManagerLookupDTO> getEventManagerList();
	ArrayList<EventStatusLookupDTO> getEventStatusList();
	ArrayList<EventStatusReasonLookupDTO> getEventStatusReasonList();
	ArrayList<PrenatalCareLookupDTO> getPrenatalCareList();
	ArrayList<RelatedAdmissionEventLookupDTO> getRelatedAdmissionEventsList();
	ArrayList<UserPrenatalLookupDTO> getUserPrenatal1List();
	ArrayList<UserPrenatalLookupDTO> getUserPrenatal2List();
}

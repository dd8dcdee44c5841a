/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagerLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.PlaceOfServiceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ServiceTypeDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.UnitTypeDTO;
import java.util.ArrayList;

/**
 * The choices of the service event screen that its views read.
 */
public interface ServiceEventProfile
{
	ArrayList<CloseReasonLookupDTO> getCloseReasonList();
	ArrayList<EventManagerLookupDTO> getEventManagerList();
	ArrayList<EventStatusLookupDTO> getEventStatusList();
	ArrayList<EventStatusReasonLookupDTO> getEventStatusReasonList();
	ArrayList<LookupBaseDTO> getOutOfNewtorkReasonList();
	ArrayList<PlaceOfServiceLookupDTO> getPlaceOfServiceList();
	ArrayList<ServiceTypeDTO> getServiceTypeList();
	ArrayList<UnitTypeDTO> getUnitTypeList();
}

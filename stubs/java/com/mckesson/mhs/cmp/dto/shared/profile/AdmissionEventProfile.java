/*
 * Stand-in for the outside interface com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.CloseReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.DayReasonLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.VarianceReasonLookupDTO;
import java.util.ArrayList;

/**
 * The choices of the admission event screen that its handlers read.
 */
public interface AdmissionEventProfile
{
	ArrayList<ClinicalDayTypeLookupDTO> getClinicalDayTypeList();
	ArrayList<CloseReasonLookupDTO> getCloseReasonList();
	ArrayList<EventStatusLookupDTO> getCostSavingsStatusList();
	ArrayList<DayReasonLookupDTO> getDayReasonList();
	ArrayList<EventStatusLookupDTO> getEventStatusList();
	ArrayList<FinancialDayTypeLookupDTO> getFinancialDayTypeList();
	ArrayList<LookupBaseDTO> getOutOfNewtorkReasonList();
	ArrayList<VarianceReasonLookupDTO> getVarianceReasonList();
}

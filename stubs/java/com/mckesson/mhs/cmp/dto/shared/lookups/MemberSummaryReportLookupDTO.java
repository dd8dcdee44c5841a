/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.MemberSummaryReportLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * MemberSummaryReportLookupDTO.
 */
public class MemberSummaryReportLookupDTO implements Serializable {
}

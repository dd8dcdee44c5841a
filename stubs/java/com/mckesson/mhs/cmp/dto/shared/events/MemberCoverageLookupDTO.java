/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberCoverageLookupDTO.
 */
public class MemberCoverageLookupDTO implements Serializable {
}

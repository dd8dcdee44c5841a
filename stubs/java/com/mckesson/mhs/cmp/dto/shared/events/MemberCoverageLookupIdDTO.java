/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberCoverageLookupIdDTO.
 */
public class MemberCoverageLookupIdDTO implements Serializable {
}

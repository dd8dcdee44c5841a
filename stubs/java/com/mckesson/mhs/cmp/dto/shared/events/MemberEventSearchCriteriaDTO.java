/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberEventSearchCriteriaDTO.
 */
public class MemberEventSearchCriteriaDTO implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberEventSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberEventSearchCriteria.
 */
public class MemberEventSearchCriteria implements Serializable {
}

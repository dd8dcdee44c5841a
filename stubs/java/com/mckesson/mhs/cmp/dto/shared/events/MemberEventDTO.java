/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.events.MemberEventDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;

/**
 * MemberEventDTO.
 */
public class MemberEventDTO implements Serializable {
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.EventProfileSecurityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

/**
 * The member's security property that an event profile is built for.
 */
public class EventProfileSecurityDTO extends ProfileSecurityDTO
{
}

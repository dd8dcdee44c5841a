/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.profile.FacilitySearchProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * Settings of the facility search.
 */
public class FacilitySearchProfileDTO implements Serializable
{
}

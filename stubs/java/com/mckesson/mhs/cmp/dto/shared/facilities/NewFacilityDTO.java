/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.facilities.NewFacilityDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.facilities;

import java.io.Serializable;

/**
 * A facility entered by a user, as handed to and back from the create call.
 */
public class NewFacilityDTO implements Serializable
{
}

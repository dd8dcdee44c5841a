/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.assessment.CarePlanProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * Screen settings of the care plan view.
 */
public interface CarePlanProfile extends Model
{
}

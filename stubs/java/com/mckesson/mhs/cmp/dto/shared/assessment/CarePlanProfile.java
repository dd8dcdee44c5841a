/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.assessment.CarePlanProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.assessment;

import java.io.Serializable;

/**
 * CarePlanProfile.
 */
public class CarePlanProfile implements Serializable {
}

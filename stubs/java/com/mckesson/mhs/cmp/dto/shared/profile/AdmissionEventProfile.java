/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * AdmissionEventProfile.
 */
public class AdmissionEventProfile implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.AdmissionEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * AdmissionEventProfileDTO.
 */
public class AdmissionEventProfileDTO implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.CaseProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * CaseProfileDTO.
 */
public class CaseProfileDTO implements Serializable {
}

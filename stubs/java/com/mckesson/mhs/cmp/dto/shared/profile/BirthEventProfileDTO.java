/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * BirthEventProfileDTO.
 */
public class BirthEventProfileDTO implements Serializable {
}

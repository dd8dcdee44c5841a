/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.BirthEventProfile, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * BirthEventProfile.
 */
public class BirthEventProfile implements Serializable {
}

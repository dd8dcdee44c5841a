/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.PrenatalEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * PrenatalEventProfileDTO.
 */
public class PrenatalEventProfileDTO implements Serializable {
}

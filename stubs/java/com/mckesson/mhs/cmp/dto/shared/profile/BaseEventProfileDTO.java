/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.BaseEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * BaseEventProfileDTO.
 */
public class BaseEventProfileDTO implements Serializable {
}

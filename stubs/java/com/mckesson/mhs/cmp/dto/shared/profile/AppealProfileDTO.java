/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.AppealProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * AppealProfileDTO.
 */
public class AppealProfileDTO implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * QAEventProfileDTO.
 */
public class QAEventProfileDTO implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.PcpProfileDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * PcpProfileDTO.
 */
public class PcpProfileDTO implements Serializable {
}

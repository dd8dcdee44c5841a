/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.profile.PcpTypeDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.profile;

import java.io.Serializable;

/**
 * PcpTypeDTO.
 */
public class PcpTypeDTO implements Serializable {
}

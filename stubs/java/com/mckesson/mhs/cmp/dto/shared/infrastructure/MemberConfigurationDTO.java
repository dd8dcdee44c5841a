/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.MemberConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * MemberConfigurationDTO.
 */
public class MemberConfigurationDTO implements Serializable {
}

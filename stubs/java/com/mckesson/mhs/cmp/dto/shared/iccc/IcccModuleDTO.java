/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccModuleDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccModuleDTO.
 */
public class IcccModuleDTO implements Serializable {
}

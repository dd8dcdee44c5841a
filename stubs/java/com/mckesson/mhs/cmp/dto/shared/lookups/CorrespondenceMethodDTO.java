/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.lookups.CorrespondenceMethodDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.lookups;

import java.io.Serializable;

/**
 * CorrespondenceMethodDTO.
 */
public class CorrespondenceMethodDTO implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * LockDTO.
 */
public class LockDTO implements Serializable {
}

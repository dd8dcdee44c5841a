/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * TerminologyDTO.
 */
public class TerminologyDTO implements Serializable {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * GlossaryDTO.
 */
public class GlossaryDTO implements Serializable {
}

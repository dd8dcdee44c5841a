/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.notes.NoteConfigurationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.notes;

import java.io.Serializable;

/**
 * NoteConfigurationDTO.
 */
public class NoteConfigurationDTO implements Serializable {
}

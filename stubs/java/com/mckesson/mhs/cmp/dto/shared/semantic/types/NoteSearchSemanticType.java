/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.NoteSearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

import java.io.Serializable;

/**
 * NoteSearchSemanticType.
 */
public class NoteSearchSemanticType implements Serializable {
}

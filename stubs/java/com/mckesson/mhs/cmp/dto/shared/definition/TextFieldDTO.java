/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.definition.TextFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.io.Serializable;

/**
 * TextFieldDTO.
 */
public class TextFieldDTO implements Serializable {
}

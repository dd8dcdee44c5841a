/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * RequiredFieldDTO.
 */
public class RequiredFieldDTO implements Serializable {
}

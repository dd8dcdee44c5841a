/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.iccc.IcccEducationalComponentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import java.io.Serializable;

/**
 * IcccEducationalComponentDTO.
 */
public class IcccEducationalComponentDTO implements Serializable {
}

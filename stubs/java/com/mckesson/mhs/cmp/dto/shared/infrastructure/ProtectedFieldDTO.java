/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.infrastructure;

import java.io.Serializable;

/**
 * ProtectedFieldDTO.
 */
public class ProtectedFieldDTO implements Serializable {
}

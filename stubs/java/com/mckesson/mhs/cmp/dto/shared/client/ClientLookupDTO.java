/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.client;

import java.io.Serializable;

/**
 * ClientLookupDTO.
 */
public class ClientLookupDTO implements Serializable {
}

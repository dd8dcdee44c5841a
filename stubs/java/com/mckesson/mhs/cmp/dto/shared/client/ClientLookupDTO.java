/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.client;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;

/**
 * A client (health plan customer) in a code list, by its code.
 */
public class ClientLookupDTO extends LookupBaseDTO<String>
{
}

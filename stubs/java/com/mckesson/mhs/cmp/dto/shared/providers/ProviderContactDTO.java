/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.ProviderContactDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * Contact information of a provider.
 */
public class ProviderContactDTO implements Serializable
{
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.NewProviderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import java.io.Serializable;

/**
 * Plain holder for NewProvider.
 */
public class NewProviderDTO implements NewProvider, Serializable
{
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.NewProvider, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

/**
 * A provider entered by a user, as handed to and back from the create call.
 */
public interface NewProvider
{
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.providers.MemberAllProvidersModelDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.providers;

import com.mckesson.mhs.cmp.dto.shared.Model;

/**
 * Model of the member chart's all-providers screen, which loads its rows itself.
 */
public class MemberAllProvidersModelDTO implements Model
{
}

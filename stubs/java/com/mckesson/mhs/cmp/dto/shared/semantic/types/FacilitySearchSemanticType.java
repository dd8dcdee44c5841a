/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.semantic.types.FacilitySearchSemanticType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.semantic.types;

/**
 * Fields that searches of facility suggestions can be sorted on.
 */
public enum FacilitySearchSemanticType
{
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ProviderFacilityManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * ProviderFacilityManagement.
 */
public class ProviderFacilityManagement {
}

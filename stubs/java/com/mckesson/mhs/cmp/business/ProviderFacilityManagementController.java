/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ProviderFacilityManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * ProviderFacilityManagementController.
 */
public class ProviderFacilityManagementController {
}

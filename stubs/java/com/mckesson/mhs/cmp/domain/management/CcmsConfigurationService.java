/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.management.CcmsConfigurationService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.management;

/**
 * CcmsConfigurationService.
 */
public class CcmsConfigurationService {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.services.LookupDomainService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.services;

/**
 * LookupDomainService.
 */
public class LookupDomainService {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.services.user.UserConfigurationDomainService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.services.user;

/**
 * UserConfigurationDomainService.
 */
public class UserConfigurationDomainService {
}

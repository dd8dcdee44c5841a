/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.management.CcmsSessionLockService, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.management;

/**
 * CcmsSessionLockService.
 */
public class CcmsSessionLockService {
}

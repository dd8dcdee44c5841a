/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.HostSystemService, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc;

/**
 * HostSystemService.
 */
public interface HostSystemService {
}

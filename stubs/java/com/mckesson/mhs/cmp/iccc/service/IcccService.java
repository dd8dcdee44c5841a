/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.service.IcccService, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc.service;

/**
 * IcccService.
 */
public class IcccService {
}

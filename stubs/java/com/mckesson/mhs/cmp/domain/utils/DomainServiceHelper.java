/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.utils;

/**
 * DomainServiceHelper.
 */
public class DomainServiceHelper {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.UtilizationManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * UtilizationManagement.
 */
public class UtilizationManagement {
}

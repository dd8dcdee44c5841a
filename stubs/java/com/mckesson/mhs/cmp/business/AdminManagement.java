/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.AdminManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * AdminManagement.
 */
public class AdminManagement {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.MemberManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * MemberManagement.
 */
public class MemberManagement {
}

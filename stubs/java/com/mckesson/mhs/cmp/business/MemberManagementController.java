/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.MemberManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * MemberManagementController.
 */
public class MemberManagementController {
}

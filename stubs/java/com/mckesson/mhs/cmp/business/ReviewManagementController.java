/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ReviewManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * ReviewManagementController.
 */
public class ReviewManagementController {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.ReviewManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * ReviewManagement.
 */
public class ReviewManagement {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.BlankContentLoaderExtension, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc;

/**
 * BlankContentLoaderExtension.
 */
public class BlankContentLoaderExtension {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.iccc.ContentLoaderExtension, which cannot be had.
 */
package com.mckesson.mhs.cmp.iccc;

/**
 * ContentLoaderExtension.
 */
public class ContentLoaderExtension {
}

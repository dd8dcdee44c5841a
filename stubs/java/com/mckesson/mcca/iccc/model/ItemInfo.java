/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.model.ItemInfo, which cannot be had.
 */
package com.mckesson.mcca.iccc.model;

/**
 * ItemInfo.
 */
public class ItemInfo {
}

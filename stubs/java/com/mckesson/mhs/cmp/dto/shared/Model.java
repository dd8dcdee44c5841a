/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.Model, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared;

/**
 * Model.
 */
public interface Model {
}

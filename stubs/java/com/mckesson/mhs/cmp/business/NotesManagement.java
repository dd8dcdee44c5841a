/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.NotesManagement, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * NotesManagement.
 */
public class NotesManagement {
}

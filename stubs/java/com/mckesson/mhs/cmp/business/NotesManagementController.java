/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.business.NotesManagementController, which cannot be had.
 */
package com.mckesson.mhs.cmp.business;

/**
 * NotesManagementController.
 */
public class NotesManagementController {
}

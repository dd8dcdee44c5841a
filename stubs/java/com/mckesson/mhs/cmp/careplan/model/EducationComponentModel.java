/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.model.EducationComponentModel, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.model;

/**
 * EducationComponentModel.
 */
public class EducationComponentModel {
}

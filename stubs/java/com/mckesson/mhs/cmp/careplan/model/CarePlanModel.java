/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.model.CarePlanModel, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.model;

/**
 * CarePlanModel.
 */
public class CarePlanModel {
}

/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.careplan.model.GoalModel, which cannot be had.
 */
package com.mckesson.mhs.cmp.careplan.model;

/**
 * GoalModel.
 */
public class GoalModel {
}

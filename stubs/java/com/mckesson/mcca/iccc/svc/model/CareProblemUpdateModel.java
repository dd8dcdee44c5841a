/*
 * Stand-in for the outside class com.mckesson.mcca.iccc.svc.model.CareProblemUpdateModel, which cannot be had.
 */
package com.mckesson.mcca.iccc.svc.model;

/**
 * CareProblemUpdateModel.
 */
public class CareProblemUpdateModel {
}

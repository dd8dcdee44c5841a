/*
 * Holds constants shared by mock recipient data sources: six string group codes, one static
 * recipient list per group, and the recipient type text for users. The class is abstract and holds
 * no instance state, so every subclass and caller sees the same static lists.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.data.RecipientRecord;
import com.cyvaro.common.client.data.RecipientType;

import java.util.ArrayList;

/**
 * Abstract <code>GwtRpcDataSource</code> subclass that mocks user data.
 *  
 */
public abstract class ReviewRecipientDSMock extends GwtRpcDataSource
{
  //-- Public Class Variables ---------------------------------------------------------------------
  
  public static final String BEHAVIORAL_HEALTH_NURSES = "2000";
  /**
   * The group codes are strings, so compare them with equals rather than ==.
   */
  public static final String PHARMACISTS = "2001";
  public static final String PHYSICIANS = "2002";
  public static final String MEDICAL_NURSES = "2003";
  public static final String PLAN_A_NURSES = "2004";
  public static final String REVIEWERS = "2005";

  /**
   * Each list starts empty and is created once when the class loads. Final fixes only the
   * reference, so any code that adds to a list changes it for every user of the class.
   */
  public static final ArrayList<RecipientRecord>mockBehavioralHealthNurses = new ArrayList<RecipientRecord>();
  public static final ArrayList<RecipientRecord>mockPharmacists = new ArrayList<RecipientRecord>();
  public static final ArrayList<RecipientRecord>mockPhysicians = new ArrayList<RecipientRecord>();
  public static final ArrayList<RecipientRecord>mockMedicalNurses = new ArrayList<RecipientRecord>();
  public static final ArrayList<RecipientRecord>mockPlanANurses = new ArrayList<RecipientRecord>();
  public static final ArrayList<RecipientRecord>mockReviewers = new ArrayList<RecipientRecord>();

  /**
   * RecipientType string
   */
  public static final String USER_TYPE = RecipientType.Users.getText();

}

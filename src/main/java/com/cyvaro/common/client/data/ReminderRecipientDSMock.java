/*
 * Abstract layer between GwtRpcDataSource and ReminderRecipientDS that adds static string codes
 * and static lists of RecipientRecord. The lists are public, static and final, so every instance
 * and any other code share one list each; the references can't be reassigned, but their contents
 * can change.
 */
package com.cyvaro.common.client.data;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;

import java.util.ArrayList;

public abstract class ReminderRecipientDSMock
    extends GwtRpcDataSource
{
    public static final String BEHAVIORAL_HEALTH_NURSES = "2000";
    public static final String PHARMACISTS = "2001";
    public static final String PHYSICIANS = "2002";
    public static final String MEDICAL_NURSES = "2003";
    public static final String PLAN_A_NURSES = "2004";
    public static final String REVIEWERS = "2005";

    /**
     * Each list starts empty when the class loads.
     */
    public static final ArrayList<RecipientRecord> mockBehavioralHealthNurses = new ArrayList<RecipientRecord>();
    public static final ArrayList<RecipientRecord> mockPharmacists = new ArrayList<RecipientRecord>();
    public static final ArrayList<RecipientRecord> mockPhysicians = new ArrayList<RecipientRecord>();
    public static final ArrayList<RecipientRecord> mockMedicalNurses = new ArrayList<RecipientRecord>();
    public static final ArrayList<RecipientRecord> mockPlanANurses = new ArrayList<RecipientRecord>();
    public static final ArrayList<RecipientRecord> mockReviewers = new ArrayList<RecipientRecord>();

    /**
     * The text of RecipientType.Users, computed once at class load.
     */
    public static final String USER_TYPE = RecipientType.Users.getText();
}

/*
 * Declares the presenter contract for the facility profile, tying a FacilityProfileView to a
 * FacilityDetailsDTO model and a FacilityDetailsProfileDTO profile through ProfilePresenter. On
 * top of that it exposes the facility id, one protected-field list per section (risk group, phone,
 * address, other contact), the custom event labels and a call to set required fields.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;

import java.util.ArrayList;

public interface FacilityProfilePresenter extends ProfilePresenter<FacilityProfileView, FacilityDetailsDTO, FacilityDetailsProfileDTO> {
  public String getFacilityId();

  public ArrayList<ProtectedFieldDTO> getFacilityRiskGroupProtectedFieldList();

  public ArrayList<ProtectedFieldDTO> getFacilityPhoneProtectedFieldList();

  public ArrayList<ProtectedFieldDTO> getFacilityAddressProtectedFieldList();

  public ArrayList<ProtectedFieldDTO> getFacilityOtherContactProtectedFieldList();

  public ArrayList<EventLabelDTO> getCustomLabelList();

  public void setRequiredFields();
}

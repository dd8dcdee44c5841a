/*
 * Reply holding a member's intervention activities as a list of MemberInterventionActivityDTO,
 * null until set; it implements Model and, unlike the other responses here, defines no toString of
 * its own.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberInterventionActivityDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMemberInterventionResponse extends AbstractResponse implements Serializable, Model
{

  private ArrayList<MemberInterventionActivityDTO> _interventions;

  public ArrayList<MemberInterventionActivityDTO> getInterventions()
  {
    return _interventions;
  }

  public void setInterventions(ArrayList<MemberInterventionActivityDTO> interventions)
  {
    this._interventions = interventions;
  }
}

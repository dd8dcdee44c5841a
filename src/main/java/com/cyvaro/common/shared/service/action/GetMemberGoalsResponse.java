/*
 * Reply to GetMemberGoalsRequest holding a list of IcccMemberGoalStatusDTO; it also implements
 * Model, so the response itself can be passed where a Model is expected.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMemberGoalStatusDTO;

import java.util.ArrayList;

public class GetMemberGoalsResponse extends AbstractResponse implements IsSerializable, Model
{
  private ArrayList<IcccMemberGoalStatusDTO> memberGoalStatusList;

  public ArrayList<IcccMemberGoalStatusDTO> getMemberGoalStatusList()
  {
    return memberGoalStatusList;
  }

  public void setMemberGoalStatusList(ArrayList<IcccMemberGoalStatusDTO> memberGoalStatusList)
  {
    this.memberGoalStatusList = memberGoalStatusList;
  }

  @Override
  public String toString()
  {
    // The label printed is GetMemberGoalStatusResponse, which differs from the class name, so logs
    // show that text.
    return "GetMemberGoalStatusResponse" + " [memberGoalStatusList=" + memberGoalStatusList + "]";
  }
}

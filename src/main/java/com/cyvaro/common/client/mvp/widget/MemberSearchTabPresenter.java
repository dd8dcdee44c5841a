/*
 * Presenter contract for the member search tab, driving a MemberSearchTabView with a user profile
 * model and exposing the member data source, coverage-profile loading and a control reset.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.data.MemberSearchDS;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

public interface MemberSearchTabPresenter extends Presenter<MemberSearchTabView, UserProfileDTO>
{
  @Override
  void renderView();

  MemberSearchDS getMemberDataSource();

  void setMemberSearchProfile(MemberCoverageProfileDTO profile);

  void resetControls();
}

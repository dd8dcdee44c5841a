/*
 * Bundles a program member's detail, its status profile, the list of status lookup options and
 * three UI layouts (detail, status and user-defined fields) into one response. Each field is set
 * through its own setter and read back by reference, so the object is a plain container with no
 * checks or copying. None of the fields depend on one another; any may be left null.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractResponse;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramMemberStatusLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberDetailDTO;
import com.mckesson.mhs.cmp.dto.shared.program.ProgramMemberStatusProfileDTO;

import java.io.Serializable;
import java.util.List;

public class AddEditProgramMemberResponse extends AbstractResponse implements Serializable, Model {

  /**
   * The explicit value keeps the serialized version fixed across recompiles; Java matches it
   * together with the class name, so the same number in other response classes here causes no
   * clash.
   */
  private static final long serialVersionUID = 5669566203548783893L;

  private ProgramMemberStatusProfileDTO programMemberStatusProfile;
  private ProgramMemberDetailDTO programMemberDetail;
  private List<ProgramMemberStatusLookupDTO> programStatusList;

  private UiLayout detailLayout;
  private UiLayout statusLayout;
  private UiLayout userDefinedFieldLayout;

  public ProgramMemberDetailDTO getProgramMemberDetail() {
    return this.programMemberDetail;
  }

  public void setProgramMemberDetail(ProgramMemberDetailDTO programMember) {
    this.programMemberDetail = programMember;
  }

  public UiLayout getDetailLayout() {
    return this.detailLayout;
  }

  public void setDetailLayout(UiLayout layout) {
    this.detailLayout = layout;
  }

  public ProgramMemberStatusProfileDTO getProgramMemberStatusProfile() {
    return this.programMemberStatusProfile;
  }

  /**
   * Pairs with getProgramMemberStatusProfile even though the names differ; callers must use this
   * name to set the profile.
   */
  public void setProgramStatusProfile(ProgramMemberStatusProfileDTO programMemberStatusProfile) {
    this.programMemberStatusProfile = programMemberStatusProfile;
  }

  /**
   * Returns the layout stored by setStatusLayout; the getter and setter names differ but both use
   * the statusLayout field.
   */
  public UiLayout getStatusGridLayout() {
    return this.statusLayout;
  }

  public void setStatusLayout(UiLayout statusGridLayout) {
    this.statusLayout = statusGridLayout;
  }

  public UiLayout getUserDefinedFieldLayout() {
    return this.userDefinedFieldLayout;
  }

public void setUserDefinedFieldLayout(UiLayout userDefinedFieldLayout) {
	this.userDefinedFieldLayout = userDefinedFieldLayout;
}

/**
 * @param programStatusList the programStatusList to set
 */
public void setProgramStatusList( List<ProgramMemberStatusLookupDTO> programStatusList ) {
	// Stores the caller's list itself, not a copy, so later changes to that list show through
	// getProgramStatusList, and null is kept as null.
	this.programStatusList = programStatusList;
}

/**
 * @return the programStatusList
 */
public List<ProgramMemberStatusLookupDTO> getProgramStatusList( ) {
	// Returns the stored list directly, so callers can modify it in place.
	return this.programStatusList;
}

@Override
public String toString() {
	// Lists all six fields, each through its own toString, with null printed for unset ones.
	return "AddEditProgramMemberResponse [programMemberStatusProfile=" + programMemberStatusProfile
			+ ", programMemberDetail=" + programMemberDetail + ", programStatusList=" + programStatusList
			+ ", detailLayout=" + detailLayout + ", statusLayout=" + statusLayout + ", userDefinedFieldLayout="
			+ userDefinedFieldLayout + "]";
}

}

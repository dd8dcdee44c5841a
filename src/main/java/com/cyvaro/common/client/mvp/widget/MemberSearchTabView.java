/*
 * Contract for the member search tab view. It covers running the search, registering handlers for
 * key presses on member ID and name, for the submit button and for result record clicks, filling
 * the coverage select items, and showing or clearing results. CONTROL names its form controls,
 * each with an id and a derived column name.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.LinkedHashMap;

public interface MemberSearchTabView extends View
{
  void resetControls();

  /**
   * Each constant carries an id string. Its column name comes from AbstractView.createColumnName
   * unless one is passed to the two-argument constructor.
   */
  public enum CONTROL
  {
    ALTERNATE_ID("AlternateId"),
    MEMBER_DOB("MemberDOB"),
    STATUS_GROUP("StatusGroup"),
    PROVIDER_ID("providerId"),
    FACILITY_ID("facilityId"),
    PCP("pcp"),
    MEMBER_SECTION("memberResultsSection"),
    MEMBER_RESULTS("memberResultsSectionStack"),

    CLIENT("client_code"),
    BENEFIT_PLAN("benefit_plan"),
    BENEFIT_PRODUCT("benefit_product"),
    BENEFIT_CARRIER("benefit_carrier"),
    BENEFIT_REGION("benefit_region"),
    BENEFIT_SUBPROGRAM("benefit_subprogram"),
    BENEFIT_GROUP("benefit_group"),
    SPECIALITY("speciality");

    private final String id;
    private final String columnName;

    /**
     * Every constant here uses this constructor, so each column name is derived from the id.
     */
    CONTROL(String id)
    {
      this(id, AbstractView.createColumnName(id));
    }

    CONTROL(String id, String columnName)
    {
      this.id = id;
      this.columnName = columnName;
    }

    /**
     * getName and id return the same id string.
     */
    public String getName()
    {
      return this.id;
    }

    public String id()
    {
      return this.id;
    }

    public String getColumnName()
    {
      return this.columnName;
    }
  }

  public void performMemberSearch();

  public void setPresenter(MemberSearchTabPresenter presenter);

  public void addMemberIdKeyPressHandler(KeyPressHandler keyPressHandler);

  public void addMemberNameKeyPressHandler(KeyPressHandler keyPressHandler);

  public void addMemberSearchSubmitItemClickHandler(ClickHandler clickHandler);

  public void addMemberIdRecordClickHandler(RecordClickHandler recordClickHandler);


  /**
   * The plan, product and client selects take the whole profile, while the carrier, region and
   * subprogram selects take a prepared id-to-description map.
   */
  public void setPlanSelectItemValueMap(MemberCoverageProfileDTO profile);

  public void setCarrierSelectItemValueMap(LinkedHashMap<String, String> valueMap);

  public void setRegionSelectItemValueMap(LinkedHashMap<String, String> valueMap);

  public void setSubprogramSelectItemValueMap(LinkedHashMap<String, String> valueMap);

  public void setProductSelectItemValueMap(MemberCoverageProfileDTO profile);

  public void showResultsSection(boolean showSearch);

  public void clearMemberSearchResults();

  public void setClientSelectItemValueMap(MemberCoverageProfileDTO profile);

}

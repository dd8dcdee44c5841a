package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistory;
import com.mckesson.mhs.cmp.dto.shared.risklevel.RiskLevelHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * 
 * ListGridRecord implementation holding a single Risk Level Record
 */
public final class RiskLevelRecord extends ListGridRecord implements RiskLevelHistory
{

  /**
   * primary key
   */
  public static final String PRIMARY_KEY = "memberRiskLevelPrimaryKey";

  /**
   * Claims key  
   */
  public static final String CLAIMS = "claims";

  /**
   * Risk level key
   */
  public static final String RISK_LEVEL = "risk_level";

  /**
   * Risk level description Key
   */
  public static final String RISK_LEVEL_DESC = "risk_level_desc";

  /**
   * reason Key
   */
  public static final String REASON = "reason";

  /**
   * History Key  
   */
  public static final String HISTORY = "history";

  /**
   * active key
   */
  public static final String ACTIVE = "active";

  /**
   * default constructor
   */
  public RiskLevelRecord()
  {
    super();
  }

  /**
   * Constructor 
   */
  public RiskLevelRecord( RiskLevelHistoryDTO riskLevelDTO )
  {
    // Each setter stores its value as a grid attribute, so the record shows these values directly
    // under the key constants above.
    this.setMemberRiskLevelId( riskLevelDTO.getMemberRiskLevelId() );
    this.setClaims( riskLevelDTO.getClaims() );
    this.setRiskLevel( riskLevelDTO.getRiskLevel() );
    this.setRiskLevelDesc( riskLevelDTO.getRiskLevelDesc() );
    this.setReason( riskLevelDTO.getReason() );
    // The history date arrives as an MMddyyyy string and is stored as a Date. For example,
    // "03152020" becomes March 15, 2020.
    this.setHistoryDate( CalendarUtil.getDateFromMMddyyyyDateString( riskLevelDTO.getHistoryDateAsString() ) );
    // This goes through setActiveCode, so the stored value is the display text, not the raw code.
    this.setActiveCode( riskLevelDTO.getActiveCode() );
  }

  /**
   * get primary key value
   */
  public Integer getMemberRiskLevelId()
  {
    // The key is read back through getAttributeAsInt, so the value must have been set as a number
    // under this key.
    return getAttributeAsInt( PRIMARY_KEY );
  }

  /**
   * set primary key value
   */
  public void setMemberRiskLevelId( Integer memberRiskLevelId )
  {
    setAttribute( PRIMARY_KEY, memberRiskLevelId );
  }

  /**
   * get claims value
   */
  public String getClaims()
  {
    return getAttribute( CLAIMS );
  }

  /**
   * set claims value
   */
  public void setClaims( String claims )
  {
    setAttribute( CLAIMS, claims );
  }

  /**
   * get risk level
   */
  public Integer getRiskLevel()
  {
    return getAttributeAsInt( RISK_LEVEL );
  }

  /**
   * set risk level
   */
  public void setRiskLevel( Integer riskLevel )
  {
    setAttribute( RISK_LEVEL, riskLevel );
  }

  /**
   * get risk level description
   */
  public String getRiskLevelDesc()
  {
    return getAttributeAsString( RISK_LEVEL_DESC );
  }

  /**
   * set risk level description
   */
  public void setRiskLevelDesc( String riskLevelDesc )
  {
    setAttribute( RISK_LEVEL_DESC, riskLevelDesc );
  }

  /**
   * get reason
   */
  public String getReason()
  {
    return getAttribute( REASON );
  }

  /**
   * set reason
   */
  public void setReason( String reason )
  {
    setAttribute( REASON, reason );
  }

  /**
   * Get history date
   */
  public Date getHistoryDate()
  {
    // The history date is stored as a Date by setHistoryDate and read back as a Date here.
    return getAttributeAsDate( HISTORY );
  }

  /**
   * set history date
   */
  public void setHistoryDate( Date history )
  {
    setAttribute( HISTORY, history );
  }

  /**
   * Get history date as string
   */
  public String getHistoryDateAsString()
  {
    // TODO add support as required
    return null;
  }

  /**
   * set history date as string
   */
  public void setHistoryDateAsString( String historyDateAsString )
  {
    // TODO add support as required
  }

  /**
   * get active code
   */
  public String getActiveCode()
  {
    // This returns the display text set by setActiveCode: "Current" or an empty string, never the
    // raw code.
    return getAttributeAsString( ACTIVE );
  }

  /**
   * set active code
   */
  public void setActiveCode( String activeCode )
  {
    // Any code other than "Y" is stored as an empty string. activeCode must not be null, because
    // equals is called on it.
    String current = "";
    // The comparison is case-sensitive, so "y" is treated as not current.
    if ( activeCode.equals( "Y" ) )
    {
      current = "Current";
    }
    setAttribute( ACTIVE, current );
  }
}

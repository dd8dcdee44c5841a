/*
 * Holds the search criteria for a member's primary care providers: the member id plus optional
 * names, PCP type, provider id, risk group description and a date range. Each criterion has a
 * matching getter and setter, except the two Date fields, which have setters only, so code that
 * reads the request gets its dates through the string getters.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.Date;

/**
 * Request for a member's primary care providers, filtered by the optional criteria of the PCP grid.
 * Dates come both as Date and as MMddyyyy strings; the server filters by the strings.
 */
public class GetMemberPCPRequest extends AbstractRequest<GetMemberPCPResponse>
{

   /**
    * The member id is marked Sensitive and, unlike the other criteria, is left out of toString.
    */
   @Sensitive
   private String _memberId;
   private String _firstName;
   private String _lastName;
   private String _pcpType;
   private String _providerId;
   private String _riskGroupDesc;
   /**
    * _startDate and _endDate are written by setStartDate and setEndDate, and only toString reads
    * them.
    */
   private Date _startDate;
   private Date _endDate;
   /**
    * The string forms are set separately from the Date forms, and setting one does not fill the
    * other. For example, calling setStartDate alone leaves getStartDateAsString returning null.
    */
   private String _startDateAsString;
   private String _endDateAsString;

   public GetMemberPCPRequest()
   {
   }

   /**
    * @param asyncCallbackId the async callback id
    */
   public GetMemberPCPRequest(String asyncCallbackId)
   {
      // Passes the callback id to AbstractRequest; every criterion stays null until its setter is
      // called.
      super(asyncCallbackId);
   }

   public String getMemberId()
   {
      return _memberId;
   }

   public void setMemberId(String memberId)
   {
      _memberId = memberId;
   }

   public String getFirstName()
   {
      return _firstName;
   }

   public void setFirstName(String firstName)
   {
      _firstName = firstName;
   }

   public String getLastName()
   {
      return _lastName;
   }

   public void setLastName(String lastName)
   {
      _lastName = lastName;
   }

   public String getPcpType()
   {
      return _pcpType;
   }

   public void setPcpType(String pcpType)
   {
      _pcpType = pcpType;
   }

   public String getProviderId()
   {
      return _providerId;
   }

   public void setProviderId(String providerId)
   {
      _providerId = providerId;
   }

   public String getRiskGroupDesc()
   {
      return _riskGroupDesc;
   }

   public void setRiskGroupDesc(String riskGroupDesc)
   {
      _riskGroupDesc = riskGroupDesc;
   }

   public void setStartDate(Date startDate)
   {
      _startDate = startDate;
   }

   public void setEndDate(Date endDate)
   {
      _endDate = endDate;
   }

   public String getStartDateAsString()
   {
      return _startDateAsString;
   }

   public void setStartDateAsString(String startDateAsString)
   {
      _startDateAsString = startDateAsString;
   }

   public String getEndDateAsString()
   {
      return _endDateAsString;
   }

   public void setEndDateAsString(String endDateAsString)
   {
      _endDateAsString = endDateAsString;
   }

   @Override
   public String toString()
   {
      return "GetMemberPCPRequest [_firstName=" + _firstName + ", _lastName=" + _lastName + ", _pcpType=" + _pcpType
            + ", _providerId=" + _providerId + ", _riskGroupDesc=" + _riskGroupDesc + ", _startDate=" + _startDate
            + ", _endDate=" + _endDate + "]";
   }
}

package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.profile.QAEventProfileDTO;

import java.io.Serializable;

/**
 * The QA Event Profile request response.
 */
public class GetQAEventProfileResponse extends AbstractResponse implements Serializable
{
   /**
    * Single profile payload; null until the service sets it.
    */
   private QAEventProfileDTO profile;

   /**
    * Gets the profile.
    *
    * @return the profile
    */
   public QAEventProfileDTO getProfile()
   {
      return profile;
   }

   /**
    * Sets the profile.
    *
    * @param profile
    *           the new profile
    */
   public void setProfile(QAEventProfileDTO profile)
   {
      this.profile = profile;
   }

   @Override
   public String toString()
   {
      // Output depends on the profile DTO's own toString.
      return "GetQAEventProfileResponse [profile=" + profile + "]";
   }
}

/*
 * Adapts the host system's member, reminder and admin business controllers to the
 * HostSystemService interface used by the assessment code. Member and reminder calls go to
 * controllers created once per instance. Login and system configuration build a new admin
 * controller on each call. The barrier setting is read from the configuration service resolved
 * through DomainContainer. Each method passes its arguments straight through and lets
 * BusinessException propagate to the caller.
 */
package com.cyvaro.common.iccc;

import com.mckesson.mhs.cmp.business.AdminManagement;
import com.mckesson.mhs.cmp.business.AdminManagementController;
import com.mckesson.mhs.cmp.business.MemberManagement;
import com.mckesson.mhs.cmp.business.MemberManagementController;
import com.mckesson.mhs.cmp.business.ReminderManagement;
import com.mckesson.mhs.cmp.business.ReminderManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.domain.infrastructure.DomainContainer;
import com.mckesson.mhs.cmp.domain.management.CcmsConfigurationService;
import com.mckesson.mhs.cmp.dto.shared.config.SystemConfigDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.ConsentByStateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentListDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryMedicationDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.types.CcmsConfigType;
import com.mckesson.mhs.cmp.iccc.HostSystemService;

import java.util.List;

public class HostSystemServiceImpl implements HostSystemService
{
    /**
     * Built with the instance and reused by every member and reminder call.
     */
    private MemberManagement memberManagement = new MemberManagementController();
    private ReminderManagement reminderManagement = new ReminderManagementController();

    public Member getMember(UserProfile userProfile, String memberId) throws BusinessException {
        return memberManagement.getMemberByMemberId(userProfile, memberId);
    }

    public List<MemberSummaryMedicationDTO> getMemberMedicationList(UserProfile userProfile, String memberId) throws BusinessException {
        // Passes fixed flags true and false; what they select is decided by
        // getMedicationListByMemberId.
        return memberManagement.getMedicationListByMemberId(userProfile, memberId, true, false);
    }

    public MemberConsentListDTO getMemberConsentList(UserProfile userProfile, String memberId) throws BusinessException {
        return memberManagement.getConsentListByMemberId(userProfile, memberId);
    }

    public List<ConsentByStateLookupDTO> getConsentRequirementListForMember(UserProfile userProfile, String memberId) throws BusinessException {
        return memberManagement.getConsentRequirementListByMemberId(userProfile, memberId);
    }

    public void createReminder(UserProfile userProfile, ReminderDTO reminder) throws BusinessException {
        reminderManagement.createEventReminder(userProfile, reminder);
    }

    /**
     * Obtains the profile by performing a login with the given login name and remote address,
     * passing false as the third argument.
     */
    public UserProfile getUserProfile(String userLogin, String remoteAddress) throws BusinessException {
        AdminManagement adminService = new AdminManagementController();
        return adminService.login(userLogin, remoteAddress, false);
    }

    public SystemConfigDTO getSystemConfiguration() throws BusinessException
    {
        AdminManagement adminService = new AdminManagementController();
        return adminService.getSystemConfiguration();
    }

    public boolean getAllowAddBarrierFromAllModules()
    {
        // Looked up on each call rather than cached.
        CcmsConfigurationService configService = DomainContainer.resolve(CcmsConfigurationService.class);
        // True only when the ShowAllBarriersForSelection value in the CarePlan section is exactly
        // "Y". Any other value, including null, gives false, because the literal is on the left of
        // equals.
        return "Y".equals(configService.getConfigurationValue(CcmsConfigType.SectionName.CarePlan, CcmsConfigType.KeyName.ShowAllBarriersForSelection));
    }
}

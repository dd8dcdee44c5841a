/*
 * Builds a facility header: a name-and-id column, a divider, and a column of details holding the
 * relations rep and the first phone found. setProfile adds a Type row, resolving the facility type
 * id against the profile's type list; each call appends another row.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.helpers.FormattingHelper;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityContactDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;
import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityTypeLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.FacilityDetailsProfileDTO;
import com.smartgwt.client.widgets.Canvas;

import java.util.ArrayList;

public class FacilityTitleBar extends AbstractTitleBar {

    /**
     * Must be non-null; the constructor reads it right away.
     */
    private FacilityDetailsDTO facility;
    private FacilityDetailsProfileDTO profileDTO;

    public FacilityTitleBar(FacilityDetailsDTO facility) {
        this.facility = facility;

        addMember(createNameIdColumn(
            facility.getFacilityName(),
            "Facility ID", facility.getFacilityId()
        ));

        addMember(createVerticalLine());
        addMember(createOtherDataColumn());

        otherDataLayout.addMember(configRelationsRep());
        otherDataLayout.addMember(configPhone(findPrimaryPhone()));
    }

    public void setProfile(FacilityDetailsProfileDTO profileDTO) {
        this.profileDTO = profileDTO;
        otherDataLayout.addMember(configType());
    }

    private Canvas configRelationsRep() {
        String relationsRep = facility.getFacilityRelationsRep();
        return configRow("Relations Rep:", relationsRep);
    }

    /**
     * A null contact list gives a null phone, which is passed on to the Phone row.
     */
    private String findPrimaryPhone() {
        ArrayList<FacilityContactDTO> facilityContactInfoList = facility.getFacilityContactInfoList();
        if (facilityContactInfoList == null) {
            return null;
        }
        return findPrimaryPhone(facilityContactInfoList);
    }

    /**
     * Returns the first contact whose phone object and number are both non-null, formatted for
     * display; contacts without one are skipped.
     */
    private static String findPrimaryPhone(ArrayList<FacilityContactDTO> contactList) {
        for (FacilityContactDTO contact : contactList) {
            FacilityPhoneDTO contactPhone = contact.getContactPhone();
            if (contactPhone != null) {
                String phoneNumber = contactPhone.getPhone();
                if (phoneNumber != null) {
                    return FormattingHelper.displayPhoneFormat(phoneNumber);
                }
            }
        }
        return null;
    }

    private Canvas configPhone(String phoneNumber) {
        return configRow("Phone:", phoneNumber);
    }

    private Canvas configType() {
        String id = facility.getFacilityType();
        String value = getFacilityType(id);
        return configRow("Type:", value);
    }

    /**
     * Falls back to the raw type id when no profile is set or no lookup matches; for example, an
     * unmatched id "X" is shown as "X".
     */
    private String getFacilityType(String facilityTypeId) {
        if (profileDTO != null) {
            for (FacilityTypeLookupDTO facilityType : profileDTO.getFacilityTypeList()) {
                // The cast requires lookup ids to be Strings.
                if (((String)facilityType.getId()).equals(facilityTypeId)) {
                    return facilityType.getDescription();
                }
            }
        }
        return facilityTypeId;
    }
}

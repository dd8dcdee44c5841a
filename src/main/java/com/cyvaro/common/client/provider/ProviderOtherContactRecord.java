/*
 * Client-side grid record for one provider other contact, built either empty for a new row or from
 * a ProviderOtherContactDTO. The DTO constructor copies its values into record attributes through
 * the inherited setters and keeps the DTO and its address. It then derives a single contact method
 * and contact info pair for display, taking email first, then phone, then address.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.data.OtherContactRecord;
import com.cyvaro.common.client.mvp.helpers.NameFormatter;
import com.cyvaro.common.client.mvp.widget.AddressEditor;
import com.cyvaro.common.client.mvp.widget.PhoneEditor;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderPhoneDTO;

public class ProviderOtherContactRecord extends OtherContactRecord
{
    private ProviderOtherContactDTO originalDTO;

    public ProviderOtherContactRecord()
    {
        super("Provider Other Contact");
    }

    public ProviderOtherContactRecord(ProviderOtherContactDTO rec)
    {
        super("Provider Other Contact");

        setOriginalDTO(rec);
        setContactId(rec.getProviderId());
        setContactSeq(rec.getProviderContactSeq());
        setContactActive(rec.getActive());
        setContactPrefix(rec.getSalutation());
        // Only the combined full name is stored as an attribute; the separate first and last names
        // stay reachable through originalDTO.
        setContactName(NameFormatter.getFullName(rec.getFirstName(), rec.getLastName()));
        setContactRelationshipType(rec.getProviderContactType());
        setContactComment(rec.getComment());
        // Only an exact Y maps to true, and a null contact primary value throws
        // NullPointerException.
        setContactPrimary(rec.getContactPrimary().equals("Y"));

        // Address and phone attributes are filled only when the DTO carries them, so without them
        // those attributes stay unset.
        if (rec.getAddress() != null)
        {
            setContactAddress1(rec.getAddress().getAddress1());
            setContactAddress2(rec.getAddress().getAddress2());
            setContactCity(rec.getAddress().getCity());
            setContactState(rec.getAddress().getStateId());
            setContactZip(rec.getAddress().getZip());
	        setContactCounty(rec.getAddress().getCounty());

            setOriginalAddress(rec.getAddress());
        }

        setContactEmail(rec.getEmail());

        if (rec.getPhone() != null)
        {
            setContactPhoneSeq(rec.getPhone().getPhoneSeq());
            setContactPhoneNumber(rec.getPhone().getPhone());
            setContactPhoneType(rec.getPhone().getPhoneTypeId());
        }

        buildContactInfoData(rec);
    }

    public ProviderOtherContactDTO getOriginalDTO()
    {
        return originalDTO;
    }
    
    /**
     * Null-tolerant accessor: a null DTO gives null instead of throwing.
     */
    public static Integer getProviderContactSeq(ProviderOtherContactDTO record)
    {
       if (record == null)
       {
          return null;
       }
       return record.getProviderContactSeq();
    }

    public void setOriginalDTO(ProviderOtherContactDTO originalDTO)
    {
        this.originalDTO = originalDTO;
    }

    /**
     * Picks one contact method by precedence. A non-null email wins even if it is empty; otherwise
     * a phone with a non-empty number is used; otherwise a non-empty address. If none applies,
     * nothing is set. For example, a DTO with both email and phone yields EMAIL and the email
     * text. For a phone, the method is the phone type id and the info is the display-formatted
     * number, left unset if formatting returns null. The return value is always null, so callers
     * use only the attributes it sets.
     */
    public Object buildContactInfoData(ProviderOtherContactDTO dto)
    {
        String email = dto.getEmail();

        if (email != null)
        {
            setContactMethodType("EMAIL");
            setContactMethod("EMAIL");
            setContactInfo(email);
        }
        else if (dto.getPhone() != null && !StringUtil.isEmpty(dto.getPhone().getPhone()))
        {
            ProviderPhoneDTO phone = dto.getPhone();
            setContactMethodType("PHONE");
            setContactMethod(dto.getPhone().getPhoneTypeId());
            String phoneNumber = PhoneEditor.getDisplayFormat(phone.getPhone());
            if (phoneNumber != null)
            {
                setContactInfo(phoneNumber);
            }
        }
        else if (!isEmptyAddress(dto.getAddress()))
        {
            setContactMethodType("ADDRESS");
            setContactMethod("ADDRESS");
            String address = AddressEditor.getDisplayFormat(dto.getAddress());
            setContactInfo(address);
        }

        return null;
    }
}

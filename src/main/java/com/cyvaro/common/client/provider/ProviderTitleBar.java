/*
 * Builds the summary header for a provider. The constructor adds a name-and-id column, a divider
 * and a data column holding a DOB/age row. setProfile then adds gender, type and specialty rows,
 * turning gender and specialty codes into descriptions through the profile's lookup lists. A code
 * with no matching entry, or no profile at all, is shown as it is.
 */
package com.cyvaro.common.client.provider;

import com.cyvaro.common.client.mvp.widget.AbstractTitleBar;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.SpecialtyDTO;
import com.mckesson.mhs.cmp.dto.shared.members.GenderDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderDetailsProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.providers.ProviderDetailsDTO;
import com.smartgwt.client.widgets.Canvas;

import java.util.Date;

public class ProviderTitleBar
    extends AbstractTitleBar
{
    private ProviderDetailsDTO provider;
    private ProviderDetailsProfileDTO profileDTO;

    public ProviderTitleBar( ProviderDetailsDTO provider )
    {
        this.provider = provider;

        // The displayed name uses ProviderTabViewImpl.fullName, so it reads "last, first".
        addMember( createNameIdColumn(
            ProviderTabViewImpl.fullName( provider.getProviderFirstName(),
                                          provider.getProviderLastName() ),
            "Provider ID", provider.getProviderId()) );
        addMember( createVerticalLine() );
        addMember( createOtherDataColumn() );
        // otherDataLayout is inherited from AbstractTitleBar and gets its content only after
        // createOtherDataColumn has run above.
        otherDataLayout.addMember( configBirthdateAge() );
    }

    private Canvas configBirthdateAge()
    {
        // The DOB string is parsed as MM/dd/yyyy and then formatted back. If parsing returns null,
        // value stays null and the row is built with a null value.
        Date dateOfBirth = CalendarUtil.getDateFromMMddyyyyDateString( provider.getProviderDOBAsString() );
        String value = null;
        if ( dateOfBirth != null )
        {
            String dob = CalendarUtil.convertDateToMMddyyyyString( dateOfBirth );
            // Uses HTML non-breaking spaces, so the row must render as HTML. The result looks like
            // "01/02/1980&nbsp;&nbsp;(44)".
            String age = "&nbsp;&nbsp;(" + CalendarUtil.getAge( dateOfBirth ) + ")";
            value = dob + age;
        }

        return configRow( "DOB:", value );
    }

    /**
     * Each call adds three more rows and removes none, so calling it twice shows gender, type and
     * specialty twice.
     */
    public void setProfile( ProviderDetailsProfileDTO profileDTO )
    {
        this.profileDTO = profileDTO;
        otherDataLayout.addMember( configGender() );
        otherDataLayout.addMember( configType() );
        otherDataLayout.addMember( configSpeciality() );
    }

    private Canvas configGender()
    {
        return configRow( "Gender:", getGender( provider.getProviderGender() ) );
    }

    private String getGender( String gender )
    {
        // With no profile, or no entry whose id equals the code, the raw code is returned. A null
        // code matches nothing and comes back as null.
        if ( profileDTO != null )
        {
            for ( GenderDTO genderDTO : profileDTO.getGenderList() )
            {
                // The first list entry with an equal id wins, and its description replaces the
                // code.
                if ( genderDTO.getId().equals( gender ) )
                {
                    return genderDTO.getDescription();
                }
            }
        }

        return gender;
    }

    private Canvas configType()
    {
        // Type is shown without any lookup, unlike gender and specialty.
        return configRow( "Type:", provider.getProviderType() );
    }

    private Canvas configSpeciality()
    {
        return configRow( "Specialty:", getSpecialty( provider.getProviderSpecialty() ) );
    }

    private String getSpecialty( String providerSpecialty )
    {
        if ( profileDTO != null )
        {
            // Uses the same lookup as gender, against the profile's specialty list: the first id
            // match wins, with the raw code as the fallback.
            for ( SpecialtyDTO specialtyDTO : profileDTO.getProviderSpecialityList() )
            {
                if ( specialtyDTO.getId().equals( providerSpecialty ) )
                {
                    return specialtyDTO.getDescription();
                }
            }
        }

        return providerSpecialty;
    }
}

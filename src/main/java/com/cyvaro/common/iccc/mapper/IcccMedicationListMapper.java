package com.cyvaro.common.iccc.mapper;

import com.mckesson.mcca.iccc.model.MedicationList;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMedicationListDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Maps field information from a POJO medication list to {@code IcccMedicationListDTO}.
 * 
 */
public class IcccMedicationListMapper
{

    /**
     * Maps the medication lists from POJO forms to {@code IcccMedicationListDTO}.
     * 
     * @param medicationListList POJO list of medication lists.
     * @return a Collection of {@code IcccMedicationListDTO} objects.
     */
    public final Collection<IcccMedicationListDTO> map(Collection<MedicationList> medicationListList)
    {
        Collection<IcccMedicationListDTO> result = new ArrayList<IcccMedicationListDTO>();
        for (MedicationList medicationList : medicationListList)
        {
            result.add(map(medicationList));
        }
        return result;
    }

    /**
     * Maps the specified POJO medication list into {@code IcccMedicationListDTO} form.
     * 
     * @param medicationList medication list to map
     * @return a {@code IcccMedicationListDTO} object.
     */
    protected IcccMedicationListDTO map(MedicationList medicationList)
    {
        IcccMedicationListDTO ic3MedicationList = createIcccMedicationListDto();
        ic3MedicationList.setName(medicationList.getName());
        for (String sensitivity : medicationList.getSensitivities())
        {
            ConsentCategoryType consentCategory = SensitivityMapper.INSTANCE.mapFrom(sensitivity);
            if (consentCategory != null)
            {
                // Unknown sensitivity labels are dropped here, unlike the other mappers, which
                // pass null on.
                ic3MedicationList.addConsentCategory(consentCategory);
            }
        }
        Map<String, String> ndcMedicationNames = medicationList.getNdcMedicationNameMap();
        // Only the NDCs are carried over; the medication names are dropped.
        for (String ndc : ndcMedicationNames.keySet())
        {
            ic3MedicationList.addNdc(ndc);
        }
        return ic3MedicationList;
    }

    /**
     * Creates a new {@code IcccMedicationListDTO} object.
     * 
     * @return a new {@code IcccMedicationListDTO} instance.
     */
    protected IcccMedicationListDTO createIcccMedicationListDto()
    {
        return new IcccMedicationListDTO();
    }

}

package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.Constants;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Class AdmissionEventViewImpl.
 * 
 */

public class AdmissionEventViewImpl extends AbstractView<AdmissionEventPresenter> implements AdmissionEventView, Constants {

	/**
	 * Field names of the admission event labels that are configured as hidden.
	 */
	private HashMap<String, Boolean> hideOrDisplayInfoForLabelHM;

	/**
	 * Collects the hidden admission event labels from the cached config settings
	 * and caches the result under "CustomInfoForLabel" if nothing is cached there yet.
	 */
	private void prepareHideOrDisplayInfoForLabel() {
		// Assumes the config settings are already cached and hold a label map; if either is null,
		// this call throws a NullPointerException.
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		HashMap<ScreenType, ArrayList<EventLabelDTO>> eventLabelHM = configSettings.getEventLabelList();
		ArrayList<EventLabelDTO> eventLabelDTOList = eventLabelHM.get(ScreenType.ADMISSION_EVENT);
		// A new map is made on every call, so labels hidden by an earlier call do not carry over
		// into this one.
		hideOrDisplayInfoForLabelHM = new HashMap<String, Boolean>();
		// No list configured for the admission screen leaves the map empty, which means every
		// label is displayed. The map is still cached below in that case.
		if (eventLabelDTOList != null) {
			// A label listed twice just writes the same key again. A later non-hidden copy does
			// not clear an earlier hidden one.
			for (EventLabelDTO customLabelDTO : eventLabelDTOList) {
				// Matching ignores case, but keys are always stored in the lowercase spelling
				// written here, so lookups must use these exact lowercase names. A label whose
				// field name matches none of the names listed in this chain is ignored.
				if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis2")) {
					// Only hidden labels get an entry, and the value is always true. A missing key
					// therefore means the label is displayed, and no key ever maps to false.
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_diagnosis2", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis3")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_diagnosis3", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_diagnosis4")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_diagnosis4", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("t_15")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("t_15", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm2_code")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_dsm2_code", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm3_code")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_dsm3_code", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("admission_dsm4_code")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("admission_dsm4_code", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("t_16")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("t_16", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm2_code_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_dsm2_code_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm3_code_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_dsm3_code_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_dsm4_code_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_dsm4_code_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis2_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_diagnosis2_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis3_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_diagnosis3_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("discharge_diagnosis4_diagsnprocs")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("discharge_diagnosis4_diagsnprocs", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_target_los2")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_target_los2", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_target_los3")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_target_los3", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_target_los4")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_target_los4", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_use2")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_use2", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_use3")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_use3", true);
					}
				} else if (customLabelDTO.getFieldName().equalsIgnoreCase("diagnosis_use4")) {
					if (customLabelDTO.isHidden() == true) {
						hideOrDisplayInfoForLabelHM.put("diagnosis_use4", true);
					}
				}
			}
		}
		// Only the first call caches its map, so later calls rebuild this view's own map but leave
		// the cached map as it was. Once cached, the map is shared by reference, so entries added
		// to this view's map after that still show up there.
		if (CacheManager.getInstance().get("CustomInfoForLabel") == null) {
			CacheManager.getInstance().put("CustomInfoForLabel", hideOrDisplayInfoForLabelHM);
		}
	}
}

/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.iccc.RequiresConsent, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.iccc;

import com.mckesson.mhs.cmp.dto.shared.types.ConsentCategoryType;
import java.util.Set;

/**
 * Content whose display needs the member's consent in the listed consent categories.
 */
public interface RequiresConsent
{
	void addConsentCategory(ConsentCategoryType consentCategory);
	Set<ConsentCategoryType> getConsentCategoryList();
}

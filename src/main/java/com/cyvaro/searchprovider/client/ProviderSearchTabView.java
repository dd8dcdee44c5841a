/*
 * Declares what ProviderSearchTabPresenter needs from the tab: places to register the Enter-key,
 * Search button and result-row handlers, a performProviderSearch trigger, and setters that take
 * the drop-down value maps. CONTROL gives fixed ids for the controls, read through getName. The
 * presenter calls setPresenter and then layout before any add method, so an implementation must
 * have its widgets built by the end of layout.
 */
package com.cyvaro.searchprovider.client;

import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

import java.util.LinkedHashMap;

/**
 * The provider search tab: basic and advanced search fields, Search and Clear buttons and the
 * results grid.
 */
public interface ProviderSearchTabView extends View
{
	/**
	 * Controls whose automation ids are built from the view's prefix.
	 */
	public enum CONTROL
	{
		/**
		 * Each constant's string is what getName returns, so renaming one changes that control's
		 * id.
		 */
		PROVIDER_STATE("providerState"),
		PROVIDER_CLIENT("providerClient"),
		SPECIALITY("speciality"),
		PROVIDER_RISK_GROUP("providerRiskGroup"),
		ADDRESS("address"),
		PROVIDER_SECTION("providerResultsSection"),
		PROVIDER_RESULTS("providerResultsSectionStack");

		private final String id;

		CONTROL(String id)
		{
			this.id = id;
		}

		public String getName()
		{
			return this.id;
		}
	}

	public void setPresenter(ProviderSearchTabPresenter presenter);

	public void performProviderSearch();

	public void addProviderIdKeyPressHandler(KeyPressHandler handler);

	public void addProviderNameKeyPressHandler(KeyPressHandler handler);

	public void addProviderSearchSubmitItemClickHandler(ClickHandler handler);

	public void addProviderIdRecordClickHandler(RecordClickHandler handler);

	/**
	 * Takes the whole profile rather than a ready map, unlike the three setters below it.
	 */
	public void setSpecialitySelectItemValueMap(ProviderSearchProfileDTO providerSearchProfile);

	/**
	 * These maps arrive keyed by code or id, with HTML-encoded labels, in the order they should
	 * appear.
	 */
	public void setProviderRiskGroupSelectItemValueMap(LinkedHashMap<String, String> riskGroupMap);

	public void setProviderStateSelectItemValueMap(LinkedHashMap<String, String> providerStateMap);

	public void setProviderClientSelectItemValueMap(LinkedHashMap<String, String> providerClientMap);
}

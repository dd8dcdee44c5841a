/*
 * Wires the provider search tab. The constructor builds the search data source, binds the view to
 * this presenter, lays the view out and only then registers the input handlers, so that order
 * matters. Enter in the id or name field and the Search button both call the view's
 * performProviderSearch, and a click on a result row goes to a ProviderSearchRecordClickHandler
 * built on the view. setProviderSearchProfile is called later from the profile callback. It turns
 * the profile's lists into code-to-label maps for the drop-downs.
 */
package com.cyvaro.searchprovider.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.ProviderSearchDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.handlers.ProviderSearchRecordClickHandler;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.client.ClientLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ProviderSearchProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.RiskGroupSearchResultDTO;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.KeyPressEvent;
import com.smartgwt.client.widgets.form.fields.events.KeyPressHandler;

import java.util.LinkedHashMap;

/**
 * Presenter of the provider search tab: hands the view its search data source, runs the search on
 * Search or Enter, opens a clicked provider and fills the drop-downs from the search profile.
 */
public class ProviderSearchTabPresenter extends AbstractPresenter<ProviderSearchTabView, UserProfileDTO>
{
	public static final String ID_PREFIX = "Search";
	/**
	 * Compared with KeyPressEvent.getKeyName(); any other key is ignored.
	 */
	private static final String ENTER_KEY = "Enter";
	private final ProviderSearchDS providerDataSource;

	/**
	 * The data source is made before layout, because the view's results grid is bound to it there.
	 */
	public ProviderSearchTabPresenter(EventBus eventBus, ProviderSearchTabView view, UserProfileDTO model,
			DataSourceFactory dataSourceFactory)
	{
		super(eventBus, view, model, dataSourceFactory);
		providerDataSource = new ProviderSearchDS(BusinessServiceFactory.getProvFacBusinessService(), eventBus);
		// setPresenter comes before layout, so a view that reads getProviderDataSource while
		// laying out finds it already set.
		view.setPresenter(this);
		view.layout();

		// One handler instance serves both the provider id field and the provider name field.
		KeyPressHandler enterKeyHandler = new KeyPressHandler()
		{
			@Override
			public void onKeyPress(KeyPressEvent event)
			{
				// The constant is on the left of equals, so a null key name simply does not match.
				if (ENTER_KEY.equals(event.getKeyName()))
				{
					getView().performProviderSearch();
				}
			}
		};
		view.addProviderIdKeyPressHandler(enterKeyHandler);
		view.addProviderNameKeyPressHandler(enterKeyHandler);
		view.addProviderSearchSubmitItemClickHandler(new ClickHandler()
		{
			@Override
			public void onClick(ClickEvent event)
			{
				getView().performProviderSearch();
			}
		});
		view.addProviderIdRecordClickHandler(new ProviderSearchRecordClickHandler(view));
	}

	public ProviderSearchDS getProviderDataSource()
	{
		return providerDataSource;
	}

	/**
	 * Fills the specialty, risk group, state and client drop-downs; a missing list leaves its
	 * drop-down as it was.
	 */
	public void setProviderSearchProfile(ProviderSearchProfileDTO profile)
	{
		// Unlike the other three lists, the specialties are handed over as the whole profile, so
		// the view decides what a missing specialty list means.
		getView().setSpecialitySelectItemValueMap(profile);
		if (profile.getProviderRiskGroupList() != null)
		{
			// LinkedHashMap keeps the server's list order in the drop-down. A repeated code keeps
			// its first position but takes the later label, e.g. codes A, B, A give two entries,
			// with A labelled by the last A.
			LinkedHashMap<String, String> riskGroupMap = new LinkedHashMap<String, String>();
			for (RiskGroupSearchResultDTO riskGroup : profile.getProviderRiskGroupList())
			{
				// Descriptions are HTML-encoded before they reach the drop-down, while codes are
				// used as keys unchanged.
				riskGroupMap.put(riskGroup.getCode(), StringUtil.encodeHtml(riskGroup.getDescription()));
			}
			getView().setProviderRiskGroupSelectItemValueMap(riskGroupMap);
		}
		if (profile.getProviderStateList() != null)
		{
			LinkedHashMap<String, String> stateMap = new LinkedHashMap<String, String>();
			for (StateLookupDTO state : profile.getProviderStateList())
			{
				// State ids are the keys, so the value the drop-down holds for a choice is the id,
				// not the description.
				stateMap.put(state.getId(), StringUtil.encodeHtml(state.getDescription()));
			}
			getView().setProviderStateSelectItemValueMap(stateMap);
		}
		if (profile.getProviderClientList() != null)
		{
			LinkedHashMap<String, String> clientMap = new LinkedHashMap<String, String>();
			for (ClientLookupDTO client : profile.getProviderClientList())
			{
				clientMap.put(client.getId(), StringUtil.encodeHtml(client.getDescription()));
			}
			getView().setProviderClientSelectItemValueMap(clientMap);
		}
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}

	@Override
	public void renderView()
	{
		getView().render();
	}
}

/*
 * Narrows the facility search to the member's coverage. Subclasses supply that coverage through
 * getMemberCoverage, and doSearch builds the criteria and filters the result grid. The constructor
 * reads from the cache whether a client code must be added, so the "configSettings" entry must
 * already be cached.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.data.Criteria;

public abstract class FacilitySelectItemWithCoverage extends FacilitySelectItem {

	/**
	 * When true, every search also sends the client code as a criterion.
	 */
	private Boolean _requireClient = false;

	public FacilitySelectItemWithCoverage(String name,String title) {
		super(name, title);
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		_requireClient = configSettings.getSystemConfiguration().getRequireClient();
	}

	public abstract MemberCoverageLookupIdDTO getMemberCoverage();

	@Override
	protected void doSearch(String search, boolean showDialog) {
		// Needs at least three characters after trimming; for example "ab " does nothing, while
		// the untrimmed text is what gets sent.
		if (search != null && search.trim().length() > 2) {

			displayDefaultSearchType();

			// In all-facilities mode, the search-type chooser is hidden and forced to "all".
			if(_allFacilitiesOnly){
				_searchType.setVisible(false);
				_searchType.setValue("all");
			}else{
				_searchType.setVisible(true);
			}

			_searchType.redraw();

			_dialog.redraw();

			Criteria criteria = _grid.getFilterEditorCriteria();

			// Existing filter-editor criteria are kept only for a dialog search while the dialog
			// is already open; otherwise a new Criteria starts clean.
			if (!showDialog || criteria == null || !isDialogVisible())
				criteria = new Criteria();

			criteria.addCriteria("search", search);
			if (_requireClient != null && _requireClient) criteria.addCriteria("clientCode", _clientCode);

			if (showDialog) {
				// Only "plan" searches carry the member and coverage ids; other dialog searches
				// send an empty memberID.
				if ("plan".equals(_searchType.getValue())) {
					criteria.addCriteria("memberID", _memberId);

					MemberCoverageLookupIdDTO coverageDTO = getMemberCoverage();

					if (coverageDTO != null) {
						criteria.addCriteria("planID", coverageDTO.getPlanId());
						criteria.addCriteria("productID", coverageDTO.getProductId());
						criteria.addCriteria("carrierID", coverageDTO.getCarrierId());
						criteria.addCriteria("regionID", coverageDTO.getRegionId());
						criteria.addCriteria("subProgramID", coverageDTO.getSubprogramId());
						criteria.addCriteria("groupID", coverageDTO.getGroupId());
					}

				} else {
					criteria.addCriteria("memberID", "");
				}

			}

			// Scrolls to the top and drops cached rows, so filterData fetches fresh results for
			// the new criteria.
			_grid.scrollBodyTo(0,0);
			_grid.invalidateCache();

			_grid.filterData(criteria);

			if (showDialog)
				showDialog();
		}
	}
}

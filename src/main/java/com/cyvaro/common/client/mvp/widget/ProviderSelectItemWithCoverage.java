/*
 * Adds client and member-coverage filters to the provider search of its superclass. Subclasses
 * supply the coverage through getMemberCoverage. doSearch runs only for searches of at least three
 * non-blank characters. It sets up the search-type control and dialog, builds criteria (starting
 * from the grid's filter row when the dialog is visible), refetches the grid, and shows the dialog
 * if asked. The client filter depends on the cached "configSettings" entry read once at
 * construction.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.StringUtil;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.smartgwt.client.data.Criteria;

public abstract class ProviderSelectItemWithCoverage extends ProviderSelectItem
{
    /**
     * Read once in the constructor; a null value counts as false in doSearch.
     */
    private Boolean _requireClient = false;

    public ProviderSelectItemWithCoverage(String name, String title)
    {
        super(name, title);

        ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
        _requireClient = configSettings.getSystemConfiguration().getRequireClient();
    }

    /**
     * Called only for dialog searches in "plan" mode; may return null, in which case no coverage
     * filters are added.
     */
    public abstract MemberCoverageLookupIdDTO getMemberCoverage();

    @Override
    protected void doSearch(String search, boolean showDialog)
    {
        // Trimmed length must exceed 2. Example: " ab " trims to "ab" (length 2) and does nothing,
        // while "abc" searches.
        if (search != null && search.trim().length() > 2)
        {
            displayDefaultSearchType();

            // In all-providers-only mode the type control is hidden and forced to "all", so the
            // plan branch below cannot apply.
            if (_allProvidersOnly)
            {
                _searchType.setVisible(false);
                _searchType.setValue("all");
            }
            else
            {
                _searchType.setVisible(true);
            }
            _searchType.redraw();
            _dialog.redraw();

            Criteria criteria = new Criteria();
            // A visible dialog keeps the user's column filters by starting from the grid's filter
            // row criteria.
            if (isDialogVisible())
            {
                criteria = _grid.getFilterEditorCriteria();
            }
            criteria.addCriteria("search", search);
            if (_requireClient != null && _requireClient)
            {
                criteria.addCriteria("clientCode", _clientCode);
            }
            if (showDialog)
            {
                // Plan mode adds the member and coverage filters; any other mode sends an empty
                // memberID.
                if ("plan".equals(_searchType.getValue()))
                {
                    if (StringUtil.isNotEmpty(_memberId))
                    {
                        criteria.addCriteria("memberID", _memberId);
                    }
                    MemberCoverageLookupIdDTO coverageDTO = getMemberCoverage();
                    if (coverageDTO != null)
                    {
                        criteria.addCriteria("planID", coverageDTO.getPlanId());
                        criteria.addCriteria("productID", coverageDTO.getProductId());
                        criteria.addCriteria("carrierID", coverageDTO.getCarrierId());
                        criteria.addCriteria("regionID", coverageDTO.getRegionId());
                        criteria.addCriteria("subProgramID", coverageDTO.getSubprogramId());
                        criteria.addCriteria("groupID", coverageDTO.getGroupId());
                    }
                }
                else
                {
                    criteria.addCriteria("memberID", "");
                }
            }
            // Scrolls to the top and drops cached rows, so the filter always refetches, even with
            // unchanged criteria.
            _grid.scrollBodyTo(0, 0);
            _grid.invalidateCache();
            _grid.filterData(criteria);
            if (showDialog)
                showDialog();
        }
    }
}

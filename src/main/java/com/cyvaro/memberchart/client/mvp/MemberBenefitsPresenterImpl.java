package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.data.BenefitsDS;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.BenefitsTabMemberCoverageChangedHandler;
import com.cyvaro.common.client.mvp.MemberBenefitsPresenter;
import com.cyvaro.common.client.mvp.MemberBenefitsView;
import com.cyvaro.common.client.mvp.callbacks.GetCoverageProfileAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetCoverageProfileRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.cyvaro.memberchart.client.callback.MemberCoveragePresenterProfileAsyncCallback;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.util.MemberCoverageUtil;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.BenefitsDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberCoverageProfileDTO;

import java.util.ArrayList;

/**
 * Presenter for member benefits to show benefits across
 * all the member's coverages.
 * 
 */
public class MemberBenefitsPresenterImpl extends
		AbstractProfilePresenter<MemberBenefitsView, BenefitsDTO, MemberCoverageProfileDTO> implements MemberBenefitsPresenter
{
	// automation id prefix unique for this control
	public static final String ID_PREFIX = "MemberBenefitsCoverage";

	// selection item for "All" option
	private static final String ALL_COVERAGES = "All";
	private String _memberId;
	// parent presenter used to obtain the member id and its view
	private MemberTabPresenter _memberTabPresenter;
	// coverage profile
	private MemberCoverageProfileDTO _profile;
	// view object
	private MemberBenefitsView _view;

	/**
	 * Constructor
	 */
	public MemberBenefitsPresenterImpl(EventBus eventBus, MemberBenefitsView view, BenefitsDTO model,
			DataSourceFactory dataSourceFactory, SimpleFilterItem filter, MemberCoverageProfileDTO profile,
			MemberTabPresenter memberTabPresenter, boolean editMode)
	{
		super(eventBus, view, model, dataSourceFactory, filter);

		_memberTabPresenter = memberTabPresenter;
		// Read once here, so this presenter keeps the member id it had at construction even if the
		// parent tab later changes member.
		_memberId = _memberTabPresenter.getMemberId();
		_profile = profile;
		_view = view;
		// The view must build its widgets before the data source is set below, since
		// setBenefitsDataSource ignores the call while the grid is still null.
		_view.initializeView();
		_view.setPresenter(this);
		// The benefits data source starts with the "All" filter and no plan, product or group, so
		// the first fetch covers every coverage.
		createBenefitDataSource();

	}

	/**
	 * Create the datasource for the benefits listgrid
	 */
	private void createBenefitDataSource()
	{
		BenefitsDS benefitsDS = new BenefitsDS(BusinessServiceFactory.getMemberBusinessService(), getEventBus(), _memberId,
				MemberBenefitsPresenterImpl.ALL_COVERAGES, null, null, null);
		_view.setBenefitsDataSource(benefitsDS);
	}

	/**
	 * call the parents disableHistoryButton to make sure history button is
	 * disabled
	 */
	@Override
	public void disableHistoryButton()
	{
		_memberTabPresenter.getView().disableHistoryButton();
	}

	@Override
	public void initializeTab()
	{
		issueGetProfileRequest(_view);
	}

	/**
	 * Requests the coverage profile unless it is cached, then issues the
	 * GetMemberCoverageProfileRequest
	 * 
	 * @param view
	 *            member benefits view
	 */
	private void issueGetProfileRequest(MemberBenefitsView view)
	{
		// A cached coverage profile skips the server round trip and is applied at once; otherwise
		// GetCoverageProfileAsyncCallback supplies it later.
		MemberCoverageProfileDTO cacheProfile = (MemberCoverageProfileDTO) CacheManager.getInstance().get("COVERAGE_PROFILE");
		if (cacheProfile == null)
		{
			GetCoverageProfileRequest request = new GetCoverageProfileRequest(GetCoverageProfileAsyncCallback.class.getName());
			BusinessServiceFactory.getMemberBusinessService().execute(request,
					new GetCoverageProfileAsyncCallback(this, getView(), request, true, false, BusinessServiceType.MEMBER));
		}
		else
		{
			setProfile(cacheProfile);
		}

		// The member coverage request is always sent, cached profile or not, because it feeds the
		// coverage drop-down and not the profile.
		GetMemberCoverageProfileRequest request = new GetMemberCoverageProfileRequest(
				MemberCoveragePresenterProfileAsyncCallback.class.getName());
		request.setMemberId(_memberId);
		// Marks the request as for the benefits tab, so the reply comes back through
		// setMemberCoverageList.
		request.setIsForBenefits(true);
		BusinessServiceFactory.getMemberBusinessService().execute(request,
				new MemberCoveragePresenterProfileAsyncCallback(this, view, request, true, false, BusinessServiceType.MEMBER));
	}

	@Override
	public void setProfile(MemberCoverageProfileDTO profile)
	{
		// Kept here and pushed to the view so both hold the same profile.
		_profile = profile;
		_view.setProfile(profile);
	}

	/**
	 * Set the coverage Options For the dropdown down list box but also add the
	 * default value of All
	 * 
	 * @param coverageList
	 *            member coverage list
	 */
	@Override
	public void setMemberCoverageList(ArrayList<MemberCoverageLookupDTO> coverageList)
	{
		// get list of member coverages
		ArrayList<MemberCoverageLookupDTO> memberCoverageLookupList = MemberCoverageUtil
				.getMemberCoverageLookupDTOList(coverageList);

		// initialize benefits list grid with "All" coverage
		MemberCoverageLookupDTO firstMemberCoverageDefaultsToAll = new MemberCoverageLookupDTO();
		// This entry has only a plan description and no plan, product or group ids, so choosing it
		// sends no group and loadView treats it as "All".
		firstMemberCoverageDefaultsToAll.setPlanDescription(ALL_COVERAGES);

		// add to the list
		ArrayList<MemberCoverageLookupDTO> memberCoverageLookupListPlusAll = new ArrayList<MemberCoverageLookupDTO>();
		// "All" is always added first so it heads the list, even when the member has no coverages.
		memberCoverageLookupListPlusAll.add(firstMemberCoverageDefaultsToAll);

		if (memberCoverageLookupList.size() > 0)
		{
			for (MemberCoverageLookupDTO memberCoverageLookupDTO : memberCoverageLookupList)
			{
				memberCoverageLookupListPlusAll.add(memberCoverageLookupDTO);
			}
		}

		// create the member coverage datasource with this list
		MemberCoverageDS memberCoverageDataSource = new MemberCoverageDS(memberCoverageLookupListPlusAll);

		// The option data source must be set before the handler and criteria below so the select
		// item has records to choose from.
		_view.setMemberCoverageOptionDataSource(memberCoverageDataSource);
		// listens for coverage changed and loads the grid
		_view.addCoverageChangedHandler(new BenefitsTabMemberCoverageChangedHandler(_view));

		// set initial set show All
		_view.setNewBenefitListGridCriteria(MemberBenefitsPresenterImpl.ALL_COVERAGES, null, null, null);

	}

	/**
	 * Retrieves the member id
	 * 
	 * @return member ID
	 */
	@Override
	public String getMemberId()
	{
		// Fixed at construction from the parent tab presenter.
		return _memberId;
	}

	@Override
	public void renderView()
	{
	}

	@Override
	public String getAutomationIdPrefix()
	{
		// Shared with the view so the automation ids of both carry the same prefix.
		return ID_PREFIX;
	}

}

/*
 * Drives the member PCP view. The constructor wires the view to this presenter, pushes the
 * provider-view and end-date-edit permissions, lays the view out, then obtains the PCP profile.
 * The profile comes from the cache under "pcpProfileDTO_" plus the member id, or otherwise from an
 * admin service request handled by a MemberPCPAddAsyncCallback given this presenter. setPcpProfile
 * then fills the PCP type list, shows or hides the edit button, attaches handlers and adds a
 * required-value validator, so these steps wait until a profile arrives.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.handlers.ProviderSearchRecordClickHandler;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.common.shared.service.action.GetPCPProfileRequest;
import com.cyvaro.memberchart.client.callback.MemberPCPAddAsyncCallback;
import com.cyvaro.memberchart.client.handler.MemberPCPCancelButtonClickHandler;
import com.cyvaro.memberchart.client.handler.MemberPCPProviderIdClickHandler;
import com.cyvaro.memberchart.client.handler.MemberPCPSaveButtonClickHandler;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.MemberPCPProfileResultListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.PcpProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;

import java.util.ArrayList;

public class MemberPCPPresenterImpl extends AbstractPresenter<MemberPCPView, MemberPCPProfileResultListDTO> implements MemberPCPPresenter
{
	public static final String ID_PREFIX = "MemberProfilePCP";
	
	
	private String memberId;
	
	private MemberTabPresenter _memberTabPresenter;
	
	private PcpProfileDTO pcpProfile;
	
	private boolean renderReadOnly = false;
	
	private static final ScreenType	SCREEN_TYPE		= ScreenType.MEMBER_PCP_LISTING;

	/**
	 * Order matters here. Permissions are set before layout, and layout runs before getPCPProfile,
	 * because a cached profile makes setPcpProfile act on the view's controls at once.
	 * memberTabPresenter must be non-null, and renderReadOnly must not be null because it is
	 * unboxed.
	 */
	public MemberPCPPresenterImpl(EventBus eventBus, MemberPCPView view, MemberPCPProfileResultListDTO model, DataSourceFactory dataSourceFactory,MemberTabPresenter memberTabPresenter,Boolean renderReadOnly)
	{
		super(eventBus, view, model, dataSourceFactory);
		memberId=memberTabPresenter.getMemberId();
		_memberTabPresenter =memberTabPresenter;
		this.renderReadOnly = renderReadOnly;
		getView().setPresenter(this);

		setPermissionsToView();
		view.layout();
		getPCPProfile();
	}
	
	
	private void setPermissionsToView()
	{
		
		// Each flag comes from the current user's activity check. isAllowViewAccessForProvider
		// later decides in setHandlers whether provider id clicks get a
		// ProviderSearchRecordClickHandler.
		getView().setAllowViewAccessForProvider(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.PRVVW));
		getView().setIsAllowEditForEndDate(ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.MEMPRVEDT));

	}
	
	
	private void getPCPProfile()
	{
		// Example: for member 123 the cache key is pcpProfileDTO_123; on a miss, the profile is
		// fetched asynchronously instead.
		PcpProfileDTO dto = (PcpProfileDTO) CacheManager.getInstance().get("pcpProfileDTO_" + getMemberId()); 
		if (dto == null)
		{
			GetPCPProfileRequest request = new GetPCPProfileRequest(MemberPCPAddAsyncCallback.class.getName());
			BusinessServiceFactory.getAdminBusinessService().execute(request, new MemberPCPAddAsyncCallback(this));
		}
		else
			setPcpProfile(dto);
	}

	/**
	 * pcpProfile must be non-null, since its type list is read straight away. Each call attaches
	 * the handlers and the validator again, so a second call adds duplicates.
	 */
	public void setPcpProfile(PcpProfileDTO dto)
	{
		pcpProfile = dto; 
		getView().setCurrentProviderPCPTypeList(pcpProfile.getPcpTypeList());
		setPermissions();
		setHandlers();
		setValidators();
	}

	private void setHandlers()
	{
		getView().getCurrentProviderSelectItem().addProviderIdChangeHandler(new MemberPCPProviderIdClickHandler(this, getView()));
		getView().setCancelButtonClickHandler(new MemberPCPCancelButtonClickHandler(this));
		getView().setSaveButtonClickHandler(new MemberPCPSaveButtonClickHandler(this));
		
		if(getView().isAllowViewAccessForProvider())
			getView().addProviderIdClickHandler(new ProviderSearchRecordClickHandler(getView()));
	}

	private void setValidators()
	{
			ValidationHelper.addValidators(getView().getCurrentProviderSelectItem(), new RequireFormValueValidator());
	}

	public void disableHistoryButton()
	{
		_memberTabPresenter.getView().disableHistoryButton();	
	}

	public String getMemberId() {		
		return memberId;
	}
@Override
	public MemberTabPresenter getMemberTabPresenter() {		
		return _memberTabPresenter;
	}
	
	public void destroyView()
	{
	}

	@Override
	public void hideView()
	{
	}

	@Override
	public void showView()
	{
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return null;
	}

	@Override
	public void renderView()
	{

	}


	/**
	 * Edit button visibility follows the MEMPRVADD activity of the cached userProfile. Its result
	 * is unboxed in the if, so the call must not return null.
	 */
	private void setPermissions()
	{
		UserProfile currentUser = (UserProfile) CacheManager.getInstance().get("userProfile");
		Boolean permitAdd = currentUser.userHasActivity(ActivityAbbreviationType.MEMPRVADD);
		if(permitAdd)
		{
			getView().getEditButton().show();
		}
		else
		{
			getView().getEditButton().hide();
		}
	}
	@Override
	public boolean renderReadOnly() 
	{
		return renderReadOnly;
	}
	/**
	 * Delegates to the inherited lookup with the MEMBER_PCP_LISTING screen type.
	 */
	@Override
	public ArrayList<EventLabelDTO> getCustomLabelList() {
		ArrayList<EventLabelDTO> customLabelList = getCustomLabelList(SCREEN_TYPE);
		return customLabelList;
	}
}

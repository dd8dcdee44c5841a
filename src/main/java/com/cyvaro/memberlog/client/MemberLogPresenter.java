package com.cyvaro.memberlog.client;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

/**
 * Presenter of the member log: it binds the view, hands it the data source of the member log
 * tree, and lays the view out.
 */
public class MemberLogPresenter extends AbstractPresenter<MemberLogView, UserProfileDTO>
{
	public static final String ID_PREFIX = "MemberLog";

	private final MemberLogDS memberLogDataSource;

	public MemberLogPresenter(EventBus eventBus, MemberLogView view, UserProfileDTO model, DataSourceFactory dataSourceFactory)
	{
		super(eventBus, view, model, dataSourceFactory);

		// The presenter is set on the view before layout, so the view can call back into it while
		// laying out.
		view.setPresenter(this);
		// Must be made before view.layout() below; otherwise getMemberLogDataSource() would still
		// return null when the view asks.
		memberLogDataSource = new MemberLogDS(BusinessServiceFactory.getMemberBusinessService(), eventBus, view);

		// The view asks for the data source while it lays out the tree.
		view.layout();
	}

	public MemberLogDS getMemberLogDataSource()
	{
		return memberLogDataSource;
	}

	@Override
	public void renderView()
	{
		getView().render();
	}

	@Override
	public String getAutomationIdPrefix()
	{
		return ID_PREFIX;
	}
}

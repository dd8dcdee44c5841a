/*
 * Connects a member's notes summary view to its data source, sorting, filters and click handlers,
 * and keeps the view current as notes are saved. The constructor does all setup in a fixed order.
 * It creates the data source, hands itself to the view and lays the view out, then sorts and
 * filters the grid before attaching handlers, since the grid, fields and filters exist only after
 * layout(). Each filter checkbox gets a handler bound to one record attribute name. The presenter
 * also registers for NoteSavedEvent and refreshes the grid only for notes that belong to its
 * member.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.ConfigSettingsUtil;
import com.cyvaro.memberchart.client.datasource.NotesSummaryDS;
import com.cyvaro.memberchart.client.event.NoteSavedEvent;
import com.cyvaro.memberchart.client.event.NoteSavedHandler;
import com.cyvaro.memberchart.client.handler.NoteAttachmentRecordClickHandler;
import com.cyvaro.memberchart.client.handler.NoteSearchRecordClickHandler;
import com.cyvaro.memberchart.client.handler.NotesFilterChangedHandler;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.cyvaro.memberchart.client.mvp.MemberTabViewImpl;
import com.mckesson.mhs.cmp.dto.shared.members.Member;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.SortDirection;

public class NotesSummaryPresenterImpl extends	AbstractPresenter<NotesSummaryView, Member> implements NoteSavedHandler, NotesSummaryPresenter
{	
	public static final String			ID_PREFIX	                = "NotesSummary";
	
	private NotesSummaryDS notesSummaryDataSource;
	private String memberId;
	private MemberTabView parent;

	public NotesSummaryPresenterImpl(EventBus eventBus, NotesSummaryViewImpl view, Member model, DataSourceFactory dataSourceFactory,
			MemberTabViewImpl parent)
	{
		super( eventBus, view, model, dataSourceFactory );
		// Taken once from the model; later changes to the model's member ID are not seen by
		// onNoteSaved.
		memberId = model.getMemberId();
		this.parent = parent;
		
	    notesSummaryDataSource = new NotesSummaryDS(BusinessServiceFactory.getNoteBusinessService(), eventBus);
		
		view.setPresenter(this);
		// Must come before the getView() calls below, which read the grid and fields that layout()
		// builds.
		view.layout();
		//sets the initial criteria
		Criteria initialCriteria = new Criteria();
		initialCriteria.addCriteria("memberId", model.getMemberId());

		//apply the sort: encounterDate descending
		getView().getNotesSummaryGrid().sort("encounterDate", SortDirection.DESCENDING);
		// The sort is applied first, so the member-only rows fetched by this criteria come back
		// newest encounter date first.
		getView().getNotesSummaryGrid().filterData(initialCriteria);
		// The encounter date click handler is attached only when the configured activity check
		// passes; the attachment icon handler below is always attached.
		if (ConfigSettingsUtil.checkActivities(ActivityAbbreviationType.NOTESVW))
		    getView().getEncounterDateField().addRecordClickHandler(new NoteSearchRecordClickHandler(view, model, parent.getPresenter()));
		getView().getIconActionField().addRecordClickHandler(new NoteAttachmentRecordClickHandler(view, model, parent.getPresenter()));
		
		// Add filter
		getView().getAttachmentTypeFilter().addChangedHandler(new NotesFilterChangedHandler(getView(), "attachmentType"));
		getView().getCaseFilter().addChangedHandler(new NotesFilterChangedHandler(getView(), "caseDescription"));
		getView().getContactPersonFilter().addChangedHandler(new NotesFilterChangedHandler(getView(), "contactPerson"));
		getView().getContactTypeFilter().addChangedHandler(new NotesFilterChangedHandler(getView(), "contactType"));
		getView().getEventFilter().addChangedHandler(new NotesFilterChangedHandler(getView() , "eventSummary"));
		getView().getAppealFilter().addChangedHandler(new NotesFilterChangedHandler(getView(), "appealSummary"));
		getView().getReasonFilter().addChangedHandler(new NotesFilterChangedHandler(getView(), "reasonDescription"));
		
		// Sign up to listen to note saved events.
	    eventBus.addHandler(NoteSavedEvent.getType(), this, "NoteSavedEvent");
	}
	
	public void destroyView()
	{
		getView().destroy();
	}
		
	public void hideView()
	{
		getView().hide();
	}
	
	public void showView()
	{
		getView().show();		
	}

	public void renderView()
	{
		getView().render();
	}

	@Override
	public NotesSummaryDS getNotesSummaryDataSource()
	{
		return notesSummaryDataSource;
	}
	
	@Override
	public void destroyDataSources()
	{
		// The null check makes repeated calls harmless. Afterwards getNotesSummaryDataSource
		// returns null.
		if(notesSummaryDataSource != null)
		{
			notesSummaryDataSource.destroy();
			notesSummaryDataSource = null;
        }
	}

	@Override
	public String getMemberId()
	{
		return memberId;
	}

	@Override
	public String getAutomationIdPrefix() 
	{
		return ID_PREFIX;
    }

	@Override
	public void onNoteSaved(NoteSavedEvent event)
	{
		// Only notes for this member invalidate the cache, which makes the grid fetch its rows
		// again; saves for other members are ignored.
		if(event.getNoteDTO().getMemberId().equals(getMemberId()))
			getView().getNotesSummaryGrid().invalidateCache();
	}

	@Override
	public MemberTabView getParent()
	{
		return parent;
	}

	
}

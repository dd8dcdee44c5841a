/*
 * Defines a presenter for a member's notes summary: view lifecycle calls, access to the notes data
 * source and member ID, the parent member tab view, handling of saved notes, and release of its
 * data sources.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.memberchart.client.datasource.NotesSummaryDS;
import com.cyvaro.memberchart.client.event.NoteSavedEvent;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.members.Member;

public interface NotesSummaryPresenter extends Presenter<NotesSummaryView, Member> 
{
	@Override
	void destroyView();

	@Override
	void hideView();

	@Override
	void showView(); 

	@Override
	void renderView();
	
	NotesSummaryDS getNotesSummaryDataSource();
	
	String getMemberId();

	@Override
	String getAutomationIdPrefix();

	void onNoteSaved(NoteSavedEvent event);
	
	MemberTabView getParent();
	
	void destroyDataSources();
}

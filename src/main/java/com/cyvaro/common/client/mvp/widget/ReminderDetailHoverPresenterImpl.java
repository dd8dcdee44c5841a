/*
 * Fills a reminder detail hover view from a reminder search result once, at construction. It then
 * forwards show, hide, render and destroy calls to that view. Its automation prefix is the
 * ID_PREFIX constant, which the view reads as well.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;

public class ReminderDetailHoverPresenterImpl
	extends AbstractProfilePresenter<ReminderDetailHoverView, ReminderSearchResultDTO, ReminderProfileDTO>
	implements ReminderDetailHoverPresenter {

	/**
	 * Also returned by ReminderDetailHoverViewImpl's getAutomationID() and
	 * getAutomationIdPrefix(), so the view's IDs and this presenter's prefix share one string.
	 */
	public static final String ID_PREFIX = "reminderDetailHover";

	/**
	 * Constructor, instantiates the class
	 *
	 * @param eventBus
	 *            The event bus handler
	 * @param view
	 *            The view for this presenter
	 * @param model
	 *            The model for the view
	 */
	public ReminderDetailHoverPresenterImpl(EventBus eventBus, ReminderDetailHoverView view, ReminderSearchResultDTO model, DataSourceFactory dataSourceFactory ) {
		super( eventBus, view, model, dataSourceFactory );
		// Layout runs first, then each model value is copied into its view field; nothing is read
		// from the model again after construction.
		view.layout();

		view.setRecipientsValue( model.getRecipients() );
		view.setDescriptionValue( model.getComment() );
		view.setTypeValue( model.getType() );
		view.setPriorityValue( model.getPriority() );
		view.setSubjectValue( model.getSubject() );
		view.setMemberNameValue( model.getMemberName() );
		view.setOccurs( model.getOccurs() );
		// CalendarUtil chooses the shown due date from the model's timeless flag, the due date and
		// its string form.
		view.setDate( CalendarUtil.getDateBasedOnOriginalTime( model.getWasOriginalDueDateTimeless(),
		                                                       model.getDueDate(), model.getDueDateAsString()));
		view.setForwarded( model.getForwarded() );
		view.setForwardedBy( model.getForwardedBy() );
		view.setCompleted( model.getCompleted() );
		view.setCompletedBy( model.getCompletedBy() );
		view.setProvider(model.getProviderName());
		view.setFacility(model.getFacilityName());
	}

	@Override
	public void destroyView() {
		getView().destroy();
	}


	@Override
	public void hideView() {
		getView().hide();
	}


	@Override
	public void showView() {
		getView().show();
	}


	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}


	@Override
	public void renderView() {
		getView().render();
	}
}

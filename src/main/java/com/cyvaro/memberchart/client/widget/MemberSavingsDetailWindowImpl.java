/*
 * Builds a modal savings-detail window on demand. The constructor only assigns an automation ID.
 * showSavingsDetail sizes the window, lays out a grid and a close button, then filters the grid
 * with criteria taken from the savings record's source type. The grid and its datasource exist
 * only after showSavingsDetail has run, so isVisible reports whether that has happened and
 * refreshDetailListgrid does nothing before it. Handler registrations are kept in a list so
 * destroy can detach them before tearing down the datasource, grid and button.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.widget.AutomatableButton;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.memberchart.client.datasource.MemberSavingsDetailDS;
import com.cyvaro.memberchart.client.datasource.MemberSavingsRecord;
import com.cyvaro.memberchart.client.mvp.MemberSavingsDetailListGrid;
import com.google.gwt.event.shared.HandlerRegistration;
import com.mckesson.mhs.cmp.dto.shared.types.SavingsType;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.CloseClickEvent;
import com.smartgwt.client.widgets.events.CloseClickHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A modal dialog showing the savings detail listgrid for a savings record
 */
public class MemberSavingsDetailWindowImpl extends AbstractWindow implements MemberSavingsDetailWindow {
	/**
	 * Shared across instances and pre-incremented in the constructor, so the first window created
	 * receives index 2.
	 */
	private static Integer instanceIndex = 1;

	/**
	 * Collects the registrations made in layout so destroy can remove each handler.
	 */
	private List<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	private AutomatableButton closeButton = new AutomatableButton("Close", getAutomationID(CONTROL.SAVINGS_DETAIL_WINDOW_CLOSE_BUTTON));
	/**
	 * Null until layout runs, which is why refreshDetailListgrid and destroy check for null before
	 * using it.
	 */
	private MemberSavingsDetailListGrid savingsDetailListGrid;
	private MemberSavingsDetailDS datasource;
	
	/**
	 * Constructor
	 */
	public MemberSavingsDetailWindowImpl() {
		super(++instanceIndex);

		setID(getAutomationID(CONTROL.SAVINGS_DETAIL_WINDOW));
	}

	/**
	 * Initializes the window.
	 */
	private void initialize() {
		setWidth(740);
		setHeight(410);
		setShowMinimizeButton(false);
		setIsModal(true);
		centerInPage();
	}

	/**
	 * Layout the window.
	 */
	private void layout(SavingsType savingsType) {
		setTitle(CONTROL.SAVINGS_DETAIL_WINDOW_TITLE.getName());

		VLayout basePanel = new VLayout();

		// Footer
		HLayout buttonsHLayout = new HLayout();
		buttonsHLayout.setWidth100();
		buttonsHLayout.setMargin(10);
		buttonsHLayout.setAlign(Alignment.RIGHT);
		buttonsHLayout.addMember(closeButton);
		// Both the Close button and the title-bar close control call destroy, which tears the
		// window down rather than only hiding it.
		handlerRegistrationList.add(closeButton.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				destroy();
			}
		}));
		handlerRegistrationList.add(addCloseClickHandler(new CloseClickHandler() {
			@Override
			public void onCloseClick(CloseClickEvent event) {
				destroy();
			}
		}));
		
		// The grid is given the savings type, so it is built here, once the type is known from the
		// record, rather than in the constructor.
		savingsDetailListGrid = new MemberSavingsDetailListGrid(getAutomationID(CONTROL.SAVINGS_DETAIL_LISTGRID.getName()), savingsType);
		datasource = new MemberSavingsDetailDS(BusinessServiceFactory.getMemberBusinessService(), Application.getInstance().getEventBus());
		savingsDetailListGrid.setDataSource(datasource);
		TerminologyHelper.replaceTerminologyForListGridColumns(savingsDetailListGrid);
		
		basePanel.addMember(savingsDetailListGrid);
		basePanel.addMember(buttonsHLayout);

		addItem(basePanel);
		// The window is shown before showSavingsDetail applies its filter criteria at the end of
		// the method.
		show();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.widget.MemberSavingsDetailWindow#showSavingsDetail(com.cyvaro.memberchart.client.datasource.MemberSavingsRecord)
	 */
	@Override
	public void showSavingsDetail(MemberSavingsRecord record) {
		// initialize must run before layout so that size, modality and centering are set before
		// layout calls show().
		initialize();
		SavingsType savingsType = SavingsType.getByKey(record.getAttributeAsString("sourceTypeId"));
		layout(savingsType);
		
		String memberId = record.getAttribute("memberId");
		Integer caseSeq = null;
		Integer interventionId = null;
		Integer eventSeq = null;
		
		// One key is chosen from sourceTypeId: care-plan records filter by interventionId;
		// admission, referral and service records by eventSeq; case records by caseSeq. CAREPLAN
		// and CASE compare ignoring case, while the other three compare exactly. Any other type
		// leaves all three null, so only memberId and itemId filter.
		if (SavingsType.CAREPLAN.getKey().equalsIgnoreCase(record.getAttributeAsString("sourceTypeId"))) {
			interventionId = NumberUtil.parseIntegerFromString(record.getAttribute("interventionId"));
			caseSeq = null;
			eventSeq = null;
		} else if (SavingsType.ADMISSION.getKey().equals(record.getAttributeAsString("sourceTypeId")) ||
				   SavingsType.REFERRAL.getKey().equals(record.getAttributeAsString("sourceTypeId")) ||
				   SavingsType.SERVICE.getKey().equals(record.getAttributeAsString("sourceTypeId"))) {
			eventSeq = NumberUtil.parseIntegerFromString(record.getAttribute("eventSeq"));
			caseSeq = null;
			interventionId = null;
		} else if (SavingsType.CASE.getKey().equalsIgnoreCase(record.getAttributeAsString("sourceTypeId"))) {
			caseSeq = NumberUtil.parseIntegerFromString(record.getAttribute("caseSeq"));
			eventSeq = null;
			interventionId = null;
		}

		// Each attribute is added only when present, so a null key or an empty memberId is left
		// out rather than sent as a null value. For example, a CASE record with caseSeq "7" yields
		// memberId, caseSeq 7 and itemId.
		Criteria criteria = new Criteria();

		if (StringUtil.isNotEmpty(memberId)) {
			criteria.setAttribute("memberId", memberId);
		}
		
		if (caseSeq != null) {
			criteria.setAttribute("caseSeq", caseSeq);
		}
		
		if (eventSeq != null) {
			criteria.setAttribute("eventSeq", eventSeq);
		}

		if (interventionId != null) {
			criteria.setAttribute("interventionId", interventionId);
		}
		
		// itemId always receives the raw sourceTypeId, even when no type branch matched.
		criteria.setAttribute("itemId", record.getAttribute("sourceTypeId"));

		// filterData makes the grid fetch through its datasource with these criteria.
		savingsDetailListGrid.filterData(criteria);
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.widget.MemberSavingsDetailWindow#refreshDetailListgrid()
	 */
	@Override
	public void refreshDetailListgrid() {
		// Calls made before showSavingsDetail are ignored. Otherwise invalidateCache makes the
		// grid refetch with its current criteria.
		if (savingsDetailListGrid != null) {
			savingsDetailListGrid.invalidateCache();
		}
	}

	@Override
	protected void initializeUiFieldMap() {
	}

	private String getAutomationID(CONTROL control) {
		return getAutomationID(control.getName());
	}
	
	@Override
	public String getAutomationIdPrefix() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.widget.MemberSavingsDetailWindow#isVisible()
	 */
	@Override
	public boolean isVisible() {
		// Reports whether showSavingsDetail has built the window, not whether it is on screen.
		// destroy does not reset datasource, so this stays true after destroy.
		return datasource != null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.cyvaro.memberchart.client.widget.MemberSavingsDetailWindow#destroy()
	 */
	@Override
	public void destroy() {
		// Handlers are detached before the widgets they are attached to are destroyed. The window
		// itself is destroyed last, by super.destroy().
		if (handlerRegistrationList != null) {
			for (HandlerRegistration registration : handlerRegistrationList) {
				registration.removeHandler();
			}
			handlerRegistrationList.clear();
		}
		
		if (datasource != null) {
			datasource.destroy();
		}
		
		if (savingsDetailListGrid != null) {
			savingsDetailListGrid.destroy();
		}
		
		if (closeButton != null) {
			closeButton.destroy();
		}
		
		hide();
		
		super.destroy();
	}
}

/*
 * Builds the member programs tab: a toolbar with an Add button above a read-only grid whose
 * columns come from the presenter model's summary profile and grid layout. Grid record loading and
 * row actions are passed to the presenter, and each action is first checked against
 * canPerformAction. The presenter must be set and hold a model before layout runs. The add
 * permission must also be set by then, since the button is wired or disabled at that point.
 * refreshMemberPrograms invalidates the grid cache so it fetches again through the presenter.
 */
package com.cyvaro.memberchart.client.widget;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.mvp.callbacks.Callbacks.ResponseCallback;
import com.cyvaro.common.client.mvp.layout.GwtListGridBuilder;
import com.cyvaro.common.client.mvp.layout.ListGridReadOnlyPresenter;
import com.mckesson.mhs.cmp.dto.shared.definition.FieldDTO;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;
import com.mckesson.mhs.cmp.dto.shared.layout.UiLayout;
import com.mckesson.mhs.cmp.dto.shared.search.OrderBySpecifier;
import com.smartgwt.client.types.SelectionType;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;
import com.smartgwt.client.widgets.toolbar.ToolStrip;
import com.smartgwt.client.widgets.toolbar.ToolStripButton;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>MemberProgramsViewImpl</code> View class for Member Program Tab in the member Chart Module.
 */
public class MemberProgramsViewImpl extends AbstractView<MemberProgramsPresenter> implements MemberProgramsView {

    /**
     * Static counter shared by all instances; each constructor increments it and passes the new
     * value to the superclass, so the first instance gets 1.
     */
    private static int instanceIndex = 0;
	
    private VLayout rootCanvas = new VLayout();
    private ListGrid memberProgramsGrid;

	private boolean _isAllowedAddMemberToProgram;

	/**
	 * MemberProgramsViewImpl Constructor sets the instance index.
	 */
    public MemberProgramsViewImpl() {
		super(++instanceIndex);
	}

    public void layout() {

        // Dereferences the presenter's model directly, so layout fails unless the presenter and
        // its model are already set.
        UiLayout programMembershipGridLayout = getPresenter().getModel().getMemberProgramsGridLayout();
        GwtListGridBuilder listGridBuilder = new GwtListGridBuilder(
                                                 getPresenter().getModel().getProgramMemberSummaryProfile().getFields(), 
                                                 programMembershipGridLayout,
                                                 new ListGridReadOnlyPresenter() {

			@Override
			public void loadRecords(MapBasedDTO queryValues, List<OrderBySpecifier<FieldDTO<?>>> orderBySpecifiers, ResponseCallback<ArrayList<MapBasedDTO>> callback) {
				// The presenter serves rows from its cached model or, when that is null, requests
				// the model from the server, converting date fields before calling back.
				getPresenter().loadMemberPrograms(queryValues, orderBySpecifiers, callback);
			}

			@Override
			public void showRecord(MapBasedDTO recordKeys) {
			}

			@Override
			public void performAction(String actionName, MapBasedDTO recordKeys) {
				// Runs an action only when the presenter allows it; for example, EDIT is refused
				// for a read-only member or a past end date.
				if(canPerformAction(actionName, recordKeys)){
					getPresenter().performAction(actionName, recordKeys);
				}
			}

			@Override
			public boolean canPerformAction(String actionName, MapBasedDTO dto) {
				return getPresenter().canPerformAction(actionName, dto);
			}
		});
        
        memberProgramsGrid = listGridBuilder.build();
        // Auto fetch makes the grid call loadRecords above on its own, with no explicit fetch
        // call.
        memberProgramsGrid.setAutoFetchData(true);
        
        VLayout layout = new VLayout();
        layout.setHeight("100%");
        
		ToolStrip toolStrip = new ToolStrip();
		Label label = new Label();
		label.setContents("<nobr>&nbsp;&nbsp;Programs</nobr>");
		toolStrip.addMember(label);
		toolStrip.addFill();
		String addIconPath = "icons/16/add.png";
		ToolStripButton addButton = new ToolStripButton( "Add", addIconPath);
		addButton.setActionType(SelectionType.BUTTON);
		addButton.setAutoFit(Boolean.TRUE);
		addButton.setID(getAutomationID("memberProgramAddButton"));
		addButton.setBorder("1px solid #8D8D8D");
		// The permission is read once here, so changing it after layout neither wires nor disables
		// the button.
		if (isAllowedAddMembertoProgram()) {
			addButton.addClickHandler(new ClickHandler() {

				@Override
				public void onClick(ClickEvent event) {
					getPresenter().addMemberToProgram();
				}

			});
		} else {
			addButton.disable();
		}
		toolStrip.addMember(addButton);
		toolStrip.addSpacer(5);
		layout.addMember(toolStrip);
		layout.addMember(memberProgramsGrid);

		HLayout reminderButtons = new HLayout( 0 );
		reminderButtons.setWidth100();

		// Layout everything
		rootCanvas.setMargin(5);
		rootCanvas.addMember(layout);
    }
    @Override
	public boolean isAllowedAddMembertoProgram() {
		return _isAllowedAddMemberToProgram;
	}
	
    @Override
	public void setIsAllowedAddMembertoProgram(boolean allow) {
			_isAllowedAddMemberToProgram=allow;
	}

    @Override
    public Canvas getRootCanvas() {
        return rootCanvas;
    }

    @Override
    protected void initializeUiFieldMap() {
    	
        // The guard builds the map once, and only after layout has created the grid. A field is
        // added only if a CONTROL id equals its name; for example, PROGRAM_CODE is mapped as
        // column_program in section "Member Program".
        if (!isUiSectionFieldMapInitialized() && memberProgramsGrid != null) {
            
            for (FieldDTO<?> field : getPresenter().getModel().getProgramMemberSummaryProfile().getFields()) {
                for (CONTROL control : CONTROL.values()) {
                    if (control.getName().equals(field.getName())) {
                        addUiFieldToMap(control.getSectionName(), control.getColumnName(), memberProgramsGrid.getField(field.getName()));
                    }
                }
            }
        }
    }

	@Override
	public String getAutomationIdPrefix() {
		return "MemberPrograms";
	}

	@Override
	public void refreshMemberPrograms() {
		if (memberProgramsGrid != null) {
			// Dropping cached rows makes the grid fetch again through loadRecords. The presenter's
			// add and edit callbacks null the model first, so that fetch goes to the server.
			memberProgramsGrid.invalidateCache();
		}
	}
}

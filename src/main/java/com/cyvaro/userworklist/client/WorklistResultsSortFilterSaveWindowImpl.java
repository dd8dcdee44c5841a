/*
 * Shows a modal dialog that saves the worklist grid's current sort and filter under a name, either
 * as a new saved sort/filter or as an update of the one selected in the worklist view. Callers
 * open it through show(ACTION), which stores the action that saveFilterValues and
 * displayResultOfSave later branch on. Save validates the name, reads the sort specifiers and
 * criteria from the presenter's list grid, builds a DTO through WorklistResultsSortFilterHelper
 * and sends a create or update request whose callback receives this window. displayResultOfSave
 * reports the outcome, reloads the presenter's saved list on success and hides the dialog.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.AbstractWindow;
import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.widget.AutomatableButton;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.util.NumberUtil;
import com.cyvaro.common.shared.service.action.CreateWorklistResultsSortFilterRequest;
import com.cyvaro.common.shared.service.action.UpdateWorklistResultsSortFilterRequest;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.mckesson.mhs.cmp.dto.shared.worklist.WorklistResultsSortFilterDTO;
import com.smartgwt.client.data.Criteria;
import com.smartgwt.client.data.SortSpecifier;
import com.smartgwt.client.types.Alignment;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.types.VerticalAlignment;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class WorklistResultsSortFilterSaveWindowImpl extends AbstractWindow implements WorklistResultsSortFilterSaveWindow
{
   /**
    * Presenter whose view supplies the list grid, the selected saved sort/filter and its name; it
    * is set only by the public constructor.
    */
   private WorklistPresenter                _myWorkTabPresenter;
   /**
    * Set by show(ACTION) and read when saving and when reporting the result; it starts as CREATE,
    * so a window shown only through the inherited show() saves as a create.
    */
   private ACTION                         _windowAction  = ACTION.CREATE;
   /**
    * Counter shared by all instances; each constructor pre-increments it and passes the new value
    * to the superclass, so the first window gets 1, the second 2, and so on.
    */
   private static Integer                 instanceIndex  = 0;

   /**
    * These initializers run after super(++instanceIndex) returns and before the constructor body,
    * so the superclass constructor has completed when getAutomationID is called here.
    */
   private TextItem                       _sortFilterName = new TextItem(getAutomationID(CONTROL.WORLKLIST_RESULTS_FILTER_FILTER_NAME_TEXT), "Sort-Filter Name");
   private CheckboxItem                   _publicFlag     = new CheckboxItem(getAutomationID(CONTROL.WORLKLIST_RESULTS_FILTER_PUBLIC_CHECK_BOX), "Public Sort-Filter");
   private AutomatableButton              _saveButton     = new AutomatableButton("Save", getAutomationID(CONTROL.WORLKLIST_RESULTS_FILTER_SAVE_SAVE_BUTTON));
   private AutomatableButton              _cancelButton   = new AutomatableButton("Cancel", getAutomationID(CONTROL.WORLKLIST_RESULTS_FILTER_SAVE_CANCEL_BUTTON));


   private WorklistResultsSortFilterSaveWindowImpl()
   {
      super(++instanceIndex);
   }


   public WorklistResultsSortFilterSaveWindowImpl(final WorklistPresenter worklistPresenter)
   {
      super(++instanceIndex);
      _myWorkTabPresenter = worklistPresenter;

      setID(getAutomationID(CONTROL.WORLKLIST_RESULTS_FILTER_SAVE_WINDOW));
      setWidth(500);
      setHeight(240);
      setShowMinimizeButton(false);
      setIsModal(true);
      setShowModalMask(true);
      setShowCloseButton(true);
      centerInPage();


      // Order matters: layout places the fields and buttons, setHandlers wires the buttons that
      // now exist, and only then is the custom label list handed to the superclass.
      layout();
      setHandlers();
      setCustomLabels();
   }


   private void layout()
   {
      // Filter Form
      HLayout formHLayout = new HLayout();
      formHLayout.setWidth100();
      formHLayout.setMembersMargin(40);
      formHLayout.setMargin(20);
      formHLayout.setAlign(Alignment.CENTER);

      _sortFilterName.setTooltip("Enter a name for this filter.");
      _sortFilterName.setTitleVAlign(VerticalAlignment.CENTER);
      _sortFilterName.setTitleOrientation(TitleOrientation.LEFT);
      _sortFilterName.setWidth(260);
      // isValid calls validate() on this item, and it is the only field checked before saving.
      AbstractView.setFieldAsRequired(_sortFilterName);

      DynamicForm filterForm = new DynamicForm();
      filterForm.setFields(new FormItem[] { _sortFilterName, _publicFlag });
      filterForm.setNumCols(1);
      filterForm.setWidth(380);
      formHLayout.addMember(filterForm);

      // Buttons
      HLayout buttonsHLayout = new HLayout();
      buttonsHLayout.setWidth100();
      buttonsHLayout.setMembersMargin(40);
      buttonsHLayout.setMargin(20);
      buttonsHLayout.setAlign(Alignment.CENTER);
      buttonsHLayout.addMember(_saveButton);
      buttonsHLayout.addMember(_cancelButton);

      // Root VLayout
      VLayout rootVLayout = new VLayout();
      rootVLayout.setWidth100();
      rootVLayout.setHeight100();
      rootVLayout.addMember(formHLayout);
      rootVLayout.addMember(buttonsHLayout);
      addItem(rootVLayout);
   }


   /**
    * Turns a control constant into its automation ID through the inherited String overload.
    */
   private String getAutomationID(final WorklistResultsSortFilterSaveWindow.CONTROL control)
   {
      return this.getAutomationID(control.getName());
   }


   @Override
   public String getAutomationIdPrefix()
   {
      return null;
   }


   private void setCustomLabels()
   {
      // Precondition: the cache must already hold a ConfigSettingsDTO under "configSettings" when
      // the window is constructed, because its event label map is read without a null check.
      final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");

      final HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
      ArrayList<EventLabelDTO> customLabelListForScreen = customLabelList.get(ScreenType.WORKLIST_RESULTS_FILTER_SAVE);

      // Fall back to an empty list when the screen has no custom labels
      if (customLabelListForScreen == null)
      {
         customLabelListForScreen = new ArrayList<EventLabelDTO>();
      }

      setCustomLabelList(customLabelListForScreen);
   }


   @Override
   protected void initializeUiFieldMap()
   {
      // Guarded so the two items are registered only once however often this is called; the Save
      // and Cancel buttons are not registered.
      if (!isUiFieldMapInitialized())
      {
         addUiFieldToMap(CONTROL.WORLKLIST_RESULTS_FILTER_FILTER_NAME_TEXT.getName(), _sortFilterName);
         addUiFieldToMap(CONTROL.WORLKLIST_RESULTS_FILTER_PUBLIC_CHECK_BOX.getName(), _publicFlag);
      }
   }


   @Override
   public void setCustomLabelList(final ArrayList<EventLabelDTO> customLabelList)
   {
      super.setCustomLabelList(customLabelList);
   }


   private void setHandlers()
   {
      // On Click
      _saveButton.addClickHandler(new ClickHandler()
         {
            @Override
            public void onClick(final ClickEvent event)
            {
               saveFilterValues();
            }
         });

      _cancelButton.addClickHandler(new ClickHandler()
      {
         @Override
         public void onClick(final ClickEvent event)
         {
            // Cancel only hides the window; the same instance can be shown again, and show(ACTION)
            // resets the name and the public flag.
            WorklistResultsSortFilterSaveWindowImpl.this.hide();
         }
      });
   }


   private void saveFilterValues()
   {
      // The grid is fetched before validation, but its sort and criteria are read only after the
      // name passes.
      ListGrid worklistListGrid = _myWorkTabPresenter.getView().getListGrid();

      if (!isValid())
      {
         return;
      }

      // The saved sort/filter is whatever sort and criteria the worklist grid holds at the moment
      // Save is pressed.
      SortSpecifier sortSpecifiers[] = worklistListGrid.getSort();
      Criteria criteria = worklistListGrid.getCriteria();

      WorklistResultsSortFilterDTO dto = WorklistResultsSortFilterHelper.buildWorklistResultsSortFilterDTO(null,
                                                                                                            _sortFilterName.getValueAsString(),
                                                                                                            "Y", null,
                                                                                                            sortSpecifiers, criteria);

      // show() always sets the checkbox to false, so its value is defined here. Private
      // sort/filters get the logged-in user's ID, which needs a UserProfileDTO cached under
      // "userProfile"; public ones keep the user ID as the helper built it.
      if (!_publicFlag.getValueAsBoolean())
      {
         // A non-public sort/filter belongs to the current user.
         UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
         dto.setUserId(userProfile.getUserId());
      }

      if (_windowAction == ACTION.UPDATE)
      {
         // This saved sort/filter was selected from the saved sort/filter combo.  Set the filter ID before invoking
         // update.
         dto.setFilterId(NumberUtil.parseInteger(_myWorkTabPresenter.getView().getSelectedSavedSortFilter()));
         // For UPDATE the filter ID is set on the DTO only after the helper built it; both the
         // update and the create requests hand this window to their callbacks.
         BusinessServiceFactory.getReminderBusinessService().execute(new UpdateWorklistResultsSortFilterRequest(dto), new UpdateWorklistResultsSortFilterAsyncCallback(this));
      }
      else
      {
         BusinessServiceFactory.getReminderBusinessService().execute(new CreateWorklistResultsSortFilterRequest(dto), new CreateWorklistResultsSortFilterAsyncCallback(this));
      }
   }


   /**
    * Only the name is validated; a false return leaves the window open so the user can correct the
    * name.
    */
   private boolean isValid()
   {
      // Validate request UI fields
      if (!_sortFilterName.validate())
      {
         return false;
      }

      return true;
   }


   @Override
   public void show(final ACTION windowAction)
   {
      // Remembered for saveFilterValues and displayResultOfSave, so those run with whatever action
      // the last show(ACTION) passed.
      _windowAction = windowAction;

      if (_windowAction == ACTION.CREATE)
      {
         setTitle(CONTROL.WORLKLIST_RESULTS_FILTER_SAVE_WINDOW_TITLE_CREATE.getName());
         // Create starts with an empty name, while update pre-fills the name of the saved
         // sort/filter selected in the view.
         _sortFilterName.setValue("");
      }
      else // Update
      {
         setTitle(CONTROL.WORLKLIST_RESULTS_FILTER_SAVE_WINDOW_TITLE_UPDATE.getName());
         _sortFilterName.setValue(_myWorkTabPresenter.getView().getSelectedSavedSortFiltersName());
      }

      _publicFlag.setValue(false); // Always reset public flag to not public on show
      super.show();
   }


   @Override
   public void displayResultOfSave(final boolean wasSuccessful, final String additionalMessage, final Integer filterId)
   {
      // Display a message to the user describing if the update/create was a success
      String message = "Sort-Filter ";

      // Example: an UPDATE that succeeds produces "Sort-Filter Update was successful.", and a
      // failed CREATE produces "Sort-Filter Create failed."
      if (_windowAction == ACTION.CREATE)
      {
         message += "Create";
      }
      else
      {
         message += "Update";
      }

      if (wasSuccessful)
      {
         message += " was successful.";
         // Only a successful save asks the presenter to reload the saved sort/filter list.
         _myWorkTabPresenter.issueGetWorklistResultsSortFilterList();
      }
      else
      {
         message += " failed.";
      }

      // Display the result and then hide
      say("Filter Save", message);
      hide();
      // Checked on success and on failure alike; a non-null ID selects that saved sort/filter in
      // the view's combo after the window hides.
      if (filterId != null)
      {
         _myWorkTabPresenter.getView().setSavedSortFiltersValue(filterId.toString());
      }
   }
}

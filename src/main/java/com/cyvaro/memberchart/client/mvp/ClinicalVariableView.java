/*
 * View contract that the clinical variable presenter drives: it receives the presenter, shows
 * source items after each model load, and adds a newly created variable to the member's list.
 * ControlType names the screen's controls and builds their automation ids and column names.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractView;
import com.cyvaro.common.client.core.View;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO;

import java.util.ArrayList;

public interface ClinicalVariableView extends View {

  public static final String AUTOMATION_ID_PREFIX = "memberClinicalVariable";

  public enum ControlType {

    CLINICAL_VARIABLE("clinicalVariable"),
    CLINICAL_VARIABLE_LIST("clinicalVariableList"),
    ADD_CLINICAL_VARIABLE_BUTTON("addClinicalVariableButton"),
    MEMBER_CLINICAL_VARIABLE_VIEW_ERROR_MESSAGE_PANEL("errorMsgPanel"),
    MEMBER_CLINICAL_VARIABLE_VIEW_ERROR("error");


    private final String id;
    private final String columnName;

    /**
     * Derives the column name from the id through AbstractView.createColumnName.
     */
    private ControlType(String id) {
      this(id, AbstractView.createColumnName(id));
    }

    private ControlType(String id, String columnName) {
      this.id = id;
      this.columnName = columnName;
    }

    public String getName() {
      return id;
    }

    public String id() {
      return id;
    }

    /**
     * Linear search over all constants by id; returns null for an unknown name.
     */
    public static ControlType getByName(String name) {
      for (ControlType c : ControlType.values()) {
        if (c.getName().equals(name)) {
          return c;
        }
      }
      return null;
    }

    public String getColumnName() {
      return columnName;
    }

    public String getAutomationIdPrefix() {
      // Plain concatenation with no separator: ERROR gives "memberClinicalVariableerror".
      return AUTOMATION_ID_PREFIX + id;
    }

  }

  void setPresenter(ClinicalVariablePresenter presenter);

  void clearClinicalVariablePicker();

  /**
   * Called by the presenter after a new variable is created, with the member source id it looked
   * up.
   */
  void addNewMemberClinicalVariable(String description, Integer clinicalVariable, String units, Integer userId,
    String sourceId);

  void refreshMemberClinicalVariableGrid();

  void setClinicalVariableSourceItems(ArrayList<ClinicalVariableSourceLookupDTO> sourceItems);




}

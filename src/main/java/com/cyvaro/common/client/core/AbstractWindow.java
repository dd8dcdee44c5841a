/*
 * Keeps a registry of a window's UI controls, some grouped by section and some not, and rewrites
 * them in place from cached configuration settings: terminology replacement in titles, custom
 * labels, hidden flags, required-field validation and optional column-name prompts. Subclasses
 * fill the two registries through addUiFieldToMap inside initializeUiFieldMap, which
 * setRequiredFields and setCustomLabelList call before looking anything up. Each pass walks the
 * registries and dispatches on the runtime type of each stored control, because controls are
 * stored as plain Objects. Message boxes shown through say get the same terminology treatment, and
 * forms can be given automation IDs and tracked in a main and a secondary list.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.SupportsTerminology;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.mvp.widget.FacilitySelectForm;
import com.cyvaro.common.client.mvp.widget.ProviderSelectForm;
import com.cyvaro.common.client.mvp.widget.RichTextEditorWithHyperlinkCanvas;
import com.cyvaro.common.client.mvp.widget.TextAreaWithCounterPanel;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.UIFormatter;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.TerminologyDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ScreenType;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Window;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.CheckboxItem;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.grid.ListGrid;
import com.smartgwt.client.widgets.grid.ListGridField;
import com.smartgwt.client.widgets.layout.SectionStackSection;
import com.smartgwt.client.widgets.tab.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base for windows whose control labels and validation are driven by configuration;
 * subclasses must populate the field registries and supply an automation ID prefix.
 */
public abstract class AbstractWindow extends Window {

  /**
   * Built from the instance index given to the constructor, so two instances of the same view can
   * produce distinct automation IDs for the same prefix.
   */
  protected AutomationIdHelper idHelper; // constructors will initialize
  /**
   * Section identifier mapped to a map of field identifier to control; inner maps are created
   * lazily by the three-argument addUiFieldToMap.
   */
  private final HashMap<String, HashMap<String, Object>> uiSectionFieldMap = new HashMap<String, HashMap<String, Object>>();
  /**
   * Forms registered through configureFormForMainFormList or addFormToMainFormList, kept free of
   * duplicates by the add methods.
   */
  protected ArrayList<DynamicForm> formListMain = new ArrayList<DynamicForm>();
  /**
   * Forms registered through configureFormForSecondaryFormList or addFormToSecondaryFormList, kept
   * free of duplicates the same way.
   */
  protected ArrayList<DynamicForm> formListSecondary = new ArrayList<DynamicForm>();
  /**
   * Field identifier mapped to control for fields that belong to no section; the key doubles as
   * the prompt text in setColumnNamePrompts.
   */
  private final HashMap<String, Object> uiFieldMap = new HashMap<String, Object>();

  public AbstractWindow(final int instanceIndex) {
    idHelper = new AutomationIdHelper(instanceIndex);
  }

  /**
   * Same as the one-argument constructor, but also gives the window itself an ID derived from the
   * supplied automation ID.
   */
  public AbstractWindow(final int instanceIndex, final String automationId) {
    idHelper = new AutomationIdHelper(instanceIndex);
    // Runs after idHelper is assigned, because the ID comes from that helper.
    this.setID(idHelper.getAutomationID(automationId));

  }

  /**
   * Use this method in Views to acquire an automation ID.
   * @param idPrefix
   *          the prefix the automation ID is built from
   * @return automationId
   * @see AutomationIdHelper
   */
  public String getAutomationID(final String idPrefix) {
    return idHelper.getAutomationID(idPrefix);
  }

  /**
   * "Initialized" here means non-empty: a map that was populated and then emptied reports false,
   * and every pass over uiFieldMap is skipped.
   */
  public boolean isUiFieldMapInitialized() {
    return (!this.uiFieldMap.isEmpty()); // Could also use "size() > 0;"
  }

  public boolean isUiSectionFieldMapInitialized() {
    // The null check cannot fail for this final field; the result is true only when at least one
    // section has been registered.
    return (this.uiSectionFieldMap != null ? (!this.uiSectionFieldMap.isEmpty()) : false); // Could also use
                                                                                           // "size() > 0;"
  }

  /**
   * Fields should be added through {@link #addUiFieldToMap(String, String, Object)};
   * if a field is not in a section, use {@link #addUiFieldToMap(String, Object)} instead.
   * @return a map containing all section UI fields (control). See {@link #getUiFieldMap()} for non-section fields.
   */
  public final HashMap<String, HashMap<String, Object>> getUiSectionFieldMap() {
    return this.uiSectionFieldMap;
  }

  /**
   * @param uiFieldIdentifier
   *          a field identifier to insure the field in the Map is set/replaced properly
   * @param uiControl
   *          a control that contains a label to be updated with customer terminology
   */
  public void addUiFieldToMap(final String uiFieldIdentifier, final Object uiControl) {
    this.uiFieldMap.put(uiFieldIdentifier, uiControl);
  }

  /**
   * @param uiSectionIdentifier
   *          a section identifier to insure the section in the Map is set/replaced properly
   * @param uiFieldIdentifier
   *          a field identifier to insure the field in the Map is set/replaced properly
   * @param uiControl
   *          a control that contains a label to be updated with customer terminology
   */
  public void addUiFieldToMap(final String uiSectionIdentifier, final String uiFieldIdentifier, final Object uiControl) {
    // Looks up the section's field map and creates and registers it on first use, so callers never
    // need to pre-create sections.
    HashMap<String, Object> trackedFields = this.uiSectionFieldMap.get(uiSectionIdentifier);
    if (trackedFields == null) {
      trackedFields = new HashMap<String, Object>();
      this.uiSectionFieldMap.put(uiSectionIdentifier, trackedFields);
    }

    // A repeated field identifier within the same section replaces the earlier control; the same
    // identifier in different sections is kept separately.
    trackedFields.put(uiFieldIdentifier, uiControl);
  }

  /**
   * Sets the proper title and content (with existing strings) for message boxes displayed via {@link SC#say}.
   * @param titleText
   *          String containing title of message box to be configured
   * @param messageText
   *          String containing message of message box to be configured
   * @return a list containing the title at index 0 and the message at index 1
   */
  public static ArrayList<String> replaceTermsForMessageBox(final String titleText, final String messageText) {
    ArrayList<String> messageBoxStrings = new ArrayList<String>();
    messageBoxStrings.add(0, titleText == null ? "" : titleText);
    messageBoxStrings.add(1, messageText == null ? "" : messageText);
    ArrayList<TerminologyDTO> terminologyList = null;

    // get Config Lists from Cache
    final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get(
      "configSettings");
    // Without cached configuration settings the padded strings are returned unchanged, so callers
    // can always read indexes 0 and 1.
    if (configSettings == null) {
      return messageBoxStrings;
    }
    terminologyList = configSettings.getTerminologyList();

    // Update the titles accordingly
    if ((terminologyList != null) && !terminologyList.isEmpty()) {
      // Only a non-empty terminology list leads to replacement; a null or empty list falls through
      // and returns the strings as given.
      return replaceTermsForMessageBoxStrings(messageBoxStrings, terminologyList);
    } // no else
    return messageBoxStrings;
  }

  /**
   * Manage updates to <strong>ONLY<strong> terminology on the given title and message.
   * <strong>Does NOT</strong> apply any updates to custom "labels" or "fields".
   * @param messageBoxStrings
   *          the {@link ArrayList} containing the title at index 0 and the message at index 1
   * @param terminologyList
   *          the applicable terminology list
   * @return an Array of strings containing the title and message with new terminology
   */
  private static ArrayList<String> replaceTermsForMessageBoxStrings(final ArrayList<String> messageBoxStrings,
                                                                   final ArrayList<TerminologyDTO> terminologyList) {
    String newTitle;
    String newMessage;
    if (terminologyList == null || terminologyList.isEmpty()) {
      return messageBoxStrings;
    }
    newTitle = messageBoxStrings.get(0);
    newMessage = messageBoxStrings.get(1);
    // Each entry's key and description are applied in list order to both strings, each result
    // feeding the next call, so one entry's replacement can be seen by later entries.
    for (final TerminologyDTO terminologyDto : terminologyList) {
      newTitle = TerminologyHelper.replaceTerminology(newTitle, terminologyDto.getKey(),
          terminologyDto.getDescription());
      newMessage = TerminologyHelper.replaceTerminology(newMessage, terminologyDto.getKey(),
          terminologyDto.getDescription());
    }

    messageBoxStrings.set(0, newTitle);
    messageBoxStrings.set(1, newMessage);
    return messageBoxStrings;
  }

  /**
   * Applies the terminology adjustments of {@link TerminologyHelper} to the given text.
   * @param inputText
   *          text to apply terminology within
   * @return <code>inputText</code> with terminology adjusted
   */
  public static String applyTerminology(final String inputText) {
    String result = "";
    result = TerminologyHelper.adjustForTerminology(inputText);
    return result;
  }

  public final HashMap<String, Object> getUiFieldMap() {
    return this.uiFieldMap;
  }

  /**
   * Manages all applicable terminology replacement for all fields (UI control labels) on a supported view.
   */
  public final void applyTerminologyToAllFields() {
    final ArrayList<Object> uiObjectList = new ArrayList<Object>();

    if (this.isUiSectionFieldMapInitialized()) {
      for (final Map.Entry<String, HashMap<String, Object>> sectionEntry : this.getUiSectionFieldMap().entrySet()) {
        final HashMap<String, Object> sectionFieldMap = sectionEntry.getValue();
        uiObjectList.addAll(sectionFieldMap.values());
      }
    } // else if none initialized, do nothing

    if (this.isUiFieldMapInitialized()) {
      uiObjectList.addAll(this.getUiFieldMap().values());
    }

    // With nothing registered, the cache is not read and column-name prompts are not restored
    // either.
    if (!uiObjectList.isEmpty()) {
      final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get(
        "configSettings");
      ArrayList<TerminologyDTO> terminologyList = null;
      if (configSettings != null) {
        terminologyList = configSettings.getTerminologyList();
      }

      for (Object uiElement : uiObjectList) {
          // Null controls can be stored through addUiFieldToMap, so they are skipped here rather
          // than failing in the type dispatch.
          if (uiElement == null) {
              continue;
          }

          // Branch order matters: a control matching several types only gets the first matching
          // treatment, for example a FormItem that also implements SupportsTerminology is handled
          // as a FormItem.
          if (uiElement instanceof FormItem) {
          final FormItem formItem = (FormItem) uiElement;
          final String currentTitle = formItem.getTitle();
          final String titleString = TerminologyHelper.replaceAllTermsInString(currentTitle, terminologyList);
          formItem.setTitle(titleString);
        } else if (uiElement instanceof SectionStackSection) {
          final SectionStackSection sectionItem = (SectionStackSection) uiElement;
          final String titleString = sectionItem.getTitle();
          // Text from ".png" onward gets terminology, the part before it is kept as is; e.g.
          // "img/x.png Patient" gives positionPng 5, prefix "img/x" and ".png Patient" passed to
          // the helper. A title starting with ".png" (index 0) is handled whole by the else
          // branch.
          final int positionPng = titleString.indexOf(".png");
          if (positionPng > 0) {
            final String stringA = titleString.substring(0, positionPng);
            final String stringB = titleString.substring(positionPng);
            sectionItem.setTitle(stringA
              + TerminologyHelper.replaceAllTermsInString(stringB, terminologyList));
          } else {
            sectionItem.setTitle(TerminologyHelper.replaceAllTermsInString(titleString, terminologyList));
          }
        } else if (uiElement instanceof Tab) {
          final Tab tabItem = (Tab) uiElement;
          tabItem.setTitle(TerminologyHelper.replaceAllTermsInString(tabItem.getTitle(), terminologyList));
        } else if (uiElement instanceof AbstractPortlet) {
          if (uiElement instanceof SupportsTerminology) {
            final SupportsTerminology portlet = (SupportsTerminology) uiElement;

            portlet.applyTerminology();
          }
        } else if (uiElement instanceof ListGrid) {
          final ListGrid listGrid = (ListGrid) uiElement;
          // The grid's own title is always rewritten; its columns are then handled either by the
          // grid's own applyTerminology or by the generic column helper, never both.
          listGrid.setTitle(TerminologyHelper.replaceAllTermsInString(listGrid.getTitle(), terminologyList));
          
          if (uiElement instanceof SupportsTerminology) {
            final SupportsTerminology terminologyGrid = (SupportsTerminology) uiElement;
            terminologyGrid.applyTerminology();
          } else {
            TerminologyHelper.replaceTerminologyForListGridColumns(listGrid);
          }

        } else if (uiElement instanceof ListGridField) {
          final ListGridField listGridField = (ListGridField) uiElement;
          
          listGridField.setTitle(TerminologyHelper.replaceAllTermsInString(listGridField.getTitle(), terminologyList));
        } else if (uiElement instanceof HasCustomLabel) {
          final HasCustomLabel customControl = (HasCustomLabel) uiElement;
          final String originalLabel = customControl.getCustomLabel();
          final String newLabel = TerminologyHelper.replaceAllTermsInString(originalLabel, terminologyList);
          customControl.setCustomLabel(newLabel);
        } else if (uiElement instanceof SupportsTerminology) {
            final SupportsTerminology terminologyGrid = (SupportsTerminology) uiElement;
          terminologyGrid.applyTerminology();
        } else {
          // Unknown control types are only logged at debug level; the loop continues with the next
          // control.
          final String unsupportedUiElement = "Unsupported UI Element for applyTerminology: " + uiElement.toString();
          GwtLogger.debug(unsupportedUiElement);
        }
      }
      // Restore column name prompts if necessary
      setColumnNamePrompts();
    }
  }
  


  /**
   * Sets each registered control's prompt to its field identifier, only when the cached
   * "ColumnNamePrompts" flag is true; a missing flag counts as false.
   */
  public void setColumnNamePrompts() {
    // First see if this even needs to be done
    Boolean showColumnNames = (Boolean)CacheManager.getInstance().get("ColumnNamePrompts");
    if (showColumnNames == null || !showColumnNames.booleanValue()) {
      return;
    }

    if (this.isUiSectionFieldMapInitialized()) {
      for (final Map.Entry<String, HashMap<String, Object>> sectionEntry : this.getUiSectionFieldMap().entrySet()) {
        final HashMap<String, Object> sectionFieldMap = sectionEntry.getValue();
        if (sectionFieldMap != null && !sectionFieldMap.isEmpty()) {
          for (final Map.Entry<String, Object> uiObject : sectionFieldMap.entrySet()) {
            Object uiElement = uiObject.getValue();
            if (uiElement == null) {
              continue;
            }
  
            // The subclass hook runs first for every control; when it returns true the built-in
            // prompt handling is skipped for that field.
            if (setCustomColumnNamePrompts(uiObject.getKey(), uiElement)) {
              continue;
            }
            // In sections every FormItem gets the prompt, and the custom panel and form widgets
            // listed below are supported; other types are silently ignored.
            if (uiElement instanceof FormItem) {
              ((FormItem) uiElement).setPrompt(uiObject.getKey());
            } else if (uiElement instanceof TextAreaWithCounterPanel) {
              ((TextAreaWithCounterPanel) uiElement).setPrompt(uiObject.getKey());
            } else if (uiElement instanceof RichTextEditorWithHyperlinkCanvas) {
              ((RichTextEditorWithHyperlinkCanvas) uiElement).setPrompt(uiObject.getKey());
            } else if (uiElement instanceof ProviderSelectForm) {
              ((ProviderSelectForm) uiElement).setPrompt(uiObject.getKey());
            } else if (uiElement instanceof FacilitySelectForm) {
              ((FacilitySelectForm) uiElement).setPrompt(uiObject.getKey());
            } else if (uiElement instanceof ListGridField) {
              ((ListGridField) uiElement).setPrompt(uiObject.getKey());
            } 
          }
        } else {
          return;
        }
      }
    }
    
    // Non-section fields accept a narrower set of types: only text, select, date and checkbox
    // FormItems, and no rich text editor or facility form.
    if (this.isUiFieldMapInitialized()) {
      for (final Map.Entry<String, Object> uiObject : this.getUiFieldMap().entrySet()) {
        Object uiElement = uiObject.getValue();
        if (uiElement == null) {
          continue;
        }

        if (setCustomColumnNamePrompts(uiObject.getKey(), uiElement)) {
          continue;
        }
        if (uiElement instanceof FormItem 
           && (uiElement instanceof TextItem || uiElement instanceof SelectItem
           || uiElement instanceof DateItem || uiElement instanceof CheckboxItem)) {
          ((FormItem) uiElement).setPrompt(uiObject.getKey());
        } else if (uiElement instanceof TextAreaWithCounterPanel) {
          ((TextAreaWithCounterPanel) uiElement).setPrompt(uiObject.getKey());
        }  else if (uiElement instanceof ProviderSelectForm) {
          ((ProviderSelectForm) uiElement).setPrompt(uiObject.getKey());
        } else if (uiElement instanceof ListGridField) {
          ((ListGridField) uiElement).setPrompt(uiObject.getKey());
        } 
      }
    }
  }

  /**
   * Hook for subclasses to set their own column name prompt for a field.
   * @return true if the prompt was handled here
   */
  public boolean setCustomColumnNamePrompts(String fieldName, Object uiField) {
    return false;
  }

  /**
   * Looks the DTO's field name up only in the non-section map; a missing field reaches
   * setAsRequired as null and is just logged.
   */
  public void setRequiredField(final RequiredFieldDTO dto) {

    final String fieldName = dto.getFieldName();
    Object field;

      final Map<String, Object> fieldList = this.getUiFieldMap();
      field = fieldList.get(fieldName);

    setAsRequired(fieldName, field);
  }

  /**
   * Looks the field up inside the named section only; the instanceof test also screens out an
   * unknown section, whose lookup yields null.
   */
  public void setRequiredSectionField(final RequiredFieldDTO dto, final String section) {

    final String fieldName = dto.getFieldName();

      final Map<String, HashMap<String, Object>> sectionFieldMap = this
        .getUiSectionFieldMap();
      if (sectionFieldMap != null) {
        final Object obj = sectionFieldMap.get(section);
        if (obj instanceof HashMap) {
          final HashMap<String, Object> sectionFieldList = (HashMap<String, Object>) obj;
          final Object field = sectionFieldList.get(fieldName);
          setAsRequired(fieldName, field);
        }
      }
  }

  /**
   * Requirable is checked before FormItem, so a FormItem that implements Requirable uses its own
   * setAsRequired; unknown non-null types trigger a visible dialog instead of a log line.
   */
  public static void setAsRequired(final String fieldName, final Object field) {
    if (field == null) {
      GwtLogger.debug("The field can't be set to required: " + fieldName);
    } else if (field instanceof Requirable) {
      final Requirable requirable = (Requirable) field;
      requirable.setAsRequired();
    } else if (field instanceof FormItem) {
      final FormItem formItem = (FormItem) field;
      setFieldAsRequired(formItem);
    } else {
      SC.say("Unknown Required Field Type", "The field can't be set to required: "
        + fieldName);
    }
  }
  
  /**
   * Marks the label, forces a redraw so the new label shows, attaches the required-value validator
   * and revalidates on blur and on change; a null item is ignored.
   */
  public static void setFieldAsRequired(final FormItem formItem) {
    if (formItem == null) {
      return;
    }
    
    final String newTitle = UIFormatter.formatRequiredLabel(formItem.getTitle());
    formItem.setTitle(newTitle);
    formItem.redraw();

    ValidationHelper.addValidators(formItem, new RequireFormValueValidator());
    
    // Each call adds new handlers, so calling this twice on the same item attaches the validation
    // handlers twice.
    formItem.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
    formItem.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
    
    //if select item, set allowEmptyValue as false
    if(formItem instanceof SelectItem) {
      ((SelectItem)formItem).setAllowEmptyValue(false);
    }
  }

  /**
   * Sets the title verbatim, with no terminology or required-label formatting, and redraws so the
   * change is visible; a null item is ignored.
   */
  public void setCustomLabel(final FormItem formItem, final String labelName) {
    if (formItem == null) {
      return;
    }
    
    formItem.setTitle(labelName);
    formItem.redraw();
  }

  /**
   * Shared setup for both form lists: top-aligned titles with no suffix and an ID derived through
   * this window's automation ID helper.
   */
  private void configureForm(final DynamicForm form, final String formId) {

    // Remove the title suffix
    form.setTitleSuffix(null);
    // Also ensure that the form is still Top Aligned
    form.setTitleOrientation(TitleOrientation.TOP);

    form.setID(this.getAutomationID(formId));
  }

  /**
   * Configures the form and then registers it; configuring an already listed form again still
   * reapplies its settings and ID.
   */
  public void configureFormForMainFormList(final DynamicForm form, final String formId) {

    configureForm(form, formId);
    addFormToMainFormList(form);
  }

  public void configureFormForSecondaryFormList(final DynamicForm form, final String formId) {

    configureForm(form, formId);
    addFormToSecondaryFormList(form);
  }
  
  /**
   * contains uses equals and a linear scan, which keeps the list duplicate-free.
   */
  public void addFormToMainFormList(final DynamicForm form) {
    if (!formListMain.contains(form)) {
      formListMain.add(form);
    }
  }
  
  public void addFormToSecondaryFormList(final DynamicForm form) {
    if (!formListSecondary.contains(form)) {
      formListSecondary.add(form);
    }
  }

  /**
   * Fills the registries first, since initializeUiFieldMap is what registers the controls the DTOs
   * refer to; a null list throws when iterated.
   */
  public void setRequiredFields(ArrayList<RequiredFieldDTO> requiredFieldList) {
      initializeUiFieldMap();
      for (final RequiredFieldDTO requiredFieldDTO : requiredFieldList) {
        setRequiredField(requiredFieldDTO);
      }
  }

  /**
   * Convenience form with an empty related-labels map, so no suffixed copies of labels are
   * applied.
   */
  public void setCustomLabelList(ArrayList<EventLabelDTO> customLabelList) {
    HashMap<String, HashMap<String, String>> relatedLabelsMap = new HashMap<String, HashMap<String, String>>();
    setCustomLabelList(customLabelList, relatedLabelsMap);
  }

  /**
   * @param customLabelList
   * @param relatedLabelsMap
   *          This map provides a set of field-name keys to an additional set of keys and values (to be appended after the label),
   *          so just indicate which field-name keys require another replacement with this map 
   */
  public void setCustomLabelList(final ArrayList<EventLabelDTO> customLabelList, 
      final HashMap<String, HashMap<String, String>> relatedLabelsMap) {
      // Registries are (re)built before matching labels, as in setRequiredFields.
      initializeUiFieldMap();
      for (final EventLabelDTO customLabelDTO : customLabelList) {
        String fieldName = customLabelDTO.getFieldName();
        // User fields go to every section that holds a control with this name and then skip the
        // section and non-section lookups below.
        if (customLabelDTO.isUserField()) {
          /* A UserField may be referenced in several sections,
           * so every control with this fieldName is configured.
           */
          ArrayList<Object> controls = getControlForPromptFields(fieldName);
          for (Object control : controls) {
            configureUiControl(control, customLabelDTO);
          }
          continue;
        }
        
        // A non-user label first applies to the matching field in its named section, and then,
        // independently, to a non-section field with the same name, so both can be relabelled.
        if (this.isUiSectionFieldMapInitialized() && this.uiSectionFieldMap.containsKey(customLabelDTO.getSectionName())) {
          final HashMap<String, Object> sectionFieldList = this.uiSectionFieldMap.get(customLabelDTO.getSectionName());
          if (sectionFieldList.containsKey(fieldName)) {
            configureUiControl(sectionFieldList.get(fieldName), customLabelDTO);
            
              // Related controls in the same section get this label plus a suffix; e.g. field "dx"
              // with related map {"dx2": " 2"} and label "Diagnosis" sets "Diagnosis 2" on control
              // "dx2".
              if (relatedLabelsMap != null && relatedLabelsMap.containsKey(fieldName)) {
                configureExpandableUiControls(relatedLabelsMap, fieldName, customLabelDTO, sectionFieldList);
              }
            }
        } // else if uiSectionFieldMap is not initialized, skip
        
        if (this.isUiFieldMapInitialized() && this.uiFieldMap.containsKey(customLabelDTO.getFieldName())) {
            configureUiControl(this.uiFieldMap.get(customLabelDTO.getFieldName()), customLabelDTO);
        }
      }
  }

  /**
   * Only related keys that are registered in the same section are touched; a null suffix is
   * treated as an empty string.
   */
  private void configureExpandableUiControls(final HashMap<String, HashMap<String, String>> relatedLabelsMap, final String fieldName,
      final EventLabelDTO customLabelDTO, final HashMap<String, Object> sectionFieldList) {
    final HashMap<String, String> relatedLabelsReplacementMap = relatedLabelsMap.get(fieldName);
    if (relatedLabelsReplacementMap != null) {
      Set<String> replacentKeySet = relatedLabelsReplacementMap.keySet();
      for (String relatedLabel : replacentKeySet) {
        if (sectionFieldList.containsKey(relatedLabel)) {
          String postPend = relatedLabelsReplacementMap.get(relatedLabel);
          if (postPend == null) {
            postPend = "";
          }
          // A fresh DTO is built per related control so the shared label DTO keeps its unsuffixed
          // label name for later controls.
          EventLabelDTO eventLabelCloneWithCorrectSuffix = new EventLabelDTO();
          eventLabelCloneWithCorrectSuffix.setFieldName(customLabelDTO.getFieldName());
          eventLabelCloneWithCorrectSuffix.setLabelName(customLabelDTO.getLabelName() + postPend);
          eventLabelCloneWithCorrectSuffix.setOriginalLabel(customLabelDTO.getOriginalLabel());
          eventLabelCloneWithCorrectSuffix.setScreenName(customLabelDTO.getScreenName());
          eventLabelCloneWithCorrectSuffix.setSectionName(customLabelDTO.getSectionName());
          configureUiControl(sectionFieldList.get(relatedLabel), eventLabelCloneWithCorrectSuffix);
        }
      }
    }
  }

  /**
   * Returns a placeholder string of hash signs for unsupported types after logging them; a null
   * control throws when toString is called.
   */
  private String getCurrentLabel(final Object uiControl) {
    if (uiControl instanceof FormItem) {
      final FormItem formItem = (FormItem) uiControl;
      return formItem.getTitle();
    } else if (uiControl instanceof SectionStackSection) {
      final SectionStackSection sectionItem = (SectionStackSection) uiControl;
      return sectionItem.getTitle();
    } else if (uiControl instanceof Tab) {
      final Tab tabItem = (Tab) uiControl;
      return tabItem.getTitle();
    } else if (uiControl instanceof ListGridField) {
      final ListGridField listGridField = (ListGridField) uiControl;
      return listGridField.getTitle();
    } else if (uiControl instanceof HasCustomLabel) {
      final HasCustomLabel customControl = (HasCustomLabel) uiControl;
      return customControl.getCustomLabel();
    } else if (uiControl instanceof TextAreaWithCounterPanel) {
      final TextAreaWithCounterPanel textcounterField = (TextAreaWithCounterPanel) uiControl;
      return textcounterField.getTitle();
    } else if (uiControl instanceof FacilitySelectForm) {
      final FacilitySelectForm facilityForm = (FacilitySelectForm) uiControl;
      return facilityForm.getTitle();
    } else {
      final String unsupportedUiElement = "Unsupported UI Element for getCurrentLabel: " + uiControl.toString();
      GwtLogger.debug(unsupportedUiElement);
      return "###########";
    }
  }

  /**
   * Returns an empty list when no configuration is cached, otherwise the list stored for this
   * screen type.
   */
  public ArrayList<RequiredFieldDTO> getCustomRequiredFields(final ScreenType screenType) {
    ArrayList<RequiredFieldDTO> result = new ArrayList<RequiredFieldDTO>();
    
    // get Config Lists from Cache
    final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get(
      "configSettings");
    if (configSettings != null) {
      HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList = configSettings.getRequiredFieldList();
      result = findRequiredFieldsByScreenType(requiredFieldList, screenType);
    }
    return result;
  }

  /**
   * Never returns null: a screen type with no entry yields a new empty list. The map itself must
   * be non-null.
   */
  public static ArrayList<RequiredFieldDTO> findRequiredFieldsByScreenType(HashMap<ScreenType, ArrayList<RequiredFieldDTO>> requiredFieldList, 
      final ScreenType screenType) {
    ArrayList<RequiredFieldDTO> result = requiredFieldList.get(screenType);
    if (result == null) {
      result = new ArrayList<RequiredFieldDTO>();
    }
    return result;
  }

  /**
   * Same lookup as getCustomRequiredFields but for labels; the result is never null.
   */
  public ArrayList<EventLabelDTO> getCustomLabelList(final ScreenType screenType) {
    // get Config Lists from Cache
    final ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get(
      "configSettings");
    ArrayList<EventLabelDTO> result = null;

    if (configSettings != null) {
      HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList = configSettings.getEventLabelList();
      result = findCustomLabelListByScreenType(customLabelList, screenType);
    } else {
      result = new ArrayList<EventLabelDTO>();
    }

    return result;
  }

  private ArrayList<EventLabelDTO> findCustomLabelListByScreenType(HashMap<ScreenType, ArrayList<EventLabelDTO>> customLabelList, 
      final ScreenType screenType) {
    ArrayList<EventLabelDTO> result = customLabelList.get(screenType);
    if (result == null) {
      result = new ArrayList<EventLabelDTO>();
    }
    return result;
  }

  /**
   * The label is always applied first; hiding happens only when the DTO marks the field hidden.
   */
  private void configureUiControl(final Object uiControl, final EventLabelDTO labelDto) {

    setUiElementLabel(uiControl, labelDto.getLabelName());
    
    if (labelDto.isHidden()) {
      hideUiElement(uiControl);
    }
  }

  /**
   * Supports fewer types than getCurrentLabel; the custom panel and facility form fall to the
   * debug log unless they implement HasCustomLabel.
   */
  private void setUiElementLabel(final Object uiElement, final String labelText) {
    if (uiElement instanceof FormItem) {
      final FormItem formItem = (FormItem) uiElement;
      formItem.setTitle(labelText);
    } else if (uiElement instanceof SectionStackSection) {
      final SectionStackSection sectionItem = (SectionStackSection) uiElement;
      sectionItem.setTitle(labelText);
    } else if (uiElement instanceof Tab) {
      final Tab tabItem = (Tab) uiElement;
      tabItem.setTitle(labelText);
    } else if (uiElement instanceof ListGridField) {
      final ListGridField listGridField = (ListGridField) uiElement;
      listGridField.setTitle(labelText);
    } else if (uiElement instanceof HasCustomLabel) {
      final HasCustomLabel customLabelField = (HasCustomLabel) uiElement;
      customLabelField.setCustomLabel(labelText);
    }  else {
      final String unsupportedUiElement = "Unsupported UI Element for setUiElementLabel: " + uiElement.toString();
      GwtLogger.debug(unsupportedUiElement);
    }
  }

  /**
   * Only FormItems and the counter text area can be hidden; other types are just logged and stay
   * visible.
   */
  private void hideUiElement(final Object uiElement) {
    if (uiElement instanceof FormItem) {
      final FormItem formItem = (FormItem) uiElement;
      formItem.hide();
    } else if (uiElement instanceof TextAreaWithCounterPanel) {
      final TextAreaWithCounterPanel textcounterField = (TextAreaWithCounterPanel) uiElement;
      textcounterField.hide();
    } else {
      final String unsupportedUiElement =
          "Unsupported UI Element for Hiding: " + uiElement.toString();
      GwtLogger.debug(unsupportedUiElement);
    }
  }

  /**
   * Must register the view's controls through addUiFieldToMap; it is called at the start of every
   * setRequiredFields and setCustomLabelList call.
   */
  protected abstract void initializeUiFieldMap();

  /**
   * This is to aid in abstracting resources for {@link AutomationIdHelper}.
   * @return the AutomationId Prefix for a View
   */
  public abstract String getAutomationIdPrefix();

  /**
   * All say messages should use this method for terminology processing
   * @param title
   * @param message
   */
  public void say(final String title, final String message) {
    ArrayList<String> messageBoxStrings = replaceTermsForMessageBox(title, message);
    SC.say(messageBoxStrings.get(0), messageBoxStrings.get(1));
  }
  
  /**
   * Collects the control registered under this field name in each section, skipping sections
   * without it; order follows HashMap iteration and is unspecified.
   */
  private ArrayList<Object> getControlForPromptFields(String fieldName) {
    ArrayList<Object> controlsList = new ArrayList<Object>();
    for (final Map.Entry<String, HashMap<String, Object>> sectionEntry : this.getUiSectionFieldMap().entrySet()) {
      Object control = sectionEntry.getValue().get(fieldName);
      if (control != null) {
        controlsList.add(control);
      }

    }
    return controlsList;
  }
  
  /**
   * Utility method to strip off everything from the last underscore onward.
   * 
   * @param name
   * @return the name without its trailing underscore suffix
   */
  public String stripAutomationId(String name) {
    if (name.lastIndexOf("_") != -1) {
      return name.substring(0, name.lastIndexOf("_"));
    } else
      return name;
  }

}

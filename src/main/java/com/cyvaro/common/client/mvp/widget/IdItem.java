/*
 * A SmartGWT text field for identifiers that accepts only the ASCII letters and digits typed into
 * it and shows a fixed prefix in front of its value. configureEditor runs from the constructor and
 * installs a key filter, registers the item as its own change handler and builds a formatter.
 * onChanged passes each new value through that formatter and writes the result back when it
 * differs. The formatter and the suffix getters share the prefix and its cached length, so both
 * follow setPrefix at once.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.HasSuffix;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequiredFormValueSuffixValidator;
import com.cyvaro.common.client.util.UIFormatter;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.FormItemValueFormatter;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextItem;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

/**
 * A form textItem that accepts letters and digits and displays them after an optional prefix.
 * The part of the value after the prefix is available as the suffix.
 */
public class IdItem extends TextItem
    implements Requirable, Validatable, HasSuffix, Constants,
    ChangedHandler
{
  private static final String LETTER_OR_DIGIT_REGEX = "[0-9a-zA-Z]";

  /**
   * Never null, because setPrefix turns null into an empty string; _prefixLen always matches its
   * length.
   */
  private String _prefix = "";
  private int _prefixLen = 0;
  private FormItemValueFormatter _formatter;

  public IdItem(String name, String title, int length)
  {
    super(name, title);
    setShowTitle(true);
    setTitleOrientation(TitleOrientation.TOP);
    setLength(length);
    configureEditor();
  }

  public void setPrefix(String prefix)
  {
    _prefix = prefix == null ? "" : prefix;
    _prefixLen = _prefix.length();
  }

  @Override
  public void setAsRequired()
  {
    // Marks the title as required and redraws it, then adds a suffix-aware required validator that
    // runs when the field loses focus or changes.
    String newTitle = UIFormatter.formatRequiredLabel(getTitle());
    setTitle(newTitle);
    redraw();
    ValidationHelper.addValidators(this, new RequiredFormValueSuffixValidator());
    addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
    addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
  }

  public String getSuffix()
  {
    return getSuffix(getValueAsString());
  }

  /**
   * Removes the first _prefixLen characters without comparing them to the prefix. With prefix
   * "AB", "AB123" gives "123", while "AB", a shorter value or null gives null.
   */
  private String getSuffix(String value)
  {
    if ((value != null) && (value.length() > _prefixLen))
    {
      return value.substring(_prefixLen);
    }

    return null;
  }

  /**
   * Sets up the key filter, the change handler and the formatter that keeps the prefix in front of the value.
   */
  protected void configureEditor()
  {
    // define simple key-filter to exclude any char that is not a letter or digit
    setKeyPressFilter(LETTER_OR_DIGIT_REGEX);
    // Makes onChanged run on every edit.
    addChangedHandler(this);
    setEditorType(this);
    // Builds the display as prefix plus suffix, so a value no longer than the prefix shows as the
    // prefix alone.
    _formatter = new FormItemValueFormatter()
    {
      @Override
      public String formatValue(Object value, Record record, DynamicForm form, FormItem item)
      {
        String suffix = getSuffix((String) value);
        if (suffix == null)
        {
            suffix = "";
        }
        return _prefix + suffix;
      }
    };
    setEditorValueFormatter(_formatter);
  }

  public Object[] getValidators()
  {
    return JSOHelper.convertToArray(getAttributeAsJavaScriptObject("validators"));
  }

  public Boolean validate()
  {
    return super.validate();
  }

  @Override
  public void onChanged(ChangedEvent event)
  {
    String value = (String) event.getValue();

    // The formatter reads only the value, so the other arguments are null. A cleared field (null
    // value) is reset to the prefix, and a value that already equals its formatted form is not
    // written again.
    String formatted = _formatter.formatValue(value, null, null, null);
    if ((formatted != null) && !formatted.equals(value))
    {
      setValue(formatted);
    }
  }
}

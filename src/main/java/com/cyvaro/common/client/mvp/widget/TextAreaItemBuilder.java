package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.handlers.GlossaryKeyPressHandler;
import com.cyvaro.common.client.mvp.handlers.LimitTextLengthOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.AutomationIdHelper;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.fields.BlurbItem;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.SpacerItem;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;

/**
 * The Class TextAreaItemBuilder is a builder for a text area item widget.  The object creates the field item as well as
 * an text area blurb which tracks the characters left in the text field.
 *
 */
public class TextAreaItemBuilder {

    /** The Constant that adds a suffix to the name for the hint field if it is displayed. */
    public static final String TEXT_LIMITER_SUFFIX = "_hint";
        /** The Helper class for setting up automation ids on the widgets. */
    private final  AutomationIdHelper idHelper;

        /** The name assigned to the field. */
    private final String name;

    /** Sets the label on the field. If null no label is assigned. */
    private String title;

    /** The Sets the maximum number of characters allowed in the field. */
    private int maxLength = 255;
  /** Indicates that the label is above the field (rather than across) if true.. */
    private boolean labelOnTop;

    /** Indicates that the field is required if true.  Otherwise the field is optional. */
    private boolean required;

    /**
     * Instantiates a new text area item builder.
     * 
     * @param idHelper The object for setting the automation id with
     * @param name The name to assign to the field.  An automation id will be assigned based on this value.
     */
    public TextAreaItemBuilder(AutomationIdHelper idHelper, String name) {
        this.idHelper = idHelper;
        this.name = name;
    }

    /**
     * Sets a label name as a title for the field.  Setting this to null
     * will not show a label.
     * 
     * @param title the label to assign to the field or null to not show one.
     * @return a reference to the builder to chain commands
     */
    public TextAreaItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the maximum number of chars allowed in the field and the initial
     * hint displayed in the hint field.
     * 
     * @param len the maximum number of characters allowed in the field
     * @return a reference to the builder to chain commands
     */
    public TextAreaItemBuilder setMaxLength(int len) {
        this.maxLength = len;
        return this;
    }

    /**
     * Set if the field is required (must be supplied by the user) or is 
     * optional.
     * 
     * @param required true if the field must be filled out and false if it is optional
     * @return a reference to the builder to chain commands
     */
    public TextAreaItemBuilder setRequired(boolean required) {
        this.required = required;
        return this;
    }

    /**
     * Indicates if the label for the field is to be displayed above the field rather
     * than to the left of the field.
     * 
     * @param labelOnTop set to true to show label above the field and false to it to the left
     * @return a reference to the builder to chain commands
     */
    public TextAreaItemBuilder setLabelOnTop(boolean labelOnTop) {
        this.labelOnTop = labelOnTop;
        return this;
    }

    /**
     * Builds the final fields and wraps it in a DynamicForm.  This also
     * adds a hint wit the number of remaining characters.  The value
     * of this hint field will be updated as the user enters values 
     * in the text area field.
     * 
     * @return the configured form with the field and hint field in it
     */
    public DynamicForm buildWithCounter() {
        // The item name is the automation id derived from name, not the raw name.
        final TextAreaItem formItem = new TextAreaItem(idHelper.getAutomationID(name), title);
        formItem.setShowTitle(title != null);
        // maxLength defaults to 255 when setMaxLength is never called.
        formItem.setLength(maxLength);
        formItem.setWidth("*");
        formItem.setStartRow(true);
        formItem.setEndRow(true);

        if (required) {
            formItem.setRequired(true);
        }

        // initialize the hint field and add suffix to name to track it
        final BlurbItem counter = new BlurbItem(idHelper.getAutomationID(name) + TEXT_LIMITER_SUFFIX);
        // Initial hint assumes an empty field, for example "255 of 255 characters left."
        counter.setValue(maxLength + " of " + maxLength + " characters left.");
        counter.setStartRow(false);
        counter.setEndRow(true);

        // The same handler instance is shared by every listener below so they update one counter.
        final LimitTextLengthOnFormFieldEventHandler limitLengthHandler = new LimitTextLengthOnFormFieldEventHandler(maxLength, new LimitTextLengthOnFormFieldEventHandler.MessageHolder() {
            @Override
            public void setMessage(String message) {
                counter.setValue(message);
            }
        });

        formItem.addKeyPressHandler(limitLengthHandler);
        formItem.addChangeHandler(limitLengthHandler);
        formItem.addChangedHandler(limitLengthHandler);
        // The glossary handler wraps the limiter so glossary insertions also update the counter.
        formItem.addKeyPressHandler(new GlossaryKeyPressHandler(limitLengthHandler));

        // This removes the colon in dynamic form titles
        DynamicForm form = new DynamicForm();
        form.setTitleSuffix("");

        // Required titles are wrapped in this prefix and suffix, shown bold italic red with a
        // trailing asterisk.
        form.setRequiredTitlePrefix("<b><i><font color=\"#ff3300\">");
        form.setRequiredTitleSuffix(" *</font></i></b>");

        form.setWidth100();
        if (labelOnTop) {
            // puts label over the field by changing the title orientation to be TOP
            // single column
            form.setTitleOrientation(TitleOrientation.TOP);
            form.setNumCols(1);
            form.setColWidths(new Object[] { "*" });
            form.setFields(new FormItem[] { formItem, counter });
        } else {
            // Two columns: field then counter on the next row, with a spacer filling the 120 pixel
            // first column so the counter lines up under the field.
            form.setNumCols(2);
            form.setColWidths(new Object[] { 120, "*" });
            form.setFields(new FormItem[] { formItem, new SpacerItem(), counter });
        }
        return form;
    }
}

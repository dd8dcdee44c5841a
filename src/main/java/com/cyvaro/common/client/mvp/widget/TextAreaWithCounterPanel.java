/*
 * Builds a vertical panel with a header label, a one-column form holding a text area, and a
 * character counter underneath. A length-limit handler on the text area rewrites the counter as
 * the user types or changes the text, and setValue and clear update it directly. Sizing calls are
 * passed on to the children, and the panel is given extra height for the counter. The panel also
 * handles validation, required marking, disabling and a map of custom name/value attributes.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.handlers.GlossaryKeyPressHandler;
import com.cyvaro.common.client.mvp.handlers.LimitTextLengthOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.handlers.ValidateFormFieldOnFormFieldEventHandler;
import com.cyvaro.common.client.mvp.helpers.ValidationHelper;
import com.cyvaro.common.client.mvp.smartgwt.validators.RequireFormValueValidator;
import com.cyvaro.common.client.util.UIFormatter;
import com.smartgwt.client.types.TitleOrientation;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.form.DynamicForm;
import com.smartgwt.client.widgets.form.ValuesManager;
import com.smartgwt.client.widgets.form.fields.FormItem;
import com.smartgwt.client.widgets.form.fields.TextAreaItem;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.HashMap;

/**
 * A vertical layout panel with a TextAreaItem on top and then an area
 * with a character counter below it.
 * 
 */
public class TextAreaWithCounterPanel extends VLayout implements Requirable, Validatable, HasCustomLabel, Disablable {
    private static final String FORM_TITLE = "formTitle";
    private static final String FORM_TITLE_DISABLED = "formTitleDisabled";
    /**
     * Heights in pixels: setNumRows reserves LABEL_HEIGHT plus ROW_HEIGHT for each text row, and
     * setHeight adds COUNTER_HEIGHT to the panel for the counter strip.
     */
    private static int LABEL_HEIGHT = 12;
    private static int ROW_HEIGHT = 12;
    private static int COUNTER_HEIGHT = 12;
    private DynamicForm _commentForm;
    private int _maxLength;
    private TextAreaItem _comment;
    private Canvas _commentCounterTextCanvas;
    // Arbitrary name/value attributes attached to this panel
    private HashMap<String, String> _customAttributeMap;

    private HLayout _commentHeaderLayout;
    private Canvas _title;
    private LimitTextLengthOnFormFieldEventHandler _limitNote;
    private static int instanceIndex = 0;

    /**
     * Clears every form value, then passes the item's current value to the limit handler so that
     * its counter is recalculated from it.
     */
    public void clear() {
        _commentForm.clearValues();
        _limitNote.resetCounter(_comment.getValueAsString());
    }

    public void setPrompt(String prompt) {
        _comment.setPrompt(prompt);
    }

    public TextAreaWithCounterPanel(String idPrefix, String title, int maxLength) {
        this(idPrefix, title, maxLength, null);
    }

    public TextAreaWithCounterPanel(String idPrefix, String title, int maxLength, ValuesManager valuesManager) {
        // Increments the static counter shared by all panels and passes it to the VLayout
        // constructor; createTextAreaWithCounterPanel later sets the members margin to 0.
        super(++instanceIndex);
        createTextAreaWithCounterPanel(idPrefix, title, maxLength, valuesManager);
    }

    /**
     * Example: 4 rows gives 12 + 12 * 4 = 60, and the overridden setHeight then makes the panel 72
     * pixels high and the text area 60.
     */
    public void setNumRows(int numRows) {
        int height = LABEL_HEIGHT;
        height += (ROW_HEIGHT * numRows);
        setHeight(height);
    }

    public void createTextAreaWithCounterPanel(String id, String title, int maxLength, ValuesManager valuesManager) {

        _maxLength = maxLength;

        _commentForm = new DynamicForm();
        _commentForm.setID("commentForm" + id);
        _commentForm.setNumCols(1);
        
        _commentForm.setColWidths(new Object[] {"100%"});

        
        _commentForm.setTitleSuffix(null);

        if (valuesManager != null) {
            _commentForm.setValuesManager(valuesManager);
        }

        _comment = new TextAreaItem(id, title);

        // The title is shown in the header canvas, not on the item itself
        _comment.setShowTitle(false);
        _comment.setTitleOrientation(TitleOrientation.TOP);
        _comment.setWidth(250);
        // The item's value is kept out of the form's saved values, so callers read and write it
        // through getValue and setValue.
        _comment.setShouldSaveValue(false);

        _commentCounterTextCanvas = new Canvas();
        _commentCounterTextCanvas.setContents(maxLength + " of " + maxLength + " characters left");
        _commentCounterTextCanvas.setMargin(2);
        _commentCounterTextCanvas.setHeight(25);
        _commentCounterTextCanvas.setWidth(250);
        _commentCounterTextCanvas.setID("commentCounterTextCanvas" + id);

        _commentForm.setFields(new FormItem[] { _comment });

        _title = new Canvas();
        _title.setContents(title);
        _title.setWidth("50%");
        _title.setID("titleLabel" + id);
        _title.setPadding(2);

        _commentHeaderLayout = new HLayout();
        _commentHeaderLayout.addMember(_title);

        // A zero gap plus a 2 pixel overlap packs the header, form and counter tightly together.
        setMembersMargin(0);
        setMemberOverlap(2);

        addMember(_commentHeaderLayout);
        addMember(_commentForm);
        addMember(_commentCounterTextCanvas);

        // One handler instance is registered for key press, change and changed events and is also
        // wrapped by the glossary key handler; each message it produces replaces the counter
        // canvas contents.
        _limitNote = new LimitTextLengthOnFormFieldEventHandler(_maxLength, new LimitTextLengthOnFormFieldEventHandler.MessageHolder() {
            @Override
            public void setMessage(String message) {
                _commentCounterTextCanvas.setContents(message);
            }
        });
        _comment.addKeyPressHandler(_limitNote);
        _comment.addChangeHandler(_limitNote);
        _comment.addChangedHandler(_limitNote);
        _comment.addKeyPressHandler(new GlossaryKeyPressHandler(_limitNote));

        _customAttributeMap = new HashMap<String, String>();
    }

    /**
     * Only the text area gets the requested height; the panel is COUNTER_HEIGHT taller to leave
     * room for the counter below it.
     */
    @Override
    public void setHeight(int height) {
        super.setHeight(height + COUNTER_HEIGHT);
        _comment.setHeight(height);
    }

    /**
     * The width goes to the panel, form, item and counter so they line up; the header layout keeps
     * its own width.
     */
    @Override
    public void setWidth(int width) {
        super.setWidth(width);
        _commentForm.setWidth(width);
        _comment.setWidth(width);
        _commentCounterTextCanvas.setWidth(width);
    }

    @Override
    public void setWidth(String width) {
        super.setWidth(width);
        _commentForm.setWidth(width);
        _comment.setWidth(width);
        _commentCounterTextCanvas.setWidth(width);
    }

    /**
     * Lone newlines become CRLF only when the text holds at least one \n and no \r\n at all:
     * "a\nb" comes back as "a\r\nb", while "a\r\nb\nc" is returned unchanged.
     */
    public String getValue() {

        if (_comment.getValueAsString() != null
                && _comment.getValueAsString().lastIndexOf("\n") != -1
                && _comment.getValueAsString().lastIndexOf("\r\n") == -1) {

            return reAddCarriageReturns(_comment.getValueAsString());
        } else {
            return _comment.getValueAsString();
        }
    }

    private String reAddCarriageReturns(String comments) {
        return comments.replaceAll("\n", "\r\n");
    }

    public void setAutoFocus(Boolean value) {
        _commentForm.setAutoFocus(value);
    }

    /**
     * Text longer than _maxLength is shortened before it is shown, and the counter is computed
     * from the stored length: a 40-character value with maxLength 100 reads 60 of 100 characters
     * left, and null shows the full allowance.
     */
    public void setValue(String comments) {
        if (comments != null && comments.length() > _maxLength) {
            comments = comments.substring(0, _maxLength - 1);
        }

        _comment.setValue(comments);

        if (comments != null) {
            _commentCounterTextCanvas.setContents((_maxLength - comments.length()) + " of " + _maxLength
                    + " characters left");
        } else {
            _commentCounterTextCanvas.setContents(_maxLength + " of " + _maxLength + " characters left");
        }
    }

    public String getTitle() {
        return _title.getContents();
    }

    /**
     * Also copies the header text into the hidden item title so both stay in step; setLabel does
     * the same.
     */
    @Override
    public void setTitle(String title) {
        _title.setContents(title);
        _title.redraw();
        _comment.setTitle(getTitle());
    }

    public void setLabel(String title) {
        _title.setContents(title);
        _title.redraw();
        _comment.setTitle(getTitle());
    }

    public DynamicForm getUnderlyingForm() {
        return _commentForm;
    }

    /**
     * Marks the header with the required-label format, adds a required-value validator and
     * revalidates the item on blur and after each change; each call adds further handlers.
     */
    @Override
    public void setAsRequired() {

        setLabel(UIFormatter.formatRequiredLabel(getTitle()));

        ValidationHelper.addValidators(_comment, new RequireFormValueValidator());
        _comment.addBlurHandler(new ValidateFormFieldOnFormFieldEventHandler());
        _comment.addChangedHandler(new ValidateFormFieldOnFormFieldEventHandler());
    }

    @Override
    public Boolean validate() {
        return _comment.validate();
    }

    @Override
    public Object[] getValidators() {
        Object[] validators = JSOHelper.convertToArray(_comment.getAttributeAsJavaScriptObject("validators"));
        return validators;
    }

    public void clearValidators() {
        ValidationHelper.clearValidators(_comment);
    }

    public void clearError() {
        ValidationHelper.clearError(_comment);
    }

    @Override
    public void setCustomLabel(String labelName) {

        setLabel(labelName);
    }

    /**
     * The title and counter styles switch together with the item's disabled state before the panel
     * itself is disabled.
     */
    @Override
    public void setDisabled(boolean disabled) {
        _comment.setDisabled(disabled);
        if (disabled) {
            _title.setStyleName("notesControlDisabled");
            _commentCounterTextCanvas.setStyleName("formTitleDisabled");
        } else {
            _title.setStyleName("formTitle");
            _commentCounterTextCanvas.setStyleName("formTitle");
        }
        super.setDisabled(disabled);
    }

    /**
     * Returns null for a name that was never set; setting a name again replaces its value.
     */
    public String getCustomAttribute(String name) {
        return _customAttributeMap.get(name);
    }

    public void setCustomAttribute(String name, String value) {
        _customAttributeMap.put(name, value);
    }

    @Override
    public String getCustomLabel() {
        return getTitle();
    }

    /**
     * Hides the title, form and counter one by one instead of calling the base hide, so the panel
     * and its header layout keep their own visibility.
     */
    @Override
    public void hide() {
        _title.hide();
        _commentForm.hide();
        _commentCounterTextCanvas.hide();
    }
}

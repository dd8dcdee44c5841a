package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.mvp.HasCustomLabel;
import com.cyvaro.common.client.mvp.Hideable;
import com.cyvaro.common.client.mvp.Requirable;
import com.cyvaro.common.client.mvp.callbacks.GetGlossaryAbbreviationAsyncCallback;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.service.helpers.GotGlossary;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.StringUtil;
import com.cyvaro.common.client.util.UIFormatter;
import com.cyvaro.common.shared.service.action.GetGlossaryByAbbreviationRequest;
import com.google.gwt.core.client.JavaScriptObject;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.EventLabelDTO;
import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;
import com.smartgwt.client.util.EventHandler;
import com.smartgwt.client.util.JSOHelper;
import com.smartgwt.client.util.SC;
import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.Img;
import com.smartgwt.client.widgets.Label;
import com.smartgwt.client.widgets.RichTextEditor;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.DrawEvent;
import com.smartgwt.client.widgets.events.DrawHandler;
import com.smartgwt.client.widgets.events.KeyPressEvent;
import com.smartgwt.client.widgets.events.KeyPressHandler;
import com.smartgwt.client.widgets.layout.HLayout;
import com.smartgwt.client.widgets.layout.VLayout;

import java.util.ArrayList;

/**
 * Rich text editor paired with a read-only canvas that shows the edited text with links opening in a new window.
 * Ctrl/Shift + Space expands a glossary abbreviation typed in the editor.
 */
public class RichTextEditorWithHyperlinkCanvas extends VLayout implements GotGlossary, Requirable, CanValidate, Hideable, HasCustomLabel
{
    /**
     * The editor and the read-only canvas show the same note; displayEditor shows exactly one of
     * them.
     */
    private RichTextEditor noteTextEditor = new RichTextEditor();
    private Canvas noteTextCanvas = new Canvas();
    private String previousContents = "";
    private int maxTextLength = 0;
    private int maxFormattedLength = 0;
    private String titleString;
    private String requiredTitleString;
    private boolean required = false;
    /**
     * This instance is handed to the glossary callback as its GotGlossary receiver, so gotGlossary
     * on this object applies the expansion.
     */
    private RichTextEditorWithHyperlinkCanvas _getGlossaryImpl = this;

    /**
     * Set by a click in the editor, because the click may move the caret away from the changed
     * location worked out from the text. The next key press clears it, so a Ctrl/Shift+Space right
     * after a click only clears the flag and expands nothing.
     */
    private boolean mouseClickInvalidatedEditorLocation = false;
    private Label titleLabel = new Label();

    /**
     * Appended to non-empty canvas contents for spacing below the text. getCanvasValue strips it
     * again, and setCanvasValue never adds it twice.
     */
    private final String CANVAS_BUFFER = "<BR>&nbsp;";

    private final Img errorIcon = new Img("error.png");
    private HLayout outerLayout = new HLayout();
    private VLayout noteTextPanel;

    public RichTextEditorWithHyperlinkCanvas() {
        // Editor and canvas IDs are built from the prefix, so instances made with the same prefix
        // get the same IDs.
        this("hyperlinkEditor", "", 0, 0);
    }

    public RichTextEditorWithHyperlinkCanvas(String idPrefix, String title) {
        this(idPrefix, title, 0, 0);
    }
    /**
     * A null title leaves titleString null. Then layout adds no title label and gives the editor
     * no extra 35 px. An empty title still counts as a title.
     */
    public RichTextEditorWithHyperlinkCanvas(String idPrefix, String title, int maxTextLength, int maxFormattedLength) {
        if (title != null) {
            titleString = title;
            titleLabel.setContents(title);
        }
        this.maxTextLength = maxTextLength;
        this.maxFormattedLength = maxFormattedLength;
        noteTextEditor.setID("noteTextEditor" + idPrefix);
        noteTextCanvas.setID("noteTextCanvas" + idPrefix);
    }

    /**
     * Unlike the other constructors, this sets the title even when it is null. moveFocusOnTab goes
     * into the editor's config before it is drawn.
     */
    public RichTextEditorWithHyperlinkCanvas(String idPrefix, String title, int maxTextLength, int maxFormattedLength, String requiredTitle, boolean moveFocusOnTab) {
        requiredTitleString = requiredTitle;
        titleString = title;
        titleLabel.setContents(title);
        this.maxTextLength = maxTextLength;
        this.maxFormattedLength = maxFormattedLength;
        noteTextEditor.setID("noteTextEditor" + idPrefix);
        noteTextCanvas.setID("noteTextCanvas" + idPrefix);
        JSOHelper.setAttribute(noteTextEditor.getConfig(), "moveFocusOnTab", moveFocusOnTab);

        errorIcon.setTooltip(requiredTitle + " is required.");
    }

    public void setPrompt(String prompt) {
        noteTextEditor.setPrompt(prompt);
    }

    public VLayout getVLayout() {
        return noteTextPanel;
    }

    /**
     * Must run before getVLayout, hide or setTextPanelWidth, because noteTextPanel is assigned
     * only here. Each call adds the handlers again. A height of 0 makes the editor fill its
     * container.
     */
    public void layout(VLayout noteTextPanel, int height, int margin) {
        noteTextEditor.setWidth100();
        noteTextEditor.setVisible(true);
        noteTextEditor.setBorder("1px solid #a9a9a9;");
        if (height != 0) {
            if (titleString != null) {
                noteTextEditor.setHeight(height + 35); // 35 px for toolbar
            }
            else {
                noteTextEditor.setHeight(height);
            }
        }
        else {
            noteTextEditor.setHeight100();  // this will only work within a layout container
        }

        noteTextEditor.addClickHandler(new ClickHandler() {
            public void onClick(ClickEvent event) {
                int x = event.getX();
                int y = event.getY();
                GwtLogger.debug("mouse clicked event X : " + x + ", y : " + y);
                mouseClickInvalidatedEditorLocation = true;
            }
        });

        noteTextEditor.addKeyPressHandler(new KeyPressHandler() {
            // Starts at 0, not -1, so the fallback branch below can run before any change has been
            // recorded.
            private int previousFirstChangedLocation;
            public void onKeyPress(KeyPressEvent event)
            {
                boolean alt = event.isAltKeyDown();
                boolean ctrl = event.isCtrlKeyDown();
                Boolean shift = EventHandler.shiftKeyDown();
                String key = event.getKeyName();

                // Both stay -1 when the editor has no value.
                int firstChangedLocation = -1;
                int contentLength = -1;
                String contents = noteTextEditor.getValue();
                if (contents != null) {
                    contentLength = contents.length();
                    if (previousContents != null) {
                        firstChangedLocation = StringUtil.indexOfDifference(contents, previousContents);
                    }
                }

                // Expansion needs Space with Ctrl or Shift held and Alt up. Every other key press
                // only clears the click flag. shift may be null.
                if (alt || (!ctrl && (shift == null || !shift)))
                {
                    if (mouseClickInvalidatedEditorLocation) {
                        mouseClickInvalidatedEditorLocation = false;
                    }
                }
                else if (key.equals("Ctrl") || key.equals("Shift")) {
                    if (mouseClickInvalidatedEditorLocation) {
                        mouseClickInvalidatedEditorLocation = false;
                    }
                }
                else if (key.equals("Space"))
                {
                    if (contents != null) {
                        // After a click, the first Ctrl/Shift+Space only clears the flag.
                        if (!mouseClickInvalidatedEditorLocation)
                        {
                            GwtLogger.debug("ready to autocomplete at location " + firstChangedLocation + "'" + contents + "'");

                            // determine if we have a new contents
                            if (firstChangedLocation > -1) {
                                // Example: previous "see a", current "see ab", first difference at
                                // 5. The lookup is "ab" with separator 3, so start = 4 and end =
                                // 6, the span of "ab". Cancelling the event keeps the space out of
                                // the editor.
                                GlossaryLookupWithStartLocation glossaryLookupWithStartLocation = getHightestChangedLocation(firstChangedLocation, contents, contentLength);
                                final String glossaryLookup = glossaryLookupWithStartLocation.getGlossaryLookup();
                                final int start = glossaryLookupWithStartLocation.getStartLocation() + 1;
                                final int end = firstChangedLocation + 1;

                                GetGlossaryByAbbreviationRequest request = new GetGlossaryByAbbreviationRequest(glossaryLookup, GetGlossaryAbbreviationAsyncCallback.class.getName());
                                BusinessServiceFactory.getNoteBusinessService().execute(request, new GetGlossaryAbbreviationAsyncCallback(end, start, _getGlossaryImpl, request, true, false, BusinessServiceType.NOTE));
                                GwtLogger.debug("called expansion for " + glossaryLookup);
                                event.cancel();
                            }
                            // determine if we have an old contents
                            else if (previousFirstChangedLocation > -1) {
                                GlossaryLookupWithStartLocation glossaryLookupWithStartLocation = getHightestChangedLocation(previousFirstChangedLocation, contents, contentLength);
                                final String glossaryLookup = glossaryLookupWithStartLocation.getGlossaryLookup();
                                final int start = glossaryLookupWithStartLocation.getStartLocation() + 1;
                                final int end = previousFirstChangedLocation + 1;

                                GetGlossaryByAbbreviationRequest request = new GetGlossaryByAbbreviationRequest(glossaryLookup, GetGlossaryAbbreviationAsyncCallback.class.getName());
                                BusinessServiceFactory.getNoteBusinessService().execute(request, new GetGlossaryAbbreviationAsyncCallback(end, start, _getGlossaryImpl, request, true, false, BusinessServiceType.NOTE));
                                GwtLogger.debug("called expansion for " + glossaryLookup);
                                event.cancel();
                            }
                        }
                        else {
                            mouseClickInvalidatedEditorLocation = false;
                        }
                    }
                }
                else {
                    if (mouseClickInvalidatedEditorLocation) {
                        mouseClickInvalidatedEditorLocation = false;
                    }
                }

                // store content
                if (contents == null) {
                    previousContents = "";
                }
                else {
                    previousContents = contents;
                    if (firstChangedLocation > -1) {
                        previousFirstChangedLocation = firstChangedLocation;
                    }
                }
            }
        });

        // SmartGWT 2.5 leaves the keys typed into its editing iframe to the browser, which reports
        // the iframe's body as editable, unless the body is marked as handled by SmartGWT; only
        // then do the keys reach the key press handler above.
        noteTextEditor.addDrawHandler(new DrawHandler() {
            public void onDraw(DrawEvent event) {
                // Registered on every draw, so each draw of the editor adds another iframe load
                // listener.
                passEditAreaKeysToHandlers(noteTextEditor.getJsObj());
            }
        });

        // error icon
        errorIcon.setVisible(true);
        // A width of 0 hides the icon but keeps its place in the layout. validate sets it to 18
        // when there are errors.
        errorIcon.setWidth(0);
        errorIcon.setHeight(18);
        outerLayout.addMember(errorIcon);

        outerLayout.addMember(noteTextEditor);

        // make editor fill full width when child, this does not get controlled by "Update"
        // to avoid this, you must add width:100% to the location where you place this object
        outerLayout.setWidth100();

        // canvas properties
        noteTextCanvas.setWidth100();
        // The canvas gets the raw height, without the 35 px added to a titled editor.
        noteTextCanvas.setHeight(height);
        noteTextCanvas.setMargin(margin);
        noteTextCanvas.setBorder("1px solid #a9a9a9;");
        noteTextCanvas.setPadding(5);
        // The canvas starts hidden, and displayEditor switches between canvas and editor.
        noteTextCanvas.setVisible(false);
        noteTextCanvas.setCanSelectText(true);

        // add to panel
        if (titleString != null) {
            titleLabel.setHeight(15);
            titleLabel.setStyleName("formTitle");
            noteTextPanel.addMember(titleLabel);
        }
        noteTextPanel.addMember(outerLayout);
        noteTextPanel.addMember(noteTextCanvas);
        // setTextPanelWidth can override this default later.
        noteTextPanel.setWidth("50%");
        this.noteTextPanel = noteTextPanel;
    }

    /**
     * Marks the body of the editor's editing iframe as one whose events SmartGWT handles, each time
     * an iframe loads in the edit area (which draws a new one whenever it is resized).
     */
    private static native void passEditAreaKeysToHandlers(JavaScriptObject editor) /*-{
        var editArea = editor.editArea;
        editArea.getHandle().addEventListener("load", function() {
            editArea.getContentBody().setAttribute("handleNativeEvents", "false");
        }, true);
    }-*/;

    /**
     * The canvas is refreshed from the editor before the views are switched, so it shows the
     * latest text with its links.
     */
    public void prepareForSave(){
        updateCanvasWithEditorContents();
        displayEditor(false);
    }

    public void prepareForEdit(){
        updateCanvasWithEditorContents();
        displayEditor(true);
    }

    public void initWithDatabaseContents(String value){
        // value must not be null. Only CR LF pairs become <BR>; a lone "\n" is kept.
        value = this.replaceCarriageReturnLineFeedsWithBreakTags(value);
        setEditorValue(value);
        setCanvasValue(value);
    }

    private String replaceCarriageReturnLineFeedsWithBreakTags(String value) {
        // TODO : add html parser - what if coming back from other pages inside "p" tags, etc.
        String returnValue = value.replaceAll("\r\n", "<BR>");
        return returnValue;
    }

    public void updateCanvasWithEditorContents(){
        String text = getEditorValue();
        String textWithPopupLinks = text;
        if (text != null){
            // Every tag ending in a double-quoted attribute gets the target, not only links.
            // Running this again adds nothing, because a rewritten tag ends in "'>". The result is
            // also written back to the editor.
            textWithPopupLinks = text.replaceAll("\">", "\" target='_blank'>");
            setEditorValue(textWithPopupLinks);
            setCanvasValue(textWithPopupLinks);
        }else{
            setCanvasValue("");
        }
    }

    public void displayEditor(boolean isInEditMode){
        if(isInEditMode) {
            setNoteEditorVisible(true);
            setNoteCanvasVisible(false);
        }
        else {
            setNoteEditorVisible(false);
            setNoteCanvasVisible(true);
        }
    }

    public String getEditorValue(){
        String value = noteTextEditor.getValue();
        // Callers get null rather than an empty string.
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        return value;
    }

    public void setEditorValue(String noteTextValue){
        noteTextEditor.setValue(noteTextValue);
    }

    public String getCanvasValue(){
        String value = noteTextCanvas.getContents();
        if (value != null) {
            // Only one trailing buffer is removed.
            if (value.endsWith(CANVAS_BUFFER)) {
                value = value.substring(0, value.lastIndexOf(CANVAS_BUFFER));
            }
        }
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        return value;
    }

    public void setCanvasValue(String noteTextValue){
        String finalValue = noteTextValue;
        // Null or empty input is stored unchanged, without the buffer.
        if (StringUtil.isNotEmpty(noteTextValue)) {
            // add some lines between event rows to aid in display
            finalValue = noteTextValue.endsWith(CANVAS_BUFFER) ? noteTextValue : noteTextValue + CANVAS_BUFFER;
        }
        noteTextCanvas.setContents(finalValue);
    }
    public Boolean getNoteEditorVisible() {return noteTextEditor.isVisible();}
    public void setNoteEditorVisible(Boolean noteEditorVisible) {noteTextEditor.setVisible(noteEditorVisible);}
    public Boolean getNoteCanvasVisible() {return noteTextCanvas.isVisible();}
    public void setNoteCanvasVisible(Boolean noteCanvasVisible) {noteTextCanvas.setVisible(noteCanvasVisible);}

   /*
    *   Interface implementation section
    */

    @Override
    public void gotGlossary(int start, int end, GlossaryDTO glossary,
                            String abbreviation) {
        String value = this.noteTextEditor.getValue();
        String newValue = null;
        // CR LF in the expanded term becomes <BR>, as in initWithDatabaseContents.
        String glossaryExpandedTerm = glossary.getGlossaryExpandedTerm().replaceAll("\\r\\n", "<BR>");
        if (start > 0) {
            newValue = value.substring(0, start)
                    + glossaryExpandedTerm;
            newValue = newValue + value.substring(end);
        }
        else
            newValue = glossaryExpandedTerm + value.substring(end);

        // The 2000 limit counts the full HTML, markup included, and does not depend on
        // maxFormattedLength. When it is exceeded the editor keeps its text, and the cancelled
        // space is not inserted either.
        if (newValue.length() > 2000) {
            SC.say("Over maximum number of characters with expansion");

        }
        else {
            this.noteTextEditor.setValue(newValue);
        }
    }

    /**
     * Returns the word ending at the change, plus the index of the last character of the nearest
     * separator before it, or -1. A location of 0 or one at or past the content length yields an
     * empty lookup and -1.
     */
    private GlossaryLookupWithStartLocation getHightestChangedLocation(int firstChangedLocation,
                                                                String contents, int contentLength) {

        String before = "";
        String after = "";
        String beginChange = "";
        if (firstChangedLocation > 0 && firstChangedLocation < contentLength) {
            // beginning character of change
            beginChange = contents.substring(firstChangedLocation, firstChangedLocation + 1);
            // contents of all after change
            after = contents.substring(firstChangedLocation, contentLength);
        }

        if (firstChangedLocation >= 1 && firstChangedLocation < contentLength) {
            before = contents.substring(0, firstChangedLocation);
        }

        GwtLogger.debug("before > firstChanged < after, firstChanged location is : " + firstChangedLocation);
        GwtLogger.debug("'" + before + "' > '" + beginChange + "' < '" + after + "'");
        int spaceLocation = -1;
        int nbspLocation = -1;
        int beginParagraphLocation = -1;
        int brLocationUpper = -1;
        int brLocationLower = -1;
        int newlineLocation = -1;

        if (before != null && before.length() > 0) {
            // Find cursor location just before the change
            // cursor location when user types a character is just before new typed character
            // Hence the regular cursor location/substring when user types space is position before space
            // from start of first character to space, before and including last character before space

            // first character begins at beginning of string
            // length -1, String is initially length 1 with position 0
            // then there are two locations
            // -1 is returned and substring section is grabbed from first character before first space beginning at
            // position 0 if contains EOL! else the character before EOL if contiguous
            // (or zero length string if contiguous), and excludes last character before first space
            // and first space if space exists, 1 character if not space and does not contain EOL or paragraph

            // second character begins before space above,
            // length -2, String is length 2 with positions 0 to 1
            // then there are three locations  1, -1, -1
            // 1 is returned and substring section is grabbed from first character before first space beginning at
            // position 1 if contains EOL! then the character before EOL. Does not exclude last character before first
            // space and includes first space if space exists, this can be 1 or 2 characters if not space and does not contain
            // EOL or paragraph

            // Rinse and repeat steps continue until no more white space detected
            // When white space detected for new character and followed by non-white space but old character is
            // not white space, the first character is left out of the change, this is okay!
            // However if old character begins isWhtie() && new character beginning isWhiteSpace
            // no expansion processed.
            // this ensures expansion if new character typed after white space
            spaceLocation = before.lastIndexOf(" ");
            nbspLocation = before.lastIndexOf("&nbsp;");
            beginParagraphLocation = before.lastIndexOf("<p>");
            brLocationUpper = before.lastIndexOf("<BR>");
            // lastIndexOf is case-sensitive, so "<BR>" and "<br>" are searched separately.
            brLocationLower = before.lastIndexOf("<BR>".toLowerCase());
            newlineLocation = before.lastIndexOf("\n");
        }
        GwtLogger.debug("spaceLocation:" + spaceLocation + ", nbspLocation:" + nbspLocation + ", brLocation:" + brLocationUpper+ ", newlineLocation:" + newlineLocation
                + ", beginParagraphLocation:" + beginParagraphLocation);

        // get last of spaceLocation, nbspLocation, newlineLocation
        int highestLoc = spaceLocation;

        // A separator wins when it ends after the current one. Example: before "x&nbsp;ab" has
        // &nbsp; at 1, so highestLoc is 6 (the ';') and the lookup starts at 7.
        if (nbspLocation > -1 && nbspLocation + "&nbsp;".length() > highestLoc) {
            // have to add 5 characters to capture & s p ; and add one from original start position idx = 0
            highestLoc = nbspLocation + ("&nbsp;".length() - 1);
        }
        if (beginParagraphLocation > -1 && beginParagraphLocation + "<p>".length() > highestLoc) {
            // move to the last character of the separator
            highestLoc = beginParagraphLocation + ("<p>".length() - 1);
        }
        if (brLocationLower > -1 && brLocationLower + "<BR>".length() > highestLoc) {
            // move to the last character of the separator
            highestLoc = brLocationLower + ("<BR>".length() - 1);
        }
        if (brLocationUpper > -1 && brLocationUpper + "<BR>".length() > highestLoc) {
            // move to the last character of the separator
            highestLoc = brLocationUpper + ("<BR>".length() - 1);
        }
        // A newline is one character, so its own index is its last character.
        if (newlineLocation > -1 && newlineLocation > highestLoc) {
            highestLoc = newlineLocation;
        }

        GwtLogger.debug("highestLoc of separator is " + highestLoc);

        // With no separator the whole text before the change is looked up, and the caller's start
        // becomes 0.
        String glossaryLookup = before;
        if (beginChange != null && beginChange.length() > 0) {
            glossaryLookup = glossaryLookup + beginChange;
        }
        // When highestLoc is the last index of before, the lookup is just beginChange.
        if (highestLoc > -1) {
            glossaryLookup = before.substring(highestLoc + 1) + beginChange;
        }

        return new GlossaryLookupWithStartLocation(glossaryLookup, highestLoc);
    }

    public class GlossaryLookupWithStartLocation {
        private String _glossaryLookup;
        private int _startLocation;
        public GlossaryLookupWithStartLocation(String glossaryLookup, int startLocation) {
            _glossaryLookup = glossaryLookup;
            _startLocation = startLocation;
        }
        public String getGlossaryLookup() {
            return _glossaryLookup;
        }
        public int getStartLocation() {
            return _startLocation;
        }
    }

    /*
    *   Requirable section
    */

    public String getTitle() {
        return titleString;
    }

    /**
     * Falls back to requiredTitleString only when the title is null or empty.
     */
    private String getRequiredTitle() {
        if (titleString != null && !"".equals(titleString)) {
            return titleString;
        }
        return requiredTitleString;
    }

    @Override
    public void setAsRequired() {
        titleLabel.setContents(UIFormatter.formatRequiredLabel(titleString));
        required = true;
    }

    public void setMaxTextLength(int length) {
        this.maxTextLength = length;
    }

    public int getMaxTextLength() {
        return this.maxTextLength;
    }

    public void setMaxFormattedLength(int length) {
        this.maxFormattedLength = length;
    }

    public int getMaxFormattedLength() {
        return this.maxFormattedLength;
    }

    public boolean noteTextEditorIsDisabled() {
        return this.noteTextEditor.isDisabled();
    }

    public void clearValue() {
        this.errorIcon.setWidth(0);
        this.setEditorValue("");
        this.setCanvasValue("");
    }

    @Override
    public ArrayList<String> validate() {
        ArrayList<String> errorMessages = new ArrayList<String>();

        // A null editor value gives no messages, not even the required one, and hides the icon.
        if (this.noteTextEditor != null && this.noteTextEditor.getValue() != null) {
            String formattedContents = this.noteTextEditor.getValue();
            String plainContents = StringUtil.unEncodeHtml(StringUtil.removeHTML(formattedContents));

            if (required && plainContents.length() == 0) {
                errorMessages.add(getRequiredTitle() + " is required.");
            }

            // Lengths are counted after removing tags and decoding entities. For "<b>a&amp;b</b>"
            // the plain length is 3 and the formatted length is 14. The formatted limit is checked
            // only when the plain length passes.
            if (maxTextLength > 0 && plainContents.length() > maxTextLength) {
                errorMessages.add(getRequiredTitle() + " length (" + plainContents.length() + ") exceeds maximum of " + maxTextLength + " characters");
            }
            else if (maxFormattedLength > 0 && formattedContents.length() > maxFormattedLength) {
                errorMessages.add(getRequiredTitle() + " formatting limits exceeded, please reduce text formatting");
            }
        }
        // Width 18 shows the icon; 0 hides it.
        this.errorIcon.setWidth(errorMessages.size() > 0 ? 18 : 0);
        return errorMessages;
    }

    @Override
    public void hide(EventLabelDTO label) {
        // noteTextPanel is set only by layout.
        noteTextPanel.hide();
        noteTextEditor.hide();
        titleLabel.hide();
    }


    @Override
    public void setCustomLabel(String labelName) {
        // Replaces any required marking that setAsRequired put on the label.
        titleString = labelName;
        titleLabel.setContents(labelName);
    }

    @Override
    public String getCustomLabel() {
        // Returns the label contents, which after setAsRequired are the formatted title rather
        // than titleString.
        return titleLabel.getContents();
    }

    public void setMinimalControlGroups() {
        noteTextEditor.setControlGroups(new String[]{"styleControls", "colorControls"});
    }

    public void setTextPanelWidth(Integer width) {
        noteTextPanel.setWidth(width);
    }

    public void setTextPanelWidth(String width){
        noteTextPanel.setWidth(width);
    }
}

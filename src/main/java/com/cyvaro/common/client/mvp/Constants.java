/*
 * Gathers shared constants in one interface: text separators and HTML fragments, action labels,
 * image file names with their widths, tab titles and identifiers, user messages, numeric limits
 * and URL or query pieces. Fields set from a literal are compile-time constants, which Java copies
 * into every class that reads them, so changing one means recompiling its readers. Fields built
 * with TerminologyHelper.adjustForTerminology or valueOf are computed instead, once, in
 * declaration order, when the interface is first initialized. Several entries come in pairs that
 * must change together, such as a literal and its regex-escaped form, or a width held both as int
 * and as string.
 */
package com.cyvaro.common.client.mvp;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;

/**
 * Interface fields are implicitly public, static and final, so every value here is fixed once set;
 * any class can read them by name or inherit them by implementing the interface, which declares no
 * methods.
 */
public interface Constants {
	public static final String APPLICATION_NAME = "AXIS";
    public static final String ADD_ITEM = ">>";
    public static final String REMOVE_ITEM = "<<";
    /**
     * SEPARATOR is PIPE with a space on each side, so joining "A" and "B" gives "A | B"; splitting
     * that on REGEXPIPE returns "A " and " B", keeping the spaces.
     */
    public static final String SEPARATOR = " | ";
    public static final String PIPE = "|";
    public static final String UNDERSCORE = "_";
    public static final String SPACE = " ";
    /**
     * NON_BREAKABLE_SPACE is an HTML entity, so it shows as a space only where the text is
     * rendered as HTML; as plain text it shows as six characters.
     */
    public static final String NON_BREAKABLE_SPACE = "&nbsp;";
    public static final String BEGIN_PARAGRAPH = "<p>";
    public static final String EMPTYSTRING = "";
    public static final String COMMASPACE = ", ";
    public static final String COMMA = ",";
    public static final String PERIOD = ".";
    public static final String FORWARDSLASH = "/";
    public static final String PLUS = "+";
    public static final String GREATER_THAN = ">";
    public static final String LESS_THAN = "<";
    public static final String ZERO = "0";
    public static final String ZERO_ZERO = "00";
    /**
     * DECIMAL_ZERO_ZERO is PERIOD followed by ZERO_ZERO, so appending it to "12" gives "12.00".
     */
    public static final String DECIMAL_ZERO_ZERO = ".00";
    public static final String ASTERISK = "*";
    public static final String CONTINUATION = "...";
    public static final String DASH = "-";
    public static final String DASHSEP = " - ";
    public static final String QUESTION_MARK = "?";
    public static final String AMPERSAND = "&";
    public static final String EXECUTE = "Execute";
    public static final String FORWARD = "Forward";
    public static final String COMPLETE = "Complete";
    public static final String SUCCESS = "Success";
    public static final String DELETE = "Delete";
    public static final String EDIT = "Edit";
    public static final String DETAILS = "Details";
    public static final String SAVE = "Save";
    public static final String CANCEL = "Cancel";
    public static final String ACTIONS = "Actions";
    /**
     * A bare "|" as a regex is an alternation of two empty patterns, so "a|b".split("|") breaks
     * between every character; the escaped form matches the pipe itself, and
     * "a|b".split(REGEXPIPE) gives "a" and "b".
     */
    public static final String REGEXPIPE = "\\|";
    /**
     * CARRIAGE_RETURN_LINE_FEED is two characters while NEW_LINE is one, so text with CRLF endings
     * split on NEW_LINE alone keeps a trailing "\r" on each line.
     */
    public static final String CARRIAGE_RETURN_LINE_FEED = "\r\n";
    public static final String BREAK_IN_HTML = "<BR>";
    public static final String NEW_LINE = "\n";
    public static final String DOUBLE_NEW_LINE_FOR_MESSAGE = "<br/><br/>";
    /**
     * NULL holds a null reference, not text; calling any method on it throws NullPointerException,
     * and null is not a constant expression, so this field is set during initialization rather
     * than copied into readers.
     */
    public static final String NULL = null;
    /**
     * NULL_VALUE_STRING is the text Java produces when a null reference is concatenated, as in "x"
     * + null giving "xnull"; it is compared with equals, never confused with NULL.
     */
    public static final String NULL_VALUE_STRING = "null";
    public static final String UNKNOWN = "Unknown";
    public static final int ICD_CODE_VALUE_OTHER = 0;
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    /**
     * NUMERIC_ONLY is a character class that matches a single character, a digit or a period;
     * "5".matches(NUMERIC_ONLY) is true but "55".matches(NUMERIC_ONLY) is false.
     */
    public static final String NUMERIC_ONLY = "[0-9.]";
    /**
     * SYSTEM_CASE_SEQ and NO_ID hold -99 as int and as string;
     * String.valueOf(SYSTEM_CASE_SEQ).equals(NO_ID) is true only while the two are changed
     * together.
     */
    public static final int SYSTEM_CASE_SEQ = -99;
    public static final String NO_ID = "-99";
    //Limits the number of line items.
    public static final int LINE_ITEM_LIMIT = 30;
	/**
	 * STRING_A is typed Object, so unlike STRING_C it is not a compile-time constant: it cannot be
	 * a switch case label and must be cast before String methods are called on it, though
	 * STRING_A.equals("A") is true.
	 */
	public static final Object STRING_A = "A";
    public static final String STRING_C = "C";
    public static final String STRING_D = "D";
    public static final String STRING_N = "N";
    public static final String STRING_P = "P";
    public static final String STRING_Y = "Y";
    public static final String APPROVAL = "Approval";
    public static final String DENIAL = "Denial";
    public static final String PENDING = "Pending";
    public static final String CLOSED = "Closed";
    public static final String AM = "am";
    public static final String PM = "pm";
    public static final String DELETE_ACTION = "deleteAction";
    public static final String APOSTROPHE = "'";
    /**
     * DOUBLE_APOSTROPHE is APOSTROPHE twice, so replacing APOSTROPHE with it turns "it's" into
     * "it''s".
     */
    public static final String DOUBLE_APOSTROPHE = "''";
    public static final String STRING_YES = "Yes";
    public static final String STRING_NO = "No";
    public static final String MEMBER_TAB_CLOSE_NAV_LOG = "Closed Member tab ";
    /**
     * FIELD_REQUIRED_MESSAGE begins with a space so a label can be put in front: "Name" plus it
     * gives "Name is required.".
     */
    public static final String FIELD_REQUIRED_MESSAGE = " is required.";
    /**
     * REQUIRED_DECORATOR_END closes the font, i and b tags in the reverse of the order
     * REQUIRED_DECORATOR_BEGIN opens them, so the two belong together: BEGIN + "Date" + END gives
     * a bold, italic, colored "Date *".
     */
    public static final String REQUIRED_DECORATOR_END = " *</font></i></b>";
    /**
     * The asterisk is escaped because a bare * is a regex quantifier;
     * label.replaceAll(REQUIRED_DECORATOR_END_REGEX, "") strips the suffix and its closing tags
     * but leaves the opening tags of REQUIRED_DECORATOR_BEGIN.
     */
    public static final String REQUIRED_DECORATOR_END_REGEX = " \\*</font></i></b>";
    public static final String REQUIRED_DECORATOR_BEGIN = "<b><i><font color=\"#ff3300\">";
    /**
     * Each adjustForTerminology field is not a compile-time constant, so its value is whatever the
     * helper returns when the interface is initialized, and later reads see that same string; if
     * the helper throws there, initialization fails with ExceptionInInitializerError and later
     * accesses to the interface's non-constant fields fail with NoClassDefFoundError.
     */
    public static final String DECEASED_DATE_MESSAGE = TerminologyHelper.adjustForTerminology(" can't be after the member's deceased date.");
    /**
     * The plain key and its _DESC partner differ in kind: the key is a fixed literal for
     * comparisons, while the description is display text produced by the helper, so matching logic
     * uses the key.
     */
    public static final String NO_MEMBER_PHONE_RECORDS_EXIST = "NoRecords";
    public static final String NO_MEMBER_PHONE_RECORDS_EXIST_DESC = TerminologyHelper.adjustForTerminology("No Records on File");
    public static final String MANAGEMENT_TABS = "ManagementTabs";
    public static final String MEMBER_GAPS_IN_CARE_TAB_TITLE = "Gaps In Care";
    /**
     * Tab titles and tab identifiers are separate strings, so renaming a visible title leaves the
     * identifier used for lookup unchanged.
     */
    public static final String MEMBER_CARE_GAPS_TAB = "MemberCareGapsTab";
    public static final String MEMBER_GOALS_TAB_TITLE = "Goals";
    public static final String MEMBER_GOALS_TAB_ID = "GoalsSubTab";
    public static final String MEMBER_BARRIERS_TAB_TITLE = "Barriers";
    public static final String MEMBER_BARRIERS_TAB_ID = "MemberBarriersTab";
    public static final String MEMBER_INTERVENTIONS_TAB_TITLE = "Interventions";
    public static final String MEMBER_INTERVENTIONS_TAB_ID = "InterventionsTab";
    public static final String MEMBER_IC3_ONLY_CAREPLAN_TAB_TITLE = "Care Plan";
    public static final String MEMBER_IC3_CAREPLAN_TAB_TITLE = "Case Management Care Plan";
    public static final String MEMBER_AP_CAREPLAN_TAB_TITLE = "Care Track Care Plan";
    public static final String NO_ACTIVE_MEMBER_PHONE_RECORDS_EXIST = "NoActiveRecords";
    public static final String NO_ACTIVE_MEMBER_PHONE_RECORDS_EXIST_DESC = TerminologyHelper.adjustForTerminology("No Active Records on File");
    public static final String MEMBER_HAS_UNSAVED_ITEMS = TerminologyHelper.adjustForTerminology("This member has unsaved changes.");
    public static final String PLEASE_CONFIRM = TerminologyHelper.adjustForTerminology("Please confirm");
    public static final String DO_YOU_WISH_TO_CONTINUE = TerminologyHelper.adjustForTerminology("Do you wish to continue?");
    public static final String DO_YOU_WANT_TO_SAVE_YOUR_CHANGES = TerminologyHelper.adjustForTerminology("Do you want to save your changes?");
    //Event Tab-
    public static final String EVENT_TAB_ADD_REVIEW_IMAGE_NAME_DISABLED = "/silk/add_review_disabled.png";
    public static final String EVENT_TAB_ADD_REVIEW_IMAGE_NAME_ENABLED = "/silk/add_review.png";
    /**
     * AUTHORIZATION_MESSAGE_PREFIX ends with a space so the number can be appended straight after
     * it.
     */
    public static final String AUTHORIZATION_MESSAGE_PREFIX = TerminologyHelper.adjustForTerminology("The Authorization number for this Event is ");
    /**
     * Height and width of the copy image are separate constants that both hold 22.
     */
    public static final int EVENT_TAB_COPY_IMAGE_HEIGHT = 22;
    public static final String EVENT_TAB_COPY_IMAGE_NAME_DISABLED = "silk/copy_event_disabled.png";
    public static final String EVENT_TAB_COPY_IMAGE_NAME_ENABLED = "silk/copy_event.png";
    public static final int EVENT_TAB_COPY_IMAGE_WIDTH = 22;
    public static final String EVENT_TAB_COPY_TOOLTIP = TerminologyHelper.adjustForTerminology("Copy");
    public static final String EVENT_TAB_COPY_TOOLTIP_DECEASED = TerminologyHelper.adjustForTerminology("This member is deceased. Authorization events cannot be created");
    public static final String EVENT_TAB_UNDER_APPEAL_IMAGE_NAME = "/silk/under_appeal.png";
    public static final String EVENT_TAB_UNDER_REVIEW_IMAGE_NAME = "/silk/under_review.png";
    public static final String MEMBER_BUTTON_ASSESSMENT = "amenu_assessment.png";
    /**
     * Each MEMBER_BUTTON_*_W pairs with the image name just above it; widths are literal numbers,
     * not read from the files, so swapping an image means updating its width by hand.
     */
    public static final int MEMBER_BUTTON_ASSESSMENT_W = 58;
    public static final String MEMBER_BUTTON_CASE = "amenu_case.png";
    public static final int MEMBER_BUTTON_CASE_W = 31;
    public static final String MEMBER_BUTTON_EVENT = "amenu_event.png";
    public static final int MEMBER_BUTTON_EVENT_W = 34;
    public static final String MEMBER_BUTTON_NOTE = "amenu_note.png";
    public static final int MEMBER_BUTTON_NOTE_W = 31;
    public static final String MEMBER_BUTTON_REMINDER = "amenu_reminder.png";
    public static final int MEMBER_BUTTON_REMINDER_W = 49;
    public static final String MEMBER_BUTTON_REPORT = "amenu_report.png";
    public static final int MEMBER_BUTTON_REPORT_W = 34;
    public static final String MEMBER_BUTTON_REQUEST = "amenu_request.png";
    public static final int MEMBER_BUTTON_REQUEST_W = 42;
    public static final String MEMBER_BUTTON_REOPEN = "amenu_reopen.png";
    public static final int MEMBER_BUTTON_REOPEN_W = 43;
    public static final String MEMBER_BUTTON_APPEAL = "amenu_appeal.png";
    public static final int MEMBER_BUTTON_APPEAL_W = 39;
    public static final String MEMBER_BUTTON_REVIEW = "amenu_review.png";
    public static final int MEMBER_BUTTON_REVIEW_W = 39;
    public static final String MEMBER_BUTTON_HISTORY = "amenu_history.png";
    //NOTE depends on this image's ORIGINAL width.
    public static final int MEMBER_BUTTON_HISTORY_W = 39;
    
    public static final String MEMBER_HISTORY_ICON = "history_icon.png";
    
    public static final String BUTTON_EDIT = "amenu_edit.png";
    public static final int BUTTON_EDIT_W = 28;
    public static final String BUTTON_SAVE = "amenu_save.png";
    public static final int BUTTON_SAVE_W = 34;
    /**
     * BUTTON_NOTE names the same file as MEMBER_BUTTON_NOTE but carries its own width constant.
     */
    public static final String BUTTON_NOTE = "amenu_note.png";
    public static final int BUTTON_NOTE_W = 34;
    
    
    public static final String SEARCH_ICON = "search_icon.png";
    
    public static final String CASE_ICON_16 = "case_16.png";
    public static final String EVENT_ICON_16 = "event_16.png";
    public static final String REMINDER_ICON_16 = "reminder_16.png";
    public static final String ASSESSMENT_ICON_16 = "assessment_16.png";
    public static final String REVIEW_ICON_16 = "review_16.png";
    
    public static final String NOTES_ICON_16 = "note.jpg";
    
    
    //Height of member buttons on pane-
    public static final int MEMBER_BUTTON_HEIGHT = 30;
    /**
     * BUTTON_HEIGHT holds the same 30 as MEMBER_BUTTON_HEIGHT but is a separate constant, so
     * either can change alone.
     */
    public static final int BUTTON_HEIGHT = 30;
    //Work area Tool Strip-
    public static final String TOOLSTRIP_IMAGE = "work-area-toolbar-background.png";
    
    public static final String LOCK_LOCKED = "lock_locked.png";
    public static final String LOCK_UNLOCKED = "lock_unlocked.png";
    /**
     * LOCK_LOCKED_PATH repeats the LOCK_LOCKED file name under an "[APP]/images/" prefix, so the
     * two must name the same file; MEMBER_IMAGE_PATH uses the same prefix.
     */
    public static final String LOCK_LOCKED_PATH = "[APP]/images/lock_locked.png";
    
    //Constants for Member Level Security Warning Messages
    public static final String MEMBER_LEVEL_SECURITY_NOTIFICATION_TITLE = TerminologyHelper.adjustForTerminology("Member Security");
    public static final String MEMBER_LEVEL_SECURITY_NOTIFICATION_MESSAGE = TerminologyHelper.adjustForTerminology("You do not have the security to view this member.");
    
    public static final String DEFAULT_REMINDER_CONTACT_TYPE_OF_MEMBER = "Member";
    public static final String DEFAULT_REMINDER_VALUE_OF_OCCURS = "Once";
    
    //Max Line Item Limit Reached Warning Constants
    public static final String MAX_LINE_ITEM_NOTIFICATION_TITLE = TerminologyHelper.adjustForTerminology("Max Line Items");
    /**
     * The message uses <br> tags and states no number, so it reads the same whatever
     * LINE_ITEM_LIMIT holds.
     */
    public static final String MAX_LINE_ITEM_NOTIFICATION_MESSAGE = TerminologyHelper.adjustForTerminology("The maximum number of line items has been reached.<br><br>Please create another event for any remaining line items.");
    
    //Constants for Member Security Level-Reminder Warning Messages
    public static final String MEMBER_LEVEL_SECURITY_NOTIFICATION_REMINDER_MESSAGE = TerminologyHelper.adjustForTerminology("You do not have the security to view this reminder associated with this member.");
    public static final String NOTE_TYPE_NOTIFICATION_TITLE = TerminologyHelper.adjustForTerminology("Contact your Administrator");
    public static final String NOTE_TYPE_NOTIFICATION_MESSAGE = TerminologyHelper.adjustForTerminology("Note Group and Note Types settings need to be added to your profile. Please contact your System Administrator.");
    public static final String CONFIRM_DELETE_MESSAGE_REMINDER = TerminologyHelper.adjustForTerminology("Do you want to delete the reminder?");
    public static final String DELETE_REMNINDER_MESSAGE = TerminologyHelper.adjustForTerminology("Delete Reminder Confirmation");
    public static final String OPEN_CASE_MESSAGE = TerminologyHelper.adjustForTerminology("Open Case");
    public static final String CONFIRM_OPEN_CASE_MESSAGE = TerminologyHelper.adjustForTerminology("This member has an open case(s).");
    public static final String CONFIRM_DELETE_MESSAGE_LINE_ITEM = TerminologyHelper.adjustForTerminology("Do you want to delete the line item?");
    public static final String DELETE_LINE_ITEM_MESSAGE = TerminologyHelper.adjustForTerminology("Delete Line Item Confirmation");
    
    //Constants for Max Number of Member Tabs Exceeded Warning Messages
    public static final String MAX_NUMBER_OF_MEMBER_TABS_EXCEEDED = TerminologyHelper.adjustForTerminology("Max Number of Member Tabs Exceeded");
    public static final String MAX_NUMBER_OF_MEMBER_TABS_EXCEEDED_MESSAGE = TerminologyHelper.adjustForTerminology("The maximum number of opened member records has been exceeded");
    
    /**
     * These URLs start with "./", so they resolve relative to the current page's address rather
     * than the site root.
     */
    public static final String ICCC_ASSESSMENT_URL = "./iccc/assessment";
    public static final String CARE_PLAN_URL = "./iccc/careplan";
    public static final String DOWNLOAD_SERVICE = "./ui/DownloadService";
    
    public static final String GENDER_FEMALE = "F";
    public static final String GENDER_MALE = "M";
    public static final String WEIGHT_METRIC_GRAMS = "Grams";
    public static final String WEIGHT_METRIC_POUNDS = "Lbs.";
    /**
     * SILK_DIR and ICONS_16_DIR end with a slash, so a file name is appended directly: SILK_DIR +
     * "delete.png" equals DELETE_IMG_PATH.
     */
    public static final String SILK_DIR = "silk/";
    public static final String ICONS_16_DIR = "icons/16/";
    public static final String BLANK_IMG_PATH = "blank.gif";
    public static final String PLUS_IMAGE = "icons/16/plus.gif";
    public static final String ADD_IMAGE = "icons/16/add.png";
    public static final String COPY_IMAGE = "icons/16/copy.png";
    public static final String EDIT_IMAGE = "icons/16/pencil.png";
    /**
     * NO_COPY_IMAGE and NO_EDIT_IMAGE name the same file.
     */
    public static final String NO_COPY_IMAGE = "silk/page_white_text.png";
    public static final String NO_EDIT_IMAGE = "silk/page_white_text.png";
    public static final String NO_PERMISSION = "NoPermission";
    public static final String MEMBER_IMAGE_PATH = "[APP]/images/silk/user.png";
    public static final String FACILITY_IMAGE_PATH_FOR_HTML = "images/facility_16.png";
    public static final String EDIT_IMG_PATH = "silk/vcard_edit.png"; 
    public static final String EDIT_DISABLED_IMG_PATH = "silk/vcard_edit_Disabled.png";
    public static final String VIEW_IMG_PATH = "silk/application_view_detail.png";
    public static final String VIEW_DISABLED_IMG_PATH = "application.png";
    public static final String DELETE_IMG_PATH = "silk/delete.png";
    public static final String DELETE_DISABLED_IMG_PATH = "silk/delete_Disabled.png";
    public static final String NO_PERMISSION_IMG_PATH = "silk/transparent.gif";
    public static final String REFRESH_IMG_PATH = "silk/refresh.png";
    public static final String ADD_DISABLED_IMG_PATH = "icons/16/cantAdd.png";
    public static final int HEADER_HEIGHT = 24 ;
    public static final String MEMBER_MEDICATION_TAB_TITLE = TerminologyHelper.adjustForTerminology("Medications");
    public static final String  MEMBER_CLINICAL_VARIABLE_TAB_TITLE = TerminologyHelper.adjustForTerminology("Clinical Variables");
	public static final int COL_GAP = 17;
	public static final int ROW_GAP = 2;
	public static final int GRID_MIN_HEIGHT = 50;
	/**
	 * CONTENT_HEIGHT_EXCLUDING_HEADER is a percentage held as text, unlike the int sizes around
	 * it.
	 */
	public static final String CONTENT_HEIGHT_EXCLUDING_HEADER = "60%";
    /**
     * DROP_DOWN_EMPTY_VALUE is five spaces, not empty: isEmpty() is false while trim() gives "".
     */
    public static final String DROP_DOWN_EMPTY_VALUE = "     ";
    public static final String DROP_DOWN_EMPTY_DISPLAY = "Select...";
    public static final String DROP_DOWN_TYPE_COMBOBOX = "comboBox";
    public static final String FREQUENCY_LABEL = TerminologyHelper.adjustForTerminology("Frequency");
    /**
     * The three search limits are separate constants that share the value 20.
     */
    public static final int MEDICATION_SEARCH_MAX_RESULTS = 20;
    public static final int CLINICAL_VARIABLES_SEARCH_MAX_RESULTS = 20;
    public static final int CONDITION_SEARCH_MAX_RESULTS = 20;
    public static final String ENABLED_BACKGROUND = "white";
    /**
     * Both backgrounds are CSS color values, one a named color and one a hex code.
     */
    public static final String READONLY_BACKGROUND = "#F3F3F3";
    public static final int MARGIN = 10;
    public static final int EXTRA_GAP = 5;
    
    //Icon for Event section-
    public static final String EVENT_MGMT_SECTION_ICON = "eventMgmtSection.png";
    public static final String COMMENT_BALLOON_ICON = "commentBalloon.png";
    //Section Icon-
    public static final String SECTION_ICON = "section_stack_icon.png";
    public static final int STATUS_SECTION_WIDTH = 200;
    
    public static final String DETAILS_TAB_TITLE = TerminologyHelper.adjustForTerminology("Details");
    
    /**
     * DATE_WIDTH_STRING is DATE_WIDTH in text form;
     * String.valueOf(DATE_WIDTH).equals(DATE_WIDTH_STRING) holds only while both say 150.
     */
    public static final String DATE_WIDTH_STRING = "150";
    
    public static final int DATE_WIDTH = 150;
    
    public static final int RELATIVEDATE_WIDTH = 180;
    
    public static final int TIME_WIDTH = 100;
    
    public static final String DATE_HINT = "MM/DD/YYYY";
    
    /**
     * DEFAULT_TIME ends in lower-case "am", the same text as AM.
     */
    public static final String DEFAULT_TIME = "12:00am";
    
    public static final String ZERO_TIME = "00:00"; // Default value for time in string format of "hh:mm"
    
    public static final String INVALID_DATE_FORMAT = "Invalid date format";
    
    public static final String SSN_FORMAT_X = "XXX-XX-";  
    
    /**
     * SSN_FORMAT_X_NULL is exactly what SSN_FORMAT_X + null produces in Java, "XXX-XX-null", so a
     * masked value built from a null suffix can be detected by equals against it.
     */
    public static final String SSN_FORMAT_X_NULL = "XXX-XX-null";
    
    public static final int AGE_WIDTH = 60;
    
    public static final int PREFIX_WIDTH = 80;
    
    public static final String ENTER_MEMBER_ID_LAST_NAME = TerminologyHelper.adjustForTerminology("Enter Member ID or Last Name");
    
    public static final String ADD_TOOLTIP = TerminologyHelper.adjustForTerminology("Add");
    
    public static final String EDIT_TOOLTIP = TerminologyHelper.adjustForTerminology("Edit");
    
    public static final String DELETE_TOOLTIP = TerminologyHelper.adjustForTerminology("Delete");
    
    public static final String COPY_TOOLTIP = TerminologyHelper.adjustForTerminology("Copy");
    
    //Select item Wild card-- 
    public static final String SELECTITEM_WILD_CARD = "***";
    
    public static final String MEMBER_COVERAGE_PRIMARY = "Primary";
    
    public static final String MEMBER_COVERAGE_SECONDARY = "Secondary";
    
    public static final String MEMBER_COVERAGE_ALL_ID_VALUE = "***";
    
    public static final String ERROR_MESSAGE = "errorMessage";
    
    public static final String ERROR_MESSAGE_DEFAULT = "defaultErrorMessage";
    
    //Constants for None of the above dropdown fields-- 
    public static final String PCP_TYPE = "PCP";
    
    public static final String MEMBER_TYPE = "MEMBER";
    
    public static final String PROVIDER_TYPE = "PROVIDER";
    
    public static final String FACILITY_TYPE = "FACILITY";
    
    public static final String MEMBER_PROFILE_TAB_TITLE = TerminologyHelper.adjustForTerminology("Member Profile");
    
    //Window Popup for OverView-
    public static final String MISSING_WINDOW_POPUP = "\">";
    
    public static final String ADDING_WINDOW_POPUP = "\" target='_blank'>";
    
    //Appended to the base URL
    public static final String REPORTS_URL = "/runReport";
    
    public static final String REPORTS_MEMBER_OVERVIEW_REPORT = "memberOverview";
    
    public static final String REPORTS_FORMAT = "pdf";
    
    //Max query results for portlet display
    public static final int MAX_PORTLET_QUERY_RESULTS = 4;
    
    // Single-space placeholder for combo box value maps
    public static final String COMBOBOX_VALUE_MAP_KLUDGE = " ";
    
    public static final String EVENT_REFERRAL_KIND = "R";
    
    public static final String EVENT_SERVICE_KIND = "S";
    
    public static final String ERROR_ICON = "error.png";
    
    public static final String MEMBER_RISK_LEVEL_CURRENT = "Current";
    
    /**
     * DEFAULT_REMINDER_PRIORITY has a trailing space, so its length is 2 and equals("M") is false.
     */
    public static final String DEFAULT_REMINDER_PRIORITY = "M ";
    
    public static final String DEFAULT_PCP_TYPE = "ZGENERALPCP";
    
    public static final String EMPTY_RESULT_SET_MESSAGE = TerminologyHelper.adjustForTerminology("No items to show.");
    
    public static final String EMPTY_CRITERIA_MESSAGE = TerminologyHelper.adjustForTerminology("You must enter at least one search criteria.");
    
    public static final String NOT_AUTHORIZED_MESSAGE = TerminologyHelper.adjustForTerminology("You do not have security to view this information.");
    
    /**
     * CACHE_MEMBER_COVERAGE_PROFILE ends with an underscore so an identifier can be appended: with
     * "123" the key becomes "MEMBER_COVERAGE_PROFILE_123".
     */
    public static final String CACHE_MEMBER_COVERAGE_PROFILE = "MEMBER_COVERAGE_PROFILE_";
    
    public static final String CACHE_COVERAGE_PROFILE = "COVERAGE_PROFILE";
    
    public static final String COLUMN_NAME_PROMPTS = "ColumnNamePrompts";
    
    /**
     * CURRENT_MEMBER_LOG_ASSIGNMENTS has the same text as MEMBER_RISK_LEVEL_CURRENT, so the two
     * compare equal.
     */
    public static final String CURRENT_MEMBER_LOG_ASSIGNMENTS = "Current";
    
    public static final String PREVIOUS_MEMBER_LOG_ASSIGNMENTS = "Previous";
    
    public static final String REQUEST_DATE = "Request Date";
    
    public static final String TIME = "Time";    
    
    //Error from the code service reported when the code cannot be found in the port sys database, yet starts in '1' or '2'.
    public static final String ONE_TWO_XXX_ERROR_ID = "12";
    
    //Field lockdown timer value
    public static final int FETCH_DELAY = 850;
    
    /**
     * 60 seconds times 60 minutes gives 3600.
     */
    public static final int ONE_HOUR_OF_SECONDS = 3600;
    
    /**
     * Both messages quote the same upper bound as UPPER_COST_SAVINGS_LIMIT, so the text and the
     * limit must change together.
     */
    public static final String INVALID_SAVINGS_VALUE_ERROR = TerminologyHelper.adjustForTerminology("Savings must be between 0 and 9,999,999.99.");
    public static final String INVALID_COST_VALUE_ERROR = TerminologyHelper.adjustForTerminology("Cost must be between 0 and 9,999,999.99.");    
    /**
     * These limits are boxed Doubles; == between two boxes compares references, so comparisons use
     * compareTo or doubleValue.
     */
    public static final Double UPPER_COST_SAVINGS_LIMIT = Double.valueOf("9999999.99");
    public static final Double LOWER_LIMIT = Double.valueOf("0.01");
    /**
     * DBL_ZERO.equals(INT_ZERO) is false even though both hold zero, because Double.equals accepts
     * only another Double.
     */
    public static final Double DBL_ZERO = Double.valueOf(0);
    public static final Integer INT_ZERO = Integer.valueOf(0);
    
    /**
     * Integer.valueOf reuses cached objects only from -128 to 127, so == between boxes holding
     * 9999 or 999999 is not reliable while equals is.
     */
    public static final Integer LOS_UPPER_LIMIT = Integer.valueOf("9999");
    
    public static final String IS_REQUIRED_AT_CLOSING = " is required when closing the event";
    
    public static final Integer LoadAllQueryResults = Integer.valueOf("999999");
    
    public static final int EXPAND_BUTTON_WIDTH = 18;
    
    public static final int EXPAND_BUTTON_HEIGHT = 18;
    
    public static final String WHITE_TITLE_STYLE = "whiteTitle";
    
    /**
     * GROUP_BORDER_STYLE is a CSS border shorthand giving width, line style and color in that
     * order.
     */
    public static final String GROUP_BORDER_STYLE = "1px solid #BCBCBC";
    
    public static final String GROUP_TITLE_STYLE_NAME = "myGroupLabel";
    
    //Suffix for range comboBox values for dates
    public static final String RANGE_MIN_SUFFIX = "_MIN";
    
    public static final String RANGE_MAX_SUFFIX = "_MAX";
    
    /**
     * The regex escapes all six asterisks, which would otherwise be quantifiers, so it matches
     * AUDIT_LOG_STRING literally; replaceAll(AUDIT_LOG_REGEX, "") removes that marker paragraph
     * from note text.
     */
    public static final String AUDIT_LOG_REGEX = "<p>\\*\\*\\*NoteAuditLog\\*\\*\\*</p>";
    
    public static final String AUDIT_LOG_STRING = "<p>***NoteAuditLog***</p>";
    
    public static final String NAVIGATED_TO_MEDS_TAB = "Review Medications";
    
    public static final String NAVIGATED_TO_MEDS_RECON = "Reconciled Medications";
    
    public static final String REVIEW_CLINICAL_VARIABLES = "Review Clinical Variables";
    
    // Copyright message
    public static final String CPT_COPYRIGHT_MESSAGE1 = "CPT copyright ";//Copyright symbol will be added in between message1 and message2
    
    /**
     * It begins with a space, so MESSAGE1, the symbol and this part give one space on each side of
     * the symbol.
     */
    public static final String CPT_COPYRIGHT_MESSAGE2 = " American Medical Association. All rights reserved.";
    
    /**
     * The assessment actions are whole name=value pairs, joined to a URL with QUESTION_MARK and
     * AMPERSAND.
     */
    public static final String ASSESSMENT_ACTION_START = "assessmentAction=START";
    
    public static final String ASSESSMENT_ACTION_CONTINUE = "assessmentAction=CONTINUE";
    
    public static final String ASSESSMENT_ACTION_VIEW = "assessmentAction=VIEW";
    
    /**
     * Each QUERY_PARAM ends with "=", so the value is appended directly: CARE_PLAN_URL + "?" +
     * QUERY_PARAM_MEMBER_ID + "42" + "&" + QUERY_PARAM_EMBEDDED gives
     * "./iccc/careplan?memberId=42&embedded=true"; values holding reserved characters such as & or
     * = need URL encoding first.
     */
    public static final String QUERY_PARAM_MEMBER_ASSESSMENT_ID = "memberAssessmentId=";
    
    public static final String QUERY_PARAM_MEMBER_ID = "memberId=";
    
    public static final String QUERY_PARAM_TENANT_ID = "tenantId=";
    
    public static final String QUERY_PARAM_USER_TOKEN = "userToken=";
    
    public static final String QUERY_PARAM_EMBEDDED = "embedded=true";
    
    /**
     * Like the assessment actions, this is a complete name=value pair, with nothing appended after
     * it.
     */
    public static final String ASSESSMENT_ALGO_GENERAL_ASSESSMENT = "assessmentAlgorithmId=GENERAL_ASSESSMENT";
    
    
    
}

/*
 * Collects the app's shared string and integer constants in one holder so other classes can refer
 * to them by name. These cover an HTTP Basic authorization value, base web-service addresses, date
 * and time pattern strings, and keys for stored login and user values. They also cover request
 * parameter names, screen request codes, intent extra keys and screen progress states. Nothing
 * here runs logic; every member is a static field read directly off the class. Several fields
 * share one literal value, so changing that literal can affect more than one name at once.
 */
package com.app.slpworld;

/**
 * Has no methods; each constant is reached as ConfigSLP.NAME without creating an instance.
 */
public class ConfigSLP {
    /**
     * TOKENS to communicate with webservice ...................
     */
    public static String DEFAULT_AUTH = "Basic YOUR_BASIC_AUTH_CREDENTIALS";
    /**
     * Same literal as DEFAULT_AUTH above, but this field is final and DEFAULT_AUTH is not. Code
     * elsewhere can reassign DEFAULT_AUTH at run time while this one stays fixed. Both follow the
     * "Basic <credentials>" form of an HTTP Authorization header value.
     */
    public static final String KEY_AUTHORIZATION_VALUE = "Basic YOUR_BASIC_AUTH_CREDENTIALS";
    /**
     * Holds "Token" with a capital T, unlike TOKEN ("token") further down, so the two are not
     * interchangeable wherever names are compared case-sensitively.
     */
    public static final String KEY_TOKEN = "Token";


    /**
     * URLs
     */
    public static final String SERVER_URL = "https://api.example/";
    /**
     * Holds the same address as SERVER_URL. The base addresses end in a slash, so a relative path
     * appended to them should not start with one.
     */
    public static final String SLP_APP_URL = "https://api.example/";
    public static final String SLP_REFRAL_APP_URL = "https://www.example/webservice_android_live/referral_v1/";
    public static final String SLP_APP_AUTH_URL = "https://auth-api.example/api/";
    /**
     * A complete endpoint rather than a base address, unlike the URLs above, so nothing should be
     * appended to it.
     */
    public static final String CRM_Questions = "http://www.example/4Clicks/users/reminderquestion";

    /**
     * Date-time pattern strings in the java.text style. MM is the month number and MMM its short
     * name; HH is a 24-hour hour, while hh is a 12-hour hour paired with the a marker for AM/PM.
     * The REQUEST_ and FEEDBACK_API_ patterns differ in field order and separators, so a value
     * written with one will not parse with the other.
     */
    public static final String REQUEST_DATE_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String REQUEST_TIME_HH_MM_SS = "HH:mm:ss";
    public static final String DISPLAY_DATE_DD_MMM_YYYY = "dd-MMM-yyyy";
    public static final String DISPLAY_TIME_HH_MM_A = "hh:mm a";
    public static final String FEEDBACK_API_DD_MM_YYYY_HH_MM_SS = "dd-MM-yyyy HH:mm:ss";
    public static final String FEEDBACK_DISPLAY_DD_MMM_YYYY = "dd-MMM-yyyy hh:mm a";
    public static final String PASSWORD_PREFRENCE = "login_pwd";
    public static final String EMAIL_PREFRENCE = "login_email";
    /**
     * ID_PREFRENCE, REMOVE_APP_USER_ID_PREFRENCE, CRM_USER_ID_PREFRENCE, IDEA_USER_ID_PREFRENCE
     * and REFME_USER_ID_PREFRENCE all hold "id". Within one preference store, they therefore read
     * and write the same entry.
     */
    public static final String ID_PREFRENCE = "id";
    public static final String REMOVE_APP_USER_ID_PREFRENCE = "id";
    public static final String CRM_USER_ID_PREFRENCE = "id";
    public static final String IDEA_USER_ID_PREFRENCE = "id";
    /**
     * Same "user_id" string as USER_ID further down; PROPERTY_ID_PREFRENCE likewise matches
     * PROPERTY_ID and KEY_PROPERTY_ID.
     */
    public static final String USER_ID_PREFRENCE = "user_id";
    public static final String PROPERTY_ID_PREFRENCE = "property_id";
    public static final String COMMS_USER_ID_PREFRENCE = "comms_id";
    public static final String NewMsg_PREFERENCE = "newmsg";
    public static final String NewMsg_PREFERENCE1 = "newmsg1";
    public static final String USER_CHEKING_ID_PREFRENCE = "checking_id";
    public static final String REFME_USER_ID_PREFRENCE = "id";
    public static final String SELLER_USER_ID_PREFRENCE = "sf_id";

    public static final String USER_MOBILE_PREFRENCE = "user_mobile";
    public static final String USER_EMAIL_PREFRENCE = "user_email";
    /**
     * "User_name" starts with a capital, unlike the other keys, and lookups must use that exact
     * case.
     */
    public static final String USER_NAME_PREFRENCE = "User_name";

    /**
     * An int count of items per page; PAGE_OFFSET and PAGE_LENGTH are only key names, not values.
     */
    public static final int PAGE_LENGTH_VALUE = 15;
    public static final String PAGE_OFFSET = "page_offset";
    public static final String PAGE_LENGTH = "page_length";
    public static final String PROPERTY_ID = "property_id";
    public static final String BFB_ID = "bfb_id";

    public static final String PRO_ID = "pro_id";
    public static final String MATCH_PRO_ID = "match_pro_id";
    public static final String MATCH_BUYER_ID = "match_buyer_id";
    public static final String PROBLEM_APP_ID = "id";
    public static final String SEARCH_TEXT = "search_text";
    public static final String FEEDBACK_ID = "feedback_id";
    public static final String CRM_ID = "crm_id";
    public static final String TAB_NAME = "tab_name";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String EMAIL_ID = "email_id";
    public static final String MOBILE_NO = "mobile_no";
    public static final String PROPERTY_ADDRESS = "property_address";
    public static final String PROPERTY_TYPE = "property_type";
    public static final String PROPERTY_CATEGORY_TYPE = "property_category_type";
    public static final String MIN_PRICE = "min_price";
    public static final String MAX_PRICE = "max_price";
    public static final String BEDROOMS = "bedrooms";
    public static final String BATHROOMS = "bathrooms";
    public static final String GARAGE = "garage";
    public static final String SUBURBS = "suburbs";
    public static final String LAND_SQM = "land_sqm";
    public static final String KEY_ACTION_TYPE = "action_type";
    public static final String KEY_GRID_TYPE = "grid_type";
    public static final String KEY_BOOKING_ID = "booking_id";
    public static final String KEY_PROPERTY_ID = "property_id";
    public static final String KEY_BOOKING_DATE = "booking_date";
    public static final String KEY_FROM_TIME = "from_time";
    public static final String KEY_TO_TIME = "to_time";
    /**
     * KEY_BOOKING_DEVICE and KEY_BOOKING_LOCATION ("booking_device", "booking_location") are
     * different strings from BOOKING_DEVICE and BOOKING_LOCATION ("device_name", "location"). Use
     * the pair that the receiving side reads.
     */
    public static final String KEY_BOOKING_DEVICE = "booking_device";
    public static final String KEY_BOOKING_LOCATION = "booking_location";
    public static final String BOOKING_DEVICE = "device_name";
    public static final String BOOKING_LOCATION = "location";
    public static final String DESCRIPTION = "description";
    public static final String EXTERNAL = "External";
    public static final String PO_BOX = "po_box";
    public static final String UNIT = "unit";
    public static final String LOT = "lot";
    public static final String STREET = "street";
    public static final String STREET_NO = "street_no";
    public static final String STREET_NAME = "street_name";
    public static final String SUBURB = "suburb";
    public static final String STATE = "state";
    public static final String PINCODE = "pincode";
    public static final String OTHER = "other";
    /**
     * YES ("Yes"), SELECTED ("yes") and YES_VALUE ("1") are three distinct affirmative strings.
     * NO_VALUE ("0") pairs with YES_VALUE as a numeric flag, and UNSELECTED ("no") pairs with
     * SELECTED.
     */
    public static final String YES = "Yes";
    public static final String NO_VALUE = "0";


    public static final String STATUS_ACTIVE = "Active";
    /**
     * Written in hex; as decimals the codes are 1, 2, 101, 102, 123, 145 and 465. Each is
     * different, so a returned result can be matched to the request that started it. A new code
     * must not reuse any of these values.
     */
    public static final int REQUEST_CODE_ADD_BUYER = 0x0001;
    public static final int REQUEST_CODE_ADD_PROPERTY = 0x0002;
    public static final int REQUEST_CODE_VIEW_MATCH_PROPERTY = 0x0065;
    public static final int REQUEST_CODE_VIEW_MATCH_BUYER = 0x0066;
    public static final int REQUEST_CODE_VIEW_FEEDBACK = 0x007B;
    public static final int REQUEST_CODE_ADD_FEEDBACK = 0x0091;
    public static final int REQUEST_CODE_EDIT_FEEDBACK = 0x01D1;

    /**
     * Keys under which data is passed between screens; the sender and the receiver must use the
     * same constant.
     */
    public static final String INTENT_EXTRA_MATCHING_COUNT = "intent_extra_matching_count";
    public static final String INTENT_EXTRA_PROPERTY_MODEL = "intent_extra_property_model";
    public static final String INTENT_EXTRA_BUYER_MODEL = "intent_extra_buyer_model";
    public static final String INTENT_EXTRA_HOME_OPEN_LIST = "intent_extra_home_open_list";
    public static final String INTENT_EXTRA_MATCH_PROPERTY_MODEL = "intent_extra_match_prop     erty_model";
    public static final String INTENT_EXTRA_MATCH_BUYER_DETAILS_MODEL = "intent_extra_match_buyer_details_model";
    public static final String INTENT_EXTRA_MATCH_PROPERTY_DETAILS_MODEL = "intent_extra_match_property_details_model";
    /**
     * Value is "property_model", without the intent_extra_ prefix that the neighbouring keys
     * carry.
     */
    public static final String INTENT_EXTRA_HOME_OPEN_PROPERTY_MODEL = "property_model";
    public static final String INTENT_EXTRA_FEEDBACK_MODEL = "intent_extra_feedback_model";
    public static final String INTENT_EXTRA_MATCH_PROPERTY_NAME = "intent_extra_match_property_name";
    public static final String INTENT_EXTRA_MATCH_BUYER_NAME = "intent_extra_match_buyer_name";
    public static final String INTENT_EXTRA_SELLER_FEEDBACK_PROPERTY = "intent_extra_seller_feedback_property";
    public static final String INTENT_EXTRA_IS_ARCHIVED = "intent_extra_is_archived";


    // progress state....
    public static final String PROGRESS_STATE_LOADING = "progress_state_loading";
    public static final String PROGRESS_STATE_CONTENT = "progress_state_content";
    public static final String PROGRESS_STATE_EMPTY = "progress_state_empty";
    public static final String PROGRESS_STATE_NETWORK_ERROR = "progress_state_network_error";
    public static final String PROGRESS_STATE_SERVER_ERROR = "progress_state_server_error";
    public static final String PROGRESS_STATE_NO_RECORDS = "progress_state_no_records";
    /**
     * TOKEN, USER_ID and EMAIL are lowercase key names; TOKEN differs from KEY_TOKEN only by case.
     */
    public static final String TOKEN = "token";
    public static final String USER_ID = "user_id";
    public static final String EMAIL = "email";


    public static final String SELECTED = "yes";
    public static final String UNSELECTED = "no";
    /**
     * Declared "final static" rather than "static final"; the order of the modifiers changes
     * nothing.
     */
    public final static String NOT_ENABLE_FINGERPRINT = "notEnableFingerprint";
    public static final String PROPERTY_URL = "property_url";
    public static final String IS_ADDED_4_CLICKS = "is_added_4Clicks";
    public static final String YES_VALUE = "1";
    public static final String MOBILE = "mobile";


    public static final String CRM_CUSTOMER_ID = "customer_id";
    public static final String F_NAME = "f_name";
    public static final String L_NAME = "l_name";
    public static final String NOTES = "notes";
    public static final String QUESTION_INVST_LISTOUT = "question_invst_listout";
    public static final String QUESTION_PURCHASE = "question_purchase";
    public static final String QUESTION_STTLEMT_PROPERTY = "question_sttlemt_property";
    public static final String QUESTION_MARKET = "question_market";
    public static final String QUESTION_INTRESTED = "question_intrested";
    /**
     * QUESTION_1 to QUESTION_5 are numbered slots, separate from the five named question keys
     * above them.
     */
    public static final String QUESTION_1 = "question1";
    public static final String QUESTION_2 = "question2";
    public static final String QUESTION_3 = "question3";
    public static final String QUESTION_4 = "question4";
    public static final String QUESTION_5 = "question5";
    public static final String TAG = "activity";

    public static final String GET_CUSTOMERS_REMINDER_DATE = "get_Customers_reminder_date";

    /**
     * Lowercase action words ("delete", "cancel", "add") sit beside capitalized labels ("Listing",
     * "Appraisal", "Dashboard", "Archived"). String.equals compares them case-sensitively, so
     * "Listing" does not match "listing".
     */
    public static final String DELETE = "delete";
    public static final String CANCEL = "cancel";
    public static final String ADD = "add";
    public static final String LISTING = "Listing";
    public static final String APPRAISAL = "Appraisal";
    public static final String DASHBOARD = "Dashboard";
    public static final String BUYER_EXTERNAL = "Buyer External";
    public static final String BUYER = "buyer";
    public static final String STATE_ID = "state_id";
    public static final String PRICE = "price";
    public static final String ARCHIVED = "Archived";

    /**
     * BUYER_ID is "buyer_id", which is distinct from MATCH_BUYER_ID ("match_buyer_id") declared
     * earlier.
     */
    public static final String BUYER_NAME = "buyer_name";
    public static final String BUYER_EMAIL = "buyer_email";
    public static final String BUYER_PHONE = "buyer_phone";
    public static final String BUYER_ID = "buyer_id";

}

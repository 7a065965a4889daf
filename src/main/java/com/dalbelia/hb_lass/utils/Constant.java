package com.dalbelia.hb_lass.utils;

public class Constant {

    /** Bundle key: the login screen opens in place of the main screen, so a login starts it. */
    public static final String FIRST = "first";

    /** Reply ret for a missing or unknown token. */
    public static final int NEED_LOGIN_CODE = 401;

    /** Reply ret for an empty page. */
    public static final int NO_DATA = 404;

    public static final String IS_SKIP_APP_STORE = "is_skip_app_store";
}

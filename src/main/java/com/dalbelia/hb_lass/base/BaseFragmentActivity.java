package com.dalbelia.hb_lass.base;

/**
 * Base of the screens that host fragments (getSupportFragmentManager), run like CommonActivity.
 */
public abstract class BaseFragmentActivity extends CommonActivity {
}

package com.dalbelia.hb_lass.widget;

/**
 * Declared by OpenMemberActivity only.
 */
public class PayCodeDialog {
}

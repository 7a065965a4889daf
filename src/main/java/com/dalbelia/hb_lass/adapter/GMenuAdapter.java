package com.dalbelia.hb_lass.adapter;

/**
 * Declared by HomeFragment only; the menu uses HomeMenuAdapter.
 */
public class GMenuAdapter {
}

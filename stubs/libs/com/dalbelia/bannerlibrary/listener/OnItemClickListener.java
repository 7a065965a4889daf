package com.dalbelia.bannerlibrary.listener;

/**
 * Stand-in for the OnItemClickListener of the com.dalbelia banner library: told the data position
 * of a tapped banner page.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}

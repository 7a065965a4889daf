package com.dalbelia.bannerlibrary.holder;

/**
 * Stand-in for the CBViewHolderCreator of the com.dalbelia banner library: gives the banner a new
 * holder for each page it shows.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}

package com.dalbelia.hb_lass.http.entity;

/**
 * Reply of base/searchKey: the lines matching a search, in the shape of base/hslist.
 */
public class SearchResp extends HsListResp {
}

package com.dalbelia.hb_lass.http.entity;

/**
 * Reply of the article sorts: content.sortList holds the tabs of TopInflectAdapter, in the shape of
 * base/videoSort.
 */
public class ArticleTypeResp extends VideoSortResp {
}

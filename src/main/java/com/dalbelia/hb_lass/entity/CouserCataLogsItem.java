/*
 * One catalog entry of a course: a video address, a name, a size text and a playing flag.
 */
package com.dalbelia.hb_lass.entity;

import java.io.Serializable;

public class CouserCataLogsItem implements Serializable{
    public String videoLink;
    public String name;
    public String videoSize;
    public boolean isPlaying;
}

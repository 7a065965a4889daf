/*
 * Parses a JSON string into a cls instance using a new default Gson.
 */
package com.dalbelia.hb_lass.utils.gson;

import com.google.gson.Gson;

public class GSONUtil<T> {

    public T JsonStrToObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}

package com.dalbelia.bannerlibrary.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Holder of the com.dalbelia banner library: makes the view of one banner page
 * and fills it with that page's data.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}

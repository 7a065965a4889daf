/*
 * Finds the RecyclerView by id in SchoolIndexActivity's decor view and assigns it to recycle_view,
 * failing if it is missing or not a RecyclerView; unbind nulls it and throws if called twice.
 */
package com.dalbelia.hb_lass.vm;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbelia.hb_lass.R;

@SuppressWarnings("all")
public class SchoolIndexActivity_ViewBinding implements Unbinder {
  private SchoolIndexActivity target;

  public SchoolIndexActivity_ViewBinding(SchoolIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolIndexActivity_ViewBinding(SchoolIndexActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}

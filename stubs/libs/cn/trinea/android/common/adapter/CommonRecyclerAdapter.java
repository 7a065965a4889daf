package cn.trinea.android.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Stand-in for the CommonRecyclerAdapter of the cn.trinea android-common library: a
 * RecyclerView.Adapter over a list; subclasses create and bind the holders.
 */
public abstract class CommonRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> list;
    private LayoutInflater layoutInflater;

    public CommonRecyclerAdapter(Context context, List<T> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}

package cn.trinea.android.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Stand-in for the CommonAdapter of the cn.trinea android-common library: a BaseAdapter over a
 * list; subclasses write getView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private List<T> list;
    private LayoutInflater layoutInflater;

    public CommonAdapter(Context context, List<T> list) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }
}

/*
 * Keeps the host activity from onAttach for intents and toasts and takes the view from bootView.
 * After onActivityCreated it passes the fragment arguments to initData, between initViews and
 * initEvents.
 */
package cn.trinea.android.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the CommonFragment of the cn.trinea android-common library: the view comes from
 * bootView, and the four init methods run once the host activity is created.
 */
public abstract class CommonFragment extends Fragment {

    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bootView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBoot();
        initViews();
        initData(getArguments());
        initEvents();
    }

    public abstract View bootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initBoot();

    public abstract void initViews();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initEvents();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public String getText(TextView textView) {
        return textView.getText().toString();
    }
}

/*
 * Abstract base for fragments that keeps the attaching Context for subclasses and inflates the
 * subclass layout without adding it to the container.
 */
package com.branetra.zhwmseller.view.order;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * onCreateView 加载 getLayout()（子类随后绑定控件），视图建好后依次调用 initData、initView、initListener。
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected abstract int getLayout();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, before onCreateView and onViewCreated, so the init methods can use it.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These run on every view creation, including when a fragment's view is rebuilt after
        // leaving the back stack, so subclasses must cope with repeated calls.
        initData();
        initView();
        initListener();
    }
}

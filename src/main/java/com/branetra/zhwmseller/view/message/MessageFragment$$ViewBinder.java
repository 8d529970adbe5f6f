/*
 * ButterKnife binder for MessageFragment. It looks up the recycler view and the empty view in the
 * inflated layout, assigns them to the fragment's fields, and clears both again on unbind.
 */
package com.branetra.zhwmseller.view.message;

import android.view.View;

import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted string names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.mLRecyclerViewMessage, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.mLRecyclerViewMessage, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = view;
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.mEmptyView = null;
    }
}

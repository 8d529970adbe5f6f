/*
 * Contract between the row models and the adapter: one overload per row model returns that row's
 * view type. onCreateViewHolder turns a view type back into a holder and gets the adapter's click
 * listener for rows that need it.
 */
package com.branetra.zhwmseller.view.comment;

import android.view.View;

import com.branetra.zhwmseller.adapter.CommentAdapter;
import com.branetra.zhwmseller.entity.CommentContent;
import com.branetra.zhwmseller.entity.CommentImageList;
import com.branetra.zhwmseller.entity.CommentTagList;
import com.branetra.zhwmseller.entity.CommentTitle;
import com.branetra.zhwmseller.entity.ConmmentReply;

public interface TypeFactory {

    int type(CommentTitle model);

    int type(CommentTagList model);

    int type(CommentContent model);

    int type(CommentImageList model);

    int type(ConmmentReply model);

    CommentViewHolder onCreateViewHolder(View view, int viewType, CommentAdapter.OnRecyclerViewItemClickListener mItemClickListener);

}

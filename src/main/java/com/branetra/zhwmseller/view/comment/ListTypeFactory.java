/*
 * Maps each comment row model to a layout resource id and uses that id as the RecyclerView view
 * type, then turns it back into the matching holder. Each of the five holders binds one model
 * kind. The title holder sends reply icon clicks to the adapter's listener with the CommentTitle
 * of that row. The tag and image holders each keep a nested adapter, created once per holder and
 * given a new list on every bind.
 */
package com.branetra.zhwmseller.view.comment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.CommentAdapter;
import com.branetra.zhwmseller.entity.CommentContent;
import com.branetra.zhwmseller.entity.CommentImageList;
import com.branetra.zhwmseller.entity.CommentTagList;
import com.branetra.zhwmseller.entity.CommentTitle;
import com.branetra.zhwmseller.entity.ConmmentReply;
import com.branetra.zhwmseller.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class ListTypeFactory implements TypeFactory {

    /**
     * The layout id is also the view type, so the five overloads must return five different ids
     * for onCreateViewHolder to tell them apart.
     */
    @Override
    public int type(CommentTitle model) {
        return R.layout.item_comment_title;
    }

    @Override
    public int type(CommentTagList model) {
        return R.layout.item_comment_tag;
    }

    @Override
    public int type(CommentContent model) {
        return R.layout.item_comment_content;
    }

    @Override
    public int type(CommentImageList model) {
        return R.layout.item_comment_img;
    }

    @Override
    public int type(ConmmentReply model) {
        return R.layout.item_comment_reply;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(View view, int viewType, CommentAdapter.OnRecyclerViewItemClickListener mItemClickListener) {
        CommentViewHolder viewHolder = null;
        // A view type that matches no case returns null.
        switch (viewType) {
            case R.layout.item_comment_title:
                // Only title rows get the click listener; the other holders take just the view.
                viewHolder = new TitleViewHolder(view, mItemClickListener);
                break;

            case R.layout.item_comment_reply:
                viewHolder = new ReplyViewHolder(view);
                break;
            case R.layout.item_comment_tag:
                viewHolder = new TagViewHolder(view);
                break;
            case R.layout.item_comment_content:
                viewHolder = new ContentViewHolder(view);
                break;
            case R.layout.item_comment_img:
                viewHolder = new ImageViewHolder(view);
                break;
        }
        return viewHolder;
    }

    private class TitleViewHolder extends CommentViewHolder implements View.OnClickListener {
        private TextView tvName, tvPoint, tvTime;
        private ImageView imReply;
        public CommentAdapter.OnRecyclerViewItemClickListener mListener;

        public TitleViewHolder(View view, CommentAdapter.OnRecyclerViewItemClickListener mOnItemClickListener) {
            super(view);


            tvName = (TextView) view.findViewById(R.id.tvCommentName);
            tvPoint = (TextView) view.findViewById(R.id.tvCommentPoints);
            tvTime = (TextView) view.findViewById(R.id.tvCommentTime);
            imReply = (ImageView) view.findViewById(R.id.imReply);

            this.mListener = mOnItemClickListener;
        }

        @Override
        public void bindItem(Visitable visitable) {
            CommentTitle co = (CommentTitle) visitable;
            // The bound item is stored on the icon, so a click reads the row currently shown, even
            // after the holder is recycled.
            imReply.setTag(co);
            tvName.setText(co.getNickname() == null ? "" : co.getNickname());
            tvTime.setText(co.getAdd_time() == null ? "" : co.getAdd_time());
            // The service stars come from service_score (filled from food_score).
            tvPoint.setText("商家" + co.getStore_score() + "星   " + "服务" + co.getService_score() + "星");
            // The reply icon is shown only while the comment has no reply content; a comment that
            // has a reply hides it.
            if (co.getReply_content().equals("")) {
                imReply.setVisibility(View.VISIBLE);
            } else {
                imReply.setVisibility(View.GONE);
            }

            // The holder itself handles the click and forwards it through onClick below.
            imReply.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onReplyClickListener((CommentTitle) v.getTag());
            }
        }
    }

    private class TagViewHolder extends CommentViewHolder {
        /**
         * Flowing tag list fed by a TagAdapter, with 15 as both horizontal and vertical spacing.
         */
        private CustomListView customTag;

        List<String> tagList;
        private TagAdapter adapter;

        public TagViewHolder(View view) {
            super(view);

            customTag = (CustomListView) view.findViewById(R.id.customTag);
            //设置距离
            customTag.setDividerHeight(15);
            customTag.setDividerWidth(15);

            tagList = new ArrayList<>();

            adapter = new TagAdapter(view.getContext(), tagList);
            customTag.setAdapter(adapter);

        }

        @Override
        public void bindItem(Visitable visitable) {
            CommentTagList tag = (CommentTagList) visitable;

            // The model's products list is handed straight to the shared adapter, and the adapter
            // is then told to redraw.
            tagList = tag.products;
            adapter.setList(tagList);
            adapter.notifyDataSetChanged();
        }
    }

    private class ReplyViewHolder extends CommentViewHolder {
        private TextView tvReply;


        public ReplyViewHolder(View view) {
            super(view);

            tvReply = (TextView) view.findViewById(R.id.tvCommentReply);
        }

        @Override
        public void bindItem(Visitable visitable) {
            ConmmentReply co = (ConmmentReply) visitable;
            String replyContent = co.getReplyContent();
            // A null or empty reply sets blank text, so a recycled holder never keeps the previous
            // row's reply.
            if (replyContent != null && !replyContent.equals("")) {
                tvReply.setText("回复：" + replyContent);
            } else {
                tvReply.setText("");
            }
        }
    }

    private class ContentViewHolder extends CommentViewHolder {
        private TextView tvContent;


        public ContentViewHolder(View view) {
            super(view);

            tvContent = (TextView) view.findViewById(R.id.tvCommentContent);
        }

        @Override
        public void bindItem(Visitable visitable) {
            CommentContent co = (CommentContent) visitable;

            // A null content is shown as an empty string.
            tvContent.setText(co.getContent() == null ? "" : co.getContent());
        }
    }

    private class ImageViewHolder extends CommentViewHolder {

        RecyclerView recyclerView;
        List<String> imgList;
        ImageAdapter mAdapter;

        public ImageViewHolder(View view) {
            super(view);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViews);

            // Images are laid out three per row inside this one list row.
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), 3);
            recyclerView.setLayoutManager(manager);
            // The nested list's size does not depend on adapter changes, so new images don't force
            // a new layout of the outer row.
            recyclerView.setHasFixedSize(true);

            imgList = new ArrayList<>();

            mAdapter = new ImageAdapter(view.getContext(), imgList);
            recyclerView.setAdapter(mAdapter);
        }

        @Override
        public void bindItem(Visitable visitable) {
            CommentImageList tag = (CommentImageList) visitable;

            // Each bind replaces the image list and redraws the nested grid.
            imgList = tag.products;
            mAdapter.setImage(imgList);
            mAdapter.notifyDataSetChanged();
        }
    }
}

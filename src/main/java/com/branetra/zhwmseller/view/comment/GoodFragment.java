/*
 * Shows a store's comments in a two-column pull-to-refresh list that loads more pages on scroll,
 * and lets the user reply to a comment from an input box. onCreateView binds the views, reads the
 * user id and key from preferences, and wires the adapter, listeners and the first request. Every
 * fetch goes through initData to CommentPresenter, which calls back onCommentListResult. The page,
 * isRefresh and isLoadMore fields are shared by the listeners and the callback: refresh and a sent
 * reply reset to page 1 and clear the list, while load-more only advances after a non-empty page.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.CommentAdapter;
import com.branetra.zhwmseller.entity.CommentContent;
import com.branetra.zhwmseller.entity.CommentImageList;
import com.branetra.zhwmseller.entity.CommentTagList;
import com.branetra.zhwmseller.entity.CommentTitle;
import com.branetra.zhwmseller.entity.ConmmentReply;
import com.branetra.zhwmseller.entity.StoreCommentBean;
import com.branetra.zhwmseller.presenter.comment.CommentPresenter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodFragment extends Fragment implements ICommentView {
    View view;

    @Bind(R.id.commentLRV)
    LRecyclerView recyclerView;

    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBody;

    @Bind(R.id.circleEt)
    EditText mEditText;

    @Bind(R.id.sendTv)
    TextView sendTv;

    /**
     * Empty placeholder from the fragment layout, set on the list when a fetch returns no rows.
     */
    private View mEmptyView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Single backing list for the adapter and the span lookup. It is changed in place, so both
     * always see the same rows.
     */
    private List<Visitable> mVisitables = new ArrayList<>();
    private CommentAdapter mAdapter;//主适配器
    /**
     * Set only by a non-empty result and consumed by one load-more request, so a second trigger
     * before the reply arrives marks the list as finished instead of requesting again.
     */
    private boolean isLoadMore = false;
    /**
     * Tells the next list result to clear old rows before appending.
     */
    private boolean isRefresh = false;
    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;
    private int type = 1;
    private CommentPresenter presenter;

    private CirclePublicCommentController commentController;
    private SharedPreferences sharedPreferences;
    private String key;
    private int uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        mEmptyView = view.findViewById(R.id.empty_view);

        // Missing entries give a user id of 0 and a null key.
        sharedPreferences = this.getActivity().getSharedPreferences("configuration", this.getActivity().MODE_PRIVATE); //实例化 SharedPreferences 对象
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);

        presenter = new CommentPresenter(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new CommentAdapter(getActivity(), new ListTypeFactory(), mVisitables);
        // Wrapped so LRecyclerView can manage its refresh header and load-more footer around the
        // comment rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black, R.color.background);//设置下拉刷新loading色
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black, android.R.color.white);//设置上拉加载更多loading
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");

        // Comment rows take the full width of the grid
        mLRecyclerViewAdapter.setSpanSizeLookup(new LRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                Visitable item = mVisitables.get(position);
                // With two columns, a CommentTitle row spans 2 and fills the width. Any other row
                // type spans 1, so two of them share a line.
                if (item instanceof CommentTitle || item instanceof CommentTagList
                        || item instanceof CommentContent || item instanceof CommentImageList
                        || item instanceof ConmmentReply) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        recyclerView.refresh();
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);

        // Loads the first page. Later pages come only from the listeners below.
        initData();
        mAdapter.setmItemClickListener(onReplyClickListener);

        //评论框
        commentController = new CirclePublicCommentController(getActivity(), mEditTextBody, mEditText, sendTv);
        commentController.setlRecyclerView(recyclerView);

        return view;
    }

    private void initData() {
        // Sends the current page and type, with the user id used as the store id.
        presenter.getCommentList(getActivity(), getStore_id(), getType(), getPage());
    }

    CommentAdapter.OnRecyclerViewItemClickListener onReplyClickListener = new CommentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onReplyClickListener(CommentTitle commentTitle) {
            if (commentController != null) {
                // Passes the presenter, comment id, user id and key so the controller can submit
                // the reply itself.
                commentController.editTextBodyVisible(View.VISIBLE, presenter, commentTitle.getId(), getUid(), getKey());
            }
        }
    };

    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Going back to page 1 and flagging a refresh makes the result replace the list
            // instead of being appended.
            page = 1;
            isRefresh = true;
            initData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (isLoadMore) {
                isLoadMore = false;
                // Example: page 1 returned rows, so the flag is true and page 2 is requested. If
                // page 2 comes back empty, the flag stays false and the next scroll calls
                // setNoMore.
                page += 1;
                initData();

            } else {
                recyclerView.setNoMore(true);
            }
        }
    };


    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentResult(StoreCommentBean.DataBean message) {

    }

    @Override
    public void onReplyResult(int message) {
        // Only a result of 1 closes and clears the input box and reloads page 1, so the new reply
        // shows up in the list.
        if (message == 1) {
            if (commentController != null) {
                commentController.editTextBodyVisible(View.GONE);
                commentController.clearEditText();
            }
            isRefresh = true;
            page = 1;
            initData();
        }
    }


    @Override
    public int getStore_id() {
        // The logged-in user id is used as the store id.
        return uid;
    }

    @Override
    public int getCommentId() {
        return 0;
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onCommentListResult(List<Visitable> messages) {
        if (isRefresh) {
            // Clearing happens here and not in the refresh listener, so the old rows stay on
            // screen until the new page arrives.
            mVisitables.clear();
            isRefresh = false;
        }
        if (messages != null && messages.size() > 0) {
            mVisitables.addAll(messages);
            isLoadMore = true;
        } else {
            // An empty result leaves isLoadMore false, so the next load-more marks the list as
            // finished.
            recyclerView.setEmptyView(mEmptyView);
        }
        recyclerView.refreshComplete(10);
        notifyDataSetChanged();
    }
}

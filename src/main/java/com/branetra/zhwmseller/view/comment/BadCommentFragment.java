/*
 * Shows one paged list of store comments, requested with the type held in the type field, and lets
 * the seller reply to a comment. As the ICommentView of a CommentPresenter, it sends the stored
 * user id, type and page through initData and receives the result in onCommentListResult, which
 * fills mVisitables for CommentAdapter. A refresh resets page to 1 and marks the next result as a
 * replacement. A reply tap opens the CirclePublicCommentController input bar; the controller sends
 * through the same presenter, and a reported success hides the bar and reloads the list.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.Context;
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

public class BadCommentFragment extends Fragment implements ICommentView {

    @Bind(R.id.commentLRV)
    LRecyclerView recyclerView;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditText;
    @Bind(R.id.sendTv)
    TextView sendTv;

    /**
     * Built with this fragment as its view, so every list and reply result comes back through the
     * ICommentView methods here.
     */
    private CommentPresenter presenter;

    View view;

    private SharedPreferences sharedPreferences;
    /**
     * Read once from the private "configuration" preferences, with 0 as the default; it is sent
     * both as the store id and as the replying user id.
     */
    private int uid;
    private String key;

    /**
     * The list CommentAdapter draws from, held by reference; the span lookup indexes it too, so
     * changes need notifyDataSetChanged to be shown.
     */
    private List<Visitable> mVisitables = new ArrayList<>();

    private CommentAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Next-page requests are made only while this is true; onLoadMore clears it whenever it asks
     * for a page.
     */
    private boolean isLoadMore = false;
    /**
     * Marks that the next result replaces the list; onCommentListResult resets it after clearing.
     */
    private boolean isRefresh = false;
    /**
     * Page number sent with each request, starting at 1; reset on refresh, increased by one on
     * load more.
     */
    private int page = 1;
    /**
     * Sent as the list type on every request; unlike AllFragment's fixed 0 it is a field, though
     * nothing here changes it from 2.
     */
    private int type = 2;


    private CirclePublicCommentController commentController;
    private View mEmptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment, container, false);
        ButterKnife.bind(this, view);
        mEmptyView = view.findViewById(R.id.empty_view);
        sharedPreferences = getActivity().getSharedPreferences("configuration", Context.MODE_PRIVATE);
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        presenter = new CommentPresenter(this);

        // Two columns, so the span lookup below returns either 2 (the whole row) or 1 (half of
        // it).
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        mAdapter = new CommentAdapter(getActivity(),new ListTypeFactory(),mVisitables);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.text_color_black,R.color.background);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.text_color_black , android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中","已经全部为你呈现了","网络不给力啊，点击再试一次吧");


        // Comment parts take the full row width
        mLRecyclerViewAdapter.setSpanSizeLookup(new LRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Position indexes mVisitables directly. A CommentContent, for example, returns 2
                // and takes the whole row, while any Visitable not listed returns 1 and shares its
                // row with one other.
                Visitable item = mVisitables.get(position);
                if(item instanceof CommentTitle
                        ||item instanceof CommentTagList
                        ||item instanceof CommentContent
                        ||item instanceof CommentImageList
                        ||item instanceof ConmmentReply){
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        recyclerView.refresh();
        recyclerView.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);

        // First request for page 1; isRefresh is false here, so the result is added to the empty
        // list.
        initData();
        // commentController is only created on the next line, which is why the reply listener
        // checks it for null.
        mAdapter.setmItemClickListener(onReplyClickListener);
        commentController = new CirclePublicCommentController(getActivity(), mEditTextBody, mEditText, sendTv);
        commentController.setlRecyclerView(recyclerView);
        return view;
    }

    private void initData() {
        presenter.getCommentList(getActivity(), getStore_id(), getType() , getPage());
    }

    @Override
    public int getStore_id() {
        return uid;
    }

    @Override
    public int getType() {
        // Returns the type field, which is 2 as set at its declaration.
        return type;
    }

    @Override
    public int getCommentId() {
        return 0;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onCommentResult(StoreCommentBean.DataBean result) {

    }

    @Override
    public void onReplyResult(int status) {
        // Any status other than 1 leaves the input bar open and skips the reload. On success, the
        // list is fetched again from page 1 and replaces the old rows.
        if (status == 1) {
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
    public void onCommentListResult(List<Visitable> commentList) {

        // A refresh with 3 returned items, for instance, leaves exactly those 3 in the list;
        // without isRefresh the result is added after the existing items.
        if (isRefresh) {
            mVisitables.clear();
            isRefresh = false;

        }


        // With a null or empty result the existing items stay, and the list is given its empty
        // view.
        if (null != commentList && commentList.size() > 0) {
            mVisitables.addAll(commentList);
            isLoadMore = true;
        }else {
            recyclerView.setEmptyView(mEmptyView);
        }

        // Ends the header or footer loading state first, then redraws from mVisitables.
        recyclerView.refreshComplete(10);
        notifyDataSetChanged();
    }



    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    CommentAdapter.OnRecyclerViewItemClickListener onReplyClickListener = new CommentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onReplyClickListener(CommentTitle commentListsBean) {
            if (commentController != null) {
                // The controller gets this fragment's presenter, the comment id, and the stored
                // uid and key, so it has everything needed to send the reply.
                commentController.editTextBodyVisible(View.VISIBLE, presenter, commentListsBean.getId(), getUid(), getKey());
            }
        }
    };

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }


    OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            isRefresh = true;
            initData();
        }
    };

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // If isLoadMore is false, no request goes out and the footer shows that there is
            // nothing more.
            if (isLoadMore) {
                isLoadMore = false;
                page++;
                initData();
            } else {
                recyclerView.setNoMore(true);
            }
        }
    };

}

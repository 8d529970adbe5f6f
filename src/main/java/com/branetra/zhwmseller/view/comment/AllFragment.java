/*
 * Shows one paged list of store comments and lets the seller reply to a comment. The fragment is
 * the ICommentView for a CommentPresenter: initData asks for a list with the stored user id, type
 * 0 and the current page, and the result arrives in onCommentListResult, which fills mVisitables,
 * the list CommentAdapter draws from. Pull-to-refresh resets page to 1 and sets isRefresh, so the
 * next result replaces the list instead of extending it. Tapping reply on a CommentTitle opens the
 * CirclePublicCommentController input bar, which sends through the same presenter; a success in
 * onReplyResult hides the bar and reloads.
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

public class AllFragment extends Fragment implements ICommentView {

    @Bind(R.id.commentLRV)
    LRecyclerView recyclerView;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditText;
    @Bind(R.id.sendTv)
    TextView sendTv;

    /**
     * Built with this fragment as its view, so list and reply results come back through the
     * ICommentView methods below.
     */
    private CommentPresenter presenter;

    View view;

    private View mEmptyView;

    private SharedPreferences sharedPreferences;
    /**
     * uid and key are read once in onCreateView from the private "configuration" preferences,
     * defaulting to 0 and null. uid is also sent as the store id with every list request.
     */
    private int uid;
    private String key;

    /**
     * Shared by reference with CommentAdapter and read by the span lookup, so a change here only
     * appears on screen after notifyDataSetChanged.
     */
    private List<Visitable> mVisitables = new ArrayList<>();

    private CommentAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Guards paging: onLoadMore asks for the next page only while this is true, and clears it when
     * it does.
     */
    private boolean isLoadMore = false;
    /**
     * Set before a request whose result must replace the list rather than extend it;
     * onCommentListResult clears it once used.
     */
    private boolean isRefresh = false;
    /**
     * Page number sent to the presenter, starting at 1; a refresh resets it to 1 and a load-more
     * adds 1.
     */
    private int page = 1;


    private CirclePublicCommentController commentController;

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

        // Two columns; the span lookup below decides which items fill the whole row.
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
                // The position is used directly as an index into mVisitables. With two columns, a
                // CommentTitle or ConmmentReply returns 2 and fills the row, while any other
                // Visitable returns 1, so two of them sit side by side.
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

        // Asks for page 1 while isRefresh is still false, so the first result is added to the
        // empty list.
        initData();
        // The reply listener uses commentController, which is only created on the next line; the
        // listener checks it for null.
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
        // Type 0 goes with every request from this list; BadCommentFragment sends its own value.
        return 0;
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
        // Only status 1 hides the input bar and reloads from page 1; any other value leaves the bar
        // open.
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

        // Clearing first lets a refresh replace the list: after a refresh that returns 4 items,
        // the list holds exactly those 4, while a load-more result is added after the items
        // already there.
        if (isRefresh) {
            mVisitables.clear();
            isRefresh = false;

        }


        // A null or empty result keeps the current items and sets the empty view on the list.
        if (null != commentList && commentList.size() > 0) {
            mVisitables.addAll(commentList);
            isLoadMore = true;
        }else {
            recyclerView.setEmptyView(mEmptyView);
        }

        // Ends the loading state of the header or footer, and then the adapter is told that the
        // data changed.
        recyclerView.refreshComplete(10);
        notifyDataSetChanged();
    }



    private void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    CommentAdapter.OnRecyclerViewItemClickListener onReplyClickListener = new CommentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onReplyClickListener(CommentTitle commentListsBean) {
            // Passes the comment's id with the stored uid and key, so the controller can send the
            // reply through this fragment's presenter.
            if (commentController != null) {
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
            // When isLoadMore is false, no request is made and the footer is switched to its
            // no-more state.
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

/*
 * Shows a store's comment summary and comment list and lets the user reply to a comment. On start
 * it reads the user id and key from the "configuration" preferences, builds a two-column grid list
 * and asks CommentPresenter for store comments. onCommentResult then fills the average score, the
 * rating bars, the star-count bars and a flat list of Visitable rows for each comment. Tapping
 * reply on a comment title opens the shared input bar through CirclePublicCommentController. A
 * successful reply hides the bar, sets a refresh flag and reloads, so the list is rebuilt instead
 * of appended to.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.CommentAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.CommentBean;
import com.branetra.zhwmseller.entity.CommentContent;
import com.branetra.zhwmseller.entity.CommentImageList;
import com.branetra.zhwmseller.entity.CommentTagList;
import com.branetra.zhwmseller.entity.CommentTitle;
import com.branetra.zhwmseller.entity.ConmmentReply;
import com.branetra.zhwmseller.entity.StoreCommentBean;
import com.branetra.zhwmseller.presenter.comment.CommentPresenter;
import com.branetra.zhwmseller.utils.DoubleUtil;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommenActivity extends BaseAppCompatActivity implements ICommentView, View.OnClickListener {

    private Context context;


    @Bind(R.id.commentrv)
    LRecyclerView recyclerView;

    private CommentPresenter presenter;
    private CommentAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Flat row list shared with CommentAdapter and the span lookup; one comment becomes several
     * consecutive rows: title, optional tags, content, optional images and an optional reply.
     */
    private List<Visitable> mVisitables = new ArrayList<>();
    @Bind(R.id.pingfs)
    SimpleRatingBar foodPoint;
    @Bind(R.id.pingf)
    SimpleRatingBar storePoint;

    @Bind(R.id.tvCommentPoint)
    TextView tvTotalPoint;
    @Bind(R.id.five_progress)
    ProgressBar fiveProgress;
    @Bind(R.id.one_progress)
    ProgressBar oneProgress;
    @Bind(R.id.two_progress)
    ProgressBar twoProgress;
    @Bind(R.id.three_progress)
    ProgressBar threeProgress;
    @Bind(R.id.four_progress)
    ProgressBar fourProgress;
    private SharedPreferences sharedPreferences;
    private int uid;
    private String key;
    /**
     * Set only after a successful reply, so the next result clears mVisitables before adding rows;
     * any other result appends to the existing rows.
     */
    private boolean isRefresh=false;
    @Bind(R.id.editTextBodyLl)
    LinearLayout mEditTextBody;
    @Bind(R.id.circleEt)
    EditText mEditText;
    @Bind(R.id.sendTv)
    TextView sendTv;
    private CirclePublicCommentController commentController;
    @Bind(R.id.tvOneStart)
    TextView tvOneStart;
    @Bind(R.id.tvTwoStart)
    TextView tvTwoStart;
    @Bind(R.id.tvThreeStart)
    TextView tvThreeStart;
    @Bind(R.id.tvFourStart)
    TextView tvFourStart;
    @Bind(R.id.tvFiveStart)
    TextView tvFiveStart;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(R.string.my_comment);
        // Views must be bound before initView, which uses recyclerView and the input bar views;
        // context is also set first because initView passes it to the layout manager, the adapter
        // and the controller.
        ButterKnife.bind(this);
        context=this;
        initView();
        initData();

    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_my_comment;
    }

    @Override
    protected void initView() {
        presenter = new CommentPresenter(this);
        sharedPreferences = getSharedPreferences("configuration", Context.MODE_PRIVATE);
        // Missing preferences give uid 0 and key null, and these values are passed unchanged to
        // the presenter calls.
        uid = sharedPreferences.getInt("user_id", 0);
        key = sharedPreferences.getString("key", null);
        // Two columns: the row types listed in the span lookup below fill the whole width, and any
        // other Visitable type takes one column.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        mAdapter = new CommentAdapter(context, new ListTypeFactory(), mVisitables);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // Inflating with the content view as parent but attachToRoot false gives the footer proper
        // layout params without adding it to the activity layout.
        View footerView = LayoutInflater.from(this).inflate(R.layout.include_comment_footer, (ViewGroup) this.findViewById(android.R.id.content), false);
        mLRecyclerViewAdapter.addFooterView(footerView);
        Button btnAll = (Button) footerView.findViewById(R.id.btnAll);
        btnAll.setOnClickListener(this);
        mLRecyclerViewAdapter.setSpanSizeLookup(new LRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                Visitable item = mVisitables.get(position);
                // All five comment row types span both columns, so each comment reads as one
                // full-width block.
                return item instanceof CommentTitle || item instanceof CommentTagList || item instanceof CommentContent
                        || item instanceof CommentImageList || item instanceof ConmmentReply ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mAdapter.setmItemClickListener(onReplyClickListener);

        // The controller is created after binding because it keeps the input bar views and
        // installs the send listener immediately.
        commentController = new CirclePublicCommentController(context,mEditTextBody,mEditText,sendTv);
        commentController.setlRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        // The store id sent here is the user id read from preferences, as returned by getStore_id.
        presenter.getStoreComment(context,getStore_id());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAll:
                startActivity(new Intent(this, AllCommentActivity.class));
                break;
        }
    }

    CommentAdapter.OnRecyclerViewItemClickListener onReplyClickListener = new CommentAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onReplyClickListener(CommentTitle title) {
            if(commentController!=null){
                // The title's id becomes the reply target, and the presenter, uid and key are
                // handed over so the send view can post the reply.
                commentController.editTextBodyVisible(View.VISIBLE,presenter,title.getId(),getUid(),getKey());
            }

        }
    };

    @Override
    public int getStore_id() {
        // Returns the user id loaded from preferences as the store id.
        return uid;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getCommentId() {
        return 0;
    }

    @Override
    public int getPage() {
        return 0;
    }

    @Override
    public void onCommentResult(StoreCommentBean.DataBean result) {
        if (result != null) {
            tvTotalPoint.setText(result.getTotal_avg()+"");
            storePoint.setRating(result.getStore_score());
            foodPoint.setRating(result.getFood_score());
            // This is the sum of all star counts; each bar shows one count as a whole percentage
            // of this sum.
            int totalStart=result.getFive()+result.getFour()+result.getOne()+result.getThree()+result.getTwo();
            // This guard prevents division by zero when nobody has rated; in that case all bars
            // are set to 0.
            if(totalStart>0){
                // The count is divided by the total with a scale argument of 2, multiplied by 100
                // and rounded half-up to a whole number; for example, 1 five-star rating out of 4
                // gives 0.25, which becomes 25. Each bar is rounded separately, so the five values
                // need not add up to 100.
                int five=DoubleUtil.rounds(DoubleUtil.mul(DoubleUtil.div(result.getFive(),totalStart,2),100.0), 0, BigDecimal.ROUND_HALF_UP);
                int four=DoubleUtil.rounds(DoubleUtil.mul(DoubleUtil.div(result.getFour(),totalStart,2),100.0), 0, BigDecimal.ROUND_HALF_UP);
                int three=DoubleUtil.rounds(DoubleUtil.mul(DoubleUtil.div(result.getThree(),totalStart,2),100.0), 0, BigDecimal.ROUND_HALF_UP);
                int two=DoubleUtil.rounds(DoubleUtil.mul(DoubleUtil.div(result.getTwo(),totalStart,2),100.0), 0, BigDecimal.ROUND_HALF_UP);
                int one=DoubleUtil.rounds(DoubleUtil.mul(DoubleUtil.div(result.getOne(),totalStart,2),100.0), 0, BigDecimal.ROUND_HALF_UP);
                fiveProgress.setProgress(five);
                fourProgress.setProgress(four);
                threeProgress.setProgress(three);
                twoProgress.setProgress(two);
                oneProgress.setProgress(one);
            }else{
                fiveProgress.setProgress(0);
                fourProgress.setProgress(0);
                threeProgress.setProgress(0);
                twoProgress.setProgress(0);
                oneProgress.setProgress(0);
            }

            tvFiveStart.setText(result.getFive()+"");
            tvFourStart.setText(result.getFour()+"");
            tvThreeStart.setText(result.getThree()+"");
            tvTwoStart.setText(result.getTwo()+"");
            tvOneStart.setText(result.getOne()+"");
            // The list is cleared only on the reload after a reply, so the existing rows are
            // replaced and not duplicated.
            if(isRefresh){
                isRefresh=false;
                mVisitables.clear();
            }
            List<CommentBean> commentBean = result.getComment();
            if (commentBean != null && commentBean.size() > 0) {
                for (int i = 0; i < commentBean.size(); i++) {
                    CommentTitle title = new CommentTitle();
                    title.setId(commentBean.get(i).getId());
                    title.setNickname(commentBean.get(i).getNickname());
                    title.setStore_score(commentBean.get(i).getStore_score());
                    title.setService_score(commentBean.get(i).getFood_score());
                    title.setAdd_time(commentBean.get(i).getAdd_time());
                    title.setReply_content(commentBean.get(i).getReply_content());
                    mVisitables.add(title);
                    // Tag and image rows are added only when their lists are non-null, so one
                    // comment produces between two and five rows.
                    if (commentBean.get(i).getStore_tags() != null) {
                        CommentTagList tag=new CommentTagList(commentBean.get(i).getStore_tags());
                        mVisitables.add(tag);
                    }
                    CommentContent content=new CommentContent();
                    content.setContent(commentBean.get(i).getContent());
                    mVisitables.add(content);
                    if(commentBean.get(i).getImg()!=null){
                        CommentImageList imageList=new CommentImageList(commentBean.get(i).getImg());
                        mVisitables.add(imageList);
                    }
                    ConmmentReply reply=new ConmmentReply();
                    // A reply row appears only for non-empty reply text; the same text is also
                    // kept on the title row.
                    if(commentBean.get(i).getReply_content()!=null && !commentBean.get(i).getReply_content().equals("")){
                        reply.setReplyContent(commentBean.get(i).getReply_content());
                        mVisitables.add(reply);
                    }
                }
                // Both calls run only when the result contains comments; with an empty comment
                // list the adapter is not notified.
                recyclerView.refreshComplete(10);

                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCommentListResult(List<Visitable> commentList) {

    }

    @Override
    public void onReplyResult(int status) {
        // Only status 1 counts as success; any other value leaves the bar open with its text.
        if(status==1){
            if(commentController!=null){
                commentController.editTextBodyVisible(View.GONE);
                commentController.clearEditText();
            }
            isRefresh=true;
            // Reloads with isRefresh set, so onCommentResult rebuilds the list including the new
            // reply.
            initData();
        }
    }

    @Override
    public int getUid() {
        return uid;
    }

    @Override
    public String getKey() {
        return key;
    }
}

/*
 * Manages a reply input bar under a comment list. It shows or hides the bar together with the soft
 * keyboard, remembers which comment is being answered along with the user id and key, and sends
 * the typed text through a CommentPresenter when the send view is tapped. Callers first call the
 * five-argument editTextBodyVisible, which stores the presenter and reply target and opens the
 * bar; the send click then reads those stored fields. Until a presenter has been stored, tapping
 * send only hides the bar.
 */
package com.branetra.zhwmseller.view.comment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.branetra.zhwmseller.presenter.comment.CommentPresenter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CirclePublicCommentController {

    private static final String TAG = CirclePublicCommentController.class.getSimpleName();
    private Context mContext;

    private View mEditTextBody;
    private EditText mEditText;
    private View mSendBt;
    private int mCirclePosition;
    private int mCommentPosition;

    private int mSelectCommentItemBottom;
    private int mSelectCircleItemH;
    private CommentPresenter mCirclePresenter;
    private LRecyclerView lRecyclerView;
    /**
     * Id of the comment being replied to, taken from the replyUserId argument.
     */
    private String id;
    private int uid;
    private String key;
    private String content;

    public LRecyclerView getlRecyclerView() {
        return lRecyclerView;
    }

    public void setlRecyclerView(LRecyclerView lRecyclerView) {
        this.lRecyclerView = lRecyclerView;
    }

    public CirclePublicCommentController(Context context, View editTextBody, EditText editText, View sendBt) {
        mContext=context;
        mEditTextBody=editTextBody;
        mEditText=editText;
        mSendBt=sendBt;
        // The listener reads mCirclePresenter, uid, key and id at click time, so it always uses
        // whatever the last five-argument editTextBodyVisible call stored.
        mSendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(mCirclePresenter!=null){
                   mCirclePresenter.replyComment(context,uid,key,id,getEditTextString());
                }else{
                   editTextBodyVisible(View.GONE);
               }
            }
        });
    }

    /**
     * show or hide edittext
     * @param visibility
     * @param replyUserId
     */
    public void editTextBodyVisible(int visibility,  CommentPresenter mCirclePresenter,String replyUserId,int uid,String key) {
        // The reply target is stored before the bar is shown, so a send tap right after opening
        // uses this comment's id and not a previous one.
        this.mCirclePresenter = mCirclePresenter;
        this.id=replyUserId;
        this.uid=uid;
        this.key=key;
        editTextBodyVisible(visibility);
    }

    /**
     * 计算列表偏移量并输出日志
     */
    public void handleListViewScroll() {
        int keyH = KeyBoardUtils.keyboardHeight;
        // The context must implement HeightComputable, otherwise these casts throw
        // ClassCastException.
        int editTextBodyH = ((HeightComputable) mContext).getEditTextBodyHeight();
        int screenlH = ((HeightComputable) mContext).getScreenHeight();

        // This is the space left above the keyboard and the input bar, for example a screen of
        // 1920 minus an item of 300, a keyboard of 700 and a bar of 120 gives 800.
        int listviewOffset = screenlH - mSelectCircleItemH
                - keyH
                - editTextBodyH;
        Log.d(TAG, "offset=" + listviewOffset + " &mSelectCircleItemH=" + mSelectCircleItemH + " &keyH=" + keyH + " &editTextBodyH=" + editTextBodyH);
    }

    /**
     * set edittext visible or gone
     * @param visibility
     */
    public void editTextBodyVisible(int visibility) {
        if (mEditTextBody != null) {
            mEditTextBody.setVisibility(visibility);
            // Only VISIBLE and GONE touch the keyboard; INVISIBLE changes the bar but leaves the
            // keyboard as it is.
            if (View.VISIBLE == visibility) {
                mEditText.requestFocus();
                //弹出键盘
                KeyBoardUtils.showSoftInput(mEditText.getContext(), mEditText);

            } else if (View.GONE == visibility) {
                //隐藏键盘
                KeyBoardUtils.hideSoftInput(mEditText.getContext(), mEditText);
            }
        }
    }

    /**
     * getEditText content
     *
     * @return
     */
    public String getEditTextString() {
        // Returns an empty string rather than null when there is no EditText, so the presenter
        // always receives a string.
        String result = "";
        if (mEditText != null) {
            result = mEditText.getText().toString();
        }
        return result;
    }

    /**
     * clear editText content
     */
    public void clearEditText() {
        if (mEditText != null) {
            mEditText.setText("");
        }
    }
}

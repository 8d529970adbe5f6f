/*
 * Editable list of goods detail entries. Entries of type "1" are shown as text fields, and every
 * other type is shown as an image loaded from the entry's content. Text typed into a field is
 * written back into that entry's content, so getAllData returns the edited values. hasEmptyContent
 * checks for blank text entries, and the delete area reports the row's data position to an
 * optional handler, which decides whether to remove it.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.entity.GroupGoodsDetailsBean;
import com.branetra.zhwmseller.utils.ImageLoad;
import com.branetra.zhwmseller.utils.TEasyRecyclerAdapter;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class EditGoodsDetailsAdapter extends TEasyRecyclerAdapter<GroupGoodsDetailsBean.DataBean.DetailBean> {

    private OnHandlerListener onHandlerListener;

    public EditGoodsDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, viewType);
    }

    @Override
    public int getViewType(int position) {
        // TextUtils.equals accepts null, so type "1" gives view type 0 (text), while "2" or a null
        // type gives 1 (image).
        return TextUtils.equals(getItem(position).getType(), "1") ? 0 : 1;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Returns true as soon as a text entry (type "1") has null or empty content. Image entries
     * with empty content are ignored, and an empty list returns false.
     */
    public boolean hasEmptyContent() {
        boolean state = false;
        int count = getCount();
        if (count > 0) {
            for (GroupGoodsDetailsBean.DataBean.DetailBean detail : getAllData()) {
                if (TextUtils.isEmpty(detail.getContent()) && TextUtils.equals(detail.getType(), "1")) {
                    state = true;
                    break;
                }
            }
        }
        return state;
    }

    class ViewHolder extends BaseViewHolder<GroupGoodsDetailsBean.DataBean.DetailBean> {

        @Bind(R.id.edit_content)
        EditText editContent;
        @Bind(R.id.image_img)
        ImageView imageImg;
        @Bind(R.id.btn_drop)
        LinearLayout btnDrop;
        @Bind(R.id.linear_delete)
        LinearLayout linearDelete;

        /**
         * Fixed when the holder is created, so a holder shows either a text field or an image for
         * its whole life.
         */
        int viewType;
        private GroupGoodsDetailsBean.DataBean.DetailBean data;
        private TextWatcher textWatcher;

        public ViewHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_goods_details);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }

        @Override
        public void setData(GroupGoodsDetailsBean.DataBean.DetailBean data) {
            super.setData(data);
            this.data = data;
            if (viewType == 0) {
                editContent.setVisibility(View.VISIBLE);
                imageImg.setVisibility(View.GONE);
                // The tag holds this row's data position, and the watcher below reads it to find
                // which entry to update.
                editContent.setTag(getDataPosition());
                // The watcher from an earlier bind is removed and the new one is added after
                // setText, so no watcher fires on it.
                if (textWatcher != null) {
                    editContent.removeTextChangedListener(textWatcher);
                }
                editContent.setText(TextUtils.isEmpty(data.getContent()) ? "" : data.getContent());
                editContent.clearFocus();
                // One watcher is kept per holder and replaced on every bind. It reads the
                // current tag, so the edit lands on the item now bound.
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The tag is unboxed to an int and looked up again at each edit, so the
                        // text goes into whichever entry this holder is bound to at that moment.
                        getItem((int) editContent.getTag()).setContent(s.toString());
                    }
                };
                editContent.addTextChangedListener(textWatcher);
            } else {
                editContent.setVisibility(View.GONE);
                imageImg.setVisibility(View.VISIBLE);
                // For image entries the content field holds the image source. The default icon is
                // used through the ImageLoad options.
                Glide.with(getContext()).load(data.getContent()).apply(ImageLoad.getOptions(R.drawable.ic_default_icon)).into(imageImg);
            }
        }

        @OnClick(R.id.linear_delete)
        public void onViewClicked() {
            if (onHandlerListener != null) {
                // The adapter only reports the data position; the handler must remove the item and
                // refresh the list itself.
                onHandlerListener.onRemove(getDataPosition());
            }
        }
    }

    public interface OnHandlerListener {
        void onRemove(int position);
    }
}

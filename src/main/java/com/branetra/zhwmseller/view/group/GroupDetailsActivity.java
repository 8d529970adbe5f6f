/*
 * Edits a group-buy item's banner images and its ordered list of detail entries, then hands both
 * back to the calling screen. initView reads the starting lists from the intent extras "banner"
 * and "details", fills a grid of banner images and a drag-reorderable entry list, and wires the
 * toolbar save action. Picked images come back in onActivityResult, are uploaded with
 * presenter.addTempImgs, and return through setTempImage, which routes them by type to the grid or
 * the entry list. Text entries carry type "1" and image entries type "2".
 */
package com.branetra.zhwmseller.view.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.adapter.EditGoodsDetailsAdapter;
import com.branetra.zhwmseller.adapter.ImageGridAdapter;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.GroupCategoryBean;
import com.branetra.zhwmseller.entity.GroupGoodsDetailsBean;
import com.branetra.zhwmseller.presenter.group.GroupAddPresenter;
import com.branetra.zhwmseller.widget.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class GroupDetailsActivity extends BaseAppCompatActivity implements GroupAddPresenter.GroupAddView {
    @Bind(R.id.gridView_image)
    MyGridView gridViewImage;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_text)
    SuperButton btnText;
    @Bind(R.id.btn_image)
    SuperButton btnImage;
    /**
     * Banner image strings from the caller's "banner" extra, handed straight to the grid adapter.
     */
    private List<String> bannerData;
    private ImageGridAdapter imageGridAdapter;
    private EditGoodsDetailsAdapter adapter;
    /**
     * Starting detail entries from the caller's "details" extra; this may be null, and then the
     * list starts empty.
     */
    private List<GroupGoodsDetailsBean.DataBean.DetailBean> detailBeans;
    private ItemTouchHelper itemTouchHelper;
    private GroupAddPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initData runs first so that presenter exists before any upload started from the handlers
        // wired in initView.
        initData();
        initView();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initView() {
        detailBeans = (List<GroupGoodsDetailsBean.DataBean.DetailBean>) getIntent().getSerializableExtra("details");
        bannerData = (List<String>) getIntent().getSerializableExtra("banner");
        setToolBarTitle("商品详情");
        getmToolbarSubTitles().setText("保存");
        getmToolbarSubTitles().setVisibility(View.VISIBLE);
        getmToolbarSubTitles().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageGridAdapter.getDataCount() == 0) {
                    Toast.makeText(context, "请添加详商品轮播图", Toast.LENGTH_SHORT).show();
                } else {
                    if (adapter.getCount() == 0) {
                        Toast.makeText(context, "请添加详细信息项", Toast.LENGTH_SHORT).show();
                    } else {
                        if (adapter.hasEmptyContent()) {
                            Toast.makeText(context, "请将添加的详细信息填写完整", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("banner", (Serializable) imageGridAdapter.getAllDataToString());
                            intent.putExtra("details", (Serializable) adapter.getAllData());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter field is assigned within the call, so the save handler, the drag callback
        // and setTempImage can all use it afterwards.
        recyclerView.setAdapter(adapter = new EditGoodsDetailsAdapter(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // callback is a field initialised together with the instance, so it is already set when
        // this line runs.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        gridViewImage.setAdapter(imageGridAdapter = new ImageGridAdapter(context, 3));
        // bannerData comes from the intent and is handed over as is, so how a missing extra is
        // handled depends on ImageGridAdapter.
        imageGridAdapter.addAllToString(bannerData);
        // Adding only a non-empty list skips both a missing extra and an empty one.
        if (detailBeans != null && detailBeans.size() > 0) {
            adapter.addAll(detailBeans);
        }
        adapter.setOnHandlerListener(new EditGoodsDetailsAdapter.OnHandlerListener() {
            @Override
            public void onRemove(final int position) {
                // Removal is confirmed in a dialog. position is captured as final so that the
                // positive button removes the tapped entry, and the negative button only closes
                // the dialog.
                new AlertDialog.Builder(context)
                        .setMessage("你确认要删除该条模板吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                adapter.remove(position);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
            }
        });
        imageGridAdapter.setOnHandleListener(new ImageGridAdapter.OnHandleListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onAdd() {
                // Banner picks use request code 1 with a 9:10 crop, and onActivityResult maps code
                // 1 to the "banner" upload type.
                PictureSelector.create(GroupDetailsActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .rotateEnabled(false)
                        .withAspectRatio(9, 10)
                        .showCropGrid(true)
                        .isDragFrame(true)
                        .compress(true)
                        .forResult(1);
            }

            @Override
            public void onRemove(int position) {
                // Banner images are removed at once, without the confirmation used for detail
                // entries.
                imageGridAdapter.remove(position);
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new GroupAddPresenter(this);
    }

    @Override
    public void addSuccess() {

    }

    @Override
    public void setTempImage(String type, String image) {
        // The type string is the one passed to addTempImgs in onActivityResult. "banner" goes to
        // the grid, and any other type becomes a new image entry.
        if (TextUtils.equals("banner", type)) {
            imageGridAdapter.add(image);
        } else {
            // An image entry stores the uploaded image string as its content with type "2", and
            // the list then scrolls to the new last row.
            GroupGoodsDetailsBean.DataBean.DetailBean detail = new GroupGoodsDetailsBean.DataBean.DetailBean();
            detail.setType("2");
            detail.setContent(image);
            adapter.add(detail);
            recyclerView.scrollToPosition(adapter.getCount() - 1);
        }
    }

    @Override
    public void setCategory(List<GroupCategoryBean.DataBean> data) {

    }

    /**
     * Allows long-press dragging up and down to reorder detail entries. The swipe flags are zero,
     * so a swipe never starts and onSwiped is never reached.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int swipFlag = 0;
            int dragflag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragflag, swipFlag);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // A move whose target position is at or past the adapter's item count is refused, so
            // entries are reordered only among existing positions.
            if (target.getAdapterPosition() >= adapter.getCount()) {
                return false;
            }
            // The view move is announced first and the data swapped second, both using the holder
            // positions at that moment. For a drag from 2 to 3, row 2 is shown at 3 and items 2
            // and 3 trade places.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.swap(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }
    };

    @Override
    public void setGroupGoodsInfo(GroupGoodsDetailsBean data) {

    }

    @OnClick({R.id.btn_text, R.id.btn_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_text:
                // A text entry starts with type "1" and no content, and hasEmptyContent blocks
                // saving until it is filled in.
                GroupGoodsDetailsBean.DataBean.DetailBean detail = new GroupGoodsDetailsBean.DataBean.DetailBean();
                detail.setType("1");
                adapter.add(detail);
                recyclerView.scrollToPosition(adapter.getCount() - 1);
                break;
            case R.id.btn_image:
                // Detail images use request code 2 with a 16:9 crop, which onActivityResult maps
                // to the "details" upload type.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .showCropFrame(true)
                        .rotateEnabled(false)
                        .withAspectRatio(16, 9)
                        .showCropGrid(true)
                        .isDragFrame(true)
                        .compress(true)
                        .forResult(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored. The picker runs in
        // single-selection mode, so only the first item is read, and its compressed file path is
        // what gets uploaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        presenter.addTempImgs(context, "banner", new File(selectList.get(0).getCompressPath()));
                    }
                    break;
                case 2:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        presenter.addTempImgs(context, "details", new File(selectList.get(0).getCompressPath()));
                    }
                    break;
            }
        }
    }
}

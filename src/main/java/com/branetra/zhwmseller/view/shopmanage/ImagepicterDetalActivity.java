/*
 * Pages through the images passed in the intent, with a title of position/total, and deletes the
 * current image after the user confirms. A deletion removes the image from the list, adds a server
 * image's name to deleteIds and rebuilds the pages. When the list becomes empty, the screen leaves
 * as if back had been pressed. Leaving through onBackPressed returns the remaining list and the
 * collected ids with the picker's back result code.
 */
package com.branetra.zhwmseller.view.shopmanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.utils.GlideImageLoader;
import com.branetra.zhwmseller.widget.AlertDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 已选图片的预览与删除。返回 1005：extra_image_items 为剩下的图片，
 * delete_image_items 为本次删掉的服务器图片 id（mimeType 为 "net" 的 name），每个后面跟一个逗号，没有时为 ""。
 */
public class ImagepicterDetalActivity extends BaseAppCompatActivity {

    private ArrayList<ImageItem> images;
    /**
     * Grows like "12," then "12,34,"; deleting a local image adds nothing.
     */
    private String deleteIds = "";
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    protected boolean isShowBacking() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ui_image_preview;
    }

    @Override
    protected void initView() {
        // A missing extra becomes an empty list, so the page count and the title still work; the
        // title then reads "1/0".
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        if (images == null) {
            images = new ArrayList<>();
        }
        // Uses Glide when the picker singleton has no loader configured.
        imageLoader = ImagePicker.getInstance().getImageLoader();
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader();
        }
        viewPager = (ViewPager) findViewById(R.id.vpImagePreview);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagepicterDetalActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Width and height 0 are passed to the loader.
                imageLoader.displayImage(ImagepicterDetalActivity.this, images.get(position).path, imageView, 0, 0);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed by identity because instantiateItem returns the ImageView
                // itself as the page key.
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后让所有页重建
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        TextView delete = getmToolbarSubTitles();
        delete.setText("删除");
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    @Override
    protected void initData() {
        // Opens at the requested index without animation; ViewPager clamps an out-of-range index
        // to the pages that exist.
        viewPager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0), false);
        showTitle();
    }

    private void showTitle() {
        // The second of five images gives "2/5".
        setToolBarTitle((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void confirmDelete() {
        // With nothing to delete, no dialog is shown.
        if (images.isEmpty()) {
            return;
        }
        final AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("提示");
        dialog.setMsg("要删除这张照片吗？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the image on the current page; with three images, deleting index 2
                // leaves two, and the pager moves back to index 1.
                ImageItem item = images.remove(viewPager.getCurrentItem());
                if ("net".equals(item.mimeType)) {
                    deleteIds = deleteIds + item.name + ",";
                }
                dialog.dismiss();
                // Because getItemPosition returns POSITION_NONE, every page is rebuilt, so the
                // next image moves into the deleted slot.
                adapter.notifyDataSetChanged();
                if (images.isEmpty()) {
                    // Leaving through onBackPressed here makes sure the empty list and the ids are
                    // returned.
                    onBackPressed();
                } else {
                    showTitle();
                }
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        intent.putExtra("delete_image_items", deleteIds);
        setResult(ImagePicker.RESULT_CODE_BACK, intent);
        super.onBackPressed();
    }
}

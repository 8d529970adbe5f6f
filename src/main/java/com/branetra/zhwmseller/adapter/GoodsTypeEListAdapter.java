/*
 * Drives a two-level goods-type list in which each TypeBean.DataBean is a group whose child rows
 * come from that group's own getChildtype list. Group rows show the title, a logo loaded by
 * Universal Image Loader from the fixed host plus the logo path, and an up or down arrow that
 * follows the expansion state. Child rows show the child title, and the one selected child also
 * gets a tick and blue text. The selection is a group and child index pair, set through
 * setCurrentPosition and compared while each child view is built.
 */
package com.branetra.zhwmseller.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.CircleImg;
import com.branetra.zhwmseller.commen.ImageOpterHelper;
import com.branetra.zhwmseller.entity.TypeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class GoodsTypeEListAdapter extends BaseExpandableListAdapter {
    private String TAG = "result";
    private Context mContxt;
    private List<TypeBean.DataBean> groupTitle;
    private List<TypeBean.DataBean.ChildtypeBean> childtypeBeen;
    private ImageLoader imageLoader;
    private int currentGroup=-1;
    private int currentPosition=-1;

    /**
     * Only the group list is kept, and child rows are read from each group whenever they are
     * needed, so changes to those lists show on the next refresh.
     */
    public GoodsTypeEListAdapter(Context mContxt, List<TypeBean.DataBean> groupTitle, Map<Integer, List<TypeBean.DataBean.ChildtypeBean>> childMap) {
        this.mContxt = mContxt;
        this.groupTitle = groupTitle;
        imageLoader = ImageLoader.getInstance();

    }

    // 注册数据观察者
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        super.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        super.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public int getGroupCount() {
        return groupTitle == null ? 0 : groupTitle.size();
    }

    @Override
    public int getChildrenCount(int i) {

        // A group whose child list is null reports zero children, so it expands to nothing.
        return groupTitle.get(i).getChildtype() == null ? 0 : groupTitle.get(i).getChildtype().size();
    }

    @Override
    public Object getGroup(int i) {
        return groupTitle.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns the child's title string rather than the child bean, so callers that need the
        // bean must reach it through getGroup.
        return groupTitle.get(i).getChildtype().get(i1).getTitle();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            // Inflated without a parent, and the holder stored as the tag saves the lookups when
            // the row is reused.
            convertView = LayoutInflater.from(mContxt).inflate(R.layout.item_type_title, null);
            groupHolder = new GroupHolder();
            groupHolder.groupTitle = (TextView) convertView.findViewById(R.id.tvTypeTitle);
            groupHolder.CircleImg = (CircleImg) convertView.findViewById(R.id.imAvator);
            groupHolder.imArrow = (ImageView) convertView.findViewById(R.id.imArrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Set on every bind because a reused row may still carry another group's arrow.
        if (isExpanded) {
            groupHolder.imArrow.setImageResource(R.drawable.icon_arrow_up_small);
        } else {
            groupHolder.imArrow.setImageResource(R.drawable.icon_arrow_down_small);
        }
        groupHolder.groupTitle.setText(groupTitle.get(groupPosition).getTitle());
        // The logo field is treated as a path appended to the fixed host and shown with the avatar
        // display options.
        imageLoader.displayImage("http://www.takeout-shop.example/" + groupTitle.get(groupPosition).getLogo(), groupHolder.CircleImg, ImageOpterHelper.getAvatorOptions());

        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContxt).inflate(R.layout.item_type_child_title, null);
            childHolder = new ChildHolder();
            childHolder.tvName = (TextView) convertView.findViewById(R.id.tvTypeTitleChild);
            childHolder.imAvatar = (CircleImg) convertView.findViewById(R.id.imAvatorChild);
            childHolder.arrow = (ImageView) convertView.findViewById(R.id.imArrowChild);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        childHolder.tvName.setText(groupTitle.get(groupPosition).getChildtype().get(childPosition).getTitle());
        // Child rows never show an avatar, so the view is hidden on each bind.
        childHolder.imAvatar.setVisibility(View.GONE);
        // The selection is the group and child position together. The default of -1 marks none.
        if (currentGroup==groupPosition && getCurrentPosition()==childPosition){
            childHolder.arrow.setVisibility(View.VISIBLE);
            childHolder.arrow.setImageResource(R.mipmap.icon_gou);
            childHolder.tvName.setTextColor(mContxt.getResources().getColor(R.color.blue));
        }else{
            // Both the arrow and the colour are reset here because a reused row may have shown the
            // selected child before.
            childHolder.arrow.setVisibility(View.GONE);
            childHolder.tvName.setTextColor(mContxt.getResources().getColor(R.color.text_color_black));

        }
        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns only the child index, so the group has to be compared as well, as getChildView does.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the pair without notifying, so callers must refresh the adapter for the tick to move.
     * For example, setCurrentPosition(1, 2) ticks the third child of the second group on the next
     * redraw.
     */
    public void setCurrentPosition(int groupPosition, int currentPosition) {
        this.currentGroup = groupPosition;
        this.currentPosition = currentPosition;
    }

    private class GroupHolder {
        TextView groupTitle;
        CircleImg CircleImg;
        ImageView imArrow;
    }

    private class ChildHolder {
        TextView tvName;
        CircleImg imAvatar;
        ImageView arrow;
    }
}

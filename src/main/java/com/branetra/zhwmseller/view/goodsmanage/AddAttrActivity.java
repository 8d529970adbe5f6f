/*
 * Lets the user edit a list of product spec rows (ShopSpecBean title and price) passed in under
 * the "data" extra, then returns the edited list plus the ids of removed rows to the caller.
 * setAttr rebuilds one inflated row per bean and attaches EditChangedListener watchers that write
 * edits back into attrs by position. Adding (subtitle click) or deleting a row changes attrs and
 * then re-renders every row, so positions and watcher indices stay aligned. Saving runs checkList,
 * which returns true on the first invalid row, and only a false result sends the result back and
 * finishes.
 */
package com.branetra.zhwmseller.view.goodsmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.BaseAppCompatActivity;
import com.branetra.zhwmseller.entity.ShopSpecBean;
import com.branetra.zhwmseller.widget.WinToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddAttrActivity extends BaseAppCompatActivity
{
	private Context context;

	@Bind(R.id.add_goods_attr_layout)
	LinearLayout  add_attr_layout;   //规格属性
	@Bind(R.id.dataAttr)
	ScrollView    data;
	@Bind(R.id.btn_goods_attr_save)
	Button        btnSave;

	/**
	 * Replaced in initView by the caller's "data" extra, so the caller must supply that list; the
	 * delete handler changes this list by position.
	 */
	private List<ShopSpecBean> attrs      = new ArrayList<>();
	/**
	 * Ids of rows the user removed, returned under "deletAttrs" so the caller can tell which
	 * existing specs to drop.
	 */
	private List<String>       deleteAttr = new ArrayList<>();


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		context = this;
		getToolbarTitle().setText(R.string.add_attrs);
		getSubTitle().setVisibility(View.VISIBLE);
		getSubTitle().setOnClickListener(addAttrClick);

		initView();
	}
	View.OnClickListener addAttrClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			attrs.add(new ShopSpecBean());
			showEmptyView();
			setAttr();
		}
	};

	//渲染属性数据
	private void setAttr()
	{
		// Every row is rebuilt from attrs, so each watcher and each delete handler gets the
		// current position of its bean.
		add_attr_layout.removeAllViews();
		for (int i = 0; i < attrs.size(); i++)
		{
			final ShopSpecBean     attrEntity = attrs.get(i);
			final View             view       = getLayoutInflater().inflate(R.layout.item_goods_attr, null);
			// The row's view id holds its list position; the delete handler reads it back to know
			// which entry to remove.
			view.setId(i);//改变容器id

			ImageView item_delte_img = (ImageView) view.findViewById(R.id.item_delete_attr);
			EditText  etTitle        = (EditText) view.findViewById(R.id.item_attr_title);
			EditText  etPrice        = (EditText) view.findViewById(R.id.item_attr_price);
			// The watchers are attached before setText, so filling the fields below fires them and
			// writes the trimmed or filtered values back into the bean.
			etTitle.addTextChangedListener(new EditChangedListener(i, "title", etTitle));
			etPrice.addTextChangedListener(new EditChangedListener(i, "price", etPrice));

			String title = attrEntity.getTitle();
			String price = attrEntity.getPrices();
			if (title == null)
			{
				title = "";
			}
			etTitle.setText(title);

			if (price == null)
			{
				price = "";
			}
			etPrice.setText(price);

			item_delte_img.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String id = attrEntity.getId();
					deleteAttr.add(id);
					// getId() returns an int, so this is List.remove(int) and removes by position:
					// deleting row 1 of 3 drops attrs[1], and the re-render renumbers the rest as
					// 0 and 1.
					attrs.remove(view.getId());

					showEmptyView();
					setAttr();
				}
			});
			add_attr_layout.addView(view);
		}
	}

	/**
	 * The tag picks the behaviour: "title" is stored in afterTextChanged, and "price" is filtered
	 * and stored in onTextChanged.
	 */
	class EditChangedListener implements TextWatcher
	{
		private int    index     = 0;
		private String tag       = "";
		private EditText edit_view;

		public EditChangedListener(int index, String tag, EditText edit_view)
		{
			this.index = index;
			this.tag = tag;
			this.edit_view = edit_view;
		}

		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count)
		{
			CharSequence temp = charSequence;
			if (this.tag.equals("price"))
			{
				if (temp.toString().contains("."))
				{
					// Keeps at most two decimals: for "12.345" the dot is at 2 and 6-1-2=3 > 2, so
					// the text becomes "12.34"; the setText fires this watcher again with the
					// shortened text.
					if (temp.length() - 1 - temp.toString().indexOf(".") > 2)
					{
						temp = temp.toString().subSequence(0, temp.toString().indexOf(".") + 3);
						edit_view.setText(temp);
						edit_view.setSelection(temp.length());
					}
				}

				// A lone "." becomes "0." with the cursor after the dot.
				if (temp.toString().trim().substring(0).equals("."))
				{
					temp = "0" + temp;
					edit_view.setText(temp);
					edit_view.setSelection(2);
				}

				// A leading zero must be followed by a dot: "05" is reset to "0" and the method
				// returns early; the re-entry from setText stores "0".
				if (temp.toString().startsWith("0") && temp.toString().trim().length() > 1)
				{
					if (!temp.toString().substring(1, 2).equals("."))
					{
						edit_view.setText(temp.subSequence(0, 1));
						edit_view.setSelection(1);
						return;
					}
				}
				// Reads the field rather than temp, so after a correcting setText it stores the
				// corrected text.
				attrs.get(index).setPrices(edit_view.getText().toString().trim() + "");
			}
		}

		@Override
		public void afterTextChanged(Editable editable)
		{
			String s = editable.toString().trim();
			if (this.tag.equals("title"))
			{
				attrs.get(index).setTitle(s);
			}
		}
	}
	private void showEmptyView()
	{
	}

	@Override
	protected boolean isShowBacking()
	{
		return true;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.ui_add_attr;
	}

	@Override
	protected void initView()
	{
		// Unchecked cast of the caller's list.
		attrs = ((List<ShopSpecBean>) getIntent().getSerializableExtra("data"));
		showEmptyView();
		setAttr();
	}

	@Override
	protected void initData()
	{
	}

	@OnClick(R.id.btn_goods_attr_save)
	public void onClick(View view)
	{

		switch (view.getId())
		{
			case R.id.btn_goods_attr_save://保存
				// checkList returns true when a row is invalid, so only false lets the save go
				// through.
				boolean bol = checkList();
				if (!bol)
				{
					Intent intent = new Intent();
					intent.putExtra("data", (Serializable) attrs);
					intent.putExtra("deletAttrs", (Serializable) deleteAttr);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}
	}
	/**
	 * Scans rows in order, toasts and returns true at the first missing title, missing price,
	 * unparseable price or zero price. It also rewrites valid prices in Double form ("5" becomes
	 * "5.0"). An empty list returns false.
	 */
	public boolean checkList()
	{
		boolean bols = false;
		for (int i = 0; i < attrs.size(); i++)
		{
			ShopSpecBean attrEntity = attrs.get(i);
			String       title      = attrEntity.getTitle();  //规格标题
			if (TextUtils.isEmpty(title))
			{

				bols = true;
				WinToast.toast(this , "请完善商品标签");
				return bols;
			}

			String prices = attrEntity.getPrices();   //规格价格
			if (TextUtils.isEmpty(prices))
			{
				bols = true;
				WinToast.toast(this , "请完善商品价格");
				return bols;
			}
			else
			{
				try
				{
					double price = Double.valueOf(prices);
					if (price != 0)
					{
						attrs.get(i).setPrices(price + "");
					}
					else
					{
						bols = true;
						WinToast.toast(this , "商品价格不能为0");
						return bols;
					}
				}
				catch (Exception e)
				{
					bols = true;
					WinToast.toast(this , "商品价格填写有误");
					return bols;
				}
			}
		}
		return bols;
	}
}

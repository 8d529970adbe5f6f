/*
 * Contract the comment presenter calls back: request parameters come from the getters, and results
 * arrive through the three result methods.
 */
package com.branetra.zhwmseller.view.comment;

import com.branetra.zhwmseller.entity.StoreCommentBean;
import com.branetra.zhwmseller.view.IBaseView;

import java.util.List;

public interface ICommentView extends IBaseView {
	int getStore_id();

	int getType();

	int getCommentId();

	int getPage();

	void onCommentResult(StoreCommentBean.DataBean message);

	void onReplyResult(int message);

	void onCommentListResult(List<Visitable> mVisitables);
}

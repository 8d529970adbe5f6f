/*
 * Image row of the comment list; type() hands this object to TypeFactory, whose CommentImageList
 * overload picks the int view type.
 */
package com.branetra.zhwmseller.entity;

import com.branetra.zhwmseller.view.comment.TypeFactory;
import com.branetra.zhwmseller.view.comment.Visitable;

import java.util.List;

/**
 * 评价列表的图片行。
 */
public class CommentImageList implements Visitable {
    public List<String> products;

    /**
     * Stores the given list itself, not a copy.
     */
    public CommentImageList(List<String> products) {
        this.products = products;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}

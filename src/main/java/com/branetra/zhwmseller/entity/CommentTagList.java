/*
 * Tag row of the comment list; type() hands this object to TypeFactory, whose CommentTagList
 * overload picks the int view type.
 */
package com.branetra.zhwmseller.entity;

import com.branetra.zhwmseller.view.comment.TypeFactory;
import com.branetra.zhwmseller.view.comment.Visitable;

import java.util.List;

/**
 * 评价列表的标签行。
 */
public class CommentTagList implements Visitable {
    public List<String> products;

    /**
     * Stores the given list itself, not a copy.
     */
    public CommentTagList(List<String> products) {
        this.products = products;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}

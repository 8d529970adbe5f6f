/*
 * Row model that reports its view type through a given TypeFactory.
 */
package com.branetra.zhwmseller.view.comment;

public interface Visitable {

    int type(TypeFactory typeFactory);

}

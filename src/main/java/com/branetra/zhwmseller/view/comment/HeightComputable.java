/*
 * Two height queries: the screen height and the input box height.
 */
package com.branetra.zhwmseller.view.comment;

public interface HeightComputable {

	int getScreenHeight();

	int getEditTextBodyHeight();
}

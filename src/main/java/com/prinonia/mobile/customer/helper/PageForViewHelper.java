/*
 * Binds PageHelper's page lookup to a parent View, so the page ids registered at creation are
 * looked up among that view's descendants.
 */
package com.prinonia.mobile.customer.helper;

import android.view.View;

/**
 * 用View辅助管理各页面显示控制
 */
public class PageForViewHelper extends PageHelper {

	/**
	 * setParentView must run before init, because init resolves every id through findViewById,
	 * which reads parentView.
	 */
	public static PageForViewHelper getInstance(View parentView,
			int... resIds) {
		PageForViewHelper helper = new PageForViewHelper(resIds);
		helper.setParentView(parentView);
		helper.init();
		return helper;
	}

	private View parentView;

	private PageForViewHelper(int... resIds) {
		super(resIds);
	}

	@Override
	protected View findViewById(int id) {
		return parentView.findViewById(id);
	}

	public View getParentView() {
		return parentView;
	}

	public void setParentView(View parentView) {
		this.parentView = parentView;
	}
}

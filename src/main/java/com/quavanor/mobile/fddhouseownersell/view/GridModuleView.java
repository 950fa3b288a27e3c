/*
 * Builds a grid module view: a header row with icon, title and an optional right-hand area above a
 * wrap-content grid. The constructor inflates the layout into this view and binds the child views,
 * and bindAdapter then sets the adapter, the module, its grid list and the right area. Grid taps
 * go through GridItemClick, which reads listener, module and grids from this object, so those
 * package-visible fields are state shared with it.
 */
package com.quavanor.mobile.fddhouseownersell.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.BaseListAdapter;
import com.quavanor.mobile.fddhouseownersell.vo.GridVo;
import com.quavanor.mobile.fddhouseownersell.vo.ModuleVo;
import com.quavanor.mobile.fddhouseownersell.widget.WrapContentGridView;

import java.util.ArrayList;

/**
 * 首页网格模块控件
 */
public class GridModuleView extends LinearLayout {
	private final View root;
	ImageView iconView;
	TextView titleView;
	TextView rightButton;
	LinearLayout rightLayout;
	WrapContentGridView gridView;
	BaseListAdapter adapter;
	GridModuleClickListener listener;
	/**
	 * Grid items indexed by adapter position in GridItemClick; null until a non-null module is
	 * bound.
	 */
	ArrayList<GridVo> grids;
	ModuleVo module;
	private Context context;

	public GridModuleView(Context context) {
		super(context);
		this.context = context;
		// Inflating with this view as the root attaches the layout and returns this view, so root
		// is this GridModuleView.
		root = LayoutInflater.from(context).inflate(R.layout.main_module4, this);
		bindViews(root);
	}

	private void bindViews(View root) {
		if (root == null)
			throw new RuntimeException("module 4's parent is null.");
		iconView = (ImageView) root.findViewById(R.id.module4_icon_title); // 标题图标
		titleView = (TextView) root.findViewById(R.id.module4_tv_title); // 标题内容
		rightLayout = (LinearLayout) root.findViewById(R.id.module4_ll_right); // 右边按钮
		gridView = (WrapContentGridView) root.findViewById(R.id.module4_gv); // 中间内容
		rightButton = (TextView) root.findViewById(R.id.module4_tv_right);

		// Attached once here; the click handler reads listener and grids when tapped, so they can
		// be set in any order after construction.
		gridView.setOnItemClickListener(new GridItemClick(this));

	}

	public void setTitleIcon(ColorDrawable drawable) {
		iconView.setImageDrawable(drawable);
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	public void setRightButtonTxt(CharSequence text) {
		rightButton.setText(text);
	}

	/**
	 * A null module leaves grids null and hides the right area. getGrids must return an
	 * ArrayList or the cast fails.
	 */
	public void bindAdapter(BaseListAdapter adapter,ModuleVo module) {
	    this.adapter = adapter;
	    this.module = module;
		grids = module != null ? (ArrayList<GridVo>) module.getGrids() : null;
		// A null adapter leaves any earlier grid adapter in place, while module and grids are
		// still replaced.
		if (this.adapter != null) {
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		// A rebind without a subtitle hides the right area again, so an earlier subtitle does not
		// linger.
		if (module != null && !TextUtils.isEmpty(module.getSubTitle())) {
			rightLayout.setVisibility(View.VISIBLE);
			rightButton.setText(module.getSubTitle());
		} else {
			rightLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener applies to all later grid taps until replaced; null turns tap handling off.
	 */
	public void setOnModule4ClickListener(GridModuleClickListener listener) {
		this.listener = listener;
	}

	public interface GridModuleClickListener {
		/**
		 * active when click the item.
		 */
		void onItemClick(View view, ModuleVo module, GridVo item);
	}

	public ImageView getModule4IconTitle() {
		return iconView;
	}

	public TextView getModule4TvTitle() {
		return titleView;
	}

	public LinearLayout getModule4LlRight() {
		return rightLayout;
	}

	public WrapContentGridView getModule4GridView() {
		return gridView;
	}

	public BaseListAdapter getmAdapter() {
		return adapter;
	}
}

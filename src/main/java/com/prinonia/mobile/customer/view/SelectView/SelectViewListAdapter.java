/*
 * A list adapter that renders one level of a Menu tree. Menu rows are drawn with the row at
 * currentPostion highlighted; leaf rows show a checkbox when multiple and a tick when single.
 * Clicks update currentPostion and the shared selected list, then report to the
 * OnSelectViewListener. positionMap remembers, per parent id (selectPid, taken from each new
 * list's first item), the last single-choice position, so setList restores it when that level
 * returns. setList notifies the listener, so the listener must be set first; the list-taking
 * constructor calls setList before any listener can be set.
 */
package com.prinonia.mobile.customer.view.SelectView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinonia.mobile.customer.R;
import com.prinonia.mobile.customer.Vo.Menu;
import com.prinonia.mobile.library.adapter.ArrayListAdatper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectViewListAdapter extends ArrayListAdatper<Menu> {
	private Activity mContext;
	private LayoutInflater inflater;
	public int currentPostion = 0;
	/**
	 * Keyed by selectPid, with the last chosen position in that level as the value; filled by
	 * setLastPosition and read by getLastPosition.
	 */
	public Map<String, Integer> positionMap = new HashMap<>();
	public Map<String, Integer> lastPositionMap = new HashMap<String, Integer>();

	private String selectPid = "-1"; // 上次顶级menuId，切换顶级menu里子Menu时使用
	/**
	 * Membership is tested with contains() and remove(), so Menu equality decides what counts as
	 * selected. setSelected and getSelected share this list without copying it.
	 */
	List<Menu> selected = new ArrayList<>();

	public SelectViewListAdapter(Activity context) {
		super(context);
		inflater = context.getLayoutInflater();
	}

	public SelectViewListAdapter(Activity context, List<Menu> list) {
		super(context);
		inflater = context.getLayoutInflater();
		setList(list);
	}

	@Override
	public void setList(List<Menu> list) {
		super.setList(list);
		// A null or empty list stops here, keeping the previous selectPid and currentPostion.
		if (list == null || list.size() == 0)
			return;
		// Every item in one list is treated as sharing a parent, so the first item's pId
		// identifies the level.
		selectPid = list.get(0).getpId();
		// Restores the position saved for this level, or 0 if none. If that row is a menu, it is
		// reported as though it had been clicked: type 1 goes to onItemMenuListener and others to
		// onItemSubMenuSelectListener.
		currentPostion = getLastPosition();
		// 通知监听器当前选中的菜单
		if (getItem(currentPostion).isMenu()) {
			if (getItem(currentPostion).getType() == 1) {
				if (mOnSelectViewListener != null) {
					mOnSelectViewListener.onItemMenuListener(getItem(currentPostion));
				}
			} else {
				if (mOnSelectViewListener != null) {
					mOnSelectViewListener.onItemSubMenuSelectListener(getItem(currentPostion));
				}
			}

		}
		notifyDataSetChanged();
	}

	@Override
	public int getViewTypeCount() {
		// View types are 0 for type-1 menus, 1 for other menus and 2 for leaves. The count must
		// cover every value getItemViewType returns.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		Menu item = getItem(position);
		if (!item.isMenu()) {
			return 2;
		}
		return item.getType() == 1 ? 0 : 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Menu item = getItem(position);

		// A recycled convertView always has the same view type as this row, so casting its tag to
		// ViewHolderMenu or ViewHolderItem matches the layout inflated for it.
		if (item.isMenu()) {
			ViewHolderMenu holder = null;
			if (convertView == null) {
				if (item.getType() == 1) {
					convertView = inflater.inflate(R.layout.xf_item_select_view_menu, null);
				} else {
					convertView = inflater.inflate(R.layout.xf_item_select_view_sub_menu, null);
				}
				holder = new ViewHolderMenu(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolderMenu) convertView.getTag();
			}

			holder.item_text.setText(item.getName());
			if (position == currentPostion) {
				holder.item_text.setSelected(true);
			} else {
				holder.item_text.setSelected(false);
			}

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					currentPostion = position;
					if (mOnSelectViewListener != null) {
						// An unlimited menu fires its menu or submenu callback and also fires
						// onItemItemSelectListener.
						if (item.isUnLimited()) {
							if (item.getType() == 1 && mOnSelectViewListener != null) {
								mOnSelectViewListener.onItemMenuListener(item);
							} else {
								mOnSelectViewListener.onItemSubMenuSelectListener(item);
							}
							// 无限级时
							mOnSelectViewListener.onItemItemSelectListener(item);
						} else {
							if (item.getType() == 1 && mOnSelectViewListener != null) {
								mOnSelectViewListener.onItemMenuListener(item);
							} else {
								mOnSelectViewListener.onItemSubMenuSelectListener(item);
							}
						}
					}

					notifyDataSetChanged();
				}
			});
		} else {

			final ViewHolderItem itemHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.xf_item_select_view_item, null);
				itemHolder = new ViewHolderItem(convertView);
				convertView.setTag(itemHolder);
			} else {
				itemHolder = (ViewHolderItem) convertView.getTag();
			}

			// All leaf-row state is reset before it is applied again, because a recycled view may
			// still show another item's selection.
			itemHolder.item_text.setSelected(false);
			itemHolder.item_text.setText(item.getName());
			itemHolder.item_checked.setVisibility(View.GONE);
			if(item.isMultiple()) {
				itemHolder.ch_checkbox.setVisibility(View.VISIBLE);
				if (selected.contains(item)) {
					itemHolder.ch_checkbox.setChecked(true);
				} else {
					itemHolder.ch_checkbox.setChecked(false);
				}
			}else {
				itemHolder.ch_checkbox.setVisibility(View.GONE);
				if (selected.contains(item)) {
					itemHolder.item_text.setSelected(true);
					itemHolder.item_checked.setVisibility(View.VISIBLE);
				} else {
					itemHolder.item_text.setSelected(false);
					itemHolder.item_checked.setVisibility(View.GONE);
				}
			}

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// A multiple-choice click toggles membership and updates only this checkbox,
					// without redrawing the list.
					if(item.isMultiple()) {
						if (!selected.contains(item)) {
							itemHolder.ch_checkbox.setChecked(true);
							selected.add(item);
						} else {
							itemHolder.ch_checkbox.setChecked(false);
							selected.remove(item);
						}
					} else {
						// currentPostion still holds the previously chosen row here, so the old
						// single choice in this list is removed before the new one is added.
						// Selections made in other lists stay.
						selected.remove(getItem(currentPostion));
						selected.add(item);
						currentPostion = position;
						setLastPosition(currentPostion);
						if (mOnSelectViewListener != null) {
							mOnSelectViewListener.onItemItemSelectListener(item);
						}
						notifyDataSetChanged();
					}
				}
			});
		}

		return convertView;
	}

	OnSelectViewListener mOnSelectViewListener;

	public List<Menu> getSelected() {
		return selected;
	}

	public OnSelectViewListener getmOnSelectViewListener() {
		return mOnSelectViewListener;
	}

	public void setmOnSelectViewListener(OnSelectViewListener mOnSelectViewListener) {
		this.mOnSelectViewListener = mOnSelectViewListener;
	}

	public void setSelected(List<Menu> selected) {
		this.selected = selected;
	}

	public int getCurrentPostion() {
		return currentPostion;
	}

	/**
	 * Setting the position redraws the list so the highlight moves at once.
	 */
	public void setCurrentPostion(int currentPostion) {
		this.currentPostion = currentPostion;
		notifyDataSetChanged();
	}

	class ViewHolderMenu {

		TextView item_text;

		ViewHolderMenu(View convertView) {
			item_text = (TextView) convertView.findViewById(R.id.item_text);
		}
	}

	class ViewHolderItem {

		TextView item_text;
		ImageView item_checked;
		CheckBox ch_checkbox;

		ViewHolderItem(View convertView) {
			item_text = (TextView) convertView.findViewById(R.id.item_text);
			item_checked = (ImageView) convertView.findViewById(R.id.item_checked);
			ch_checkbox = (CheckBox) convertView.findViewById(R.id.ch_checkbox);
		}
	}

	public String getSelectPid() {
		return selectPid;
	}

	/**
	 * An absent key unboxes null and throws NullPointerException, which is caught here, so the
	 * result falls back to 0.
	 */
	public int getLastPosition() {
		int result = 0;
		try {
			result = positionMap.get(selectPid);
		} catch (Exception e) {
		}
		return result;
	}

	public void setLastPosition(int currentPostion) {
		positionMap.put(selectPid, currentPostion);
	}

	/**
	 * Returns the index of the first list item found in selected, or 0 if none match. If either
	 * list is null or empty, it falls back to the position saved for the current selectPid.
	 */
	public int getLastPosition(List<Menu> list, List<Menu> selected) {
		if (list == null || list.isEmpty() || selected == null || selected.isEmpty()) {
			return getLastPosition();
		}
		for (int i = 0; i < list.size(); i++) {
			if (selected.contains(list.get(i))) {
				return i;
			}
		}
		return 0;

	}
}

/*
 * Full-screen dialog with three wheels for room, hall and toilet counts, reporting the chosen
 * numbers to an OnRoomChosenListener. bindViews attaches adapters and listeners, sets the title
 * from mode and slides the panel in. It then posts a SelectSyncHandler that moves the wheels to
 * the starting indexes. Per-wheel listeners write the three indexes and toggle row highlighting,
 * and onClick turns the indexes back into counts.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.HouseNumberWheelAdapter;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 选择户型的弹窗
 */
public class RoomDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	TextView saveButton;

	WheelView roomWheel;
	WheelView hallWheel;
	WheelView toiletWheel;

	TextView selectedTimeView;

	HouseNumberWheelAdapter roomAdapter;
	HouseNumberWheelAdapter hallAdapter;
	HouseNumberWheelAdapter toiletAdapter;

	int roomIndex;
	int hallIndex;
	int toiletIndex;

	TextView timeView;

	private OnRoomChosenListener listener;

	/**
	 * A mode of 2 sets the end-time title; any other value shows the room-layout title.
	 */
	public int mode;

	/**
	 * Sets only mode; the three indexes keep their default of 0.
	 */
	public RoomDialog(Context context, int mode) {
		super(context, R.style.fullScreenDialog);
		this.mode = mode;
	}

	public OnRoomChosenListener getListener() {
		return listener;
	}

	public void setListener(OnRoomChosenListener listener) {
		this.listener = listener;
	}

	/**
	 * The room wheel counts from one room, so roomNum is shifted down by one, while hall and
	 * toilet counts are used as indexes directly. For 3 rooms, 2 halls and 1 toilet, the indexes
	 * become 2, 2 and 1.
	 */
	public RoomDialog(Context context, int roomNum, int hallNum, int toiletNum) {
		super(context, R.style.fullScreenDialog);
		roomIndex = roomNum - 1;
		hallIndex = hallNum;
		toiletIndex = toiletNum;
		// 0 室, 1 厅, 2 卫
		this.roomAdapter = new HouseNumberWheelAdapter(context, 0);
		this.hallAdapter = new HouseNumberWheelAdapter(context, 1);
		this.toiletAdapter = new HouseNumberWheelAdapter(context, 2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_choose_room;
	}

	@Override
	public void bindViews() {
		timeView = (TextView) findViewById(R.id.tv_time);
		saveButton = (TextView) findViewById(R.id.btn_save_and_update);

		roomWheel = (WheelView) findViewById(R.id.wv_room);
		hallWheel = (WheelView) findViewById(R.id.wv_ting);
		toiletWheel = (WheelView) findViewById(R.id.wv_wei);

		roomWheel.setViewAdapter(roomAdapter);
		hallWheel.setViewAdapter(hallAdapter);
		toiletWheel.setViewAdapter(toiletAdapter);

		if (mode == 2) {
			timeView.setText("设置结束时间");
		} else {
			timeView.setText("设置户型");
		}

		bindListeners();

		// Applied 500 ms later by SelectSyncHandler, after the listeners are attached.
		scrollToIndexes(roomIndex, hallIndex, toiletIndex);

		Animation animation = AnimationUtils.loadAnimation(getOwnerActivity(),
				R.anim.dialog_enter_bottom);
		findViewById(R.id.ll_choose_room_detail).startAnimation(animation);
	}

	private void bindListeners() {
		saveButton.setOnClickListener(this);

		roomWheel.addChangingListener(new RoomWheelChangedListener(this));
		roomWheel.addScrollingListener(new RoomWheelScrollListener(this));

		hallWheel.addChangingListener(new HallWheelChangedListener(this));
		hallWheel.addScrollingListener(new HallWheelScrollListener(this));

		toiletWheel.addChangingListener(new ToiletWheelChangedListener(this));
		toiletWheel.addScrollingListener(new ToiletWheelScrollListener(this));
	}

	void scrollToIndexes(final int roomN, final int hallN, final int toiletN) {
		new SelectSyncHandler(this, roomN, hallN, toiletN).sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Only toggles the selected state of the row's tv_time text. A null row, as from a missing id
	 * or an out-of-range child, is ignored.
	 */
	public void setRoomItemSelected(View view, boolean changed) {
		if (view == null) {
			return;
		}
		selectedTimeView = (TextView) view.findViewById(R.id.tv_time);
		selectedTimeView.setSelected(changed);
	}

	public interface OnRoomChosenListener {
		/**
		 * @param room
		 *            房间数
		 * @param toilet
		 *            卫生间数
		 * @param hall
		 *            客厅数
		 */
		void onRoomChosen(int room, int toilet, int hall);
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.btn_save_and_update:
			// A room index of -1, as after building with roomNum 0, is reported as 1 room;
			// otherwise index 2 gives 3 rooms. Hall and toilet indexes pass as counts in the
			// listener's room, toilet, hall order, and the listener runs before dismiss.
			int roomNum = roomIndex == -1 ? 1 : roomIndex + 1;
			if (listener != null) {
				listener.onRoomChosen(roomNum, toiletIndex, hallIndex);
			}
			dismiss();
			break;

		default:
			break;
		}
	}

}

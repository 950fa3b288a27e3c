/*
 * Two-wheel dialog for picking a date within seven days and a time-of-day slot. The choice goes to
 * an OnTimeChosenListener as date value, date label, slot label and slot value. initViews builds
 * the date lists and wheel, then refreshTimeSlots fills the slot wheel for the selected date, and
 * DateWheelScrollListener calls it again whenever the date wheel stops. Changed listeners keep
 * dateIndex and slotIndex current, and delayed handlers position the wheels.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.HighlightTimeWheelAdapter;
import com.quavanor.mobile.fddhouseownersell.adapter.TimeWheelAdapter;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class TimePickerDialog extends BaseDialog2 implements View.OnClickListener {
	TextView cancelButton;
	TextView confirmButton;

	WheelView dateWheel;
	WheelView timeSlotWheel;

	TextView selectedTimeView;

	HighlightTimeWheelAdapter dateAdapter;
	TimeWheelAdapter timeAdapter;

	int dateIndex = 0;
	int slotIndex = 0;
	/**
	 * Number of slots dropped from the front of today's list. It is added to slotIndex to reach
	 * the fixed keys in the slot maps: 0 morning, 1 afternoon, 2 evening.
	 */
	int slotOffset = 0;

	private View.OnClickListener clickListener;

	private ArrayList<String> dateLabels = new ArrayList<String>();
	private ArrayList<String> slotLabels = new ArrayList<String>();

	private HashMap<Integer, String> dateTextMap = new HashMap<Integer, String>();
	private HashMap<Integer, Integer> slotValueMap = new HashMap<Integer, Integer>();
	private HashMap<Integer, String> slotTextMap = new HashMap<Integer, String>();

	HashMap<Integer, String> dateValueMap = new HashMap<Integer, String>();

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1.
	 */
	String[] weekdayNames = { "(周日)", "(周一)", "(周二)", "(周三)", "(周四)", "(周五)",
			"(周六)" };
	private OnTimeChosenListener listener;

	public TimePickerDialog(Context context, OnTimeChosenListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_choose_sub;
	}

	private int getCurrentHour() {
		long now = System.currentTimeMillis();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	@Override
	protected void initViews() {
		cancelButton = (TextView) findViewById(R.id.tv_cancel);
		confirmButton = (TextView) findViewById(R.id.btn_suer);

		dateWheel = (WheelView) findViewById(R.id.wv_time);
		timeSlotWheel = (WheelView) findViewById(R.id.wv_time_slot);

		Calendar c = Calendar.getInstance();

		boolean timeLimited = false;

		// Collects seven consecutive dates; i grows only when a date is added, while the calendar
		// moves a day on every pass. From 18:00 on, today is skipped once, and timeLimited stops
		// repeat skips because the hour stays the same on later days. Started at 19:00, the list
		// runs from tomorrow to seven days ahead.
		int i = 0;
		while (i < 7) {
			// 判断当前时间是否超过18点
			if (c.get(Calendar.HOUR_OF_DAY) >= 18 && !timeLimited) {
				timeLimited = true;
			} else {
				// MONTH is zero-based, hence +1. The label is the zero-padded month and day plus
				// the weekday suffix, and the value uses yyyy-MM-dd to match formatToday.
				String label = String.format("%02d月%02d日%s",
						c.get(Calendar.MONTH) + 1,
						c.get(Calendar.DAY_OF_MONTH),
						weekdayNames[c.get(Calendar.DAY_OF_WEEK) - 1]);

				String value = String.format("%04d-%02d-%02d",
						c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
						c.get(Calendar.DAY_OF_MONTH));

				dateLabels.add(label);
				dateTextMap.put(i, label);
				dateValueMap.put(i, value);
				i++;
			}

			c.add(Calendar.DAY_OF_MONTH, 1);
		}

		dateAdapter = new HighlightTimeWheelAdapter(context, dateLabels);
		dateWheel.setViewAdapter(dateAdapter);

		scrollDateTo(dateIndex);

		refreshTimeSlots();

		bindListeners();
	}

	private String formatToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	final void refreshTimeSlots() {
		slotLabels.clear();
		slotValueMap.clear();
		slotTextMap.clear();
		slotOffset = 0;

		// The reduced list applies only when index 0 is selected and holds today's date. A later
		// date, or index 0 after today was skipped past 18:00, gets all three slots.
		if (dateIndex != 0
				|| !dateValueMap.get(dateIndex).equals(formatToday())) {
			slotLabels.add("上午(09:00-12:00)");
			slotLabels.add("下午(12:00-18:00)");
			slotLabels.add("晚上(18:00-22:00)");
			slotValueMap.put(0, 0);
			slotValueMap.put(1, 1);
			slotValueMap.put(2, 2);
			slotTextMap.put(0, "上午9～12点");
			slotTextMap.put(1, "下午12～18点");
			slotTextMap.put(2, "晚上18～22点");
		} else {
			int hour = getCurrentHour();

			// Slots that have begun are dropped and slotOffset records how many. At 10:00 the list
			// is afternoon and evening with offset 1, so wheel index 0 maps to key 1; at 14:00
			// only evening remains, with offset 2.
			if (hour < 9) {
				slotLabels.add("上午(09:00-12:00)");
				slotValueMap.put(0, 0);
				slotTextMap.put(0, "上午9～12点");
			} else {
				slotOffset = 1;
			}

			if (hour < 12) {
				slotLabels.add("下午(12:00-18:00)");
				slotValueMap.put(1, 1);
				slotTextMap.put(1, "下午12～18点");
			} else {
				slotOffset = 2;
			}
			slotLabels.add("晚上(18:00-22:00)");
			slotValueMap.put(2, 2);
			slotTextMap.put(2, "晚上18～22点");
		}

		this.timeAdapter = new TimeWheelAdapter(context, slotLabels);
		timeSlotWheel.setViewAdapter(this.timeAdapter);

		// A previous choice beyond the new list falls back to the first slot: slotIndex 2 on a
		// future date becomes 0 after switching to today at 14:00.
		if (slotIndex >= slotLabels.size()) {
			slotIndex = 0;
		}

		syncTimeSlotDisplay();
	}

	void syncTimeSlotDisplay() {
		new ScrollSyncHandler(this).sendEmptyMessageDelayed(0, 50);
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		dateWheel.addChangingListener(new DateWheelChangedListener(this));
		dateWheel.addScrollingListener(new DateWheelScrollListener(this));
		timeSlotWheel.addChangingListener(new TimeSlotWheelChangedListener(this));
		timeSlotWheel.addScrollingListener(new WheelScrollAdapter(this));
	}

	void scrollDateTo(final int dateInd) {
		new WheelItemHandler(this, dateInd).sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Selected rows get text_01 and others text_03; a null view, as from a missing id or child, is
	 * ignored.
	 */
	public void setTimeItemSelected(View view, boolean changed) {
		if (view == null) {
			return;
		}
		selectedTimeView = (TextView) view.findViewById(R.id.tv_time);
		selectedTimeView.setSelected(changed);
		if (changed) {
			selectedTimeView.setTextColor(context.getResources().getColor(
					R.color.text_01));
		} else {
			selectedTimeView.setTextColor(context.getResources().getColor(
					R.color.text_03));
		}
	}

	/**
	 * date time picker回调接口
	 */
	public interface OnTimeChosenListener {
		/**
		 * @param dateVal 日期的值 yyyy-MM-dd
		 * @param dateMsg 日期的中文显示
		 * @param slotText 时段的中文显示
		 * @param slotValue 时段的值
		 */
		void onTimeChosen(String dateVal, String dateMsg, String slotText, int slotValue);
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		if (v == confirmButton) {
			dismiss();
			if (listener != null) {
				// Converts the wheel position to a map key: at 10:00 today, wheel index 1 plus
				// offset 1 gives key 2, the evening slot with value 2. The dialog is dismissed
				// before the listener runs, and cancel only dismisses.
				int slot = slotIndex + slotOffset;
				listener.onTimeChosen(
                        dateValueMap.get(dateIndex), //date value
                        dateTextMap.get(dateIndex),//date message
                        slotTextMap.get(slot),//slot message
                        slotValueMap.get(slot));//slot value
				// 0上午 1下午...
			}
		} else if (v == cancelButton) {
			dismiss();
		}
	}

}

package com.quavanor.mobile.fddhouseownersell.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.HouseNumberWheelAdapter;
import com.quavanor.mobile.fddhouseownersell.api.wheel.widget.WheelView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 购房意向: picks the wanted house type (number of rooms) on a wheel. The item under the wheel's
 * centre is highlighted once scrolling stops.
 */
public class HouseTypeDialog extends DialogFragment implements View.OnClickListener {

    WheelView wheelView;
    /**
     * Index of the picked item; 0 is the first room count.
     */
    int selectedValue = 0;

    public HouseTypeDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_house_type, null);
        wheelView = (WheelView) view.findViewById(R.id.wv_house_type);
        wheelView.setViewAdapter(new HouseNumberWheelAdapter(getActivity(), 0));
        wheelView.addChangingListener(new WheelValueChangeListener(this));
        wheelView.addScrollingListener(new WheelScrollListener(this));
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_enter).setOnClickListener(this);
        return view;
    }

    /**
     * Marks one wheel item as picked or not; the item's text colour follows its selected state.
     */
    void updateItemStyle(View itemView, boolean selected) {
        if (itemView == null) {
            return;
        }
        TextView textView = (TextView) itemView.findViewById(R.id.tv_time);
        if (textView != null) {
            textView.setSelected(selected);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.tv_enter) {
            // The intent screen's house-type row shows the picked room count.
            ((TextView) getActivity().findViewById(R.id.ll_housetype))
                    .setText("户型  " + getResources().getStringArray(R.array.house_shi)[selectedValue]);
        }
        dismissAllowingStateLoss();
    }
}

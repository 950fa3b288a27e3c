/*
 * Lists an agent's service history as rows that show a date, a line such as "带看X先生到<estate>", and
 * a house summary with cover image, price, area and layout. getView recycles rows through a view
 * holder, and bindView fills a row from one ServerHistoryItem. Each step that reads an optional
 * field is wrapped in its own try block, so missing data leaves that part blank or at its default
 * while the rest of the row still fills. Tapping the house block hands the house id, stored as the
 * view's tag, to HouseItemClickListener.
 */
package com.quavanor.mobile.fddhouseownersell.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.utils.BitmapUtils;
import com.quavanor.mobile.fddhouseownersell.utils.Toolkit;
import com.quavanor.mobile.fddhouseownersell.vo.AgentProfileVo.ServerHistoryItem;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AgentHistoryAdapter extends BaseAdapter {
	private List<ServerHistoryItem> serverHistory;
	Context context;
	
	public AgentHistoryAdapter(Context context, List<ServerHistoryItem> serverHistory) {
		this.context = context;
		this.serverHistory = serverHistory;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller must notify
	 * the adapter itself.
	 */
	public void setHistory(List<ServerHistoryItem> items) {
		serverHistory = items;
	}
	
	@Override
	public int getCount() {
		return serverHistory.size();
	}

	public ServerHistoryItem getHistoryItem(int index) {
		return serverHistory.get(index);
	}

	@Override
	public Object getItem(int position) {
		return getHistoryItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AgentHistoryViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_agent_service_history, null);
			holder = new AgentHistoryViewHolder();
			holder.houseInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_house_info);
			holder.dateText = (TextView) convertView.findViewById(R.id.item_agent_history_calendar);
			holder.actionText = (TextView) convertView.findViewById(R.id.item_agent_history_action);
			holder.houseIcon = (ImageView) convertView.findViewById(R.id.item_agent_history_house_icon);
			holder.houseNameText = (TextView) convertView.findViewById(R.id.item_agent_history_house_name);
			holder.housePriceText = (TextView) convertView.findViewById(R.id.item_agent_history_house_price);
			holder.houseTypeText = (TextView) convertView.findViewById(R.id.item_agent_history_house_type);
			holder.houseAreaText = (TextView) convertView.findViewById(R.id.item_agent_history_house_area);
			holder.topLine = convertView.findViewById(R.id.item_agent_history_line_top);
			holder.bottomLine = convertView.findViewById(R.id.item_agent_history_line_bottom);
			
			// One listener is attached per inflated row and kept while the row is reused. It reads
			// the house id from the tag that bindView sets on each bind.
			holder.houseInfoLayout.setOnClickListener(new HouseItemClickListener(this));
			
			convertView.setTag(holder);
		} else {
			holder = (AgentHistoryViewHolder) convertView.getTag();
		}
		bindView(holder, position);
		return convertView;
	}
	private void bindView(AgentHistoryViewHolder holder, int position) {
		ServerHistoryItem item = serverHistory.get(position);
		try {
			long subscribeTime = item.getSubscribeTime();
			Calendar calendar = Calendar.getInstance();
			// Formats the subscribe time as month-day; for example, a timestamp on 5 March shows
			// "03-05".
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			calendar.setTimeInMillis(subscribeTime);
			holder.dateText.setText(sdf.format(new Date(calendar.getTimeInMillis())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String customerName = "";
        try {
            // A missing or empty name gives "X先生/女士". Otherwise the first character of the name is
            // kept and a title is added: gender 1 gives 先生, gender 2 gives 女士, and any other value
            // or null keeps 先生/女士.
            if (TextUtils.isEmpty(item.getCustomer().getName())
                    || item.getCustomer().getName().length() < 1) {
                customerName = "X先生/女士";
            }else{
                String sex = "先生/女士";
                if (item.getCustomer().getGender() != null) {
                    if (item.getCustomer().getGender() == 1) {
                        sex = "先生";
                    }
                    if (item.getCustomer().getGender() == 2) {
                        sex = "女士";
                    }
                }
                customerName = item.getCustomer().getName().substring(0,1)+sex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		String houseName = "--";
		try {
			// If the cell name is null, houseName keeps its default. A null house makes this
			// call and the setTag after it throw.
			String cellName = item.getHouse().getCellName();
			if (cellName != null) {
				houseName = cellName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.houseInfoLayout.setTag(item.getHouse().getHouseId());
		// The "到" plus house name part is left out only when houseName is an empty string. The
		// default "--" still appears, as "到--".
		holder.actionText.setText("带看"+customerName+((houseName.isEmpty())?"":("到"+houseName)));
		holder.houseNameText.setText(houseName);
		try {
			holder.housePriceText.setText(Toolkit.formatDistance(Double.valueOf(item.getHouse().getPrice())) + "万");
			holder.houseAreaText.setText(Toolkit.formatDistance(Double.valueOf(item.getHouse().getArea())) + "平米");
			holder.houseTypeText.setText(item.getHouse().getShi() + "室" + item.getHouse().getTing() + "厅");
		} catch (Exception e) {
			e.printStackTrace();
		}
		BitmapUtils.displayImage(item.getHouse().getCoverPic(), holder.houseIcon, null);
		// The connector lines form a timeline: the first row hides its top line, the last row
		// hides its bottom line. A list with one row takes the first branch, so its bottom line
		// stays visible.
		if (position == 0) {
			holder.topLine.setVisibility(View.INVISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else if (position == getCount() - 1) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.INVISIBLE);
		} else {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
	}
	
	private class AgentHistoryViewHolder {
		TextView dateText;
		TextView actionText;
		ImageView houseIcon;
		TextView houseNameText;
		TextView housePriceText;
		TextView houseTypeText;
		TextView houseAreaText;
		LinearLayout houseInfoLayout;
		View topLine;
		View bottomLine;
	}

}

/*
 * Hosts a notice ListView. onCreateView inflates the layout and sets its minimum width to the
 * screen width. onViewCreated then finds the list, gives it full-size LinearLayout params and
 * attaches a NoticeListAdapter filled with a list of strings.
 */
package com.quavanor.mobile.fddhouseownersell.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;

import java.util.Arrays;

public class NoticeListFragment extends android.support.v4.app.Fragment {
	
		protected ListView listView = null ;
		protected AppendableListAdapter<String> adapter = null ;
	
		@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
			// 解析视图
			View view = inflater.inflate(
				R.layout.fragment_my_notification_noticelist, null);
			// Inflating with a null root drops the XML root's layout params, so the screen width
			// is set here as the minimum width instead.
			DisplayMetrics dm = getResources().getDisplayMetrics();
			view.setMinimumWidth(dm.widthPixels);
			
			return view;
    }
		
		@Override
	    public void onViewCreated(View view, Bundle savedInstanceState) {
	        super.onViewCreated(view, savedInstanceState);
	        listView = (ListView) view
		        .findViewById(R.id.content_listview);
	        DisplayMetrics dm = getResources().getDisplayMetrics();
	        // These are LinearLayout params, which fit only if the list's parent in the layout is
	        // a LinearLayout.
	        listView.setLayoutParams(new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.MATCH_PARENT));
	        
	        adapter = new NoticeListAdapter(this);
	        listView.setAdapter(adapter);
	        // setItems runs after setAdapter, so the attached adapter receives the entries
	        // directly.
	        adapter.setItems(Arrays.asList("huhuh" , "huhuh" , "huhuh" , "huhuh" , "" , "" , "" , "" , "" , "")) ;
        }
	
	//视图对象包含对象
	class MessageViewHolder {
        /**
         * Holder fields are assigned by NoticeListAdapter when it inflates a row.
         */
        public ImageView readFlag;

        public TextView descText;

        public TextView detailText;

        public TextView timeText;
    }

}

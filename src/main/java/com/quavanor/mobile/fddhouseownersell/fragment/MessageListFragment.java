/*
 * Fragment that shows a list view filled by a NotificationMessageAdapter. onCreateView inflates
 * the layout and sets its minimum width to the screen width. onViewCreated then finds the list,
 * stretches it to fill its parent, attaches the adapter and gives it ten strings, four non-empty
 * and six empty.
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
import com.quavanor.mobile.fddhouseownersell.fragment.support.BaseFragment2;

import java.util.Arrays;

public class MessageListFragment extends BaseFragment2 {
    /**
     * Null until onViewCreated runs; code that reads it earlier in the lifecycle gets null.
     */
    protected ListView listView = null;

    /**
     * Groups the four views of one message row: detail, time and description text plus the
     * read-flag image.
     */
    class MessageListViewHolder {
        public TextView detailText;
        public TextView timeText;
        public TextView descText;
        public ImageView readFlag;
    }

     protected AppendableListAdapter<String> adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied; the minimum width below makes the view at least as wide as the screen.
        View rootView = inflater.inflate(R.layout.fragment_my_notification_noticelist, null);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        rootView.setMinimumWidth(dm.widthPixels);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.content_listview);
        getResources().getDisplayMetrics();
        // Replaces the list's params with LinearLayout.LayoutParams, which assumes the list sits
        // directly inside a LinearLayout.
        listView.setLayoutParams(
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT
            )
        );

        // The adapter is built only once the view exists, so adapter is null before onViewCreated.
        adapter = new NotificationMessageAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(Arrays.asList("huhuh", "huhuh", "huhuh", "huhuh", "", "", "", "", "", ""));
    }
}

/*
 * Bottom dialog listing house orientations to pick from. BaseDialog2 calls initViews, which finds
 * the list and cancel button, then loadData, which fills a DirectionAdapter with the given
 * directions or a built-in list of six. Tapping a row marks it, passes its text to the
 * DirectionListener and dismisses; the cancel button only dismisses. setSelectedDirection chooses
 * which row is highlighted and is read each time a row is bound.
 */
package com.quavanor.mobile.fddhouseownersell.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.mobile.fddhouseownersell.R;
import com.quavanor.mobile.fddhouseownersell.adapter.AppendableListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 户型朝向选择
 */
public class DirectionDialog extends BaseDialog2 {
    Button cancelButton;
    ListView listView;
    /**
     * Made in initViews from the dialog's context; the adapter uses it to inflate rows.
     */
    LayoutInflater inflater;
    /**
     * Called without a null check when a row is tapped, so it must be non-null.
     */
    DirectionListener listener;

    List<String> directions;

    /**
     * Compared with equals against each item, so the text must match exactly to highlight a row.
     */
    String selectedDirection;

    int index;

    public DirectionDialog(Context context, DirectionListener listener, List<String> directions) {
        super(context);
        this.listener = listener;
        this.directions = directions;
    }

    @Override
    protected void loadData() {
        // A null or empty list falls back to the built-in six.
        List<String> data = directions != null && directions.size() > 0 ? directions : Arrays.asList("东", "南", "西", "北", "东西", "南北");
        DirectionAdapter adapter = new DirectionAdapter();
        adapter.setItems(data);
        listView.setAdapter(adapter);
    }

    public interface DirectionListener {
        void onDirectionSelected(String direction);
    }

    public void setSelectedDirection(String direction) {
        this.selectedDirection = direction;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tag_direction;
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(context);
        // Runs before loadData, which depends on listView being set here.
        listView = (ListView) findViewById(R.id.lv);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }


    class DirectionAdapter extends AppendableListAdapter<String> {

        // 供条目点击监听访问所属对话框
        DirectionDialog getDialog() {
            return DirectionDialog.this;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are recycled: a new row caches its label and divider in a ViewHolder tag, a
            // reused row reads them back, and every state below is reset on each bind.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_tag_direction, parent, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv);
                holder.divider = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String item = items.get(position);

            holder.label.setText(item);

            if (items.get(position).equals(selectedDirection)) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }

            // The last row hides its divider, e.g. position 5 of 6 items.
            if (position == items.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // A new listener on each bind carries this row's text, so a recycled view reports its
            // current item.
            holder.label.setOnClickListener(new DirectionItemClickListener(this, item));

            return convertView;
        }
    }

    class ViewHolder {
        public TextView label;
        public View divider;
    }
}

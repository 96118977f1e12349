/*
 * Shows the entries from LoggerManager in a RecyclerView, keeping only those whose type is enabled
 * in the "Filtres" preferences. The filtered list is built in the constructor and rebuilt by
 * refresh, which then redraws every row. Each row shows the entry's text, the short title of its
 * type and its formatted time. Tapping the text copies it to the clipboard.
 */
package com.ldf.logger.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ldf.logger.R;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

	/**
	 * Also used to reach the logger, the preferences and the clipboard service.
	 */
	private AppCompatActivity mContext;
	private LayoutInflater inflater;
	private List<LogItem> list;
	private Calendar cal;
	private PreferencesHelper helper;

	public LogAdapter(final AppCompatActivity context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		cal = Calendar.getInstance();
		helper = PreferencesHelper.getInstance(mContext);
		list = generateList();
	}

	private List<LogItem> generateList() {
		List<LogItem> list = new ArrayList<>();
		List<LogItem> logList = LoggerManager.getInstance(mContext).getLogList(mContext);
		for (LogItem li : logList) {
			// The key is the enum constant's name, and a missing key counts as true, so types
			// never set in the preferences are shown.
			if (helper.getBool("Filtres", li.getType().name(), true)) {
				list.add(li);
			}
		}

		return list;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Call after the log or the filters change; the whole list is replaced, hence the full
	 * data-set notification.
	 */
	public void refresh() {
		cal = Calendar.getInstance();
		list = generateList();
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(LogHolder holder, int position) {
		LogItem item = list.get(position);

		holder.titleView.setText(item.getValue());
		holder.titleView.setTextIsSelectable(true);
		holder.titleView.setFocusable(true);
		holder.titleView.setLongClickable(true);
		holder.typeView.setText(item.getType().getShortTitle());
		holder.dateView.setText(item.getDateFormatted());

	}

	@Override
	public LogHolder onCreateViewHolder(ViewGroup parent, int position) {
		LogHolder holder = new LogHolder(inflater.inflate(R.layout.logger_item_log, parent, false));
		// Set once per holder, not per bind, because the listener reads the text from whichever
		// view was tapped.
		holder.titleView.setOnClickListener(onTitleClick);
		return holder;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the filtered list changes.
		return position;
	}

	public class LogHolder extends RecyclerView.ViewHolder {
		private TextView titleView, typeView, dateView;

		public LogHolder(View convertView) {
			super(convertView);
			titleView = (TextView) convertView.findViewById(R.id.title);
			typeView = (TextView) convertView.findViewById(R.id.type);
			dateView = (TextView) convertView.findViewById(R.id.date);
		}
	}

	private View.OnClickListener onTitleClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text currently shown in the tapped view.
			cm.setText(((TextView) v).getText());
		}
	};

}

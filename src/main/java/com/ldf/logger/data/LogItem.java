/*
 * Holds one log entry: its type, its time in epoch milliseconds and its text, serializable as a
 * whole.
 */
package com.ldf.logger.data;

import com.ldf.logger.utils.LogType;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A Log item
 * 
 */
public class LogItem implements Serializable {

	private LogType type;
	private long date;
	private String value;

	public LogItem(LogType type, long date, String value) {
		this.type = type;
		this.date = date;
		this.value = value;
	}

	public long getDate() {
		return date;
	}

	public String getDateFormatted() {
		try {
			// "kk" is the hour from 1 to 24, so 00:05:00 prints as "24:05:00"; the default time
			// zone applies, and "xx" is returned on failure.
			return new SimpleDateFormat("kk':'mm':'ss").format(new Date(date));
		} catch (Exception e) {
			return "xx";
		}
	}

	public LogType getType() {
		return type;
	}

	public String getValue() {
		return value;
	}
}

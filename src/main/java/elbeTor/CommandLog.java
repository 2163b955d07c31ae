/*
 * One logged command with its user and timestamp, converted field by field into a LogLine by
 * toLogLine.
 */
package elbeTor;

import dataBase.DataBase;
import dataBase.LogLine;

import java.util.Date;

public class CommandLog {
	public StringBuffer cmd;
	StringBuffer user;
	Date date;

	public CommandLog(final String cmd_, Date date_) {
		cmd = new StringBuffer(cmd_);
		date = date_;
		// User stays null here, so setUser must be called before toLogLine, which calls
		// user.toString().
		user = null;
	}

	public CommandLog() {
		cmd = new StringBuffer("");
		user = new StringBuffer("");
		date = DataBase.getTime();
	}

	public StringBuffer getCmd() {
		return cmd;
	}

	public void setUser(String str) {
		user = new StringBuffer(str);
	}

	public StringBuffer getUser() {
		return user;
	}

	public void setCmd(String cmd_) {
		cmd = new StringBuffer(cmd_);
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public LogLine toLogLine() {
		LogLine out = new LogLine();

		out.setCmd(cmd.toString());

		out.setDay(date.getDate());
		out.setHour(date.getHours());
		out.setMin(date.getMinutes());
		// Date.getMonth counts from 0 and getYear from 1900, so 1 and 1900 are added back; the id
		// is left at 0.
		out.setMonth(date.getMonth() + 1);
		out.setSec(date.getSeconds());
		out.setTime(date.getTime());
		out.setYear(date.getYear() + 1900);
		out.setUser(user.toString());
		out.setId(0);
		return out;
	}

}

package dataBase;

/**
 * One entry of the log file. toString gives the line that AddLogs appends, for example
 * "17.12.2026 9:5:7	alice	1797498307000	(AddDir) The dir a with target dir b was added", and
 * parse reads such a line back.
 */
public class LogLine {
	private long id;
	private String cmd;
	private String user;
	private int day;
	private int month;
	private int year;
	private int hour;
	private int min;
	private int sec;
	private long time;

	public long getId() {return id;}
	public void setId(long id) {this.id = id;}
	public String getCmd() {return cmd;}
	public void setCmd(String cmd) {this.cmd = cmd;}
	public String getUser() {return user;}
	public void setUser(String user) {this.user = user;}
	public int getDay() {return day;}
	public void setDay(int day) {this.day = day;}
	public int getMonth() {return month;}
	public void setMonth(int month) {this.month = month;}
	public int getYear() {return year;}
	public void setYear(int year) {this.year = year;}
	public int getHour() {return hour;}
	public void setHour(int hour) {this.hour = hour;}
	public int getMin() {return min;}
	public void setMin(int min) {this.min = min;}
	public int getSec() {return sec;}
	public void setSec(int sec) {this.sec = sec;}
	public void setTime(long time) {this.time = time;}

	/**
	 * The fields are separated by tabs and the command comes last, so it may hold any text but a
	 * line break. The id is not written: it is the line's place in the file.
	 */
	public String toString() {
		return day + "." + month + "." + year + " " + hour + ":" + min + ":" + sec + "\t" + user
				+ "\t" + time + "\t" + cmd + "\n";
	}

	public static LogLine parse(String line, long id) {
		String[] fields = line.split("\t", 4);
		String[] dateTime = fields[0].split("[.: ]");
		LogLine logLine = new LogLine();
		logLine.setId(id);
		logLine.setDay(Integer.parseInt(dateTime[0]));
		logLine.setMonth(Integer.parseInt(dateTime[1]));
		logLine.setYear(Integer.parseInt(dateTime[2]));
		logLine.setHour(Integer.parseInt(dateTime[3]));
		logLine.setMin(Integer.parseInt(dateTime[4]));
		logLine.setSec(Integer.parseInt(dateTime[5]));
		logLine.setUser(fields[1]);
		logLine.setTime(Long.parseLong(fields[2]));
		logLine.setCmd(fields[3]);
		return logLine;
	}
}

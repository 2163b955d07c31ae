package elbeTor;

import java.io.File;

public class StringFuncs {

	/**
	 * The n-th numbered name of a copy: "bak/a.txt" gives "bak/a_1.txt" for 1. The number goes
	 * before the last dot of the file's own name, or at the end where that name has no dot.
	 */
	public static String numberedName(String path, int n) {
		int index = path.lastIndexOf('.');
		if (index < path.lastIndexOf(File.separatorChar)) index = path.length();
		return path.substring(0, index) + "_" + n + path.substring(index);
	}

	/**
	 * Whether the whole name matches exp, where '*' stands for any run of characters (also none)
	 * and '?' for exactly one character.
	 */
	public static boolean checkExp(String name, String exp) {
		int n = 0, e = 0;
		// where the last '*' was seen, and the name position it now covers up to
		int star = -1, covered = 0;
		while (n < name.length()) {
			if (e < exp.length() && (exp.charAt(e) == '?' || exp.charAt(e) == name.charAt(n))) {
				n++;
				e++;
			} else if (e < exp.length() && exp.charAt(e) == '*') {
				star = e++;
				covered = n;
			} else if (star >= 0) {
				// let the last '*' take one more character and try again after it
				e = star + 1;
				n = ++covered;
			} else {
				return false;
			}
		}
		while (e < exp.length() && exp.charAt(e) == '*') {
			e++;
		}
		return e == exp.length();
	}
}

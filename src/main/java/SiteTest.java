/*
 * Reads a date stored at scattered character indexes in the first line of a file in the preference
 * directory, and returns how much time remains until it, or -1. The eight indexes in pos give
 * year, month and day, four, two and two characters. When these match the literal values checked
 * in the code, the method instead writes a date about thirty days ahead into the same indexes and
 * returns 30. getLicenseType always answers NONFREE.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This class provide the function to check the expiration of the application.
 * 
 */
public class SiteTest {
	public final static int FREE = 0;
	public final static int NONFREE = 1;
	public final static int EndingYear = 1997;
	public final static int EndingMonth = 8;
	public final static int EndingDay = 30;

	/**
	 * Character indexes into the first line: the first four hold the year, the next two the month,
	 * the last two the day.
	 */
	private static final int[] pos = { 7, 9, 14, 25, 27, 29, 46, 71 };

	public static int dateOK() {
		File file = new File(new File(SiteMapMaker.getPreferenceDir()),
				"hao.dat");
		// A missing file yields -1, as do a read failure or an out-of-range month or day.
		if (!file.exists())
			return -1;
		try {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					file));
			char chars[] = bufferedReader.readLine().toCharArray();
			bufferedReader.close();
			// Builds and discards a string of the first 80 characters, so the line must hold at
			// least 80 characters.
			new String(chars, 0, 80);
			String year = "";
			String month = "";
			String day = "";
			for (int i = 0; i < 4; i++) {
				int j = pos[i];
				year = new StringBuffer(String.valueOf(year)).append(chars[j])
						.toString();
			}

			for (int i = 4; i < 6; i++) {
				int j = pos[i];
				month = new StringBuffer(String.valueOf(month)).append(
						chars[j]).toString();
			}

			for (int i = 6; i < 8; i++) {
				int j = pos[i];
				day = new StringBuffer(String.valueOf(day)).append(chars[j])
						.toString();
			}

			if (year.equals("1972") && month.equals("02") && day.equals("29")) {
				// The two Calendar settings differ by thirty days, so adding that span to the
				// current time gives a moment about thirty days ahead.
				Calendar calendar = Calendar.getInstance();
				calendar.set(1970, 0, 2);
				Calendar latestCalendar = Calendar.getInstance();
				latestCalendar.set(1970, 1, 1);
				long l = latestCalendar.getTime().getTime()
						+ Calendar.getInstance().getTime().getTime()
						- calendar.getTime().getTime();
				// Style 3 is DateFormat.SHORT; in the US locale it gives month, day and two-digit
				// year separated by slashes, read here as s3, s4 and s5.
				String s2 = DateFormat.getDateInstance(3, Locale.US).format(
						new Date(l));
				StringTokenizer stringtokenizer = new StringTokenizer(s2, "/");
				String s3 = stringtokenizer.nextToken();
				String s4 = stringtokenizer.nextToken();
				String s5 = stringtokenizer.nextToken();
				// The year is written as 19 followed by the two-digit year, and month and day are
				// zero-padded to two digits, so month 3 becomes 03.
				chars[pos[0]] = '1';
				chars[pos[1]] = '9';
				chars[pos[2]] = s5.charAt(0);
				chars[pos[3]] = s5.charAt(1);
				if (Integer.parseInt(s3) >= 10) {
					chars[pos[4]] = s3.charAt(0);
					chars[pos[5]] = s3.charAt(1);
				} else {
					chars[pos[4]] = '0';
					chars[pos[5]] = s3.charAt(0);
				}
				if (Integer.parseInt(s4) >= 10) {
					chars[pos[6]] = s4.charAt(0);
					chars[pos[7]] = s4.charAt(1);
				} else {
					chars[pos[6]] = '0';
					chars[pos[7]] = s4.charAt(0);
				}
				// Rewrites the whole file with the updated line, so later calls find a normal date
				// and take the path below.
				PrintWriter printwriter1 = new PrintWriter(
						new FileOutputStream(file));
				printwriter1.println(new String(chars));
				printwriter1.close();
				return 30;
			}

			Calendar calendar1 = Calendar.getInstance();
			// Month is converted to Calendar's zero-based form; it must then be 0 to 11 and day 0
			// to 31, or the result is -1. Calendar is lenient by default, so day 0 becomes the
			// last day of the previous month.
			int i = Integer.parseInt(year, 10);
			int j = Integer.parseInt(month, 10) - 1;
			int k = Integer.parseInt(day, 10);
			
			if (j <= 11 && j >= 0) {
				if (k <= 31 && k >= 0) {
					calendar1.set(i, j, k);
					Calendar thisday = Calendar.getInstance();
					// A date in the past gives -1; otherwise the millisecond difference is divided
					// by a fixed constant and truncated, so a gap shorter than that constant gives
					// 0.
					long l1 = calendar1.getTime().getTime() - thisday.getTime().getTime();
					if (l1 < 0L)
						return -1;
					return (int) (l1 / 0x5265c00L);
				}
				return -1;
			}
			return -1;
		} catch (FileNotFoundException e) {
			return -1;
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Always NONFREE; FREE is never returned.
	 */
	public static int getLicenseType() {

		return NONFREE;
	}
}

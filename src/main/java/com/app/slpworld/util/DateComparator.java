package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassHomeOpen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Orders home opens by booking date, earliest first.
 */
public class DateComparator implements Comparator<ModelClassHomeOpen>
{
	@Override
	public int compare(ModelClassHomeOpen lhs, ModelClassHomeOpen rhs)
	{
		return compareBookingDates(lhs.getBooking_date(), rhs.getBooking_date());
	}

	/** Also orders archived home opens, whose booking dates have the same form. */
	static int compareBookingDates(String lhs, String rhs)
	{
		int result;
		// Locale.US makes English month abbreviations parse on any device language. A date that
		// fails to parse sorts after all parseable dates.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		Date lhsDate = parseDate(dateFormat, lhs);
		Date rhsDate = parseDate(dateFormat, rhs);
		if (lhsDate == null || rhsDate == null)
			result = lhsDate == rhsDate ? 0 : (lhsDate == null ? 1 : -1);
		else
			result = lhsDate.compareTo(rhsDate);
		return result;
	}

	private static Date parseDate(SimpleDateFormat dateFormat, String text)
	{
		try
		{
			return dateFormat.parse(text);
		} catch (ParseException e)
		{
			e.printStackTrace();
			return null;
		}
	}
}

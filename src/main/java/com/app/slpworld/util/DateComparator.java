package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassHomeOpen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders home opens by booking date, earliest first.
 */
public class DateComparator implements Comparator<ModelClassHomeOpen>
{
	@Override
	public int compare(ModelClassHomeOpen lhs, ModelClassHomeOpen rhs)
	{
		int result = 0;
		try
		{
			// Locale.US makes English month abbreviations parse on any device language. A parse
			// failure counts as equal.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
			result = dateFormat.parse(lhs.getBooking_date()).compareTo(dateFormat.parse(rhs.getBooking_date()));
		} catch (ParseException e)
		{
			e.printStackTrace();
		}
		return result;
	}
}

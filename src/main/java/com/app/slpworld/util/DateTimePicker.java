/*
 * Wraps the material date and time picker dialogs behind one shared instance and turns the user's
 * picks into strings in caller-supplied SimpleDateFormat patterns, plus helpers that parse,
 * reformat and shift dates between UTC and the device zone. The date-and-time methods chain two
 * dialogs: the date listener parses the chosen day into the shared date field, then opens a time
 * dialog whose listener formats that field and the picked time and hands both to the
 * DateTimeCallBack. Bounds apply in two layers: the date dialog limits the selectable days, and
 * the time dialog gets an hour and minute limit only when the chosen day matches the bound's day.
 * Every formatter here uses Locale.ENGLISH, and parse failures are printed and swallowed, so a
 * failed step shows no further dialog or yields null or false instead of throwing.
 */
package com.app.slpworld.util;

import android.app.Activity;
import android.util.Log;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimePicker {

    /**
     * Created eagerly; because every caller shares this one object, the date and callback fields
     * hold whatever the most recently opened picker wrote.
     */
    private static DateTimePicker ourInstance = new DateTimePicker();

    /**
     * Day chosen in the last date dialog of a date-writing picker, at midnight in the default
     * zone; the time listener reads it when the time is set, so it reports the field's value at
     * that moment.
     */
    Date date;
    /**
     * Callbacks from the most recent call of each picker kind, stored on the shared instance.
     */
    DateTimeCallBack dateTimeCallBack;
    TimeCallBack timeCallBack;
    DateCallBack dateCallBack;
    public  static DateTimePicker getInstance() {
        return ourInstance;
    }

    /**
     * Private so the object from getInstance is the only one.
     */
    private DateTimePicker() {
    }

    /**
     * Opens a date dialog and then a time dialog, reporting the day in dateFormat and the time in
     * timeFormat; days before minDate are disabled, and on minDate's own day the earliest time is
     * minDate's hour and minute.
     */
    public void minDateTimePicker(final Activity mContext, final Date currentDate, final Date minDate, final String dateFormat,
                                  final String timeFormat, final boolean is24HourMode, DateTimeCallBack dateTimeCallBack){
        this.dateTimeCallBack= dateTimeCallBack;
        // currentDate, or now when it is null, only seeds the initial day, hour and minute; it is
        // not a bound.
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();
        // Final copy so the anonymous listeners can read the initial hour and minute when they
        // build the time dialog.
        final Calendar calendar=now;

        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        try
                        {
                            SimpleDateFormat dateFormatter = new SimpleDateFormat(  "yyyy-MM-dd", Locale.ENGLISH );
                            // The dialog's month is zero-based like Calendar.MONTH, hence the +1;
                            // the parts are not zero-padded, so month index 0 and day 7 give
                            // "...-1-7", which yyyy-MM-dd still parses because numeric fields are
                            // not width-bound when parsing.
                            date = dateFormatter.parse(String.valueOf(year)+"-"+String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                            final SimpleDateFormat originalFormater = new SimpleDateFormat(  dateFormat, Locale.ENGLISH );
                            TimePickerDialog timePickerDialog=TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    try{
                                        SimpleDateFormat timeFormatter = new SimpleDateFormat(  "HH:mm:ss", Locale.ENGLISH );
                                        // Rebuilds the picked time as a Date so timeFormat can
                                        // render it; hour 14, minute 5, second 0 become "14:5:0",
                                        // and with "hh:mm a" the callback gets "02:05 PM".
                                        Date time=timeFormatter.parse(String.valueOf(hourOfDay)+":"+String.valueOf(minute)+":"+String.valueOf(second));
                                        SimpleDateFormat displayFormat=new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                                        dateTimeCallBack.onDateTimeSet(originalFormater.format(date),displayFormat.format(time));
                                    }catch (ParseException e){
                                        e.printStackTrace();
                                    }
                                }
                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourMode);
                            // minDate is rendered through dateFormat and parsed back, dropping
                            // fields the pattern lacks, then compared with the chosen day at
                            // midnight; a time limit is set only when that round trip lands on the
                            // same instant, as it does for a date-only pattern and the same day.
                            if (minDate!=null && getDate(originalFormater.format(minDate),dateFormat,dateFormat).compareTo(date)==0) {
                                timePickerDialog.setMinTime(dateToCalendar(minDate).get(Calendar.HOUR_OF_DAY),dateToCalendar(minDate).get(Calendar.
                                        MINUTE),0);
                            }
                            // Shown from inside the date listener, so it appears only after a day
                            // has been picked and parsed.
                            timePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        // Disables days before minDate in the date dialog.
        if (minDate!=null)
            datePickerDialog.setMinDate(dateToCalendar(minDate));
        datePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Counterpart of minDateTimePicker with an upper bound: days after maxDate are disabled, and
     * on maxDate's day the latest time is maxDate's hour and minute.
     */
    public void maxDateTimePicker(final Activity mContext, final Date currentDate, final Date maxDate, final String dateFormat,
                                  final String timeFormat, final boolean is24HourMode, DateTimeCallBack dateTimeCallBack){
        this.dateTimeCallBack= dateTimeCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();

        final Calendar calendar=now;
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        try{
                            SimpleDateFormat dateFormatter = new SimpleDateFormat(  "yyyy-MM-dd", Locale.ENGLISH );
                            date = dateFormatter.parse(String.valueOf(year)+"-"+String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                            final SimpleDateFormat originalFormater = new SimpleDateFormat(  dateFormat, Locale.ENGLISH );
                            TimePickerDialog timePickerDialog=TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    try{
                                        SimpleDateFormat timeFormatter = new SimpleDateFormat(  "HH:mm:ss", Locale.ENGLISH );
                                        Date time=timeFormatter.parse(String.valueOf(hourOfDay)+":"+String.valueOf(minute)+":"+String.valueOf(second));
                                        SimpleDateFormat displayFormat=new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                                        dateTimeCallBack.onDateTimeSet(originalFormater.format(date),displayFormat.format(time));
                                    }catch (ParseException e){
                                        e.printStackTrace();
                                    }
                                }
                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourMode);
                            // Same date-only round trip as in minDateTimePicker, here deciding
                            // whether to cap the time.
                            if (maxDate!=null && getDate(originalFormater.format(maxDate),dateFormat,dateFormat).compareTo(date)==0) {
                                timePickerDialog.setMaxTime(dateToCalendar(maxDate).get(Calendar.HOUR_OF_DAY),dateToCalendar(maxDate).get(Calendar.
                                        MINUTE),0);
                            }
                            timePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        if (maxDate!=null)
            datePickerDialog.setMaxDate(dateToCalendar(maxDate));
        datePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Applies both bounds: both day limits on the date dialog, and on a day matching either bound
     * the matching time limit; when minDate and maxDate fall on the chosen day, both limits are
     * set.
     */
    public void minMaxDateTimePicker(final Activity mContext, final Date currentDate, final Date minDate, final Date maxDate, final String dateFormat,
                                     final String timeFormat, final boolean is24HourMode, DateTimeCallBack dateTimeCallBack){
        this.dateTimeCallBack= dateTimeCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();
        final Calendar calendar=now;
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        try{
                            SimpleDateFormat dateFormatter = new SimpleDateFormat(  "yyyy-MM-dd", Locale.ENGLISH );
                            date = dateFormatter.parse(String.valueOf(year)+"-"+String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                            final SimpleDateFormat originalFormater = new SimpleDateFormat(  dateFormat, Locale.ENGLISH );
                            TimePickerDialog timePickerDialog=TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                    try{
                                        SimpleDateFormat timeFormatter = new SimpleDateFormat(  "HH:mm:ss", Locale.ENGLISH );
                                        Date time=timeFormatter.parse(String.valueOf(hourOfDay)+":"+String.valueOf(minute)+":"+String.valueOf(second));
                                        SimpleDateFormat displayFormat=new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                                        dateTimeCallBack.onDateTimeSet(originalFormater.format(date),displayFormat.format(time));
                                    }catch (ParseException e){
                                        e.printStackTrace();
                                    }
                                }
                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourMode);
                            if (maxDate!=null && getDate(originalFormater.format(maxDate),dateFormat,dateFormat).compareTo(date)==0) {
                                timePickerDialog.setMaxTime(dateToCalendar(maxDate).get(Calendar.HOUR_OF_DAY),dateToCalendar(maxDate).get(Calendar.MINUTE),0);
                            }
                            if (minDate!=null && getDate(originalFormater.format(minDate),dateFormat,dateFormat).compareTo(date)==0) {
                                timePickerDialog.setMinTime(dateToCalendar(minDate).get(Calendar.HOUR_OF_DAY),dateToCalendar(minDate).get(Calendar.MINUTE),0);
                            }

                            timePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        if (maxDate!=null)
            datePickerDialog.setMaxDate(dateToCalendar(maxDate));
        if (minDate!=null)
            datePickerDialog.setMinDate(dateToCalendar(minDate));
        datePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Single date dialog with days before minDate disabled; the day is reported in dateFormat and
     * no time dialog follows.
     */
    public void minDatePicker(Activity mContext  , final Date currentDate, final Date minDate, final String dateFormat, final DateCallBack dateCallBack){
        this.dateCallBack= dateCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();

        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        try{
                            SimpleDateFormat dateFormatter = new SimpleDateFormat(  "yyyy-MM-dd", Locale.ENGLISH );
                            date = dateFormatter.parse(String.valueOf(year)+"-"+String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                            SimpleDateFormat originalFormater = new SimpleDateFormat(  dateFormat, Locale.ENGLISH );
                            // The callback receives only the day; this picker also writes the
                            // shared date field.
                            dateCallBack.onDateSet(originalFormater.format(date));
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        if (minDate!=null)
            datePickerDialog.setMinDate(dateToCalendar(minDate));
        datePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Time-only dialog; when selectedDate falls on today, the earliest selectable time is
     * minDate's time with its minutes rounded up to a multiple of 5.
     */
    public void minTimeSelectedDatePicker(final Activity mContext , final Date currentDate , final Date selectedDate , final Date minDate, final String timeFormat,
                                          final boolean is24HourMode, TimeCallBack timeCallBack){
        this.timeCallBack= timeCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();
        TimePickerDialog timePickerDialog=TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                try{
                    // Same rebuild as in the date-time pickers: hour, minute and second become a
                    // Date that timeFormat renders.
                    String time=String.valueOf(hourOfDay)+":"+String.valueOf(minute)+":"+String.valueOf(second);
                    SimpleDateFormat timeFormatter = new SimpleDateFormat(  "HH:mm:ss", Locale.ENGLISH );
                    Date localDate=timeFormatter.parse(time);
                    SimpleDateFormat timeFormat2=new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                    timeCallBack.onTimeSet(timeFormat2.format(localDate));
                }catch (ParseException e){
                    e.printStackTrace();
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24HourMode);
        // The minimum below is rounded to a multiple of the same 5 passed here.
        timePickerDialog.setTimeInterval(1,5);
        // Both selectedDate and the current time go through dd-MMM-yyyy and back, which strips the
        // time of day, so the comparison is true only for the same calendar day in the default
        // zone.
        SimpleDateFormat serverFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        if (selectedDate != null && getDate(serverFormat.format(selectedDate), "dd-MMM-yyyy", "dd-MMM-yyyy").compareTo(getDate(serverFormat.format(new Date()), "dd-MMM-yyyy", "dd-MMM-yyyy")) == 0) {
            // minDate must be non-null here, since Calendar.setTime(null) throws a
            // NullPointerException.
            int hours = dateToCalendar(minDate).get(Calendar.HOUR_OF_DAY);
            int min = roundUp(dateToCalendar(minDate).
                    get(Calendar.MINUTE), 5);
            // A round-up to 60 rolls into the next hour: 10:58 rounds to minute 60 and becomes
            // 11:00, while 10:55 stays 10:55.
            if (min == 60) {
                hours = hours + 1;
                min = 0;
            }
            Log.e("Time ", " hours " + hours + " Min" + min + " Original" + dateToCalendar(minDate).
                    get(Calendar.MINUTE));
            timePickerDialog.setMinTime(hours, min, 0);
        }

        timePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    // Rounds num up to the next multiple of div
    private int roundUp(int num, int div) {
        // The double cast avoids integer division: 58 / 5.0 is 11.6, ceil gives 12, times 5 is 60;
        // 55 gives exactly 11 and stays 55; 0 stays 0.
        return div * (int) (Math.ceil((double) num / (double) div));
    }
    /**
     * Time-only dialog whose earliest time is minTime plus plusMin minutes; only the hour and
     * minute of that sum reach the dialog.
     */
    public void minTimePicker(final Activity mContext , final Date currentDate, final Date minTime, final int plusMin, final String timeFormat,
                              final boolean is24HourMode, TimeCallBack timeCallBack){
        this.timeCallBack= timeCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();
        TimePickerDialog timePickerDialog=TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                try{
                    String time=String.valueOf(hourOfDay)+":"+String.valueOf(minute)+":"+String.valueOf(second);
                    SimpleDateFormat timeFormatter = new SimpleDateFormat(  "HH:mm:ss", Locale.ENGLISH );
                    Date localDate=timeFormatter.parse(time);
                    SimpleDateFormat timeFormat2=new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                    timeCallBack.onTimeSet(timeFormat2.format(localDate));
                }catch (ParseException e){
                    e.printStackTrace();
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24HourMode);
        timePickerDialog.setTimeInterval(1,5);
        if (minTime!=null){
            Calendar min=dateToCalendar(minTime);
            // Calendar.add carries across the hour, so 10:50 plus 15 gives 11:05.
            min.add(Calendar.MINUTE,plusMin);
            timePickerDialog.setMinTime(min.
                    get(Calendar.HOUR_OF_DAY), min.
                    get(Calendar.MINUTE), 0);
        }
        timePickerDialog.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Unbounded date dialog reporting the day in dateFormat; its local date shadows the shared
     * field, so this picker leaves that field unchanged.
     */
    public void datePicker(Activity mContext  , final Date currentDate, final String dateFormat, final DateCallBack dateCallBack){
        this.dateCallBack= dateCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();

        final DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        try{
                            SimpleDateFormat dateFormatter = new SimpleDateFormat(  "yyyy-MM-dd", Locale.ENGLISH );
                            Date date = dateFormatter.parse(String.valueOf(year)+"-"+String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth));
                            SimpleDateFormat originalFormater = new SimpleDateFormat(  dateFormat, Locale.ENGLISH );
                            dateCallBack.onDateSet(originalFormater.format(date));
                        }catch (ParseException e){
                            e.printStackTrace();
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(mContext.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Unbounded time dialog starting at currentDate's hour and minute, or now's; the picked time
     * is reported in timeFormat.
     */
    public void timePicker(Activity mContext , final Date currentDate,  final String timeFormat,
                           final boolean is24HourMode, TimeCallBack timeCallBack){
        this.timeCallBack= timeCallBack;
        Calendar now;
        if (currentDate!=null)
            now= DateTimePicker.getInstance().dateToCalendar(currentDate);
        else
            now = Calendar.getInstance();
        TimePickerDialog dpd=TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                try{
                    String time=String.valueOf(hourOfDay)+":"+String.valueOf(minute)+":"+String.valueOf(second);
                    SimpleDateFormat timeFormatter = new SimpleDateFormat(  "HH:mm:ss", Locale.ENGLISH );
                    Date localDate=timeFormatter.parse(time);
                    SimpleDateFormat timeFormat2=new SimpleDateFormat(timeFormat, Locale.ENGLISH);
                    timeCallBack.onTimeSet(timeFormat2.format(localDate));
                }catch (ParseException e){
                    e.printStackTrace();
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), is24HourMode);
        dpd.show(mContext.getFragmentManager(), "Datepickerdialog");
    }
    /**
     * Calendar in the default zone and locale set to the given instant; a null date throws a
     * NullPointerException from setTime.
     */
    public Calendar dateToCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return  cal;
    }

    /**
     *
     * @param date  --String Which Parsed Into Date
     * @param format    --Format Pattern
     * @return Date Parsed Date Object
     */
    public Date stringToDate(String date,String format){
        // date must be non-null, since trim is called on it.
        Date date1=null;
        // Parsing runs only when the date is non-blank. Otherwise the result is null, as it is
        // when parsing fails.
        if(!date.trim().isEmpty()){
            try {
                // Locale.ENGLISH keeps month and day names parsing the same whatever the device
                // language.
                DateFormat formatter = new SimpleDateFormat( format,Locale.ENGLISH);
                date1= formatter.parse(date);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return date1;
    }


    /**
     * Receives the day in the caller's dateFormat and the time in timeFormat as two separate
     * strings.
     */
    public interface DateTimeCallBack{
        public void onDateTimeSet(String date,String time);
    }
    /**
     * Receives the picked time formatted with the caller's timeFormat.
     */
    public interface TimeCallBack{
        public void onTimeSet(String time);
    }
    /**
     * Receives the picked day formatted with the caller's dateFormat.
     */
    public interface  DateCallBack{
        public void onDateSet(String date);
    }


    /**
     * Reads date as UTC in utcFormat and writes it in disForamat in the device's default zone;
     * "12:00" read as UTC on a device at UTC+05:30 comes out as "17:30". Returns null if parsing
     * fails.
     */
    public String utcToLocal(String date,String utcFormat,String disForamat){
        String formattedDate=null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat( utcFormat,Locale.ENGLISH);
            TimeZone utcZone = TimeZone.getTimeZone("UTC");
            formatter.setTimeZone(utcZone);
            Date myDate = formatter.parse(date);
            formatter.setTimeZone(TimeZone.getDefault());
            // newFormat takes the default zone when constructed, which is what makes the output
            // local.
            SimpleDateFormat newFormat = new SimpleDateFormat(disForamat,Locale.ENGLISH);
            formattedDate = newFormat.format(myDate);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return formattedDate;
    }
    /**
     * Inverse of utcToLocal: parses in the default zone with localFormat and prints in UTC with
     * disFormat, so 17:30 at UTC+05:30 becomes 12:00; null on parse failure.
     */
    public String localToUtc(String date,String localFormat,String disFormat){
        String formattedDate=null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat( localFormat,Locale.ENGLISH);
            formatter.setTimeZone(  TimeZone.getDefault());
            Date myDate = formatter.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat(disFormat,Locale.ENGLISH);
            newFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            formattedDate = newFormat.format(myDate);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return formattedDate;

    }

    /**
     * Changes only the pattern; both formatters use the default zone, so the wall-clock time is
     * kept. Returns null when date does not match currentFormat.
     */
    public String formatsDate(String date,String currentFormat,String requestFormat){
        String formattedDate=null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(currentFormat,Locale.ENGLISH);
            Date myDate = formatter.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat(requestFormat,Locale.ENGLISH);
            formattedDate = newFormat.format(myDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return formattedDate;
    }
    /**
     * Returns date parsed with currentFormat; an empty string returns null at once, a parse
     * failure also gives null, and a null string throws. The pickers above use it to drop fields a
     * pattern lacks by formatting and parsing back.
     */
    public Date getDate(String date,String currentFormat,String requestFormat){
        Date myDate=null;
        if (date.length()==0)
            return null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(currentFormat,Locale.ENGLISH);
            myDate = formatter.parse(date);
            SimpleDateFormat newFormat = new SimpleDateFormat(requestFormat,Locale.ENGLISH);
            newFormat.format(myDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return myDate;
    }
    /**
     * True only when toDate is strictly later than fromDate; equal values or a parse failure give
     * false.
     */
    public boolean afterDate(String fromDate,String toDate,String format){
        Date fDate,tDate;
        boolean isAfterDate = false;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat( format,Locale.ENGLISH);
            fDate = formatter.parse(fromDate);
            tDate=formatter.parse(toDate);
            isAfterDate = tDate.after(fDate);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isAfterDate;
    }

}

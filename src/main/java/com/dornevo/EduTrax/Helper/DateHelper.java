/*
 * Turns Date values into display strings and converts between Dates and text in the server and
 * local formats. The relative methods build a Calendar for the given date, one for now and one for
 * now minus one calendar day, then test them with isSameDay to pick "today" or "yesterday" wording
 * before falling back to a plain date. Every formatter is a new SimpleDateFormat made inside the
 * call, so no formatter state is shared between calls or threads. Day and year comparisons use
 * Calendar.getInstance, so they follow the device's default time zone. The parsing methods print
 * the ParseException and return null when the text does not match.
 */
package com.dornevo.EduTrax.Helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    /**
     * The units up to a week fit in int: a week is 604,800,000 ms. A 30-day month is 2,592,000,000
     * ms, which is above the int maximum of 2,147,483,647, so MONTH_MILLIS and YEAR_MILLIS need
     * long arithmetic.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int WEEK_MILLIS = 7 * DAY_MILLIS;
    private static final long MONTH_MILLIS = 30L * DAY_MILLIS;
    private static final long YEAR_MILLIS = MONTH_MILLIS*12;

    public static String getDateTimeString(Date date){
        // "h" is a 1–12 hour without padding, "a" is the AM/PM marker, the month is unpadded and
        // the day is padded to two digits. Locale.US keeps the marker in English.
        return new SimpleDateFormat("h:mm a, M/dd/yyyy",Locale.US).format(date);
    }

    public static String getDateTimeString(Date date, Locale lc){
        return new SimpleDateFormat("h:mm a, M/dd/yyyy",lc).format(date);
    }

    /**
     * Checks today first and yesterday second, and otherwise keeps the "on <date> at <time>" text
     * built from getDateString and getTimeString.
     */
    public static String getDateTimeStringForLastSeen(Date date){
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        Calendar calToday = Calendar.getInstance();
        Calendar calYester = Calendar.getInstance();
        // add(Calendar.DATE, -1) rolls across month and year boundaries, so on the first day of a
        // month this lands on the last day of the previous month.
        calYester.add(Calendar.DATE, -1);
        String dateWithTime = "on " +getDateString(date)+" at "+getTimeString(date);
        if (isSameDay(calToday,calDate)) {
            dateWithTime = "today at "+getTimeString(date);
        }else if(isSameDay(calYester, calDate)){
            dateWithTime = "yesterday at "+getTimeString(date);
        }
        return dateWithTime;
    }

    public static String getCurrentTime(){
        // Gives milliseconds since the epoch as a decimal string.
        return String.valueOf(new Date().getTime());
    }

    /**
     * A date from today shows only its time, one from yesterday shows "Yesterday", and any other
     * date shows M/dd/yyyy.
     */
    public static String getReadableDate(Date date){
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        Calendar calToday = Calendar.getInstance();
        Calendar calYester = Calendar.getInstance();
        calYester.add(Calendar.DATE, -1);
        String dateWithTime = getDateString(date);
        if (isSameDay(calToday,calDate)) {
            dateWithTime = getTimeString(date);
        }else if(isSameDay(calYester, calDate)){
            dateWithTime = "Yesterday";
        }
        return dateWithTime;
    }

    /**
     * Works like getReadableDate, except that older dates keep their time too, through the "M/d -
     * h:mm" form.
     */
    public static String getTimelineReadableDate(Date date){
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        Calendar calToday = Calendar.getInstance();
        Calendar calYester = Calendar.getInstance();
        calYester.add(Calendar.DATE, -1);
        String dateWithTime = getLeadTimelineDateFormat(date);
        if (isSameDay(calToday,calDate)) {
            dateWithTime = getTimeString(date);
        }else if(isSameDay(calYester, calDate)){
            dateWithTime = "Yesterday";
        }
        return dateWithTime;
    }

    public static String getShortDateString(Date date){
        Calendar calDate = Calendar.getInstance();
        calDate.setTime(date);
        Calendar calToday = Calendar.getInstance();
        Calendar calYester = Calendar.getInstance();
        calYester.add(Calendar.DATE, -1);
        Calendar calLastWeek = Calendar.getInstance();
        calLastWeek.add(Calendar.DATE,-7);
        // The full English weekday name is the default label, and the branches below replace it.
        String dateWithTime = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date);
        // The cutoff is exactly seven days before now, at the current time of day. A date six days
        // back keeps its weekday name. A date seven days back but earlier in the day than now
        // fails date.after and gets the numeric date.
        if (isSameDay(calToday,calDate)) {
            dateWithTime = "Today";
        }else if(isSameDay(calYester, calDate)){
            dateWithTime = "Yesterday";
        }else if(date.after(calLastWeek.getTime())){
            // within the last week: keep the weekday name
        }else{
            dateWithTime = getDateString(date);
        }
        return dateWithTime;
    }
    public static String getTimeString(Date date){
        return new SimpleDateFormat("h:mm a",Locale.ENGLISH).format(date);
    }
    public static String getDateString(Date date){
        // Unlike the time formatters, this uses the default locale.
        return new SimpleDateFormat("M/dd/yyyy").format(date);
    }

    public static String getLeadDateFormat(Date date){
        return new SimpleDateFormat("MM/dd").format(date);
    }
    public static String getLeadFollowUpDateFormat(Date date){
        // "aa" formats the same as a single "a", so both this method and getLeadTimelineDateFormat
        // produce text such as "3/7 - 9:05 PM".
        return new SimpleDateFormat("M/d - h:mm aa").format(date);
    }
    public static String getLeadTimelineDateFormat(Date date){
        return new SimpleDateFormat("M/d - h:mm aa").format(date);
    }

    public static String getCalendarEventDateFormat(Date date){
        return new SimpleDateFormat("MM/dd/yyyy").format(date);
    }

    /**
     * Drops the time of day by formatting the date as MM/dd/yyyy. It then appends either the
     * 00:00:00 or the 23:59:59 clock and parses the result in the default time zone. It returns
     * null if parsing fails.
     */
    public static Date getEventDateFormat(Date date,boolean isStartDate){


        Date returnDate = null;
        try {
            SimpleDateFormat srcFmt = new SimpleDateFormat("MM/dd/yyyy");
            SimpleDateFormat dstFmt = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
            String stringDate = srcFmt.format(date);

            if (isStartDate) {
                stringDate = stringDate+" 00:00:00";
            } else {
                stringDate  = stringDate+" 23:59:59";
            }

            returnDate = dstFmt.parse(stringDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return returnDate;
    }

    public static String getCalendarEventHeaderDateFormat(Date date){
        // Gives the full month name, a two-digit day and the full weekday name, in the default
        // locale.
        return new SimpleDateFormat("MMMM dd, EEEE").format(date);
    }

    /**
     * <p>Checks if two calendars represent the same day ignoring time.</p>
     *
     * @param cal1  the first calendar, not altered, not null
     * @param cal2  the second calendar, not altered, not null
     * @return true if they represent the same day
     * @throws IllegalArgumentException if either calendar is <code>null</code>
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // YEAR together with DAY_OF_YEAR identifies a calendar day, and ERA keeps BC and AD years
        // with the same number apart. The result follows each calendar's own time zone.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }
    /**
     * <p>Checks if two dates are on the same day ignoring time.</p>
     * @param date1  the first date, not altered
     * @param date2  the second date, not altered
     * @return true if they represent the same day, false if either date is <code>null</code>.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Null input gives false here, while the Calendar overload throws
        // IllegalArgumentException.
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    /**
     * <p>Checks if two calendars represent the same year. Seconds and other date values will be ignored.</p>
     */
    public static boolean isSameYear(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // Compares only YEAR, so the era is not checked.
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR));
    }

    /**
     * <p>Checks if two dates represent the same year. Seconds and other date values will be ignored.</p>
     */
    public static boolean isSameYear(Date date1, Date date2) {
        // Unlike isSameDay(Date, Date), null input throws here.
        if (date1 == null || date2 == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameYear(cal1, cal2);

    }

    public static void main(String[] args) {

        // A standalone entry point that prints today's date in the M/dd/yyyy form.
        String strTime = DateHelper.getDateString(new Date());

        System.out.println("Hello " + strTime);


    }

    public static Date currentDate() {
        // Gives the current instant, the same moment a new Date() would give.
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }

    public static String getDateTimeStringForActive(Date date){

        long dateTimeStamp = date.getTime();
        // Values below 10^12 are read as epoch seconds. For example, 1,700,000,000 becomes
        // 1,700,000,000,000 ms before it is compared with now.
        if (dateTimeStamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            dateTimeStamp *= 1000;
        }
        // The gap is measured against this one reading of now, so every branch of the expression
        // below uses the same instant.
        long currentTimeMillis = currentDate().getTime();

        // Each difference uses long integer division before rounding, so results round down: 90
        // minutes gives 5,400,000 / 3,600,000 = 1, shown as "1h ago". Future or non-positive
        // stamps give "just now", and so do gaps of 10 seconds or less. Gaps up to and including
        // exactly 7 days give a day count, and a count of 1 becomes "yesterday". Past 7 days but
        // under 30, the text is "7 days ago" while the rounded-down count is still 7; otherwise
        // it is the date string.
        return
                dateTimeStamp > currentTimeMillis || dateTimeStamp <= 0
                        ? "just now"
                        : currentTimeMillis - dateTimeStamp < MINUTE_MILLIS
                        ? "active " + (Math.round(Float.parseFloat(String.valueOf((currentTimeMillis - dateTimeStamp)/1000))) > 10 ? Math.round(Float.parseFloat(String.valueOf((currentTimeMillis - dateTimeStamp)/1000)))+"s ago": "just now")
                        : currentTimeMillis - dateTimeStamp < HOUR_MILLIS
                        ? "active " + Math.round(Float.parseFloat(""+(currentTimeMillis - dateTimeStamp)/MINUTE_MILLIS))+"m ago"
                        : currentTimeMillis - dateTimeStamp < DAY_MILLIS
                        ? "active " + Math.round(Float.parseFloat(""+(currentTimeMillis - dateTimeStamp)/HOUR_MILLIS)) +"h ago"
                        : currentTimeMillis - dateTimeStamp < MONTH_MILLIS && currentTimeMillis - dateTimeStamp <= WEEK_MILLIS
                        ? "active " + (Math.round(Float.parseFloat(""+(currentTimeMillis - dateTimeStamp)/DAY_MILLIS)) == 1 ? "yesterday" :  Math.round(Float.parseFloat(""+(currentTimeMillis - dateTimeStamp)/DAY_MILLIS))+" days ago")
                        : currentTimeMillis - dateTimeStamp < MONTH_MILLIS && currentTimeMillis - dateTimeStamp >= WEEK_MILLIS
                        ? "active " + (Math.round(Float.parseFloat(""+(currentTimeMillis - dateTimeStamp)/DAY_MILLIS)) <= 7 ? "7 days ago" : getDateString(date))
                        : getDateString(date)
                ;

    }

    public static String getEventDateTimeString(Date date){
        // Puts the date before the time. Locale.US keeps the AM/PM marker in English.
        return new SimpleDateFormat("M/dd/yyyy, h:mm a",Locale.US).format(date);
    }

    public static String toServerDateString(Date date){
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The pattern has no zone suffix, so the UTC zone set here is what makes the text mean a
        // UTC instant. Milliseconds are dropped.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public static Date dateFromServerStr(String dateString){
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Reads text in the same UTC pattern that toServerDateString writes, so a round trip keeps
        // the instant to the second.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date localstringToLocalDate(String dateString){
        // Uses a space instead of 'T' and the default time zone. It prints the parsed Date to
        // standard output and returns null on a parse failure.
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(dateString);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}

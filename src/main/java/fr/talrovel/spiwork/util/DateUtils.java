/*
 * Formats a number of seconds as French text naming days, hours, minutes and seconds, putting "et"
 * before the last part. diff applies it to the seconds elapsed since a past epoch-millisecond
 * timestamp.
 */
package fr.talrovel.spiwork.util;

import java.util.concurrent.TimeUnit;

public class DateUtils {

    private DateUtils() {

    }

    public static String diff(Long last) {
        Long diff = (System.currentTimeMillis() - last);
        long l = TimeUnit.MILLISECONDS.toSeconds(diff);
        return toString(l);
    }

    public static String toString(Long seconds) {
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - (day * 24);
        // Each unit is the total in that unit minus what the next larger unit already holds, e.g.
        // 3725 s gives 1 hour, 2 minutes and 5 seconds.
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        long second = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);
        StringBuilder builder = new StringBuilder();
        if(day>0) {
            builder.append(day).append(" jour").append(addPlural(day));
        }
        if(hours>0) {
            builder.append(" ").append(hours).append(" heure").append(addPlural(hours));
        }
        if(minute>0) {
            builder.append(" ").append(minute).append(" minute").append(addPlural(minute));
        }
        if(second>0) {
            builder.append(" ").append(second).append(" seconde").append(addPlural(second));
        }
        String s = builder.toString();
        // Every part except days starts with a space, so the text starts with one when days is
        // zero.
        if(!s.isEmpty() && s.charAt(0)==' ') {
            s = s.substring(1);
        }
        String[] split = s.split(" ");
        builder = new StringBuilder();
        // Two tokens mean a single unit, which is kept as it is. With more, "et" goes before the
        // last number, e.g. "1 heure 2 minutes 5 secondes" becomes "1 heure 2 minutes et 5
        // secondes". Zero seconds yields an empty string.
        if(split.length>2) {
            int i = split.length - 2;
            split[i] = "et "+split[i];
            for(int i1 = 0; i1 < split.length;i1++) {
                if(i1==0) {
                    builder.append(split[i1]);
                } else {
                    builder.append(" ").append(split[i1]);
                }
            }
        } else{
            builder = new StringBuilder(s);
        }
        return builder.toString();
    }

    private static String addPlural(long l) {
        if(l>1) {
            return "s";
        }
        return "";
    }
}

// Stand-in for the host kernel's reference service: server dates and times.
package un.asyref.sharedUtils;

import java.util.Calendar;
import java.util.Date;

public class AWTimeUtil {

    /** The date at midnight, or null for null. */
    public static Date getServerDate(Date d) {
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getServerTime() {
        return new Date();
    }
}

// Stand-in for the host kernel: a date value as the server sends it.
package so.util.calendar;

import java.util.Date;

public class DateValue extends Date {

    public DateValue(long time) {
        super(time);
    }
}

package errors;

/** Checked calendar error; the message is a .NET-style resource key such as "Format_InvalidString". */
public class CalendarException extends Exception {
    public CalendarException(String message) {
        super(message);
    }
}

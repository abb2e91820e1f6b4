package errors;

/** Unchecked range/overflow error; the message is a .NET-style resource key such as "ArgumentOutOfRange_Year". */
public class TimeSpanException extends RuntimeException {
    public TimeSpanException(String message) {
        super(message);
    }
}

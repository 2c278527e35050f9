package Dictionary;

/**
 * Receives the text of an error that the user should see.
 */
public interface ErrorSink {
    public void report(String message);
}

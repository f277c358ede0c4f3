package app.soup;

/** Stand-in for the maker's SmartStore soup error (app.soup.SoupException). */
public class SoupException extends RuntimeException {
    public SoupException(String message) {
        super(message);
    }
}

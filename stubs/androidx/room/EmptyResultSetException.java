// Stand-in for room-rxjava2's androidx.room.EmptyResultSetException (library not served): own code written from the
// callers in the *_Impl DAOs.
package androidx.room;

/**
 * The error of a Single query that found no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

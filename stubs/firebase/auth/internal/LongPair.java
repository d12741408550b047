// Stand-in for Firebase Auth's internal user metadata (firebase-auth, not served here): the two
// longs that the LongPairCreator reads as fields 1 and 2.
package firebase.auth.internal;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}

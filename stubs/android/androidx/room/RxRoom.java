// Stand-in for room-rxjava2 (not served at Room 2.2.x; 2.0.0 does not fit the code Room 2.2.5
// generates): the RxJava 2 entry point that Room's generated DAO code calls for Single results.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}

// Stand-in for the Firebase Realtime Database client (not served here): see stubs/ in README.md.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/** A path in the local database, optionally ordered by a child; listeners hear from it later. */
public class Query {
    /** The listeners that are added and not removed yet, each with the query it listens to. */
    private static final List<Delivery> REGISTERED = new ArrayList<>();
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;

    Query(FirebaseDatabase database, String path, String orderBy) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key);
    }

    /** Delivers the node later on the main looper, as the real client does, and after each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Delivery delivery = new Delivery(listener);
        synchronized (REGISTERED) {
            REGISTERED.add(delivery);
        }
        delivery.handler.post(delivery);
        return listener;
    }

    /** Ends the deliveries to this listener from this path and order, pending ones included. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (REGISTERED) {
            for (Iterator<Delivery> it = REGISTERED.iterator(); it.hasNext(); ) {
                Delivery delivery = it.next();
                if (delivery.listener == listener && delivery.isFrom(this)) {
                    delivery.handler.removeCallbacks(delivery);
                    it.remove();
                }
            }
        }
    }

    /** Delivers the node again to each listener at, above or below a path that has changed. */
    static void changed(FirebaseDatabase database, String changedPath) {
        synchronized (REGISTERED) {
            for (Delivery delivery : REGISTERED) {
                if (delivery.hears(database, changedPath)) {
                    delivery.handler.removeCallbacks(delivery);
                    delivery.handler.post(delivery);
                }
            }
        }
    }

    private class Delivery implements Runnable {
        final ValueEventListener listener;
        final Handler handler = new Handler(Looper.getMainLooper());

        Delivery(ValueEventListener listener) {
            this.listener = listener;
        }

        boolean isFrom(Query other) {
            return other.database == database && other.path.equals(path) && Objects.equals(other.orderBy, orderBy);
        }

        boolean hears(FirebaseDatabase changedDatabase, String changedPath) {
            return changedDatabase == database && (path.isEmpty() || changedPath.equals(path)
                    || changedPath.startsWith(path + "/") || path.startsWith(changedPath + "/"));
        }

        @Override
        public void run() {
            listener.onDataChange(new DataSnapshot(null, DataSnapshot.walk(database.root, path), orderBy));
        }
    }
}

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
    private static final List<Delivery> PENDING = new ArrayList<>();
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

    /** Delivers the node once, later on the main looper, as the real client does. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Delivery delivery = new Delivery(listener);
        synchronized (PENDING) {
            PENDING.add(delivery);
        }
        delivery.handler.post(delivery);
        return listener;
    }

    /** Stops the deliveries to this listener from this path and order that haven't happened. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (PENDING) {
            for (Iterator<Delivery> it = PENDING.iterator(); it.hasNext(); ) {
                Delivery delivery = it.next();
                if (delivery.listener == listener && delivery.isFrom(this)) {
                    delivery.handler.removeCallbacks(delivery);
                    it.remove();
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

        @Override
        public void run() {
            synchronized (PENDING) {
                PENDING.remove(this);
            }
            listener.onDataChange(new DataSnapshot(null, DataSnapshot.walk(database.root, path), orderBy));
        }
    }
}

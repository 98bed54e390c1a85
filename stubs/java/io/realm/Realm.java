// Stand-in for Realm's Java API (io.realm.Realm): its native database core cannot load on the JVM.
// The app's local store runs through com.oblatix.ezdatasource.db.RealmSession, which keeps its
// tables in memory; this class only records the start-up call.
package io.realm;

import android.content.Context;

public final class Realm {

    private static Context sApplicationContext;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        sApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }
}

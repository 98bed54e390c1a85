/*
 * Routes Realm's per-model operations for three advertisement model classes to the matching proxy
 * class for each one. Every method first settles on a class, either from a parameter or from an
 * object (stepping up to the superclass when the object is a RealmObjectProxy). It then compares
 * that class against each model class in turn and calls the proxy's static method for the same
 * task. Any other class ends in the exception built by the base mediator. MODEL_CLASSES, the
 * schema info map and every branch chain list the same three classes, so a model added or removed
 * has to change all of them together.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
public class AdRealmModuleMediator extends RealmProxyMediator {

    /**
     * Filled once in the static block and wrapped as unmodifiable, so getModelClasses hands out
     * this same read-only set and any add or remove on it throws UnsupportedOperationException.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Initial capacity 3 matches the three model classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(3);
        modelClasses.add(com.videogo.advertisement.model.ServiceAdDetail.class);
        modelClasses.add(com.videogo.advertisement.model.ServiceAdvertising.class);
        modelClasses.add(com.videogo.advertisement.model.ServiceAdContent.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        // Matching uses equals on the exact class, so a subclass of a model class matches no
        // branch and reaches the exception below.
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            return com_videogo_advertisement_model_ServiceAdDetailRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            return com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            return com_videogo_advertisement_model_ServiceAdContentRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz is none of the three model classes; the base mediator builds the
        // exception and it is thrown here.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Names are string literals rather than being derived from clazz, so renaming a model
        // class leaves the result unchanged; for example, ServiceAdContent.class still yields
        // "ServiceAdContent".
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            return "ServiceAdDetail";
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            return "ServiceAdvertising";
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            return "ServiceAdContent";
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled with the realm, row, column info, default-value flag and
            // excluded fields before any proxy is constructed, and before checkClass, so the
            // finally block below still clears it if the check fails.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
                return clazz.cast(new com_videogo_advertisement_model_ServiceAdDetailRealmProxy());
            } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
                return clazz.cast(new com_videogo_advertisement_model_ServiceAdvertisingRealmProxy());
            } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
                return clazz.cast(new com_videogo_advertisement_model_ServiceAdContentRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally runs on every path, including the exception for an unknown
            // class, so this call's row and column info do not stay in the context for a later
            // construction.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself, not a copy.
        return MODEL_CLASSES;
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a managed ServiceAdDetail proxy the class resolved above is its superclass
        // ServiceAdDetail, so managed and unmanaged objects of one model take the same branch. The
        // branch reads that class's column info from the realm's schema and passes it, together
        // with update, cache and flags, to the proxy's copyOrUpdate.
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            com_videogo_advertisement_model_ServiceAdDetailRealmProxy.ServiceAdDetailColumnInfo columnInfo = (com_videogo_advertisement_model_ServiceAdDetailRealmProxy.ServiceAdDetailColumnInfo) realm.getSchema().getColumnInfo(com.videogo.advertisement.model.ServiceAdDetail.class);
            return clazz.cast(com_videogo_advertisement_model_ServiceAdDetailRealmProxy.copyOrUpdate(realm, columnInfo, (com.videogo.advertisement.model.ServiceAdDetail) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.ServiceAdvertisingColumnInfo columnInfo = (com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.ServiceAdvertisingColumnInfo) realm.getSchema().getColumnInfo(com.videogo.advertisement.model.ServiceAdvertising.class);
            return clazz.cast(com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.copyOrUpdate(realm, columnInfo, (com.videogo.advertisement.model.ServiceAdvertising) obj, update, cache, flags));
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            com_videogo_advertisement_model_ServiceAdContentRealmProxy.ServiceAdContentColumnInfo columnInfo = (com_videogo_advertisement_model_ServiceAdContentRealmProxy.ServiceAdContentColumnInfo) realm.getSchema().getColumnInfo(com.videogo.advertisement.model.ServiceAdContent.class);
            return clazz.cast(com_videogo_advertisement_model_ServiceAdContentRealmProxy.copyOrUpdate(realm, columnInfo, (com.videogo.advertisement.model.ServiceAdContent) obj, update, cache, flags));
        }
        // An object whose resolved class is outside the three model classes ends here, whether it
        // is a proxy or not.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The caller's cache map is passed on unchanged, so calls that share one map also share
        // whatever the proxy records in it.
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            com_videogo_advertisement_model_ServiceAdDetailRealmProxy.insert(realm, (com.videogo.advertisement.model.ServiceAdDetail) object, cache);
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.insert(realm, (com.videogo.advertisement.model.ServiceAdvertising) object, cache);
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            com_videogo_advertisement_model_ServiceAdContentRealmProxy.insert(realm, (com.videogo.advertisement.model.ServiceAdContent) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first-element insert and the bulk
        // insert below.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: nothing is inserted and no exception is thrown.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
                com_videogo_advertisement_model_ServiceAdDetailRealmProxy.insert(realm, (com.videogo.advertisement.model.ServiceAdDetail) object, cache);
            } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
                com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.insert(realm, (com.videogo.advertisement.model.ServiceAdvertising) object, cache);
            } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
                com_videogo_advertisement_model_ServiceAdContentRealmProxy.insert(realm, (com.videogo.advertisement.model.ServiceAdContent) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The first element's class picks the proxy for all remaining elements, and the same
            // iterator, already past the first element, goes to the proxy's bulk insert. For
            // example, a list of three ServiceAdContent objects inserts one here and hands over an
            // iterator with two left. A one-element list stops after the single insert.
            if(iterator.hasNext()) {
                // re-use (cache) the known clazz
                if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
                    com_videogo_advertisement_model_ServiceAdDetailRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
                    com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
                    com_videogo_advertisement_model_ServiceAdContentRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Same class resolution and routing as the single-object insert, but each branch calls the
        // proxy's insertOrUpdate.
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            com_videogo_advertisement_model_ServiceAdDetailRealmProxy.insertOrUpdate(realm, (com.videogo.advertisement.model.ServiceAdDetail) obj, cache);
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.insertOrUpdate(realm, (com.videogo.advertisement.model.ServiceAdvertising) obj, cache);
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            com_videogo_advertisement_model_ServiceAdContentRealmProxy.insertOrUpdate(realm, (com.videogo.advertisement.model.ServiceAdContent) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Same flow as the bulk insert above: the first element is handled by itself and the rest
        // go through the iterator with the shared cache. An empty collection has no effect.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
                com_videogo_advertisement_model_ServiceAdDetailRealmProxy.insertOrUpdate(realm, (com.videogo.advertisement.model.ServiceAdDetail) object, cache);
            } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
                com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.insertOrUpdate(realm, (com.videogo.advertisement.model.ServiceAdvertising) object, cache);
            } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
                com_videogo_advertisement_model_ServiceAdContentRealmProxy.insertOrUpdate(realm, (com.videogo.advertisement.model.ServiceAdContent) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // No per-element class check is made here; the remaining elements are routed with the
            // class of the first one.
            if(iterator.hasNext()) {
                // re-use (cache) the known clazz
                if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
                    com_videogo_advertisement_model_ServiceAdDetailRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
                    com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
                    com_videogo_advertisement_model_ServiceAdContentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object handed in is a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> superclass = (Class<E>) realmObject.getClass().getSuperclass();

        // Depth counting starts at 0, with maxDepth as the limit, and the caller's cache is passed
        // to the proxy call unchanged.
        if (superclass.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            return superclass.cast(com_videogo_advertisement_model_ServiceAdDetailRealmProxy.createDetachedCopy((com.videogo.advertisement.model.ServiceAdDetail) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            return superclass.cast(com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.createDetachedCopy((com.videogo.advertisement.model.ServiceAdvertising) realmObject, 0, maxDepth, cache));
        } else if (superclass.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            return superclass.cast(com_videogo_advertisement_model_ServiceAdContentRealmProxy.createDetachedCopy((com.videogo.advertisement.model.ServiceAdContent) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(superclass);
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        // Routing follows the requested clazz, not the content of the JSON; update is passed to
        // the proxy as given, and any JSONException from the proxy propagates to the caller.
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            return clazz.cast(com_videogo_advertisement_model_ServiceAdDetailRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            return clazz.cast(com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            return clazz.cast(com_videogo_advertisement_model_ServiceAdContentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        // The same JsonReader is handed to the chosen proxy, which reads from it, and any
        // IOException propagates to the caller.
        if (clazz.equals(com.videogo.advertisement.model.ServiceAdDetail.class)) {
            return clazz.cast(com_videogo_advertisement_model_ServiceAdDetailRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdvertising.class)) {
            return clazz.cast(com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.videogo.advertisement.model.ServiceAdContent.class)) {
            return clazz.cast(com_videogo_advertisement_model_ServiceAdContentRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, keyed by the same three classes as MODEL_CLASSES, with
        // each value taken from the matching proxy's expected schema info.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(3);
        infoMap.put(com.videogo.advertisement.model.ServiceAdDetail.class, com_videogo_advertisement_model_ServiceAdDetailRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.videogo.advertisement.model.ServiceAdvertising.class, com_videogo_advertisement_model_ServiceAdvertisingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.videogo.advertisement.model.ServiceAdContent.class, com_videogo_advertisement_model_ServiceAdContentRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }
}

/*
 * Filters and orders lists of model objects by field names read through reflection. Each condition
 * method adds one test and returns this Query for chaining. matches needs every test to pass, and
 * apply copies the passing objects into a new list, then sorts it by the sort keys in the order
 * they were added. same and findField also serve BaseDao for key matching.
 */
package com.oblatix.ezdatasource.db;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions on a model's fields (by field name), all of which must hold, and an optional order.
 */
public class Query {

    private interface Condition {
        boolean matches(Object object);
    }

    /**
     * With no conditions, every object matches.
     */
    private final List<Condition> conditions = new ArrayList<>();
    /**
     * Parallel lists: sortAscending at index i is the direction for sortFields at index i, and
     * earlier keys take precedence.
     */
    private final List<String> sortFields = new ArrayList<>();
    private final List<Boolean> sortAscending = new ArrayList<>();

    public Query equalTo(final String field, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return same(fieldValue(object, field), value);
            }
        });
        return this;
    }

    public Query notEqualTo(final String field, final Object value) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return !same(fieldValue(object, field), value);
            }
        });
        return this;
    }

    public Query in(final String field, final Object[] values) {
        // A null array becomes an empty list, so the condition matches nothing.
        final List<Object> list = values == null ? Collections.emptyList() : Arrays.asList(values);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = fieldValue(object, field);
                for (Object value : list) {
                    if (same(actual, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
        return this;
    }

    public Query isNotNull(final String field) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                return fieldValue(object, field) != null;
            }
        });
        return this;
    }

    /** The field holds a text, list or map that is not empty. */
    public Query isNotEmpty(final String field) {
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object value = fieldValue(object, field);
                if (value instanceof CharSequence) {
                    return ((CharSequence) value).length() > 0;
                }
                if (value instanceof java.util.Collection) {
                    return !((java.util.Collection<?>) value).isEmpty();
                }
                if (value instanceof java.util.Map) {
                    return !((java.util.Map<?, ?>) value).isEmpty();
                }
                // Any other non-null value, such as a number, counts as not empty.
                return value != null;
            }
        });
        return this;
    }

    public Query sort(String field, boolean ascending) {
        sortFields.add(field);
        sortAscending.add(ascending);
        return this;
    }

    public boolean matches(Object object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) {
                return false;
            }
        }
        return true;
    }

    /** The objects of the list that match, in the query's order. */
    public <T> List<T> apply(List<T> objects) {
        List<T> result = new ArrayList<>();
        for (T object : objects) {
            if (matches(object)) {
                result.add(object);
            }
        }
        if (!sortFields.isEmpty()) {
            // Collections.sort is stable, so objects tied on every key keep their input order.
            Collections.sort(result, new Comparator<T>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(T a, T b) {
                    for (int i = 0; i < sortFields.size(); i++) {
                        Object va = fieldValue(a, sortFields.get(i));
                        Object vb = fieldValue(b, sortFields.get(i));
                        int c;
                        if (va == null || vb == null) {
                            // Null sorts before non-null, and the sign flip for descending puts it
                            // last: va null and vb 7 give c = -1.
                            c = va == null ? (vb == null ? 0 : -1) : 1;
                        } else {
                            // Values must be mutually Comparable, or this throws
                            // ClassCastException.
                            c = ((Comparable) va).compareTo(vb);
                        }
                        // Only a tie moves to the next key: sorting by age then name, ages 30 and
                        // 25 decide here, while ages 30 and 30 go on to name.
                        if (c != 0) {
                            return sortAscending.get(i) ? c : -c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /**
     * Null matches only null. Numbers compare by value across boxed types: if either is Float or
     * Double, both become doubles, so 3 and 3.0 match; otherwise both become longs, so Integer 5
     * and Long 5 match. Anything else uses equals.
     */
    static boolean same(Object actual, Object expected) {
        if (actual == null || expected == null) {
            return actual == expected;
        }
        if (actual instanceof Number && expected instanceof Number) {
            if (actual instanceof Double || actual instanceof Float || expected instanceof Double || expected instanceof Float) {
                return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) actual).longValue() == ((Number) expected).longValue();
        }
        return actual.equals(expected);
    }

    static Object fieldValue(Object object, String name) {
        Field field = findField(object.getClass(), name);
        if (field == null) {
            // An unknown name throws rather than counting as a non-match, so one bad name aborts
            // the whole filter or sort.
            throw new IllegalArgumentException("No field " + name + " in " + object.getClass().getName());
        }
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field findField(Class<?> clazz, String name) {
        // Searches from the class up to, but not including, Object; a field in a subclass hides a
        // same-named one above it. Returns null when no class declares it.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}

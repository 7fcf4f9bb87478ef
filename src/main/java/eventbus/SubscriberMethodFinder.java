/*
 * Exposes the subscriber method cache and a FindState scan helper to code that repeats EventBus
 * registration. The cache is taken by reflection from the library's own finder, so entries added
 * here and by EventBus are shared. If that lookup fails, an empty private map is used and nothing
 * is shared. While a scan walks from a subclass up through its superclasses, FindState decides
 * method by method which @Subscribe methods survive overriding.
 */
package eventbus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * The parts of greenrobot's SubscriberMethodFinder that AppContextHolder's inline register uses:
 * the method cache (EventBus's own METHOD_CACHE, shared with it) and a small pool of scan states.
 */
public final class SubscriberMethodFinder {
    /**
     * The pool array starts as four null slots, and nothing here fills them.
     */
    private static final int POOL_SIZE = 4;

    /** Subscriber class -> its @Subscribe methods. */
    public static final Map<Class<?>, List<SubscriberMethod>> METHOD_CACHE = methodCache();
    public static final FindState[] FIND_STATE_POOL = new FindState[POOL_SIZE];

    private SubscriberMethodFinder() {
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, List<SubscriberMethod>> methodCache() {
        try {
            Field field = Class.forName("org.greenrobot.eventbus.SubscriberMethodFinder").getDeclaredField("METHOD_CACHE");
            field.setAccessible(true);
            return (Map<Class<?>, List<SubscriberMethod>>) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // The fallback keeps the class usable, but its cache is then separate from the one
            // EventBus uses.
            return new ConcurrentHashMap<>();
        }
    }

    /** State of one scan over a subscriber class and its superclasses. */
    public static final class FindState {
        public final List<SubscriberMethod> subscriberMethods = new ArrayList<>();
        /**
         * Maps an event type to its one Method, or to this FindState once two or more methods
         * share that type.
         */
        public final Map<Class, Object> anyMethodByEventType = new HashMap<>();
        /**
         * Maps a name>eventType key to the declaring class of the method kept for that key.
         */
        public final Map<String, Class> subscriberClassByMethodKey = new HashMap<>();
        /**
         * Reused for every check, so keys are built without a new builder each time.
         */
        public final StringBuilder methodKeyBuilder = new StringBuilder(128);
        public Class<?> clazz;
        public boolean skipSuperClasses;

        /**
         * Whether [method] is to be added for [eventType]: false when a subclass already declared
         * a method of the same name for that type (an override).
         */
        public boolean checkAdd(Method method, Class<?> eventType) {
            // The common case is one method per event type: put returns null, and the method is
            // accepted without a signature check.
            Object existing = anyMethodByEventType.put(eventType, method);
            if (existing == null) {
                return true;
            }
            // A second method for this type: the first one is now recorded under its own key too,
            // so later overrides can be detected, and the type is marked as shared.
            if (existing instanceof Method) {
                if (!checkAddWithMethodSignature((Method) existing, eventType)) {
                    throw new IllegalStateException();
                }
                // Any non-Method object marks the type as having several methods.
                anyMethodByEventType.put(eventType, this);
            }
            return checkAddWithMethodSignature(method, eventType);
        }

        private boolean checkAddWithMethodSignature(Method method, Class<?> eventType) {
            // For example, onEvent(MyEvent) gets the key onEvent> followed by MyEvent's full name,
            // so overloads for other event types get separate keys.
            methodKeyBuilder.setLength(0);
            methodKeyBuilder.append(method.getName());
            methodKeyBuilder.append('>').append(eventType.getName());
            String methodKey = methodKeyBuilder.toString();
            Class<?> methodClass = method.getDeclaringClass();
            Class<?> methodClassOld = subscriberClassByMethodKey.put(methodKey, methodClass);
            // Accepted when the key is new or the stored class is a superclass of this one.
            // Because subclasses are scanned first, a superclass method fails this test and is
            // dropped.
            if (methodClassOld == null || methodClassOld.isAssignableFrom(methodClass)) {
                return true;
            }
            // Keep the subclass's method; the superclass one is overridden.
            subscriberClassByMethodKey.put(methodKey, methodClassOld);
            return false;
        }
    }
}

/*
 * Gives Kotlin code access to greenrobot EventBus internals by reflection. Lazily resolved Field
 * and Method handles read the bus's private subscriber maps and call its private subscribe.
 * Wrapper classes present the library's package-private Subscription objects as typed views. These
 * views write through to the bus's own lists, so a removal through them really unsubscribes.
 */
package eventbus

import java.lang.reflect.Field
import java.lang.reflect.Method

/*
 * The `eventbus.*` names are greenrobot EventBus (org.greenrobot.eventbus), whose register and
 * unregister AppContextHolder carries inline. The bus itself is the real one, so subscribers
 * registered there receive the events posted through EventBus.getDefault(); the few private
 * members that inline code touches are reached by reflection below.
 */
typealias EventBus = org.greenrobot.eventbus.EventBus
typealias Subscribe = org.greenrobot.eventbus.Subscribe
typealias EventBusException = org.greenrobot.eventbus.EventBusException
typealias SubscriberMethod = org.greenrobot.eventbus.SubscriberMethod

/**
 * getDeclaredField searches only EventBus itself, not its superclasses. A missing field throws
 * NoSuchFieldException when the lazy value is first read.
 */
private fun busField(name: String): Field =
    org.greenrobot.eventbus.EventBus::class.java.getDeclaredField(name).apply { isAccessible = true }

/**
 * Lazy, so each reflective lookup happens once, on first access, and can only fail then.
 */
private val typesBySubscriberField by lazy { busField("typesBySubscriber") }
private val subscriptionsByEventTypeField by lazy { busField("subscriptionsByEventType") }
private val subscribeMethod: Method by lazy {
    org.greenrobot.eventbus.EventBus::class.java
        .getDeclaredMethod("subscribe", Any::class.java, SubscriberMethod::class.java)
        .apply { isAccessible = true }
}

/** EventBus.typesBySubscriber: subscriber -> the event types it is subscribed to. */
@Suppress("UNCHECKED_CAST")
val EventBus.typesBySubscriber: MutableMap<Any, MutableList<Class<*>>>
    get() = typesBySubscriberField.get(this) as MutableMap<Any, MutableList<Class<*>>>

/** EventBus.subscriptionsByEventType: event type -> its subscriptions (a live view). */
@Suppress("UNCHECKED_CAST")
val EventBus.subscriptionsByEventType: SubscriptionsByEventType
    get() = SubscriptionsByEventType(subscriptionsByEventTypeField.get(this) as Map<Class<*>, MutableList<Any>>)

/** EventBus.subscribe(subscriber, method); the caller holds the bus lock, as EventBus.register does. */
fun EventBus.subscribe(subscriber: Any, subscriberMethod: SubscriberMethod) {
    // invoke wraps anything subscribe throws in InvocationTargetException. Unwrapping rethrows the
    // original, such as the EventBusException for a subscriber registered twice, so callers see
    // the same errors as with register.
    try {
        subscribeMethod.invoke(this, subscriber, subscriberMethod)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}

/** Read view of EventBus.subscriptionsByEventType. */
class SubscriptionsByEventType internal constructor(private val raw: Map<Class<*>, MutableList<Any>>) {
    /**
     * Returns null for an event type with no subscribers; otherwise a new wrapper over the bus's
     * own list on each call.
     */
    operator fun get(eventType: Class<*>): MutableList<Subscription>? = raw[eventType]?.let { SubscriptionList(it) }
}

/** A live view of one subscription list; removing from it removes from the bus. */
private class SubscriptionList(private val raw: MutableList<Any>) : AbstractMutableList<Subscription>() {
    override val size: Int get() = raw.size
    /**
     * get and removeAt wrap the raw entry in a new Subscription each time, so wrappers are never
     * the same object across calls. Compare their subscriber instead.
     */
    override fun get(index: Int): Subscription = Subscription(raw[index])
    override fun removeAt(index: Int): Subscription = Subscription(raw.removeAt(index))
    /**
     * add and set store the unwrapped raw object, so the bus list only ever holds library
     * Subscription instances.
     */
    override fun add(index: Int, element: Subscription) = raw.add(index, element.raw)
    override fun set(index: Int, element: Subscription): Subscription = Subscription(raw.set(index, element.raw))
}

/** org.greenrobot.eventbus.Subscription (package-private there): a subscriber and its active flag. */
class Subscription internal constructor(internal val raw: Any) {
    /**
     * Read by reflection on every access. The Field handles are resolved once in the companion.
     */
    val subscriber: Any get() = subscriberField.get(raw)
    /**
     * Reads and writes the library's own active flag, so the bus sees a change at once.
     */
    var active: Boolean
        get() = activeField.getBoolean(raw)
        set(value) = activeField.setBoolean(raw, value)

    private companion object {
        // Class.forName runs when the companion first loads, on first use of a Subscription. A
        // failure there surfaces as an initializer error.
        val subscriptionClass: Class<*> = Class.forName("org.greenrobot.eventbus.Subscription")
        val subscriberField: Field = subscriptionClass.getDeclaredField("subscriber").apply { isAccessible = true }
        val activeField: Field = subscriptionClass.getDeclaredField("active").apply { isAccessible = true }
    }
}

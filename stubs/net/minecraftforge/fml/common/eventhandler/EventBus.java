// Stand-in for Minecraft 1.12.2 + Forge (not the game): a small event bus with priorities, cancelling and generic filtering.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Map<Object, Boolean> registered = new IdentityHashMap<Object, Boolean>();
    private int order;

    /** A Class registers its static handlers; any other object its instance handlers. */
    public synchronized void register(Object target) {
        if (registered.containsKey(target)) {
            return;
        }
        registered.put(target, Boolean.TRUE);
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Bad @SubscribeEvent method " + method);
            }
            Type filter = null;
            Type generic = method.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(params[0]) && generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    filter = arg;
                }
            }
            method.setAccessible(true);
            handlers.add(new Handler(statics ? null : target, method, params[0], filter, sub, order++));
        }
        handlers.sort((a, b) -> a.priority != b.priority ? a.priority.compareTo(b.priority) : Integer.compare(a.order, b.order));
    }

    /** Runs the handlers in priority order; returns whether the event ended cancelled. */
    public boolean post(Event event) {
        List<Handler> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Handler>(handlers);
        }
        for (Handler h : snapshot) {
            if (!h.eventType.isInstance(event)) {
                continue;
            }
            if (h.filter != null && !h.filter.equals(((GenericEvent<?>) event).getGenericType())) {
                continue;
            }
            if (event.isCanceled() && !h.receiveCanceled) {
                continue;
            }
            try {
                h.method.invoke(h.instance, event);
            } catch (InvocationTargetException e) {
                // A handler's failure is rethrown straight from post here; Forge first hands it to
                // the bus's exception handler, which by default logs it, and then rethrows it.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }

    private static final class Handler {
        final Object instance;
        final Method method;
        final Class<?> eventType;
        final Type filter;
        final EventPriority priority;
        final boolean receiveCanceled;
        final int order;

        Handler(Object instance, Method method, Class<?> eventType, Type filter, SubscribeEvent sub, int order) {
            this.instance = instance;
            this.method = method;
            this.eventType = eventType;
            this.filter = filter;
            this.priority = sub.priority();
            this.receiveCanceled = sub.receiveCanceled();
            this.order = order;
        }
    }
}

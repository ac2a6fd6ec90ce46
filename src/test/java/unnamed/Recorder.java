/*
 * Wraps a listener interface in a Proxy that appends to heard each call's first argument, or the
 * method name for a call without arguments, and returns null. Object's own methods go to a private
 * Object, so equals, hashCode and toString act as for one plain object.
 */
package unnamed;

import java.lang.reflect.Proxy;
import java.util.List;

/** Makes a listener that writes down each call: its one argument, or else the method's name. */
final class Recorder {
    static <T> T of(Class<T> type, List<Object> heard) {
        Object identity = new Object();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(identity, args);
                    }
                    heard.add(args == null ? method.getName() : args[0]);
                    return null;
                }));
    }
}

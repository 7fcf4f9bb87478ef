/*
 * Single-method mapping interface whose apply may throw any checked exception.
 */
package func;

/** A function from A to B that may throw (ServiceRegistry turns a throw into a 504 response). */
public interface Mapper<A, B> {
    B apply(A a) throws Exception;
}

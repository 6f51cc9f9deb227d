// Stand-in for Jade's Accessor: what the player looks at; see README.
package snownee.jade.api;

@FunctionalInterface
public interface Accessor<T> {
    Object getTarget();
}

// Stand-in for Jade's ClientViewGroup: the views the client shows.
package snownee.jade.api.view;

import java.util.List;

public class ClientViewGroup<T> {
    public final List<T> views;

    public ClientViewGroup(List<T> views) {
        this.views = views;
    }
}

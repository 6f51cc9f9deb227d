// Stand-in for Flux Networks' configurator data: the copied network and device settings; see README.
package sonar.fluxnetworks.common.data;

public record FluxDeviceConfigComponent(int networkId, int priority, long limit) {
    public FluxDeviceConfigComponent withNetwork(int networkId) {
        return new FluxDeviceConfigComponent(networkId, priority, limit);
    }
}

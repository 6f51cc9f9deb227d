// Stand-in for Flux Networks' configurator data: the copied network and device settings.
package sonar.fluxnetworks.common.data;

public record FluxDeviceConfigComponent(int networkId, int priority) {
    public FluxDeviceConfigComponent withNetwork(int networkId) {
        return new FluxDeviceConfigComponent(networkId, priority);
    }
}

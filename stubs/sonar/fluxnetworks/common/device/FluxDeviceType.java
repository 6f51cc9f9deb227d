// Stand-in for Flux Networks' FluxDeviceType.
package sonar.fluxnetworks.common.device;

public enum FluxDeviceType {
    PLUG, POINT, CONTROLLER;

    public boolean isController() {
        return this == CONTROLLER;
    }
}

// Stand-in for Flux Networks' IFNEnergyStorage, energy in long amounts.
package sonar.fluxnetworks.api.energy;

public interface IFNEnergyStorage {
    long receiveEnergyL(long maxReceive, boolean simulate);

    boolean canReceive();
}

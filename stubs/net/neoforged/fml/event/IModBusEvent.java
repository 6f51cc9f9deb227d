// Stand-in for NeoForge's IModBusEvent, the marker of events fired on a mod's bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
